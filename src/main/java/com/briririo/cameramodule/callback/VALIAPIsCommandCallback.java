package com.briririo.cameramodule.callback;

/**
 *  描述: VALIAPIsCommand错误码回调
 */
public interface VALIAPIsCommandCallback {

  public void onIOCtrlRecvCB(int avIndex, String val, int destErrorCode, int nErr, byte[] data, boolean hasSession);

}
