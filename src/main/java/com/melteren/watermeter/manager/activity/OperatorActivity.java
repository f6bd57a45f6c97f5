/*
 * Shows a meter reader the operations the server grants them and opens the matching screen on tap.
 * onCreate binds the view and sets the title, then posts the logged-in user's id and token to
 * request the permission list. Every reply closes the progress dialog. A "0" code with a non-empty
 * list fills a four-column grid; a non-"0" code, an empty list or a network failure shows a toast,
 * and a parse error shows nothing. The list is kept in authResults, which both the grid adapter
 * and the click handler read by position.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorAuthAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorAuthResult;
import com.melteren.watermeter.bean.QueryOperatorAuth;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

/**
 * 功能：手机端：抄表员入口
 */
public class OperatorActivity extends BaseActivity {

    @BindView(R.id.rvOperator)
    RecyclerView rvOperator;

    /**
     * Filled only from a successful reply, and the grid is built only when it is non-null and
     * non-empty, so the click handler can safely index it by adapter position.
     */
    private List<OperatorAuthResult.ReResult> authResults;//权限列表
    private OperatorAuthAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator);
        // Binds rvOperator and keeps the Unbinder in the inherited unbinder field; this has to
        // happen before any reply reaches showOperatorList.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_operator, getString(R.string.operator));
        loadData();
    }

    private void loadData() {
        requestOperatorAuth();
    }

    private void requestOperatorAuth() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryOperatorAuth queryOperatorAuth = new QueryOperatorAuth();
        queryOperatorAuth.setUserId(userInfo.getUserId());
        queryOperatorAuth.setToken(userInfo.getToken());
        // Opened here and closed as the first step of each of the three callbacks.
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.queryOperatorAuthsUrl, queryOperatorAuth.toJsonString(),
                OperatorAuthResult.class, new ResultCallback<OperatorAuthResult>() {
                    @Override
                    public void onSuccess(OperatorAuthResult result) {
                        hideProgressDialog();
                        // Calling equals on the literal sends a null return code to the else
                        // branch instead of throwing.
                        if ("0".equals(result.getRetCode())) {
                            authResults = result.getReResult();
                            if (authResults == null || authResults.size() == 0) {
                                ToastUtil2.postShort(getString(R.string.nothingAuth));
                            } else {
                                showOperatorList();
                            }
                        } else {
                            ToastUtil2.postShort(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String error) {
                        // An unparsable reply only closes the dialog, with no message.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideProgressDialog();
                        ToastUtil2.postShort(error);
                    }
                });
    }

    public void showOperatorList() {
        adapter = new OperatorAuthAdapter(authResults);
        // Four items per row, so eight permissions fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvOperator.setLayoutManager(gridLayoutManager);
        rvOperator.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The permission's type code picks the target; for example, tapping position 2
                // whose type is 1003 opens ScanBluetoothActivity with operateType 1003.
                int type = authResults.get(position).getType();
                Intent intent;
                switch (type) {
                    // Codes 1001 to 1005 open the same screen and differ only in the operateType
                    // they pass, which equals the code.
                    case 1001:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", 1001);
                        startActivity(intent);
                        break;
                    case 1002:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", 1002);
                        startActivity(intent);
                        break;
                    case 1003:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", 1003);
                        startActivity(intent);
                        break;
                    case 1004:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", 1004);
                        startActivity(intent);
                        break;
                    case 1005:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", 1005);
                        startActivity(intent);
                        break;
                    // Code 1011 passes operateType 10 rather than the code itself; a type not
                    // listed in this switch does nothing on tap.
                    case 1011:
                        intent = new Intent(mContext, MeterNoCheckActivity.class);
                        intent.putExtra("operateType", 10);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
