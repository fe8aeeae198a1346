package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Subclasses SugarHttpHandler, overriding only its execute method and holding no state.
 */
class AddToWishListHttpHandler : SugarHttpHandler()
{
    override fun execute()
    {
        throw NullPointerException()
    }
}
