/*
 * Gson model for a single name/value pair; either field may be null.
 */
package com.app.sugarcosmetics.entity.placedorder

import com.google.gson.annotations.SerializedName

data class NoteAttribute(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("value")
	val value: String? = null

)
