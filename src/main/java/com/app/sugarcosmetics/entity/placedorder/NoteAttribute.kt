package com.app.sugarcosmetics.entity.placedorder

import ml.c_2

/**
 * Both fields default to null, so a no-argument instance is allowed.
 */
data class NoteAttribute(

	@field:c_2("name")
	val name: String? = null,

	@field:c_2("value")
	val value: String? = null

)
