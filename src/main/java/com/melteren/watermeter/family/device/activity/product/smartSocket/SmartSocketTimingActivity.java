/*
 * Lists the power-on timers of the current user's smart socket and lets the user add, edit, switch
 * on or off, and delete them. loadTimers fetches the list into plugTimers, and showTimerList hands
 * it to a single adapter whose listeners read that field at click time. A status toggle posts
 * UpdateEvent(300) after the server accepts it, and onMessageEvent answers that event with a fresh
 * loadTimers, so the switch state always comes back from the server. A delete instead removes the
 * row locally. The EventBus subscription made in init is released in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.SocketTimingAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.TimerList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartSocketTimingActivity extends BaseActivity {
    @BindView(R.id.ll_noTiming)
    LinearLayout llNoTiming;
    @BindView(R.id.rvTiming)
    RecyclerView rvTiming;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;

    private UserInfo userInfo;
    private String[] weekNames;
    /**
     * Replaced wholesale by each successful load, and shrunk in place by deleteTimer; item
     * positions from the adapter index into it.
     */
    private List<TimerList.PlugTimer> plugTimers;
    /**
     * Created on the first non-empty load and then reused, so its touch and click listeners are
     * attached exactly once.
     */
    private SocketTimingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_timing);
        // Binding must happen before init, because the load callback writes to llNoTiming and
        // rvTiming.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_timing,getString(R.string.power_timing));
        init();
    }

    private void init() {
        // init runs only from onCreate, so this is the single registration that onDestroy undoes;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);

        weekNames = mContext.getResources().getStringArray(R.array.week);
        // Read once, so token, userId and deviceId stay fixed for every request made by this
        // screen.
        userInfo = MyApp.getInstance().getUserInfo();

        loadTimers();
    }

    /**
     * Sends the four common parameters and switches between the placeholder and the list. Parse
     * and network failures leave the screen as it was.
     */
    private void loadTimers() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",userInfo.getToken());
        params.put("userId",userInfo.getUserId());
        params.put("version","1.0.0");
        params.put("deviceId",userInfo.getDeviceId());
        HttpHelper.postMap(ApiUrls.getSmartDeviceTimerListUrl, params, new ResultCallback<TimerList>() {
            @Override
            public void onSuccess(TimerList result) {
                // The field is set before the check so that showTimerList and the already-attached
                // listeners see the new list.
                plugTimers = result.getTimerList();
                if(plugTimers == null || plugTimers.size()==0){
                    // In this branch the adapter is not updated, so it may still hold old rows;
                    // they are hidden with rvTiming.
                    llNoTiming.setVisibility(View.VISIBLE);
                    rvTiming.setVisibility(View.GONE);
                }else{
                    llNoTiming.setVisibility(View.GONE);
                    rvTiming.setVisibility(View.VISIBLE);
                    showTimerList();
                }
            }

            @Override
            public void onParseError(String errorMsg) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * On the first call this builds the adapter, adds the swipe-to-reveal touch listener and the
     * layout manager, and wires tap, long press and switch. On later calls it only passes the new
     * list through setTimers, so no listener is added a second time.
     */
    private void showTimerList() {
        if(adapter == null){
            adapter = new SocketTimingAdapter(mContext, plugTimers);
            rvTiming.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
            rvTiming.setLayoutManager(new LinearLayoutManager(mContext));
            rvTiming.setAdapter(adapter);
            adapter.setListeners(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    TimerList.PlugTimer plugTimer = plugTimers.get(i);
                    Intent intent = new Intent(mContext,SmartSocketAddTimingActivity.class);
                    // The add button launches the same activity with no extras, so these two
                    // extras are what set an existing timer apart from a new one.
                    intent.putExtra("operateType", 2);
                    intent.putExtra("object",plugTimer);
                    startActivity(intent);
                }
            }, new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int i) {
                    deleteTimer(i);
                }
            }, new SocketTimingAdapter.OnSwitchClickListener() {
                @Override
                public void onSwitchClick(int pos) {
                    // This guards against a stale or negative position before indexing. The tap
                    // and long-press paths do no such check.
                    if(pos>=0 && plugTimers.size() > pos){
                        TimerList.PlugTimer timer = plugTimers.get(pos);
                        toggleTimerStatus(timer);
                    }
                }
            });
        }else{
            adapter.setTimers(plugTimers);
        }

    }

    /**
     * Resends the timer's repeat, start, end and id unchanged, with only the status flipped. The
     * local timer object is not modified; the success path relies on the reload triggered by event
     * 300.
     */
    private void toggleTimerStatus(TimerList.PlugTimer timer) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",userInfo.getToken());
        params.put("userId",userInfo.getUserId());
        params.put("version","1.0.0");
        params.put("deviceId",userInfo.getDeviceId());
        params.put("repeat",timer.getRepeat());
        params.put("startTime",timer.getStartTime());
        params.put("timerId",timer.getTimerId());
        params.put("endTime",timer.getEndTime());
        // Send the opposite of the timer's current status
        int status = 0;
        // Any status other than 0 maps to 0, for example 0 → 1, 1 → 0 and 2 → 0.
        if(timer.getStatus() == 0){
            status = 1;
        }else{
            status = 0;
        }
        params.put("status",status);

        // Hidden again in each of the three callbacks.
        showProgressDialog(getString(R.string.submiting));
        HttpHelper.postMap(ApiUrls.updateSmartDeviceTimerUrl, params, new ResultCallback<TimerList>() {
            @Override
            public void onSuccess(TimerList result) {
                hideProgressDialog();
                // Success is the string "0" in retCode; any other code shows the server's retMsg
                // instead.
                if("0".equals(result.getRetCode())){
                    ToastUtil2.postShort(getString(R.string.modify_successfully));
                    EventBus.getDefault().post(new UpdateEvent(300));
                }else{
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * pos indexes plugTimers at the time of the call. On success the timer with the same id is
     * found in the current list, removed and animated out, without reloading from the server.
     */
    private void deleteTimer(final int pos) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",userInfo.getToken());
        params.put("userId",userInfo.getUserId());
        params.put("version","1.0.0");
        params.put("deviceId",userInfo.getDeviceId());
        // The timer is captured now, so the success handler can match it by id even if a reload
        // has replaced plugTimers in the meantime.
        final TimerList.PlugTimer timer = plugTimers.get(pos);
        params.put("timerId",timer.getTimerId());
        HttpHelper.postMap(ApiUrls.deleteSmartDeviceTimerUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if("0".equals(result.getRetCode())){
                    ToastUtil2.postShort(getString(R.string.delete_timing_successfully));
                    // Guards against the list being missing when the response arrives.
                    if(plugTimers == null){
                        return;
                    }
                    for(int index = 0; index < plugTimers.size(); index++){
                        // Only the first row with a matching id is removed, followed by break, so
                        // at most one item animates out.
                        if(plugTimers.get(index).getTimerId() == timer.getTimerId()){
                            plugTimers.remove(index);
                            adapter.notifyItemRemoved(index);
                            break;
                        }
                    }
                }else{
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            // Failures show nothing and no progress dialog was shown, so a failed delete is
            // silent.
            @Override
            public void onParseError(String errorMsg) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Invoked through the binding's debounced listener.
     */
    @OnClick({R.id.imgAdd})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.imgAdd:
                Intent intent = new Intent(mContext,SmartSocketAddTimingActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Delivery on the main thread is needed because loadTimers' callback changes view visibility.
     * Type 300 triggers a reload; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        MeterLog.logError(" Event type = " + event.getType());

        switch (event.getType()) {
            case 300:
                loadTimers();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so a destroyed activity no longer receives
        // UpdateEvent.
        EventBus.getDefault().unregister(this);
    }
}
