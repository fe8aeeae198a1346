package app.session2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentHelper {

     public static final FragmentHelper INSTANCE = new FragmentHelper();

     /**
      * Returns null when no fragment carries the tag.
      */
     public final Fragment findFragmentByTag(e.c_2 appCompatActivity, String tag) {
        return appCompatActivity.getSupportFragmentManager().f0(tag);
    }

     public final void removeFragmentByTag(e.c_2 appCompatActivity, String tag) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(tag, "tag");
         // Any exception during lookup or removal is swallowed, so the caller gets no signal when
         // nothing was removed.
         try {
        Fragment findFragmentByTag = findFragmentByTag(appCompatActivity, tag);
        if (findFragmentByTag != null) {
            appCompatActivity.getSupportFragmentManager().l().p(findFragmentByTag).i();
        }
         }catch (Exception e){
         }
    }

     public final void replaceFragment(e.c_2 appCompatActivity, int containerId, Fragment fragment, String tag) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(tag, "tag");
         try {
        // Any fragment under the tag goes first. With a null fragment the call only clears that
        // tag.
        removeFragmentByTag(appCompatActivity, tag);
        if (fragment != null) {
            appCompatActivity.getSupportFragmentManager().l().r(containerId, fragment, tag).i();
        }
         }catch (Exception e){

         }
    }
}
