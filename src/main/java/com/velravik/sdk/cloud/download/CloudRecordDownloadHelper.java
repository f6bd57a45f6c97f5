/*
 * Streams one cloud recording object from an OSS bucket to a data listener in 16 KB chunks, and
 * can go on to the numbered objects after it. startDownload starts a background thread that builds
 * an OSS client, either from a fetched federation token or from the static test key, and then runs
 * downloading. downloading sizes the object with a HEAD request, reads two codec bytes, and
 * streams the bytes from mOffset to the usable end. The offset and index fields carry progress
 * between passes, and each pass re-sizes the object until the end is reached. Failed passes go
 * through retryDownload, and a volatile flag, cleared by stopDownload or by a 30-second timer for
 * isCatchPic downloads, ends the read loop.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.Range;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.velravik.sdk.cloud.token.VelravikCloudToken;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 云视频下载工具类
 */
public class CloudRecordDownloadHelper
{
    private static final String TAG = CloudRecordDownloadHelper.class.getSimpleName();

    /**
     * 连接超时
     */
    private static final int DEFAULT_CONNECTION_TIME_OUT = 20 * 1000; // 20 seconds

    /**
     * socket超时
     */
    private static final int DEFAULT_SOCKET_TIME_OUT = 20 * 1000; // 20 seconds

    /**
     * 最大并发数
     */
    private static final int DEFAULT_MAX_CONCURRENT_REQ = 5;

    /**
     * 最大出错重试次数
     */
    private static final int DEFAULT_MAX_ERROR_RETRY_TIMES = 5;

    /**
     * 最大重新请求下载次数
     */
    private static final int MAX_RETRY_DOWNLOAD_TIMES = 3;

    /**
     * 请求协议
     */
    private static final String HOST_PROTOCOL = "https://";

    /**
     * 存储的文件末尾追加的信息大小
     */
    private static final int FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE = 2048;

    /**
     * 抓拍云端默认下载的大小(2M)
     */
    private static final int DEFAULT_CATCH_PICTURE_SIZE = 2 * 1024 * 1024;

    /**
     * 抓拍最大容忍时间
     */
    private static final int MAX_CATCH_PIC_TOLERATE_TIME = 30 * 1000; // 30 seconds

    /**
     * What the main-looper handler posts when an isCatchPic download starts a range;
     * invokeDownloadOver removes it.
     */
    private static final int MSG_CATCH_PIC_TIME_OUT = 1;

    public static interface OnDownloadDatasListener
    {
        /**
         * datas is the 16 KB read buffer, which is reused for every chunk, so only the first
         * datasLength bytes are valid and a listener must copy them before returning; isFinish
         * true marks the one-byte end signal, not real data.
         */
        void onDownloadDatasCallback(String cloudRecordUUID, String objectName, int videoCodec, int audioCodec, byte[] datas, int datasLength,
                boolean downloadOver, boolean isFinish);
    }

    public static interface OnDownloadErrorCallback
    {
        void onDownloadError(Exception e);
    }

    public static interface OnDownloadStateListener
    {
        void onDownloadSuccess(String objectName);
    }

    private Context mContext;

    private OSS mOssClient;

    private OnDownloadDatasListener mDownloadDatasListener;

    private OnDownloadStateListener mDownloadStateListener;

    private OnDownloadErrorCallback mDownloadErrorCallback;

    private String mBucketName;
    private String mObjectName;
    /**
     * Bytes that may be requested, from the last HEAD: null until then, or when a FILE_STORAGE
     * object is too small to hold its tail.
     */
    private Range mUsableRange;
    private String mHostName;
    private String mUuid;

    /**
     * Absolute byte position the next pass starts from; it advances with every read and is reset
     * to 0 once an object is complete.
     */
    private int mOffset;
    /**
     * Bytes received for the current object across all passes; isCatchPic downloads stop once it
     * reaches 2 MB.
     */
    private int mTotalDownloadSize = 0;
    /**
     * Absolute index of the last byte received, or -1 before any data; compared with
     * mUsableRange's end to decide completion.
     */
    private long mDownloadedIndex = -1;
    /**
     * Content length reported by the most recent HEAD; it may grow between passes while the object
     * is still being written.
     */
    private long mTotalSize;

    /*文件对应的音视频类型*/
    private int mVideoCodec;
    private int mAudioCodec;

    /**
     * When true, a finished object is followed by the one whose last path segment is the next
     * eight-digit number.
     */
    private boolean mAutoDownloadNext = false;

    /**
     * Volatile because stopDownload's caller and the main-looper timeout write it while the
     * download thread reads it in the read loop.
     */
    private volatile boolean mContinueDownloading = true;

    /**
     * 是否为抓拍请求的下载
     */
    private boolean mIsCatchPic = false;
    /**
     * Counts attempts through retryDownload; reset only after a full object or when retries run
     * out.
     */
    private int mRetryDownloadTimes = 0;

    public static void setTest(boolean test)
    {
        // Static, so the flag switches every instance to the test credential path; read when
        // startDownload's thread runs.
        tested = test;
    }

    static boolean tested = false;

    public CloudRecordDownloadHelper(Context context, String uuid, boolean isCatchPic, CloudRecordStorageType cloudType, int offset,
            String hostName, String bucketName, String objectName, boolean autoDownloadNext)
    {
        this.mContext = context;
        this.mHostName = hostName;
        this.mBucketName = bucketName;
        this.mObjectName = objectName;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = cloudType;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = uuid;
        LogUtil.e("CloudInfo", "host:" + mHostName + "\nbucket:"+ mBucketName + "\nobject:" + mObjectName + "\noffset:" + mOffset);
        // Starts in the running state so a new helper downloads even if an earlier helper was
        // stopped.
        setContinueDownloading(true);
    }

    private CloudRecordStorageType mCloudType;

    /**
     * Each call starts a new thread and builds a new client; downloading calls it again to move to
     * the next object.
     */
    public void startDownload()
    {
        new Thread()
        {
            @Override public void run()
            {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                if (tested)
                    initTestOssClient();
                else
                    initOssClient();
            }
        }.start();
    }

    public void stopDownload()
    {
        setContinueDownloading(false);
    }

    /**
     * One download pass on the current object; it recurses for further passes and retries, so
     * progress lives in fields, not locals.
     */
    private void downloading()
    {
        if (queryObjectUsableRange())
        {
            // If the codec bytes can't be read, fixed default codec values are used and the
            // download still goes ahead.
            if (!parseVideoAndAudioType())
            {
                mVideoCodec = 1;
                mAudioCodec = 101;
            }
            // Resumes at mOffset, so later passes request only bytes not yet delivered; e.g.
            // offset 4096 and usable end 9999 gives Range(4096, 9999).
            if (downloadObjectWithRange(new Range(mOffset, mUsableRange.getEnd())))
            {
                // Sizes the object again, since it may have grown during the pass; if it has,
                // checkObjectDownloadOver fails and another pass follows.
                if (queryObjectUsableRange())
                {
                    if (checkObjectDownloadOver())
                    {
                        clearDownloadCacheWhenOver();
                        if (mDownloadStateListener != null)
                        {
                            mDownloadStateListener.onDownloadSuccess(mObjectName);
                        }
                        if (mAutoDownloadNext)
                        {
                            // Progress has just been cleared, so the next object starts at offset
                            // 0; a name that can't be numbered gives null and ends the chain.
                            mObjectName = gainNextObjectName();

                            if (mObjectName != null && isContinueDownloading())
                            {
                                // Goes through startDownload, so the next object is downloaded on
                                // a new thread with a freshly fetched token.
                                startDownload();
                            }
                            else
                            {
                                // 抛出所有数据下载完成的标志
                                invokeDownloadOver();
                            }
                        }
                        else
                        {
                            invokeDownloadOver();
                        }
                    }
                    else
                    {
                        if (isContinueDownloading())
                        {
                            // The object grew beyond what was read; the next pass picks up from
                            // mOffset.
                            downloading();
                        }
                        else
                        {
                            invokeDownloadOver();
                        }
                    }
                }
                else
                {
                    invokeDownloadOver();
                }
            }
            else
            {
                // A failed or stopped range read goes to retryDownload, which also ends the
                // download when the flag is cleared.
                retryDownload();
            }
        }
        else
        {
            retryDownload();
        }
    }

    public void setOnDownloadDatasListener(OnDownloadDatasListener downloadDatasListener)
    {
        mDownloadDatasListener = downloadDatasListener;
    }

    public void setOnDownloadErrorCallback(OnDownloadErrorCallback downloadErrorCallback)
    {
        mDownloadErrorCallback = downloadErrorCallback;
    }

    public void setOnDownloadStateListener(OnDownloadStateListener downloadStateListener)
    {
        mDownloadStateListener = downloadStateListener;
    }

    private void initOssClient()
    {
        // observeOn(io) delivers the token on an Rx I/O thread, and the whole download runs there,
        // not on the thread startDownload started. A token failure reaches only the error
        // callback; no end signal is sent.
        VelravikCloudToken.newInstance().getDeviceCloudToken().observeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.functions.Action1<UserCloudToken>()
        {
            @Override public void call(UserCloudToken userCloudToken)
            {
                OSSFederationCredentialProvider credential = new OSSFederationCredentialProvider()
                {
                    @Override public String toString()
                    {
                        return "$classname{} " + super.toString();
                    }

                    // Returns the same captured token each time the SDK asks, so no new token is
                    // fetched during this client's life.
                    @Override public OSSFederationToken getFederationToken()
                    {
                        return new OSSFederationToken(userCloudToken.getCloudKeyId(), userCloudToken.getCloudKeySecret(), userCloudToken.getCloudToken(), userCloudToken.getCloudExpireTime());
                    }
                };

                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(DEFAULT_CONNECTION_TIME_OUT);
                conf.setMaxConcurrentRequest(DEFAULT_MAX_CONCURRENT_REQ);
                conf.setMaxErrorRetry(DEFAULT_MAX_ERROR_RETRY_TIMES);
                conf.setSocketTimeout(DEFAULT_SOCKET_TIME_OUT);

                String endpoint = HOST_PROTOCOL + mHostName;
                mOssClient = new CustomOssClient(mContext, endpoint, credential, conf);

                // Runs only after mOssClient is assigned, because every request method returns
                // false while the client is null.
                downloading();
            }
        }, new rx.functions.Action1<Throwable>()
        {
            @Override public void call(Throwable throwable)
            {
                if (mDownloadErrorCallback != null)
                {
                    mDownloadErrorCallback.onDownloadError(new Exception("Get token error"));
                }
            }
        });
    }

    public static UserCloudToken testUserCloudToken;

    /**
     * Must be set before startDownload when the test flag is on, because initTestOssClient reads
     * its key id and secret straight away.
     */
    public static void setTestUserCloudToken(UserCloudToken userCloudToken)
    {
        CloudRecordDownloadHelper.testUserCloudToken = userCloudToken;
    }

    /**
     * 测试下载用
     */
    private void initTestOssClient()
    {
        // Uses only the key id and secret with no session token.
        OSSPlainTextAKSKCredentialProvider credential = new OSSPlainTextAKSKCredentialProvider(testUserCloudToken.getCloudKeyId(), testUserCloudToken.getCloudKeySecret());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(DEFAULT_CONNECTION_TIME_OUT);
        conf.setMaxConcurrentRequest(DEFAULT_MAX_CONCURRENT_REQ);
        conf.setMaxErrorRetry(DEFAULT_MAX_ERROR_RETRY_TIMES);
        conf.setSocketTimeout(DEFAULT_SOCKET_TIME_OUT);

        String endpoint = HOST_PROTOCOL + mHostName;
        mOssClient = new com.alibaba.sdk.android.oss.OSSClient(mContext, endpoint, credential, conf);

        downloading();
    }

    /**
     * 查询object可用的范围
     *
     * @return 是否查询到可用的值
     */
    private boolean queryObjectUsableRange()
    {
        boolean isValid = false;
        // With no client, bucket or object name, this returns false without a request, and the
        // caller then retries.
        if (mOssClient != null && !TextUtils.isEmpty(mBucketName) && !TextUtils.isEmpty(mObjectName))
        {
            HeadObjectRequest headObjectRequest = new HeadObjectRequest(mBucketName, mObjectName);
            try
            {
                // A HEAD request fetches only metadata; its content length drives the usable
                // range.
                mTotalSize = mOssClient.headObject(headObjectRequest).getMetadata().getContentLength();

                // A null range, from a FILE_STORAGE object under 2048 bytes, makes the query fail,
                // which leads to a retry.
                mUsableRange = calculateUsableRange();
                if (mUsableRange != null)
                {
                    isValid = true;
                }
            }
            catch (ClientException clientException)
            {
                // Client-side failures are reported to the error callback as well as returning
                // false; server-side failures below only return false.
                clientException.printStackTrace();
                if (mDownloadErrorCallback != null)
                {
                    mDownloadErrorCallback.onDownloadError(clientException);
                }
            }
            catch (com.alibaba.sdk.android.oss.ServiceException serviceException)
            {
                // 服务端异常不处理，按查询失败返回
            }
        }
        return isValid;
    }

    /**
     * Returns null only for FILE_STORAGE objects smaller than the tail size; other types always
     * get a range, e.g. size 0 gives Range(0, -1).
     */
    private Range calculateUsableRange()
    {
        Range result;
        // 存储方式为按不定长数据帧存储的，需要计算Object的文件长度
        if (mCloudType == CloudRecordStorageType.FILE_STORAGE)
        {
            // 如果文件大小小于2048，没有尾巴信息，直接跳过
            if (mTotalSize < FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE)
            {
                result = null;
            }
            else
            {
                // For FILE_STORAGE the last 2048 bytes hold tail info and are left out. For
                // example, a total size of 10000 gives Range(0, 7951).
                result = new Range(0, mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE - 1);
            }
        }
        // 存储方式为流数据的，整个下载
        else
        {
            // Other storage types fetch the whole object. For example, a total size of 10000 gives
            // Range(0, 9999).
            result = new Range(0, mTotalSize - 1);
        }
        return result;
    }

    private boolean isContinueDownloading()
    {
        return mContinueDownloading;
    }

    private void setContinueDownloading(boolean continueDownloading)
    {
        mContinueDownloading = continueDownloading;
    }

    /**
     * An isCatchPic download also counts as over once 2 MB has been received, e.g.
     * mTotalDownloadSize 2097152 with the end not yet reached.
     */
    private boolean checkObjectDownloadOver()
    {
        boolean downloadOver = false;
        if (mUsableRange != null)
        {
            if (mIsCatchPic)
            {
                if (mDownloadedIndex >= mUsableRange.getEnd() || mTotalDownloadSize >= DEFAULT_CATCH_PICTURE_SIZE)
                {
                    downloadOver = true;
                }
            }
            else
            {
                if (mDownloadedIndex >= mUsableRange.getEnd())
                {
                    downloadOver = true;
                }
            }
        }
        return downloadOver;
    }

    /**
     * Example: "cam/rec/00000041" splits to last segment "00000041", parses to 41, becomes 42,
     * formats as "00000042", and gives "cam/rec/00000042".
     */
    private String gainNextObjectName()
    {
        String nextObjectName = null;
        // A name with no "/" has no next object, so null is returned.
        if (!TextUtils.isEmpty(mObjectName) && mObjectName.contains("/"))
        {
            String[] arr = mObjectName.split("/");
            if (arr != null && arr.length > 0)
            {
                String lastStr = arr[arr.length - 1];
                try
                {
                    // A non-numeric last segment throws NumberFormatException, which is caught
                    // below, leaving the result null.
                    int value = Integer.parseInt(lastStr);
                    value++;
                    String strValue = String.format("%08d", value);
                    // The last occurrence of the segment is its trailing position, so an identical
                    // earlier segment is left unchanged.
                    int lastIndex = mObjectName.lastIndexOf(lastStr);
                    nextObjectName = mObjectName.substring(0, lastIndex) + strValue + mObjectName.substring(lastIndex + lastStr.length());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return nextObjectName;
    }

    /**
     * 抛出所有的数据下载完成之后的标志
     */
    private void invokeDownloadOver()
    {
        // Cancels a pending isCatchPic timeout so it can't clear the flag after this download has
        // ended.
        if (mTolerateTimeHandler != null)
        {
            mTolerateTimeHandler.removeMessages(MSG_CATCH_PIC_TIME_OUT);
        }
        if (mDownloadDatasListener != null)
        {
            // The one-byte payload carries no data; listeners must act on isFinish true.
            byte[] datas = new byte[1];
            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, datas, datas.length, false, true);
        }
    }

    /**
     * Reads two bytes past the usable end: the first becomes the audio codec and the second the
     * video codec.
     */
    private boolean parseVideoAndAudioType()
    {
        boolean result = false;
        if (mOssClient != null && !TextUtils.isEmpty(mBucketName) && !TextUtils.isEmpty(mObjectName))
        {
            GetObjectRequest getObjectRequest = new GetObjectRequest(mBucketName, mObjectName);
            // E.g. a FILE_STORAGE object of 10000 bytes has usable end 7951, so bytes 7953 to 7954
            // are requested from its tail.
            getObjectRequest.setRange(new Range(mUsableRange.getEnd() + 2, mUsableRange.getEnd() + 3));
            InputStream inputStream = null;
            try
            {
                inputStream = mOssClient.getObject(getObjectRequest).getObjectContent();
                // The & 0xff keeps the value in 0 to 255; a stream that ends early returns -1,
                // which the mask turns into 255.
                int audioCodec = inputStream.read() & 0xff;
                int videoCodec = inputStream.read() & 0xff;

                mAudioCodec = audioCodec;
                mVideoCodec = videoCodec;

                result = true;
            }
            catch (ClientException clientException)
            {
                clientException.printStackTrace();

            }
            catch (com.alibaba.sdk.android.oss.ServiceException serviceException)
            {
                serviceException.printStackTrace();

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Bound to the main looper, so the timeout fires on the UI thread and only clears the shared
     * flag.
     */
    Handler mTolerateTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_CATCH_PIC_TIME_OUT:
                    // 超过容忍时间，直接停止下载
                    setContinueDownloading(false);
                    break;
            }
        }
    };

    /**
     * Returns true only when the pass reached the usable end, or the isCatchPic cap, and was not
     * stopped; errors and a stop return false.
     */
    private boolean downloadObjectWithRange(Range range)
    {
        if (mOssClient != null && !TextUtils.isEmpty(mBucketName) && !TextUtils.isEmpty(mObjectName))
        {
            GetObjectRequest getObjectRequest = new GetObjectRequest(mBucketName, mObjectName);
            // range为空时按从0开始计算下载位置
            Range indexRange = range;
            if (indexRange == null)
            {
                indexRange = new Range(0, -1);
            }
            // A timer is posted for each pass; after 30 seconds it clears the flag, so the loop
            // returns false and retryDownload sends the end signal.
            if (mIsCatchPic)
            {
                mTolerateTimeHandler.sendEmptyMessageDelayed(MSG_CATCH_PIC_TIME_OUT, MAX_CATCH_PIC_TOLERATE_TIME);
            }
            // mDownloadedIndex starts one before the first requested byte and grows by each read
            // length. checkObjectDownloadOver compares it with mUsableRange.getEnd().
            mDownloadedIndex = indexRange.getBegin() - 1;
            getObjectRequest.setRange(range);
            InputStream inputStream = null;
            try
            {
                inputStream = mOssClient.getObject(getObjectRequest).getObjectContent();
                // A single 16 KB buffer is reused for every read and handed straight to the
                // listener.
                byte[] buff = new byte[16 * 1024];
                int readLength = -1;
                while ((readLength = inputStream.read(buff)) != -1)
                {
                    mDownloadedIndex += readLength;
                    mOffset += readLength;
                    mTotalDownloadSize += readLength;

                    // Checked after counting each chunk, so the chunk that reaches the end is sent
                    // with the listener's downloadOver argument set for FILE_STORAGE.
                    if (checkObjectDownloadOver())
                    {
                        if (mDownloadDatasListener != null)
                        {
                            // 存储方式为按不定长，例如连续时间段：该片段的数据全部下载完成
                            boolean downloadOver = false;
                            if (mCloudType == CloudRecordStorageType.FILE_STORAGE)
                            {
                                downloadOver = !mAutoDownloadNext ? true : true;
                            }

                            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buff, readLength, downloadOver, false);
                        }
                        // An isCatchPic download stops after the first chunk that meets the end or
                        // size condition, without reading the rest of the stream.
                        if (mIsCatchPic)
                        {
                            break;
                        }
                    }
                    else
                    {
                        if (mDownloadDatasListener != null)
                        {
                            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buff, readLength, false, false);
                        }
                    }

                    // Checked after each chunk is delivered, so a stop takes effect within one 16
                    // KB read.
                    if (!isContinueDownloading())
                    {
                        return false;
                    }
                }
                // The stream can end before the usable end if the object is short, so completion
                // is checked again instead of assumed.
                return checkObjectDownloadOver();
            }
            catch (ClientException clientException)
            {
                clientException.printStackTrace();
                if (mDownloadErrorCallback != null)
                {
                    mDownloadErrorCallback.onDownloadError(clientException);
                }
            }
            catch (com.alibaba.sdk.android.oss.ServiceException serviceException)
            {
                serviceException.printStackTrace();
                if (mDownloadErrorCallback != null)
                {
                    mDownloadErrorCallback.onDownloadError(serviceException);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                if (mDownloadErrorCallback != null)
                {
                    mDownloadErrorCallback.onDownloadError(e);
                }
            }
            finally
            {
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Example: {0x0A, 0xFF} with length 2 gives "0aff"; null or empty input gives null, and length
     * must not exceed src.length.
     */
    public static String bytesToHexString(byte[] src, int length)
    {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0)
        {
            return null;
        }
        for (int i = 0; i < length; i++)
        {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2)
            {
                // Pads one-digit values, so 0x0A becomes "0a", not "a".
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    private void retryDownload()
    {
        if (isContinueDownloading())
        {
            // The count starts at 0 and must stay at or below 3, so up to four retries follow
            // before the download ends.
            if (mRetryDownloadTimes <= MAX_RETRY_DOWNLOAD_TIMES)
            {
                try
                {
                    // Waits half a second on the download thread before the next pass.
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                mRetryDownloadTimes++;
                downloading();
            }
            else
            {
                // The count is reset and the flag cleared, so a later startDownload on this helper
                // would stop at once unless the flag is set again.
                mRetryDownloadTimes = 0;
                setContinueDownloading(false);
                invokeDownloadOver();
            }
        }
        else
        {
            invokeDownloadOver();
        }
    }

    /**
     * Resets the per-object progress so the next object starts at byte 0 with fresh counters.
     */
    private void clearDownloadCacheWhenOver()
    {
        mRetryDownloadTimes = 0;
        mOffset = 0;
        mDownloadedIndex = -1;
        mTotalDownloadSize = 0;
    }
}
