/*
 * Holds only an e-mail input and sends it as a forgot-password request to a
 * ForgotPasswordRepository created on first use. It follows the same forgot-password path as the
 * account view model. The repository comes from a lazy delegate, so one instance is built per view
 * model and reused by every later request. Callers set email first, then observe the LiveData that
 * requestForgetPassword returns.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.ForgotPasswordRepository;

import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput;
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ForgetPasswordViewModel extends ViewModel {
    public MutableLiveData<String> email;
    public final Lazy forgetPasswordServiceDelegate;

    public ForgetPasswordViewModel() {
        // Starts empty, so email.getValue() is null until the screen sets it.
        this.email = new MutableLiveData<>();
        this.forgetPasswordServiceDelegate = LazyKt.lazy(ForgetPasswordServiceFactory.INSTANCE);
    }

    public final ForgotPasswordRepository getForgetPasswordService() {
        return (ForgotPasswordRepository)this.forgetPasswordServiceDelegate.getValue();
    }

    public final MutableLiveData<String> getEmail() {
        return this.email;
    }

    public final LiveData<ForgetPasswordResponse> requestForgetPassword() {
        // Takes the e-mail string as it is now. A later setValue on email replaces the held
        // reference, not this input's value.
        ForgetPasswordInput input = new ForgetPasswordInput(this.email.getValue());
        return this.getForgetPasswordService().request(input);
    }

    /**
     * Initializer for the lazy delegate. invoke returns a fresh ForgotPasswordRepository, and the
     * delegate calls it at most once per view model.
     */
    public static final class ForgetPasswordServiceFactory extends Lambda<ForgotPasswordRepository> implements Function0<ForgotPasswordRepository> {
        public static final ForgetPasswordServiceFactory INSTANCE;

        static {
            ForgetPasswordServiceFactory instance = new ForgetPasswordServiceFactory();
            INSTANCE = instance;
        }

        public ForgetPasswordServiceFactory() {
            super(0);
        }

        @Override
        public final ForgotPasswordRepository invoke() {
            return new ForgotPasswordRepository();
        }
    }

}
