/*
 * Shows a device's configuration menu with rows for time, power frequency, SD card, disk and
 * device init; each row opens its own screen for the same device id. The power, SD, time and disk
 * rows are shown or hidden by boolean extras, and the init row is always shown.
 * toConfigureActivity reads the device's first product type from DeviceCache and picks a preset.
 * The preset's flags go into a ContentValues and are then copied into intent extras. On create,
 * loadIntent reads those extras, each defaulting to true, and initViews applies them as row
 * visibility.
 */
package com.velravik.video.setting.configure;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.init.InitDeviceActivity;
import com.velravik.video.setting.powerfreq.PowerFrequencyActivity;
import com.velravik.video.setting.sd_manage.SdManageActivity;
import com.velravik.video.setting.time.TimeSettingActivity;
import com.example.administrator.danaleplusdemo.R;

import java.util.Set;

public class ConfigureActivity extends BaseActivity implements ConfigureView{
    /**
     * Keys carry the class name as prefix so they cannot clash with extras other screens put in
     * the same intent.
     */
    public static final String KEY_DEVICE_ID = ConfigureActivity.class.getName() + "" +
            ".KEY_DEVICE_ID";
    public static final String KEY_hasPower= ConfigureActivity.class.getName() + "" +
            ".KEY_hasPower";
    public static final String KEY_hasSDCard = ConfigureActivity.class.getName() + ".KEY_hasSDCard";
    public static final String KEY_hasTime = ConfigureActivity.class.getName() +".KEY_hasTime";
    public static final String KEY_hasDisk = ConfigureActivity.class.getName() +".KEY_hasDisk";

    @BindView(R.id.velravik_socket_title_text) TextView titleTv;

    @BindView(R.id.velravik_setting_time_rl) RelativeLayout timeRl;

    @BindView(R.id.velravik_setting_power_rl) RelativeLayout powerRl;

    @BindView(R.id.velravik_setting_sd_rl) RelativeLayout sdRl;

    @BindView(R.id.velravik_setting_init_rl) RelativeLayout initRl;

    @BindView(R.id.velravik_setting_disk_rl) RelativeLayout diskRl;


    @OnClick(R.id.velravik_socket_title_back) void onClickBack(){
        this.finish();
    }

    /**
     * Passed unchanged to every sub-screen opened from this menu.
     */
    private String mDeivceId;

    /**
     * Defaults that loadIntent overwrites; initViews reads them, so loadIntent must run before it.
     */
    boolean hasPower = true;
    boolean hasSDcard = true;
    boolean hasTime = true;
    boolean hasDisk = true;

    @OnClick(R.id.velravik_setting_time_rl) void onClickTime(){
        TimeSettingActivity.startActivity(this,mDeivceId);
    }
    @OnClick(R.id.velravik_setting_power_rl) void onClickPower(){
        PowerFrequencyActivity.startActivity(this,mDeivceId);
    }
    @OnClick(R.id.velravik_setting_sd_rl) void onClickSd(){
        SdManageActivity.startActivity(this,mDeivceId);
    }
    @OnClick(R.id.velravik_setting_init_rl) void onClickInit(){
        InitDeviceActivity.startActivity(this,mDeivceId);
    }
    @OnClick(R.id.velravik_setting_disk_rl) void onClickDisk(){
        // The disk row opens the same SD management screen as the SD row.
        SdManageActivity.startActivity(this,mDeivceId);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure);
        ButterKnife.bind(this);
        loadIntent();
        initViews();
    }

    /**
     * GONE collapses hidden rows so the remaining ones close up; initRl has no flag.
     */
    private void initViews() {
        powerRl.setVisibility(hasPower ? View.VISIBLE : View.GONE);
        sdRl.setVisibility(hasSDcard ? View.VISIBLE : View.GONE);
        timeRl.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        diskRl.setVisibility(hasDisk ? View.VISIBLE : View.GONE);
    }

    /**
     * A flag whose extra is missing reads as true, so an intent built outside the start methods
     * shows all four rows.
     */
    private void loadIntent(){
        Intent intent = getIntent();
        if(intent == null){
            finish();
        }
        String deivceId = intent.getStringExtra(KEY_DEVICE_ID);
        if(TextUtils.isEmpty(deivceId)){
            finish();
        }
        mDeivceId = deivceId;
        hasPower = intent.getBooleanExtra(KEY_hasPower,true);
        hasSDcard = intent.getBooleanExtra(KEY_hasSDCard,true);
        hasTime = intent.getBooleanExtra(KEY_hasTime,true);
        hasDisk = intent.getBooleanExtra(KEY_hasDisk,true);
    }

    /**
     * Preset for IPC devices: power, SD and time shown, disk hidden.
     */
    public static void startActivity(Context context,String deviceId,Bundle bundle){
        startActivity(context,deviceId,bundle,true,true,true,false);
    }

    /**
     * Preset for NVR devices: power, time and disk shown, SD hidden.
     */
    public static void startActivityNVR(Context context,String deviceId,Bundle bundle){
        startActivity(context, deviceId, bundle, true, false, true, true);
    }

    /**
     * Preset for doorbells and garage doors: only the time row among the four.
     */
    public static void startActivityDoorOrGarage(Context context,String deviceId,Bundle bundle){
        startActivity(context, deviceId, bundle, false, false, true, false);
    }

    /**
     * Preset for every other product type: none of the four rows, leaving only init.
     */
    public static void startActivityIot(Context context,String deviceId,Bundle bundle){
        startActivity(context, deviceId, bundle, false, false, false, false);
    }

    /**
     * Flags are stored under their extra keys so the ContentValues overload can copy them without
     * knowing which is which.
     */
    public static void startActivity(Context context,String deviceId,Bundle bundle,boolean
            hasPower,boolean hasSDcard,boolean hasTime,boolean hasDisk){
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_hasPower,hasPower);
        contentValues.put(KEY_hasSDCard, hasSDcard);
        contentValues.put(KEY_hasTime,hasTime);
        contentValues.put(KEY_hasDisk, hasDisk);
        startActivity(context,deviceId,contentValues,bundle);
    }

    /**
     * Every value in contentValues is unboxed as a Boolean, so only Boolean values can be passed;
     * the device id is put even when contentValues is null.
     */
    public static void startActivity(Context context,String deviceId,ContentValues
            contentValues,Bundle bundle){
        Intent intent = new Intent();
        intent.setClass(context,ConfigureActivity.class);
        intent.putExtra(KEY_DEVICE_ID,deviceId);
        if(contentValues != null){
            Set<String> kc = contentValues.keySet();
            for (String k : kc) {
                boolean b = (Boolean) contentValues.get(k);
                intent.putExtra(k,b);
            }
        }

        // Transition options are applied only on Lollipop and later; otherwise the bundle is
        // ignored and a plain start is used.
        if(bundle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            context.startActivity(intent,bundle);
        }else {
            context.startActivity(intent);
        }
    }

    public static void toConfigureActivity(Activity activity,String deviceId){
        toThis(activity,deviceId,null);
    }

    /**
     * The device must be in DeviceCache with at least one product type, since only the first one
     * is read. For example, an NVR goes to startActivityNVR, which passes flags true, false, true,
     * true, so the SD row is hidden. A null titleTv means no shared-element transition.
     */
    private static void toThis(Activity activity, String deviceId,TextView titleTv) {
        ProductType productType = DeviceCache.getInstance().getDevice(deviceId)
                .getProductTypes().get(0);
        Bundle bundle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (titleTv != null) {
                bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        titleTv, "configure_title").toBundle();
            }
        }
        if (productType == ProductType.IPC) {
            startActivity(activity, deviceId, bundle);
        }else if (productType == ProductType.NVR) {
            startActivityNVR(activity, deviceId, bundle);
        }else if (productType == ProductType.DOORBELL || productType == ProductType
                .VISUAL_GARAGE_DOOR) {
            startActivityDoorOrGarage(activity, deviceId, bundle);
        } else {
            startActivityIot(activity, deviceId, bundle);
        }
    }

    /**
     * Like toConfigureActivity, but on Lollipop and later the title view animates as the shared
     * element named "configure_title".
     */
    public static void toConfigureActivityByAnimation(Activity activity, String deviceId, TextView
            titleTv){
        toThis(activity,deviceId,titleTv);
    }

}
