package testing

import backend.ShopBackend

/**
 * The backend stand-in for the tests: started once on a free port, and the app pointed at it through
 * the `backend.url` system property, the one setting that every base URL of the app reads.
 */
object TestBackend {
    val server: ShopBackend by lazy {
        ShopBackend.start(0).also { System.setProperty("backend.url", it.baseUrl()) }
    }

    fun start(): ShopBackend = server
}
