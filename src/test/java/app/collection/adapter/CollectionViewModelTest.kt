/*
 * Checks CollectionViewModel against TestBackend under Robolectric. Each test requests a
 * collection by handle, then observes the view model's paged list. It then waits with
 * Screens.idleUntil until the list or the status in collectionResponse reaches the expected state.
 * A known handle gives a first page and SUCCESS, and asking past the end adds nothing. An unknown
 * handle gives FAILED and no items.
 */
package app.collection.adapter

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Screens
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class CollectionViewModelTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    /**
     * loadCollection must run before pagedList is read, because pagedList is dereferenced with !!
     * straight after. The returned lambda reads whatever the observer last received, so a caller
     * sees fresh values after idling.
     */
    private fun load(viewModel: CollectionViewModel, handle: String, sort: String? = null): () -> PagedList<Result>? {
        var latest: PagedList<Result>? = null
        viewModel.loadCollection(CollectionInput(handle, null, null, sort))
        viewModel.pagedList!!.observeForever(Observer { latest = it })
        return { latest }
    }

    @Test
    fun aCollectionLoadsItsFirstPageAndAsksForTheNextFromWhereItEnded() {
        val viewModel = CollectionViewModel()
        val list = load(viewModel, "all")
        // A missing list counts as size 0, so this waits until the first page has at least one
        // item.
        Screens.idleUntil { (list()?.size ?: 0) > 0 }
        val firstPage = list()!!.size
        assertEquals(Constants.Status.SUCCESS, viewModel.collectionResponse.value?.statusForUI)
        assertEquals("All Products", viewModel.collectionResponse.value?.resbody?.collection?.title)
        // Reaching the end asks for the page after the items received; the stand-in has no more.
        list()!!.loadAround(firstPage - 1)
        Screens.idleUntil { viewModel.collectionResponse.value?.statusForUI == Constants.Status.SUCCESS }
        assertEquals(firstPage, list()!!.size)
        // Each loaded item must either carry the handle "all" or have product JSON.
        assertTrue(list()!!.all { it.collection_handle == "all" || it.product_json != null })
    }

    @Test
    fun anUnknownCollectionLoadsNothingAndIsMarkedFailed() {
        val viewModel = CollectionViewModel()
        val list = load(viewModel, "no-such-collection")
        Screens.idleUntil { viewModel.collectionResponse.value?.statusForUI == Constants.Status.FAILED }
        // A null list, meaning no page was delivered, is treated the same as an empty one.
        assertEquals(0, list()?.size ?: 0)
    }
}
