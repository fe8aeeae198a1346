package com.app.sugarcosmetics.entity.branch_api

import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class UTMSource(
    val created_at: String?,
    val customer_id: String?,
    val device_id: String?,
    val id: Int?,
    val updated_at: String?,
    val url: String?,
    val utm_campaign: String?,
    val utm_content: String?,
    val utm_medium: String?,
    val utm_source: String?,
    val utm_term: String?
) : SugarResponse(),Parcelable
