/*
 * Lists the recording schedules stored for one device, and lets the user add a schedule or open
 * one for editing. The device id arrives in the launch Intent built by start. onCreate reads it
 * and looks the device up in DeviceCache to choose the title and decide whether the channel row is
 * shown. It also wires a presenter, which loads plans on every resume and on pull-to-refresh. The
 * presenter answers through the SdManageView callbacks, which fill the list, swap it for the empty
 * view, or show a toast for errors while the screen is visible. Each row's toggle writes the new
 * open state into its RecordPlan and asks the presenter to save it under the current channel.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.SdManageView;
import com.velravik.video.setting.sd_manage.model.SdManageModelImpl;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenter;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenterImpl;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.sd_plan.MSdPlanActivity;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

public class MSdManageActivity extends BaseActivity implements SdManageView {
  @BindView(R.id.sd_manage_empty_layout)
  View emptyView;
  @BindView(R.id.velravik_setting_sd_manage_list_lv)
  ListView sdPlanLv;
  @BindView(R.id.velravik_setting_sd_manage_refresh_swl)
  SwipeRefreshLayout refreshSwl;
  @BindView(R.id.velravik_setting_sdmanage_channel_rl)
  RelativeLayout channelRl;
  @BindView(R.id.sdmanage_channel_selected_channel_no_tv)
  TextView mChannnelSelectedTv;

  /**
   * Created in onCreate. Every load and save goes through it, and its results come back through
   * the SdManageView methods below.
   */
  SdManagePresenter presenter;

  private String deviceId;
  /**
   * Passed to every load, every save and the plan editor. Nothing in this class changes it from 1;
   * the NVR layout displays it in mChannnelSelectedTv.
   */
  private int channelNo = 1;

  /**
   * The class-name prefix keeps this key from clashing with other extras on the same Intent.
   */
  private static final String EXTRA_DEVICE_ID = MSdManageActivity.class.getName() + ".KEY_DEVICE_ID";
  /**
   * True only between onResume and onPause, so showError stays quiet while another screen is in
   * front.
   */
  private boolean visible = false;


  /**
   * Handles the title bar's add button by finding the highest record number in the list. Example:
   * rows with record numbers 1 and 3 give index 3, so the editor opens with no plan and record
   * number 4. An empty list or a missing adapter gives 1.
   */
  @OnClick(R.id.tvRight)
  void onClickAdd() {
    ListAdapter adapter = sdPlanLv.getAdapter();
    int index = 0;
    if (adapter != null && adapter instanceof PlanAdapter) {
      PlanAdapter planAdapter = (PlanAdapter) adapter;
      int count = planAdapter.getCount();
      for (int i = 0; i < count; i++) {
        RecordPlan item = (RecordPlan) planAdapter.getItem(i);
        if (item != null) {
          index = Math.max(item.getRecord_no(), index);
        }
      }
    }
    // the new plan takes the next free record number
    MSdPlanActivity.start(this, deviceId, null, index + 1, channelNo);
  }

  /**
   * The way to open this screen: readIntent finishes the activity when the device id is missing
   * from the Intent.
   */
  public static void start(Context context, String deviceId) {
    Intent starter = new Intent(context, MSdManageActivity.class);
    starter.putExtra(EXTRA_DEVICE_ID, deviceId);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sd_manage);

    // Binding has to come before the lines below, which touch channelRl, mChannnelSelectedTv and
    // the list.
    unbinder = ButterKnife.bind(this);
    // deviceId must be set here because the cache lookup on the next line uses it.
    readIntent();

    // Only the first product type decides the layout. NVR gets the disk title and the channel row
    // showing channelNo; anything else gets the SD card title with the channel row hidden.
    List< ProductType > productTypes = DeviceCache.getInstance().getDevice(deviceId).getProductTypes();
    if (productTypes.get(0) == ProductType.NVR) {
      setNormalTitleView(R.id.title_sd_manage, getResources().getString(R.string.disk_management));
      channelRl.setVisibility(View.VISIBLE);
      mChannnelSelectedTv.setText(channelNo +"");
    } else {
      setNormalTitleView(R.id.title_sd_manage, getResources().getString(R.string.iot_setting_sd_manage));
      channelRl.setVisibility(View.GONE);
    }

    tvRight.setText(getResources().getString(R.string.common_add));
    // Built after binding, because the presenter reports back into this activity as its view.
    presenter = new SdManagePresenterImpl(new SdManageModelImpl(), this);
    // Tapping a row opens the editor with that plan and its own record number, so saving there
    // writes to the same slot.
    sdPlanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
        ListAdapter adapter = sdPlanLv.getAdapter();
        if (adapter != null && adapter instanceof PlanAdapter) {
          PlanAdapter planAdapter = (PlanAdapter) adapter;
          RecordPlan plan = (RecordPlan) planAdapter.getItem(position);
          MSdPlanActivity.start(MSdManageActivity.this, deviceId, plan, plan.getRecord_no(), channelNo);
        }
      }
    });

    refreshSwl.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
        getResources().getColor(android.R.color.holo_orange_light),
        getResources().getColor(android.R.color.holo_green_light));
    // Pull-to-refresh reloads with the same device and channel. onGetRecordPlans or onGetEmpty
    // stops the spinner again.
    refreshSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.loadPlans(deviceId, channelNo);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    visible = true;
    // Reloading on each resume picks up a plan saved in the editor once that screen closes and
    // this one returns.
    presenter.loadPlans(deviceId, channelNo);
  }

  @Override
  protected void onPause() {
    visible = false;
    super.onPause();
  }

  /**
   * Calls finish when the Intent is missing or its device id is null or empty.
   */
  private void readIntent() {
    Intent intent = getIntent();
    if (intent == null) {
      finish();
    }

    String deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
    if (TextUtils.isEmpty(deviceId)) {
      finish();
    }
    this.deviceId = deviceId;
  }

  /**
   * Empty, because this screen shows no separate progress indicator for loads.
   */
  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showError(String msg) {
    if (visible) {
      Toast.makeText(this, msg, Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * Stops the spinner and shows the list in place of the empty view. Hides the add button whenever
   * at least one plan came back.
   */
  @Override
  public void onGetRecordPlans(List< RecordPlan > plans) {
    if (refreshSwl.isRefreshing()) {
      refreshSwl.setRefreshing(false);
    }
    emptyView.setVisibility(View.GONE);
    sdPlanLv.setVisibility(View.VISIBLE);
    // only the first plan is shown
    List< RecordPlan > plansTemp = new ArrayList< RecordPlan >();
    plansTemp.add(plans.get(0));
    sdPlanLv.setAdapter(new PlanAdapter(plansTemp, this));
   if (plans.size() >= 1) {
      tvRight.setVisibility(View.GONE);
    } else if (plans.size() < 1){
      tvRight.setVisibility(View.VISIBLE);
    }

  }

  /**
   * After a toggle is saved, redraws the rows from the RecordPlan objects that onSwitch already
   * changed. Falls back to the empty view if no rows remain.
   */
  @Override
  public void onModifyPlanSucc() {
    if (sdPlanLv.getAdapter() != null) {
      PlanAdapter adapter = (PlanAdapter) sdPlanLv.getAdapter();
      if (adapter.getCount() > 0) {
        for (int index = 0; index < adapter.getCount(); index++) {
          RecordPlan planInIndex = (RecordPlan) adapter.getItem(index);
          if (!planInIndex.isStatus_open()) {
            continue;
          }
        }
      }
      adapter.notifyDataSetChanged();
      if (adapter.getCount() == 0) {
        onGetEmpty();
      }
    }
  }

  /**
   * Empty state: stops the spinner, hides the list and shows the add button so a first plan can be
   * created.
   */
  @Override
  public void onGetEmpty() {
    if (refreshSwl.isRefreshing()) {
      refreshSwl.setRefreshing(false);
    }
    sdPlanLv.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
    tvRight.setVisibility(View.VISIBLE);
  }

  /**
   * Adapter over the plans it is given. It also listens to each row's toggle, and onSwitch finds
   * the plan through the position stored in the toggle's tag.
   */
  class PlanAdapter extends BaseAdapter implements SmoothToggleButton.OnToggleSwitchListener {
    private List< RecordPlan > plans;
    private Context context;

    public PlanAdapter(List< RecordPlan > plans, Context context) {
      this.plans = plans;
      this.context = context;
    }

    /**
     * Positions outside the list are ignored instead of throwing.
     */
    public void removeItem(int position) {
      if (position >= 0 && position < getCount()) {
        plans.remove(position);
        notifyDataSetChanged();
      }
    }

    @Override
    public int getCount() {
      return plans.size();
    }

    @Override
    public Object getItem(int i) {
      return plans.get(i);
    }

    @Override
    public long getItemId(int i) {
      // Row ids are simply positions.
      return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A row is inflated and given a holder only when there is no view to recycle. The toggle
      // listener is therefore attached once per row view.
      if (convertView == null) {
        convertView = LayoutInflater.from(context)
            .inflate(R.layout.setting_sd_manage_list_adapter,null);
        PlanViewHolder holder = new PlanViewHolder(convertView);
        convertView.setTag(holder);
        holder.toggle.setOnToggleSwitchListener(this);
      }
      bindRow((PlanViewHolder) convertView.getTag(), position);
      return convertView;
    }

    private void bindRow(PlanViewHolder holder, int position) {
      RecordPlan plan = plans.get(position);

      String timeStr = formatTime(plan.getStart_time()) + " - " + formatTime(plan.getEnd_time());
      holder.timeTv.setText(timeStr);
      String weekdayStr = formatRepeat(plan.getWeek());
      holder.dayTv.setText(weekdayStr);

      // Storing the position on the toggle lets onSwitch map an event to its plan. It is rewritten
      // each time a recycled view is bound to another row.
      holder.toggle.setTag(Integer.valueOf(position));
      boolean statusOpen = plan.isStatus_open();
      if (statusOpen) {
        holder.toggle.setToggleOn(true, false);
      }
    }

    /**
     * Drops the seconds: "08:30:00" becomes "08:30". Null or empty input gives "".
     */
    private String formatTime(String time) {
      return TextUtils.isEmpty(time) ? "" : time.substring(0, time.lastIndexOf(":"));
    }

    private String formatRepeat(List< Weekday > weekdays) {
      return RepeatBean.getRepeatString(context, weekdays);
    }

    /**
     * Changes the adapter's RecordPlan in place before saving, so onModifyPlanSucc only needs
     * notifyDataSetChanged to show the new state.
     */
    @Override
    public void onSwitch(View v, boolean on) {
      int position = (int) v.getTag();
      RecordPlan plan = plans.get(position);
      plan.setStatus_open(on);
      presenter.modifyPlan(deviceId, plan, channelNo);
    }
  }

  /**
   * Holds the three row views found once in getView, so rebinding a recycled row needs no
   * findViewById.
   */
  class PlanViewHolder {
    TextView timeTv;
    TextView dayTv;
    SmoothToggleButton toggle;

    public PlanViewHolder(View view) {
      timeTv = (TextView) view.findViewById(R.id.sd_manage_tv_time);
      dayTv = (TextView) view.findViewById(R.id.sd_manage_tv_day);
      toggle = (SmoothToggleButton) view.findViewById(R.id.sd_manage_toggle);
    }
  }
}
