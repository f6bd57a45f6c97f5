/*
 * Shows system messages in a RecyclerView, followed by one load-more footer row. setDataSet stores
 * and sorts the caller's list without copying it, and insertItemsFromTail appends sorted batches;
 * both show the footer once there are six messages or more. onBindViewHolder draws a date heading
 * only where the day changes. For share requests it also draws agree and reject buttons; a tap
 * rewrites the message text, reports the choice through OnHandleSharedDeviceListener and redraws
 * the row.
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

import com.velravik.video.message.model.SystemMessage;
import com.example.administrator.danaleplusdemo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;
    private List<SystemMessage> messages;
    /**
     * The pattern puts a '-' between the day part and the HH:mm part, and getFormatDate and
     * checkToday split on it.
     */
    private DateFormat formatter;
    private Context context;
    private OnHandleSharedDeviceListener mOnHandleSharedDeviceListener;

    private boolean footerVisible = false;//是否显示FooterViewHolder

    public SystemMessageRecyclerViewAdapter(Context context) {
        this.context = context;
        formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == NORMAL_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_system_message_recyclerview, parent, false);
            viewHolder = new SystemMessageViewHolder(v);
        } else if (viewType == FOOTER_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_load_more, parent, false);
            viewHolder = new FooterViewHolder(v);
        }
        return viewHolder;
    }

    /**
     * Sorts the given list in place by the natural order of SystemMessage. With 5 messages the
     * footer is hidden; with 6 it is shown.
     */
    public synchronized void setDataSet(@NonNull List<SystemMessage> messages) {
        this.messages = messages;
        Collections.sort(this.messages);
        footerVisible = this.messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * Does nothing before setDataSet. Only the new batch is sorted, so the order holds within each
     * batch but not across them. Example: with 6 messages the footer is at position 6; adding 4
     * fills positions 6 to 9 and moves the footer to 10.
     */
    public synchronized void insertItemsFromTail(@NonNull List<SystemMessage> messages) {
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
     * Returns {day, time}: a 'yyyy/MM/dd' string and an 'HH:mm' string.
     */
    private String[] getFormatDate(long utcTime) {
        return formatter.format(new Date(utcTime)).split("-");
    }

    /**
     * The footer is the last position, so only that row is rebound.
     */
    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    /**
     * Replaces the day part with the today text only when it equals the day part of the current
     * date.
     */
    private String checkToday(String date) {
        String today = formatter.format(new Date()).split("-")[0];
        return today.equals(date) ? context.getResources().getString(R.string.warn_message_today) : date;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SystemMessageViewHolder) {
            SystemMessageViewHolder systemHolder = (SystemMessageViewHolder) holder;
            final SystemMessage message = messages.get(position);
            String[] format = getFormatDate(message.getUtcTime());
            // The first row always gets a heading, and later rows get one only when their day
            // differs from the row above; this groups days because the list is sorted. Visibility
            // is set in every branch because holders are reused.
            if (position == 0) {
                systemHolder.tvDate.setVisibility(View.VISIBLE);
                systemHolder.tvDate.setText(checkToday(format[0]));
            } else {
                String[] before = getFormatDate(messages.get(position - 1).getUtcTime());
                if (format[0].equals(before[0])) {
                    systemHolder.tvDate.setVisibility(View.GONE);
                } else {
                    systemHolder.tvDate.setVisibility(View.VISIBLE);
                    systemHolder.tvDate.setText(checkToday(format[0]));
                }
            }
            systemHolder.tvTime.setText(format[1]);
            systemHolder.tvTitle.setText(message.getTitle());
            systemHolder.tvState.setText(message.getState());
            systemHolder.tvContent.setText(message.getContent());

            // Without a listener, any click handlers a reused holder still carries are removed, so
            // taps do nothing.
            if (message.isShowAgreeReject()) {
                systemHolder.tvAgree.setVisibility(View.VISIBLE);
                systemHolder.tvReject.setVisibility(View.VISIBLE);
                if (mOnHandleSharedDeviceListener != null) {
                    systemHolder.tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the flag before the rebind below makes that rebind hide
                            // both buttons.
                            message.setShowAgreeReject(false);
                            // Needs at least three space-separated words. Words 0 and 2 are kept,
                            // so content 'A x B' becomes the agree text, A, the shared text and B.
                            String[] s = message.getContent().split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_agree)
                                    + " " + s[0] + " "
                                    + context.getResources().getString(R.string.system_message_shared) + " " + s[2]);
                            mOnHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), true);
                            // position was captured at bind time; this rebinds that row with the
                            // new text.
                            notifyItemChanged(position);
                        }
                    });
                    systemHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            message.setShowAgreeReject(false);
                            // Same rewrite as for agree, but with the reject text; the listener
                            // then gets false.
                            String[] s = message.getContent().split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_reject)
                                    + " " + s[0] + " "
                                    + context.getResources().getString(R.string.system_message_shared) + " " + s[2]);
                            mOnHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), false);
                            notifyItemChanged(position);
                        }
                    });
                } else {
                    systemHolder.tvAgree.setOnClickListener(null);
                    systemHolder.tvReject.setOnClickListener(null);
                }
            } else {
                systemHolder.tvAgree.setVisibility(View.GONE);
                systemHolder.tvReject.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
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
        // Example: 3 messages give a count of 4, so position 3 is the footer.
        return position + 1 == getItemCount() ? FOOTER_ITEM : NORMAL_ITEM;
    }

    public void setOnHandleSharedDeviceListener(OnHandleSharedDeviceListener l) {
        mOnHandleSharedDeviceListener = l;
    }

    /**
     * Called once per agree or reject tap, after the message text has been changed locally.
     */
    public interface OnHandleSharedDeviceListener {
        void onHandleSharedDevice(String deviceId, String messageId, boolean isAgree);
    }

    /**
     * Row views are assigned by ButterKnife.bind through the binding class in this package, which
     * is why the fields are not private.
     */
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

    /**
     * root is the view that onBindViewHolder shows or hides for the footer.
     */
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
