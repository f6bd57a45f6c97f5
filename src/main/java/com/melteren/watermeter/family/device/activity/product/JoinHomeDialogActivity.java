/*
 * Shows a modal agree/reject prompt for a request, delivered by push, from another user to join a
 * home, and sends the user's choice to the server. start puts the push bean into an intent extra.
 * onCreate reads it back, builds a cache key and opens a dialog that cannot be cancelled; its
 * buttons call agreeJoin or rejectJoin, and dismissing it finishes the activity. Both requests
 * show a shared loading dialog and post JSON through HttpHelper. When the return code is "0", they
 * remove the key from a map of requests cached in preferences.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.JoinHomeAgreeRequestRequest;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.ProgressDialog;
import com.melteren.watermeter.family.device.activity.product.bean.JoinHomePushBean;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Map;

/**
 * 加入家庭弹窗
 *
 */
public class JoinHomeDialogActivity extends AppCompatActivity {

    /**
     * Extra name under which start stores the JoinHomePushBean and onCreate reads it back.
     */
    private static final String EXTRA_CONTENT = "content";

    /**
     * Created on demand by showLoading and set back to null by hideLoading, so each show that
     * follows a hide builds a new dialog with the current text.
     */
    private ProgressDialog loadingDialog;

    public static void start(Context context, JoinHomePushBean content) {
        Intent starter = new Intent(context, JoinHomeDialogActivity.class);
        starter.putExtra(EXTRA_CONTENT, content);
        // Android requires this flag when the caller's context is not an Activity, for example an
        // application or service context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取推送数据
        final JoinHomePushBean joinHomePushBean = (JoinHomePushBean) getIntent().getSerializableExtra(EXTRA_CONTENT);
        // Without the push data there is nothing to show, so the activity closes at once.
        if (joinHomePushBean == null) {
            finish();
            return;
        }

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // Built from the current user id (0 when no user info exists), the home id and the
        // applicant id. removeCachedRequest deletes only an entry stored under exactly this key.
        final String requestKey = String.valueOf((userInfo != null ? userInfo.getUserId() : 0) + joinHomePushBean.getHomeId() + joinHomePushBean.getApplyUserId());

        new MaterialDialog.Builder(this)
                .content(joinHomePushBean.getApplyUserName() + getString(R.string.join_home_request))
                .negativeText(R.string.common_reject)
                .positiveText(R.string.common_agree)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface p_Dialog) {
                        // Any dismissal finishes the activity while a request may still be
                        // running. For that reason showLoading checks isFinishing, and onDestroy
                        // hides the loading dialog.
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog p_Dialog, @NonNull DialogAction p_Get) {
                        rejectJoin(requestKey, joinHomePushBean);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog p_Dialog, @NonNull DialogAction p_Get) {
                        agreeJoin(requestKey, joinHomePushBean);
                    }
                })
                .show();
    }

    // 同意加入
    private void agreeJoin(final String requestKey, final JoinHomePushBean content) {
        // Sends the token, user id, home id and applicant id to joinHomeUrl.
        showLoading(getString(R.string.common_handle_ing));

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        JoinHomeAgreeRequestRequest joinHomeAgreeRequestRequest = new JoinHomeAgreeRequestRequest();
        joinHomeAgreeRequestRequest.setToken(userInfo.getToken());
        joinHomeAgreeRequestRequest.setUserId(userInfo.getUserId());
        joinHomeAgreeRequestRequest.setHomeId(content.getHomeId());
        joinHomeAgreeRequestRequest.setApplyUserId(content.getApplyUserId());
        HttpHelper.postJsonTyped(ApiUrls.joinHomeUrl,
                joinHomeAgreeRequestRequest.toJsonString(),
                BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean result) {
                        hideLoading();
                        // Only a return code of "0" counts as success. Calling equals on the
                        // literal avoids a NullPointerException when the code is null.
                        if ("0".equals(result.getRetCode())) {
                            ToastUtil2.postShort(getString(R.string.common_handle_successfully));
                            // The cached entry is removed only after success, so a rejected,
                            // failed or unparseable response leaves it in place.
                            removeCachedRequest(requestKey);
                        } else {
                            // The server's message is shown as it was returned.
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String response) {
                        hideLoading();
                        // Parse errors and network failures show the same generic failure toast.
                        ToastUtil2.postShort(getString(R.string.common_handle_faild));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        ToastUtil2.postShort(getString(R.string.common_handle_faild));
                    }
                });
    }

    // 拒绝加入请求
    private void rejectJoin(final String requestKey, final JoinHomePushBean content) {
        // Follows the same flow as agreeJoin, but posts to refuseJoinHomeUrl.
        showLoading(getString(R.string.common_handle_ing));

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        JoinHomeAgreeRequestRequest joinHomeAgreeRequestRequest = new JoinHomeAgreeRequestRequest();
        joinHomeAgreeRequestRequest.setToken(userInfo.getToken());
        joinHomeAgreeRequestRequest.setUserId(userInfo.getUserId());
        // This request carries the applicant id but does not set a home id.
        joinHomeAgreeRequestRequest.setApplyUserId(content.getApplyUserId());
        HttpHelper.postJsonTyped(ApiUrls.refuseJoinHomeUrl,
                joinHomeAgreeRequestRequest.toJsonString(),
                BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean result) {
                        hideLoading();
                        if ("0".equals(result.getRetCode())) {
                            ToastUtil2.postShort(getString(R.string.common_handle_successfully));
                            removeCachedRequest(requestKey);
                        } else {
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String response) {
                        hideLoading();
                        ToastUtil2.postShort(getString(R.string.common_handle_faild));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        ToastUtil2.postShort(getString(R.string.common_handle_faild));
                    }
                });
    }

    // 移除本地已请求的信息
    private void removeCachedRequest(final String requestKey) {
        // The cache is a raw Map kept in preferences under "map_key_join_home".
        final Map joinHomePushMapCached = PreferenceUtils.getMap(this, "map_key_join_home");
        // If nothing is cached, there is nothing to remove.
        if (joinHomePushMapCached == null) {
            return;
        }
        // The map is saved back only when the key was present, which avoids a write that changes
        // nothing.
        if (joinHomePushMapCached.containsKey(requestKey)) {
            joinHomePushMapCached.remove(requestKey);
            PreferenceUtils.saveMap(this, "map_key_join_home", joinHomePushMapCached);
        }
    }

    /**
     * 显示加载框
     */
    protected void showLoading(String content) {
        try {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.createDialog(this);
                // The text is set only when the dialog is created, so a second call before
                // hideLoading keeps the earlier text.
                loadingDialog.setInfoText(content);
            }

            // A finishing activity gets no dialog, and a dialog already showing is not shown
            // again.
            if (!isFinishing() && !loadingDialog.isShowing())
                loadingDialog.show();
        } catch (Exception e) {
            // Any exception from creating or showing the dialog is printed and ignored, so the
            // request continues.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window.
        hideLoading();
        super.onDestroy();
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // Setting the field to null makes the next showLoading build a new dialog.
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
