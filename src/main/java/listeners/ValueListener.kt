package listeners

/** Told of each new value. */
interface ValueListener {
    fun onChanged(value: Any)
}
