/*
 * Request body holding a single nullable pincode string.
 */
package com.app.sugarcosmetics.entity.product

data class PincodeReq(val pincode :String?)
