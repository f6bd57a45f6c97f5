/*
 * Feeds a RecyclerView with system messages followed by one footer row that shows a load-more view
 * while hasMore is true. setMessages replaces and sorts the list, addMessages appends a sorted
 * batch, and both recompute hasMore from the total size and notify the view. onBindViewHolder
 * groups rows under a day header and fills the texts. For messages awaiting an answer it shows
 * agree and reject buttons; a click rewrites the content, reports the choice to
 * OnSystemMessageActionListener and rebinds the row.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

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

import com.velravik.video.message.model.SystemMessage;
import com.melteren.watermeter.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 系统消息的RecyclerView的Adapter
 */
public class MSystemMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    /**
     * Kept as given and used to read the string resources for the today label and the agree or
     * reject text.
     */
    private Context context;

    /**
     * Null until setMessages runs; while null the adapter reports no rows at all, not even the
     * footer.
     */
    private List<SystemMessage> messages;
    /**
     * Drives only the footer's visibility; it becomes true once the list holds at least 6
     * messages.
     */
    private boolean hasMore = false;
    private OnSystemMessageActionListener operateListener;
    /**
     * The pattern puts a single '-' between day and time, which splitDate relies on to separate
     * them.
     */
    private DateFormat dateFormat;

    public MSystemMessageRecyclerViewAdapter(Context context) {
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any viewType other than the two constants, but getItemViewType returns
        // only those.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message_recyclerview, parent, false);
            holder = new SystemMessageViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_load_more, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    public synchronized void setMessages(@NonNull List<SystemMessage> newMessages) {
        // The caller's list is stored, not copied, so this sort and later addMessages calls change
        // that same list.
        messages = newMessages;
        Collections.sort(messages);
        // Example: 6 messages set hasMore true and show the footer; 5 set it false and hide it.
        hasMore = messages.size() >= 6 ? true : false;
        notifyDataSetChanged();
    }

    public synchronized void addMessages(@NonNull List<SystemMessage> newMessages) {
        if (messages != null) {
            // Only the new batch is sorted and it goes after the existing rows, so the combined
            // list is not re-sorted; nothing happens before setMessages.
            Collections.sort(newMessages);
            int start = messages.size();
            int count = newMessages.size();
            messages.addAll(newMessages);
            // Inserts at the old size, e.g. 10 existing plus 4 new notifies positions 10 to 13,
            // and the footer moves down behind them.
            notifyItemRangeInserted(start, count);
            setHasMore(messages.size() >= 6 ? true : false);
        }
    }

    private String[] splitDate(long time) {
        // Returns [0] the yyyy/MM/dd day part and [1] the HH:mm time part.
        return dateFormat.format(new Date(time)).split("-");
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The last row is the footer, so only it is rebound to apply the new flag.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean getHasMore() {
        return hasMore;
    }

    private String formatDate(String date) {
        // Compares the given day part with today's day part formatted the same way; a match
        // returns the warn_message_today text.
        if (dateFormat.format(new Date(System.currentTimeMillis())).split("-")[0].equals(date)) {
            return context.getResources().getString(R.string.warn_message_today);
        }
        else {
            return date;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SystemMessageViewHolder) {
            final SystemMessageViewHolder holder1 = (SystemMessageViewHolder) holder;
            final SystemMessage message = messages.get(position);
            final String[] ss = splitDate(message.getUtcTime());

            if (position == 0) {
                holder1.tvDate.setVisibility(View.VISIBLE);
                holder1.tvDate.setText(formatDate(ss[0]));

            }
            else {
                // Rows after the first show a header only when their day differs from the previous
                // row's, so consecutive same-day messages share one header.
                String[] ss1 = splitDate(messages.get(position - 1).getUtcTime());
                if (ss[0].equals(ss1[0])) {
                    holder1.tvDate.setVisibility(View.GONE);
                }
                else {
                    holder1.tvDate.setVisibility(View.VISIBLE);
                    holder1.tvDate.setText(formatDate(ss[0]));
                }
            }

            holder1.tvTime.setText(ss[1]);
            holder1.tvTitle.setText(message.getTitle());
            holder1.tvState.setText(message.getState());
            holder1.tvContent.setText(message.getContent());

            // Rows are recycled, so visibility is set in both branches to avoid showing another
            // message's buttons.
            if (message.isShowAgreeReject()) {
                holder1.tvAgree.setVisibility(View.VISIBLE);
                holder1.tvReject.setVisibility(View.VISIBLE);
                if (operateListener != null) {
                    holder1.tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the flag makes the rebind below hide both buttons.
                            message.setShowAgreeReject(false);
                            // The content needs at least three space-separated words; words 0 and
                            // 2 are kept, giving "<agree text> word0 <shared text> word2".
                            String[] ss2 = message.getContent().split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_agree) + " "
                                    + ss2[0] + " " + context.getResources().getString(R.string.system_message_shared)
                                    + " " + ss2[2]);
                            operateListener.onAgreeOrReject(message.getDeviceId(), message.getId(), true);
                            // Rebinds this row so the rewritten content shows and the buttons
                            // hide.
                            notifyItemChanged(position);
                        }
                    });

                    holder1.tvReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            message.setShowAgreeReject(false);
                            String[] ss2 = message.getContent().split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_reject) + " "
                                    + ss2[0] + " " + context.getResources().getString(R.string.system_message_shared)
                                    + " " + ss2[2]);
                            // Same rewrite as agree but with the reject text, and false is
                            // reported.
                            operateListener.onAgreeOrReject(message.getDeviceId(), message.getId(), false);
                            notifyItemChanged(position);
                        }
                    });
                }
                else {
                    // Without a listener the buttons stay visible, and any handler left from a
                    // recycled row is removed.
                    holder1.tvAgree.setOnClickListener(null);
                    holder1.tvReject.setOnClickListener(null);
                }
            }
            else {
                holder1.tvAgree.setVisibility(View.GONE);
                holder1.tvReject.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).root.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // e.g. 3 messages give 4 rows; a null list gives 0.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 messages, position 3 is the footer and 0 to 2
        // are items.
        return position + 1 == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    public void setOnOperateListener(OnSystemMessageActionListener listener) {
        this.operateListener = listener;
    }

    static class SystemMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_agree)
        TextView tvAgree;
        @BindView(R.id.tv_reject)
        TextView tvReject;
        @BindView(R.id.rl_body)
        RelativeLayout rlBody;
        @BindView(R.id.tv_time)
        TextView tvTime;

        SystemMessageViewHolder(View view) {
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

    /**
     * Receives the answer to a pending message: device id, message id, and true for agree or false
     * for reject.
     */
    public interface OnSystemMessageActionListener {
        void onAgreeOrReject(String deviceId, String shareId, boolean isAgree);
    }
}
