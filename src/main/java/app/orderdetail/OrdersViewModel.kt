package app.orderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback

import h1.i_2
import h1.d_2
import h1.e_2
import h1.f_2

class OrdersViewModel : ViewModel() {
    var pagedList: LiveData<i_2<Resbody>>? = null

    var responseLiveData: MutableLiveData<OrdersResponse> = MutableLiveData()

    var dataSourceFactory: DataSourceFactory<Int, Resbody>? = null
    var dataSource: OrdersDataSource? = null

    /**
     * A null param leaves pagedList null and nothing is set up.
     */
    fun initPaging(param: HashMap<String, String>?) {
        param?.let {

            dataSource = OrdersDataSource(responseLiveData)
            dataSource!!.postValue(it)
            dataSourceFactory =
                DataSourceFactory(dataSource!!)

            val conf = i_2.e_2.a_2().d(20).e(5).c(20).b(false).a()
            pagedList =
                e_2(dataSourceFactory!!, conf).a()


        }
    }


    /**
     * The invalidated callback is registered before invalidate() so the new params are posted once
     * the current source is invalidated.
     */
    fun refresh(input: java.util.HashMap<String, String>) {
        if (dataSourceFactory != null) {
            dataSourceFactory?.dataSource?.addInvalidatedCallback(object :
                d_2.c_2() {
                override fun a() {
                    dataSource?.postValue(input)
                }
            })
        }
        if (dataSourceFactory != null) {
            dataSourceFactory?.dataSource?.invalidate()
        }
    }


    class OrdersDataSource(private val liveData: MutableLiveData<OrdersResponse>?) :
        PaginationCallback<Int, Resbody>() {
        var params: HashMap<String, String>? = null
        internal var offset = 0
        var repository: OrdersRepository? = null
        var response: OrdersResponse? = null

        fun postLoading(response: OrdersResponse?) {
            response?.statusForUI = Constants.Status.LOADING
            liveData?.postValue(response)
        }

        fun postResponse(response: OrdersResponse?) {
            response?.let {
                // Any statusId other than SUCCESS is shown as FAILED.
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


            // A null response is still posted, so observers receive null.
            liveData?.postValue(response)
        }

        override fun loadAfter(params: f_2.f_3<Int>, callback: f_2.a_2<Int, Resbody>) {
            repository = OrdersRepository()
            // A fresh response object per load, so its LOADING status does not alter an earlier
            // posted one.
            response = OrdersResponse()
            postLoading(response)
            val loadParams: f_2.f_3<Int> = params
            if (this.params != null) {
                //Feel free to add other parameters here
                if (this.params != null) {
                    this.params!!.put("offset", loadParams.a.toString())
                }
                if (this.params != null) {
                    this.params!!.put("limit", "20")
                }


                val response = repository?.requestWithOutReactive(this.params!!)

                postResponse(response)
                val resBody:List<Resbody> ?= response?.resbody
                // The next key is offset plus rows received: offset 20 with 20 rows gives 40. No
                // callback runs when resbody is null.
                resBody?.let { callback.a(it, loadParams.a + it.size) }
            }
        }

        override fun loadBefore(params: f_2.f_3<Int>, callback: f_2.a_2<Int, Resbody>) {
        }

        override fun loadInitial(params: f_2.e_2<Int>, callback: f_2.c_2<Int, Resbody>) {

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
                // The first page starts at offset 0, so 20 rows give next key 20.
                resBody?.let { callback.a(it, null, 0 + it.size) }

            }
        }

        override fun <Input> postValue(o: Input) {
            // Stores the caller's map itself, so later offset and limit puts change that map too;
            // the cast throws if o is not a HashMap.
            params = o as HashMap<String, String>
        }
    }
}
