/*
 * Lists the areas a reader may work in and, depending on the operateType extra, opens area
 * management, manual reading or automatic reading for the tapped area. onCreate picks the title
 * and endpoint from operateType. prepareRequest then builds the credentials, and requestAreaList
 * posts them. A non-empty list from a "0" reply fills a vertical list. The reply is kept in
 * areaBeans, which the click handler reads by position.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorManagerAreaAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorManageAreaList;
import com.melteren.watermeter.bean.QueryOperatorArea;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

/**
 * 功能：手机端：抄表员管理
 */
public class OperatorManagerAreaListActivity extends BaseActivity {

    @BindView(R.id.rvManagerUser)
    RecyclerView rvManagerUser;

    private OperatorManagerAreaAdapter adapter;
    /**
     * Read once from the launching intent and defaults to 0; it selects both the endpoint and what
     * a tap opens.
     */
    private int operateType;

    /**
     * 用于存储所有区域
     */
    private List<OperatorManageAreaList.ReResultBean> areaBeans;

    /**
     * 请求参数
     */
    private QueryOperatorArea queryArea;
    private QueryOperatorArea.ReParamBean reParam;
    private UserInfo userInfo;

    private String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_group);
        unbinder = ButterKnife.bind(this);
        operateType = getIntent().getIntExtra("operateType", 0);
        String title;
        // Example: operateType 1 or 2 requests the flat area list under the areaList title, while
        // 0 or any other value requests the area tree under the areaManager title.
        switch (operateType) {
            case 1://手动抄表
                title = getString(R.string.areaList);
                requestUrl = ApiUrls.getOperatorAreaUrl;
                break;
            case 2://自动抄表
                title = getString(R.string.areaList);
                requestUrl = ApiUrls.getOperatorAreaUrl;
                break;
            default:
                title = getString(R.string.areaManager);
                requestUrl = ApiUrls.getOperatorAreaTreeUrl;
                break;
        }
        setNormalTitleView(R.id.title_managerGroup, title);
        prepareRequest();
    }

    /**
     * Must run before requestAreaList, which serializes queryArea; only the token and userId are
     * set, so the body carries no area parameters.
     */
    public void prepareRequest() {
        userInfo = MyApp.getInstance().getUserInfo();
        queryArea = new QueryOperatorArea();
        queryArea.setToken(userInfo.getToken());
        queryArea.setUserId(userInfo.getUserId());
        requestAreaList();
    }

    public void requestAreaList() {
        // Dismissed as the first step of every callback.
        showProgressDialog();
        HttpHelper.postJsonTyped(requestUrl, queryArea.toJsonString(), OperatorManageAreaList.class, new ResultCallback<OperatorManageAreaList>() {
            @Override
            public void onSuccess(OperatorManageAreaList result) {
                hideProgressDialog();
                // A non-"0" code closes the dialog and shows nothing; a "0" reply with no areas
                // shows a toast instead of the list.
                if ("0".equals(result.getRetCode())) {
                    areaBeans = result.getReResult();
                    if (areaBeans == null || areaBeans.size() == 0) {
                        ToastUtil2.postShort(getString(R.string.nothingAreaManager));
                    } else {
                        showAreaList();
                    }
                }
            }

            @Override
            public void onParseError(String error) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtil2.postShort(error);
            }
        });
    }

    public void showAreaList() {
        adapter = new OperatorManagerAreaAdapter(areaBeans);
        // A single-column vertical list, unlike the grid used for operator permissions.
        rvManagerUser.setLayoutManager(new LinearLayoutManager(this));
        rvManagerUser.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean at the tapped position decides what is sent: the whole bean for
                // management, and only its areaId for reading.
                OperatorManageAreaList.ReResultBean reResultBean = areaBeans.get(position);
                switch (operateType) {
                    // Values other than 0, 1 and 2 still load the tree, but a tap on any area
                    // opens nothing.
                    case 0:
                        Intent intent1 = new Intent(mContext, ManagerLevelTwoAreaActivity.class);
                        intent1.putExtra("object", reResultBean);
                        startActivity(intent1);
                        break;
                    case 1:
                        Intent intent2 = new Intent(mContext, ManualReadMeterActivity.class);
                        intent2.putExtra("areaId", reResultBean.getAreaId());
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(mContext, AutoReadMeterActivity.class);
                        intent3.putExtra("areaId", reResultBean.getAreaId());
                        startActivity(intent3);
                        break;
                }
            }
        });

    }
}
