/*
 * Feeds a RecyclerView with warning messages followed by one footer row whose load-more view shows
 * while hasMore is true. setMessages replaces and sorts the list, addMessages appends a sorted
 * batch, and both derive hasMore from the total size. Each bound row shows its time and title, and
 * forwards taps on its root view to OnWarningItemClickListener together with its message.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.message.model.WarningMessage;
import com.melteren.watermeter.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 告警消息的RecyclerView的Adapter,用来作为消息列表的适配器
 */
public class MWarningMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until setMessages runs; while null the adapter reports no rows, footer included.
     */
    private List<WarningMessage> messages;
    private boolean hasMore = false;
    private OnWarningItemClickListener itemClickListener;
    private DateFormat dateFormat;


    public MWarningMessageRecyclerViewAdapter(Context context) {
        // The application context is stored, while the inflater is built from the context passed
        // in.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_warning_message_recyclerview, parent, false);
            holder = new WarningMessageViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.footer_load_more, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    public void setItemClickListener(OnWarningItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public synchronized void setMessages(@NonNull List<WarningMessage> newMessages) {
        // Keeps the caller's list itself, so this sort and later addMessages calls change that
        // list.
        this.messages = newMessages;
        Collections.sort(messages);
        // hasMore is true from 6 messages up; e.g. 5 messages hide the footer.
        hasMore = messages.size() >= 6;
        notifyDataSetChanged();
    }

    public synchronized void addMessages(@NonNull List<WarningMessage> newMessages) {
        if (messages != null) {
            // Only the new batch is sorted, and it goes after the existing rows; nothing happens
            // before setMessages.
            Collections.sort(newMessages);
            int start = messages.size();
            int count = newMessages.size();
            messages.addAll(newMessages);
            // Notifies positions start to start+count-1, e.g. 10 existing plus 4 new give 10 to
            // 13.
            notifyItemRangeInserted(start, count);
            setHasMore(messages.size() >= 6);
        }
    }

    private String[] splitDate(long time) {
        return dateFormat.format(new Date(time)).split("-");
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The last row is the footer, so only it is rebound to apply the flag.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean getHasMore() {
        return hasMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WarningMessageViewHolder) {
            final WarningMessageViewHolder holder1 = (WarningMessageViewHolder) holder;
            final WarningMessage message = messages.get(position);
            String[] ss = splitDate(message.getUtcTime());

            // Shows day and time together as "yyyy/MM/dd HH:mm", with a space in place of the
            // pattern's '-'.
            holder1.tvTime.setText(ss[0] + " " + ss[1]);
            holder1.tvTitle.setText(message.getMsgTitle());
            // A new listener on each bind captures this row's message, so a recycled row reports
            // the message it now shows.
            holder1.rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener set after binding still receives
                    // clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, message);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).root.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() + 1 : 0; // 加的1是footer
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; with 3 messages, position 3 is the footer.
        return position + 1 == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    public static final class WarningMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_msg_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_msg_content)
        TextView tvContent;
        @BindView(R.id.rl_item_body)
        RelativeLayout rlBody;
        @BindView(R.id.tv_item_time)
        TextView tvTime;
        @BindView(R.id.ll_root)
        LinearLayout rootview;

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

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
