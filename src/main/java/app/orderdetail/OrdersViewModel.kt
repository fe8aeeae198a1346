/*
 * Builds a paged list of orders for the UI and reports each request's status through a separate
 * LiveData of OrdersResponse. initPaging makes an OrdersDataSource that holds the request
 * parameters, wraps it in a DataSourceFactory and builds the LiveData PagedList from it. refresh
 * hands new parameters to the data source when invalidation happens and then triggers a reload.
 * Before each request the data source writes offset and limit into its one parameter map, posts a
 * LOADING response, then posts the repository result with its UI status set.
 */
package app.orderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback

import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

class OrdersViewModel : ViewModel() {
    var pagedList: LiveData<PagedList<Resbody>>? = null

    var responseLiveData: MutableLiveData<OrdersResponse> = MutableLiveData()

    var dataSourceFactory: DataSourceFactory<Int, Resbody>? = null
    var dataSource: OrdersDataSource? = null

    /**
     * Does nothing when param is null, which leaves pagedList null, so this must run before
     * pagedList is observed.
     */
    fun initPaging(param: HashMap<String, String>?) {
        param?.let {

            dataSource = OrdersDataSource(responseLiveData)
            dataSource!!.postValue(it)
            dataSourceFactory =
                DataSourceFactory(dataSource!!)

            // The page size of 20 matches the "limit" value the data source sends. With
            // placeholders off, the list holds only loaded items, and the next page is requested
            // when the user is 5 items from the end.
            val conf = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(5).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build()
            pagedList =
                LivePagedListBuilder(dataSourceFactory!!, conf).build()


        }
    }


    fun refresh(input: java.util.HashMap<String, String>) {
        if (dataSourceFactory != null) {
            // Registers a callback on the data source the factory exposes, so the new input is
            // stored as the parameters when that source is invalidated.
            dataSourceFactory?.dataSource?.addInvalidatedCallback(object :
                DataSource.InvalidatedCallback {
                override fun onInvalidated() {
                    dataSource?.postValue(input)
                }
            })
        }
        if (dataSourceFactory != null) {
            // Invalidation runs the callback above, and the Paging library then asks the factory
            // for a data source to reload from.
            dataSourceFactory?.dataSource?.invalidate()
        }
    }


    class OrdersDataSource(private val liveData: MutableLiveData<OrdersResponse>?) :
        PaginationCallback<Int, Resbody>() {
        var params: HashMap<String, String>? = null
        /**
         * Only loadInitial reads this, and nothing here changes it, so the first page always
         * starts at offset 0.
         */
        internal var offset = 0
        var repository: OrdersRepository? = null
        var response: OrdersResponse? = null

        /**
         * A null response is still posted, just without a status.
         */
        fun postLoading(response: OrdersResponse?) {
            response?.statusForUI = Constants.Status.LOADING
            liveData?.postValue(response)
        }

        fun postResponse(response: OrdersResponse?) {
            response?.let {
                // Only SUCCESS maps to a success status, and every other statusId, including
                // unknown ones, is shown as FAILED.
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


            liveData?.postValue(response)
        }

        override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Resbody>) {
            repository = OrdersRepository()
            response = OrdersResponse()
            postLoading(response)
            val loadParams: PageKeyedDataSource.LoadParams<Int> = params
            if (this.params != null) {
                //Feel free to add other parameters here
                if (this.params != null) {
                    // The key is the item offset of the next page. After an initial load of 20
                    // items the key is 20, so this request asks for items from offset 20.
                    this.params!!.put("offset", loadParams.key.toString())
                }
                if (this.params != null) {
                    this.params!!.put("limit", "20")
                }


                val response = repository?.requestWithOutReactive(this.params!!)

                postResponse(response)
                val resBody:List<Resbody> ?= response?.resbody
                // The next key advances by the number of items returned, so a page of 7 loaded at
                // key 20 gives a next key of 27.
                resBody?.let { callback.onResult(it, loadParams.key + it.size) }
            }
        }

        /**
         * Pages are only loaded forward from the start, so nothing is ever loaded before the first
         * page.
         */
        override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Resbody>) {
        }

        override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, Resbody>) {

            repository = OrdersRepository()
            response = OrdersResponse()
            postLoading(response)

            if (this.params != null) {

                if (this.params != null) {
                    this.params!!.put("offset", Integer.toString(offset))
                }
                if (this.params != null) {
                    this.params!!.put("limit", "20")
                }
                val response = repository?.requestWithOutReactive(this.params!!)
                val resBody:List<Resbody> ?= response?.resbody
                postResponse(response)
                // The previous key is null because the list begins at offset 0, and the next key
                // is the count of items just loaded.
                resBody?.let { callback.onResult(it, null, 0 + it.size) }

            }
        }

        /**
         * Any posted value is cast to the parameter map, which replaces the map the load methods
         * write into.
         */
        override fun <Input> postValue(o: Input) {
            params = o as HashMap<String, String>
        }
    }
}
