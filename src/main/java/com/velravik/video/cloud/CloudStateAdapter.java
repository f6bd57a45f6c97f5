/*
 * Shows one row per device's cloud-storage status in a RecyclerView. updateData replaces the
 * backing list and redraws it. onBindViewHolder fills in the device name from the device cache,
 * then passes the row to showCloudState. showCloudState picks the status text and the button's
 * label, visibility, color and click action from the row's CloudDetailState; when the user cache
 * reports auto-pay, it also uses the subscription cycle type. A visible button opens
 * OrderDetailWebViewActivity to add a service when none is open, or to update the existing service
 * otherwise.
 */
package com.velravik.video.cloud;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.pay.braintree.SubscribeType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.util.ClassCodeUtil;
import com.velravik.video.device.util.ServiceTypeUtil;
import com.example.administrator.danaleplusdemo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CloudStateAdapter extends RecyclerView.Adapter<CloudStateAdapter.CloudViewHolder> {
    /**
     * Adapter-owned list of rows. updateData clears it and copies the element references in, so
     * later edits to the caller's list reach the adapter only through another updateData call.
     */
    private List<DeviceCloudInfo> mDatas = new ArrayList<>();
    /**
     * The hosting Activity is used to inflate rows, to read string resources, and as the launch
     * context for the order pages.
     */
    private Activity mContext;

    public CloudStateAdapter(Activity context){
        mContext = context;
    }

    /**
     * Replaces every row and asks for a full rebind rather than per-item change notifications. The
     * list passed in must be non-null, because ArrayList.addAll throws on null.
     */
    public void updateData(List<DeviceCloudInfo> list){
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent's
        // layout params still shape the inflated root.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_cloud_state, parent, false);
        return new CloudViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CloudViewHolder holder, int position) {
        final DeviceCloudInfo info = mDatas.get(position);
        // The display name comes from the shared device cache, looked up by the row's device id.
        // If the cache holds no device for that id, the raw id is shown as the label instead.
        Device device = DeviceCache.getInstance().getDevice(info.getDeviceId());
        if(device != null){
            holder.mDevAliasTv.setText(device.getAlias());
        }else {
            holder.mDevAliasTv.setText(info.getDeviceId());
        }

        // The status text and button depend on account and subscription state, which
        // showCloudState works out.
        showCloudState(info, holder);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's three views once when the row is inflated, so binding a recycled row does
     * not search the view tree again.
     */
    class CloudViewHolder extends RecyclerView.ViewHolder{

        private TextView mDevAliasTv;
        private TextView mCloudStateTv;
        private Button mCloudBtn;

        public CloudViewHolder(View itemView) {
            super(itemView);

            mDevAliasTv = (TextView) itemView.findViewById(R.id.tv_dev_alias);
            mCloudStateTv = (TextView) itemView.findViewById(R.id.tv_cloud_state);
            mCloudBtn = (Button) itemView.findViewById(R.id.cloud_btn);
        }
    }

    /**
     * Holders are recycled, so the branches below set the button's text, visibility and color
     * themselves instead of relying on what the previous row left. The click listeners capture
     * cloudInfo, so a tap acts on the row that was bound most recently.
     */
    private void showCloudState(final DeviceCloudInfo cloudInfo, CloudViewHolder holder){
        final TextView tvCloudState = holder.mCloudStateTv;
        final Button btnCloudState = holder.mCloudBtn;

        // Auto-pay accounts decide the display from both the detail state and the subscription
        // type; other accounts use the detail state alone in the switch further down.
        if (UserCache.getCache().isAutoPay()) {
            final CloudDetailState state = cloudInfo.getCloudState();
            // The subscription type is derived once from the cloud info's cycle state and then
            // reused by each state branch below.
            SubscribeType type = SubscribeType.type(cloudInfo.getCloudInfo().getCycleState());

            // A missing state is treated the same as NOT_SUPPORT: only the text changes and the
            // button is hidden.
            if (state == null || state == CloudDetailState.NOT_SUPPORT) {
                tvCloudState.setText(R.string.not_support);
                btnCloudState.setVisibility(View.GONE);
            } else {
                if (state == CloudDetailState.NOT_OPEN) {
                    // A canceled, expired or absent subscription offers a new subscription. Any
                    // other type, while the service is not open, is shown as abnormal with an
                    // examine button.
                    if (type == SubscribeType.CANCELED || type == SubscribeType.EXPIRED
                            || type == SubscribeType.NO_SUBSCRIBE) {
                        tvCloudState.setText(R.string.dev_not_yet_open_cloud);
                        btnCloudState.setVisibility(View.VISIBLE);
                        btnCloudState.setText(R.string.subscribe);
                        // One accent color marks subscribe and renew actions, and a second color
                        // marks examine and purchase actions.
                        btnCloudState.setTextColor(Color.parseColor("#ff6600"));
                    } else {
                        tvCloudState.setText(R.string.service_abnormal);
                        btnCloudState.setVisibility(View.VISIBLE);
                        btnCloudState.setText(R.string.examine);
                        btnCloudState.setTextColor(Color.parseColor("#0acc7a"));
                    }
                    // Both labels lead to the add-service page because no service is open for this
                    // device yet. The page gets the device id, service type, alias and converted
                    // class code.
                    btnCloudState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForAddService(mContext, cloudInfo.getDevice().getDeviceId()
                                    , ServiceTypeUtil.getServiceType(cloudInfo.getDevice())
                                    , cloudInfo.getDevice().getAlias()
                                    , ClassCodeUtil.convertClassCode(cloudInfo.getDevice().getDeviceType()), false, 0);
                        }
                    });
                } else if (state == CloudDetailState.OPENED_NORMAL || state == CloudDetailState.NEAR_EXPIRE) {
                    // While the service is open or near expiry, a lapsed subscription shows the
                    // expiry day instead of a status word and offers a new subscription.
                    if (type == SubscribeType.CANCELED || type == SubscribeType.EXPIRED
                            || type == SubscribeType.NO_SUBSCRIBE) {
                        // The expiry time is read as epoch milliseconds and formatted as
                        // year.month.day in the default locale and time zone, followed by the
                        // localized expire string.
                        tvCloudState.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(cloudInfo.getCloudInfo().getExpireTime())) + " " + mContext.getString(R.string.expire));
                        btnCloudState.setVisibility(View.VISIBLE);
                        btnCloudState.setText(R.string.subscribe);
                        btnCloudState.setTextColor(Color.parseColor("#ff6600"));
                    } else if (type == SubscribeType.ACTIVE || type == SubscribeType.PENDING) {
                        tvCloudState.setText(R.string.service_normal);
                        btnCloudState.setVisibility(View.VISIBLE);
                        btnCloudState.setText(R.string.examine);
                        btnCloudState.setTextColor(Color.parseColor("#0acc7a"));
                    } else if (type == SubscribeType.PAST_DUE) {
                        tvCloudState.setText(R.string.service_abnormal);
                        btnCloudState.setVisibility(View.VISIBLE);
                        btnCloudState.setText(R.string.examine);
                        btnCloudState.setTextColor(Color.parseColor("#0acc7a"));
                    }
                    // An open service already has cloud info, so the button opens the update page
                    // with that info instead of the add page.
                    btnCloudState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext, cloudInfo.getCloudInfo(), cloudInfo.getDevice().getAlias(), ClassCodeUtil.convertClassCode(cloudInfo.getDevice().getDeviceType()), false, 0);
                        }
                    });
                } else if (state == CloudDetailState.HAS_EXPIRED) {
                    // For an expired service, a lapsed subscription offers a new subscription; any
                    // other type is reported as abnormal.
                    if (type == SubscribeType.CANCELED || type == SubscribeType.EXPIRED
                            || type == SubscribeType.NO_SUBSCRIBE) {
                        tvCloudState.setText(R.string.has_expired);
                        btnCloudState.setVisibility(View.VISIBLE);
                        btnCloudState.setText(R.string.subscribe);
                        btnCloudState.setTextColor(Color.parseColor("#ff6600"));
                    } else {
                        tvCloudState.setText(R.string.service_abnormal);
                        btnCloudState.setVisibility(View.VISIBLE);
                        btnCloudState.setText(R.string.examine);
                        btnCloudState.setTextColor(Color.parseColor("#0acc7a"));
                    }
                    btnCloudState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The expired case also goes to the update page, reusing the existing
                            // cloud info.
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext, cloudInfo.getCloudInfo(), cloudInfo.getDevice().getAlias(), ClassCodeUtil.convertClassCode(cloudInfo.getDevice().getDeviceType()), false, 0);
                        }
                    });
                }
            }

        }else {
            // Without auto-pay, a null state is mapped to NOT_SUPPORT before the switch. Switching
            // on a null enum would throw a NullPointerException.
            switch (cloudInfo.getCloudState() == null ? CloudDetailState.NOT_SUPPORT : cloudInfo.getCloudState()){
                case NOT_OPEN:
                    // A device with no service opened is offered a purchase, which leads to the
                    // add-service page.
                    btnCloudState.setText(R.string.purchase);
                    btnCloudState.setVisibility(View.VISIBLE);
                    btnCloudState.setTextColor(Color.parseColor("#0acc7a"));
                    tvCloudState.setText(R.string.dev_not_yet_open_cloud);
                    btnCloudState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForAddService(mContext, cloudInfo.getDevice().getDeviceId()
                                    , ServiceTypeUtil.getServiceType(cloudInfo.getDevice())
                                    , cloudInfo.getDevice().getAlias()
                                    , ClassCodeUtil.convertClassCode(cloudInfo.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case HAS_EXPIRED:
                    // After expiry the button offers renewal, and renewal goes through the update
                    // page.
                    btnCloudState.setText(R.string.renew);
                    btnCloudState.setVisibility(View.VISIBLE);
                    btnCloudState.setTextColor(Color.parseColor("#ff6600"));
                    tvCloudState.setText(R.string.has_expired);
                    btnCloudState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext, cloudInfo.getCloudInfo()
                                    , cloudInfo.getDevice().getAlias(), ClassCodeUtil.convertClassCode(cloudInfo.getDevice().getDeviceType())
                                    , false, 0);
                        }
                    });
                    break;
                case NEAR_EXPIRE:
                    btnCloudState.setText(R.string.renew);
                    btnCloudState.setVisibility(View.VISIBLE);
                    btnCloudState.setTextColor(Color.parseColor("#ff6600"));
                    // whole days left until expiry
                    long temp = (cloudInfo.getCloudInfo().getExpireTime() - System.currentTimeMillis())/ (1000 * 60 * 60 * 24);
                    // A day is 86,400,000 ms and the integer division truncates, so 2.5 days left
                    // shows 2 and anything under one day shows 0. The count fills the near_expire
                    // format argument as a long.
                    tvCloudState.setText(mContext.getString(R.string.near_expire, temp));
                    btnCloudState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext, cloudInfo.getCloudInfo(), cloudInfo.getDevice().getAlias(), ClassCodeUtil.convertClassCode(cloudInfo.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case NOT_SUPPORT:
                    // The label is set even though the button is then hidden, so no text from a
                    // recycled row stays on it.
                    btnCloudState.setText(R.string.not_support);
                    btnCloudState.setVisibility(View.GONE);
                    tvCloudState.setText(R.string.not_support);
                    break;
                case OPENED_NORMAL:
                    btnCloudState.setText(R.string.renew);
                    btnCloudState.setVisibility(View.VISIBLE);
                    btnCloudState.setTextColor(Color.parseColor("#ff6600"));
                    // An open service shows its expiry day in the same year.month.day form used in
                    // the auto-pay branch.
                    tvCloudState.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(cloudInfo.getCloudInfo().getExpireTime())) + " " + mContext.getString(R.string.expire));
                    btnCloudState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext, cloudInfo.getCloudInfo(), cloudInfo.getDevice().getAlias(), ClassCodeUtil.convertClassCode(cloudInfo.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
            }
        }
    }
}
