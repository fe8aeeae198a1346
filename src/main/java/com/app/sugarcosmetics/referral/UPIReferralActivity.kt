/*
 * Lets the user enter a UPI ID through a data-bound form backed by the AddressItem view model, and
 * sends it to the server after validation and confirmation. The save click validates the form and
 * then shows a confirm dialog. Confirming builds an UpdateUpiRequest from the session user and
 * starts UpdateUpiHandler. On success its observer records the response through setters and then
 * calls finish. finish and onBackPressed return the saved UPI as RESULT_OK, but only once that
 * success has happened.
 */
package com.app.sugarcosmetics.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.databinding.AddressBinding
import app.dialog.ConfirmDialog
import app.dialog.SugarToast
import app.referral.AddressItem
import app.session.SessionPreferences
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import kotlinx.android.synthetic.main.activity_upi_referral.*

class UPIReferralActivity : SugarActivity(), View.OnClickListener {
    // Created lazily on first access. The same instance feeds the binding, the dialog text and the
    // request body.
    val viewModel: AddressItem by lazy {ViewModelProvider(this).get(AddressItem::class.java)}
    var binding: AddressBinding? = null
    var validator: Validator?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, because both the save button listener and the
        // Validator read it.
        binding= DataBindingUtil.setContentView(this,R.layout.activity_upi_referral)
        binding?.viewModel= viewModel
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title=resources.getString(R.string.title_add_upi_id)
        initViews()
    }

    // Set only by UpiUpdateObserver through setUpiSaved and setUpdateResponse. Until then the
    // screen closes without setting a result.
    private var upiSaved: Boolean= false
    private var updateResponse: UpdateUpiResponse?=null
    override fun finish() {
        // The result is still RESULT_OK when resbody is null, and the UPI extra is then null.
        if (upiSaved) {
            val upiId=updateResponse?.resbody?.upi
            val mIntent = Intent()
            mIntent.putExtra(Constants.Intent.UPI, upiId)
            setResult(Activity.RESULT_OK, mIntent)
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Repeats the result logic in finish so the back key also returns the saved UPI.
        if (upiSaved) {
            val upiId=updateResponse?.resbody?.upi
            val mIntent = Intent()
            mIntent.putExtra(Constants.Intent.UPI, upiId)
            setResult(Activity.RESULT_OK, mIntent)
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home->{
                // Goes through the overridden finish, so the Up button also returns the saved UPI.
                finish()
                return true
            }
            else-> return super.onOptionsItemSelected(item)
        }
    }

    fun initViews() {
        binding?.saveButton?.setOnClickListener(this)
        validator = Validator(binding)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.button_save_upi-> {
                // If validator is null, the comparison with true fails and no dialog is shown.
                if (validator?.validate() == true) {
                    val confirmDialog=ConfirmDialog
                    // The dialog text embeds the UPI currently held in the view model.
                    confirmDialog.show(this, resources.getString(R.string.title_confirm_or_edit_upi, viewModel.getUpi().value))
                    confirmDialog.setOkButton(confirmDialogOkButtoClickListener, resources.getString(R.string.title_confirm))
                    confirmDialog.setCancelButton(EditUpiClickListener(), resources.getString(R.string.title_edit))
                }
            }
        }
    }

    // A custom getter, so each access creates a new listener object.
    val confirmDialogOkButtoClickListener: ConfirmDialog.ClickListener
        get()= object : ConfirmDialog.ClickListener {
            override fun onButtonClick(view: View) {
                ConfirmDialog.dismiss()
                val userVO= SessionPreferences.getUserObject(this@UPIReferralActivity)
                // toLongOrNull turns a missing or non-numeric customerId into null instead of
                // throwing.
                val request= UpdateUpiRequest(viewModel.getUpi().value, userVO?.firstName, userVO?.lastName,
                        userVO?.email, userVO?.phoneNumber, userVO?.customerId?.toLongOrNull())
                UpdateUpiHandler(this@UPIReferralActivity, request).start()
            }
        }

    class EditUpiClickListener : ConfirmDialog.ClickListener{
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    fun setUpiSaved(upiSaved: Boolean){
        this.upiSaved=upiSaved
    }

    fun setUpdateResponse(updateResponse: UpdateUpiResponse?){
        this.updateResponse=updateResponse
    }

    private class UpdateUpiHandler(private var activity: UPIReferralActivity,
                                   private var request: UpdateUpiRequest) : SugarHttpHandler(activity) {
        override fun execute() {
            // The observer is bound to the activity lifecycle. If updateUpi returns null, nothing
            // is observed.
            activity.viewModel.updateUpi(request)?.observe(activity, UpiUpdateObserver(activity, this))
        }

        private class UpiUpdateObserver(var activity: UPIReferralActivity, handler: UpdateUpiHandler)
            : SugarBlockingUiNetworkObserver<UpdateUpiResponse, RefreshTokenMainRespone>(activity, handler) {
            override fun responseIsOkWithSuccessFromSugarServer(response: UpdateUpiResponse?) {
                AnalyticsTracker.trackReferralVpaAdded(activity)
                // The flag and response are stored before activity.finish below, so finish can
                // attach the UPI to the result.
                activity.setUpiSaved(true)
                activity.setUpdateResponse(response)
                super.responseIsOkWithSuccessFromSugarServer(response)
                SugarToast(appCompatActivity).showMessage(response?.message.toString())
                activity.finish()
            }
        }
    }
}
