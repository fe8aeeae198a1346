/*
 * Turns Retrofit callbacks into three outcomes, response, fail and outOfRange, based on the HTTP
 * code and the body's statusCode and statusId. Unauthorized cases go to response() with a
 * synthetic object that sets only responseCode to RESULT_UNAUTHORIZED. Network failures and thrown
 * exceptions end in fail(null).
 */
package com.app.sugarcosmetics.sugar_customs

import android.util.Log

import com.app.sugarcosmetics.constants.Constants
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class SugarCallback<T : SugarResponse>(private val cls:Class<T>) : Callback<T> {
    abstract fun response(response: T?)
    abstract fun fail(response: T?)
    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.d("onFailure", t.toString())

        // If the first fail(null) throws, it is called once more; a second throw escapes.
        try {
            fail(null)
        } catch (e: Throwable) {
            fail(null)
        }
    }

    override fun onResponse(call: Call<T>, httpResponse: Response<T?>) {
        try {
            if (httpResponse.code() == Constants.HTTP_STATUS.RESULT_OK) {
                // The body's statusCode string takes precedence over the HTTP code. With no body
                // or a null statusCode, the HTTP code is parsed instead, and a non-numeric
                // statusCode throws and ends in fail(null).
                val statusCode: Int = Integer.parseInt(httpResponse.body()?.statusCode ?: httpResponse.code().toString())

                if (statusCode == Constants.HTTP_STATUS.RESULT_OK) {
                    val response: T? = httpResponse.body()
                    // responseCode is set so observers can branch on it; a statusId other than the
                    // three handled ones calls nothing.
                    response?.responseCode = (Constants.HTTP_STATUS.RESULT_OK)
                    when (response?.statusId) {
                        Constants.ResponseStatus.SUCCESS -> {
                            response(response)
                        }
                        Constants.ResponseStatus.FAILED -> {
                            fail(response)
                        }
                        Constants.ResponseStatus.OUT_OF_RANGE -> {
                            outOfRange(response)
                        }
                        else -> {
                        }
                    }
                    return
                }
                if (statusCode == Constants.HTTP_STATUS.RESULT_UNAUTHORIZED) {
                    val gson = Gson()
                    val response = SugarResponse()
                    response.responseCode = Constants.HTTP_STATUS.RESULT_UNAUTHORIZED
                    // A bare SugarResponse is round-tripped through Gson to obtain an instance of
                    // T, since T is only known through cls.
                    this@SugarCallback.response(gson.fromJson(gson.toJson(response), cls))
                    return

                }
                // Any other statusCode in the body falls through and is reported to fail() as 400.
            }
            if (httpResponse.code() == Constants.HTTP_STATUS.RESULT_UNAUTHORIZED) {
                val gson = Gson()
                val response = SugarResponse()
                response.responseCode = Constants.HTTP_STATUS.RESULT_UNAUTHORIZED
                response(gson.fromJson(gson.toJson(response), cls))
                return

            }
            if (httpResponse.code() == Constants.HTTP_STATUS.RESULT_FAILED) {
                val gson = Gson()
                val response = SugarResponse()
                response.responseCode = Constants.HTTP_STATUS.RESULT_FAILED
                fail(gson.fromJson(gson.toJson(response), cls))
                return


            }

            // Every remaining HTTP code reaches fail() with responseCode RESULT_FAILED, the same
            // result as the explicit check above.
            val gson = Gson()
            val response = SugarResponse()
            response.responseCode = Constants.HTTP_STATUS.RESULT_FAILED
            fail(gson.fromJson(gson.toJson(response), cls))
            return

        } catch (e: Exception) {
            fail(null)
            e.printStackTrace()
            println()
        }

    }

    open fun outOfRange(response: T?) {

    }
}
