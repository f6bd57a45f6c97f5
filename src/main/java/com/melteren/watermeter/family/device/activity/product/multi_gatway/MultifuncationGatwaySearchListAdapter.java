/*
 * Shows gateway search results as a RecyclerView list, with one row per result bean that displays
 * its sid next to an add button. The button's look and click handling depend on whether that sid
 * matches the gateway MAC of any entry in a separately supplied push-result list. A listener set
 * by the host receives the row position when an enabled button is tapped. Both lists belong to the
 * caller: the result list is kept by reference, and the push-result list can be replaced at any
 * time, which rebinds every row.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc RecyclerView Adapter
 */
public class MultifuncationGatwaySearchListAdapter extends RecyclerView.Adapter{

    /**
     * Used only to get the LayoutInflater that builds each row.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes show up on the next bind or
     * data-set notification.
     */
    private List<MultifuncationGatwayResultBean> resultBeans;
    private OnAddClickListener addClickListener;
    /**
     * Starts empty so rows can be bound before any push results arrive; it may later be set to
     * null, which isGatewayAdded treats as having no matches.
     */
    private List<GatewayPushResult> gatewayResults = new ArrayList<>();

    public MultifuncationGatwaySearchListAdapter(Context context, List<MultifuncationGatwayResultBean> resultBeans) {
        this.context = context;
        // Replacing a null list with an empty one lets getItemCount return 0 instead of throwing.
        if(resultBeans == null){
            this.resultBeans = new ArrayList<>();
        }else {
            this.resultBeans = resultBeans ;
        }

    }

    public void setClickListener(OnAddClickListener addClickListener){
        this.addClickListener = addClickListener;
    }

    public void setGatewayResults(List<GatewayPushResult> gatewayResults) {
        this.gatewayResults = gatewayResults;
        // A full refresh is needed because any row's button state may change when the MAC list
        // changes.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only place holders are created.
        bindItem((ResultViewHolder)holder,position);

    }

    public ResultViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_multifuncation_gatway, parent,false);
        return new ResultViewHolder(view);
    }

    public void bindItem(ResultViewHolder holder, int position) {
        // The position is copied into a final local so the anonymous listener can capture it,
        // which fixes the reported index at bind time.
        final int pos = position;
        MultifuncationGatwayResultBean resultBean = resultBeans.get(position);
        holder.ownerContent.setText(resultBean.getSid());
        // When the sid has no matching MAC, the row gets the grey style and no click action; when
        // it has a match, it gets the orange style and forwards taps to the listener.
        if(!isGatewayAdded(resultBean.getSid())){
            holder.addButton.setBackgroundResource(R.mipmap.ic_camera_added);
            holder.addButton.setTextColor(Color.parseColor("#989898"));
            // Rows are recycled, so the listener from an earlier bind must be removed here or the
            // tap would still fire.
            holder.addButton.setOnClickListener(null);
        }else {
            holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
            holder.addButton.setTextColor(Color.parseColor("#f86826"));
            // The listener is attached only during binding, so one set after rows are shown takes
            // effect when those rows are rebound.
            if(addClickListener != null){
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addClickListener.onItemClick(pos);
                    }
                });
            }
        }
    }

    /**
     * This is a linear scan of the push results, so every bind costs one pass over that list.
     */
    private boolean isGatewayAdded(String sid) {
        if(gatewayResults != null){
            for(GatewayPushResult result : gatewayResults){
                if(sid.equals(result.getGatewayMac())){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return resultBeans.size();
    }

    class ResultViewHolder extends RecyclerView.ViewHolder{

        TextView ownerContent;
        TextView addButton;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ownerContent = itemView.findViewById(R.id.tv_owner_content);
            addButton = itemView.findViewById(R.id.tv_add);
        }

    }

    public interface OnAddClickListener{
        void onItemClick(int position);
    }
}
