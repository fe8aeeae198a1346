/*
 * Keeps the generic type List<String> at runtime so Gson can deserialize JSON string arrays.
 */
package com.app.sugarcosmetics.razorpay

import com.google.gson.reflect.TypeToken

class OnUpdateNeededTypeToken : TypeToken<List<String>>()
