/*
 * Streams prepared key values to the remote through the RemoteControlManager, one key at a time,
 * with a Handler pacing the sends. A subclass fills keyValueList with beans whose chunk lists hold
 * hex frames, then calls resetCounters and sendNextKeyValue. The chunks of each key go out 10 ms
 * apart through MSG_SEND_CHUNK. A seven-byte reply then counts a success, re-sends the same key,
 * or counts a failure, and the next key starts. After the last key, a stop frame is sent and
 * onTransferFinished is called.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;

import java.util.List;

/**
 * 下载数据到遥控器的公用基类
 */

public class BeamDownloadingBaseActivity extends BeamBaseNavigationActivity {

    protected String deviceType = "";
    protected TextView tvTips;
    protected List<KeyValueListBean> keyValueList = null;
    private int currentKeyValueCount = 0; //keyValueList的游标
    private int currentChunkCount = 0; //当前键值的分包下标
    private int successResult = 0;
    private int failResult = 0; //失败的个数
    /**
     * failRetry is shared by the whole list, not kept per key. Once five retries are used anywhere
     * in a round, every later failure is counted without a retry.
     */
    private int failRetry = 0;

    /**
     * Hook for subclasses, called from MSG_DONE after the stop frame.
     */
    protected void onTransferFinished() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending sends are dropped so the handler does not act on a destroyed activity.
        messageHandler.removeCallbacksAndMessages(null);
    }

    private byte[] chunkReplyData;
    private int chunkReplyLength = 0;
    private static final int MSG_SEND_CHUNK = 2;
    private static final int MSG_FINISH_ROUND = 3;
    private static final int MSG_DONE = 4;

    /**
     * 重置计数
     */
    protected void resetCounters() {
        currentKeyValueCount = 0;
        currentChunkCount = 0;
        successResult = 0;
        failResult = 0;
        failRetry = 0;
    }

    /**
     * Each key gets a fresh reply buffer. Retries work because onChunkReceived moves the cursor
     * back one step. Example with three keys where the second fails once: the cursor goes 1, 2,
     * back to 1, 2, 3, and ends with 3 successes and 0 failures.
     */
    protected void sendNextKeyValue() {
        if (keyValueList == null) {
            return;
        }
        chunkReplyData = new byte[7];
        chunkReplyLength = 0;
        if (currentKeyValueCount >= keyValueList.size()) {
            tvTips.setText("Send datas to device finished\nSuccess count：" + successResult + "\nFailed count：" + failResult);
            if (failResult > 0) {
            }
            currentKeyValueCount = 0;
            successResult = 0;
            failResult = 0;
            failRetry = 0;
            // The counters are reset before the finish message, so a subclass may start another
            // round from onTransferFinished.
            messageHandler.sendEmptyMessageDelayed(MSG_FINISH_ROUND, 10L);
        } else {
            KeyValueListBean nextKV = keyValueList.get(currentKeyValueCount);
            tvTips.setText("Sending " + nextKV.getKeyName() + " datas to device...");
            //开始发送 封包
            List<String> chunkList = nextKV.getKeyValueList();
            scheduleChunkSend(chunkList);
            currentKeyValueCount++;
        }
    }

    protected void scheduleChunkSend(List<String> chunkList) {
        Message msg = new Message();
        msg.what = MSG_SEND_CHUNK;
        msg.obj = chunkList;
        messageHandler.sendMessageDelayed(msg, 10L);
    }

    /**
     * The next send is scheduled without waiting for a reply, so chunks go out about 10 ms apart.
     * The handler increments currentChunkCount right after this returns, before the delayed
     * message runs, so each message sends the following chunk.
     */
    protected void sendChunk(List<String> chunkList) {
        byte[] byteArray = HexUtil.hexStringToBytes(chunkList.get(currentChunkCount));
        RemoteControlManager.getInstance(this).sendBytes(byteArray, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                onChunkReceived(dataReceiver);
            }
        });
        scheduleChunkSend(chunkList);
    }

    protected void onChunkReceived(byte[] dataReceiver) {
        if (chunkReplyData == null || dataReceiver == null || chunkReplyLength >= chunkReplyData.length) {
            return;
        }
        int copyLength = Math.min(dataReceiver.length, chunkReplyData.length - chunkReplyLength);
        System.arraycopy(dataReceiver, 0, chunkReplyData, chunkReplyLength, copyLength);
        chunkReplyLength += copyLength;
        //接受完成的字节码
        if (chunkReplyLength == chunkReplyData.length) {
            String[] dataReceived = HexUtils.bytesToHexArray(chunkReplyData);
            String rsp = dataReceived[5];
            if ("1".equals(rsp)) { //接受正常
                ++successResult;
            } else {
                if (failRetry < 5) {
                    --currentKeyValueCount;
                    ++failRetry;
                } else {
                    ++failResult;
                }
            }
            // Any pending chunk send for this key is cancelled and the chunk index is reset before
            // the next key begins.
            messageHandler.removeMessages(MSG_SEND_CHUNK);
            currentChunkCount = 0;
            sendNextKeyValue();
        }
    }

    /**
     * 发送中断帧
     */
    protected void sendStopFrame() {
        String dataP = "AA5504B80000";
        byte xorByte = HexUtil.xorChecksum(dataP);
        byte[] byteRes = HexUtil.appendByte(HexUtil.hexStringToBytes(dataP), xorByte);
        RemoteControlManager.getInstance(this).sendBytes(byteRes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
            }
        });
    }

    /**
     * Created while the activity is being constructed on the main thread, so all handler messages,
     * and the counter changes they make, run on the main looper.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SEND_CHUNK:
                    List<String> chunkList = (List<String>) message.obj;
                    // For seven chunks, indexes 0 to 6 are sent. The eighth message sees 7 < 7 as
                    // false, schedules nothing, and so ends the chain.
                    if (currentChunkCount < chunkList.size()) {
                        sendChunk(chunkList);
                        currentChunkCount++;
                    }
                    break;
                case MSG_FINISH_ROUND:
                    sendStopFrame();
                    messageHandler.sendEmptyMessageDelayed(MSG_DONE, 10L);
                    break;
                case MSG_DONE:
                    onTransferFinished();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
}
