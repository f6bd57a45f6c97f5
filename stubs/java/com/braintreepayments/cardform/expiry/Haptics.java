// Stand-in for Braintree card-form's vibration helper (com.braintreepayments.cardform.expiry.Haptics, not in the served card-form 3.5.1 AAR): a short vibration.
package com.braintreepayments.cardform.expiry;

import android.content.Context;
import android.os.Vibrator;

public class Haptics {
    public static void vibrate(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
