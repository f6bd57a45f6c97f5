/*
 * Shows each BeamActivitiesOptionsBean as a row in a MultiType list, with its title and a point
 * marker that is visible only for the option flagged as currently selected. A tap on a row passes
 * the row's position to the OnOptionClickListener given at construction. The holder is also a
 * DragStateListener that greys the row while it is dragged and turns it white again when the drag
 * ends.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BeamActivitiesOptionsBean;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;

import me.drakeet.multitype.ItemViewBinder;

public class BeamActivitiesOptionsAdapter extends ItemViewBinder {
    private BaseActivity activity;
    private OnOptionClickListener optionClickListener;

    public BeamActivitiesOptionsAdapter(BaseActivity activity,OnOptionClickListener optionClickListener) {
        this.activity = activity;
        this.optionClickListener = optionClickListener;
    }

    @NonNull
    @Override
    protected OptionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.beam_activities_options_item, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts hold only while this binder is registered for BeamActivitiesOptionsBean items;
        // any other item type fails here with ClassCastException.
        bindViewHolder((OptionViewHolder) holder, (BeamActivitiesOptionsBean) item);
    }

    protected void bindViewHolder(@NonNull OptionViewHolder holder, @NonNull BeamActivitiesOptionsBean beamActivitiesTitleBean) {
        holder.bind(beamActivitiesTitleBean);
    }

    class OptionViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        private View rootView;
        TextView titleView;
        View pointView;
        private BeamActivitiesOptionsBean option;

        @Override
        public void onDragStart() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public OptionViewHolder(View view) {
            super(view);
            // The view was inflated with attachToRoot false, so it has no parent yet and
            // getRootView returns the item view itself; the click listener therefore lands on the
            // row.
            rootView = view.getRootView();
            titleView = view.findViewById(R.id.tv_title);
            pointView = view.findViewById(R.id.point);
        }

        public void bind(BeamActivitiesOptionsBean option) {
            this.option = option;

            // A null option sets nothing, so a recycled holder keeps the text, marker and click
            // listener of its previous item.
            if (this.option != null) {
                titleView.setText(option.getTitle());
                if (this.option.isCurrentSelected())
                    pointView.setVisibility(View.VISIBLE);
                else
                    pointView.setVisibility(View.GONE);

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not at bind time, so it
                        // follows later moves; the listener is called without a null check, so it
                        // must be given at construction.
                        optionClickListener.onOptionClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick(int position);
    }
}
