/*
 * Collects the data for a new home and creates it on the server. The user taps the portrait to
 * pick an image, which is shown at once and uploaded straight away so its returned URL can go into
 * the later request. Tapping the location opens the province/city picker once the inherited parse
 * has finished, and the name is typed in. Complete checks the name, then the location, and only
 * then posts a CreateFamily JSON body; retCode "0" toasts success, posts UpdateEvent(700) on the
 * default EventBus and closes the screen.
 */
package com.melteren.watermeter.family.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseProvinceCityActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CreateFamily;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddFamilyActivity extends BaseProvinceCityActivity {

    @BindView(R.id.imgFamilyPortrait)
    CircleImageView imgFamilyPortrait;
    @BindView(R.id.etFamilyName)
    EditText etFamilyName;
    @BindView(R.id.tvFamilyLocation)
    TextView tvFamilyLocation;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    /**
     * These start as empty strings rather than null, so the TextUtils.isEmpty check on Complete
     * rejects a home whose location was never picked; onCitySelected is their only writer.
     */
    private String province = "";
    private String city = "";
    /**
     * Stays null until an upload returns retCode "0". createFamily sends whatever value it holds
     * at that moment, so a tap on Complete before the upload answers goes out without the new logo
     * URL.
     */
    private String uploadedLogoUrl;
    private UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_familyManager, getString(R.string.create_home));
        userInfo = MyApp.getInstance().getUserInfo();
        // Sends MSG_PARSE_START to the inherited parseHandler; until isParsed turns true, a
        // location tap shows the data_parsing toast instead of the picker.
        parseHandler.sendEmptyMessage(MSG_PARSE_START);
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
        // The picked bitmap is shown before the upload below has any result.
        ImageLoader.loadBitmap(mContext, bitmap, imgFamilyPortrait);

        // The upload reads head_icon.jpg from the app's files directory, not the Bitmap argument,
        // so that file must already hold the picked image when this runs.
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> param = new HashMap<>();
        param.put("version", "1.0.0");
        param.put("token", userInfo.getToken());
        param.put("userId", userInfo.getUserId());
        param.put("language", MyApp.getInstance().getLanguageCode());

        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, param, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl data) {
                // Only retCode "0" records the URL; other codes, network failures and parse errors
                // leave uploadedLogoUrl as it was, with no message to the user.
                if ("0".equals(data.getRetCode())) {
                    uploadedLogoUrl = data.getUploadFileURL();
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onParseError(String msg) {
            }
        });
    }

    @OnClick({R.id.imgFamilyPortrait, R.id.tvFamilyLocation, R.id.btnComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFamilyPortrait:
                showPicSelectPop(llRoot);
                break;
            case R.id.tvFamilyLocation:
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Closes the keyboard opened by the name field before the picker is shown.
                inputMethodManager.hideSoftInputFromWindow(etFamilyName.getWindowToken(), 0);
                if (isParsed) {
                    showCityPicker();
                } else {
                    ToastUtil2.postShort(getString(R.string.data_parsing));
                }
                break;
            case R.id.btnComplete:
                String homeName = etFamilyName.getText().toString();
                // The checks run name first, then location, so only the first missing item is
                // reported; a name of only spaces passes, because isEmpty tests length alone.
                if (TextUtils.isEmpty(homeName)) {
                    ToastUtil2.postShort(getString(R.string.input_home_name));
                } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    ToastUtil2.postShort(getString(R.string.input_home_location));
                } else {
                    createFamily(homeName);
                }
                break;
        }
    }

    @Override
    public void onCitySelected(String province, String city) {
        this.province = province;
        this.city = city;
        // Shows the choice as "province - city", for example "A - B".
        tvFamilyLocation.setText(province + " - " + city);
    }

    private void createFamily(String homeName) {
        CreateFamily createFamily = new CreateFamily();
        createFamily.setUserId(userInfo.getUserId());
        createFamily.setToken(userInfo.getToken());
        createFamily.setHomeLogoURL(uploadedLogoUrl);
        createFamily.setHomeName(homeName);
        createFamily.setHomeProvince(province);
        createFamily.setHomeCity(city);
        createFamily.setHomeStyle(userInfo.getHomeStyle());

        HttpHelper.postJsonTyped(ApiUrls.createSmartHomeUrl, createFamily.toJsonString(), BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean data) {
                        // On retCode "0" the UpdateEvent(700) is posted before finish() closes the
                        // form; any other retCode toasts the server's retMsg and leaves the form
                        // open. Transport failures toast their message, and parse errors are
                        // ignored.
                        if ("0".equals(data.getRetCode())) {
                            ToastUtil2.postShort(getString(R.string.add_home_successfully));
                            EventBus.getDefault().post(new UpdateEvent(700));
                            finish();
                        } else {
                            ToastUtil2.postShort(data.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.postShort(msg);
                    }

                    @Override
                    public void onParseError(String msg) {
                    }
                });
    }
}
