/*
 * Shows a set-top-box remote and sends each button press to the server as a key position. start
 * passes library, device, category and brand identifiers as extras; onCreate reads them back,
 * builds the round navigation menu and requests the key list for that library, which fills
 * keyValues. Every button resolves its action name through findKeyValue and, when a match exists,
 * posts that entry's keyPos with sendKey. Until the key list has loaded, or when loading failed,
 * lookups return null and presses do nothing.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.TYSendKeyCodeRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.RoundMenuView;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class TYSTBControlActivity extends BaseActivity {

    /**
     * Extra keys shared by start and onCreate; launching the activity without start leaves the
     * string IDs null and deviceId 0.
     */
    private static final String LIBRARY_ID_KEY = "library_id";
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String CATEGORY_ID_KEY = "catatory_id";
    private static final String BRAND_ID_KEY = "brand_id";

    /**
     * Set once in onCreate from the extras and sent with the key-list query and with every key
     * press.
     */
    private String libraryId,brandId,categoryId;
    private long deviceId;

    @BindView(R.id.menu_round)
    RoundMenuView roundMenuView;
    @BindView(R.id.iv_mute)
    CheckBox mMuteView;

    /**
     * Key definitions for the current library; starts empty and is replaced only by a non-empty
     * server list.
     */
    private List<KeyValueListBean> keyValues = new ArrayList<>();

    /**
     * deviceId goes in as a long extra and is read back with getLongExtra, which falls back to 0
     * when it is absent.
     */
    public static void start(Context context, String libraryId, long deviceId, String categoryId, String brandId) {
        Intent starter = new Intent(context, TYSTBControlActivity.class);
        starter.putExtra(LIBRARY_ID_KEY,libraryId);
        starter.putExtra(DEVICE_ID_KEY,deviceId);
        starter.putExtra(CATEGORY_ID_KEY,categoryId);
        starter.putExtra(BRAND_ID_KEY,brandId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stb_control);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.stb), false, 0);

        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        libraryId = getIntent().getStringExtra(LIBRARY_ID_KEY);
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY,0);
        categoryId = getIntent().getStringExtra(CATEGORY_ID_KEY);
        brandId = getIntent().getStringExtra(BRAND_ID_KEY);
        // The menu is wired before the key list arrives; its listeners read keyValues at click
        // time, so they pick up the list once it has loaded.
        initRoundMenu();
        loadKeyValues(libraryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each direction item gets the same colours and icon and differs only in the action name its
     * listener looks up.
     */
    private void initRoundMenu() {
        RoundMenuView.MenuItem menuItem = new RoundMenuView.MenuItem();
        menuItem.solidColor = getResources().getColor(R.color.white);
        menuItem.selectColor = getResources().getColor(R.color.white);
        menuItem.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValueListBean = findKeyValue("navigate_down");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
            }
        };
        menuItem.onClickListener = clickListener;
        // Items are added in the order down, left, up, right; each listener travels with its item,
        // so reordering these blocks moves the actions along with the items.
        roundMenuView.addRoundMenu(menuItem);

        menuItem = new RoundMenuView.MenuItem();
        menuItem.solidColor = getResources().getColor(R.color.white);
        menuItem.selectColor = getResources().getColor(R.color.white);
        menuItem.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValueListBean = findKeyValue("navigate_left");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
            }
        };
        menuItem.onClickListener = clickListener;
        roundMenuView.addRoundMenu(menuItem);

        menuItem = new RoundMenuView.MenuItem();
        menuItem.solidColor = getResources().getColor(R.color.white);
        menuItem.selectColor = getResources().getColor(R.color.white);
        menuItem.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValueListBean = findKeyValue("navigate_up");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
            }
        };
        menuItem.onClickListener = clickListener;
        roundMenuView.addRoundMenu(menuItem);

        menuItem = new RoundMenuView.MenuItem();
        menuItem.solidColor = getResources().getColor(R.color.white);
        menuItem.selectColor = getResources().getColor(R.color.white);
        menuItem.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValueListBean = findKeyValue("navigate_right");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
            }
        };
        menuItem.onClickListener = clickListener;
        roundMenuView.addRoundMenu(menuItem);
        // The centre button uses the remote-control colour and sends the "ok" action.
        roundMenuView.setCoreMenu(
                getResources().getColor(R.color.color_remote_control),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                1,
                0.43,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyValueListBean keyValueListBean = findKeyValue("ok");
                        if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                    }
                }
        );

        // Fires on both checking and unchecking, so every toggle sends the same "mute" key; the
        // checked state itself is not sent.
        mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KeyValueListBean keyValueListBean = findKeyValue("mute");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
            }
        });
    }

    /**
     * All eight buttons share this handler and are told apart by view ID; the local declared under
     * the first case is reused by the later ones because a switch body is one scope.
     */
    @OnClick({R.id.ll_power, R.id.ll_back, R.id.ll_back_watch, R.id.iv_add, R.id.iv_minus, R.id.iv_add_channel, R.id.iv_minus_channel, R.id.ll_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_power:
                KeyValueListBean keyValueListBean = findKeyValue("power");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                break;
            case R.id.ll_menu:
                keyValueListBean = findKeyValue("menu");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                break;
            case R.id.ll_back:
                keyValueListBean = findKeyValue("back");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                break;
            case R.id.ll_back_watch:
                // "look back" contains a space and must match the server's key code exactly.
                keyValueListBean = findKeyValue("look back");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                break;
            case R.id.iv_add:
                keyValueListBean = findKeyValue("volume_up");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                break;
            case R.id.iv_minus:
                keyValueListBean = findKeyValue("volume_down");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                break;
            case R.id.iv_add_channel:
                keyValueListBean = findKeyValue("channel_up");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                break;
            case R.id.iv_minus_channel:
                keyValueListBean = findKeyValue("channel_down");
                if(keyValueListBean != null) sendKey(keyValueListBean.getKeyPos());
                break;
        }
    }

    /**
     * Queries the key list with the user's token and ID plus the four identifiers; retCode "0"
     * with a non-empty list replaces keyValues, while an empty or null list, an error code or a
     * failed request only shows a toast and leaves the previous contents in place.
     */
    private void loadKeyValues(String libraryId) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setLibraryId(libraryId);
        requestBean.setDeviceId(deviceId);
        requestBean.setCategoryId(categoryId);
        requestBean.setBrandId(brandId);

        HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl, requestBean.toJsonString(), QueryKeyValueListResultBean.class, new ResultCallback<QueryKeyValueListResultBean>() {
            @Override
            public void onSuccess(QueryKeyValueListResultBean responseBaseBean) {
                if ("0".equals(responseBaseBean.getRetCode())) {
                    List<KeyValueListBean> list = responseBaseBean.getKeyValueList();
                    if(list != null && list.size() > 0) {
                        // Clearing before adding keeps a repeated load from duplicating entries.
                        keyValues.clear();
                        keyValues.addAll(list);
                    } else ToastUtil2.postShort(getString(R.string.datas_get_failed));
                } else {
                    ToastUtil2.postShort(responseBaseBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }

            @Override
            public void onFailure(String message) {
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }
        });
    }

    /**
     * Linear, case-sensitive search on keyCode; with duplicates the first entry in server order
     * wins, and null comes back when nothing matches or the list is empty. Example:
     * findKeyValue("ok") over entries [power, ok] returns the second entry.
     */
    private KeyValueListBean findKeyValue(String keyCode) {
        for(KeyValueListBean bean : keyValues) {
            if(keyCode.equals(bean.getKeyCode())) return bean;
        }
        return null;
    }

    /**
     * Shows a progress dialog before posting and hides it in every callback, so success, a server
     * error code and a failed request all close the dialog.
     */
    private void sendKey(String key) {
        showProgressDialog(getString(R.string.data_sending));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        TYSendKeyCodeRequestBean requestBean = new TYSendKeyCodeRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setBrandId(brandId);
        requestBean.setCategoryId(categoryId);
        requestBean.setDeviceId(deviceId);
        // The key sent is the entry's keyPos, not the action name used for the lookup.
        requestBean.setKey(key);
        requestBean.setLibraryId(libraryId);

        HttpHelper.postJsonTyped(ApiUrls.sendKeyCodeUrl, requestBean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean responseBaseBean) {
                hideProgressDialog();
                if ("0".equals(responseBaseBean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.data_send_success));
                } else {
                    ToastUtil2.postShort(responseBaseBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.data_send_failed));
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.data_send_failed));
            }
        });
    }
}
