/*
 * Shows one ProductFragment, built from the launching intent's extras and deep-link data. onCreate
 * builds the first fragment. onActivityResult either passes a chosen variant and bag quantity from
 * child screens to the current fragment, or swaps in a fresh fragment. currentFragment is the
 * shared handle both paths use, and it is assigned before its arguments are attached. Every exit
 * through finish reports RESULT_OK to the caller.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsEvents
import app.session2.FragmentHelper
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity

class ProductScreenActivity : SugarActivity() {
    var currentFragment: ProductFragment? = null
    /**
     * Every close, including back presses, goes through here, so the caller always sees RESULT_OK
     * and cannot tell a back press from any other exit.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onBackPressed() {
        AnalyticsEvents.logBackPressed(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_screen)
        showProductFragment(ProductFragment())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are acted on; other results, and results with null data, leave
        // the fragment unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.RequestCode.RequestCode) {
                if (data != null) {
                    val value = data.getStringExtra(Constants.Activity.ActivityName)
                    // Results from the swatches screen carry a variant and a quantity, while
                    // results from the chooser carry only a quantity; an absent quantity extra
                    // arrives as 0.0.
                    if (value == Constants.Activity.SwatchesShadeActivity) {
                        currentFragment?.getVariantLiveData()
                                ?.setValue(data.getParcelableExtra(Constants.Intent.Clicked_Variant))
                        val quantity: Double = data.getDoubleExtra(Constants.Intent.Bag_Quantity, 0.0)
                        currentFragment?.setBagQuantity(quantity)
                    } else if (value == Constants.Activity.ChooseProductActivity) {
                        val quantity: Double = data.getDoubleExtra(Constants.Intent.Bag_Quantity, 0.0)
                        currentFragment?.setBagQuantity(quantity)
                    }
                }
            } else if (requestCode == Constants.RequestCode.ProductScreenActivity) {
                // The new fragment's arguments come from this activity's own intent, not from the
                // returned data.
                showProductFragment(ProductFragment())
            }
        }
    }

    fun showProductFragment(productFragment: ProductFragment) {
        val collectionId: Long?
        var sourceScreenName: String? = null
        var collectionName: String? = null
        val pathHandle: String?
        val extras = intent.extras
        if (extras != null) {
            sourceScreenName = extras.getString(com.app.sugarcosmetics.constants.Constants.Source_Screen_Name)
            collectionName = extras.getString(Constants.Collection_Name)
        }
        // Bundle.getLong yields 0 for a missing key, so any intent with extras produces a non-null
        // collectionId, which is 0 when no collection id was sent.
        collectionId = if (extras != null) {
            extras.getLong(Constants.Collection_ID)
        } else {
            null
        }
        currentFragment = productFragment
        // A deep link's last path segment takes precedence over the handle extra
        pathHandle = if (intent != null && intent.data != null) {
            intent.data?.lastPathSegment
        } else {
            null
        }
        val shareUrl = intent.getStringExtra(com.app.sugarcosmetics.constants.Constants.PRODUCT_SHARE_URL)
        // A missing variant id becomes 0 and is still written into the arguments below, unlike the
        // nullable values, which are skipped.
        val variantId = intent.getLongExtra(com.app.sugarcosmetics.constants.Constants.Variant_ID, 0)
        val productId = intent.getStringExtra("id")
        val handle = intent.getStringExtra(com.app.sugarcosmetics.constants.Constants.Bundle.Handle)
        val bundle = Bundle()
        if (collectionId != null) {
            bundle.putLong(Constants.Collection_ID, collectionId)
        }
        if (productId != null)
            bundle.putString("id", productId)
        if (shareUrl != null) {
            bundle.putString(com.app.sugarcosmetics.constants.Constants.PRODUCT_SHARE_URL, shareUrl)
        }
        if (pathHandle != null) {
            bundle.putString(com.app.sugarcosmetics.constants.Constants.Bundle.Handle, pathHandle)
        } else if (handle != null) {
            bundle.putString(com.app.sugarcosmetics.constants.Constants.Bundle.Handle, handle)
        }
        bundle.putLong(com.app.sugarcosmetics.constants.Constants.Bundle.Variant_ID, variantId)
        if (sourceScreenName != null) {
            bundle.putString(com.app.sugarcosmetics.constants.Constants.Source_Screen_Name, sourceScreenName)
        }
        if (collectionName != null) {
            bundle.putString(com.app.sugarcosmetics.constants.Constants.Collection_Name, collectionName)
        }
        // The arguments are set before the replace so the fragment can read them once it is added.
        currentFragment?.arguments = bundle
        FragmentHelper.replaceFragment(this, com.app.sugarcosmetics.R.id.fragmentholder, currentFragment, "")
    }
}
