/*
 * Shows one existing home, passed in the launching Intent under "object", and lets the user rename
 * it, change its location or logo, pick a wallpaper, view its QR code or delete it. Each edit
 * writes into the smartHome object and then calls buildCityList, which posts the whole object to
 * the update endpoint. The saved* fields hold the last state the server accepted, so a network
 * failure can restore both the object and the views. infoChanged records that a change or delete
 * was attempted, and onDestroy turns it into an UpdateEvent on the default EventBus.
 */
package com.melteren.watermeter.family.activity;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FamilyWallpaperAdapter;
import com.melteren.watermeter.base.BaseProvinceCityActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.AppConstants;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyDetailsActivity extends BaseProvinceCityActivity {

    @BindView(R.id.imgFamilyPortrait)
    CircleImageView imgFamilyPortrait;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.tvFamilyLocation)
    TextView tvFamilyLocation;
    @BindView(R.id.tvDeleteFamily)
    TextView tvDeleteFamily;
    @BindView(R.id.rvWallpaper)
    RecyclerView rvWallpaper;
    @BindView(R.id.iv_qrcode)
    ImageView mQrcodeView;

    private List<Integer> wallpaperIds;
    private FamilyWallpaperAdapter wallpaperAdapter;
    private SmartHomeList.SmartHome smartHome;
    private UserInfo userInfo;
    /**
     * Latest URL returned by a logo upload; it is also copied into smartHome, which is what the
     * update request sends.
     */
    private String logoUrl;
    /**
     * Set as soon as an update is sent or a delete succeeds, even if the update later fails, and
     * read only in onDestroy.
     */
    private boolean infoChanged;
    /**
     * savedName through savedLocationText form the snapshot taken by keepSavedHome, which the
     * update's onFailure uses to roll back.
     */
    private String savedName;
    private String savedProvince;
    private String savedCity;
    private String savedLogoUrl;
    private CharSequence savedLocationText;
    /**
     * Cached QR image; it stays null until createQrCode or showQrCode encodes one successfully.
     */
    private Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detials);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_familyManager, getString(R.string.home_detail), R.color.grayF0, R.color.grayF0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true).init();
        // smartHome must be present in the Intent, because setupViews and every later edit
        // dereference it without a null check.
        smartHome = getIntent().getParcelableExtra("object");
        userInfo = MyApp.getInstance().getUserInfo();
        setupViews();
    }

    private void setupViews() {
        parseHandler.sendEmptyMessage(MSG_PARSE_START);
        ImageLoader.loadImageWithPlaceholder(mContext, smartHome.getHomeLogoURL(), R.mipmap.my_normall_photo_small, imgFamilyPortrait);
        tvFamilyName.setText(smartHome.getHomeName());
        String province = smartHome.getHomeProvince();
        String city = smartHome.getHomeCity();
        // Builds the location text from whichever parts exist: both give "A - B", only a province
        // gives "A", only a city gives "B", and with neither the text view keeps its layout text.
        if (!TextUtils.isEmpty(province)) {
            if (!TextUtils.isEmpty(city)) {
                tvFamilyLocation.setText(province + " - " + city);
            } else {
                tvFamilyLocation.setText(province);
            }
        } else if (!TextUtils.isEmpty(city)) {
            tvFamilyLocation.setText(city);
        }

        // 获取壁纸资源
        TypedArray drawables = getResources().obtainTypedArray(R.array.wallpapers);
        int length = drawables.length();
        wallpaperIds = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // An entry that is not a resource yields 0, which is still added so that list
            // positions match array indexes.
            int id = drawables.getResourceId(i, 0);
            wallpaperIds.add(id);
        }
        // The TypedArray must be recycled once the ids are copied out.
        drawables.recycle();
        // The stored wallpaper resource id, or 0 if none was saved, is passed to the adapter
        // alongside the ids.
        int resId = PreferenceUtils.getIntOrDefault(mContext, AppConstants.WALLPAPER_RES_ID_KEY, 0);

        rvWallpaper.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        wallpaperAdapter = new FamilyWallpaperAdapter(wallpaperIds, resId);
        rvWallpaper.setAdapter(wallpaperAdapter);
        wallpaperAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tap only changes the adapter's selection; no request is sent.
                wallpaperAdapter.selectPosition(i);
            }
        });
        createQrCode();
        // The snapshot is taken last, after the location text has been set above, so
        // savedLocationText matches what the user sees before any edit.
        keepSavedHome();
    }

    @OnClick({R.id.tvFamilyName, R.id.tvFamilyLocation, R.id.imgFamilyPortrait, R.id.tvDeleteFamily, R.id.ll_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFamilyPortrait:
                showPicSelectPop(tvFamilyName);
                break;
            case R.id.tvFamilyLocation:
                if (isParsed) {
                    showCityPicker();
                } else {
                    ToastUtil2.postShort(getString(R.string.data_parsing));
                }
                break;
            case R.id.tvFamilyName:
                showRenameDialog();
                break;
            case R.id.ll_qrcode:
                showQrCode();
                break;
            case R.id.tvDeleteFamily:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        final InputDialog inputDialog = new InputDialog(mContext);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.delete_home_title));
        inputDialog.setMessage(getString(R.string.delete_home_message));
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
        inputDialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View v) {
                deleteFamily();
            }
        });
    }

    private void deleteFamily() {
        QueryRoomList queryRoomList = new QueryRoomList();
        queryRoomList.setUserId(userInfo.getUserId());
        queryRoomList.setToken(userInfo.getToken());
        // Copied into a final local so the callback can compare it with the user's current home.
        final int homeId = smartHome.getHomeId();
        queryRoomList.setHomeId(homeId);

        HttpHelper.postJsonTyped(ApiUrls.deleteSmartHomeUrl, queryRoomList.toJsonString(), BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean data) {
                        if ("0".equals(data.getRetCode())) {
                            infoChanged = true;
                            // Deleting the user's current home sets that home id to -1, which
                            // makes onDestroy post UpdateEvent(701) instead of 700.
                            if (homeId == userInfo.getHomeId()) {
                                userInfo.setHomeId( -1);
                            }
                            ToastUtil2.postShort(getString(R.string.deleteSuccess));
                            // finish() leads to onDestroy, where the infoChanged flag set above
                            // triggers the event.
                            finish();
                        } else {
                            ToastUtil2.postShort(data.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A network failure shows a fixed message, not the one passed in; a
                        // non-zero retCode shows the server's retMsg instead.
                        ToastUtil2.postShort(getString(R.string.delete_failed_wait));
                    }

                    @Override
                    public void onParseError(String msg) {
                    }
                });
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
        // The base handling runs first; then the bitmap is shown at once and head_icon.jpg from
        // the files directory is uploaded.
        super.onImageSelected(bitmap);
        ImageLoader.loadBitmap(mContext, bitmap, imgFamilyPortrait);

        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> param = new HashMap<>();
        param.put("version", "1.0.0");
        param.put("token", userInfo.getToken());
        param.put("userId", userInfo.getUserId());
        param.put("language", MyApp.getInstance().getLanguageCode());

        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, param, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl data) {
                // A successful upload does not finish the change by itself. The new URL is written
                // into smartHome, and buildCityList then saves it to the home; the update's own
                // failure path restores savedLogoUrl.
                if ("0".equals(data.getRetCode())) {
                    logoUrl = data.getUploadFileURL();
                    smartHome.setHomeLogoURL(logoUrl);
                    buildCityList();
                }
            }

            @Override
            public void onFailure(String msg) {
                // smartHome still holds the old logo URL at this point, so reloading it reverts
                // the preview shown above.
                ImageLoader.loadImageWithPlaceholder(mContext, smartHome.getHomeLogoURL(), R.mipmap.my_normall_photo_small, imgFamilyPortrait);
                ToastUtil2.postShort(msg);
            }

            @Override
            public void onParseError(String msg) {
            }
        });
    }

    private void showRenameDialog() {
        final InputDialog inputDialog = new InputDialog(mContext, false);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.set_home_name_title));
        inputDialog.hideMessage();
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        inputDialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View v, String text) {
                // An empty name keeps the dialog open with a hint toast; a name of only spaces is
                // accepted.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil2.postShort(getString(R.string.input_home_name));
                } else {
                    //隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The name view is not changed here. It is updated only when the server
                    // accepts the rename, so a failure needs no text rollback.
                    smartHome.setHomeName(text);
                    buildCityList();
                    inputDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCitySelected(String province, String city) {
        // The location text changes before the request; if the request fails, onFailure puts
        // savedLocationText back.
        tvFamilyLocation.setText(province + " - " + city);
        smartHome.setHomeProvince(province);
        smartHome.setHomeCity(city);
        buildCityList();
    }

    /**
     * Sends the whole smartHome to the update endpoint, with the user's id, token and home style
     * refreshed from MyApp; the local userInfo shadows the field. Every edit path ends here, so
     * one request carries the name, location and logo together.
     */
    public void buildCityList() {
        infoChanged = true;
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        smartHome.setUserId(userInfo.getUserId());
        smartHome.setToken(userInfo.getToken());
        smartHome.setHomeStyle(userInfo.getHomeStyle());
        HttpHelper.postJsonTyped(ApiUrls.updateSmartHomeUrl, smartHome.toJsonString(), BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean data) {
                        // Only retCode "0" takes a new snapshot. Any other code toasts retMsg and
                        // keeps the edited values in smartHome and in the views, since the
                        // rollback below runs only on transport failure.
                        if ("0".equals(data.getRetCode())) {
                            ToastUtil2.postShort(getString(R.string.modify_successfully));
                            tvFamilyName.setText(smartHome.getHomeName());
                            infoChanged = true;
                            keepSavedHome();
                        } else {
                            ToastUtil2.postShort(data.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Restores every edited field from the last snapshot, so a failed rename,
                        // move or logo change returns to the server's last accepted state.
                        smartHome.setHomeName(savedName);
                        smartHome.setHomeProvince(savedProvince);
                        smartHome.setHomeCity(savedCity);
                        smartHome.setHomeLogoURL(savedLogoUrl);
                        tvFamilyLocation.setText(savedLocationText);
                        ImageLoader.loadImageWithPlaceholder(mContext, savedLogoUrl, R.mipmap.my_normall_photo_small, imgFamilyPortrait);
                        ToastUtil2.postShort(msg);
                    }

                    @Override
                    public void onParseError(String msg) {
                    }
                });
    }

    private void keepSavedHome() {
        savedName = smartHome.getHomeName();
        savedProvince = smartHome.getHomeProvince();
        savedCity = smartHome.getHomeCity();
        savedLogoUrl = smartHome.getHomeLogoURL();
        savedLocationText = tvFamilyLocation.getText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 701 is posted when the user's home id is -1, as after deleting the current home, and 700
        // otherwise; with infoChanged false nothing is posted.
        if (infoChanged) {
            if (userInfo.getHomeId() == - 1) {
                EventBus.getDefault().post(new UpdateEvent(701));
            } else {
                EventBus.getDefault().post(new UpdateEvent(700));
            }
        }
    }

    /**
     * 生成二维码
     */
    private void createQrCode() {
        // Only positive home ids are encoded. The payload is the id's decimal text, so 42 becomes
        // "42", drawn at 200dp converted to pixels.
        if (smartHome.getHomeId() > 0) {
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(String.valueOf(smartHome.getHomeId()), ScreenUtils.dpToPx(this, 200));
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.item_qrcode, null);
                ImageView imgVcodeview = (ImageView) view.findViewById(R.id.iv_qrcode);
                if (qrCodeBitmap != null) {
                    // The code is shown in the inline iv_qrcode view. On WriterException,
                    // qrCodeBitmap stays null and showQrCode tries again.
                    mQrcodeView.setImageBitmap(qrCodeBitmap);
                }

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 显示二维码
     */

    private void showQrCode() {
        // Encodes on demand when no cached bitmap exists, including ids of 0 or below that
        // createQrCode skipped.
        if (qrCodeBitmap == null) {
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(String.valueOf(smartHome.getHomeId()), ScreenUtils.dpToPx(this, 200));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        if (qrCodeBitmap != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.item_qrcode, null);
            ImageView imgVcodeview = (ImageView) view.findViewById(R.id.iv_qrcode);
            imgVcodeview.setImageBitmap(qrCodeBitmap);
            // A fresh item_qrcode view carries the bitmap into a MaterialDialog; false asks the
            // library not to wrap it in a scroll view.
            new MaterialDialog.Builder(mContext)
                    .customView(view, false)
                    .show();
        }
    }
}
