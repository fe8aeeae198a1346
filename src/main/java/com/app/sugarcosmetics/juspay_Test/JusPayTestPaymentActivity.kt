/*
 * Shows a screen that only calls the base onCreate and then inflates the
 * activity_jus_pay_test_payment layout, with no further setup or behaviour of its own.
 */
package com.app.sugarcosmetics.juspay_Test

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R

class JusPayTestPaymentActivity : AppCompatActivity() {
    private val tag = "JusPayTestPayment"
    private var cachedViews = mutableMapOf<Int, View>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jus_pay_test_payment)
    }
}
