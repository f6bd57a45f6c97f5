/*
 * Receives encoded audio frames from an AV channel on a background thread, decodes them through
 * JNINativeDecode.g711ToPCM and writes the PCM into the shared AudioStreamManager. init must run
 * before a start, or playback and writes are skipped. startPlayBackAudio creates one receiver and
 * records it as the active one. stopPlaybackAudio and pauseAudio only change static flags that the
 * receiver loop polls, and the receiver stops playback itself when it exits. Pause, resume and
 * buffer cleaning are posted to the session-wide executor, so they take effect in the order they
 * were posted.
 */
package com.briririo.cameramodule.camera;

import android.content.Context;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.JNINativeDecode;
import com.briririo.cameramodule.manager.AudioStreamManager;
import com.briririo.cameramodule.manager.CameraSessionManager;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlay implements AudioEncoderCallBack {
    /**
     * Static, so every AudioPlay instance shares it. It is true from a start until a stop or until
     * the active receiver exits, and while it is true further starts are ignored.
     */
    private static volatile boolean FLAG_AUDIO_STREAM = false;
    private ExecutorService mAudioReceiveExecutors;
    /**
     * Static like the stream flag. While it is true, the receiver sleeps in 100 ms steps and does
     * not read the channel buffer.
     */
    private static volatile boolean FLAG_AUDIO_PAUSE = false;
    /**
     * The receiver that currently owns playback. A receiver whose loop finds a different one
     * stored here exits without stopping playback.
     */
    private static volatile VideoReceiveRunnable sActiveReceiver;
    private int mChannelId;
    private String mUid;
    private AudioStreamManager audioControlManager;

    @Override
    public void audioDecode(byte[] PCMData) {
        // Writes PCM to the manager only after init has set it; otherwise the data is dropped.
        if (audioControlManager != null)
            audioControlManager.writeAudio(PCMData);
    }

    @Override
    public void audioEncode(byte[] ADPCM) {
    }

    public AudioPlay(String uid) {
        this.mUid = uid;
    }

    public void init(Context context) {
        audioControlManager = AudioStreamManager.getInstance(context);
    }

    public void pauseAudio() {
        // Posted rather than set directly so the pause takes effect in order with any resume or
        // buffer clean already queued on the shared executor.
        CameraSessionManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                FLAG_AUDIO_PAUSE = true;
            }
        });
    }

    /**
     * The flag clears on the shared session executor after the buffer clean, so it follows any
     * pause queued there earlier.
     */
    public void resumseAudio() {
        CameraSessionManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanAudioBuf(mChannelId);
                FLAG_AUDIO_PAUSE = false;
            }
        });
    }

    public synchronized void startPlayBackAudio(int channel) {
        if (!FLAG_AUDIO_STREAM) {
            this.mChannelId = channel;
            FLAG_AUDIO_STREAM = true;
            FLAG_AUDIO_PAUSE = false;
            // The shutdown below leaves the executor unable to take new tasks, so each start after
            // the first builds a fresh single-thread executor here.
            if (mAudioReceiveExecutors == null || mAudioReceiveExecutors.isShutdown()) {
                mAudioReceiveExecutors = Executors.newSingleThreadExecutor();
            }
            VideoReceiveRunnable receiver = new VideoReceiveRunnable(channel, true);
            sActiveReceiver = receiver;
            mAudioReceiveExecutors.execute(receiver);
            // Shutdown still lets the queued receiver run to its end, and the thread then finishes
            // instead of idling.
            mAudioReceiveExecutors.shutdown();
        }
    }

    public void stopPlaybackAudio(final int channel) {
        if (FLAG_AUDIO_STREAM) {
            FLAG_AUDIO_STREAM = false;
            // Only the flags change here. The receiver notices within one sleep or one receive
            // call, leaves its loop and stops playback itself.
            FLAG_AUDIO_PAUSE = true;
            // The buffer clean is queued behind any pause or resume already pending on the shared
            // executor.
            CameraSessionManager.executor.execute(new Runnable() {
                @Override
                public void run() {
                    AVAPIs.avClientCleanAudioBuf(channel);
                }
            });
        }
    }


    class VideoReceiveRunnable implements Runnable {
        /**
         * Each receive reads at most 320 bytes of audio and 16 bytes of frame info into these
         * reused arrays, so a receiver must run on only one thread.
         */
        final int AUDIO_BUF_SIZE = 320;
        final int FRAME_INFO_SIZE = 16;
        final byte[] frameInfo = new byte[FRAME_INFO_SIZE];
        final byte[] audioBuffer = new byte[AUDIO_BUF_SIZE];

        /**
         * Starts playback on the manager as soon as the receiver is built, provided init has run;
         * startPlayBackAudio always passes noBlock as true.
         */
        public VideoReceiveRunnable(int channel, boolean noBlock) {
            this.channelId = channel;
            if (audioControlManager != null)
                audioControlManager.startPlayback(8000, true, false, 2560, noBlock);
        }

        private int channelId;

        @Override
        public void run() {
            // Drops audio buffered before this receiver began, so playback starts from current
            // data.
            AVAPIs.avClientCleanAudioBuf(channelId);
            ViseLog.i("开启回放音频接收:" + (FLAG_AUDIO_STREAM ? "Success" : "Fail") + "(" + Thread.currentThread().getName() + ")");
            while (FLAG_AUDIO_STREAM && sActiveReceiver == this) {
                if (FLAG_AUDIO_PAUSE) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                    continue;
                }
                int res = AVAPIs.avCheckAudioBuf(channelId);
                // A negative result ends the loop.
                if (res < 0) {
                    ViseLog.i("avCheckAudioBuf() failed:");
                    break;
                } else if (res < 3) {
                    try {
                        Thread.sleep(120);
                    } catch (InterruptedException e) {
                        ViseLog.e(e.getMessage());
                        break;
                    }
                    continue;
                }
                int[] frameNumber = new int[1];
                // receive audio datas
                int ret = AVAPIs.avRecvAudioData(channelId, audioBuffer, AUDIO_BUF_SIZE, frameInfo, FRAME_INFO_SIZE,
                        frameNumber);

                // A closed session, a remote timeout or an invalid session ends the receiver. A
                // lost frame or any other negative result only skips to the next iteration.
                if (ret == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
                    ViseLog.i("AV_ER_SESSION_CLOSE_BY_REMOTE");
                    break;
                } else if (ret == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT) {
                    ViseLog.i("AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                    break;
                } else if (ret == AVAPIs.AV_ER_INVALID_SID) {
                    ViseLog.i("Session cant be used anymore");
                    break;
                } else if (ret == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
                    ViseLog.i("Audio frame losed [" + frameNumber[0] + "]");
                    continue;
                } else if (ret < 0) {
                    continue;
                }
                // Only the first ret bytes of the buffer are decoded, and the PCM is written
                // through this inner callback, not through AudioPlay's own audioDecode.
                JNINativeDecode.g711ToPCM(audioBuffer, ret, new AudioEncoderCallBack() {

                    @Override
                    public void audioEncode(byte[] decodeData) {
                        //编码

                    }

                    @Override
                    public void audioDecode(byte[] decodeData) {
                        //解码

                        if (audioControlManager != null)
                            audioControlManager.writeAudio(decodeData);
                    }
                });
            }

            // Every exit path of the current receiver stops playback and clears the stream flag, so
            // startPlayBackAudio can start a new receiver; a superseded receiver leaves both alone.
            synchronized (AudioPlay.this) {
                if (sActiveReceiver == this) {
                    if (audioControlManager != null)
                        audioControlManager.stopPlayback();
                    FLAG_AUDIO_STREAM = false;
                }
            }
            ViseLog.i("退出回放音频接收:" + (!FLAG_AUDIO_STREAM ? "Success" : "Fail") + "(" + Thread.currentThread()
                    .getName() + ")");
        }
    }
}
