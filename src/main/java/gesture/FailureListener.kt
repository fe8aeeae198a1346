package gesture

/** Told when a request fails. */
interface FailureListener {
    fun onFailure()
}
