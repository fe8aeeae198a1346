package com.velsalin.fireworklibrary.data

/**
 * Pairs an entity's type string with its id; equality compares both.
 */
data class Entity(
        val type: String,
        val id: String
)
