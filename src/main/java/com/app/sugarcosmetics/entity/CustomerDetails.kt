/*
 * Plain holder pairing an optional image id with an optional title, both null by default.
 */
package com.app.sugarcosmetics.entity

class CustomerDetails(var ic_image: Int? = null, var detail_title: String? = null)
