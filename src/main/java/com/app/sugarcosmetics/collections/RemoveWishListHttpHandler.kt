/*
 * Subclasses SugarHttpHandler, overriding only its execute method and holding no state.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHttpHandler : SugarHttpHandler()
{
    override fun execute()
    {
        throw NullPointerException()
    }
}
