/*
 * Serves the phone login screens. It holds inputs such as phone, OTP, password, full name and
 * device token as LiveData. It forwards each step to its own repository: sending or resending an
 * OTP, verifying it, verifying a user by a second route, registering, and mapping a user to a
 * phone number. Eight lazy delegates, each fed by a singleton factory, build those repositories on
 * first use and reuse them for the life of the view model. No method reads the LiveData inputs;
 * callers build each request object themselves and observe the LiveData that comes back.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.OtpRepository;

import com.app.sugarcosmetics.entity.login.OtpUserRegister;
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2;
import com.app.sugarcosmetics.entity.otp.SendOtp;
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody;
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse;
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest;
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtpViewModel extends ViewModel {
    /**
     * Each Lazy field is assigned once in the constructor and yields its repository on its first
     * getValue.
     */
    public final Lazy mapUserRepositoryDelegate;
    public final Lazy mapUserV2RepositoryDelegate;
    public final Lazy otpServiceDelegate;
    public final Lazy otpUserRegisterRepositoryDelegate;
    public final Lazy otpUserRegisterV2RepositoryDelegate;
    /**
     * Input holders start with no value, so getValue is null until a screen sets them.
     */
    public MutableLiveData<String> otp;
    public MutableLiveData<String> password;
    public MutableLiveData<String> phone;
    /**
     * Created in the constructor with no value; nothing in this class sets it.
     */
    public MutableLiveData<String> deviceToken;
    public MutableLiveData<String> fullName;
    public final Lazy sendOtpRepositoryDelegate;
    public final Lazy truecallerRepositoryDelegate;
    public final Lazy verifyOtpRepositoryDelegate;

    public OtpViewModel() {
        // Only delegates are made for the repositories. None of the eight factories runs until a
        // getter asks for its repository.
        this.deviceToken = new MutableLiveData<>();
        this.otpServiceDelegate = LazyKt.lazy(OtpServiceFactory.INSTANCE);
        this.sendOtpRepositoryDelegate = LazyKt.lazy(SendOtpRepositoryFactory.INSTANCE);
        this.verifyOtpRepositoryDelegate = LazyKt.lazy(VerifyOtpRepositoryFactory.INSTANCE);
        this.mapUserRepositoryDelegate = LazyKt.lazy(MapUserRepositoryFactory.INSTANCE);
        this.otpUserRegisterRepositoryDelegate = LazyKt.lazy(OtpUserRegisterRepositoryFactory.INSTANCE);
        this.truecallerRepositoryDelegate = LazyKt.lazy(TruecallerRepositoryFactory.INSTANCE);
        this.otpUserRegisterV2RepositoryDelegate = LazyKt.lazy(OtpUserRegisterV2RepositoryFactory.INSTANCE);
        this.mapUserV2RepositoryDelegate = LazyKt.lazy(MapUserV2RepositoryFactory.INSTANCE);
        this.phone = new MutableLiveData<>();
        this.otp = new MutableLiveData<>();
        this.fullName = new MutableLiveData<>();
        this.password = new MutableLiveData<>();
    }

    /**
     * This method and its V2 form return the same response type, but each goes through a separate
     * repository and service call.
     */
    public final LiveData<MapUserWithPhoneNoResponseBody> mapUserWithPhoneNo(MapUserWithPhoneNo mapUserWithPhoneNoRequest) {
        // A null argument fails here, before the mapping repository is created.
        Intrinsics.checkNotNullParameter(mapUserWithPhoneNoRequest, "mapUserWithPhoneNoRequest");
        return this.getMapUserRepository().request(mapUserWithPhoneNoRequest);
    }

    public final LiveData<MapUserWithPhoneNoResponseBody> mapUserWithPhoneNoV2(MapUserWithPhoneNoV2 mapUserWithPhoneNoRequest) {
        Intrinsics.checkNotNullParameter(mapUserWithPhoneNoRequest, "mapUserWithPhoneNoRequest");
        return this.getMapUserV2Repository().request(mapUserWithPhoneNoRequest);
    }

    /**
     * Registration answers with the phone-mapping response type, so one observer type serves both
     * the mapping and the registration flows.
     */
    public final LiveData<MapUserWithPhoneNoResponseBody> otpUserRegister(OtpUserRegister otpUserRegister) {
        Intrinsics.checkNotNullParameter(otpUserRegister, "otpUserRegister");
        return this.getOtpUserRegisterRepository().request(otpUserRegister);
    }

    public final LiveData<MapUserWithPhoneNoResponseBody> otpUserRegisterV2(OtpUserRegisterV2 otpUserRegisterV2) {
        Intrinsics.checkNotNullParameter(otpUserRegisterV2, "otpUserRegisterV2");
        return this.getOtpUserRegisterV2Repository().request(otpUserRegisterV2);
    }

    /**
     * Resending goes through OtpRepository, not the SendOtpRepository that sendOtp uses, so the
     * two paths share only the request and response types.
     */
    public final LiveData<SendOtpResponseBody> resendOtp(SendOtp sendOtp) {
        Intrinsics.checkNotNullParameter(sendOtp, "sendOtp");
        return this.getOtpService().request(sendOtp);
    }

    public final LiveData<SendOtpResponseBody> sendOtp(SendOtp sendOtp) {
        Intrinsics.checkNotNullParameter(sendOtp, "sendOtp");
        // First send of an OTP; the SendOtpRepository is built on the first call here.
        return this.getSendOtpRepository().request(sendOtp);
    }

    public final LiveData<VerifyOTPResponse> verifyOtp(VerifyOtpRequest verifyOtpRequest) {
        Intrinsics.checkNotNullParameter(verifyOtpRequest, "verifyOtpRequest");
        // Returns VerifyOTPResponse, the same type as the second verification route below, so one
        // handler can process either result.
        return this.getVerifyOtpRepository().request(verifyOtpRequest);
    }

    public final LiveData<VerifyOTPResponse> verifyTruecallerUser(VerifyTruecallerUserRequest verifyOtpRequest) {
        Intrinsics.checkNotNullParameter(verifyOtpRequest, "verifyOtpRequest");
        // Despite its parameter name, this takes a different request type and uses a different
        // repository than verifyOtp.
        return this.getTruecallerRepository().request(verifyOtpRequest);
    }

    public final MutableLiveData<String> getDeviceToken() {
        // Returns the holder itself, so values set by the screen are visible here.
        return this.deviceToken;
    }

    public final MutableLiveData<String> getFullName() {
        return this.fullName;
    }

    public final MapUserWithPhoneNoRepository getMapUserRepository() {
        // Cast from the raw Lazy. The delegate's factory builds a MapUserWithPhoneNoRepository,
        // and later calls return the same object.
        return (MapUserWithPhoneNoRepository)this.mapUserRepositoryDelegate.getValue();
    }

    public final MapUserWithPhoneNoV2Repository getMapUserV2Repository() {
        return (MapUserWithPhoneNoV2Repository)this.mapUserV2RepositoryDelegate.getValue();
    }

    public final OtpUserRegisterRepository getOtpUserRegisterRepository() {
        return (OtpUserRegisterRepository)this.otpUserRegisterRepositoryDelegate.getValue();
    }

    public final OtpUserRegisterV2Repository getOtpUserRegisterV2Repository() {
        return (OtpUserRegisterV2Repository)this.otpUserRegisterV2RepositoryDelegate.getValue();
    }

    public final OtpRepository getOtpService() {
        // Used only by resendOtp.
        return (OtpRepository)this.otpServiceDelegate.getValue();
    }

    public final MutableLiveData<String> getOtp() {
        return this.otp;
    }

    public final MutableLiveData<String> getPassword() {
        return this.password;
    }

    public final MutableLiveData<String> getPhone() {
        return this.phone;
    }

    public final SendOtpRepository getSendOtpRepository() {
        // Used only by sendOtp; built on the first call.
        return (SendOtpRepository)this.sendOtpRepositoryDelegate.getValue();
    }

    public final TruecallerRepository getTruecallerRepository() {
        return (TruecallerRepository)this.truecallerRepositoryDelegate.getValue();
    }

    public final VerifyOtpRepository getVerifyOtpRepository() {
        return (VerifyOtpRepository)this.verifyOtpRepositoryDelegate.getValue();
    }

    /**
     * Zero-argument initializer (arity 0 for Lambda) with one shared INSTANCE. invoke creates a
     * fresh repository, and the lazy delegate calls it at most once per view model.
     */
    public static final class MapUserRepositoryFactory extends Lambda<MapUserWithPhoneNoRepository> implements Function0<MapUserWithPhoneNoRepository> {
        public static final MapUserRepositoryFactory INSTANCE;

        static {
            MapUserRepositoryFactory instance = new MapUserRepositoryFactory();
            INSTANCE = instance;
        }

        public MapUserRepositoryFactory() {
            super(0);
        }

        @Override
        public final MapUserWithPhoneNoRepository invoke() {
            return new MapUserWithPhoneNoRepository();
        }
    }

    /**
     * Same factory pattern, feeding mapUserV2RepositoryDelegate.
     */
    public static final class MapUserV2RepositoryFactory extends Lambda<MapUserWithPhoneNoV2Repository> implements Function0<MapUserWithPhoneNoV2Repository> {
        public static final MapUserV2RepositoryFactory INSTANCE;

        static {
            MapUserV2RepositoryFactory instance = new MapUserV2RepositoryFactory();
            INSTANCE = instance;
        }

        public MapUserV2RepositoryFactory() {
            super(0);
        }

        @Override
        public final MapUserWithPhoneNoV2Repository invoke() {
            return new MapUserWithPhoneNoV2Repository();
        }
    }

    /**
     * Same factory pattern, feeding otpUserRegisterRepositoryDelegate.
     */
    public static final class OtpUserRegisterRepositoryFactory extends Lambda<OtpUserRegisterRepository> implements Function0<OtpUserRegisterRepository> {
        public static final OtpUserRegisterRepositoryFactory INSTANCE;

        static {
            OtpUserRegisterRepositoryFactory instance = new OtpUserRegisterRepositoryFactory();
            INSTANCE = instance;
        }

        public OtpUserRegisterRepositoryFactory() {
            super(0);
        }

        @Override
        public final OtpUserRegisterRepository invoke() {
            return new OtpUserRegisterRepository();
        }
    }

    /**
     * Same factory pattern, feeding otpUserRegisterV2RepositoryDelegate.
     */
    public static final class OtpUserRegisterV2RepositoryFactory extends Lambda<OtpUserRegisterV2Repository> implements Function0<OtpUserRegisterV2Repository> {
        public static final OtpUserRegisterV2RepositoryFactory INSTANCE;

        static {
            OtpUserRegisterV2RepositoryFactory instance = new OtpUserRegisterV2RepositoryFactory();
            INSTANCE = instance;
        }

        public OtpUserRegisterV2RepositoryFactory() {
            super(0);
        }

        @Override
        public final OtpUserRegisterV2Repository invoke() {
            return new OtpUserRegisterV2Repository();
        }
    }

    /**
     * Same factory pattern; its OtpRepository serves only resendOtp.
     */
    public static final class OtpServiceFactory extends Lambda<OtpRepository> implements Function0<OtpRepository> {
        public static final OtpServiceFactory INSTANCE;

        static {
            OtpServiceFactory instance = new OtpServiceFactory();
            INSTANCE = instance;
        }

        public OtpServiceFactory() {
            super(0);
        }

        @Override
        public final OtpRepository invoke() {
            return new OtpRepository();
        }
    }

    /**
     * Same factory pattern; its repository serves only sendOtp.
     */
    public static final class SendOtpRepositoryFactory extends Lambda<SendOtpRepository> implements Function0<SendOtpRepository> {
        public static final SendOtpRepositoryFactory INSTANCE;

        static {
            SendOtpRepositoryFactory instance = new SendOtpRepositoryFactory();
            INSTANCE = instance;
        }

        public SendOtpRepositoryFactory() {
            super(0);
        }

        @Override
        public final SendOtpRepository invoke() {
            return new SendOtpRepository();
        }
    }

    /**
     * Same factory pattern, feeding truecallerRepositoryDelegate.
     */
    public static final class TruecallerRepositoryFactory extends Lambda<TruecallerRepository> implements Function0<TruecallerRepository> {
        public static final TruecallerRepositoryFactory INSTANCE;

        static {
            TruecallerRepositoryFactory instance = new TruecallerRepositoryFactory();
            INSTANCE = instance;
        }

        public TruecallerRepositoryFactory() {
            super(0);
        }

        @Override
        public final TruecallerRepository invoke() {
            return new TruecallerRepository();
        }
    }

    /**
     * Same factory pattern, feeding verifyOtpRepositoryDelegate.
     */
    public static final class VerifyOtpRepositoryFactory extends Lambda<VerifyOtpRepository> implements Function0<VerifyOtpRepository> {
        public static final VerifyOtpRepositoryFactory INSTANCE;

        static {
            VerifyOtpRepositoryFactory instance = new VerifyOtpRepositoryFactory();
            INSTANCE = instance;
        }

        public VerifyOtpRepositoryFactory() {
            super(0);
        }

        @Override
        public final VerifyOtpRepository invoke() {
            return new VerifyOtpRepository();
        }
    }


    /**
     * The sign-up form's fields, as SignUpBinding2 binds them: the first name to phone, the last
     * name to otp and the e-mail to fullName. The sign-up screen has a view model of its own, so
     * these do not mix with an OTP flow.
     */
    public final MutableLiveData<String> getFirstName() {
        // Returns the very object held in phone, not a copy, so setting a first name changes phone
        // too.
        return getPhone();
    }

    public final MutableLiveData<String> getLastName() {
        // Shares the otp holder the same way: a last name written here is what getOtp returns.
        return getOtp();
    }

    public final MutableLiveData<String> getEmail() {
        // Shares the fullName holder, since this class has no separate e-mail field.
        return getFullName();
    }
}
