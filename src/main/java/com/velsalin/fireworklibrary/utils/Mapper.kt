package com.velsalin.fireworklibrary.utils

/** Turns one API object into its model object. */
interface Mapper<I, O> {
    fun map(input: I): O
}
