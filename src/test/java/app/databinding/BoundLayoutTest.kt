/*
 * Drives the generated data binding classes under Robolectric with real inflated layouts and the
 * app theme. A binding is obtained in one of three ways: built directly on an inflated root, taken
 * from DataBindingUtil, or read from a running activity. The tests then push values or validation
 * through it and read the views back. Bindings built or inflated directly need
 * executePendingBindings before their views show model values. The activity test drains the main
 * looper instead. Two tests together pin the rule that a root tag reads layout/<name>_0 and must
 * match the layout id the mapper is asked for.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.DataBindingComponent
import app.auth.viewmodel.AccountViewModel
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.DataBinderMapperImpl
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.login.ForgetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The bound layouts as the binding classes read them: the login form's layout gives its binding
 * every view (tags and ids), values flow both ways, and the validators the binding attaches check
 * the e-mail field.
 */
@RunWith(RobolectricTestRunner::class)
class BoundLayoutTest {

    /**
     * Inflates with the app theme rather than the bare application, so themed attributes in
     * content_login resolve. The null parent leaves the root detached, and the binding gets an
     * empty DataBindingComponent.
     */
    private fun loginForm(): LoginFormBinding {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.content_login, null)
        return LoginFormBinding(object : DataBindingComponent {}, root)
    }

    @Test
    fun everyLayoutTheMapperNamesInflatesWithItsRootTag() {
        // an activity's inflater, as the screens have: it creates the fragments that layouts hold
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val layouts = listOf(
            "activity_address" to R.layout.activity_address,
            "activity_autocomplete_address" to R.layout.activity_autocomplete_address,
            "activity_current_location" to R.layout.activity_current_location,
            "activity_forget_password" to R.layout.activity_forget_password,
            "activity_guest_checkout" to R.layout.activity_guest_checkout,
            "activity_login" to R.layout.activity_login,
            "activity_promotion" to R.layout.activity_promotion,
            "activity_razor_pay_web_view" to R.layout.activity_razor_pay_web_view,
            "activity_registration" to R.layout.activity_registration,
            "activity_update_address" to R.layout.activity_update_address,
            "activity_upi_referral" to R.layout.activity_upi_referral,
            "adapter_available" to R.layout.adapter_available,
            "adapter_card" to R.layout.adapter_card,
            "adapter_cart" to R.layout.adapter_cart,
            "adapter_choose_address" to R.layout.adapter_choose_address,
            "adapter_cred" to R.layout.adapter_cred,
            "adapter_preferred_card" to R.layout.adapter_preferred_card,
            "adapter_preferred_upi" to R.layout.adapter_preferred_upi,
            "adapter_product_with_selection" to R.layout.adapter_product_with_selection,
            "adapter_promotion" to R.layout.adapter_promotion,
            "adapter_showcase" to R.layout.adapter_showcase,
            "adapter_top_banner" to R.layout.adapter_top_banner,
            "adapter_upi" to R.layout.adapter_upi,
            "bottom_sheet_add_review" to R.layout.bottom_sheet_add_review,
            "bottom_sheet_dialog_fragment_choose_address" to R.layout.bottom_sheet_dialog_fragment_choose_address,
            "bottom_sheet_dialog_fragment_promotion" to R.layout.bottom_sheet_dialog_fragment_promotion,
            "content_forget_password" to R.layout.content_forget_password,
            "content_gift_card_recipient" to R.layout.content_gift_card_recipient,
            "content_login" to R.layout.content_login,
            "content_registration" to R.layout.content_registration,
            "content_single_product" to R.layout.content_single_product,
            "dialog_fragment_upi_referral" to R.layout.dialog_fragment_upi_referral,
            "dialog_last_payment_card_cvv" to R.layout.dialog_last_payment_card_cvv,
            "dialog_otp_payment_page" to R.layout.dialog_otp_payment_page,
            "fragment_otp_recieve" to R.layout.fragment_otp_recieve,
            "fragment_otp_v2" to R.layout.fragment_otp_v2,
            "fragment_product" to R.layout.fragment_product,
            "fragment_sign_up_new" to R.layout.fragment_sign_up_new
        )
        // Each inflated root must carry a tag built from its layout name. For example,
        // content_login gives "layout/content_login_0", which is the tag the mapper checks in the
        // last test.
        for ((name, id) in layouts) {
            val root = inflater.inflate(id, null)
            assertEquals("layout/${name}_0", root.tag)
        }
    }

    @Test
    fun theLoginFormShowsTheViewModelsEmailAndWritesBackWhatIsTyped() {
        val binding = loginForm()
        // The layout's root is the scroll view itself, and textInput sits two levels below
        // inputLayout.
        assertSame(binding.root, binding.scrollView)
        assertEquals(R.id.button_continue, binding.continueButton.id)
        assertEquals(R.id.button_google, binding.primaryButton.id)
        assertSame(binding.inputLayout, binding.textInput.parent.parent)

        val viewModel = AccountViewModel()
        viewModel.email.value = "asha@example.in"
        binding.setViewModel(viewModel)
        // Flushes pending bindings synchronously, so the model's email is in the field before the
        // assertion reads it.
        binding.executePendingBindings()
        assertEquals("asha@example.in", binding.textInput.text.toString())

        // Typing goes back through the two-way binding into viewModel.email without any further
        // flush.
        binding.textInput.setText("ravi@example.in")
        assertEquals("ravi@example.in", viewModel.email.value)
    }

    @Test
    fun theLoginFormRefusesAnEmptyOrMalformedEmail() {
        val binding = loginForm()
        binding.setViewModel(AccountViewModel())
        binding.executePendingBindings()
        // validate(view) checks only the given field, and any failure message appears on
        // inputLayout rather than on the field.
        val validator = Validator(binding)
        val resources = binding.root.resources

        // The fresh view model sets no email, so the first check fails with the empty-field
        // message.
        assertFalse(validator.validate(binding.textInput))
        assertEquals(resources.getString(R.string.title_email_is_empty_error), binding.inputLayout.error?.toString())

        // "asha@" is not empty but has no domain, so it fails with the malformed-address message
        // instead.
        binding.textInput.setText("asha@")
        assertFalse(validator.validate(binding.textInput))
        assertEquals(resources.getString(R.string.title_email_should_valid_error), binding.inputLayout.error?.toString())

        binding.textInput.setText("asha@example.in")
        assertTrue(validator.validate(binding.textInput))
        // A passing check clears the error left by the earlier failure.
        assertNull(binding.inputLayout.error)
    }

    @Test
    fun theForgetPasswordScreenGetsItsBindingThroughDataBindingUtilAndShowsTheEmailSet() {
        val activity = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        // The first child of android.R.id.content is the root the activity set as its content, and
        // getBinding returns the binding attached to that view.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<CollapsingToolbarBinding>(content)!!
        // The declared type is CollapsingToolbarBinding, but the runtime object must be its
        // CollapsingToolbarBinding2 subclass.
        assertTrue(binding is CollapsingToolbarBinding2)
        binding.mViewModel.email.value = "asha@example.in"
        // The rebind scheduled after the LiveData change only runs once the main looper is
        // drained. Without this, the field would still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("asha@example.in", binding.contentLayout.emailInput.text.toString())
    }

    @Test
    fun aShowcaseBindingGivenAnotherBannerLoadsThatBannersImage() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // DataBindingUtil picks the binding for adapter_showcase through the mapper, and it is
        // typed here as BannerItemBinding.
        val binding = DataBindingUtil.inflate<BannerItemBinding>(LayoutInflater.from(context), R.layout.adapter_showcase, null, false)
        binding.setBanner(com.app.sugarcosmetics.entity.home.Banner(image = "https://cdn.example.in/summer.png"))
        binding.executePendingBindings()
        // Setting a second banner must replace the first image request, not leave the summer image
        // in place.
        binding.setBanner(com.app.sugarcosmetics.entity.home.Banner(image = "https://cdn.example.in/monsoon.png"))
        binding.executePendingBindings()
        // Builds a Glide request for the monsoon URL on a fresh ImageView. The target lambda reads
        // the request stored on a view through DrawableImageViewTarget, and isEquivalentTo
        // compares the two requests' models and options. The assertion therefore holds only if the
        // binding loaded the second URL.
        val expected = android.widget.ImageView(context).also { com.bumptech.glide.Glide.with(context).load("https://cdn.example.in/monsoon.png").into(it) }
        val target = { view: android.widget.ImageView -> com.bumptech.glide.request.target.DrawableImageViewTarget(view).request!! }
        assertTrue(target(binding.bannerImage).isEquivalentTo(target(expected)))
    }

    @Test
    fun theMapperRefusesALayoutWhoseTagDoesNotMatch() {
        val root = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(R.layout.content_login, null)
        val refused = assertThrows(IllegalArgumentException::class.java) {
            // The root was inflated from content_login but the mapper is asked for activity_login.
            // The message names the expected layout and quotes the tag it actually received.
            DataBinderMapperImpl().getDataBinder(object : DataBindingComponent {}, root, R.layout.activity_login)
        }
        assertEquals("The tag for activity_login is invalid. Received: layout/content_login_0", refused.message)
    }
}
