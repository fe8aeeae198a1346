/*
 * Gathers the click, observer, item-click, double-tap, long-press, app-update and checked-change
 * listener interfaces onto one abstract SugarActivity base, adding no members of its own.
 */
package app.collection.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import app.analytics.AppUpdateChecker;

import com.app.sugarcosmetics.sugar_customs.SugarActivity;

public abstract class BaseSugarActivity extends SugarActivity
    implements View.OnClickListener, Observer<Object>, listeners.ItemClickListener, listeners.DoubleTapClickListener, listeners.LongPressListener,
    AppUpdateChecker.UpdateListener, CompoundButton.OnCheckedChangeListener {

}
