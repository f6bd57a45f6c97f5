/*
 * Shows each operator permission as a list row with its name and an icon. The icon is picked from
 * the permission's numeric type through the icon table, with a generic operator icon as the
 * fallback.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorAuthResult;

import java.util.List;

public class OperatorAuthAdapter extends BaseQuickAdapter<OperatorAuthResult.ReResult, BaseViewHolder> {

    public OperatorAuthAdapter(List<OperatorAuthResult.ReResult> data) {
        super(R.layout.item_operator_auth, data);
    }


    //对应接口返回的type
    public int authIcons[] = {
            R.mipmap.icon_xiugai, R.mipmap.icon_famen, R.mipmap.icon_zijian
            , R.mipmap.icon_qingkong, R.mipmap.icon_xiaoshi, R.mipmap.biaojihecha_icon
    };

    @Override
    protected void convert(BaseViewHolder holder, OperatorAuthResult.ReResult reResult) {
        holder.setText(R.id.tvAuthName, reResult.getTypeName());
        int resId = R.mipmap.manage_icon_operator;
        // Only types 1001 to 1005 and 1011 pick an entry of authIcons, by index 0 to 5 in that
        // order. Any other type, for example 1006, keeps the fallback icon set just above.
        switch (reResult.getType()) {
            case 1001:
                resId = authIcons[0];
                break;
            case 1002:
                resId = authIcons[1];
                break;
            case 1003:
                resId = authIcons[2];
                break;
            case 1004:
                resId = authIcons[3];
                break;
            case 1005:
                resId = authIcons[4];
                break;
            case 1011:
                resId = authIcons[5];
                break;

        }

        holder.setImageResource(R.id.img, resId);

    }

}
