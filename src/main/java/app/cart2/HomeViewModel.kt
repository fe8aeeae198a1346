/*
 * Backs the home screen with paged sections, add-to-cart and notify-me requests, and a recently
 * viewed product list. initSections builds a HomePageCallback that holds the customer and fetches
 * pages of sections, and wraps it in a DataSourceFactory and a LivePagedListBuilder to produce
 * sectionPagedList. Every page load posts a loading status and then a result status to
 * homeLiveData, so observers can show progress separately from the paged data. The cart and notify
 * repositories are created lazily, on first use.
 */
package app.cart2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.cart.GetHomeScreenRequest
import app.cart.GetHomeScreenV2BlockingRequest
import app.collection.adapter.NotifyProductRequest
import app.network.AddToCartRequest
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.homeV2.Section
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class HomeViewModel : ViewModel() {
    /**
     * Assigned only inside initSections, and only for a non-null customer.
     */
    private lateinit var pageCallback: HomePageCallback
    private lateinit var sourceFactory: DataSourceFactory<Int, Section>
    val helper = GetHomeScreenRequest()
    val notifyRepository by lazy {
        NotifyProductRequest()
    }
    val addToCartRepository by lazy {
        AddToCartRequest()
    }
    val homeLiveData = SugarNetworkLiveData<HomeMainResponseBodyV2>()

    /**
     * Stays null until initSections runs with a non-null customer, so observers must check it
     * after that call.
     */
    var sectionPagedList: LiveData<PagedList<Section>>? = null
    fun addToCart(singleProduct: SingleProduct): LiveData<ProductAddToCartResponse>? {
        return addToCartRepository.request(singleProduct)
    }

    /**
     * With a null customer nothing is built and sectionPagedList keeps its previous value.
     */
    fun initSections(customer: Customer?) {
        customer?.let {
            pageCallback = HomePageCallback(homeLiveData)
            // The customer is handed over before the factory exists, so any load the data source
            // starts already has request parameters.
            pageCallback.postValue(it)
            sourceFactory = DataSourceFactory(pageCallback)
            // Pages hold 20 sections, and the next page is fetched when 5 loaded items remain;
            // without placeholders the list grows only as pages arrive.
            val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(false)
                .build()
            sectionPagedList = LivePagedListBuilder(sourceFactory, config).build()
        }
    }

    fun notifyMe(notifyProduct: NotifyProduct): LiveData<NotifyProductResponse> {
        return notifyRepository.request(notifyProduct);
    }

    val recentlyViewedLiveData by lazy { MutableLiveData<List<RecentlyViewedProduct>>() }
    fun setRecentlyViewedProducts(list: List<RecentlyViewedProduct>) {
        recentlyViewedLiveData.value = list
    }
    /**
     * Loads home sections page by page, using the section count already received as the offset for
     * the next request.
     */
    private class HomePageCallback(private val statusLiveData : MutableLiveData<HomeMainResponseBodyV2>?) : PaginationCallback<Int, Section>() {
        var customer: Customer? = null
        /**
         * Never changed, so every initial load requests from offset 0.
         */
        private var offset: Int = 0
        private var homeRepository: GetHomeScreenV2BlockingRequest? = null
        var response : HomeMainResponseBodyV2? = null

        override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<Int>,
            callback: PageKeyedDataSource.LoadInitialCallback<Int, Section>
        ) {
            homeRepository = GetHomeScreenV2BlockingRequest()
            response = HomeMainResponseBodyV2()
            setLoadingStatus(response)
            customer?.let {
                // Writes paging fields onto the shared customer object; the limit set here carries
                // over into loadAfter requests.
                it.offset = offset.toString()
                it.limit = "20"
                val result = homeRepository?.requestWithOutReactive(it)
                val sections = result?.resbody?.sections
                postResultStatus(result)
                sections?.let {
                    // The next key is the number of sections received, e.g. 20 sections give key
                    // 20 for the following page; a null section list never calls back.
                    callback.onResult(it, null, it.size)
                }
            }
        }

        override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Section>) {
            homeRepository = GetHomeScreenV2BlockingRequest()
            response = HomeMainResponseBodyV2()
            setLoadingStatus(response)
            customer?.let {
                it.offset = params.key.toString()
                val result = homeRepository?.requestWithOutReactive(it)
                postResultStatus(result)
                val sections = result?.resbody?.sections
                // The next key moves forward by the page size, e.g. key 20 plus 20 sections gives
                // 40.
                sections?.let { sections ->
                    callback.onResult(sections, params.key + sections.size)
                }
            }
        }

        /**
         * The initial page passes no previous key, so paging never asks for earlier pages.
         */
        override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Section>) {}
        override fun <Input> postValue(o: Input) {
            // Any input that is not a Customer throws ClassCastException here.
            this.customer = o as Customer
        }

        private fun setLoadingStatus(response: HomeMainResponseBodyV2?) {
            response?.statusId = Constants.ResponseStatus.LOADING
            response?.statusForUI = Constants.Status.LOADING
            // postValue lets this status be published from whichever thread runs the load.
            statusLiveData?.postValue(response)
        }

        private fun postResultStatus(response: HomeMainResponseBodyV2?) {
            response?.let {
                // Any statusId other than SUCCESS shows as FAILED; a null response is still
                // posted, as null.
                when (it.statusId) {
                    Constants.ResponseStatus.SUCCESS -> {
                        it.statusForUI = Constants.Status.SUCCESS
                    }
                    Constants.ResponseStatus.FAILED -> {
                        it.statusForUI = Constants.Status.FAILED
                    }
                    else -> {
                        it.statusForUI = Constants.Status.FAILED
                    }
                }
            }
            statusLiveData?.postValue(response)
        }
    }
}
