package km

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener

/** Builds the player's data sources: local and http(s) URLs, with the given user agent. */
class DefaultDataSourceProvider(private val context: Context) {
    fun buildDataSourceFactory(userAgent: String, listener: TransferListener?): DataSource.Factory =
        DefaultDataSourceFactory(context, listener, DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener))
}
