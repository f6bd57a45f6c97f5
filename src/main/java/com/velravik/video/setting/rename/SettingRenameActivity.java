/*
 * Screen for editing a device's alias. It reads the device id from its launching intent and builds
 * a presenter over a cache-backed model. On every resume it asks the presenter for the current
 * alias. Save hands the edited text to the presenter, which calls back onRenameSucc to close the
 * screen or onRenameFail.
 */
package com.velravik.video.setting.rename;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.rename.model.RenameModelImpl;
import com.velravik.video.setting.rename.presenter.RenamePresenter;
import com.velravik.video.setting.rename.presenter.RenamePresenterImpl;
import com.example.administrator.danaleplusdemo.R;

public class SettingRenameActivity extends BaseActivity implements RenameView {

    /**
     * Intent extra key that startActivity writes the device id under and loadIntent reads it back
     * from.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_iot_rename_tv)
    EditText nameTv;
    private RenamePresenter mPresenter;
    private String mDeviceId;


    @OnClick(R.id.velravik_setting_iot_rename_clear_iv)
    void onClickClear() {
        nameTv.setText("");
    }

    @OnClick(R.id.velravik_setting_iot_rename_save_btn)
    void onClickSave() {
        // Sends the text exactly as typed; nothing here trims it or checks for an empty field, so
        // an empty name is passed on as is.
        mPresenter.reName(mDeviceId, nameTv.getText().toString());
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    /**
     * Launcher for this screen; a null deviceId is stored as is and read back as null by
     * loadIntent.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingRenameActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_iot_rename);
        ButterKnife.bind(this);
        loadIntent();
        // The presenter is created after loadIntent, so mDeviceId is already set when onResume
        // first calls loadData.
        mPresenter = new RenamePresenterImpl(new RenameModelImpl(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the alias and overwrites any
        // unsaved edit in the field.
        mPresenter.loadData(mDeviceId);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        } else {
            finish();
        }
    }

    @Override
    public void onGetAlias(String alias) {
        nameTv.setText(alias);
        // Puts the cursor after the last character, e.g. alias "Cam" places it at index 3.
        nameTv.setSelection(alias.length());
    }

    @Override
    public void onRenameSucc() {
        finish();
    }

    @Override
    public void onRenameFail() {
    }
}
