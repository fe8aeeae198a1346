/*
 * Groups current and upcoming rewards, a Status, totals, level, terms, order history and contact
 * strings. The lists are nullable ArrayLists, so callers must treat null and empty as separate
 * cases.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Loyalty level, spend and the rewards still to come.
 */
data class RewardResbody(
    var current_rewards: Current_rewards? = null,
    var upcoming_rewards: ArrayList<Upcoming_rewards>? = null,
    var status: Status? = null,
    var total_amt: Double? = null,
    var level: Int? = null,
    var terms: String? = null,
    var order_history: ArrayList<Order_history>? = null,
    var mail: String? = null,
    var call: String? = null
) : Parcelable {
    /**
     * Passes the whole object, together with the rewards and lists it references, to JsonParcel.
     * createFromParcel must use the matching read for the round trip to work.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RewardResbody> {
        override fun createFromParcel(parcel: Parcel): RewardResbody = JsonParcel.read(parcel, RewardResbody::class.java)
        override fun newArray(size: Int): Array<RewardResbody?> = arrayOfNulls(size)
    }
}
