package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Subclasses SugarHttpHandler, overriding execute and replacing onPreExecute with an empty body
 * that never calls super.
 */
class InitCartQuantityHttpHandler : SugarHttpHandler()
{
    override fun onPreExecute()
    {
    }

    override fun execute()
    {
        throw NullPointerException()
    }
}
