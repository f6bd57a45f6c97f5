/*
 * Shows three status lines for the MeterInfo passed under the "object" extra. A status code of 0
 * reads as normal or valve open, and any other value as undervoltage, exception or valve closed.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterInfo;

public class MeterStateActivity extends BaseActivity {

    @BindView(R.id.tvMeterMagneticState)
    TextView tvMeterMagneticState;
    @BindView(R.id.tvMeterValveState)
    TextView tvMeterValveState;
    @BindView(R.id.tvMeterBatteryStatus)
    TextView tvMeterBatteryStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_state);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_state, getString(R.string.status));

        showMeterStatus();
    }

    private void showMeterStatus() {
        // A missing extra yields null, and the three text views then keep their layout text.
        MeterInfo meterInfo = this.getIntent().getParcelableExtra("object");
        if (meterInfo != null) {
            // For example, a battery status of 1 shows the undervoltage string.
            tvMeterBatteryStatus.setText(meterInfo.getBatteryStatus() == 0 ?
                    getString(R.string.normal) : getString(R.string.undervoltage));
            tvMeterMagneticState.setText(meterInfo.getMagneticStatus() == 0 ?
                    getString(R.string.normal) : getString(R.string.Exception));
            tvMeterValveState.setText(meterInfo.getValveStatus() == 0 ?
                    getString(R.string.valveOpen) : getString(R.string.valveClose));
        }
    }
}
