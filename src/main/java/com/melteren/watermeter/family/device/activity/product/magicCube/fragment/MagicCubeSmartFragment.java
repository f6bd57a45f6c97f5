/*
 * Fetches the smart tasks for one device and lists them, falling back to a tappable empty view
 * when loading fails. initViews resolves the device id once, from the "object" argument or else
 * from the logged-in user, then calls lazyLoad. lazyLoad posts the request. Success with return
 * code "0", a parse error or a network failure each lead to setupRecyclerView, which builds a new
 * adapter over tasks with the shared emptyView. After a failure, tapping the empty view detaches
 * it and calls lazyLoad again.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.IntelligenceTaskAdapter;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.bean.SmartTaskList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MagicCubeSmartFragment extends BaseNoImmersionFragment {
    /**
     * A single instance reused by every adapter this fragment creates, so it has to leave its old
     * parent before another adapter takes it.
     */
    private View emptyView;

    private RecyclerView recyclerView;
    private IntelligenceTaskAdapter adapter;

    private FamilyDeviceList.FamilyDevice device;
    private UserInfo userInfo;
    private List<SmartTaskList.SmartTask> tasks;

    /**
     * Resolved once in initViews; retries through lazyLoad reuse it.
     */
    private long deviceId;

    public static MagicCubeSmartFragment newInstance(FamilyDeviceList.FamilyDevice device) {
        MagicCubeSmartFragment fragment = new MagicCubeSmartFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magic_cube_smart;
    }

    @Override
    protected void initViews() {
        emptyView = LayoutInflater.from(activity).inflate(R.layout.smart_list_empty_view, null);

        userInfo = MyApp.getInstance().getUserInfo();

        if (getArguments() != null) {
            device = getArguments().getParcelable("object");
        }
        if (device == null) {
            deviceId = userInfo.getDeviceId();
        } else {
            deviceId = device.getDeviceId();
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        lazyLoad();
    }

    private void lazyLoad() {
        // Read again on each call, so a retry sends the current token and home id.
        userInfo = MyApp.getInstance().getUserInfo();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        map.put("homeId", userInfo.getHomeId());

        HttpHelper.postMap(ApiUrls.getSmartTaskListUrl, map, new ResultCallback<SmartTaskList>() {
            @Override
            public void onSuccess(SmartTaskList result) {
                // Any code other than "0" only shows the server message, and the list is left as
                // it was.
                if ("0".equals(result.getRetCode())) {
                    tasks = result.getSmartTaskList();
                    // A null list becomes empty, so the adapter gets a list and shows emptyView.
                    if (tasks == null) tasks = new ArrayList<SmartTaskList.SmartTask>();

                    setupRecyclerView();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            // Parse errors and network failures show the empty view, which reloads when tapped.
            @Override
            public void onParseError(String url) {
                showLoadFailed();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil2.postShort(activity.getString(R.string.datas_get_failed));
                showLoadFailed();
            }
        });
    }

    private void showLoadFailed() {
        // Keeps the tasks from an earlier success; only a failure on the first load starts from an
        // empty list.
        if (tasks == null) tasks = new ArrayList<SmartTaskList.SmartTask>();
        setupRecyclerView();
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the listener first stops repeated taps from starting more requests.
                emptyView.setOnClickListener(null);
                // A View can have only one parent, so emptyView is taken out of the old adapter's
                // container before the next setupRecyclerView hands it to a new adapter.
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                lazyLoad();
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Each call replaces the adapter and layout manager instead of updating the old ones.
        adapter = new IntelligenceTaskAdapter(tasks);

        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });
    }

}
