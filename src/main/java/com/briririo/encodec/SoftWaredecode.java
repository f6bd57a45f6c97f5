/*
 * Feeds encoded video frames through JNI to a native decoder that draws onto a TextureView's
 * surface. When the view's surface becomes available, it wraps it in a Surface, starts the native
 * decoder to get a handle, binds the surface to it and notifies the status callback. Each later
 * frame is written to the native side with that handle while the surface is ready. When the
 * activity is finishing, surface destruction stops the native decoder and releases the texture and
 * Surface.
 */
package com.briririo.encodec;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.briririo.api.JNINativeDecode;
import com.briririo.api.SoftWareStatusCallBack;
import com.briririo.util.log.ViseLog;

/**
 * 软解码，通过 JNI 调用本地解码器
 */


public class SoftWaredecode  extends BaseDecode implements TextureView.SurfaceTextureListener, SoftWareStatusCallBack {

    private TextureView mTextureView=null;
    private SurfaceTexture mSurfaceTexture=null;
    /**
     * Handle returned by startVideoDecode and passed to every later native call.
     */
    private long mPlayer;//本地解码器句柄
    private String  mSnapShotPath;
    private float refreshRate;

    public SoftWaredecode(Context context) {
        // Reads the default display's refresh rate once, at construction.
        WindowManager windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display=windowManager.getDefaultDisplay();
         refreshRate=display.getRefreshRate();
    }

    public BaseDecode setTextureView(TextureView textureView) {
        this.mTextureView=textureView;
        this.mTextureView.setSurfaceTextureListener(this);
        return this;
    }

    public BaseDecode setSnapShotPath(String path) {
        this.mSnapShotPath=path;
        return this;
    }

    /**
     * Registers this object so native status reports arrive in onSoftWareStatusCallBack.
     */
    public BaseDecode setSoftWareStatusCallBack() {


        JNINativeDecode.setSoftWareDecodeStatusCallBack(this);
        return this;
    }

    @Override
    public void initEncodec() {




        // Uses the codec id, pixel format and snapshot path set beforehand, so those setters must
        // run before the surface becomes available.
        mPlayer=JNINativeDecode.startVideoDecode(this.avCodecId,yuvFmt ,this.mSnapShotPath, true);
        JNINativeDecode.setNativeDisplaySurface(mSurface,mPlayer );
    }

    @Override
    public void stopEncodec() {

        JNINativeDecode.stopVideoDecode(mPlayer);
        ViseLog.i("SoftWareDecode: stopVideoDecode Success");
    }

    @Override
    public void pauseEncodec() {
        JNINativeDecode.pauseVideoDecode(mPlayer);
    }

    @Override
    public void onVideoFrameCallBack(byte[] grabBuffer, int frameSize, int avIndex, int frameNo, int frameType) {


        if(isSurfaceReady) {


            // Arguments are passed in native order: buffer, type, size, frame number, handle.
            JNINativeDecode.writeVideoBuffer(grabBuffer, frameType, frameSize, frameNo, mPlayer);
        }
        else
        {
            ViseLog.e("TextureView is not ready.");
        }
    }

    @Override
    public void onSoftWareStatusCallBack(int status) {
        // The status value is ignored; every report becomes a surface update notification.
        mSurfaceStatusCallBack.surfaceUpdate();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {



        if( mSurface==null) {
            mSurface = new Surface(mTextureView.getSurfaceTexture());


            initEncodec();
            mSurfaceStatusCallBack.surfaceAvailable();


        }
        else if(mSurfaceTexture!=null)
        {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
        isSurfaceReady=true;



        ViseLog.i("SoftWareDecode: onSurfaceTextureAvailable() method invoke");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.mSurfaceTexture  =surfaceTexture;
        // Releasing and nulling both objects makes the next availability build a new Surface and
        // native decoder; otherwise the texture is kept for reattachment.
        if(isActivityFinish) {
            mSurfaceStatusCallBack.surfaceDestroy();

            stopEncodec();
            mSurfaceTexture.release();
            mSurface.release();
            mSurface=null;
            mSurfaceTexture=null;
            ViseLog.i("SoftWareDecode: onSurfaceTextureDestroyed() method invoke");
        }

        isSurfaceReady=false;
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        ViseLog.i("SoftWareDecode: onSurfaceTextureSizeChanged() method invoke");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        mSurfaceStatusCallBack.surfaceUpdate();
    }
}
