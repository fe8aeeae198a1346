/*
 * Swaps login and referral screens into a container of an activity's support fragment manager,
 * through one shared instance that holds no state. Each method null-checks the activity and the
 * fragment, sets the bundle as the fragment's arguments (except replaceWithRewards, which takes
 * any Fragment and sets none), and commits a replace transaction tagged with the fragment's class
 * simple name. Sign-in, sign-up and OTP recovery screens slide in and are pushed on the back
 * stack, so Back returns to the previous screen. The OTP, referral and rewards screens replace the
 * container with no animation and no back stack entry.
 */
package app.navigation;

import android.os.Bundle;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.login.login_flow_v2.OTPFragment;
import com.app.sugarcosmetics.login.login_flow_v2.OtpRecFragment;
import com.app.sugarcosmetics.login.login_flow_v2.SignInFragment;
import com.app.sugarcosmetics.login.login_flow_v2.SignUpFragment;
import com.app.sugarcosmetics.referral.ReferralFragment;
import com.app.sugarcosmetics.referral.RewardsFragment;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentNavigator {
    /**
     * Single shared instance; the class has no fields, so every caller gets the same behaviour.
     */
    public static final FragmentNavigator instance = new FragmentNavigator();

    public final void replaceWithSignIn(AppCompatActivity baseActivity, int containerId, SignInFragment signInFragment, Bundle data) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(signInFragment, "signInFragment");
        // Arguments are set before the transaction because a fragment's arguments cannot be
        // changed once it is added and its state is saved; a null bundle is stored as no
        // arguments.
        signInFragment.setArguments(data);
        // The animations are enter, exit, pop-enter and pop-exit: the new screen comes in from the
        // right while the old one leaves to the left, and Back reverses this. The simple class
        // name is both the fragment tag and the back-stack entry name; commit() schedules the
        // change and throws if the activity has already saved its state.
        baseActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(containerId, signInFragment, SignInFragment.class.getSimpleName()).addToBackStack(SignInFragment.class.getSimpleName()).commit();
    }

    public final void replaceWithSignUp(AppCompatActivity baseActivity, int containerId, SignUpFragment signUpFragment, Bundle data) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(signUpFragment, "signUpFragment");
        signUpFragment.setArguments(data);
        baseActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(containerId, signUpFragment, SignUpFragment.class.getSimpleName()).addToBackStack(SignUpFragment.class.getSimpleName()).commit();
    }

    public final void replaceWithOtp(AppCompatActivity baseActivity, int containerId, OTPFragment otpFragment, Bundle data) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(otpFragment, "otpFragment");
        otpFragment.setArguments(data);
        // Without addToBackStack, Back does not bring back the screen this OTP fragment replaced.
        baseActivity.getSupportFragmentManager().beginTransaction().replace(containerId, otpFragment, OTPFragment.class.getSimpleName()).commit();
    }

    public final void replaceWithOtpRec(AppCompatActivity baseActivity, int containerId, OtpRecFragment otpFragment, Bundle data) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(otpFragment, "otpFragment");
        otpFragment.setArguments(data);
        baseActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(containerId, otpFragment, OtpRecFragment.class.getSimpleName()).addToBackStack(OtpRecFragment.class.getSimpleName()).commit();
    }

    public final void replaceWithRewards(AppCompatActivity baseActivity, int containerId, Fragment baseFragment) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(baseFragment, "rewardsFragment");
        // The tag comes from the runtime class, so a RewardsFragment passed here gets the same tag
        // as one added by replaceWithRewardsFragment.
        baseActivity.getSupportFragmentManager().beginTransaction().replace(containerId, baseFragment, baseFragment.getClass().getSimpleName()).commit();
    }

    public final void replaceWithReferral(AppCompatActivity baseActivity, int containerId, ReferralFragment referralFragment, Bundle data) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(referralFragment, "referralFragment");
        referralFragment.setArguments(data);
        baseActivity.getSupportFragmentManager().beginTransaction().replace(containerId, referralFragment, ReferralFragment.class.getSimpleName()).commit();
    }

    public final void replaceWithRewardsFragment(AppCompatActivity baseActivity, int containerId, RewardsFragment rewardsFragment, Bundle data) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(rewardsFragment, "rewardsFragment");
        rewardsFragment.setArguments(data);
        baseActivity.getSupportFragmentManager().beginTransaction().replace(containerId, rewardsFragment, RewardsFragment.class.getSimpleName()).commit();
    }
}
