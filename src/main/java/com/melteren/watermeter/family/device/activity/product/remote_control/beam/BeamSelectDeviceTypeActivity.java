/*
 * Lists the device types of the current remote-control device. It fetches the types from the
 * server, appends two locally built entries, and fills in each item's library id from values
 * stored in BeamPreferences, keyed by type code. The items list is the same object handed to the
 * MultiTypeAdapter, so every change is made to the list and then announced with
 * notifyDataSetChanged. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. A Bluetooth disconnect event closes it, and the back key posts FinishBeamSearchEvent
 * before finishing.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BeamSelectDeviceTypeAdapter;
import com.melteren.watermeter.bean.DeviceAllBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.QueryDeviceTypeListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.BeamBlueDisconnectEvent;
import com.melteren.watermeter.event.FinishBeamSearchEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamSelectDeviceTypeActivity extends BeamBaseNavigationActivity {


  @BindView(R.id.rvDeviceList)
  RecyclerView rvDeviceList;
  protected MultiTypeAdapter adapter;
  /**
   * Shared with the adapter through setItems; clearing or adding here changes what the list shows
   * after the next notifyDataSetChanged.
   */
  protected Items items = new Items();

  public static void start(Context context) {
    Intent starter = new Intent(context, BeamSelectDeviceTypeActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_beam_select_device_type);
    // The binding is stored in the inherited unbinder field.
    unbinder = ButterKnife.bind(this);
    setToolbarTitle(RemoteControlManager.getInstance(this).getCurrentDeviceName());
    initList();
    loadDeviceTypes();
    // EventBus throws if the same subscriber registers twice, so registration is guarded.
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

  @Override
  protected void onResume() {
    super.onResume();
    // Each time the screen comes back to the front, stored library ids are read again so that
    // values saved in the meantime show up; this is skipped while the list is still empty.
    if(items.size()>0){
      updateLibraryIds();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean b;
    switch (keyCode) {
      // The back key is consumed by returning true, and it posts FinishBeamSearchEvent so that
      // other subscribers can close along with this screen.
      case KeyEvent.KEYCODE_BACK:
        EventBus.getDefault().post(new FinishBeamSearchEvent());
        finish();
        b=true;
        break;
      default:
        b=super.onKeyDown(keyCode, event);
    }

    return b;
  }

  private void initList() {
    rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
    RecyclerViewDivider.with(mContext).color(getResources().getColor(R.color.halfWhite))
        .size(1).build().addTo(rvDeviceList);
    rvDeviceList.setItemAnimator(new DefaultItemAnimator());


    adapter = new MultiTypeAdapter();

    // Only DeviceType items have a registered binder, which matches updateLibraryIds casting every
    // item to DeviceType.
    adapter.register(DeviceType.class, new BeamSelectDeviceTypeAdapter(this));
    adapter.setItems(items);
    rvDeviceList.setAdapter(adapter);
  }


  private void loadDeviceTypes() {
    long deviceId = RemoteControlManager.getInstance(this).getCurrentDeviceId();
    // A device id of 0 is treated as "no current device": the screen shows a toast and closes
    // without sending any request.
    if (deviceId == 0) {
      ToastUtil2.postLong("Get device data failed");
      finish();
      return;
    }
    // Items are cleared first so that a reload does not duplicate entries.
    items.clear();
    UserInfo userInfo = MyApp.getInstance().getUserInfo();

    QueryDeviceTypeListRequestBean queryDeviceTypeListRequestBean = new QueryDeviceTypeListRequestBean();
    queryDeviceTypeListRequestBean.setToken(userInfo.getToken());
    // The remote-control roll code is sent as the serial number.
    queryDeviceTypeListRequestBean
        .setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
    queryDeviceTypeListRequestBean.setUserId(userInfo.getUserId());
    queryDeviceTypeListRequestBean
        .setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
    HttpHelper.postJsonTyped(ApiUrls.queryDeviceTypeListUrl,
        queryDeviceTypeListRequestBean.toJsonString(),
        DeviceAllBean.class, new ResultCallback<DeviceAllBean>() {
          @Override
          public void onSuccess(DeviceAllBean deviceAllBean) {
            // Only a retCode of "0" with a non-null list adds the server types, then the fixed
            // entries, then the stored library ids. Any other retCode only shows the server
            // message and adds no fixed entries.
            if ("0".equals(deviceAllBean.getRetCode())) {
              List<DeviceType> list = deviceAllBean.getDeviceTypeList();
              if (list != null) {
                items.addAll(list);
                addFixedTypes();
                updateLibraryIds();
              }
            } else {
              ToastUtil2.postShort(deviceAllBean.getRetMsg());
            }
          }

          @Override
          public void onParseError(String s) {
            ToastUtil2.postShort("Get device data failed");
            // On parse or network failure, only the two fixed entries are shown, and library ids
            // are not refreshed here.
            addFixedTypes();
          }

          @Override
          public void onFailure(String s) {
            ToastUtil2.postShort("Get device data failed");
            addFixedTypes();
          }
        });
  }

  /**
   * Appends two entries that are not returned by the server, marked with beamLocalType 1 and 2.
   * They have no type code set, so updateLibraryIds gives them an empty library id.
   */
  private void addFixedTypes() {
    DeviceType at = new DeviceType();
    at.setTypeName("ACTIVITIES");
    at.setTypeLogoURLLocalRes(R.mipmap.ic_beam_type_activities);
    at.setBeamLocalType(1);
    items.add(at);

    DeviceType cb = new DeviceType();
    cb.setTypeName("CUSTOM BUTTONS");
    cb.setTypeLogoURLLocalRes(R.mipmap.ic_beam_type_abc);
    cb.setBeamLocalType(2);
    items.add(cb);

    adapter.notifyDataSetChanged();
  }

  /**
   * Maps type codes "00" to "05" onto the six stored device codes in that order; for example, an
   * item with code "02" gets getDeviceCodeThree. Any other code, including null, gets an empty
   * string.
   */
  private void updateLibraryIds() {
    for (Object object : items) {
      String previousLibraryId;
      DeviceType item = (DeviceType) object;
      if ("00".equals(item.getTypeCode())) {
        previousLibraryId = BeamPreferences.getInstance().getDeviceCodeOne(mContext);
      } else if ("01".equals(item.getTypeCode())) {
        previousLibraryId = BeamPreferences.getInstance().getDeviceCodeTwo(mContext);
      } else if ("02".equals(item.getTypeCode())) {
        previousLibraryId = BeamPreferences.getInstance().getDeviceCodeThree(mContext);
      } else if ("03".equals(item.getTypeCode())) {
        previousLibraryId = BeamPreferences.getInstance().getDeviceCodeFour(mContext);
      } else if ("04".equals(item.getTypeCode())) {
        previousLibraryId = BeamPreferences.getInstance().getDeviceCodeFive(mContext);
      } else if ("05".equals(item.getTypeCode())) {
        previousLibraryId = BeamPreferences.getInstance().getDeviceCodeSix(mContext);
      } else {
        previousLibraryId = "";
      }
      item.setLibraryId(previousLibraryId);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Delivered on the main thread, so finish is called from the UI thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFinishEvent(BeamBlueDisconnectEvent event) {
    finish();
  }
}
