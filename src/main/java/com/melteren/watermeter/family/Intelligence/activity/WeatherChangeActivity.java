/*
 * Shows a list of outside-weather parameters fetched from the server and, on a tap, opens
 * ConditionSelectActivity for that parameter. Callers enter through start when adding a condition,
 * or through startEdit, which also passes the position of the condition being edited. onCreate
 * reads those extras and calls initViews, which builds the list and fires requestParams; on
 * success, the server's list replaces the adapter's data. The screen also closes itself when a
 * FinishTaskSelectEvent is posted while it is registered on the default EventBus, which is from
 * onCreate until onDestroy.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceParamsAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsResultBean;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherChangeActivity extends BaseActivity {

    /**
     * Intent extra keys written by the two start methods and read back in onCreate and initViews.
     */
    private static final String KEY_CONTINUE_ADD_CONDITION = "create_task_page_continue_add_condition";
    private static final String KEY_IS_EDIT = "is_edit";
    private static final String KEY_EDIT_POSITION = "edit_position";

    public static void start(Context context, boolean continueAddCondition) {
        Intent intent = new Intent(context, WeatherChangeActivity.class);
        intent.putExtra(KEY_CONTINUE_ADD_CONDITION, continueAddCondition);
        context.startActivity(intent);
    }

    /**
     * Edit mode also sets the continue flag, but openConditionSelect forwards only the position
     * when editing.
     */
    public static void startEdit(Context context, int position) {
        Intent intent = new Intent(context, WeatherChangeActivity.class);
        intent.putExtra(KEY_CONTINUE_ADD_CONDITION, true);
        intent.putExtra(KEY_IS_EDIT, true);
        intent.putExtra(KEY_EDIT_POSITION, position);
        context.startActivity(intent);
    }

    @BindView(R.id.rlSunrise)
    RelativeLayout rlSunrise;
    @BindView(R.id.rlOutTemp)
    RelativeLayout rlOutTemp;
    @BindView(R.id.rlOutHumidity)
    RelativeLayout rlOutHumidity;
    @BindView(R.id.rlPM)
    RelativeLayout rlPM;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * The click listener reads this field, and requestParams replaces the reference, so taps index
     * into the same list that was last given to the adapter.
     */
    private List<ParamItem> paramItems = new ArrayList<>();
    private UserInfo userInfo;
    private boolean continueAddCondition = false;
    private boolean isEdit = false;
    /**
     * Stays -1 when the intent carries no position, as happens with start.
     */
    private int editPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_change);

        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_weather_change, getString(R.string.outside_weather));
        userInfo = MyApp.getInstance().getUserInfo();

        isEdit = getIntent().getBooleanExtra(KEY_IS_EDIT, false);
        editPosition = getIntent().getIntExtra(KEY_EDIT_POSITION, -1);
        initViews();
        // Guards against a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so finish is called on the UI thread wherever the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishTaskSelectEvent event) {
        finish();
    }

    private void initViews() {
        continueAddCondition = getIntent().getBooleanExtra(KEY_CONTINUE_ADD_CONDITION, false);
        // The adapter starts on the empty list and is filled later by requestParams.
        adapter = new DeviceParamsAdapter(paramItems, (ArrayList<ParamItem>) paramItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {

                // Rows whose item or parameter list is null are ignored, so only items with
                // choices open the selection screen.
                if (paramItems.get(position) != null && paramItems.get(position).getParamList() != null) {
                    openConditionSelect(paramItems.get(position).getParamName(), paramItems.get(position));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        requestParams();
    }

    private void requestParams() {

        // Carries the user's token and id plus fixed smartType and paramObject values; userInfo is
        // read here without a null check.
        GetDeviceParamsRequestBean getDeviceParamsRequestBean = new GetDeviceParamsRequestBean();
        getDeviceParamsRequestBean.setToken(userInfo.getToken());
        getDeviceParamsRequestBean.setUserId(userInfo.getUserId());
        getDeviceParamsRequestBean.setSmartType(0);
        getDeviceParamsRequestBean.setParamObject(1);
        HttpHelper.postJsonTyped(ApiUrls.queryParamListUrl, getDeviceParamsRequestBean.toJsonString(), GetDeviceParamsResultBean.class, new ResultCallback<GetDeviceParamsResultBean>() {
            @Override
            public void onSuccess(GetDeviceParamsResultBean result) {

                // A retCode of "0" means success; any other code shows the server's message and
                // leaves the list unchanged.
                if ("0".equals(result.getRetCode())) {
                    paramItems = result.getParamList();
                    adapter.setNewData(paramItems);
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String s) {
            }

            @Override
            public void onFailure(String s) {
                // A network failure only shows a toast, and the list keeps its previous contents.
                ToastUtil2.postShort(s);
            }
        });
    }

    private void openConditionSelect(String name, ParamItem paramItem) {

        // Edit mode hands over editPosition; otherwise the continue flag read from the intent is
        // passed on.
        if (isEdit) {
            ConditionSelectActivity.startForEdit(mContext, name, paramItem, editPosition);
        } else {
            ConditionSelectActivity.startWithContinue(mContext, name, paramItem, continueAddCondition);
        }
    }
}
