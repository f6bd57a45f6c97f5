package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

/**
 * Outcome of a media control command.
 */
public interface IControlCallBack {
    void onSucceed(RCBaseBean bean);

    void onFailed(String code, String msg);
}
