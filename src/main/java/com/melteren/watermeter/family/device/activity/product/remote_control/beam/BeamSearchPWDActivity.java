/*
 * Waits for the code view to report a full code, stores it as the library id in the
 * RemoteControlManager singleton, opens the download screen and closes itself. The code goes to
 * the next screen through the manager and not through the intent, which gets null.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.VerificationCodeView;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;

/**
 * Search by code: the six-digit code of a code library is typed in, then that library is
 * downloaded to the Beam.
 */
public class BeamSearchPWDActivity extends BeamBaseNavigationActivity {

    @BindView(R.id.verificationcodeview)
    VerificationCodeView mVerificationCodeView;

    public static void start(Context context) {
        Intent intent = new Intent(context, BeamSearchPWDActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_search_pwd);
        unbinder = ButterKnife.bind(this);
        setToolbarTitle("ENTER CODE");
        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {
                // The id is set before the download screen starts, so it is in place when that
                // screen reads the manager.
                RemoteControlManager.getInstance(BeamSearchPWDActivity.this).setLibraryId(code);
                BeamDownloadingForSearchByKeyActivity.start(mContext, null);
                // Closing here means Back does not return to an already filled code.
                finish();
            }
        });
    }
}
