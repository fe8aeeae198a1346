/*
 * Runs a password-reset form. onCreate binds the layout to the view model and a
 * ForgetPasswordHandler, sets up the collapsing toolbar, sizes the app bar and then builds the
 * validator. The submit button reaches forgetPasswordCall through onClick, and a request is sent
 * only when validation passes. Success and failure replies from the server both show the server's
 * message in a Snackbar anchored on the app bar.
 */
package com.app.sugarcosmetics.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.auth.viewmodel.ForgetPasswordViewModel
import app.databinding.CollapsingToolbarBinding
import handler.ForgetPasswordHandler
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar

class ForgetPasswordActivity : SugarActivity(), View.OnClickListener {
    private var cachedViews = mutableMapOf<Int, View>()
    private var binding: CollapsingToolbarBinding? = null
    private var validator: Validator? = null

    /**
     * Lazy, so the setViewModel call in onCreate is the first access that obtains the
     * activity-scoped ForgetPasswordViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ForgetPasswordViewModel::class.java)
    }

    /**
     * Only the submit button is handled; a click from any other view, or a null view, does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_submit -> forgetPasswordCall()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<CollapsingToolbarBinding>(
            this,
            R.layout.activity_forget_password
        )
        binding?.setViewModel(viewModel)
        binding?.setLifecycleOwner(this)

        binding?.setHandler(ForgetPasswordHandler())

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupToolbarTitle("Forget Password")

        setAppBarHeight()

        // Must come after the layout is bound, because the validator is built from the binding and
        // the submit listener is attached through it.
        setupValidator()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the screen; any other item returns false, so it is not
            // consumed here.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    fun forgetPasswordCall() {
        // Null if setupValidator has not run, and the check below then treats the form as invalid
        // and sends nothing.
        val isValid = validator?.validate()
        if (isValid != null && isValid) {
            // The anonymous handler's execute() issues the request, and the handler itself is
            // passed on to the observer as its second argument.
            object : SugarHttpHandler() {
                override fun execute() {
                    val liveData = viewModel.requestForgetPassword()
                    // With the activity as lifecycle owner, results are delivered only while it is
                    // active; a null LiveData means no observer is added.
                    liveData?.observe(this@ForgetPasswordActivity,
                        object : SugarBlockingUiNetworkObserver<ForgetPasswordResponse, RefreshTokenMainRespone>(
                            this@ForgetPasswordActivity,
                            this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: ForgetPasswordResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                Snackbar.make(
                                    this@ForgetPasswordActivity.findViewById(R.id.app_bar),
                                    response?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                ).
                                show()
                            }

                            // A reply marked as failed still shows its message, in the same kind
                            // of Snackbar as the success path.
                            override fun responseIsOkWithFailFromSugarServer(response: ForgetPasswordResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                Snackbar.make(
                                    this@ForgetPasswordActivity.findViewById(R.id.app_bar),
                                    response?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                ).
                                show()
                            }
                        })
                }
            }.start()
        }
    }

    fun setupValidator() {
        validator = Validator(binding)
        binding?.contentLayout?.buttonSubmit
            ?.setOnClickListener(this)
    }

    fun setupToolbarTitle(title: String) {
        val collapsingToolbarLayout =
            findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
        // The collapsing layout's own title is turned off so that only the Toolbar title, which is
        // toggled below, appears.
        collapsingToolbarLayout.isTitleEnabled = false
        findViewById<AppBarLayout>(R.id.app_bar).
        addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Example: with totalScrollRange 300, an offset of -300 sums to 0 and the title
            // appears, while an offset of -100 sums to 200 and the title is cleared; a null appBar
            // never matches 0.
            override fun onOffsetChanged(appBar: AppBarLayout?, verticalOffset: Int) {
                // Show the title only once the app bar is fully collapsed
                if (appBar?.totalScrollRange?.plus(verticalOffset) == 0) {
                    findViewById<Toolbar>(R.id.toolbar).setTitle(title)
                } else {
                    findViewById<Toolbar>(R.id.toolbar).setTitle("")
                }
            }
        })
    }

    fun setAppBarHeight() {
        // Example: a 1920 px tall screen gives 1920 / 4.2 = 457.14, which toInt truncates to 457
        // px.
        val height = resources?.displayMetrics?.heightPixels?.div(4.2)?.toInt()
        height?.let {
            val appBarLayout: AppBarLayout = findViewById(R.id.app_bar)
            appBarLayout.layoutParams.height = height
        }
    }
}
