/*
 * Lists a door lock's keys, one row each. Every row shows an icon fixed by the key type given at
 * construction, the authorization mode, the user id, and a validity range made from the start and
 * end times. The checkable flag shows a checkbox on every row for batch deletion. setEditMode
 * flips the flag and redraws, and resetKeys turns it off while swapping in a new key list.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.SmartKeyList;

import java.util.List;

public class LockKeyManagerAdapter extends BaseQuickAdapter<SmartKeyList.SmartKey, BaseViewHolder> {
    /**
     * 设置当前类型（密码、指纹、卡片、app）
     */
    private int keyType;
    public static final int TYPE_FINGERPRINT = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_CARD = 3;
    /**
     * TYPE_NONE hides the icon instead of choosing one.
     */
    public static final int TYPE_NONE = 4;
    public static final int TYPE_APP = 5;

    /**
     * 显示checkbox，加个开关（批量删除）
     */
    private boolean checkable;

    public LockKeyManagerAdapter(List<SmartKeyList.SmartKey> data, int keyType) {
        super(R.layout.item_lock_key_manager, data);
        this.keyType = keyType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartKeyList.SmartKey item) {
        ImageView img = helper.getView(R.id.img);
        // A keyType outside 1 to 5 matches no case and leaves the layout's default icon in place.
        switch (keyType) {
            case TYPE_FINGERPRINT:
                img.setImageResource(R.mipmap.zhiwen_icon);
                break;
            case TYPE_PASSWORD:
                img.setImageResource(R.mipmap.mima_icon);
                break;
            case TYPE_CARD:
                img.setImageResource(R.mipmap.kapian_icon);
                break;
            case TYPE_NONE:
                img.setVisibility(View.GONE);
                break;
            case TYPE_APP:
                img.setImageResource(R.mipmap.app_icon);
                break;
        }

        CheckBox cb = helper.getView(R.id.cb);
        if (checkable) {
            cb.setVisibility(View.VISIBLE);
            // The box mirrors the item's own check flag. Selections survive scrolling only as long
            // as the caller updates isCheck on the items.
            helper.setChecked(R.id.cb, item.isCheck());
        } else
            cb.setVisibility(View.GONE);

        // The time text joins the start time, the localized "to" string and the end time, with no
        // spaces added between them.
        helper.setText(R.id.tvMode, item.getAuthorizationModeStr(mContext))
                .setText(R.id.tvUserName, item.getAuthorizationId())
                .setText(R.id.tvTime, item.getStartTime() + mContext.getString(R.string.to) + item.getEndTime());
    }

    public void setEditMode(boolean isManage) {
        this.checkable = isManage;
        notifyDataSetChanged();
    }

    public void resetKeys(List<SmartKeyList.SmartKey> keys) {
        // Edit mode is turned off before the data is replaced, so the new list appears without
        // checkboxes; setNewData then refreshes the list.
        this.checkable = false;
        super.setNewData(keys);
    }

}
