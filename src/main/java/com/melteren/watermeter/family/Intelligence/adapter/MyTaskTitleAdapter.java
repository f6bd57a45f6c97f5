/*
 * Draws the header rows of the task list, with an icon and a title for either the automatic or the
 * manual group. onCreateViewHolder inflates the title layout, and onBindViewHolder passes the
 * model to the holder's bind, where isAuto picks the icon and the string resource.
 */
package com.melteren.watermeter.family.Intelligence.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.MyTaskTitleModel;

public class MyTaskTitleAdapter extends
        me.drakeet.multitype.ItemViewBinder<MyTaskTitleModel, MyTaskTitleAdapter.MyTaskTitleViewHolder> {

    private Context context;

    public MyTaskTitleAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected MyTaskTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_task_title, parent, false);
        return new MyTaskTitleViewHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull MyTaskTitleViewHolder holder, @NonNull MyTaskTitleModel item) {
        holder.bind(item);
    }

    class MyTaskTitleViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleText;
        View topView;
        private MyTaskTitleModel model;

        /**
         * The holder looks up its views once here so that later binds only change their content.
         */
        public MyTaskTitleViewHolder(View root) {
            super(root);
            icon = root.findViewById(R.id.iv_icon);
            titleText = root.findViewById(R.id.tv_name);
            topView = root.findViewById(R.id.view_top);
        }

        public void bind(MyTaskTitleModel model) {
            this.model = model;
            // A null model leaves the row showing whatever it was last bound to.
            if (this.model != null) {
                // isAuto true shows the automatic icon and label; false shows the manual pair, so
                // every bound row gets one of the two.
                if (model.isAuto()) {
                    icon.setImageResource(R.mipmap.ic_auto);
                    titleText.setText(R.string.common_auto);
                } else {
                    icon.setImageResource(R.mipmap.sdxz_icon);
                    titleText.setText(R.string.common_manual);
                }
            }
        }
    }

}
