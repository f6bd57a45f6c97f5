/*
 * Shows password permissions as a check box list built on the shared multi-selection base, and
 * turns the current selection into a code string.
 */
package com.melteren.watermeter.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.PwdAuthList;

import java.util.List;

public class PwdAuthAdapter extends BaseMultiSelectionAdapter<PwdAuthList.PwdAuth> {

    public PwdAuthAdapter(List<PwdAuthList.PwdAuth> pwdAuths) {
        super(R.layout.seldato_item_pwd_auth, pwdAuths);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, PwdAuthList.PwdAuth pwdAuth) {
        bindAuthName(helper, pwdAuth);
    }

    protected void bindAuthName(BaseViewHolder helper, PwdAuthList.PwdAuth pwdAuth) {
        CheckBox cbSelect = helper.getView(R.id.cbSelect);
        cbSelect.setText(pwdAuth.getAuthName());
    }

    /**
     * Appends one part per row in list order: a checked row adds its auth value and an unchecked
     * one adds "0". For example, three rows valued 1, 2 and 4 with only the middle one checked
     * give "020". Rows not present in the selection count as unchecked.
     */
    public String getSelectionCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            if (selectedPositions.get(i, false)) {
                builder.append(String.valueOf(mData.get(i).getAuthValue()));
            } else
                builder.append("0");
        }
        return builder.toString();
    }

}
