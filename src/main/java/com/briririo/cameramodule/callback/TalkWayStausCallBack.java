package com.briririo.cameramodule.callback;

/**
 * 对讲状态回调
 *
 */

public interface TalkWayStausCallBack {
    //对讲打开状态回调
    void onOpenStatus(boolean isOk);

    //对讲关闭状态回调
    void onStopStatus(boolean isOk);

}
