/*
 * Runs a three-step Bluetooth learning search through RemoteControlManager and then asks the
 * server to match the learned data. Each step sends a search command and collects a 7-byte reply.
 * Once that reply succeeds, later incoming bytes are buffered until one second passes with no new
 * data, and the buffer is then split into a 127-byte frame plus an optional 7-byte reply. Each
 * parsed frame becomes a ButtonList entry and advances the step counter and check images; after
 * three entries the search button is enabled. The receive buffers, the flags and the step counter
 * are shared between Bluetooth callbacks, background threads, the UI thread and the handler.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;

import java.util.ArrayList;

@Deprecated
public class BeamSmartSearchActivity extends BeamBaseNavigationActivity {

  @BindView(R.id.iv_one)
  ImageView mOneView;
  @BindView(R.id.iv_two)
  ImageView mTwoView;
  @BindView(R.id.iv_three)
  ImageView mThreeView;
  @BindView(R.id.btn_search)
  Button mSearchButton;
  /**
   * Posted 1000 ms after the latest buffered chunk; each new chunk cancels and reposts it, so
   * parsing starts only after one second without data.
   */
  private static final int MSG_SEARCH_TIMEOUT = 1;
  /**
   * Capacity of otherCmdBuffer. If buffered chunks add up to more than 1000 bytes,
   * System.arraycopy throws, and onReceiveData catches and logs the exception.
   */
  private static final int BUFFER_SIZE = 1000;//缓冲数组
  private static final int FRAME_LENGTH = 127;

  /**
   * Ranges from 0 to 3. advanceStep raises it, stops at 3, and uses it to pick which check image
   * to mark.
   */
  private int searchStep=0;

  /**
   * Number of bytes copied so far into allReceiverData, the 7-byte reply buffer that each send
   * recreates.
   */
  private int receivedLength = 0; //已接收数据的长度
  private byte[] allReceiverData;

  /**
   * Holds the bytes that arrive after commandReady is set, until the timeout parses them.
   */
  byte[] otherCmdBuffer = new byte[BUFFER_SIZE]; //其他命令缓冲数组
  int otherCmdLength = 0; //其他命令长度

  /**
   * One entry per parsed frame, in arrival order; it is sent as-is to the smart-match request.
   */
  private ArrayList<ButtonList> buttonList = new ArrayList<>();

  /**
   * While false, incoming bytes fill the 7-byte reply buffer; once set on the UI thread after a
   * successful reply, incoming bytes go to otherCmdBuffer instead.
   */
  boolean commandReady = false;

  /**
   * Created on the main thread, so the timeout parse runs on the UI thread; its exceptions are
   * only logged.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_SEARCH_TIMEOUT:
          try {
            handleReceivedData(true, null);
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }
    }
  };

  public static void start(Context context) {
    Intent starter = new Intent(context, BeamSmartSearchActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_beam_smart_search);
    unbinder = ButterKnife.bind(this);
    setToolbarTitle("SMART SEARCH");
    startSearch();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The check command is sent once more when the screen is destroyed, and its reply is still
    // routed to onReceiveData as step 2.
    sendCheckCommand();
  }

  private void startSearch() {
    sendSearchCommand();
  }

  /**
   * Marks the image for the new step and sends the check command. With fewer than three entries, a
   * background thread waits 500 ms and then sends the next search command on the UI thread; both
   * sends reset the reply buffer and commandReady. With three entries, no further search is sent
   * and the search button is enabled instead.
   */
  private void advanceStep() {
    if (searchStep >= 3) {
      searchStep = 3;
    } else {
      searchStep++;
    }

    if(searchStep ==1){
      mOneView.setImageResource(R.mipmap.ic_beam_check_pre);
    }else if(searchStep ==2){
      mTwoView.setImageResource(R.mipmap.ic_beam_check_pre);
    }else if(searchStep ==3){
      mThreeView.setImageResource(R.mipmap.ic_beam_check_pre);
    }

    sendCheckCommand();

    if(buttonList.size()<3){
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            Thread.sleep(500);
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                sendSearchCommand();
              }
            });
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }).start();


    }else{
      mSearchButton.setEnabled(true);
      mSearchButton.setTextColor(getResources().getColor(R.color.white));
      mSearchButton.setBackgroundResource(R.drawable.shape_beam_stroke_white_disenable);
    }
  }

  @OnClick({R.id.btn_search})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.btn_search:
        queryMappingKeyValues();
        break;
      default:
        break;
    }
  }

  /**
   * Resets the reply state so that the new reply is collected from offset 0. It then appends the
   * byte returned by HexUtil.xorChecksum to the command bytes and sends the result; replies are
   * tagged as step 1.
   */
  protected void sendSearchCommand() {
    allReceiverData = new byte[7];
    receivedLength = 0;
    commandReady = false;

    String searchCode="";
    if(searchStep==1){
      searchCode="";
    }else if(searchStep==2){
      searchCode="";
    }else if(searchStep==3){
      searchCode="";
    }

    byte checkSum=HexUtil.xorChecksum("" + searchCode);
    byte[] sendWithCheckSum = HexUtil.appendByte(HexUtil.hexStringToBytes(""+ searchCode), checkSum);

    RemoteControlManager.getInstance(this).sendBytes(sendWithCheckSum, new BluetoothUtil.ReceiverDataCallback() {
      @Override
      public void onData(byte[] data) {
        onReceiveData(data, 1);
      }
    });
  }

  /**
   * Same reset-and-send sequence as the search command, but with replies tagged as step 2.
   */
  protected void sendCheckCommand() {
    allReceiverData = new byte[7];
    receivedLength = 0;
    commandReady = false;

    byte checkSum=HexUtil.xorChecksum("");
    byte[] sendWithCheckSum = HexUtil.appendByte(HexUtil.hexStringToBytes(""), checkSum);

    RemoteControlManager.getInstance(this).sendBytes(sendWithCheckSum, new BluetoothUtil.ReceiverDataCallback() {
      @Override
      public void onData(byte[] data) {
        onReceiveData(data, 2);
      }
    });
  }

  /**
   * Before commandReady, chunks are appended to the 7-byte reply buffer and evaluated only when
   * exactly 7 bytes have arrived. For example, chunks of 4 then 3 bytes bring receivedLength to 4
   * and then 7. A 4-byte chunk followed by another 4-byte one makes arraycopy throw, which the
   * catch below logs. Once the buffer is full, further chunks are ignored until the next send.
   */
  private void onReceiveData(final byte[] dataReceiver, final int step) {
    try {

      MeterLog.logDebug("allReceiverData.length====" + allReceiverData.length + ",mCurrentReceiverDataLength=====" + receivedLength + ",dataReceiver.length=====" + dataReceiver);
      if (commandReady) {
        handleReceivedData(false, dataReceiver);
      } else {
        if (allReceiverData != null && dataReceiver != null) {
          if (receivedLength < allReceiverData.length){
            System.arraycopy(dataReceiver, 0, allReceiverData, receivedLength, dataReceiver.length);
            receivedLength += dataReceiver.length;
            if (receivedLength == allReceiverData.length) {
              String[] receiverStrings = HexUtils.bytesToHexArray(allReceiverData);
              // A hex string of "1" at index 5 marks the reply as successful and sets
              // commandReady. For step 1, success and failure each show a toast; for step 2, only
              // success has an effect.
              if ("1".equals(receiverStrings[5])) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    switch (step){
                      case 1:
                        ToastUtil2.postLong("Please start learn");
                        commandReady = true;
                        break;
                      case 2:
                        commandReady = true;
                        break;
                      case 3:
                        ToastUtil2.postLong("Name set Successfully");
                        commandReady = true;
                        break;
                    }
                  }
                });
              } else {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    switch (step){
                      case 1:
                        ToastUtil2.postLong("Learn failed");
                        break;
                      case 3:
                        ToastUtil2.postLong("Name set failed");
                        break;
                    }
                  }
                });
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Synchronized because it is called both from the Bluetooth data callback and from the timeout
   * handler. When needHander is false, it appends the chunk and restarts the one-second timer.
   * When needHander is true, it reads the buffer by its total length. Lengths below 7, and from 8
   * to 126, leave the buffer untouched.
   */
  private synchronized void handleReceivedData(boolean needHander, byte[] dataFrames) throws Exception {
    MeterLog.logDebug("otherCmdReceiverDataLength====" + otherCmdLength + ",=====needHander==" + needHander);
    if(needHander){
      // A 7-byte buffer is a lone reply. Its hex strings at indices 3, 4 and 5 are compared with
      // two fixed patterns, and the buffer is reset only if one matches.
      if (otherCmdLength == 7) {
        //需要解析
        byte[] handerDatas = new byte[7];
        System.arraycopy(otherCmdBuffer, 0, handerDatas, 0, 7);
        String[] handerStrings = HexUtils.bytesToHexArray(handerDatas);
        MeterLog.logDebug("handerDatas==1==" + handerStrings.toString());
        if ("40".equals(handerStrings[3]) && "81".equals(handerStrings[4]) && "1".equals(handerStrings[5])) {
          handleAck();
          resetOtherCmdBuffer();
        }else if("40".equals(handerStrings[3]) && ("80".equals(handerStrings[4])||"87".equals(handerStrings[4])) && "0".equals(handerStrings[5])){
          handleAck();
          resetOtherCmdBuffer();
        }
      } else if (otherCmdLength > 7) {
        byte[] handerDatas = new byte[127];
        if (otherCmdLength == 127) {
          //需要解析
          System.arraycopy(otherCmdBuffer, 0, handerDatas, 0, 127);
          parseDataFrame(handerDatas);
          resetOtherCmdBuffer();
        }else if(otherCmdLength>127){
          //需要解析
          System.arraycopy(otherCmdBuffer, 0, handerDatas, 0, 127);
          parseDataFrame(handerDatas);
          byte[] ackData = new byte[otherCmdLength - 127];
          System.arraycopy(otherCmdBuffer, 127, ackData, 0, ackData.length);
          if (ackData.length == 7) {
            String[] handerStrings = HexUtils.bytesToHexArray(ackData);
            MeterLog.logDebug("handerDatas==2==" + handerStrings.toString());
            if ("40".equals(handerStrings[3]) && "81".equals(handerStrings[4]) && "1".equals(handerStrings[5])) {
              handleAck();
              resetOtherCmdBuffer();
            }else if("40".equals(handerStrings[3]) && ("80".equals(handerStrings[4])||"87".equals(handerStrings[4])) && "0".equals(handerStrings[5])){
              handleAck();
              resetOtherCmdBuffer();
            }
          } else {
            resetOtherCmdBuffer();
            System.arraycopy(ackData, 0, otherCmdBuffer, 0, ackData.length);
            otherCmdLength = ackData.length;
          }
        }
      }
    }else{
      if (dataFrames != null) {
        handler.removeMessages(MSG_SEARCH_TIMEOUT);
        System.arraycopy(dataFrames, 0, otherCmdBuffer, otherCmdLength, dataFrames.length);
        otherCmdLength += dataFrames.length;
        handler.sendEmptyMessageDelayed(MSG_SEARCH_TIMEOUT, 1000);
      }
    }
  }

  /**
   * Copies every byte into a 93-byte command except positions where i%19 is 0 to 3, positions 4 to
   * 7, and position 126, then joins the hex strings. Of a 127-byte frame, 33 positions are skipped
   * and 94 are kept; only the first 93 fit, so position 125 is not copied.
   */
  private void parseDataFrame(byte[] dataFrame){
    byte[] command=new byte[3+89+1];
    int handleLength = 0;
    for (int i=0;i<dataFrame.length;i++) {
      if(i%19==0 || i%19==1 || i%19==2 || i%19==3 || i==4 || i==5 || i==6 || i==7 || i==126 || i==127){

      }else{
        if(handleLength<command.length){
          command[handleLength]=dataFrame[i];
          handleLength+=1;
        }
      }
    }
    String[] commandStrings = HexUtil.bytesToHexArray(command);
    StringBuilder sb=new StringBuilder();
    for (String s:commandStrings) {
      sb.append(s);
    }

    ButtonList bl=new ButtonList();
    // The button id depends on the number of entries already stored: the first entry gets "00" and
    // the second gets "07".
    if(buttonList.size()==0){
      bl.setButtonId("00");
    }else if(buttonList.size()==1){
      bl.setButtonId("07");
    }else if(buttonList.size()==2){
      bl.setButtonId("");
    }

    bl.setDataCode(sb.toString());
    buttonList.add(bl);
    // Called after the entry is added, so advanceStep sees the updated count when it decides
    // whether to search again.
    advanceStep();
  }

  private void handleAck() {

  }

  /**
   * Sends the collected button list with the token, user id, category id, roll code (as serial
   * number) and device id. With retCode "0" and a non-empty library id, it stores the id in
   * RemoteControlManager and opens the download screen in "auto_mapping" mode, passing an empty
   * list if no key values came back. An empty library id shows the no-match dialog, and any other
   * retCode shows the server message. Every callback hides the progress dialog first.
   */
  private void queryMappingKeyValues() {
    showProgressDialog("Searching...");

    UserInfo userInfo = MyApp.getInstance().getUserInfo();

    QueryMappingKeyValueListRequestBean requestBean = new QueryMappingKeyValueListRequestBean();
    requestBean.setToken(userInfo.getToken());
    requestBean.setUserId(userInfo.getUserId());
    requestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
    requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
    requestBean.setButtonList(buttonList);
    requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
    requestBean.setRemoteType("");

    HttpHelper.postJsonTyped(ApiUrls.smartMatchToGetKeyValueListUrl, requestBean.toJsonString(),
        QueryMappingKeyValueListResultBean.class, new ResultCallback<QueryMappingKeyValueListResultBean>() {

          @Override
          public void onSuccess(QueryMappingKeyValueListResultBean result) {
            hideProgressDialog();
            if ("0".equals(result.getRetCode())) {
              String libraryId = result.getLibraryId();
              if (result == null || TextUtils.isEmpty(libraryId)) {
                showNoMatchDialog();
                return;
              }
              RemoteControlManager.getInstance(BeamSmartSearchActivity.this).setLibraryId(libraryId);

              ArrayList<KeyValueListBean> mKeyValueListBeen = result.getKeyValueList();
              if (mKeyValueListBeen == null) {
                mKeyValueListBeen = new ArrayList<>();
              }
              BeamDownloadDeviceDatasActivity.
                  launchWithAutoMapping(mContext, "", mKeyValueListBeen,"auto_mapping");
            } else {
              ToastUtil2.postShort(result.getRetMsg());
            }
          }

          @Override
          public void onParseError(String s) {
            hideProgressDialog();
            ToastUtil2.postShort("Server error");
          }

          @Override
          public void onFailure(String s) {
            hideProgressDialog();
            ToastUtil2.postShort("Server error");
          }
        });
  }
  /**
   * Reuses the dialog_beam layout, hiding the input field and save button and showing a single
   * button. Tapping that button closes both the activity and the dialog.
   */
  private void showNoMatchDialog() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
    final TextView title = (TextView) view.findViewById(R.id.title);
    final EditText editInput = (EditText) view.findViewById(R.id.editInput);
    Button mSaveButton = (Button) view.findViewById(R.id.btn_save);
    Button mOneButton = (Button) view.findViewById(R.id.btn_two);
    editInput.setVisibility(View.GONE);
    mOneButton.setVisibility(View.VISIBLE);
    mSaveButton.setVisibility(View.GONE);
    mOneButton.setText("");
    title.setText("Couldn't find any matching code. Please try \"Search by Brand\" or \"Test all codes\".");
    final MaterialDialog dialog = new MaterialDialog.Builder(BeamSmartSearchActivity.this)
        .customView(view, false)
        .show();
    mOneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
        dialog.dismiss();
      }
    });
  }
  /**
   * Replaces the buffer with a fresh zeroed array and sets the length to 0, so the next chunk is
   * written at index 0.
   */
  private void resetOtherCmdBuffer() {
    otherCmdBuffer = null;
    otherCmdBuffer = new byte[BUFFER_SIZE];
    otherCmdLength = 0;
  }
}
