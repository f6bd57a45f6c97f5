/*
 * Shows found gateways as rows with type name, hardware ID, logo and an Add button, and reports
 * Add taps by position to an OnItemClickListener. The list passed in is kept by reference, so the
 * owner adds items to it and calls notifyDataSetChanged to refresh. Each row is inflated from one
 * layout in onCreateHolder and filled in bindItem.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OnuSearchListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GatewayPushResult> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public OnuSearchListAdapter(Context context, List<GatewayPushResult> items) {
        this.context = context;

        // A null list is replaced by an empty one, so getItemCount returns 0. A non-null list is
        // shared, not copied.
        if (items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
    }

    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(this.context).inflate(R.layout.item_search_qualerix, parent, false);
        return new ItemViewHolder(holderView);
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        // The position indexes the shared list directly, so it must be within the list's current
        // size.
        GatewayPushResult gatewayPushResult = items.get(position);
        holder.ownerContent.setText(gatewayPushResult.getTypeName());
        holder.idContent.setText(gatewayPushResult.getHardwareId());
        holder.idTitle.setText("ID");
        holder.addButton.setText(context.getString(R.string.add));
        // The row icon is loaded from the gateway's logo URL through the app's ImageLoader.
        ImageLoader.loadDefaultPhoto(context, gatewayPushResult.getTypeLogoURL(), holder.icon);

        // The click handler is attached only if a listener was set before this row was bound; the
        // search screen sets it before attaching the adapter. The position passed on is the one
        // captured at bind time.
        if (listener != null) {
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Add control is read as a TextView, so only its text and click handler are used.
         */
        TextView idTitle, idContent, ownerContent, addButton;
        ImageView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            idContent = (TextView) itemView.findViewById(R.id.tv_id_content);
            idTitle = (TextView) itemView.findViewById(R.id.tv_id_title);
            ownerContent = (TextView) itemView.findViewById(R.id.tv_owner_content);
            addButton = (TextView) itemView.findViewById(R.id.tv_add);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
