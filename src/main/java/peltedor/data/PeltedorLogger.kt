/*
 * Writes debug messages to Android's log under the tag "[Peltedor]".
 */
package peltedor.data

import android.util.Log

object PeltedorLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("[Peltedor]", message)
    }
}
