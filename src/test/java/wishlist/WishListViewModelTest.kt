package wishlist

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Screens
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class WishListViewModelTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    /** The answer that follows the request's LOADING placeholder. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> await(data: LiveData<T>?): T? {
        var value: Any? = null
        (data as LiveData<Any?>).observeForever { value = it }
        Screens.idleUntil { (value as? SugarResponse)?.statusId != Constants.ResponseStatus.LOADING }
        return value as T?
    }

    private fun titles(viewModel: WishListViewModel): List<String?> =
        await<GetWishListResponse>(viewModel.fetchWishList(SugarRequest()))?.resbody.orEmpty().map { it.title }

    @Test
    fun savedProductsAreListedAndARemovedOneLeavesTheList() {
        val viewModel = WishListViewModel()
        assertEquals("Added to wishlist", await(viewModel.addWishList(WishList(103, 10301)))?.message)
        await(viewModel.addWishList(WishList(101, 10101)))
        val saved = titles(viewModel)
        assertTrue(saved.toString(), saved.containsAll(listOf("Kohl Of Honour Intense Kajal", "Matte As Hell Crayon Lipstick")))

        await(viewModel.removeWishList(WishList(103, 10301)))
        val left = titles(viewModel)
        assertTrue(left.toString(), "Kohl Of Honour Intense Kajal" !in left && "Matte As Hell Crayon Lipstick" in left)
    }
}
