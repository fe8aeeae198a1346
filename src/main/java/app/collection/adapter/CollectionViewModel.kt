/*
 * Drives a paged product collection: loadCollection wires a CollectionPageSource into a
 * DataSourceFactory and a LivePagedListBuilder, so pages are fetched as the list scrolls and
 * exposed through pagedList. Every load also posts a loading state, then the raw response, to
 * collectionResponse. The page source holds one CollectionInput and sets count and skip on that
 * object before each request. refreshCollection stores a new input and invalidates the current
 * data source. Bulk-buy and notify-me requests go straight to their lazily created repositories.
 */
package app.collection.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CollectionViewModel : ViewModel() {

    /**
     * Kept so refreshCollection can reach the data source it currently serves; null until
     * loadCollection runs with a non-null input.
     */
    private var dataSourceFactory: DataSourceFactory<Int, Result>? = null
    var pageSource: CollectionPageSource? = null
        private set
    val bulkBuyRepository: BulkBuyRequest by lazy { BulkBuyRequest() }
    val notifyRepository: NotifyProductRequest by lazy { NotifyProductRequest() }

    /**
     * Null until loadCollection is called with a non-null input, so observers must attach after
     * that call; each such call replaces it with a new LiveData.
     */
    var pagedList: LiveData<PagedList<Result>>? = null
        private set

    fun addBulkBuyToCart(bulkBuyProductList: ArrayList<SingleBulkBuyProduct>): LiveData<SugarResponse>? {
        return bulkBuyRepository.request(bulkBuyProductList)
    }

    /**
     * Shared with every page source this view model creates; it gets a LOADING response before
     * each request and the request's result after it.
     */
    val collectionResponse = MutableLiveData<CollectionResponse>()

    /**
     * A null input leaves the current page source and pagedList unchanged. The input is stored
     * before the builder is made because the page source's loads return without fetching while its
     * input is null.
     */
    fun loadCollection(input: CollectionInput?) {
        if (input == null) return
        val pagingC = CollectionPageSource(collectionResponse)
        pageSource = pagingC
        pagingC.postValue(input)
        dataSourceFactory = DataSourceFactory(pagingC)
        // page size 20, initial load 20, prefetch distance 5, no placeholders
        pagedList =
            LivePagedListBuilder(
                dataSourceFactory!!, PagedList.Config.Builder()
                    .setPageSize(20)
                    .setInitialLoadSizeHint(20)
                    .setPrefetchDistance(5)
                    .setEnablePlaceholders(false)
                    .build()
            )
                .build()
    }

    /**
     * The callback is registered before invalidate so it runs for this invalidation and stores the
     * new input in the same page source, which the reload that follows then uses. Calls made
     * before loadCollection, or with a null input, do nothing.
     */
    fun refreshCollection(input: CollectionInput?) {
        if (input == null) return
        dataSourceFactory?.dataSource?.addInvalidatedCallback(object :
            DataSource.InvalidatedCallback {
            override fun onInvalidated() {
                pageSource?.postValue(input)
            }
        })
        dataSourceFactory?.dataSource?.invalidate()
    }

    fun requestNotifyProduct(notifyProduct: NotifyProduct): LiveData<NotifyProductResponse> {
        return notifyRepository.request(notifyProduct)
    }

    /**
     * Supplies page-keyed loads where each key is an item offset; each load makes one request
     * through a new CollectionRequest and reports a loading state and then the result to
     * responseLiveData.
     */
    class CollectionPageSource(private val responseLiveData: MutableLiveData<CollectionResponse>?) :
        PaginationCallback<Int, Result>() {
        private val pageSize = 20
        /**
         * Never reassigned here: inside the apply block in loadAfter, skip resolves to the input's
         * own property, so loadInitial always requests from offset 0.
         */
        private var skip = 0
        private var lastResponse: CollectionResponse? = null
        private var repository: CollectionRequest? = null
        private var collectionInput: CollectionInput? = null

        /**
         * Casts any input to CollectionInput, so another type throws ClassCastException; it only
         * stores the input for the next load.
         */
        override fun <Input> postValue(input: Input) {
            this.collectionInput = input as CollectionInput
        }

        /**
         * Nothing is loaded before the first page, since loadInitial passes null as the previous
         * key.
         */
        override fun loadBefore(
            params: PageKeyedDataSource.LoadParams<Int>,
            callback: PageKeyedDataSource.LoadCallback<Int, Result>
        ) { // do nothing
        }

        /**
         * Maps statusId onto statusForUI; any other statusId leaves statusForUI unchanged, and a
         * null response is still posted. Because postValue is used, a LOADING value and this
         * result posted before the main thread runs may reach observers as the result alone.
         */
        private fun postResult(response: CollectionResponse?) {
            response?.run {
                when (statusId) {
                    Constants.ResponseStatus.SUCCESS -> {
                        statusForUI = Constants.Status.SUCCESS
                    }
                    Constants.ResponseStatus.FAILED -> {
                        statusForUI = Constants.Status.FAILED
                    }
                }
            }
            responseLiveData?.postValue(response)
        }

        private fun postLoading(response: CollectionResponse?) {
            response?.apply {
                statusForUI = Constants.Status.LOADING
            }
            responseLiveData?.postValue(response)
        }

        /**
         * The key is the offset of the next item: after a first page of 20 results the key is 20,
         * the input's skip becomes 20, and another full page makes the next key 40. count keeps
         * the 20 set by loadInitial because the same input object is reused. LOADING is posted
         * before the input check, so a missing input still emits it.
         */
        override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<Int>,
            callback: PageKeyedDataSource.LoadCallback<Int, Result>
        ) {
            repository = CollectionRequest()
            lastResponse = CollectionResponse()
            postLoading(lastResponse)
            val input = collectionInput?.apply {
                skip = params.key
            } ?: return
            val response = repository?.requestWithOutReactive(input)
            postResult(response)
            val productList = response?.resbody?.result
            productList?.let { callback.onResult(it, params.key + productList.size) }
        }

        /**
         * Sets count to pageSize and skip to the class's skip field on the stored input itself,
         * then requests synchronously. There is no previous key; the next key is the number of
         * items received, e.g. 20 after a full first page.
         */
        override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<Int>,
            callback: PageKeyedDataSource.LoadInitialCallback<Int, Result>
        ) {
            repository = CollectionRequest()
            lastResponse = CollectionResponse()
            postLoading(lastResponse)
            val input = collectionInput?.also {
                it.count = pageSize
                it.skip = skip
            } ?: return
            val response = repository?.requestWithOutReactive(input)
            val productList = response?.resbody?.result
            postResult(response)
            productList?.let { callback.onResult(it, null, skip + productList.size) }
        }

    }
}
