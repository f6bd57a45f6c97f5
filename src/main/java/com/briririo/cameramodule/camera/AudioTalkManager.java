/*
 * Runs two-way or listen-only audio with the camera over its IOTC/AV session. startTalk sends an
 * audio-control request (type 0xB005) on a shared executor. In listen-only mode the response
 * starts the receive loop alone. In talk mode it first starts an AV server on a free session
 * channel, then starts both the receive loop (device frames decoded and played) and the capture
 * loop (microphone PCM encoded and sent). The volatile talking and capturing flags are shared
 * between caller, callback and loop threads, and clearing them is what ends the loops. stopTalk
 * and failed starts go through sendStopAudioCommand, whose callbacks stop the AV server and report
 * through TalkWayStausCallBack.
 */
package com.briririo.cameramodule.camera;

import android.content.Context;
import android.media.AudioRecord;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.JNINativeDecode;
import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.TalkWayStausCallBack;
import com.briririo.cameramodule.manager.AudioStreamManager;
import com.briririo.cameramodule.manager.CameraSessionManager;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioTalkManager {
    private static final String TAG = AudioTalkManager.class.getSimpleName().toString();
    private IPCamera camera;
    /**
     * Set by startTalk before any asynchronous work, so a second startTalk while opening is routed
     * to stopTalk; the receive loop runs only while this stays true.
     */
    private volatile boolean talking = false;
    /**
     * Set only in talk mode; the capture loop runs while true and is cleared by stopTalk or when
     * the receive loop exits.
     */
    private volatile boolean capturing = false;
    private ExecutorService receiveExecutor = null;
    private ExecutorService captureExecutor = null;
    private AudioStreamManager audioStream;
    /**
     * Mode of the current session, stored by startTalk and read by the receive task, the start
     * callbacks and stopTalk instead of their own listenOnly parameters.
     */
    private boolean listenOnly = false;

    /**
     * 1000 marks that no speak channel has been allocated; stopAvServer calls avServStop only for
     * other values and puts 1000 back afterwards.
     */
    private int speakChannel = 1000;

    public AudioTalkManager(Context context, IPCamera camera) {
        this.audioStream = AudioStreamManager.getInstance(context);
        this.camera = camera;

    }

    /**
     * The single-thread executor is recreated when missing or shut down; receive tasks submitted
     * to it run one after another, never concurrently.
     */
    private void startReceiving() {
        if (receiveExecutor == null || receiveExecutor.isShutdown()) {
            receiveExecutor = Executors.newSingleThreadExecutor();
        }
        receiveExecutor.execute(new AudioReceiveTask());
    }

    /**
     * A null channel does nothing. For any value other than 1000 it stops the AV server whose
     * index is stored on the device model, not the passed value. For every non-null value it
     * clears the stored audio channel, which makes sendAudioData drop later frames.
     */
    private void stopAvServer(Integer audioChannel) {
        if (audioChannel != null) {
            if (audioChannel != 1000) {
                Integer avIndex = camera.getmDeviceModel().getAudioChannel();
                if (avIndex != null) {
                    AVAPIs.avServStop(avIndex);
                }
                speakChannel = 1000;

            }
            camera.getmDeviceModel().setAudioChannel(null);
            ViseLog.i("关闭对讲音频AvServer audioChannel = " + audioChannel);
        }
    }

    class AudioReceiveTask implements Runnable {
        @Override
        public void run() {
            // One-element array used as an out parameter for the frame number.
            int[] frameNumber = new int[1];
            int avIndex = -1;
            byte[] x = new byte[16];
            byte[] PCMData = new byte[1024];

            // Playback is started before the loop so every decoded buffer has a sink, and it is
            // stopped after the loop whichever way it ends.
            audioStream.startPlayback(8000, true, false, 2560, listenOnly);
            ViseLog.i("开启音频接收:" + (talking ? "Success" : "Fail") + "(" + Thread.currentThread().getName() + ")");
            // Also ends when the camera channel goes negative.
            while (talking && camera.channel() >= 0) {
                int status = AVAPIs.avCheckAudioBuf(camera.channel());
                // A negative buffer status ends the loop. With fewer than 3 frames buffered (say
                // 2) the thread sleeps 120 ms and polls again; with 3 or more it reads one frame.
                if (status < 0) {
                    ViseLog.i("avCheckAudioBuf() failed:");
                    break;
                }
                // too few frames buffered, wait for more
                else if (status < 3) {
                    try {
                        Thread.sleep(120);
                        continue;
                    } catch (InterruptedException e) {
                        System.out.println(e.getMessage());
                        break;
                    }
                } else {
                    // get the data from the device
                    avIndex = AVAPIs.avRecvAudioData(camera.channel(), PCMData, 1024, x, 16, frameNumber);

                    // On success avIndex is the byte count read into PCMData and becomes the
                    // decode length. The three session-level errors end the loop; a lost frame or
                    // any other negative code only skips to the next poll.
                    if (avIndex == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
                        ViseLog.i("AV_ER_SESSION_CLOSE_BY_REMOTE");
                        break;
                    } else if (avIndex == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT) {
                        ViseLog.i("AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                        break;
                    } else if (avIndex == AVAPIs.AV_ER_INVALID_SID) {
                        ViseLog.i("Session cant be used anymore");
                        break;
                    } else if (avIndex == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
                        ViseLog.i("Audio frame losed");
                        continue;
                    } else if (avIndex < 0) {
                        ViseLog.i("avRecvAudioData() failed: " + avIndex);
                        continue;
                    }

                    // Each decoded buffer is written to playback from the decoder callback; the
                    // encode side of the callback is unused here.
                    JNINativeDecode.g711ToPCM(PCMData, avIndex, new AudioEncoderCallBack() {
                        @Override
                        public void audioDecode(byte[] data) {
                            audioStream.writeAudio(data);
                        }

                        @Override
                        public void audioEncode(byte[] audio) {

                        }
                    });
                }
            }
            // Clearing talking and capturing here means a loop ended by the device also ends the
            // session state checked by startTalk and stopTalk.
            audioStream.stopPlayback();
            talking = false;
            capturing = false;
            ViseLog.i("退出音频接收:" + (!talking ? "Success" : "Fail") + "(" + Thread.currentThread().getName() + ")");
        }
    }

    /**
     * Same lazy executor pattern as startReceiving, kept separate so capture and receive run on
     * their own threads.
     */
    private void startCapture() {
        if (captureExecutor == null || captureExecutor.isShutdown()) {
            captureExecutor = Executors.newSingleThreadExecutor();
        }
        captureExecutor.execute(new AudioCaptureTask());
    }


    class AudioCaptureTask implements Runnable {

        @Override
        public void run() {
            // 640 bytes is the most PCM read from the microphone per pass.
            byte[] buffer = new byte[640];

            audioStream.startCapture(8000, true, false, 2560);
            ViseLog.i("开启音频采集:" + (capturing ? "Success" : "Fail") + "(" + Thread.currentThread().getName() + ")");

            while (capturing) {
                //从麦克风采集原始数据
                int numberOfRead = audioStream.readCapture(buffer, true);

                // These two error codes, and a read of zero bytes, fall through to another read
                // without sending anything.
                if (numberOfRead == AudioRecord.ERROR_INVALID_OPERATION) {
                    continue;
                } else if (numberOfRead == AudioRecord.ERROR_BAD_VALUE) {
                    continue;
                } else if (numberOfRead > 0) {

                    //将原始数据编码为G711U
                    JNINativeDecode.pcmToG711u(buffer, numberOfRead, new AudioEncoderCallBack() {
                        @Override
                        public void audioDecode(byte[] pcm) {
                        }

                        @Override
                        public void audioEncode(byte[] data) {
                            // The channel is read from the device model for every encoded frame,
                            // so frames produced before startTalk stores it, or after stopAvServer
                            // clears it, are dropped by the null check in sendAudioData.
                            sendAudioData(data, camera.getmDeviceModel().getAudioChannel());
                        }
                    });
                }
            }

            audioStream.stopCapture();
            capturing = false;
            ViseLog.i("退出音频采集:" + (!capturing ? "Success" : "Fail") + "(" + Thread.currentThread().getName() + ")");
        }
    }

    /**
     * Resets the audio mode first, then sends the control request with first argument 0 where
     * startTalk passes 1. Both outcomes clear talking and report through onStopStatus (false on
     * error, true on response). The AV server is stopped only when a callback was supplied and the
     * session is not listen-only.
     */
    private void sendStopAudioCommand(final TalkWayStausCallBack callback, final boolean listenOnly) {
        audioStream.resetAudioMode();
        byte[] audioCtrlData = IOContolRef.SMsgAVIoctrlAudioCtrlReq.parseContent((byte) 0, (byte) 1, (byte) 0);
        // 0xB005: audio control command, used as both request and response type
        camera.getCommands().sendCommand(camera.channel(), 0xB005, 0xB005, audioCtrlData, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                if (callback != null && !listenOnly) {
                    stopAvServer(speakChannel);
                }
                talking = false;
                if (callback != null) {
                    callback.onStopStatus(false);
                }
                ViseLog.i("关闭音频命令发送失败");
            }

            @Override
            public int iotResponse(int commandType, String result, int responseCode, byte[] data) {
                if (callback != null && !listenOnly) {
                    stopAvServer(speakChannel);
                }
                talking = false;
                if (callback != null) {
                    callback.onStopStatus(true);
                }
                ViseLog.i("关闭音频命令发送成功[responseCode=" + Integer.toHexString(responseCode) + "]");
                return -1;
            }
        });
    }


    /**
     * Acts as a toggle: when already talking or when the camera channel is negative, it stops
     * instead of starting. Flags are set synchronously and the channel allocation and request run
     * on CameraSessionManager.executor, so the result arrives only through the callback.
     */
    public void startTalk(final TalkWayStausCallBack callback, final byte requestCmd, final boolean listenOnly) {
        if (talking || camera.channel() < 0) {
            stopTalk(callback, listenOnly);
            return;
        }
        if (!listenOnly) {
            this.capturing = true;
        }
        this.talking = true;
        this.listenOnly = listenOnly;
        speakChannel = 1000;
        CameraSessionManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Cleans the client audio buffer so the receive loop does not play frames left
                // from an earlier session.
                AVAPIs.avClientCleanAudioBuf(camera.channel());
                if (!AudioTalkManager.this.listenOnly) {
                    audioStream.setCommunicationMode(false);
                    // A free channel equal to the camera's own channel is requested a second time.
                    speakChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(camera.getmSessionId());
                    if (speakChannel == camera.channel()) {
                        speakChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(camera.getmSessionId());
                    }
                    ViseLog.i("打开对讲 Request[RequestCode = " + Integer.toHexString(0xB005) + ",RequestCmd = " + requestCmd + ",speakChannel =" + speakChannel + ",Channel = " + camera.channel() + "]");
                } else {
                    audioStream.setCommunicationMode(true);
                    ViseLog.i("打开监听 Request[RequestCode = " + Integer.toHexString(0xB005) + ",RequestCmd = " + Integer.toHexString(requestCmd) + ",Channel = " + camera.channel() + "]");

                }

                // speakChannel is narrowed to a byte here; in listen-only mode it is still 1000,
                // which the cast truncates.
                byte[] audioCtrlData = IOContolRef.SMsgAVIoctrlAudioCtrlReq.parseContent((byte) 1, requestCmd, (byte) speakChannel);


                camera.getCommands().sendCommand(camera.channel(), 0xB005, 0xB005, audioCtrlData, new IOTControlCallback() {
                    @Override
                    public void iotError(String error) {
                        // A talk-mode failure goes through the stop path, which reports
                        // onStopStatus; only listen-only clears talking and reports
                        // onOpenStatus(false) here.
                        if (!AudioTalkManager.this.listenOnly) {
                            sendStopAudioCommand(callback, AudioTalkManager.this.listenOnly);
                        } else {
                            talking = false;
                            if (callback != null) {
                                callback.onOpenStatus(false);
                            }
                        }
                        ViseLog.i("打开音频命令发送失败[responseCode=" + Integer.toHexString(0xB005) + "]");
                    }

                    @Override
                    public int iotResponse(int commandType, String result, int responseCode, byte[] data) {
                        if (!AudioTalkManager.this.listenOnly) {
                            final int[] frameCount = new int[1];
                            // Only a positive speak channel leads to avServStart3; otherwise the
                            // response starts nothing.
                            if (speakChannel > 0) {
                                CameraSessionManager.executor.execute(new Runnable() {
                                    public void run() {
                                        int ret = -1;
                                        // Up to three attempts, keeping the first non-negative
                                        // result; frameCount is refreshed by each attempt and only
                                        // logged.
                                        for (int index = 0; index < 3; index++) {
                                            ret = AVAPIs.avServStart3(camera.getmSessionId(), null, null, 10, 0, speakChannel, frameCount);
                                            if (ret >= 0) {
                                                break;
                                            } else {
                                                ViseLog.i("尝试启动AvServer [" + (index + 1) + "次 resend = " + frameCount[0] + " ret =" + ret + "]");
                                            }
                                        }

                                        // On success both loops start, open success is reported,
                                        // and the returned index is stored as the device model's
                                        // audio channel used by capture sends and by stopAvServer.
                                        if (ret >= 0) {
                                            startReceiving();
                                            startCapture();
                                            if (callback != null) {
                                                callback.onOpenStatus(true);
                                            }
                                            camera.getmDeviceModel().setAudioChannel(ret);
                                            ViseLog.i("对讲音频AvServer启动成功 [ret =" + ret + " speakChannel = " + speakChannel + " resend = " + frameCount[0] + "]");
                                        } else {
                                            // After three failed attempts the device is told to
                                            // stop audio, which also clears talking.
                                            sendStopAudioCommand(callback, AudioTalkManager.this.listenOnly);
                                            ViseLog.i("对讲音频AvServer启动失败 [ret =" + ret + " speakChannel = " + speakChannel + "]");
                                        }
                                    }
                                });
                            }
                        } else {
                            // Listen-only needs no AV server: success is reported and only the
                            // receive loop starts.
                            if (callback != null) {
                                callback.onOpenStatus(true);
                            }
                            startReceiving();
                        }
                        return -1;
                    }
                });
            }
        });


    }

    /**
     * Does nothing unless talking. Clearing talking first lets the receive loop exit at its next
     * check. clear(0xB005) is called on the command sender before the stop request is sent with
     * the stored session mode rather than the parameter.
     */
    public void stopTalk(TalkWayStausCallBack callback, boolean listenOnly) {
        if (talking) {
            talking = false;
            ViseLog.i("关闭音频接收 FLAG_STOP_AUDIO_STRAM =" + talking);
            camera.getCommands().clear(0xB005);
            sendStopAudioCommand(callback, this.listenOnly);
            if (!this.listenOnly) {
                capturing = false;
                ViseLog.i("关闭音频采集 FLAG_STOP_CAPTURE_STREAM =" + capturing);
            }
        }
    }

    /**
     * Builds a fresh frame header on every call. Frames with null or empty data, or with a null or
     * negative channel, are not sent.
     */
    public void sendAudioData(byte[] data, Integer audioChannel) {
        byte[] AUDIO_FRAME_HEADER = IOContolRef.APP_AUDIO_FRAME_HEADER.parseConent((short) 0x89, (byte) 2, (byte) 0, 0, 0, (byte) 0x00);
        if (data != null && data.length > 0 && audioChannel != null && audioChannel >= 0) {
            int ret = AVAPIs.avSendAudioData(audioChannel, data, data.length, AUDIO_FRAME_HEADER, AUDIO_FRAME_HEADER.length);

            if (ret < 0) {
                // send failures are ignored
            }
        }

    }

}
