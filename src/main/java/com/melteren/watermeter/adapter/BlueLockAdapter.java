/*
 * Shows each lock's name and logo and forwards taps on the row's delete view to the delete
 * listener inherited from the base adapter.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.customView.recycleView.holder.RecyclerViewHolder;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class BlueLockAdapter extends BaseSliderDeleteAdapter<FamilyDeviceList.FamilyDevice>{

    public BlueLockAdapter(Context context, List<FamilyDeviceList.FamilyDevice> data) {
        super(context, data, R.layout.smart_blue_lock_item);
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, FamilyDeviceList.FamilyDevice item, int position) {
        TextView tvLockName = (TextView) holder.getView(R.id.tvLockName);
        tvLockName.setText(item.getDeviceName());
        CircleImageView imgLock = (CircleImageView) holder.getView(R.id.img);
        ImageLoader.loadDefaultPhoto(context, item.getDeviceLogoURL(), imgLock);
        View tvDelete = holder.getView(R.id.tv_delete);
        // The tag is refreshed on every bind, so the listener reports the row's current position.
        tvDelete.setTag(position);
        // Recycled views keep their listener, so it is attached only once. It reads the tag
        // instead of capturing the position, which keeps the reported position right after the
        // view is reused.
        if(!tvDelete.hasOnClickListeners()){
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteClickListener != null){
                        deleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
}
