/*
 * Shows each BeamActivitiesTitleBean as a row in a MultiType list with the bean's icon resource
 * and title. Tapping a row starts BeamActivitiesTwoActivity from the activity passed to the
 * constructor and hands it the bean's id. The holder is also a DragStateListener that greys the
 * row during a drag and restores white afterwards.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BeamActivitiesTitleBean;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamActivitiesTwoActivity;

import me.drakeet.multitype.ItemViewBinder;

public class BeamActivitiesTitleAdapter extends ItemViewBinder {
    private BaseActivity activity;

    public BeamActivitiesTitleAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.beam_activities_title_item, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // This binder must be registered for BeamActivitiesTitleBean items only; any other item
        // type fails on the cast.
        bindViewHolder((TitleViewHolder) holder, (BeamActivitiesTitleBean) item);
    }

    protected void bindViewHolder(@NonNull TitleViewHolder holder, @NonNull BeamActivitiesTitleBean beamActivitiesTitleBean) {
        holder.bind(beamActivitiesTitleBean);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        private View rootView;
        // logo
        ImageView logoView;
        TextView titleView;
        private BeamActivitiesTitleBean title;

        @Override
        public void onDragStart() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public TitleViewHolder(View view) {
            super(view);
            // The view was inflated with attachToRoot false and has no parent here, so getRootView
            // yields the item view itself and taps register on the row.
            rootView = view.getRootView();
            logoView = view.findViewById(R.id.iv_logo);
            titleView = view.findViewById(R.id.tv_title);
        }

        public void bind(final BeamActivitiesTitleBean title) {
            this.title = title;

            // With a null bean nothing is set, so a recycled holder keeps its previous icon, title
            // and click target.
            if (this.title != null) {
                this.logoView.setImageResource(title.getIconRes());
                titleView.setText(title.getTitle());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // title is the final parameter captured at bind time, so the id sent is
                        // that of the bean this holder showed when it was last bound.
                        BeamActivitiesTwoActivity.start(activity,title.getId());
                    }
                });
            }
        }
    }
}
