/*
 * Describes one reward entry by title, level, offer text, image string and a Double triggerVal,
 * each nullable. Instances sit in RewardResbody.upcoming_rewards and parcel through JsonParcel.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A reward level still to reach.
 */
data class Upcoming_rewards(
    var title: String? = null,
    var level: Int? = null,
    var offerText: String? = null,
    var images: String? = null,
    var triggerVal: Double? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Upcoming_rewards> {
        override fun createFromParcel(parcel: Parcel): Upcoming_rewards = JsonParcel.read(parcel, Upcoming_rewards::class.java)
        /**
         * Returns a sized array with every slot null until the framework fills it.
         */
        override fun newArray(size: Int): Array<Upcoming_rewards?> = arrayOfNulls(size)
    }
}
