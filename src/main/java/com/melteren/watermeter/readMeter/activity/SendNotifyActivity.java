/*
 * Lets a manager write a notification and push it to chosen areas. initData loads the areas the
 * operator manages, and on a non-empty reply initAdapter lists them, with item and checkbox clicks
 * adding or removing each area's id in selectedAreaIds. The title-bar send action requires
 * non-blank text and at least one selected area. It then posts a RequestPushMessage with push type
 * 2 and the selected ids, and closes the screen when retCode is "0".
 */
package com.melteren.watermeter.readMeter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MessageAreaAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorManageAreaList;
import com.melteren.watermeter.bean.PushMessageResult;
import com.melteren.watermeter.bean.QueryOperatorArea;
import com.melteren.watermeter.bean.RequestPushMessage;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class SendNotifyActivity extends BaseActivity {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvSend)
    RecyclerView rvSend;

    private int selectedPosition = -1;
    private UserInfo userInfo;
    private QueryOperatorArea operatorAreaQuery;
    private QueryOperatorArea.ReParamBean reParam;
    /**
     * Holds the areas from the last successful reply. Click positions from the adapter are used
     * directly as indexes into this list.
     */
    private List<OperatorManageAreaList.ReResultBean> areaList;
    private MessageAreaAdapter areaAdapter;
    /**
     * Holds the area ids ticked for the push, in click order. It starts empty in initData and is
     * sent as the push object.
     */
    private List<Integer> selectedAreaIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notiy);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_sendNotify, getString(R.string.sendNotify));
        setTitleRightText(getString(R.string.send));
        initData();
    }

    private void initData() {
        selectedAreaIds = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        operatorAreaQuery = new QueryOperatorArea();
        operatorAreaQuery.setToken(userInfo.getToken());
        operatorAreaQuery.setUserId(userInfo.getUserId());
        reParam = new QueryOperatorArea.ReParamBean();
        requestAreaList();
    }

    /**
     * Shows a progress dialog and hides it in every callback. A retCode other than "0" hides it
     * without a message, and a null or empty list shows a toast and leaves the list without an
     * adapter.
     */
    private void requestAreaList() {
        showProgressDialog(getString(R.string.NotificationSending));
        HttpHelper.postJsonTyped(ApiUrls.getOperatorAreaUrl, operatorAreaQuery.toJsonString(), OperatorManageAreaList.class, new ResultCallback<OperatorManageAreaList>() {
            @Override
            public void onSuccess(OperatorManageAreaList response) {
                hideProgressDialog();
                if ("0".equals(response.getRetCode())) {
                    areaList = response.getReResult();
                    if (areaList == null || areaList.size() == 0) {
                        ToastUtil2.postShort(getString(R.string.areasWithoutManagement));
                    } else {
                        initAdapter();
                    }
                }
            }

            @Override
            public void onParseError(String json) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.netWorkError));
            }
        });

    }

    private void initAdapter() {
        areaAdapter = new MessageAreaAdapter(areaList);
        rvSend.setLayoutManager(new LinearLayoutManager(this));
        rvSend.setAdapter(areaAdapter);

        areaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // The clicked child view is cast to CheckBox. A CheckBox click has already toggled it,
            // so the handler reads the new state and copies it into selectedAreaIds: checked adds
            // the area id, unchecked removes it.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //选中的position实际是adapter.getData()的position，并不是所有RecylcerView的子控件的position
                CheckBox checkBox = (CheckBox) view;
                if (checkBox != null && checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    selectedAreaIds.add(areaList.get(position).getAreaId());
                    MeterLog.logInfo("选择了第" + position);
                } else {
                    checkBox.setChecked(false);
                    // Casting to Object selects remove(Object), so the id is removed by value and
                    // never used as an index.
                    selectedAreaIds.remove((Object) areaList.get(position).getAreaId());
                }
            }
        });

        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // A row click finds the checkbox in the row and flips it by hand. setChecked fires no
            // click, so this is the only place the id list changes for a row click.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = view.findViewById(R.id.cb);
                if (checkBox != null && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    selectedAreaIds.remove((Object) areaList.get(position).getAreaId());
                } else {
                    checkBox.setChecked(true);
                    selectedAreaIds.add(areaList.get(position).getAreaId());
                    MeterLog.logInfo("选择了第" + position);
                }
            }
        });
    }


    @OnClick(R.id.tvRight)
    public void onClick(View v) {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil2.postShort(getString(R.string.inputYourSendContent));
        } else if (selectedAreaIds.size() == 0) {
            ToastUtil2.postShort(getString(R.string.selectMessageReceiverObj));
        } else {
            RequestPushMessage requestPushMessage = new RequestPushMessage();
            requestPushMessage.setUserId(userInfo.getUserId());
            requestPushMessage.setToken(userInfo.getToken());
            RequestPushMessage.ReParam reParam = new RequestPushMessage.ReParam();
            // The text is sent as typed; trim is used only for the emptiness check.
            reParam.setPushMessage(content);
            reParam.setPushType(2);
            reParam.setPushObject(selectedAreaIds);
            requestPushMessage.setReParam(reParam);
            showProgressDialog();
            HttpHelper.postJsonTyped(ApiUrls.pushMessageUrl, requestPushMessage.toJsonString(), PushMessageResult.class, new ResultCallback<PushMessageResult>() {
                @Override
                public void onSuccess(PushMessageResult response) {
                    hideProgressDialog();
                    if ("0".equals(response.getRetCode())) {
                        ToastUtil2.postShort(getString(R.string.messagePushSuccess));
                        // The screen closes only on retCode "0". Other codes show the server's
                        // retMsg and keep the form so it can be sent again.
                        SendNotifyActivity.this.finish();
                    } else {
                        ToastUtil2.postShort(response.getRetMsg());
                    }
                }

                @Override
                public void onParseError(String json) {
                    hideProgressDialog();
                }

                @Override
                public void onFailure(String error) {
                    hideProgressDialog();
                    ToastUtil2.postShort(getString(R.string.netWorkError));
                }
            });
        }
    }
}
