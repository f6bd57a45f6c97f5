/*
 * Lists warning messages in a RecyclerView with a load-more footer as the last row, handling the
 * list and footer as the system message adapter does. setDataSet stores and sorts the caller's
 * list, and insertItemsFromTail appends sorted batches; the footer shows once there are six
 * messages or more. Each message row shows its date, time and title. A tap on the row body passes
 * the message to the registered item click listener.
 */
package com.velravik.video.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.message.model.WarningMessage;
import com.example.administrator.danaleplusdemo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WarningMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;

    private List<WarningMessage> messages;
    private DateFormat formatter;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Context context;
    private boolean footerVisible = false;//是否显示FooterViewHolder

    /**
     * Keeps the application context, while the inflater is made from the context passed in and
     * reused for both row types.
     */
    public WarningMessageRecyclerViewAdapter(Context context) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == NORMAL_ITEM) {
            View v = inflater.inflate(R.layout.item_warning_message_recyclerview, parent, false);
            viewHolder = new WarningMessageViewHolder(v);
        } else if (viewType == FOOTER_ITEM) {
            View v = inflater.inflate(R.layout.footer_load_more, parent, false);
            viewHolder = new FooterViewHolder(v);
        }
        return viewHolder;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * The list is kept by reference and sorted in place. With 5 messages the footer is hidden;
     * with 6 it is shown.
     */
    public synchronized void setDataSet(@NonNull List<WarningMessage> messages) {
        this.messages = messages;
        Collections.sort(this.messages);
        footerVisible = this.messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * Ignored before setDataSet. Only the new batch is sorted before it is appended, so the order
     * holds within each batch. The inserted range starts at the old size, which was the footer's
     * position, so the footer is pushed to the end.
     */
    public synchronized void insertItemsFromTail(@NonNull List<WarningMessage> messages) {
        if (this.messages != null) {
            Collections.sort(messages);
            int from = this.messages.size();
            int size = messages.size();
            this.messages.addAll(messages);
            notifyItemRangeInserted(from, size);

            setFooterVisible(this.messages.size() >= 6);
        }
    }

    /**
     * Returns {day, time} by splitting on the '-' that the pattern places between them.
     */
    private String[] getFormatDate(long utcTime) {
        return formatter.format(new Date(utcTime)).split("-");
    }

    /**
     * The footer is the last position, so only that row is redrawn.
     */
    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WarningMessageViewHolder) {
            WarningMessageViewHolder warningHolder = (WarningMessageViewHolder) holder;
            final WarningMessage message = messages.get(position);
            String[] date = getFormatDate(message.getUtcTime());
            // Joins the two parts with a space, giving 'yyyy/MM/dd HH:mm'.
            warningHolder.tvTime.setText(date[0] + " " + date[1]);
            warningHolder.tvTitle.setText(message.getMsgTitle());
            // A new handler on each bind ties the reused holder to its current message. The
            // listener is read at tap time, so a listener set after binding still gets clicks.
            warningHolder.rlBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onItemClick(v, message);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Only the footer's root view is hidden; the footer row still counts in getItemCount.
            footerViewHolder.root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list gives 1 and no list gives 0.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; for example, a count of 4 makes position 3 the footer.
        return position + 1 == getItemCount() ? FOOTER_ITEM : NORMAL_ITEM;
    }

    /**
     * Row views are assigned by ButterKnife.bind through the binding class in this package.
     */
    public static final class WarningMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_msg_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_msg_content)
        TextView tvContent;
        @BindView(R.id.rl_item_body)
        RelativeLayout rlBody;
        @BindView(R.id.tv_item_time)
        TextView tvTime;

        public WarningMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_footer_load_more)
        TextView tvLoadMore;
        @BindView(R.id.footer_load_more)
        RelativeLayout root;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
