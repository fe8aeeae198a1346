/*
 * Keeps the phone and e-mail inputs of an account screen in MutableLiveData and passes
 * forgot-password and logout calls on to repositories. Each repository sits behind a Kotlin lazy
 * delegate built from a singleton factory. Nothing is created until a getter calls getValue, and
 * from then on the same instance serves every later call on this view model. Request methods hand
 * back the repository's LiveData unchanged, and this class stores no response.
 * requestForgetPassword needs email to be set first, since it reads the value at the moment it is
 * called.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.ForgotPasswordRepository;
import app.auth.LogOutRepository;
import app.auth.LoginRepository;

import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput;
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse;
import com.app.sugarcosmetics.entity.logout.LogOutRequest;
import com.app.sugarcosmetics.entity.logout.LogOutResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountViewModel extends ViewModel {
    /**
     * Created with no value, so getValue returns null until the screen sets an e-mail.
     */
    public MutableLiveData<String> email;
    /**
     * Set once in the constructor; the first getValue runs ForgetPasswordServiceFactory, and later
     * calls return that same repository.
     */
    public final Lazy forgetPasswordServiceDelegate;
    public final Lazy logoutServiceDelegate;
    public MutableLiveData<String> phone;
    public final Lazy userServiceDelegate;

    public AccountViewModel() {
        // Only the delegates are wired here. Each factory runs later, on the first getValue of its
        // delegate, under the lazy delegate's default synchronized mode.
        this.userServiceDelegate = LazyKt.lazy(UserServiceFactory.INSTANCE);
        this.logoutServiceDelegate = LazyKt.lazy(LogoutServiceFactory.INSTANCE);
        this.phone = new MutableLiveData<>();
        this.email = new MutableLiveData<>();
        this.forgetPasswordServiceDelegate = LazyKt.lazy(ForgetPasswordServiceFactory.INSTANCE);
    }

    public final ForgotPasswordRepository getForgetPasswordService() {
        // The Lazy field is raw, hence the cast. Its factory always yields a
        // ForgotPasswordRepository, and repeated calls return that same object.
        return (ForgotPasswordRepository)this.forgetPasswordServiceDelegate.getValue();
    }

    public final LogOutRepository getLogoutService() {
        return (LogOutRepository)this.logoutServiceDelegate.getValue();
    }

    public final MutableLiveData<String> getPhone() {
        return this.phone;
    }

    public final MutableLiveData<String> getEmail() {
        return this.email;
    }

    public final LiveData<ForgetPasswordResponse> requestForgetPassword() {
        // Reads email at call time; if it was never set, the input is built with null.
        ForgetPasswordInput input = new ForgetPasswordInput(this.email.getValue());
        // The LiveData comes straight from the repository, so callers must observe it to get the
        // response; nothing is kept here.
        return this.getForgetPasswordService().request(input);
    }

    public final LiveData<LogOutResponse> requestLogout(LogOutRequest logOutRequest) {
        // A null request fails here, before the logout repository has even been created.
        Intrinsics.checkNotNullParameter(logOutRequest, "logOutRequest");
        return this.getLogoutService().request(logOutRequest);
    }

    /**
     * Zero-argument function (arity 0 passed to Lambda) used as the initializer of
     * forgetPasswordServiceDelegate. The one shared INSTANCE serves every view model.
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
            // Builds a new repository per call; within one view model, sharing comes from the lazy
            // delegate calling this only once.
            return new ForgotPasswordRepository();
        }
    }

    /**
     * Same factory pattern, feeding logoutServiceDelegate with a fresh LogOutRepository.
     */
    public static final class LogoutServiceFactory extends Lambda<LogOutRepository> implements Function0<LogOutRepository> {
        public static final LogoutServiceFactory INSTANCE;

        static {
            LogoutServiceFactory instance = new LogoutServiceFactory();
            INSTANCE = instance;
        }

        public LogoutServiceFactory() {
            super(0);
        }

        @Override
        public final LogOutRepository invoke() {
            return new LogOutRepository();
        }
    }

    /**
     * Same factory pattern, feeding userServiceDelegate with a fresh LoginRepository.
     */
    public static final class UserServiceFactory extends Lambda<LoginRepository> implements Function0<LoginRepository> {
        public static final UserServiceFactory INSTANCE;

        static {
            UserServiceFactory instance = new UserServiceFactory();
            INSTANCE = instance;
        }

        public UserServiceFactory() {
            super(0);
        }

        @Override
        public final LoginRepository invoke() {
            return new LoginRepository();
        }
    }

}
