/*
 * Renders each model-number entry as a clickable row in a MultiType RecyclerView list, showing its
 * model number. Tapping a row stores the entry's library id and model number in the
 * RemoteControlManager singleton. It then opens RCDownloadDeviceDatasActivity with those values,
 * the constructor's device type name and search type, and the source tag "search_by_type".
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryModelNumberListResultBean;

public class ModelNumberAdapter extends me.drakeet.multitype.ItemViewBinder<QueryModelNumberListResultBean.ModelNumberListBean, ModelNumberAdapter.ModelNumberViewHolder> {

    private BaseActivity activity;
    private String deviceTypeName;
    /**
     * The empty default is replaced by whatever the constructor receives, including null.
     */
    private String searchType = "";

    public ModelNumberAdapter(BaseActivity activity, String deviceTypeName, String searchType) {

        this.activity = activity;
        this.deviceTypeName =  deviceTypeName;
        this.searchType = searchType;
    }

    @NonNull
    @Override
    protected ModelNumberAdapter.ModelNumberViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_search_by_device_type, parent, false);
        return new ModelNumberViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ModelNumberViewHolder holder, @NonNull QueryModelNumberListResultBean.ModelNumberListBean modelNumberListBean) {
        holder.bind(modelNumberListBean);
    }

    class ModelNumberViewHolder extends RecyclerView.ViewHolder {

        TextView nameTextView;
        View rootView;
        private QueryModelNumberListResultBean.ModelNumberListBean modelNumberBean;

        public ModelNumberViewHolder(View v) {
            super(v);
            nameTextView = v.findViewById(R.id.tv_name);
            rootView = v.getRootView();
        }

        public void bind(QueryModelNumberListResultBean.ModelNumberListBean modelNumberListBean) {
            this.modelNumberBean = modelNumberListBean;
            // A null entry leaves the row's current text and click listener as they were.
            if (modelNumberBean != null) {
                nameTextView.setText(modelNumberBean.getModelNumber());

                // A new listener is set on every bind and reads this holder's current entry when
                // clicked.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both values are saved through the manager before navigation, so they are
                        // already stored when the next activity starts.
                        RemoteControlManager.getInstance(activity).setLibraryId(modelNumberBean.getLibraryId());
                        RemoteControlManager.getInstance(activity).setModelNum(modelNumberBean.getModelNumber());
                        RCDownloadDeviceDatasActivity.start(activity, modelNumberBean.getLibraryId(), deviceTypeName, modelNumberBean.getModelNumber(), searchType, "search_by_type");
                    }
                });
            }
        }
    }
}
