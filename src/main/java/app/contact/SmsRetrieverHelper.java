package app.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives SMS_RETRIEVED_ACTION for the SMS user-consent flow: on success it hands the consent
 * intent to the listener, which launches it to read the message; a timeout reports a failure.
 */
public final class SmsRetrieverHelper extends BroadcastReceiver {

    public interface Listener {
        void onSmsIntent(Intent intent);

        void onFailure();
    }

    private Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || listener == null) return;
        Bundle extras = intent.getExtras();
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            listener.onSmsIntent(extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT));
        } else {
            listener.onFailure();
        }
    }
}
