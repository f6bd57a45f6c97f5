/*
 * Turns a list of DeviceCloudInfo records into rows that show a device name, a cloud-service state
 * text and one action button. The activity passes each loaded result to setItems, and RecyclerView
 * then calls createHolder and bindHolder for visible rows. bindHolder picks a display name and
 * hands off to bindCloudState. That method chooses the texts and the button's target from the
 * record's cloud state; when the user cache reports automatic payment, it also uses the
 * subscription cycle state. Buttons open OrderDetailWebViewActivity either to add a service or to
 * update an existing one.
 */
package com.melteren.watermeter.family.device.activity.product.camera.cloud;

import android.app.Activity;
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
import com.melteren.watermeter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MCloudStateAdapter extends RecyclerView.Adapter<MCloudStateAdapter.CloudItemHolder> {

    /**
     * Used to inflate rows, to read strings and to start the order screen from button clicks.
     */
    private Activity activity;

    public MCloudStateAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Owned by the adapter; setItems replaces its contents, never the reference.
     */
    private List<DeviceCloudInfo> items = new ArrayList<DeviceCloudInfo>();

    @Override
    public void onBindViewHolder(CloudItemHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public CloudItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<DeviceCloudInfo> items) {
        // Because the adapter clears its list and copies the new items in, later changes to the
        // caller's list are not seen until the next setItems. notifyDataSetChanged then rebinds
        // every visible row.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public CloudItemHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's own params apply.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_cloud_state, parent, false);
        return new CloudItemHolder(itemView);
    }

    public void bindHolder(CloudItemHolder holder, int position) {
        DeviceCloudInfo info = items.get(position);
        // Looks the device up in the shared cache; if it is absent, the row falls back to the raw
        // device id as its name.
        final Device device = DeviceCache.getInstance().getDevice(info.getDeviceId());
        if (device != null) {
            holder.aliasView.setText(device.getAlias());
        } else {
            holder.aliasView.setText(info.getDeviceId());
        }

        bindCloudState(info, holder);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindCloudState(final DeviceCloudInfo info, CloudItemHolder holder) {
        final TextView tv_state = holder.stateView;
        final Button btn_state = holder.actionButton;
        // Auto-pay accounts get subscription-aware labels from the else branch; all others use the
        // plain state switch.
        boolean isNotAutoPay = !UserCache.getCache().isAutoPay();
        if (isNotAutoPay) {
            // A null state is mapped to NOT_SUPPORT first, since switching on a null enum throws
            // NullPointerException.
            switch (info.getCloudState() == null ? CloudDetailState.NOT_SUPPORT : info.getCloudState()) {
                case NOT_OPEN:
                    // Not yet opened: the button offers a purchase and starts the add-service flow
                    // with the device id, its service type, alias and converted class code.
                    btn_state.setText(R.string.purchase);
                    btn_state.setVisibility(View.VISIBLE);
                    tv_state.setText(R.string.dev_not_yet_open_cloud);
                    btn_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderDetailWebViewActivity.startActivityForAddService(
                                    activity,
                                    info.getDevice().getDeviceId(),
                                    ServiceTypeUtil.getServiceType(info.getDevice()),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                    false,
                                    0
                            );
                        }
                    });
                    break;
                // The expired, normal and near-expiry cases all open the update flow with the
                // existing cloud info instead of the add flow.
                case HAS_EXPIRED:
                    tv_state.setText(R.string.has_expired);
                    btn_state.setText(R.string.renew);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(
                                    activity,
                                    info.getCloudInfo(),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                    false,
                                    0
                            );
                        }
                    });
                    break;

                case OPENED_NORMAL:
                    // Shows the expiry instant as year.month.day in the default locale, followed
                    // by the expire label.
                    tv_state.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(info.getCloudInfo().getExpireTime()))
                            + " " + activity.getString(R.string.expire));
                    btn_state.setText(R.string.renew);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(
                                    activity,
                                    info.getCloudInfo(),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                    false,
                                    0
                            );
                        }
                    });
                    break;
                case NOT_SUPPORT:
                    tv_state.setText(R.string.not_support);
                    btn_state.setText(R.string.not_support);
                    // The button is hidden instead of getting a listener; a GONE view takes no
                    // clicks, so a listener left from a recycled row cannot fire.
                    btn_state.setVisibility(View.GONE);
                    break;
                // Integer division by 86,400,000 ms per day truncates: an expiry 2.9 days away
                // (250,560,000 ms) shows 2.
                case NEAR_EXPIRE:
                    // remaining days until expiry
                    tv_state.setText(activity.getString(R.string.near_expire, (info.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / 86400000L));
                    btn_state.setText(R.string.renew);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(
                                    activity,
                                    info.getCloudInfo(),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                    false,
                                    0
                            );
                        }
                    });
                    break;
            }
        } else {
            CloudDetailState cloudDetailState = info.getCloudState();
            // SubscribeType.type turns the raw cycle state into the subscription type that picks
            // the label in each case below.
            SubscribeType type = SubscribeType.type(info.getCloudInfo().getCycleState());
            // Null and NOT_SUPPORT return early with only the state text set and the button
            // hidden.
            if (cloudDetailState == null || cloudDetailState == CloudDetailState.NOT_SUPPORT) {
                tv_state.setText(R.string.not_support);
                btn_state.setVisibility(View.GONE);
                return;
            }
            if (cloudDetailState == CloudDetailState.NOT_OPEN) {
                // A cancelled, expired or missing subscription offers to subscribe. Any other type
                // shows an abnormal-service label with an examine button. Both open the
                // add-service flow.
                if (type == SubscribeType.CANCELED || type == SubscribeType.EXPIRED || type == SubscribeType.NO_SUBSCRIBE) {
                    tv_state.setText(R.string.dev_not_yet_open_cloud);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setText(R.string.subscribe);
                } else {
                    tv_state.setText(R.string.service_abnormal);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setText(R.string.examine);
                }
                btn_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderDetailWebViewActivity.startActivityForAddService(
                                activity,
                                info.getDevice().getDeviceId(),
                                ServiceTypeUtil.getServiceType(info.getDevice()),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false,
                                0
                        );
                    }
                });
                return;
            }
            // Normal and near-expiry states are labelled alike here. An inactive subscription
            // shows the expiry date, an active or pending one shows normal service, and a past-due
            // one shows abnormal.
            if (cloudDetailState == CloudDetailState.OPENED_NORMAL || cloudDetailState == CloudDetailState.NEAR_EXPIRE) {
                if (type == SubscribeType.CANCELED || type == SubscribeType.EXPIRED || type == SubscribeType.NO_SUBSCRIBE) {
                    tv_state.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(info.getCloudInfo().getExpireTime()))
                            + " " + activity.getString(R.string.expire));
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setText(R.string.subscribe);
                } else if (type == SubscribeType.ACTIVE || type == SubscribeType.PENDING) {
                    tv_state.setText(R.string.service_normal);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setText(R.string.examine);
                } else if (type == SubscribeType.PAST_DUE) {
                    tv_state.setText(R.string.service_abnormal);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setText(R.string.examine);
                }
                // For these states the button opens the update flow with the current cloud info,
                // whatever label was chosen.
                btn_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderDetailWebViewActivity.startActivityForUpdateService(
                                activity,
                                info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false,
                                0
                        );
                    }
                });
            } else if (cloudDetailState == CloudDetailState.HAS_EXPIRED) {
                // Expired service: a lapsed subscription offers to subscribe, and any other type
                // is flagged abnormal. The update flow opens in both cases.
                if (type == SubscribeType.CANCELED || type == SubscribeType.EXPIRED || type == SubscribeType.NO_SUBSCRIBE) {
                    tv_state.setText(R.string.has_expired);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setText(R.string.subscribe);
                } else {
                    tv_state.setText(R.string.service_abnormal);
                    btn_state.setVisibility(View.VISIBLE);
                    btn_state.setText(R.string.examine);
                }
                btn_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderDetailWebViewActivity.startActivityForUpdateService(
                                activity,
                                info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false,
                                0
                        );
                    }
                });
            }
        }
    }

    /**
     * Holds the three row views, looked up once per inflated row so each rebind skips
     * findViewById.
     */
    class CloudItemHolder extends RecyclerView.ViewHolder {
        private TextView aliasView;
        private TextView stateView;
        private Button actionButton;

        /**
         * All three ids must exist in item_cloud_state, since bindHolder and bindCloudState call
         * setText on each field.
         */
        public CloudItemHolder(View itemView) {
            super(itemView);
            this.aliasView = (TextView) itemView.findViewById(R.id.tv_dev_alias);
            this.stateView = (TextView) itemView.findViewById(R.id.tv_cloud_state);
            this.actionButton = (Button) itemView.findViewById(R.id.cloud_btn);
        }
    }
}
