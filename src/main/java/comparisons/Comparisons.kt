package comparisons

/**
 * Returns a comparator that lexicographically (sequentially) compares objects using the [selectors].
 *
 * A selector is a function that takes an object and returns the value to use for comparing objects.
 *
 * Objects are sorted by the first selector, then by the second, then by the third, and so on.
 *
 * A selector can return null values and they are considered to be less than non-nulls.
 */
fun <T> comparatorOf(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // An empty selector list is rejected here with IllegalArgumentException.
    require(selectors.isNotEmpty())
    return Comparator {a, b -> compareWith(a, b, selectors)}
}
fun <T> compareWith(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>) = compareBySelectors(a, b, selectors)
// Identical references compare equal; null sorts before any non-null value.
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    // Values from one selector must be mutually comparable, or compareTo may throw
    // ClassCastException.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}
fun <T> compareBySelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    // The first selector giving a non-zero result decides, and later selectors are not called for
    // that pair.
    for (selector in selectors) {
        val v1 = selector(a)
        val v2 = selector(b)
        val compare = compareNullable(v1, v2)
        if (compare != 0) return compare
    }
    return 0
}
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    return NaturalOrder as Comparator<T>
}

/**
 * One shared instance serves every type T, with nulls sorting first.
 */
private object NaturalOrder : Comparator<Comparable<Any>?> {
    
    override fun compare(a: Comparable<Any>?, b: Comparable<Any>?): Int = compareNullable(a, b)
}
