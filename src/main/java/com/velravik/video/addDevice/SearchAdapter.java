/*
 * Shows the devices found by a search in a RecyclerView, one row per device, with owner, id,
 * online state and added state. It keeps its own copy of the data, which updateDataSrc replaces as
 * a whole. A row offers an add button only for a device that is online and not yet added. That
 * button opens AddDeviceActivity with the device id prefilled.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context mContext;
    /**
     * A private copy: later changes to the list of the caller are not seen until updateDataSrc is
     * called.
     */
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();

    public SearchAdapter(Context context, List<DeviceInfoEntity> datas) {
        mContext = context;
        mDatas.addAll(datas);
    }

    /**
     * 更新数据源
     */
    public void updateDataSrc(List<DeviceInfoEntity> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        // Refreshes the whole list, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_search_dev, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

        final DeviceInfoEntity deviceInfoEntity = mDatas.get(position);
        holder.mOwnerTv.setText(deviceInfoEntity.getOwnerAccount());
        holder.mIdTv.setText(deviceInfoEntity.getDeviceId());
        // The online state and added state are shown by their toString text.
        holder.mOnlineType.setText(deviceInfoEntity.getOnlineType().toString());
        holder.mAddStatus.setText(deviceInfoEntity.getAddedState().toString());

        // Both conditions are needed: for example, an ONLINE device that is already added, or an
        // offline NOT_ADDED one, gets no button.
        if (deviceInfoEntity.getOnlineType() == OnlineType.ONLINE && deviceInfoEntity.getAddedState() == AddedState.NOT_ADDED) {
            holder.mDevAddBtn.setVisibility(View.VISIBLE);
            holder.mDevAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the final entity of this row, so a click passes that
                    // row's id.
                    AddDeviceActivity.startActivity(mContext, deviceInfoEntity.getDeviceId());
                }
            });
        } else {
            // INVISIBLE keeps the space of the button in the layout. The listener is cleared
            // because recycled holders would otherwise keep the click target of an earlier row.
            holder.mDevAddBtn.setVisibility(View.INVISIBLE);
            holder.mDevAddBtn.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        Button mDevAddBtn;
        TextView mIdTv;
        TextView mOwnerTv;
        TextView mOwnerTitleTv;
        TextView mOnlineType;
        TextView mAddStatus;

        public SearchViewHolder(View itemView) {
            super(itemView);

            mDevAddBtn = (Button) itemView.findViewById(R.id.tv_dev_status);
            mIdTv = (TextView) itemView.findViewById(R.id.tv_id_content);
            mOwnerTv = (TextView) itemView.findViewById(R.id.tv_owner_content);
            mOwnerTitleTv = (TextView) itemView.findViewById(R.id.tv_owner_title);
            mOnlineType = (TextView) itemView.findViewById(R.id.tv_onlinet_content);
            mAddStatus = (TextView) itemView.findViewById(R.id.tv_addstatus_content);
        }
    }

}
