/*
 * Integer constants shared by the decoders for stream formats, codec ids, preset rates, frame
 * types and pixel layouts, plus a mapping from a stream format value to an encoder format.
 */
package com.briririo.encodec;

/**
 * 编码解码参数 相关
 */

public class EncodecParam {
    /**
     * 声明type
     */
    public final static int  AV_H264_FMT=0;
    public final static int  AV_H265_FMT=1;
    private final static int AV_ACC_FMT=96;
    private final static int AV_G711U_FMT=112;


    /**
     * CodecType
     */
    public final static int AV_H264_CODEC =0;
    public final static int AV_H265_CODEC =1;
    public final static int AV_ACC_CODEC =2;
    public final static int AV_G711U_CODEC =3;
    /**
     * 分辨率配置
     */
    //TODO 完善分辩率匹配
    public static final int   HD_FRAME_RATE=15;
    public static final int   SD_FRAME_RATE=15;
    public static final int   TS_FRAME_RATE=15;

    /**
     * 12*1024*1024 is 12,582,912 bits per second; the SD and TS presets use 8*1024*1024, which is
     * 8,388,608.
     */
    public static final int   HD_BIT=12*1024*1024;
    public static final int   SD_BIT=8*1024*1024;
    public static final int TS_BIT=8*1024*1024;


    /**
     * H264 帧类型
     */

    public static final int  I_FRAME_TYPE=1;
    /**
     * These values are compared with the frameType reported for each incoming frame, and the
     * hardware decoder starts decoding only at a frame of type 1.
     */
    public static final int P_FRAME_TYPE=0;
    public static final int I_FRAME_INTERVAL=3;

    /**
     * 图片格式
     */
    public static final int AV_PIX_YUVJ420=0;
    public static final int AV_PIX_YUV420=2;
    public static final int AV_PIX_YUV422=1;



    public static int getEncoderFmt(int AVFmt)
    {
        // The result stays -1 for any input that no case matches. Traced: 0 gives 0, 1 gives 1, 96
        // gives AV_ACC_CODEC (2), and 112 gives 112 itself.
        int encoderFmt=-1;
        switch (AVFmt){
            case AV_H264_FMT:
                encoderFmt=AV_H264_FMT;
                break;
            case AV_H265_FMT:
                encoderFmt=AV_H265_FMT;
                break;
            case AV_ACC_FMT:
                encoderFmt= AV_ACC_CODEC;
                break;
            case  AV_G711U_FMT:
                encoderFmt=AV_G711U_FMT;
                break;
            default:

        }
        return encoderFmt;
    }

}
