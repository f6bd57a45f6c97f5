/*
 * Shared base for the hardware and software decoders. It holds codec, rate, pixel-format and
 * surface state set through chainable setters that return this. Subclasses implement the init,
 * stop and pause steps and receive frames through the frame callback interface.
 */
package com.briririo.encodec;

import android.view.Surface;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.SurfaceStatusCallBack;

/**
 * 解码基类设置一些通用的配置和接口
 *
 */

public abstract class BaseDecode implements AudioEncoderCallBack.FrameInfoCallBack{
    /**
     * Expected to hold one of the EncodecParam codec ids; subclasses use it to choose the decoder
     * that initEncodec builds.
     */
    protected int avCodecId;//avcid 编码方式
    protected int bitRate;    //bit码率
    protected int iFrameInterVal;
     protected int videoWidth;
     protected int videoHeight;
     protected int yuvFmt =EncodecParam.AV_PIX_YUV420;    //解码YUV解码
    protected   int frameRate;               //帧率
    protected   SurfaceStatusCallBack mSurfaceStatusCallBack;
    /**
     * Subclasses set this to true once their display surface exists, and drop frames that arrive
     * while it is false.
     */
    protected   boolean isSurfaceReady;
    protected  Surface mSurface;
    /**
     * When true, surface destruction also stops decoding; when false, the surface can be
     * reattached later.
     */
    protected boolean isActivityFinish=false;
    public void setActivityStatus(boolean IsActivityFinish)
    {
        this.isActivityFinish=IsActivityFinish;
    }

    public abstract void initEncodec();
    public abstract void stopEncodec();
    public abstract void pauseEncodec();

    public  BaseDecode setAvCodecId(int avCodecId)
    {
        this.avCodecId=avCodecId;
        return this;
    }

    public BaseDecode setBitRate(int bitRate)
    {
        this.bitRate=bitRate;
        return this;
    }

    public BaseDecode setFrameRate(int frameRate)
    {

        this.frameRate=frameRate;

        return this;
    }
    public BaseDecode setIFrameInterVal(int iFrameInterVal)
    {
        this.iFrameInterVal=iFrameInterVal;

        return this;
    }
    public BaseDecode setSurfaceStatusCallBack(SurfaceStatusCallBack surfaceStatusCallBack)
    {
        this.mSurfaceStatusCallBack=surfaceStatusCallBack;
        return this;
    }

    public  BaseDecode setYUVFmt(int decodeFmt)
    {
        this.yuvFmt= decodeFmt;
        return this;
    }




}
