package search

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.search.Query
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Screens
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    private fun search(viewModel: SearchViewModel, text: String, first: Boolean) {
        val query = Query(query = text, skip = 0, count = 20)
        if (first) viewModel.startSearch(query) else viewModel.updateSearch(query)
        Screens.idleUntil { viewModel.getSearchResponse().value?.statusForUI != Constants.Status.LOADING }
    }

    @Test
    fun searchingByTextShowsTheMatchingProducts() {
        val viewModel = SearchViewModel()
        viewModel.getSearchResults().observeForever { }
        search(viewModel, "kajal", first = true)
        assertTrue(viewModel.isInitialized())
        assertEquals(Constants.Status.SUCCESS, viewModel.getSearchResponse().value?.statusForUI)
        val titles = viewModel.getSearchResults().value!!.map { it.title }
        assertTrue(titles.toString(), titles.isNotEmpty() && titles.all { it!!.contains("Kajal") })
    }

    @Test
    fun aSearchWithNoMatchGivesAnEmptyList() {
        val viewModel = SearchViewModel()
        viewModel.getSearchResults().observeForever { }
        search(viewModel, "kajal", first = true)
        search(viewModel, "zzzqqq", first = false)
        assertTrue(viewModel.getSearchResults().value!!.isEmpty())
    }
}
