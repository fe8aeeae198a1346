/*
 * Static helpers that look up, remove and replace fragments by tag in an activity's support
 * FragmentManager. replaceFragment removes any fragment holding the tag before adding the new one.
 * Both changing methods commit allowing state loss and catch and ignore any exception.
 */
package app.session2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentHelper {

     public static final FragmentHelper INSTANCE = new FragmentHelper();

     /**
      * Returns null when no fragment has the tag; unlike the other two methods it does no null
      * checks on its arguments.
      */
     public static Fragment findFragmentByTag(androidx.appcompat.app.AppCompatActivity appCompatActivity, String tag) {
        return appCompatActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

     public static void removeFragmentByTag(androidx.appcompat.app.AppCompatActivity appCompatActivity, String tag) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(tag, "tag");
         try {
        Fragment findFragmentByTag = findFragmentByTag(appCompatActivity, tag);
        if (findFragmentByTag != null) {
            appCompatActivity.getSupportFragmentManager().beginTransaction().remove(findFragmentByTag).commitAllowingStateLoss();
        }
         }catch (Exception e){
         }
    }

     public static void replaceFragment(androidx.appcompat.app.AppCompatActivity appCompatActivity, int containerId, Fragment fragment, String tag) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(tag, "tag");
         try {
        // This removal runs even when fragment is null, so a null fragment just removes the tagged
        // one.
        removeFragmentByTag(appCompatActivity, tag);
        if (fragment != null) {
            appCompatActivity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
        }
         }catch (Exception e){

         }
    }
}
