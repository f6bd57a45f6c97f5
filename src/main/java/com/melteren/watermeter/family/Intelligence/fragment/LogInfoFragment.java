/*
 * Fragment whose only behaviour is handing its base class the loginfo layout resource to inflate.
 */
package com.melteren.watermeter.family.Intelligence.fragment;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseNoImmersionFragment;

public class LogInfoFragment extends BaseNoImmersionFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loginfo;
    }
}
