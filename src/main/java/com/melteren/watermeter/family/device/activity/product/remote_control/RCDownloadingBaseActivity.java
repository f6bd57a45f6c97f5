/*
 * Sends prepared key frames to the remote-control device and then offers to save the remote; both
 * downloading screens share it. A subclass fills keyValueList, then calls resetCounters and
 * sendNextKey. sendNextKey queues a key's frames on sendHandler, which sends one frame about every
 * 10 ms through RemoteControlManager. onPieceReceived gathers the device reply into a 5-byte
 * buffer, counts the key as success or failure and moves on. After the last key the summary is
 * shown and a terminator frame is sent, followed by onSendComplete; a save dialog appears only if
 * no key failed.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddRcDeviceRequest;
import com.melteren.watermeter.bean.AddRcDeviceResult;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

public class RCDownloadingBaseActivity extends BaseActivity {
    /**
     * Subclasses concatenate this into their frames, and sendTerminator sends it on its own; it
     * stays empty until a subclass assigns it.
     */
    protected String categoryCode = "";
    /**
     * This stays null until a subclass has processed its download; sendNextKey returns immediately
     * while it is null.
     */
    protected List<KeyValueListBean> keyValueList = null;
    protected String libraryId;
    protected CountdownViewScanDevice countdownView;
    protected TextView tipsView;
    protected Button reconnectButton;
    /**
     * keyIndex is the next key to start and pieceIndex the next frame of the current key;
     * successCount and failCount feed the summary text.
     */
    private int keyIndex = 0;
    private int pieceIndex = 0;
    private int successCount = 0;
    private int failCount = 0;
    /**
     * Holds the 5-byte reply for the current key, with pieceOffset counting the bytes filled so
     * far; sendNextKey renews both.
     */
    private byte[] pieceBuffer;
    private int pieceOffset = 0;
    private static final int MSG_SEND_PIECE = 2;
    private static final int MSG_SEND_TERMINATOR = 3;
    private static final int MSG_FINISH_DELAYED = 4;


    protected void onSendComplete() {
    }

    /**
     * Both helpers do nothing when countdownView has not been looked up yet.
     */
    protected void setCountdownScale() {
        if (countdownView != null) countdownView.setScaleWithAnim(30);
    }

    protected void resetCountdown() {
        if (countdownView != null) countdownView.cancelAnimation();
    }

    /**
     * Clearing every pending sendHandler message keeps frames, the terminator and onSendComplete
     * from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetCountdown();
        sendHandler.removeCallbacksAndMessages(null);
    }


    /**
     * pieceOffset and pieceBuffer are not touched here, because sendNextKey renews them itself.
     */
    protected void resetCounters() {
        keyIndex = 0;
        pieceIndex = 0;
        successCount = 0;
        failCount = 0;
    }

    /**
     * Starts the next key, or finishes the run once keyIndex is past the last key. keyIndex is
     * advanced right after the frames are queued, so the next call from onPieceReceived picks the
     * following key.
     */
    protected void sendNextKey() {
        if (keyValueList == null) return;
        pieceBuffer = new byte[5];
        pieceOffset = 0;
        // For example, with three keys the fourth call sees keyIndex 3 and shows the summary; an
        // empty list comes straight here.
        if (keyIndex >= keyValueList.size()) {
            resetCountdown();
            countdownView.setVisibility(View.GONE);

            tipsView.setText(String.format(getString(R.string.rc_send_datas_result), successCount, failCount));
            // The counts are cleared only after the summary text has used them, and the terminator
            // is queued 10 ms later whether or not the dialog opened.
            if (failCount <= 0) showSaveDialog();
            keyIndex = 0;
            successCount = 0;
            failCount = 0;
            sendHandler.sendEmptyMessageDelayed(MSG_SEND_TERMINATOR, 10);
        } else {
            KeyValueListBean keyValueListBean = keyValueList.get(keyIndex);
            tipsView.setText(String.format(getString(R.string.rc_sending_key), keyValueListBean.getKeyName()));
            sendPieceMessage(keyValueListBean.getKeyValueList());
            keyIndex++;
        }
    }

    protected void sendPieceMessage(List<String> data) {
        Message message = new Message();
        message.obj = data;
        message.what = MSG_SEND_PIECE;
        sendHandler.sendMessageDelayed(message, 10);
    }

    /**
     * Sends the frame at pieceIndex, with a callback that forwards replies to onPieceReceived, and
     * re-queues MSG_SEND_PIECE. The handler increments pieceIndex after this returns, so the
     * follow-up message sends the next frame.
     */
    protected void sendPiece(List<String> data) {
        byte[] bytes = HexUtil.hexStringToBytes(data.get(pieceIndex));
        RemoteControlManager.getInstance(this).sendBytes(bytes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] rawData) {
                onPieceReceived(rawData);
            }
        });

        Message message = new Message();
        message.obj = data;
        message.what = MSG_SEND_PIECE;
        sendHandler.sendMessageDelayed(message, 10);
    }

    /**
     * A piece message sends only while frames remain. For a six-frame key, frames 0 to 5 go out
     * about 10 ms apart, and the seventh message finds pieceIndex 6 and stops re-queuing. The
     * terminator case queues MSG_FINISH_DELAYED 10 ms later, which calls onSendComplete.
     */
    Handler sendHandler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_SEND_PIECE:
                List<String> data = (List<String>) msg.obj;
                if (pieceIndex < data.size()) {
                    sendPiece(data);
                    pieceIndex++;
                }
                break;
            case MSG_SEND_TERMINATOR:
                sendTerminator();
                this.sendHandler.sendEmptyMessageDelayed(MSG_FINISH_DELAYED, 10);
                break;
            case MSG_FINISH_DELAYED:
                onSendComplete();
                break;
        }
        return false;

    });

    /**
     * Accumulates reply bytes until five are held. For example, a 3-byte reply fills offsets 0 to
     * 2; a following 4-byte reply copies min(4, 2) = 2 bytes, reaches 5, and its rest is dropped.
     * Later replies are ignored until sendNextKey allocates a new buffer.
     */
    protected void onPieceReceived(byte[] rawData) {
        if ((pieceBuffer == null) || (rawData == null) ||(pieceOffset >= pieceBuffer.length)) return;
        // copy the current message to buffer to compose a complete piece or message
        int copyLength = Math.min(rawData.length, pieceBuffer.length - pieceOffset);
        System.arraycopy(rawData, 0, pieceBuffer, pieceOffset, copyLength);
        pieceOffset += copyLength;
        if (pieceOffset == pieceBuffer.length) {
            String[] hexPieceBuffer = HexUtils.bytesToHexArray(pieceBuffer);
            // Only the element at index 3 of the hex array decides the outcome: "1" counts as
            // success, and anything else counts as failure.
            if ("1".equals(hexPieceBuffer[3])) {
                successCount++;
            } else {
                failCount++;
            }
            // Pending frames of the judged key are cancelled and pieceIndex is reset before
            // sendNextKey, so the next key starts at its first frame.
            sendHandler.removeMessages(MSG_SEND_PIECE);
            pieceIndex = 0;
            sendNextKey();
        }
    }

    /**
     * The frame is the bytes of categoryCode followed by the byte that xorChecksum returns for it;
     * any reply is ignored.
     */
    protected void sendTerminator() {
        String content = "" + categoryCode + "";
        byte checksum = HexUtil.xorChecksum(content);
        content = content + "";
        byte[] bytes = HexUtil.hexStringToBytes(content);
        bytes = HexUtil.appendByte(bytes, checksum);
        RemoteControlManager.getInstance(this).sendBytes(bytes, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] rawData) {

            }
        });
    }

    /**
     * Cancel leaves through RCConfigNetworkByBluetoothActivity.startAndExit, and OK passes the
     * typed text to saveDevice without checking it, even when it is empty. Each button dismisses
     * the dialog itself.
     */
    protected void showSaveDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rc_save, null);
        EditText nameEditText = (EditText) contentView.findViewById(R.id.edt_name);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                .customView(contentView, false)
                .onPositive((com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null)
                .onNegative((com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCConfigNetworkByBluetoothActivity.startAndExit(mContext);
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDevice(nameEditText.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Only retCode "0" shows the success toast, opens RCMyDeviceActivity for the current device
     * and finishes this screen. Any other reply, a parse error or a failure just hides the
     * progress dialog.
     */
    private void saveDevice(String name) {
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured()) {
            return;
        }
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddRcDeviceRequest requestBean = new AddRcDeviceRequest();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setBrandId(RemoteControlManager.getInstance(this).getBrandId());
        requestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        // The library id comes from RemoteControlManager, not from the libraryId field.
        requestBean.setLibraryId(RemoteControlManager.getInstance(this).getLibraryId());
        requestBean.setBrandName(RemoteControlManager.getInstance(this).getBrandName());
        requestBean.setRemoteName(name);

        showProgressDialog(getString(R.string.submiting));

        HttpHelper.postJsonTyped(ApiUrls.addRemoteDeviceUrl, requestBean.toJsonString(), AddRcDeviceResult.class, new ResultCallback<AddRcDeviceResult>() {
            @Override
            public void onSuccess(AddRcDeviceResult result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.device_save_successfully));
                    RCMyDeviceActivity.start(mContext, RemoteControlManager.getInstance(RCDownloadingBaseActivity.this).getCurrentDeviceId());
                    finish();
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }
        });
    }

}
