package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingComponent
import app.auth.viewmodel.AccountViewModel
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The bound layouts as the binding classes read them: the login form's layout gives its binding
 * every view (tags and ids), values flow both ways, and the validators the binding attaches check
 * the e-mail field.
 */
@RunWith(RobolectricTestRunner::class)
class BoundLayoutTest {

    private fun loginForm(): LoginFormBinding {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.content_login, null)
        return LoginFormBinding(object : DataBindingComponent {}, root)
    }

    @Test
    fun theLoginFormShowsTheViewModelsEmailAndWritesBackWhatIsTyped() {
        val binding = loginForm()
        assertSame(binding.root, binding.scrollView)
        assertEquals(R.id.button_continue, binding.continueButton.id)
        assertEquals(R.id.button_google, binding.primaryButton.id)
        assertSame(binding.inputLayout, binding.textInput.parent.parent)

        val viewModel = AccountViewModel()
        viewModel.email.value = "asha@example.in"
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertEquals("asha@example.in", binding.textInput.text.toString())

        binding.textInput.setText("ravi@example.in")
        assertEquals("ravi@example.in", viewModel.email.value)
    }

    @Test
    fun theLoginFormRefusesAnEmptyOrMalformedEmail() {
        val binding = loginForm()
        binding.setViewModel(AccountViewModel())
        binding.executePendingBindings()
        val validator = Validator(binding)
        val resources = binding.root.resources

        assertFalse(validator.validate(binding.textInput))
        assertEquals(resources.getString(R.string.title_email_is_empty_error), binding.inputLayout.error?.toString())

        binding.textInput.setText("asha@")
        assertFalse(validator.validate(binding.textInput))
        assertEquals(resources.getString(R.string.title_email_should_valid_error), binding.inputLayout.error?.toString())

        binding.textInput.setText("asha@example.in")
        assertTrue(validator.validate(binding.textInput))
        assertNull(binding.inputLayout.error)
    }
}
