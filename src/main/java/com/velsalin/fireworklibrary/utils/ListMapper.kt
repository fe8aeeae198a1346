package com.velsalin.fireworklibrary.utils

/** Turns a list of API objects into model objects. */
interface ListMapper<I, O> {
    fun mapList(input: List<I>): List<O>
}
