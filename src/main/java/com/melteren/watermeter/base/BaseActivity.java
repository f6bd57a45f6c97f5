/*
 * Base activity that subclasses extend to share title bar setup, immersive status bar styling,
 * runtime permission requests, a reusable progress dialog, option pickers and a mapping between
 * repeat patterns and day text. Permission requests keep the requested permissions and a
 * PermissionCallback in fields and ask through EasyPermissions. Success comes from
 * requirePermission, which the library runs again once everything is granted, and failure comes
 * from onPermissionsDenied. Most title helpers use views cached by setTitleView, so that method
 * (directly or through setNormalTitleView) must run first. Three empty methods, getCustomResult,
 * uploadRCInfoSuccess and uploadRCInfoFailed, are hooks that subclasses override to receive popup
 * and network results.
 */
package com.melteren.watermeter.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PopMultiSelectionAdapter;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.customView.ProgressDialog;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamLoginActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.user.activity.InfoModifyActivity;
import com.melteren.watermeter.user.activity.LoginActivity;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra keys read by onNewIntent. An activity brought back with EXIST_LOGIN true
     * finishes itself and opens a login screen chosen by IS_BEAM.
     */
    public static final String EXIST_LOGIN = "exist_login";
    public static final String IS_BEAM = "is_beam";

    public static final int REQUEST_PERMISSION_CODE = 1;
    public static final String M_F = "12345";
    public static final String WEEKEND = "67";
    public static final String EVERYDAY = "1234567";
    public static String[] permissions = {"android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION"};
    protected String tag;
    public Unbinder unbinder;
    protected Context mContext;
    protected TextView mTitleName;
    protected ImageView imgBack;
    protected ImageView imgRight;
    protected View mTitleView;
    private TextView tvLeft;
    public TextView tvRight;
    private View diver;
    private String permissionText;
    protected ProgressDialog progressDialog = null;
    protected PopMultiSelectionAdapter adapter;
    public PermissionCallback callBack;
    /**
     * Only one permission request is tracked at a time. A new requestPermission call replaces
     * callBack and this array, and the grant and denial callbacks compare against and report to
     * whatever is stored here.
     */
    public String[] currentRequestPermissions;
    public static final String ONE_TIME = "0000000";
    /**
     * Receives every result passed to onActivityResult, whatever its request code, so the callback
     * must filter by requestCode itself.
     */
    public ActivityResultCallback gpsCallBack;

    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = this.getClass().getSimpleName();
        // Title and dialog helpers resolve colors and start activities through mContext, so it is
        // set before a subclass's onCreate continues past super.
        mContext = this;
        initImmersionBar();
    }

    protected void initImmersionBar() {
        //在BaseActivity初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // The bar is initialised once with defaults and again with KitKat navigation bar tinting
        // turned off. setNormalTitleView later destroys and rebuilds this setup.
        mImmersionBar.navigationBarWithKitkatEnable(false).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Both extras default to false, so an ordinary relaunch intent leaves the activity
            // running.
            boolean existLogin = intent.getBooleanExtra(EXIST_LOGIN, false);
            boolean isBeam = intent.getBooleanExtra(IS_BEAM, false);
            if (existLogin) {
                // The current activity finishes first. Then either the Beam login screen opens, or
                // the saved preferences, cached user info and SDK session are cleared before the
                // normal login screen opens.
                finish();
                if (isBeam) {
                    BeamLoginActivity.start(mContext);
                } else {
                    PreferenceUtils.clearConfig(mContext);
                    MyApp.getInstance().setUserInfo(null);
                    QualerixSdkManager.getInstance(mContext).logout();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        }
    }

    /**
     * 默认样式
     */
    protected void setNormalTitleView(int resId, String title) {
        // Uses R.color.titleColor for both the title background and the status bar, with dark
        // status bar text.
        setNormalTitleView(resId, title, R.color.titleColor);
    }

    /**
     * @param bgColor 背景颜色
     */
    protected void setNormalTitleView(int resId, String title, int bgColor) {
        setNormalTitleView(resId, title, bgColor, R.color.titleColor);
    }

    /**
     * @param bgColor 背景颜色
     */
    protected void setNormalTitleView(int resId, String title, int bgColor, int statusBarBgColor) {
        setNormalTitleView(resId, title, bgColor, statusBarBgColor, true);
    }


    /**
     * @param bgColor            背景颜色
     * @param statusBarBgColor   状态栏颜色
     * @param blackFontForStatus 状态栏是黑字
     */
    protected void setNormalTitleView(int resId, String title, int bgColor, int statusBarBgColor, boolean blackFontForStatus) {
        // Any earlier ImmersionBar setup is torn down so the status bar is rebuilt from this
        // call's settings. Failures here are printed and ignored.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // statusBarBgColor goes to ImmersionBar unchanged. bgColor is a color resource id and is
        // resolved to a color value here, because setTitleView takes a color int.
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(statusBarBgColor).fitsSystemWindows(true).init();
        setTitleView(resId, title, false, ContextCompat.getColor(mContext, bgColor));
        if (blackFontForStatus) {
            // Dark status bar text is applied by a second init, after the color setup.
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
        }
    }

    protected void setTitleView(int resId, String title) {
        // Shows the back button and resolves the background from R.color.titleColor.
        setTitleView(resId, title, false, ContextCompat.getColor(mContext, R.color.titleColor));
    }

    protected void setTitleView(int resId, String title, boolean hideTitleLeftBtn) {
        // -1 is passed as a color int, which in ARGB is 0xFFFFFFFF, so the bar background becomes
        // opaque white.
        setTitleView(resId, title, hideTitleLeftBtn, -1);
    }

    protected void setTitleView(int resId, String title, boolean hideTitleLeftBtn, int bgColor) {
        // resId is the id of an included title layout. The child views below are looked up inside
        // it and cached in fields that the other title helpers rely on.
        mTitleView = findViewById(resId);
        if (mTitleView != null) {
            mTitleView.setBackgroundColor(bgColor);
        }
        mTitleName = (TextView) mTitleView.findViewById(R.id.tvBaseTitle);
        imgBack = (ImageView) mTitleView.findViewById(R.id.imgLeft);
        imgRight = (ImageView) mTitleView.findViewById(R.id.imgRight);
        tvLeft = (TextView) mTitleView.findViewById(R.id.tvLeft);
        tvRight = (TextView) mTitleView.findViewById(R.id.tvRight);
        diver = mTitleView.findViewById(R.id.diver);
        if (mTitleName != null) {
            mTitleName.setText(title);
            // The title text is set to gray3 here, and setTitleWhiteStyle can later switch it to
            // white.
            mTitleName.setTextColor(ContextCompat.getColor(mContext, R.color.gray3));
        }
        if (imgBack != null) {
            if (hideTitleLeftBtn) {
                imgBack.setVisibility(View.GONE);
            } else {
                imgBack.setVisibility(View.VISIBLE);
            }

            // The back arrow calls onBackPressed, so a subclass changes its behaviour by
            // overriding that method.
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Recolors the cached title views for a dark background and hides the divider. It only touches
     * views found by an earlier setTitleView call and skips any that are null.
     */
    public void setTitleWhiteStyle() {
        if (imgBack != null) {
            imgBack.setImageResource(R.mipmap.title_back_white);
        }
        if (mTitleName != null) {
            mTitleName.setTextColor(Color.WHITE);
        }
        if (tvLeft != null) {
            tvLeft.setTextColor(Color.WHITE);
        }
        if (tvRight != null) {
            tvRight.setTextColor(Color.WHITE);
        }
        if (diver != null) {
            diver.setVisibility(View.GONE);
        }
    }

    protected void setTitleName(String title) {
        if (mTitleName != null) {
            mTitleName.setText(title);
        }
    }

    protected void setTitleLeftHidden() {
        // Precondition: setTitleView must have run so imgBack is set.
        imgBack.setVisibility(View.GONE);
    }

    protected void setTitleLeftText(String str) {
        // Hides the back arrow and shows tvLeft with the given text instead.
        imgBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(str);
    }

    protected void setTitleLeftText(String str, int color) {
        setTitleLeftText(str);
        // color is a color resource id, resolved through ContextCompat.
        tvLeft.setTextColor(ContextCompat.getColor(mContext, color));
    }

    protected void setTitleRightText(String str) {
        // tvRight is looked up again from mTitleView rather than taken from the cached field, so
        // mTitleView must already be set by setTitleView.
        tvRight = (TextView) mTitleView.findViewById(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(str);
    }

    protected void setTitleRightText(String str, int color) {
        setTitleRightText(str);
        tvRight.setTextColor(ContextCompat.getColor(mContext, color));
    }

    protected void setTitleRightText(String str, int color, int resid) {
        setTitleRightText(str);
        tvRight.setTextColor(ContextCompat.getColor(mContext, color));
        // resid is a background resource applied behind the right-hand text.
        tvRight.setBackgroundResource(resid);
    }

    protected void setTitleRightImageRes(int resid) {
        // The right side shows either text or an image, so this hides tvRight and shows imgRight.
        tvRight.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(resid);
    }

    public void goResultActivity(String title, int requestCode) {
        // Opens InfoModifyActivity with a title extra. Its result comes back through
        // onActivityResult under requestCode, which also forwards it to gpsCallBack if one is set.
        Intent intent = new Intent(mContext, InfoModifyActivity.class);
        intent.putExtra("title", title);
        startActivityForResult(intent, requestCode);
    }

    public void goResultActivity(String title, String content, int requestCode) {
        Intent intent = new Intent(mContext, InfoModifyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivityForResult(intent, requestCode);
    }

    public void goActivity(Class<?> clazz, Bundle bundle) {
        Intent i = new Intent(mContext, clazz);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        // Starts the activity with no extra flags; a null bundle just means no extras.
        mContext.startActivity(i);
    }

    /**
     * 请求权限
     */
    public void requestPermission(String permissionText, PermissionCallback callBack, String... permissionRequest) {
        // Permissions, rationale text and callback are stored before asking, because the
        // EasyPermissions callbacks and the rerun of requirePermission read them later.
        currentRequestPermissions = permissionRequest;
        this.permissionText = permissionText;
        this.callBack = callBack;
        requirePermission();
    }


    /**
     * EasyPermissions calls this method again once every permission requested under
     * REQUEST_PERMISSION_CODE is granted. Success is therefore reported from here both when the
     * permissions were already held and after a granting prompt.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_CODE)
    private void requirePermission() {
        try {
            if (EasyPermissions.hasPermissions(BaseActivity.this, currentRequestPermissions)) {
                MeterLog.logInfo("已经获取权限：" + Arrays.toString(currentRequestPermissions));
                callBack.RequestPermissionSuccess();
            } else {
                //第二个参数是被拒绝后再次申请该权限的解释
                //第三个参数是请求码
                //第四个参数是要申请的权限
                EasyPermissions.requestPermissions(BaseActivity.this, getString(R.string.my_app_name) + permissionText, REQUEST_PERMISSION_CODE, currentRequestPermissions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MeterLog.logInfo("permissions = " + permissions);
        // Hands the system result to EasyPermissions, which dispatches to onPermissionsGranted,
        // onPermissionsDenied and the annotated requirePermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Logs only when every requested permission arrived in one grant. After a partial grant,
        // onPermissionsDenied is also called for the rest.
        if (list.size() == currentRequestPermissions.length) {
            MeterLog.logInfo("请求权限成功：" + list.toString());
            // 成功回调由 requirePermission 统一处理
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Any denied permission fails the whole request, and the callback receives only the denied
        // list.
        callBack.RequestPermissionFail(requestCode, list);
        StringBuilder stringBuilder = new StringBuilder();
        if (list.size() != 0) {
            for (String permission : list) {
                // Known permissions become localized names. Others, including
                // ACCESS_COARSE_LOCATION from the permissions array, are appended as the raw
                // permission string. Every name is followed by a comma; for example, CAMERA and
                // RECORD_AUDIO give the camera and record_audio strings, each with a trailing
                // comma.
                if (Manifest.permission.CAMERA.equals(permission)) {
                    stringBuilder.append(getString(R.string.camera));
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    stringBuilder.append(getString(R.string.location));
                } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                    stringBuilder.append(getString(R.string.read_contacts));
                } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    stringBuilder.append(getString(R.string.record_audio));
                } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    stringBuilder.append(getString(R.string.phone_state));
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    stringBuilder.append(getString(R.string.storage));
                } else if (Manifest.permission.READ_SMS.equals(permission)) {
                    stringBuilder.append(getString(R.string.sms));
                } else {
                    stringBuilder.append(permission);
                }
                stringBuilder.append(",");
            }
            MeterLog.logInfo("" + stringBuilder.toString() + "");
            // The joined names fill the placeholder in get_permissions_failed.
            ToastUtil2.postLong(String.format(getString(R.string.get_permissions_failed), stringBuilder.toString()));
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hiddenKeyBoard(View currentFocusView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // currentFocusView must be non-null; its window token tells the input method which
            // window's keyboard to close.
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    protected void showProgressDialog() {
        try {
            // One dialog is reused while it exists. It is created lazily and is not shown again if
            // already visible or if the activity is finishing, so no window is attached to an
            // activity that is going away.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.createDialog(this);
            }
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showProgressDialog(String info) {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.createDialog(this);
                // info is applied only when a new dialog is created. If one is already held, it is
                // reused with its earlier text until hideProgressDialog clears it.
                progressDialog.setInfoText(info);
            }
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showProgressDialog(String info, boolean cancelable) {
        try {
            if (progressDialog == null) {
                // The same reuse rule holds: cancelable and info take effect only when the dialog
                // is created.
                progressDialog = ProgressDialog.createCancelableDialog(this, cancelable);
                progressDialog.setInfoText(info);
            }
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The field is cleared so the next show call builds a fresh dialog with its own
                // text and cancel setting.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开GPS后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (gpsCallBack != null) {
            gpsCallBack.onGpsResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        //在BaseActivity里销毁
        ImmersionBar.with(this).destroy();
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity window.
        hideProgressDialog();

        // unbinder is set by subclasses that bind views with ButterKnife; unbinding releases those
        // view references.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs matching onResume and onPause calls on every activity for session
        // tracking, and this base class supplies them.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Maps a picker index to a repeat pattern: 0 gives "0000000", 1 gives "7123456", 2 gives
     * "0123450" and 3 gives an empty string. Any other index opens the multi-select popup and
     * returns null, leaving the chosen days to a getCustomResult override.
     */
    protected String getRepeatStr(int timeCatg, List<String> data) {
        String repeatStr = null;
        switch (timeCatg) {
            case 0:
                repeatStr = "0000000";
                break;
            case 1:
                repeatStr = "7123456";
                break;
            case 2:
                repeatStr = "0123450";
                break;
            case 3:
                repeatStr = "";
                break;
            default:
                showCustomPickView(data);
                break;
        }
        return repeatStr;
    }

    public void showCustomPickView(List<String> data) {
        // The adapter is kept in a field so getCustomResult overrides can read the selection after
        // confirm.
        adapter = new PopMultiSelectionAdapter(data);
        PopupHelper.createMultiSelectPopup(this, adapter, new PopupHelper.MultiSelectListener() {
            @Override
            public void onViewsReady(TextView tvTitle, TextView tvConfirm, TextView tvCancel) {

            }

            @Override
            public void onItemClick(View view, int position) {
                CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cbSelect);
                // A tap flips the row's selection, based on its checkbox's current state, through
                // the adapter.
                adapter.updateSelection(!cbSelect.isChecked(), position);
            }

            @Override
            public void onCancel(PopupWindow mPopupWindow, View contentView) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onConfirm(PopupWindow mPopupWindow, View contentView) {
                // getCustomResult runs before the popup closes, while the adapter still holds the
                // selection.
                getCustomResult();
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Empty hook that subclasses override to read the adapter's selections when the multi-select
     * popup is confirmed.
     */
    public void getCustomResult() {

    }

    /**
     * 自定义单项选择
     */
    public OptionsPickerView showPickView(String title, List data, final PickerSelectCallback callback) {
        // Builds a single-list, cyclic picker and returns it without showing it, so callers must
        // call show() on the result. The callback receives the selected position reported for each
        // level.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
//返回的分别是三个级别的选中位置
                if (callback != null) {
                    callback.onPicked(option1, option2, option3);
                }
            }
        }).setTitleText(title)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.saveColor))
                .setContentTextSize(20)
                .setCyclic(true, true, true)
                .build();
        pvOptions.setPicker(data);
        return pvOptions;
    }

    public OptionsPickerView showPickViewBySelectOption(String title, List data, int option, final PickerSelectCallback callback) {
        // Same as showPickView, but preselects the item at index option.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
//返回的分别是三个级别的选中位置
                if (callback != null) {
                    callback.onPicked(option1, option2, option3);
                }
            }
        }).setTitleText(title)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.saveColor))
                .setContentTextSize(20)
                .setCyclic(true, true, true)
                .setSelectOptions(option)
                .build();
        pvOptions.setPicker(data);
        return pvOptions;
    }


    /**
     * Receives the selected positions of the picker's up to three levels.
     */
    public interface PickerSelectCallback {
        void onPicked(int result, int result2, int result3);
    }

    /**
     * @param repeat 重复的模式转换为显示文字
     */
    protected String getRepeatStrByRepeat(String repeat) {
        // Reverses getRepeatStr: the four fixed patterns map to entries 0 to 3 of R.array.repeat.
        // Any other string is read digit by digit into week names. For example, "135" appends week
        // entries 1, 3 and 5, "7" appends week entry 0, and a digit 0 is skipped.
        try {
            List<String> repeatList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.repeat)));
            String[] array = getResources().getStringArray(R.array.week);
            List<String> weekList = new ArrayList<String>(Arrays.asList(array));
            if ("0000000".equals(repeat)) {
                return repeatList.get(0);
            } else if ("7123456".equals(repeat)) {
                return repeatList.get(1);
            } else if ("0123450".equals(repeat)) {
                return repeatList.get(2);
            } else if ("".equals(repeat)) {
                return repeatList.get(3);
            }

            StringBuilder builder = new StringBuilder();
            char[] stringArr = repeat.toCharArray();
            for (int i = 0; i < stringArr.length; i++) {
                Log.d("info", "stringArr[i]====" + String.valueOf(stringArr[i]));
                // A non-digit character throws NumberFormatException, and a null repeat fails at
                // toCharArray. Both are caught below and give an empty string.
                int j = Integer.parseInt(String.valueOf(stringArr[i]));
                if (j > 0) {
                    if (j == 7) {
                        builder.append(weekList.get(0));
                    } else {
                        builder.append(weekList.get(j));
                    }
                }
            }
            return builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    protected void uploadRCInfo(UploadRCInfoRequestBean requestBean) {
        // If remote control is not configured, the manager handles the redirect and no request is
        // sent.
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // requestBean is captured by the anonymous classes, so it must stay effectively
                // final. A retCode of "0" calls uploadRCInfoSuccess, any other code passes retMsg
                // to uploadRCInfoFailed, and parse or network failures pass an empty message.
                HttpHelper.postJsonTyped(ApiUrls.uploadRemoteInfoUrl,
                        requestBean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                            @Override
                            public void onSuccess(BaseResultBean o) {
                                // Exceptions from the hooks or from a null response are caught and
                                // only printed.
                                try {
                                    if ("0".equals(o.getRetCode())) {
                                        uploadRCInfoSuccess();
                                    } else {
                                        uploadRCInfoFailed(o.getRetMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onParseError(String ex) {
                                uploadRCInfoFailed("");
                            }

                            @Override
                            public void onFailure(String error) {
                                uploadRCInfoFailed("");
                            }
                        });
            }
        });
    }

    /**
     * Empty hook for subclasses, called after a retCode of "0".
     */
    protected void uploadRCInfoSuccess() {

    }

    /**
     * Empty hook; msg is the server's retMsg, or an empty string after a network or parse error.
     */
    protected void uploadRCInfoFailed(String msg) {
        
    }

    /**
     * 打开GPS
     */
    public interface ActivityResultCallback {
        void onGpsResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Implemented by callers of requestPermission. Success is reported once all requested
     * permissions are held, and failure comes with the list of denied ones.
     */
    public interface PermissionCallback {
        public void RequestPermissionSuccess();

        public void RequestPermissionFail(int requestCode, List<String> list);
    }
}
