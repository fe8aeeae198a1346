package cache

/**
 * The largest scale found so far for each view size, video size and aspect mode, with the angle it
 * was found at; OrientationCalculator reuses it so a turning video does not shrink and grow back.
 */
object ScaleCache {
    class Entry(val angle: Double, val scale: Double)

    private val entries = HashMap<List<Int>, Entry>()

    fun find(viewWidth: Int, viewHeight: Int, contentWidth: Int, contentHeight: Int, mode: Int): Entry? =
        entries[listOf(viewWidth, viewHeight, contentWidth, contentHeight, mode)]

    fun save(angle: Double, scale: Double, viewWidth: Int, viewHeight: Int, contentWidth: Int, contentHeight: Int, mode: Int) {
        entries[listOf(viewWidth, viewHeight, contentWidth, contentHeight, mode)] = Entry(angle, scale)
    }
}
