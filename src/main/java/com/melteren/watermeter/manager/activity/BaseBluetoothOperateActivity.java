/*
 * Abstract base for activities that run meter operations over Bluetooth, keeping the last-read
 * system and meter numbers plus pending-state flags that subclasses read in their callbacks and
 * handler. Reading the meter number sends a fresh SyncFrame packet and queues MSG_READ_TIMEOUT on
 * the subclass's handler. Operations go through fetchAndSendCmd: it posts the meter number and
 * command code to the server, splits the returned comma-separated hex command into bytes and sends
 * them to the device, after queuing a replace or command timeout. The handler must be set before a
 * read is sent or a fetch succeeds.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetMeterOptionCmdRequestBean;
import com.melteren.watermeter.bean.GetMeterOptionCmdResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.device.BleDeviceManager;
import com.melteren.watermeter.device.MeterData;
import com.melteren.watermeter.device.frame.SyncFrame;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Arrays;

public abstract class BaseBluetoothOperateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BluetoothUtil.ConnectCallback, BluetoothUtil.ReceiverDataCallback, BluetoothUtil.ScanCallback {

    /**
     * Command codes are sent to the server as decimal strings via String.valueOf, so
     * CMD_VALVE_CONTROL travels as "1002".
     */
    public static final int CMD_REPLACE_METER_NUM = 1001;//更新表号
    public static final int CMD_VALVE_CONTROL = 1002;//阀门控制
    public static final int CMD_SELF_CHECKING = 1003;//自检
    public static final int CMD_METER_CLEAR = 1004;//水表清零
    public static final int CMD_METER_TIMING = 1005;//校时
    public static final int CMD_QUERY_METER_NUM = 1011;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    /**
     * Delays for the timeout messages below: 5000 ms for a meter-number read, 8000 ms for a
     * server-issued command.
     */
    public static final int DELAY_READ_TIMEOUT_MS = 5 * 1000;//读表号超时时长(毫秒)
    public static final int DELAY_CMD_TIMEOUT_MS = 8 * 1000;//命令超时时长(毫秒)
    /**
     * Handler message codes; this class only queues MSG_READ_TIMEOUT, MSG_REPLACE_TIMEOUT and
     * MSG_CMD_TIMEOUT, and the subclass's handler acts on them.
     */
    public static final int MSG_READ_TIMEOUT = 5;//读表号超时
    public static final int MSG_READ_DATA_TIMEOUT = 6;
    public static final int MSG_REPLACE_TIMEOUT = 7;//更换表号超时
    public static final int MSG_CMD_TIMEOUT = 8;//命令下达超时
    public static final int MSG_QUERY_METER_NUMBERS = 10;

    /**
     * Set by the subclass; it is used without a null check when a timeout is queued.
     */
    protected Handler handler;
    protected SyncFrame readMeterNumCmd;
    protected byte[] lastCmdBytes;
    protected byte[] lastResponseBytes;
    /**
     * These flags are set here and read by subclass callbacks to tell which reply or timeout
     * belongs to which operation.
     */
    protected boolean isReplacingMeterNum;//正在更换表号命令中
    protected boolean isReadingMeter;//正在读表
    protected boolean isCmdPending;
    protected boolean isRetryRead;//重试读表号
    protected int readRetryCount;
    protected boolean isWaitingSendCmd;//等待发送命令
    /**
     * Filled from device replies outside this class; meterNumber is turned into text from index 6
     * down to 0, so bytes {01,02,03,04,05,06,07} give "07060504030201".
     */
    protected byte[] systemNumber = new byte[2];//系统号
    protected byte[] meterNumber = new byte[7];//表号

    /**
     * Waits 1500 ms (3 * 500) and then sends the read with isRetryRead set; nothing here clears
     * that flag again.
     */
    protected void readMeterNumAfterDelay() {
        // 延迟发送命令
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRetryRead = true;
                sendReadMeterNumCmd();
            }
        }, 3 * 500);
    }

    /**
     * Same 1500 ms delay as readMeterNumAfterDelay, but leaves isRetryRead unchanged.
     */
    protected void readMeterNumDelayed() {
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendReadMeterNumCmd();
            }
        }, 3 * 500);
    }

    protected void sendReadMeterNumCmd() {
        MeterLog.logError("------>发送读表号命令");
        // Each send restarts the retry count and builds a new SyncFrame, so readMeterNumCmd always
        // refers to the latest frame sent.
        readRetryCount = 0;
        isReadingMeter = true;//正在读表中
        readMeterNumCmd = new SyncFrame();
        BleDeviceManager.getInstance().sendPacketized(readMeterNumCmd.data);
        handler.sendEmptyMessageDelayed(MSG_READ_TIMEOUT, DELAY_READ_TIMEOUT_MS);
    }

    /**
     * The sure listener leaves the dialog open; on confirm it either reports a failed read or
     * requests the command bytes for cmd.
     */
    protected void showCmdConfirmDialog(final int cmd, String title, String content) {
        final InputDialog dialog = new InputDialog(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(title);
        dialog.setMessage(content);
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View v) {
                MeterLog.logInfo("系统号：" + Arrays.toString(HexUtils.bytesToHexArray(systemNumber))
                        + ", 表号：" + Arrays.toString(HexUtils.bytesToHexArray(meterNumber)));

                // An all-zero meter number means no number has been read, so nothing is requested
                // from the server.
                if (isMeterNumZero(meterNumber)) {
                    ToastUtil2.postShort(getString(R.string.readMeterNumFail));
                } else {
                    StringBuffer meterSB = new StringBuffer();
                    // %02x on a byte prints two lowercase hex digits, negative bytes included, so
                    // (byte) 0xAB becomes "ab".
                    for (int i = 6; i >= 0; i--) {
                        meterSB.append(String.format("%02x", meterNumber[i]));
                    }
                    fetchAndSendCmd(meterSB.toString(), String.valueOf(cmd), null);
                }
            }
        });
    }

    /**
     * Arrays.toString gives "[0, 0, 0]" for zeros, which the pattern matches; any nonzero byte
     * fails it, and an empty array ("[]") also returns false.
     */
    protected boolean isMeterNumZero(byte[] b) {
        return Arrays.toString(b).matches("^\\[(0,\\s)*0\\]$");
    }

    protected void showInputMeterNumDialog(String title, String content) {
        final InputDialog dialog = new InputDialog(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(title);
        dialog.setMessage(content);
        dialog.setInputConfig(2, 14);
        dialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View v, String content) {
                // Empty input only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputCorrectMeterNum));
                } else {
                    try {
                        // Used only as a check: text that is not a decimal long, such as "12ab" or
                        // a value beyond the long range, throws and shows the same toast; the
                        // original string, not the parsed value, is sent.
                        Long.parseLong(content);
                        sendReplaceMeterNum(content);
                        dialog.dismiss();
                    } catch (Exception e) {
                        ToastUtil2.postShort(getString(R.string.pleaseInputCorrectMeterNum));
                    }
                }
            }
        });
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's edit field take input-method focus.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        dialog.inputEdit.setFocusableInTouchMode(true);
        dialog.inputEdit.requestFocus();

        // hiddenKeyBoard runs on the input field 100 ms after the focus request.
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                hiddenKeyBoard(dialog.inputEdit);
            }
        }, 100);
    }

    /**
     * The current meterNumber goes out as meterNo and the typed number as paramValue; unlike
     * showCmdConfirmDialog, the all-zero case is not checked here.
     */
    protected void sendReplaceMeterNum(String newMeterNum) {
        StringBuilder meterSB = new StringBuilder();
        for (int i = 6; i >= 0; i--) {
            meterSB.append(String.format("%02x", meterNumber[i]));
        }
        fetchAndSendCmd(meterSB.toString(), String.valueOf(CMD_REPLACE_METER_NUM), newMeterNum);
    }

    protected void showOperateConfirmDialog(int cmd) {
        // Flags are reset before the dialog appears; CMD_REPLACE_METER_NUM and CMD_QUERY_METER_NUM
        // fall to default and only show the unsupported toast.
        isCmdPending = false;
        isWaitingSendCmd = true;
        switch (cmd) {
            case CMD_VALVE_CONTROL:
                showCmdConfirmDialog(cmd, getString(R.string.valveControl), getString(R.string.whetherSendValveCmd));
                break;
            case CMD_SELF_CHECKING:
                showCmdConfirmDialog(cmd, getString(R.string.slefChecking), getString(R.string.whetherSendSlefCheckingCmd));
                break;
            case CMD_METER_CLEAR:
                showCmdConfirmDialog(cmd, getString(R.string.meterClear), getString(R.string.whetherSendMeterClearCmd));
                break;
            case CMD_METER_TIMING:
                showCmdConfirmDialog(cmd, getString(R.string.meterTiming), getString(R.string.whetherSendMeterTimingCmd));
                break;
            default:
                ToastUtil2.postShort(getString(R.string.notSupportCmd));
        }
    }

    protected void showDeviceNumDialog(String deviceNumber, String content) {
        final InputDialog dialog = new InputDialog(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(deviceNumber);
        dialog.setMessage(getString(R.string.deviceNumber2) + content);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * result must be non-null; its toDisplayText output fills the dialog body.
     */
    protected void showReadMeterDataDialog(MeterData result) {
        final InputDialog dialog = new InputDialog(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.readMeterData));
        dialog.setMessage(result.toDisplayText());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The progress dialog is hidden in every callback; the current user's token and id go with
     * each request.
     */
    protected void fetchAndSendCmd(String meterNo, final String cmd, String paramValue) {
        showProgressDialog(getString(R.string.get_cmd_ing));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetMeterOptionCmdRequestBean bean = new GetMeterOptionCmdRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setReParam(new GetMeterOptionCmdRequestBean.ReParam(meterNo, cmd, paramValue));
        HttpHelper.postJsonTyped(ApiUrls.GET_METER_OPTION_CMD, bean.toJsonString(), GetMeterOptionCmdResultBean.class,
                new ResultCallback<GetMeterOptionCmdResultBean>() {
                    @Override
                    public void onSuccess(GetMeterOptionCmdResultBean bean) {
                        hideProgressDialog();
                        if (bean != null) {
                            // Only retCode "0" counts as success; any other code shows the
                            // server's retMsg, and a null bean just closes the progress dialog.
                            if ("0".equals(bean.getRetCode())) {
                                // A missing or empty optionCmd sends nothing, queues no timeout
                                // and shows no message.
                                if (bean.getReResult() != null && !TextUtils.isEmpty(bean.getReResult().getOptionCmd())) {
                                    readRetryCount = 0;
                                    // A replace marks isReplacingMeterNum and queues
                                    // MSG_REPLACE_TIMEOUT with a new progress dialog; other
                                    // commands queue MSG_CMD_TIMEOUT instead, both before any
                                    // bytes are sent.
                                    if (cmd.equals(String.valueOf(CMD_REPLACE_METER_NUM))) {
                                        isReplacingMeterNum = true;//正在更换表号中
                                        isWaitingSendCmd = false;
                                        handler.sendEmptyMessageDelayed(MSG_REPLACE_TIMEOUT, DELAY_CMD_TIMEOUT_MS);
                                        showProgressDialog(getString(R.string.replaceMeterNumHoldOn));
                                    } else {
                                        handler.sendEmptyMessageDelayed(MSG_CMD_TIMEOUT, DELAY_CMD_TIMEOUT_MS);
                                        isCmdPending = false;
                                        isWaitingSendCmd = true;
                                    }
                                    // "68,A0,16" becomes bytes 0x68, (byte) 0xA0 = -96, 0x16; the
                                    // cast keeps the low 8 bits, and a token that is not hex
                                    // throws NumberFormatException after the timeout is already
                                    // queued.
                                    String[] commands = bean.getReResult().getOptionCmd().split(",");
                                    byte[] bytes = new byte[commands.length];
                                    for (int i = 0; i < commands.length; i++) {
                                        bytes[i] = (byte) Integer.parseInt(commands[i], 16);
                                    }
                                    MeterLog.logInfo("发送到设备的命令：" + Arrays.toString(bytes));
                                    BleDeviceManager.getInstance().sendPacketized(bytes);
                                }
                            } else {
                                ToastUtil2.postShort(bean.getRetMsg());
                            }
                        }
                    }

                    // Parse and network failures only close the progress dialog, with no message
                    // to the user.
                    @Override
                    public void onParseError(String msg) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgressDialog();
                    }
                });
    }
}
