/*
 * Decodes the frames of one channel on a single worker thread through the native Decoder and hands
 * each decoded image to an OnDecodedDataCallback. onDistributeAvData records the frame's input
 * type under mLock and puts the frame in a four-slot queue; run() takes frames from it, rebuilds
 * the decoder when flagged, copies each frame into a native buffer and, once a frame is ready,
 * copies the output into a heap buffer for the callback. start() must run before frames are
 * accepted. stop() empties the queue and queues a gentle-interrupt marker, so the worker ends and
 * frees its buffers and decoder. While recording, a second thread writes queued audio frames to
 * the decoder.
 */
package com.velravik.video.decode;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DecoderHelper implements DistributeCallback, OnRecordCmdCallback, Runnable {

    private static final String TAG = DecoderHelper.class.getSimpleName();

    private Context mContext;
    private int mChannelNo;
    private Decoder mDecoder;
    /**
     * Starts at -1, so the first frame's data code always differs and causes the first decoder to
     * be created.
     */
    private int mIntoType = -1;
    private int mOutType = 2;
    /**
     * Set by the thread calling compareAndSetType and read and cleared by the worker, hence
     * volatile.
     */
    private volatile boolean mTypeChanged = false;

    private OnDecodedDataCallback mDecodedDataCallback;

    private ExecutorService executor;
    /**
     * Holds at most DEFAULT_SIZE (4) frames; put blocks the distributing thread while it is full.
     */
    private ArrayBlockingQueue<AvData> mBlockingQueue;
    private volatile boolean mIsStarted = false;

    private static final int DEFAULT_SIZE = 4;
    private volatile boolean mIsRunning;

    /**
     * Size of the last ready frame, -1 until one arrives; a difference reallocates the output
     * buffer.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private static final int DEFAULT_BUFFER_SIZE = 100_000;
    /**
     * Native buffer holding the encoded frame handed to the decoder; grown by
     * checkAndAdjustBufferSize.
     */
    private ByteBuffer mPreDecodeBuffer;
    /**
     * Native buffer the decoder writes decoded images into; sized by getOutputByteSize.
     */
    private ByteBuffer mDecodedContentBuffer;
    /**
     * Heap buffer passed to the callback; the same instance is reused, so each frame overwrites
     * the last.
     */
    private ByteBuffer mTransBuffer;

    private boolean mIsRecording = false;
    private int mBufferOffset = 0;
    private ArrayBlockingQueue<AvData> mRecordAudioQueue;
    private Thread mReadAudioThread = null;
    /**
     * Makes stop() and onDistributeAvData exclusive, so no frame can be queued after the interrupt
     * marker.
     */
    private final Object mLock = new Object();

    /**
     * Names worker threads TAG#0, TAG#1 and so on, counting across all instances.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    public DecoderHelper(Context context, int channelNo) {
        this.mContext = context;
        this.mChannelNo = channelNo;
    }

    public void setOutType(int outType) {
        this.mOutType = outType;
    }

    /**
     * Acts only when either type changes; with a live decoder it just raises mTypeChanged so the
     * worker thread replaces it, otherwise it builds the decoder on the calling thread.
     */
    public void compareAndSetType(int intoType, int outType) {
        if (mIntoType != intoType || mOutType != outType) {
            mIntoType = intoType;
            mOutType = outType;
            if (mDecoder != null) {
                mTypeChanged = true;
            } else {
                mDecoder = obtainNewDecode(mIntoType, mOutType);
            }
        }
    }

    public Decoder obtainNewDecode(int intoType, int outType) {
        Decoder decoder = new Decoder(mContext, intoType);
        decoder.setFormat(outType);
        return decoder;
    }

    public void destoryDecode(Decoder decoder) {
        if (decoder != null) {
            decoder.destroy();
        }
    }


    public void setOnDecodedDataCallback(OnDecodedDataCallback onDecodedDataCallback) {
        mDecodedDataCallback = onDecodedDataCallback;
    }

    /**
     * Reuses a live executor; after stop() it waits without bound for the old worker to end before
     * making a new one, so two workers never run together unless the wait is interrupted.
     */
    public void start() {
        if (executor == null || executor.isShutdown()) {
            if (executor != null) {
                try {
                    // The previous worker leaves soon after taking the gentle-interrupt marker.
                    executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            executor = Executors.newSingleThreadExecutor(THREADFACTORY);
        }
        // A fresh queue on each start, so a marker or frames left from an earlier run are never
        // taken.
        mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE);
        mIsStarted = true;
        setIsRunning(true);
        executor.execute(this);
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    /**
     * Clearing first leaves the four-slot queue empty, so the marker put does not block; shutdown
     * then refuses new tasks while the worker drains to the marker.
     */
    public void stop() {

        synchronized (mLock) {
            mIsStarted = false;
            if (mBlockingQueue != null) {
                mBlockingQueue.clear();
                try {
                    AvData data = new AvData();
                    data.setGentleInterrupt();
                    mBlockingQueue.put(data);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (executor != null) {
            executor.shutdown();
        }
    }

    public void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void run() {
        try {
            while (isRunning()) {
                AvData avData = mBlockingQueue.take();
                // Clearing the flag and continuing makes the loop test fail, so the worker leaves
                // and reaches finally.
                if (avData.isGentleInterrupt()) {
                    setIsRunning(false);
                    continue;
                }

                if (avData != null && mDecoder != null) {
                    // An unusable decoder, or one whose types changed, is rebuilt with the current
                    // types before this frame is fed to it.
                    if (!mDecoder.canUse() || mTypeChanged) {
                        mTypeChanged = false;
                        destoryDecode(mDecoder);
                        mDecoder = obtainNewDecode(mIntoType, mOutType);
                    }

                    // Returns a buffer of at least the frame size, rewound to 0 when reused; a
                    // 3,000-byte first frame gets a 100,000-byte buffer.
                    mPreDecodeBuffer = checkAndAdjustBufferSize(mPreDecodeBuffer, avData.getSize(), false);
                    mPreDecodeBuffer.put(avData.getData());
                    // The frame length is passed explicitly because the buffer's capacity can
                    // exceed it; key_frame 1 marks a key frame.
                    mDecoder.consumeNalUnitsFromDirectBuffer(
                            mPreDecodeBuffer,
                            avData.getSize(),
                            avData.getTime_stamp(),
                            (avData.getKey_frame() == 1));

                    if (mDecoder.isFrameReady()) {
                        int width = mDecoder.getWidth();
                        int height = mDecoder.getHeight();
                        // Width or height of -1 means the decoder cannot report dimensions yet, so
                        // the frame yields no output.
                        if (width == -1 || height == -1) {
                            continue;
                        }

                        // Reallocates on the first ready frame or a size change, such as 1280x720
                        // to 640x360, freeing the old native buffer through the decoder and
                        // resetting the write offset.
                        if (mDecodedContentBuffer == null || (mWidth != width || mHeight != height)) {
                            mWidth = width;
                            mHeight = height;
                            int outputByteSize = mDecoder.getOutputByteSize();
                            if (outputByteSize == -1) {
                                continue;
                            }
                            if (mDecodedContentBuffer != null) {
                                mDecodedContentBuffer.rewind();
                                mDecoder.freeDecodeBuffer(mDecodedContentBuffer);
                            }
                            mDecodedContentBuffer = mDecoder.allocDecodeBuffer(outputByteSize);
                            mBufferOffset = 0;
                            mDecoder.changeResolution();
                        } else {
                            // Rewinding sets position 0 so the later put copies the image from its
                            // start.
                            mDecodedContentBuffer.rewind();
                        }
                        // A result of -1 means no image was written and the callback is skipped.
                        long decodeFrameSize = mDecoder.decodeFrameToDirectBuffer(mDecodedContentBuffer, mBufferOffset);
                        if (decodeFrameSize != -1L) {
                            // The heap copy takes the whole output buffer's capacity, not the
                            // returned frame size.
                            mTransBuffer = checkAndAdjustBufferSize(mTransBuffer, mDecodedContentBuffer.capacity(), true);
                            mTransBuffer.put(mDecodedContentBuffer);
                            if (mDecodedDataCallback != null) {
                                mDecodedDataCallback.onDecodedData(mChannelNo, avData.getTime_stamp(), mIntoType, mOutType, mTransBuffer, mWidth, mHeight);
                            }
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs whether the loop ended on the marker or on an interrupt.
            releaseDecode();
        }
    }

    /**
     * Frees the native buffers through the decoder before destroying it, drops the heap buffer and
     * asks for garbage collection, then empties the frame queue.
     */
    private void releaseDecode() {
        if (mPreDecodeBuffer != null) {
            mPreDecodeBuffer.rewind();
            mDecoder.freeDecodeBuffer(mPreDecodeBuffer);
            mPreDecodeBuffer = null;
        }
        if (mDecodedContentBuffer != null) {
            mDecodedContentBuffer.rewind();
            mDecoder.freeDecodeBuffer(mDecodedContentBuffer);
            mDecodedContentBuffer = null;
        }
        if (mTransBuffer != null) {
            mTransBuffer = null;
            System.gc();
        }
        if (mDecoder != null) {
            mDecoder.destroy();
        }
        if (mBlockingQueue != null) {
            mBlockingQueue.clear();
        }
        if (mDecodedContentBuffer != null) {
            mDecodedContentBuffer.clear();
            mDecodedContentBuffer = null;
        }
    }

    @Override
    public void onDistributeAvData(String did, AvData avData) {
        synchronized (mLock) {
            // Runs on every incoming frame; a changed data code records the new types while mLock
            // is held, and the worker thread rebuilds the decoder before its next frame.
            compareAndSetType(avData.getData_code().intVal(), mOutType);
            // Frames arriving before start() or after stop() are dropped.
            if (mIsStarted && mBlockingQueue != null) {
                try {
                    mBlockingQueue.put(avData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void onStartRecord(String audioFilePath, int fileType) {
        if (!mIsRecording) {
            mRecordAudioQueue = new ArrayBlockingQueue<>(50);
            mIsRecording = true;
            if (mDecoder != null && mDecoder.canUse()) {
                mDecoder.startRecord(audioFilePath, fileType);
                startAudioRecordThread();
            }
        }
    }

    @Override
    public void onStopRecord() {
        if (mIsRecording) {
            mIsRecording = false;
            mRecordAudioQueue.clear();
            mRecordAudioQueue = null;
            if (mDecoder != null && mDecoder.canUse()) {
                mDecoder.stopRecord();
                mReadAudioThread = null;
            }
        }
    }

    @Override
    public void onAudioDataReceive(String did, MsgType msgType, AvData avData) {
        ArrayBlockingQueue<AvData> queue = mRecordAudioQueue;
        if (mIsRecording && queue != null && mDecoder != null && mDecoder.canUse()) {
            try {
                // A zero timeout drops the frame when all 50 slots are full instead of blocking
                // the receiving thread.
                queue.offer(avData, 0, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each pass copies the queue reference and rechecks mIsRecording before writing, so a frame
     * taken after onStopRecord is discarded.
     */
    private void startAudioRecordThread() {
        mReadAudioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsRecording) {
                    ArrayBlockingQueue<AvData> queue = mRecordAudioQueue;
                    if (queue != null) {
                        try {
                            AvData data = queue.poll(30, TimeUnit.MILLISECONDS);
                            if (data != null && mDecoder != null && mDecoder.canUse() && mIsRecording) {
                                mDecoder.writeAudioData(data.getData());
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        mReadAudioThread.start();
    }


    /**
     * A null buffer gets max(targetSize, 100,000) bytes, from the heap or the decoder; a smaller
     * one is replaced by exactly targetSize (native ones freed first), e.g. 100,000 becomes
     * 150,000; otherwise it is only rewound.
     */
    private ByteBuffer checkAndAdjustBufferSize(ByteBuffer buffer, int targetSize, boolean isHeap) {
        if (buffer == null) {
            if (targetSize < DEFAULT_BUFFER_SIZE) {
                targetSize = DEFAULT_BUFFER_SIZE;
            }
            if (isHeap) {
                buffer = ByteBuffer.allocate(targetSize);
            } else {
                buffer = mDecoder.allocDecodeBuffer(targetSize);
            }
        } else {
            if (buffer.capacity() < targetSize) {
                if (isHeap) {
                    buffer = ByteBuffer.allocate(targetSize);
                } else {
                    if (mDecoder != null) {
                        mDecoder.freeDecodeBuffer(buffer);
                    }
                    buffer = mDecoder.allocDecodeBuffer(targetSize);
                }
            } else {
                buffer.rewind();
            }
        }
        return buffer;
    }


}
