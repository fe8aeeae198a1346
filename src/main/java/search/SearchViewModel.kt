package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.adapter.NotifyProductRequest
import app.search.DeleteSearchRepository
import app.search.PostSearchRepository
import app.search.SearchRequest
import app.search.UserSearchRepository
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import java.util.concurrent.Executors

/**
 * Runs the search screen's queries. Each query posts a LOADING response, then the answer marked
 * SUCCESS (or FAILED when no answer came) together with its result list.
 */
class SearchViewModel : ViewModel() {

    private val searchRequest by lazy { SearchRequest() }
    private val notifyRequest by lazy { NotifyProductRequest() }
    private val executor = Executors.newSingleThreadExecutor()
    private val searchResponse = MutableLiveData<SearchResponse>()
    private val searchResults = MutableLiveData<List<Results>>()
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun getSearchResults(): LiveData<List<Results>> = searchResults

    fun getSearchResponse(): LiveData<SearchResponse> = searchResponse

    fun startSearch(query: Query?) {
        initialized = true
        updateSearch(query)
    }

    fun updateSearch(query: Query?) {
        if (query == null) return
        searchResponse.value = SearchResponse(statusForUI = Constants.Status.LOADING)
        executor.execute {
            val response = searchRequest.requestWithOutReactive(query)
            searchResponse.postValue(
                (response ?: SearchResponse()).apply {
                    statusForUI = if (response != null) Constants.Status.SUCCESS else Constants.Status.FAILED
                }
            )
            searchResults.postValue(response?.results ?: ArrayList())
        }
    }

    fun notifyProduct(notifyProduct: NotifyProduct): LiveData<NotifyProductResponse> {
        return notifyRequest.request(notifyProduct)
    }

    /** The landing sections: the user's recent searches, trending searches, hot picks and wishlist. */
    fun loadSuggestions(): LiveData<UpdateSearchResponse>? = UserSearchRepository().request(SugarRequest())

    /** Deletes the user's recent searches. */
    fun deleteSearchHistory(): LiveData<DeleteSearchResponse>? = DeleteSearchRepository().request(SugarRequest())

    /** Records a search text in the user's recent searches. */
    fun postSearch(request: PostSearchRequest): LiveData<PostSearchResponse>? = PostSearchRepository().request(request)

    /** True once a search has started (the screen's observers are attached), as isInitialized. */
    fun isSearchEmpty(): Boolean = isInitialized()

    /** The first search of the screen; later ones go through refreshSearchResults. */
    fun loadSearchResults(query: Query?) = startSearch(query)

    fun appendSearchResults(query: Query?) = startSearch(query)

    fun refreshSearchResults(query: Query?) = updateSearch(query)

    fun replaceSearchResults(query: Query?) = updateSearch(query)

    override fun onCleared() {
        executor.shutdown()
        super.onCleared()
    }
}
