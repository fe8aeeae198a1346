/*
 * Drives a flexible in-app update for one activity through the Play Core AppUpdateManager. start()
 * must run first: it creates the manager, registers this object as the install-state listener and
 * requests update info, and until then every other method does nothing because the manager is
 * null. When the info arrives, an available update that allows the flexible type is stored and its
 * flow launched; otherwise the listener is removed. Install progress reaches the caller as integer
 * status codes through onStateUpdateChange, both from listener events and from checkInstallStatus.
 */
package app.connectivity;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InAppUpdateManager implements InstallStateUpdatedListener {
   public final Activity activity;
   /**
    * Set only when an available flexible update was found; startFlexibleUpdate reads it from here.
    */
   public AppUpdateInfo appUpdateInfo;
   public AppUpdateManager appUpdateManager;
   /**
    * Receives raw InstallStatus codes: every code from listener events, but only DOWNLOADED from
    * checkInstallStatus.
    */
   public final Function1<Integer, Unit> onStateUpdateChange;
   public static final int FLEXIBLE_UPDATE_TYPE;
   public static final Companion Companion;

   public final Unit registerInstallStateListener() {
      AppUpdateManager manager = this.appUpdateManager;
      Unit result;
      if (manager != null) {
         manager.registerListener(this);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      // Returning null instead of Unit tells the caller that start() has not created the manager
      // yet.
      return result;
   }

   public final Unit unregisterInstallStateListener() {
      AppUpdateManager manager = this.appUpdateManager;
      Unit result;
      if (manager != null) {
         manager.unregisterListener(this);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public void onStateUpdate(InstallState state) {
      Intrinsics.checkNotNullParameter(state, "state");
      this.onStateUpdateChange.invoke(state.installStatus());
   }

   public final void release() {
      AppUpdateManager manager = this.appUpdateManager;
      if (manager != null) {
         // Play Core's completeUpdate installs a flexible update that has already downloaded,
         // which restarts the app.
         manager.completeUpdate();
      }

   }

   public final void fetchAppUpdateInfo() {
      AppUpdateManager manager = this.appUpdateManager;
      if (manager != null) {
         Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
         if (task != null) {
            // The info arrives asynchronously, and only the success path is handled.
            task.addOnSuccessListener(info -> onAppUpdateInfo(this, info));
         }
      }

   }

   public final void checkInstallStatus() {
      AppUpdateManager manager = this.appUpdateManager;
      if (manager != null) {
         Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
         if (task != null) {
            // Re-queries the current info and reports only DOWNLOADED, so a finished download can
            // be reported from a fresh query instead of a listener event.
            task.addOnSuccessListener(info -> onInstallStateUpdate(this, info));
         }
      }

   }

   public final void startFlexibleUpdate() {
      AppUpdateInfo info = this.appUpdateInfo;
      if (info != null) {
         AppUpdateManager manager = this.appUpdateManager;
         if (manager != null) {
            try {
               // The result of the update flow returns to the activity's onActivityResult under
               // request code 17362. A failed intent send is only logged.
               manager.startUpdateFlowForResult(info, FLEXIBLE_UPDATE_TYPE, this.activity, 17362);
            } catch (android.content.IntentSender.SendIntentException e) {
               e.printStackTrace();
            }
         }
      }

   }

   public final void start() {
      // The manager must exist before registering, and the listener is registered before the info
      // lookup so install events from the flow that lookup may start are not missed.
      this.appUpdateManager = AppUpdateManagerFactory.create(this.activity);
      this.registerInstallStateListener();
      this.fetchAppUpdateInfo();
   }

   public InAppUpdateManager(Activity activity, Function1<? super Integer, Unit> onStateUpdateChange) {
      Intrinsics.checkNotNullParameter(activity, "context");
      Intrinsics.checkNotNullParameter(onStateUpdateChange, "onStateUpdateChange");
      this.activity = activity;
      this.onStateUpdateChange = (Function1<Integer, Unit>) onStateUpdateChange;
   }

   public static final void onAppUpdateInfo(InAppUpdateManager updater, AppUpdateInfo info) {
      Intrinsics.checkNotNullParameter(updater, "this$0");
      // 2 means an update is available
      if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(FLEXIBLE_UPDATE_TYPE)) {
         updater.appUpdateInfo = info;
         // The info is stored first because startFlexibleUpdate reads it from the field, not from
         // a parameter.
         updater.startFlexibleUpdate();
      } else {
         // No flexible update will be installed, so install-state events are no longer needed.
         updater.unregisterInstallStateListener();
      }

   }

   public static final void onInstallStateUpdate(InAppUpdateManager updater, AppUpdateInfo appUpdateInfo) {
      Intrinsics.checkNotNullParameter(updater, "this$0");
      if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
         updater.onStateUpdateChange.invoke(appUpdateInfo.installStatus());
      }

   }

   static {
      FLEXIBLE_UPDATE_TYPE = AppUpdateType.FLEXIBLE;
      Companion = new Companion(null);
   }

   /**
    * Empty holder; the DefaultConstructorMarker overload just delegates to the no-argument
    * constructor.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
