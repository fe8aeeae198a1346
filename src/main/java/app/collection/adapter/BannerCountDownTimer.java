package app.collection.adapter;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ticks once per second showing HH:MM:SS, then shows "Completed" and hides the timer layout.
 */
public final class BannerCountDownTimer extends CountDownTimer {
  private final TextView tv;

  private final View timerLayout;

  /**
   * @param millisInFuture    The number of millis in the future from the call
   *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
   *                          is called.
   */
  public BannerCountDownTimer(long millisInFuture, TextView tv, View timerLayout) {
    super(millisInFuture, DateUtils.SECOND_IN_MILLIS);
    this.tv = tv;
    this.timerLayout = timerLayout;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Hours do not wrap at 24, so whole days count as hours. For example, 90,061,000 ms reads
    // 25:01:01.
    long hour = millisUntilFinished / DateUtils.HOUR_IN_MILLIS;
    long min = millisUntilFinished / DateUtils.MINUTE_IN_MILLIS % 60;
    long second = millisUntilFinished / DateUtils.SECOND_IN_MILLIS % 60;
    TextView textView = this.tv;

    String formatted = String.format("%02d", Arrays.copyOf(new Object[]{hour}, 1));
    Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
    String hours = formatted;
    formatted = String.format("%02d", Arrays.copyOf(new Object[]{min}, 1));
    Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
    String minutes = formatted;
    formatted = String.format("%02d", Arrays.copyOf(new Object[]{second}, 1));
    Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
    textView.setText(hours + ":" + minutes + ":" + formatted);
  }

  @Override
  public void onFinish() {
    // Hiding the layout also hides the "Completed" text set just before, when the text view sits
    // inside it.
    this.tv.setText((CharSequence)"Completed");
    this.timerLayout.setVisibility(View.GONE);
  }
}
