/*
 * Holds the layout choices and paging state for a feed list, while subclasses supply the feed
 * LiveData and its results. The view pushes choices through setFeedId, setLayout and setFeedType
 * and observes the matching LiveData. As the list scrolls, checkLoadNext decides whether to raise
 * loadNext. updateFeedOver turns the feed's hasMore flag into feedOver, which then blocks further
 * load requests.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.FeedTitlePosition

abstract class FeedViewModel<T>(application: Application) : AndroidViewModel(application) {
    abstract val feedLiveData: MediatorLiveData<AbstractFeed<T>?>

    abstract fun attachFeed(feed: AbstractFeed<T>)

    fun getFeed(): AbstractFeed<T>? {
        return feedLiveData.value
    }

    abstract val feedResult: LiveData<FeedResult<T>>

    var imageStyle = 0
    var textStyle = 0
    var showTitle = false;
    /**
     * Position at which loadNext was last raised. At -1 the distance test in shouldLoadNext passes
     * for any position from 4 on.
     */
    private var lastRequestIndex = -1

    private val _feedOver = MutableLiveData<Boolean>(false)
    val feedOver: LiveData<Boolean> = _feedOver

    var mode = "horizontal"
    var gridColumns = 2

    private val _loadNext = MutableLiveData<Boolean>(false)
    val loadNext: MutableLiveData<Boolean>
        get() = _loadNext

    private val _feedId = MutableLiveData<Int>()

    /**
     * Each new feed id fetches its embed instance and wraps it in a fresh LiveData; like any
     * switchMap result, this runs only while embedInstance has an observer.
     */
    private val _embedInstance: LiveData<EmbedInstance> = _feedId.switchMap { feedId ->
        val embedInstance = FwSDK.getEmbedInstance(feedId)
        MutableLiveData<EmbedInstance>(embedInstance)
    }

    val embedInstance: LiveData<EmbedInstance>
        get() = _embedInstance

    private val _loading = MutableLiveData<Boolean>()

    val loading: MutableLiveData<Boolean>
        get() = _loading

    var customLayout = -1
    var titlePosition = FeedTitlePosition.BELOW.intValue
    var pageSize = 20

    private val _feedType = MutableLiveData<FeedType>()
    val feedType: MutableLiveData<FeedType>
        get() = _feedType

    private val _layout = MutableLiveData<Int>()
    /**
     * Each mapped value also writes mode and gridColumns. Layouts 1 and 2 set gridColumns to 1, so
     * a later switch to 3 builds a one-column grid unless gridColumns is set again first.
     */
    val layoutManager: LiveData<RecyclerView.LayoutManager> = _layout.map { layout ->
        val layoutManager: RecyclerView.LayoutManager = when (layout) {
            1 -> {
                mode = "horizontal"
                gridColumns = 1
                LinearLayoutManager(
                    application.applicationContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
            2 -> {
                mode = "vertical"
                gridColumns = 1
                LinearLayoutManager(
                    application.applicationContext,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
            else -> {
                mode = "grid"
                GridLayoutManager(application.applicationContext, gridColumns)
            }
        }
        layoutManager
    }

    fun getFeedId(): Int? {
        return _feedId.value
    }

    fun setFeedId(feedId: Int) {
        _feedId.value = feedId
    }

    fun setFeedOver(flag: Boolean) {
        _feedOver.value = flag
    }

    fun setFeedType(feedType: FeedType) {
        _feedType.value = feedType
    }

    fun setLayout(layout: Int) {
        // Values other than 1, 2 and 3 are dropped, so the current layout manager stays.
        if (layout in listOf(1, 2, 3)) _layout.value =
            layout
    }

    fun setLoading(flag: Boolean) {
        _loading.value = flag
    }

    fun triggerLoadNext() {
        // Resetting to -1 lets the next scroll check pass the distance test from position 4 on.
        lastRequestIndex = -1
        _loadNext.value = true
    }

    fun shouldLoadNext(position: Int, lastRequestAt: Int, itemCount: Int): Boolean {
        // Example with 20 items: position 16 is past 15 and 17 away from -1, so it loads. Position
        // 17 is only 1 past 16 and is refused. Position 19 is the last item and loads anyway. A
        // null feedOver also refuses.
        if (position > itemCount - 5 && ((position - lastRequestAt) > 4 || position == itemCount - 1) && feedOver.value == false) {
            return true
        }
        return false
    }

    fun checkLoadNext(position: Int) {
        if (shouldLoadNext(position, lastRequestIndex, getFeed()?.getItemCount() ?: 0)) {
            lastRequestIndex = position
            _loadNext.value = true
        }
    }

    fun updateFeedOver(){
        Log.v("FeedLog", " Next Page : ${getFeed()?.hasMore()}")
        // With no feed the comparison is false, so feedOver becomes false.
        setFeedOver(getFeed()?.hasMore() == false)
    }
}
