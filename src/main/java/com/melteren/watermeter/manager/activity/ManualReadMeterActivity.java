/*
 * Shows the users of one area in a list and lets the operator filter them by name. onCreate binds
 * the views, reads the logged-in user and the area id, attaches the adapter to readList and starts
 * a load with no name. The search button reloads with the trimmed text from the box. loadReadList
 * posts the query; on a "0" return code it replaces the contents of readList in place and tells
 * the adapter, so the list holds only the latest answer.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ReadMeterAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryAreaUserList;
import com.melteren.watermeter.bean.ReadMeterList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动抄表: the users of one area (the "areaId" extra) with their last and current readings. The
 * search box narrows the list by user name.
 */
public class ManualReadMeterActivity extends BaseActivity {

    ImageView imgLeft;
    EditText etSearch;
    TextView tvName;
    RecyclerView rvRead;
    ImageView imgSearch;

    private int areaId;
    private UserInfo userInfo;
    private ReadMeterAdapter adapter;
    /**
     * Final and refilled in place: this is the list handed to the adapter, so it is cleared and
     * filled, never reassigned.
     */
    private final List<ReadMeterList.ReResult> readList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_read_meter);
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // Without the extra the area id is 0.
        areaId = getIntent().getIntExtra("areaId", 0);
        tvName.setText(getString(R.string.areaList));
        // Must be set before loadReadList, whose callback calls adapter.notifyDataSetChanged.
        adapter = new ReadMeterAdapter(readList);
        rvRead.setLayoutManager(new LinearLayoutManager(this));
        rvRead.setAdapter(adapter);
        // A null name sends no name filter, the same value the search sends for an empty box.
        loadReadList(null);
    }

    /**
     * Builds the query from the login token and user id plus the area and the optional name. Each
     * call starts a new request, and whichever answer arrives last fills the list.
     */
    private void loadReadList(String userName) {
        QueryAreaUserList query = new QueryAreaUserList();
        query.setToken(userInfo.getToken());
        query.setUserId(userInfo.getUserId());
        QueryAreaUserList.ReParamBean reParam = new QueryAreaUserList.ReParamBean();
        reParam.setAreaId(areaId);
        reParam.setUserName(userName);
        query.setReParam(reParam);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getOperatorUsersUrl, query.toJsonString(), ReadMeterList.class, new ResultCallback<ReadMeterList>() {
            @Override
            public void onSuccess(ReadMeterList result) {
                hideProgressDialog();
                // Only return code "0" touches the list; any other code keeps the old rows and
                // shows the server message.
                if ("0".equals(result.getRetCode())) {
                    readList.clear();
                    // A "0" answer without rows still clears the list, which leaves it empty.
                    if (result.getReResult() != null) {
                        readList.addAll(result.getReResult());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                // A reply that cannot be parsed only closes the dialog; the list stays as it was.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(errorMsg);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.imgSearch:
                // Blank or whitespace-only input becomes null, so "  " is sent with no name, like
                // the first load.
                String words = etSearch.getText().toString().trim();
                loadReadList(TextUtils.isEmpty(words) ? null : words);
                break;
            default:
                break;
        }
    }
}
