/*
 * Shows a countdown as HH:MM:SS in a TextView, refreshed about once a second. When time runs out
 * it writes "Completed" and hides a given layout. The caller passes the duration and both views
 * and then calls start(). The platform timer then calls onTick repeatedly and onFinish once.
 */
package app.adapters;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownTimer extends CountDownTimer {
    public final TextView textView;
    public final View timerLayout;

    public CountdownTimer(long durationMillis, TextView textView, View timerLayout) {
        // The 1000 ms interval means onTick fires about once per second.
        super(durationMillis, 1000L);
        this.textView = textView;
        this.timerLayout = timerLayout;
    }

    @Override
    public void onFinish() {
        this.textView.setText("Completed");
        this.timerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole days count as hours: 90,061,000 ms (25h 1m 1s) shows as 25:01:01.
        long hh = millisUntilFinished / 3600000;
        // Minutes and seconds are remainders after whole hours and whole minutes: 3,723,000 ms
        // gives mm 2 and ss 3, shown as 01:02:03.
        long mm = (millisUntilFinished / 60000) % 60;
        long ss = (millisUntilFinished / 1000) % 60;
        // %02d pads each part to at least two digits, so 5 becomes 05. An hour count of 100 or
        // more prints in full.
        String hoursText = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(hh)}, 1));
        Intrinsics.checkNotNullExpressionValue(hoursText, "format(format, *args)");
        String minutesText = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(mm)}, 1));
        Intrinsics.checkNotNullExpressionValue(minutesText, "format(format, *args)");
        String secondsText = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(ss)}, 1));
        Intrinsics.checkNotNullExpressionValue(secondsText, "format(format, *args)");
        this.textView.setText(hoursText + ":" + minutesText + ":" + secondsText);
    }
}
