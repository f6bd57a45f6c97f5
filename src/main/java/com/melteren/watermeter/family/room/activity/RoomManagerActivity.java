/*
 * Shows the current home's rooms in a swipeable list loaded from the server, opens a room for
 * editing on tap, deletes it on long press, and sends the user to room selection to add one.
 * onCreate binds views, reads the logged-in user, registers on EventBus and then calls
 * loadRoomList. A successful load replaces roomList and hands it to showRoomList, which builds the
 * adapter on the first call and afterwards only swaps its data. A successful delete shrinks the
 * same list in place and posts an UpdateEvent of type 703, while an incoming event of type 702
 * reloads the whole list.
 */
package com.melteren.watermeter.family.room.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomManagerAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeleteRoomRequest;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述： 房间管理
 *
 */

public class RoomManagerActivity extends BaseActivity {

    @BindView(R.id.tvRight)
    TextView tvRight;


    /**
     * The switch tests only the one id bound to this handler and opens RoomSelectActivity to add a
     * room.
     */
    @OnClick(R.id.tvRight)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                startActivity(new Intent(mContext, RoomSelectActivity.class));
                break;
        }
    }

    @BindView(R.id.rvRoom)
    RecyclerView rvRoom;

    /**
     * Read once in onCreate; its userId and token go into every request, and its homeId decides
     * which home's rooms are listed.
     */
    private UserInfo userInfo;
    /**
     * The list the adapter shows; the item listeners index it by adapter position at click time,
     * so it must stay in the same order as the adapter's data, which holds because every change is
     * passed on through setRooms.
     */
    private List<SmartRoomList.SmartRoom> roomList;
    /**
     * Stays null until the first successful load, so the item listeners and deleteRoom only become
     * reachable after that.
     */
    private RoomManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_room_manager);

        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_roomManager, getString(R.string.room_manage));

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        setTitleRightText(getString(R.string.add_room), R.color.saveColor);
        userInfo = MyApp.getInstance().getUserInfo();

        // Paired with the unregister in onDestroy, without which the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().register(this);

        loadRoomList();

    }

    private void loadRoomList() {
        // Every callback path below hides this dialog, so none may return early without calling
        // hideProgressDialog.
        showProgressDialog();
        QueryRoomList roomList = new QueryRoomList();
        roomList.setUserId(userInfo.getUserId());
        roomList.setToken(userInfo.getToken());
        roomList.setHomeId(userInfo.getHomeId());
        HttpHelper.postJsonTyped(ApiUrls.getSmartRoomListUrl,
                roomList.toJsonString(), SmartRoomList.class, new ResultCallback<SmartRoomList>() {
                    @Override
                    public void onSuccess(SmartRoomList response) {
                        hideProgressDialog();
                        // Calling equals on the constant keeps a null retCode from throwing; any
                        // code other than "0" only shows the server's message and leaves the
                        // current list as it is.
                        if("0".equals(response.getRetCode())) {
                            RoomManagerActivity.this.roomList = response.getSmartRoomList();
                            // A null list from the server becomes an empty one, so the adapter and
                            // a later remove call never receive null.
                            if(RoomManagerActivity.this.roomList==null) {
                                RoomManagerActivity.this.roomList = new ArrayList<>();
                            }
                            showRoomList();
                        } else {
                            ToastUtil2.postShort(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String json) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideProgressDialog();
                    }
                });
    }

    private void showRoomList() {
        if(adapter==null) {
            adapter = new RoomManagerAdapter(mContext,roomList);
            rvRoom.setLayoutManager(new LinearLayoutManager(mContext));
            // Touch handling from SwipeItemLayout is added only once, inside the first-call
            // branch, so repeated loads do not stack listeners.
            rvRoom.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener
                    (mContext));

            rvRoom.setAdapter(adapter);
            adapter.setListeners(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mContext,AddRoomActivity.class);
                    // The room is passed as a Parcelable under "object" together with operateType
                    // 2; the cast throws ClassCastException unless SmartRoom implements
                    // Parcelable.
                    intent.putExtra("object",(Parcelable) roomList.get(position));
                    intent.putExtra("operateType", 2);
                    startActivity(intent);
                }
            }, new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    // A long press starts deletion straight away with the room at that position in
                    // the current list.
                    deleteRoom(roomList.get(position));
                }
            });

        } else {
            adapter.setRooms(roomList);
        }
    }

    private void deleteRoom(final SmartRoomList.SmartRoom room) {
        showProgressDialog(getString(R.string.delete_room_ing), false);
        DeleteRoomRequest deleteRoomRequest = new DeleteRoomRequest();
        deleteRoomRequest.setToken(userInfo.getToken());
        deleteRoomRequest.setUserId(userInfo.getUserId());
        // getRoomId's value is narrowed to int for the request body.
        deleteRoomRequest.setRoomId((int) room.getRoomId());
        HttpHelper.postJsonTyped(ApiUrls.deleteSmartRoomUrl,
                deleteRoomRequest.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        hideProgressDialog();
                        if("0".equals(response.getRetCode())) {
                            ToastUtil2.postShort(getString(R.string.delete_room_successfully));
                            // The list is updated locally instead of being reloaded; remove
                            // matches by equals, so if no element matches nothing is removed and
                            // the row stays visible.
                            roomList.remove(room);
                            adapter.setRooms(roomList);
                            // Type 703 is ignored by this activity's own handler, which acts only
                            // on 702, so the post cannot start a reload here.
                            EventBus.getDefault().post(new UpdateEvent(703));
                        } else {
                            ToastUtil2.postShort(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String json) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Delivery on the main thread lets loadRoomList show its dialog and update the RecyclerView
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(UpdateEvent event) {
        MeterLog.logError("Event type = " + event.getType());
        // Only type 702 causes a full reload; every other type is just logged.
        switch (event.getType()) {
            case 702://更新房间列表
                loadRoomList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
