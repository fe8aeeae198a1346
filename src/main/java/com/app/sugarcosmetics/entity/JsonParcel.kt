package com.app.sugarcosmetics.entity

import android.os.Parcel
import com.google.gson.Gson

/**
 * Parcels an entity as its JSON (the same Gson form the backend answers in), so the entity classes
 * with many nested fields need no field-by-field parcel code.
 */
object JsonParcel {
    private val gson = Gson()

    fun write(parcel: Parcel, value: Any) = parcel.writeString(gson.toJson(value))

    fun <T> read(parcel: Parcel, type: Class<T>): T = gson.fromJson(parcel.readString(), type)
}
