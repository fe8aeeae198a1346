package testing

import backend.ShopBackend

/** Reads the backend stand-in's in-memory state (package-private) for assertions: cart lines and wishlists of every owner. */
object ShopPeek {
    private fun state(backend: ShopBackend): Any = ShopBackend::class.java.getDeclaredField("state").apply { isAccessible = true }.get(backend)
    private fun field(target: Any, name: String): Any? = target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)

    /** The variant ids of every cart line, with their quantities, over all owners. */
    fun cartVariants(backend: ShopBackend): Map<Long, Int> {
        val out = HashMap<Long, Int>()
        for (cart in (field(state(backend), "carts") as Map<*, *>).values)
            for (line in field(cart!!, "lines") as List<*>)
                out.merge(field(line!!, "variantId") as Long, field(line, "qty") as Int, Int::plus)
        return out
    }

    /** The ids in every owner's wishlist. */
    fun wishlisted(backend: ShopBackend): Set<Long> =
        (field(state(backend), "wishlists") as Map<*, *>).values.flatMap { (it as Set<*>).map { id -> id as Long } }.toSet()
}
