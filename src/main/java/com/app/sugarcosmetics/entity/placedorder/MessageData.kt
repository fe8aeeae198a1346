package com.app.sugarcosmetics.entity.placedorder

import ml.c_2

/**
 * Every field defaults to null, so an instance can be built empty.
 */
data class MessageData(@field:c_2("ResponseMetadata") val responseMetadata : ResponseMetadata? = null,
                       @field:c_2("MD5OfMessageBody") val mD5OfMessageBody: String? = null,
                       @field:c_2("MessageId") val messageId: String? =null,
                       @field:c_2("SequenceNumber") val sequenceNumber: String? = null
)
