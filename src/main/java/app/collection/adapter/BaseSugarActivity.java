package app.collection.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.f0_2;

import app.analytics.AppUpdateChecker;

import com.app.sugarcosmetics.sugar_customs.SugarActivity;

/**
 * Empty base that only gathers listener interfaces. Concrete subclasses must implement every
 * callback they declare.
 */
public abstract class BaseSugarActivity extends SugarActivity
    implements View.OnClickListener, f0_2, p2.e_2, p2.c_2, p2.b_2,
    AppUpdateChecker.UpdateListener, CompoundButton.OnCheckedChangeListener {

}
