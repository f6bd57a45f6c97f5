/*
 * Shows the current user's families as a list and keeps that list current. onCreate binds the
 * views, registers for EventBus and loads the list, and each later load replaces the adapter's
 * data. Tapping a family opens FamilyDetailsActivity with that item. The add icon opens a popup
 * that either starts AddFamilyActivity or launches a QR scanner with request code 108. The scan
 * result comes back through onActivityResult, is parsed as a numeric home id and sent as a join
 * request, and a successful request closes this screen; update events of type 700 or 701 trigger a
 * reload.
 */
package com.melteren.watermeter.family.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FamilyAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.JoinHomeRequestRequest;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭管理
 */
public class FamilyManagerActivity extends BaseActivity {

    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;

    /**
     * Latest list from the server. The item click handler reads this field when the tap happens,
     * so it indexes the same list the adapter was last given.
     */
    private List<SmartHomeList.SmartHome> familyList;
    /**
     * Built on first use by createPopup and reused for every later tap on the add icon.
     */
    private PopupWindow popupWindow;
    /**
     * Refreshed from MyApp on each load, so every request uses the current user id and token.
     */
    private UserInfo userInfo;
    private FamilyAdapter familyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_family_manager);

        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_familyManager, getString(R.string.home_manage));

        imgRight.setImageResource(R.mipmap.family_add);
        imgRight.setVisibility(View.VISIBLE);

        // Registered here and unregistered in onDestroy; in between, onMessageEvent can reload the
        // list while this screen exists.
        EventBus.getDefault().register(this);

        loadFamilyList();
    }

    @OnClick({R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRight:
                showPopup(view);
                break;
        }
    }

    /**
     * Posts the user id and token to the home-list endpoint. Only retCode "0" replaces familyList
     * and refreshes the view; any other code shows the server message and keeps the previous list.
     * Every callback hides the progress dialog, so a parse error or network failure ends quietly
     * with the old list still shown.
     */
    private void loadFamilyList() {
        showProgressDialog();

        QueryWaterMeter queryFamilyList = new QueryWaterMeter();
        userInfo = MyApp.getInstance().getUserInfo();
        queryFamilyList.setUserId(userInfo.getUserId());
        queryFamilyList.setToken(userInfo.getToken());
        HttpHelper.postJsonTyped(ApiUrls.getSmartHomeListAltUrl, queryFamilyList.toJsonString(), SmartHomeList.class, new ResultCallback<SmartHomeList>() {
            @Override
            public void onSuccess(SmartHomeList result) {
                hideProgressDialog();

                if ("0".equals(result.getRetCode())) {
                    familyList = result.getSmartHomeList();
                    showFamilyList();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String data) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * The first call creates the adapter, layout manager and click listener. Later calls, such as
     * reloads after an update event, only hand over the new data, so the RecyclerView setup is not
     * repeated.
     */
    private void showFamilyList() {
        if (familyAdapter == null) {
            familyAdapter = new FamilyAdapter(familyList);
            rvRoomList.setLayoutManager(new LinearLayoutManager(this));
            rvRoomList.setAdapter(familyAdapter);
            familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View v, int itemPosition) {
                    Intent familyDetailsIntent = new Intent(mContext, FamilyDetailsActivity.class);
                    // The tapped item is cast to Parcelable and passed as an extra under the key
                    // "object".
                    familyDetailsIntent.putExtra("object", (Parcelable) familyList.get(itemPosition));
                    startActivity(familyDetailsIntent);
                }
            });
        } else {
            familyAdapter.setNewData(familyList);
        }
    }

    /**
     * Delivered on the main thread, so loadFamilyList can show its dialog and touch views
     * directly. Types 700 and 701 both reload the list; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UpdateEvent event) {
        switch (event.getType()) {
            case 700:
            case 701:
                MeterLog.logInfo("家庭管理-- 家庭变更");
                loadFamilyList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates the popup once and wires its two entries. Create opens AddFamilyActivity, and join
     * starts the scanner with request code 108, which onActivityResult checks. Each entry
     * dismisses the popup, which runs the dismiss listener and restores full window alpha. Returns
     * true only when the popup was built on this call.
     */
    private boolean createPopup() {
        if (popupWindow == null) {
            View popupContentView = LayoutInflater.from(this).inflate(R.layout.add_family_pop_content, null, false);
            TextView tvCreate = (TextView) popupContentView.findViewById(R.id.tv_create);
            TextView tvJoin = (TextView) popupContentView.findViewById(R.id.tv_join);
            tvCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, AddFamilyActivity.class));
                    popupWindow.dismiss();
                }
            });
            tvJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent, 108);
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(popupContentView,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // The popup is focusable and outside-touchable and has a background drawable, so a
            // touch outside it or the back key closes it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.6 dim applied in showPopup, however the popup was closed.
                    PopupHelper.setWindowAlpha(FamilyManagerActivity.this, 1.0f);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 弹窗
     */
    private void showPopup(View view) {
        createPopup();

        if (popupWindow != null) {
            PopupHelper.setWindowAlpha(this, 0.6f);
            // Measuring with spec 0 (unspecified) gives the content its natural size. This is
            // needed because the popup has not been laid out yet, so its measured width would
            // otherwise not be known.
            popupWindow.getContentView().measure(0, 0);
            int popWidth = popupWindow.getContentView().getMeasuredWidth();
            int offset = ScreenUtils.dpToPx(this, 22);
            // Shifts the popup left so its right edge sits 22dp to the right of the anchor's left
            // edge. For example, a 300px wide popup at density 2 gives 44 - 300 = -256px.
            int xOffset = offset - popWidth;
            popupWindow.showAsDropDown(view, xOffset, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any other result that comes back without data, ends here.
        if (data == null)
            return;
        switch (requestCode) {
            case 108:
                Bundle bundle = data.getExtras();
                // The scanner's text is read from the "qr_scan_result" extra and passed on as it
                // is; joinFamily rejects empty or non-numeric values.
                String result = bundle.getString("qr_scan_result");
                joinFamily(result);
                break;
            default:
                break;
        }
    }


    /**
     * 加入家庭
     *
     * @param strScanResult 家庭id
     */
    private void joinFamily(String strScanResult) {
        // Needs the scan text to be a decimal home id. "12345" becomes 12345L and is sent, while
        // empty text or "abc" shows the failure toast and sends nothing. On retCode "0" the screen
        // closes; any other code shows the server message and leaves the screen open.
        long homeId;
        if (TextUtils.isEmpty(strScanResult)) {
            ToastUtil2.postShort(getString(R.string.join_home_request_failed));
        } else {
            try {
                homeId = Long.parseLong(strScanResult);
            } catch (Exception e) {
                ToastUtil2.postShort(getString(R.string.join_home_request_failed));
                return;
            }

            showProgressDialog(getString(R.string.join_home_requesting));

            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            JoinHomeRequestRequest requestRequest = new JoinHomeRequestRequest();
            requestRequest.setToken(userInfo.getToken());
            requestRequest.setUserId(userInfo.getUserId());
            requestRequest.setHomeId(homeId);
            HttpHelper.postJsonTyped(ApiUrls.joinHomeApplyUrl, requestRequest.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean result) {
                    hideProgressDialog();
                    if ("0".equals(result.getRetCode())) {
                        ToastUtil2.postShort(getString(R.string.join_home_request_successfully));
                        // Closes this screen after a successful join request; the list is not
                        // reloaded at this point.
                        finish();
                    } else {
                        ToastUtil2.postShort(result.getRetMsg());
                    }
                }

                @Override
                public void onParseError(String data) {
                    hideProgressDialog();
                    ToastUtil2.postShort(getString(R.string.join_home_request_failed));
                }

                @Override
                public void onFailure(String message) {
                    hideProgressDialog();
                    ToastUtil2.postShort(getString(R.string.join_home_request_failed));
                }
            });
        }
    }
}
