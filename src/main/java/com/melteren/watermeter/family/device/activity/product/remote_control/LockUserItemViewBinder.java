/*
 * A MultiType ItemViewBinder that works in two steps. onCreateViewHolder inflates the row, and
 * onBindViewHolder fills in the name and type. It also sets a tap handler that passes the bound
 * user and this binder's deviceId to LockUserEditActivity.start.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetLockUserListResultBean;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.LockUserEditActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the users of a lock to rows with the name and the user type; a tap opens the user to edit.
 */
public class LockUserItemViewBinder extends ItemViewBinder<GetLockUserListResultBean.UserListBean, LockUserItemViewBinder.ViewHolder> {

    private Context context;
    /**
     * The one device that all rows belong to; it is passed on with each tapped user.
     */
    private long deviceId;

    public LockUserItemViewBinder(Context context, long deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.lock_user_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GetLockUserListResultBean.UserListBean user) {
        holder.nameView.setText(user.getUserName());
        // userType is 1-based against the lock_user_type array: type 1 shows entry 0, so with
        // three entries, types 1 to 3 show text, and 0, 4 or a negative type show an empty type.
        String[] userTypes = context.getResources().getStringArray(R.array.lock_user_type);
        if (user.getUserType() - 1 >= 0 && user.getUserType() - 1 < userTypes.length) {
            holder.typeView.setText(userTypes[user.getUserType() - 1]);
        } else {
            // Cleared explicitly because a recycled holder may still show the previous user's
            // type.
            holder.typeView.setText("");
        }
        // The listener captures the final user, so each row opens its own user even after holders
        // are reused.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockUserEditActivity.start(context, user, deviceId);
            }
        });
    }

    /**
     * Looks up both text views once, when the row is created, so binding only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView typeView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_lockUserName);
            typeView = (TextView) itemView.findViewById(R.id.tv_lockUserType);
        }
    }
}
