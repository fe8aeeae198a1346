package listeners

/**
 * Marks a screen that shows offer and product cards (the home feed); the cards reach it through
 * its click listener, so it holds no members of its own.
 */
interface OfferItem
