package new_offers

/**
 * Whether the offers list is being reloaded by a pull-to-refresh: while it is, the observers skip
 * the shimmer and progress indicator, and every outcome clears it.
 */
object OffersRefreshState {
    private var refreshing = false

    @JvmStatic
    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    @JvmStatic
    fun isRefreshing(): Boolean = refreshing
}
