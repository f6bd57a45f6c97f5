package com.briririo.encodec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.TextureView;

import com.briririo.util.log.ViseLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 硬解码
 *
 */


public class HardWareDecode extends BaseDecode   implements TextureView.SurfaceTextureListener {
    private MediaCodec mMediaCodec=null;
    private   TextureView mTextureView=null;
    private   SurfaceTexture mSurfaceTexture=null;
    private   boolean  isIFrame=false;
    private static final  String   AV_H264_MINTYPE="video/avc";
    private static  final String  AV_H265_MINTYPE="video/hevc";
    /**
     * Packets waiting for the worker or the asynchronous input callback; loopRecive fills it with
     * copies of incoming frames.
     */
    private LinkedBlockingQueue<AVPacket> mLinkedBlockingQueue=new LinkedBlockingQueue<>();
    /**
     * DecoderRunnable checks this on every pass; stopEncodec clears it to end that loop.
     */
    private boolean FLAG_DECODE=true;//死循环控制
    /**
     * Frame counter that is also passed to the codec as each input's presentation time, so
     * timestamps rise by one per queued frame.
     */
    private  long mCount;
    private  MediaCodec.BufferInfo bufferInfo;
    private  ByteBuffer inputBuffer;
    private  ByteBuffer[] inputBuffers;
    private MediaFormat mediaFormat=null;
    /**
     * Length of the last packet accepted; a later packet with the same length is treated as a
     * repeat and skipped.
     */
    private  int mLastLen;
    private ExecutorService  mDecoderExecutorService;
    private AVPacket mLastAvPacket;
    private  Handler mVideoDecoderHandler;
    private HandlerThread mVideoDecoderHandlerThread=new HandlerThread("VideoDecoder");

    //用来判断同步帧丢帧
    private long lastFrameRenderTimeStamp;
    /**
     * Output presentation times; an output is rendered only when its time is later than the
     * previous output's.
     */
    private long currentFrameRenderTimeStamp ;


    /**
     * Asynchronous codec callback: input slots are filled from the queue, and outputs are rendered
     * only when their timestamp increases.
     */
    private  MediaCodec.Callback mSyCallBack=new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            {
                try {
                    // take blocks this callback until a packet arrives.
                    AVPacket avPacket=mLinkedBlockingQueue.take();
                    ByteBuffer inputBuffer=mMediaCodec.getInputBuffer(index);
                    inputBuffer.clear();
                    int length=0;

                    if(avPacket!=null)
                    {
                        length=avPacket.getLen();
                        // A repeat-length packet is queued as an empty input carrying the current
                        // counter, which hands the slot back without data. For example, with two
                        // 1200-byte packets in a row, only the first is sent.
                        if(mLastLen==length)
                        {

                            mMediaCodec.queueInputBuffer(index,0,0,mCount,0);
                            return;
                        }
                        mLastLen=length;
                        mLastAvPacket=avPacket;
                        // Copies only len bytes from the start of the packet array; put throws if
                        // the slot is too small.
                        inputBuffer.put(avPacket.getVideoData(),0,length);
                        mCount++;

                    }
                    mMediaCodec.queueInputBuffer(index,0,length,mCount,0);


                } catch (InterruptedException e) {

                    e.printStackTrace();
                }


            }

        }

        @Override
        public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            {
                 currentFrameRenderTimeStamp=info.presentationTimeUs;
                // Example: with a previous time of 40, a current time of 41 renders, while 41
                // again or 39 is released without drawing.
                if((currentFrameRenderTimeStamp-lastFrameRenderTimeStamp)>0)
                    mMediaCodec.releaseOutputBuffer(index, true);
                else
                {
                    mMediaCodec.releaseOutputBuffer(index, false);
                }
                // This is updated even for dropped outputs, so a later output must beat the most
                // recent time, not the last rendered one.
                lastFrameRenderTimeStamp=currentFrameRenderTimeStamp;

            }

        }

        @Override
        public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {


           ViseLog.e(e.getMessage());
        }

        @Override
        public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {

        }
    };

    /**
     * Linear scan, used to test the decoder's supported color formats.
     */
    private static boolean isArrayContain(int[] arr, int targetValue) {
        for(int s: arr){
            if(s == targetValue)
                return true;
        }
        return false;
    }

    /**
     * Worker loop for the queued path. Because poll does not block, the loop keeps spinning while
     * the queue is empty until FLAG_DECODE is cleared.
     */
    class DecoderRunnable implements  Runnable
    {
        AVPacket   mAvPacket=null;
        int length;
        @Override
        public void run() {
            while(FLAG_DECODE)
            {
                // A packet is held across iterations until onFrame accepts it.
                if(mAvPacket==null)
                {
                    mAvPacket=mLinkedBlockingQueue.poll();
                }
                if(mAvPacket!=null)
                {
                    length=  mAvPacket.getLen();
                    // Skipped packets are only logged with their frame type and never decoded.
                    if(mLastLen==length)
                    {
                        ViseLog.e("=======Frametype==== :"+mAvPacket.getFrameType());
                        mAvPacket=null;
                        continue;
                    }
                    mLastLen=length;
                    mLastAvPacket=mAvPacket;
                    try {
                        if(onFrame(mAvPacket.getVideoData(),0,mAvPacket.getLen()))
                        {
                            mAvPacket=null;

                        }
                        else
                        {
                            // Resetting the remembered length lets the held packet pass the repeat
                            // check on the next pass, so it is retried rather than skipped.
                            mLastLen=0;
                        }
                    }catch (Exception e)
                    {
                        ViseLog.e(e.getMessage());
                    }
                }


            }
        }
    }
    /**
     * Copies the first dataLength bytes into a fresh array so the caller can reuse its buffer,
     * then adds the packet to the queue; the index is left unset.
     */
    private void loopRecive(byte[] frameData,  int dataLength, int frameType
    ) {
        try {
            byte[] data = new byte[dataLength];
            System.arraycopy(frameData, 0, data, 0, dataLength);
            AVPacket avPacket=new AVPacket();


            avPacket.setVideoData(data);
            avPacket.setLen(dataLength);
            avPacket.setFrameType(frameType);

            mLinkedBlockingQueue.put(avPacket) ;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Must be called before the view's surface becomes available, because that event triggers
     * codec setup through onSurfaceTextureAvailable.
     */
    public  void setTextureView( TextureView textureView)
    {
        mTextureView=textureView;
        mTextureView.setSurfaceTextureListener(this);



    }
    /**
     * A new single-thread executor is made only if there is none or the old one was shut down;
     * each call submits another worker.
     */
    private void startDecoder()
    {
        if(mDecoderExecutorService==null||mDecoderExecutorService.isShutdown())
        {
            mDecoderExecutorService= Executors.newSingleThreadExecutor();
        }

        mDecoderExecutorService.execute(new DecoderRunnable());
    }

    @Override
    public void initEncodec() {

        // Codec ids other than H.264 and H.265 create no codec here.
        if(this.avCodecId==EncodecParam.AV_H264_CODEC) {
            try {
                mMediaCodec = MediaCodec.createDecoderByType(AV_H264_MINTYPE);
                mediaFormat=MediaFormat.createVideoFormat(AV_H264_MINTYPE, videoWidth, videoHeight);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(this.avCodecId==EncodecParam.AV_H265_CODEC)
            try {
                mMediaCodec=MediaCodec.createDecoderByType(AV_H265_MINTYPE);
                mediaFormat=MediaFormat.createVideoFormat(AV_H265_MINTYPE,videoWidth,videoHeight);
            }catch (IOException e)
            {
                e.printStackTrace();
            }
        byte[] sps = new byte[]{};
        mediaFormat.setByteBuffer("", ByteBuffer.wrap(sps));
        // PPS
        byte[] pps = new byte[]{};
        mediaFormat.setByteBuffer("", ByteBuffer.wrap(pps));
        // The local value 15 is what gets set, not the inherited frameRate field.
        int frameRate=15;
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE,frameRate);

        //取得其支持的颜色格式
        int[] capabilities = mMediaCodec.getCodecInfo().getCapabilitiesForType(mediaFormat.getString(MediaFormat.KEY_MIME)).colorFormats;
        int videoFormat=-1;
        // Preference order is flexible YUV420, then semi-planar, then planar; the first of these
        // the decoder supports wins.
        if(isArrayContain(capabilities,MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
        {
            videoFormat=MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;


        }else if(isArrayContain(capabilities,MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar))
        {
            videoFormat=MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;

        }else if(isArrayContain(capabilities,MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)){
            videoFormat=MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        }
        // If none of the three is supported, setup ends before configure and start, so the codec
        // stays created but not started.
        if(videoFormat==-1)
        {
            ViseLog.i("unSupport current colorFormat ["+capabilities.toString()+"]");
            return;
        }
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, videoFormat);

        // The I-frame interval is set to a fixed 2 seconds rather than to iFrameInterVal.
        mediaFormat.setInteger( MediaFormat.KEY_I_FRAME_INTERVAL,2);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {

        }

        // Passing mSurface makes the codec render decoded frames to the TextureView; with no
        // crypto and flags 0, it is configured as a decoder.
        mMediaCodec.configure(mediaFormat,mSurface ,null,0);
        mMediaCodec.start();
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {

        }
    }

    /**
     * Synchronous decode step on the caller's thread. It blocks without a timeout for an input
     * slot, copies length bytes from offset, and queues them with the incremented counter as
     * timestamp. It then renders every output ready within 1000 microseconds each. It returns true
     * once the input is queued and false only when dequeueInputBuffer gives a negative index.
     */
    public boolean onFrame(byte[] buffer, int offset, int length) {
        boolean ret = false;
        inputBuffers=mMediaCodec.getInputBuffers();
        int InputBufferId=mMediaCodec.dequeueInputBuffer(-1);
        if(InputBufferId>=0)
        {
            inputBuffer=inputBuffers[InputBufferId];
            inputBuffer.clear();
            inputBuffer.put(buffer,offset,length);




            mCount++;

            mMediaCodec.queueInputBuffer(InputBufferId, 0, length, mCount, 0);
            bufferInfo=new MediaCodec.BufferInfo();

            // Waits up to 1000 microseconds for each output. The loop ends on any negative code,
            // such as try-again or a format change, so outputs not yet ready are drained on a
            // later call.
            int OutputBufferID=mMediaCodec.dequeueOutputBuffer(bufferInfo, 1000);
            while (OutputBufferID>=0)
            {

                mMediaCodec.releaseOutputBuffer(OutputBufferID, true);
                OutputBufferID=mMediaCodec.dequeueOutputBuffer(bufferInfo,1000);
            }

            ret=true;
        }else {
            ViseLog.e("AvPacket " +
                    " [InputBuffer frameNum = " + mCount + " ," + "inputBufferIndex = " + InputBufferId + "]");
        }
        return ret;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        // Only the first availability builds the Surface and the codec. Later ones reattach the
        // texture kept by onSurfaceTextureDestroyed. mSurfaceStatusCallBack must be set
        // beforehand.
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
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The texture is kept for reattachment; returning false tells the TextureView not to
        // release it.
        mSurfaceTexture   =surfaceTexture;
        // Only a finishing activity stops decoding; otherwise the codec and Surface stay alive for
        // a returning view.
        if(isActivityFinish) {

            mSurfaceStatusCallBack.surfaceDestroy();
            stopEncodec();
        }
        isSurfaceReady=false;

        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        mSurfaceStatusCallBack.surfaceChange();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        mSurfaceStatusCallBack.surfaceUpdate();
    }

    @Override
    public void stopEncodec() {

        // The worker is stopped and the queue emptied first, giving the worker up to 500 ms to end
        // before the codec is stopped and released.
        FLAG_DECODE=false;
        try
        {
            ViseLog.e( "AVPacketBlockDeque Clear");
            mLinkedBlockingQueue.clear();
            if(mDecoderExecutorService!=null) {
                // shutdownNow interrupts the worker; awaitTermination then waits up to 500 ms.
                mDecoderExecutorService.shutdownNow();

                if (!mDecoderExecutorService.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    mDecoderExecutorService.shutdownNow();
                }
            }
        }catch (Exception e)
        {
            if(mDecoderExecutorService!=null)
            mDecoderExecutorService.shutdownNow();
            ViseLog.e(e.toString());
        }
        try
        {
            if(mMediaCodec!=null) {
                mMediaCodec.stop();

                mMediaCodec.release();
                // Nulling the codec makes onVideoFrameCallBack ignore further frames.
                mMediaCodec=null;

                ViseLog.e("MediaCodec Realse");
            }
        }catch (Exception e)
        {
            ViseLog.e(e.getMessage());
        }

    }

    @Override
    public void pauseEncodec() {

    }

    @Override
    public void onVideoFrameCallBack(byte[] grabBuffer, int frameSize, int avIndex, int frameNo, int frameType) {
         // Frames are dropped while there is no surface or codec.
         if(isSurfaceReady) {
             if (mMediaCodec != null) {

                // 从第一个 I 帧开始解码
                if (!isIFrame&&frameType==EncodecParam.I_FRAME_TYPE)
                {
                    // From the first type-1 frame on, isIFrame stays true, so every later frame of
                    // any type is decoded; frames before it are discarded by the branch below.
                    isIFrame=true;
                    ViseLog.e("");
                }else if(!isIFrame)
                {
                    ViseLog.e("");
                    return;
                }
                   // The return value is ignored, so a frame whose input slot was not obtained is
                   // lost.
                   onFrame(grabBuffer, 0, frameSize);

             }
         }
    }
}
