/*
 * Returns an IO-control result together with its error code, uid, channel and type.
 */
package com.briririo.cameramodule.callback;

/**
 *  描述: VALIAPIsCommand错误码回调
 */
public interface VALIAPIsCommandCallback {

  public void onIOCtrlRecvCB(int errorCode, String uid, int channel, int ioType, byte[] data, boolean isCancel);

}
