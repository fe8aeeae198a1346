package testing

import backend.ShopBackend

/** Reads the backend stand-in's in-memory state (package-private) for assertions: cart lines and wishlists of every owner. */
object ShopPeek {
    private fun state(b: ShopBackend): Any = ShopBackend::class.java.getDeclaredField("state").apply { isAccessible = true }.get(b)
    private fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /** The variant ids of every cart line, with their quantities, over all owners. */
    fun cartVariants(b: ShopBackend): Map<Long, Int> {
        val out = HashMap<Long, Int>()
        for (cart in (field(state(b), "carts") as Map<*, *>).values)
            for (line in field(cart!!, "lines") as List<*>)
                out.merge(field(line!!, "variantId") as Long, field(line, "qty") as Int, Int::plus)
        return out
    }

    /** The ids in every owner's wishlist. */
    fun wishlisted(b: ShopBackend): Set<Long> =
        (field(state(b), "wishlists") as Map<*, *>).values.flatMap { (it as Set<*>).map { id -> id as Long } }.toSet()
}
