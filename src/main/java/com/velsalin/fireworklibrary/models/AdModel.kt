/*
 * Wraps one optional AdType value, and a null adType is allowed.
 */
package com.velsalin.fireworklibrary.models

import model.AdType

data class AdModel(val adType: AdType?)
