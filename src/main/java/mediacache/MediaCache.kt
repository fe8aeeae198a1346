package mediacache

import android.content.Context
import java.io.File

/**
 * The SDK's on-disk cache for media files: a directory under the app's cache dir, and a listener
 * told of cache errors.
 */
object MediaCache {
    var directory: File? = null
        private set
    private var errorListener: ((Exception) -> Unit)? = null

    fun init(context: Context, name: String) {
        directory = File(context.cacheDir, name).apply { if (!exists() && !mkdirs()) onError(IllegalStateException("cannot create $this")) }
    }

    fun setErrorListener(listener: (Exception) -> Unit) {
        errorListener = listener
    }

    fun onError(e: Exception) {
        errorListener?.invoke(e)
    }
}
