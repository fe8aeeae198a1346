package com.app.sugarcosmetics.entity.category


/**
 * Every category, as the v2 categories answer holds them.
 */
data class Resbody(
    var category: ArrayList<Category> = ArrayList()
)
