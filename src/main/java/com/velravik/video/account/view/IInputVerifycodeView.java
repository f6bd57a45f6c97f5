package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IInputVerifycodeView extends IBaseView{

    void hideIllegalLayout();
    /**
     * 通知验证code是否正确
     * @param code  服务器返回的code描述。
     *              例如：请求超时这种
     * @param resultCode 服务器返回的错误代码
     */
    void notifyCheckVerifyCodeResult(String code,int resultCode);

    /**
     * Reports the resend-code state as a count of seconds.
     */
    void notifyResendVerifyCodeState(int currentSec);

}
