/*
 * Gson model mapping capitalised JSON keys such as MessageId and MD5OfMessageBody to nullable
 * properties; keys that are absent leave null.
 */
package com.app.sugarcosmetics.entity.placedorder

import com.google.gson.annotations.SerializedName

data class MessageData(@field:SerializedName("ResponseMetadata") val responseMetadata : ResponseMetadata? = null,
                       @field:SerializedName("MD5OfMessageBody") val mD5OfMessageBody: String? = null,
                       @field:SerializedName("MessageId") val messageId: String? =null,
                       @field:SerializedName("SequenceNumber") val sequenceNumber: String? = null
)
