/*
 * Shows a list of areas and opens a second-level area screen for the tapped row. loadData reads
 * the arguments and prepares an empty-state view. When hasChild is 0 it builds the list at once.
 * Otherwise it first posts an area-tree request and builds the list only when the response carries
 * retCode "0". The areaList field is shared by the request callback, the adapter and the click
 * handler, so row positions index straight into it.
 */
package com.melteren.watermeter.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorManagerAreaAdapter;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.OperatorManageAreaList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.manager.activity.ManagerLevelTwoAreaActivity;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.List;

/**
 * 区域列表
 */
public class AreaListFragment extends BaseNoImmersionFragment {
    Unbinder unbinder;
    private OperatorManagerAreaAdapter adapter;
    private UserInfo userInfo;
    private List<OperatorManageAreaList.ReResultBean> areaList;
    private int hasChild;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private View emptyView;

    /**
     * Both values go into the arguments bundle and are read back in loadData, where each defaults
     * to 0 if absent.
     */
    public static AreaListFragment newInstance(int areaId, int hasChild) {
        AreaListFragment fragment = new AreaListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("areaId", areaId);
        bundle.putInt("hasChild", hasChild);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_list;
    }

    @Override
    protected void loadData() {
        userInfo = MyApp.getInstance().getUserInfo();
        int areaId = getArguments().getInt("areaId", 0);
        hasChild = getArguments().getInt("hasChild", 0);
        // Inflated without a parent because the adapter attaches it as its empty view later.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.smart_list_empty_view, null);
        TextView tvContent = (TextView) emptyView.findViewById(R.id.tvContent);
        tvContent.setText(getString(R.string.noData));

        // With hasChild 0 no request is made and lazyLoad runs with areaList not yet assigned by
        // this class.
        if (hasChild == 0) {
            lazyLoad();
        } else {
            loadAreaList(areaId);
        }

    }

    /**
     * The request body carries token, userId, a fixed version string and areaId at the top level,
     * and areaId again inside a nested reParam map.
     */
    private void loadAreaList(int areaId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("areaId", areaId);

        HashMap reParamMap = new HashMap<>();
        reParamMap.put("areaId", areaId);
        map.put("reParam", reParamMap);

        // Every callback below dismisses this dialog, whether the call succeeds, fails or cannot
        // be parsed.
        showLoadingDialog();
        HttpHelper.postMapTyped(ApiUrls.getOperatorAreaTreeUrl, map, OperatorManageAreaList.class, new ResultCallback<OperatorManageAreaList>() {
            @Override
            public void onSuccess(OperatorManageAreaList result) {
                dismissLoadingDialog();
                // Only retCode "0" builds the list; any other code just closes the dialog and
                // leaves the screen empty.
                if ("0".equals(result.getRetCode())) {
                    areaList = result.getReResult();

                    lazyLoad();
                }
            }

            @Override
            public void onParseError(String error) {
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Each call creates a new adapter over the current areaList and installs it with a fresh
     * layout manager.
     */
    public void lazyLoad() {
        adapter = new OperatorManagerAreaAdapter(areaList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from areaList, the same list the adapter was built over, so the
                // position matches the row that was tapped.
                OperatorManageAreaList.ReResultBean object = areaList.get(position);
                Intent intent = new Intent(activity, ManagerLevelTwoAreaActivity.class);
                // The selected area bean goes with the intent, along with a subArea flag set to
                // true.
                intent.putExtra("object", object);
                intent.putExtra("subArea", true);
                startActivity(intent);
                ImmersionBar.with(getActivity()).destroy();
            }
        });

    }
}
