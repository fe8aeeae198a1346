/*
 * Subclasses SugarHttpHandler, overriding only its execute method and declaring no fields.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class OnClickHttpHandler2 : SugarHttpHandler()
{
    override fun execute()
    {
        throw NullPointerException()
    }
}
