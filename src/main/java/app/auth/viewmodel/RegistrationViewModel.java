/*
 * Holds the registration form's inputs as LiveData: name, phone, password, confirmation, OTP,
 * referral code, gender and date of birth. It also keeps a holder for the registration result. The
 * RegistrationRepository sits behind a lazy delegate and is built by its singleton factory on the
 * first getValue. Only four of the inputs have getters; the rest are reached through public
 * fields.
 */
package app.auth.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.RegistrationRepository;

import com.app.sugarcosmetics.entity.login.RegistrationResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RegistrationViewModel extends ViewModel {
    public MutableLiveData<String> confirmPassword;
    public MutableLiveData<String> dateOfBirth;
    public MutableLiveData<String> gender;
    public MutableLiveData<String> name;
    public MutableLiveData<String> otp;
    public MutableLiveData<String> password;
    public MutableLiveData<String> phone;
    public MutableLiveData<String> referralCode;
    public final Lazy registrationServiceDelegate;
    /**
     * Starts with no value, so observers get nothing until a RegistrationResponse is set on it.
     */
    public MutableLiveData<RegistrationResponse> registrationResult;

    /**
     * Every holder starts empty, so each getValue is null until the form fills it.
     */
    public RegistrationViewModel() {
        this.name = new MutableLiveData<>();
        this.phone = new MutableLiveData<>();
        this.password = new MutableLiveData<>();
        this.otp = new MutableLiveData<>();
        this.confirmPassword = new MutableLiveData<>();
        this.referralCode = new MutableLiveData<>();
        // Only the delegate is created here; the repository itself waits for the first getValue.
        this.registrationServiceDelegate = LazyKt.lazy(RegistrationServiceFactory.INSTANCE);
        this.gender = new MutableLiveData<>();
        this.dateOfBirth = new MutableLiveData<>();
        this.registrationResult = new MutableLiveData<>();
    }

    /**
     * Only phone, password, OTP and name have getters; the other holders are read through their
     * public fields.
     */
    public final MutableLiveData<String> getPhone() {
        return this.phone;
    }

    public final MutableLiveData<String> getPassword() {
        return this.password;
    }

    public final MutableLiveData<String> getOtp() {
        return this.otp;
    }

    public final MutableLiveData<String> getName() {
        return this.name;
    }

    /**
     * Zero-argument initializer with one shared INSTANCE. invoke returns a new
     * RegistrationRepository, and the lazy delegate calls it at most once per view model.
     */
    public static final class RegistrationServiceFactory extends Lambda<RegistrationRepository> implements Function0<RegistrationRepository> {
        public static final RegistrationServiceFactory INSTANCE;

        static {
            RegistrationServiceFactory instance = new RegistrationServiceFactory();
            INSTANCE = instance;
        }

        public RegistrationServiceFactory() {
            super(0);
        }

        @Override
        public final RegistrationRepository invoke() {
            return new RegistrationRepository();
        }
    }

}
