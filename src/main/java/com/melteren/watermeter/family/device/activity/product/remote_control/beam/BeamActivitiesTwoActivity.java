/*
 * Lets the user choose which device combination one beam activity should drive, then stores that
 * choice and sends it to the remote. The beam activity is TV, movie, stream or music, picked by
 * the integer extra. onCreate builds the option list for that type, marks the saved choice and
 * loads a sound, and tapping a row only moves the selection. The save button first checks that
 * each device the option needs has a code in BeamPreferences, and shows a dialog if one is
 * missing. It then writes the four-digit selection string to preferences and sends it in a byte
 * frame, and a seven-byte reply whose sixth hex entry is "1" closes the screen, as does a
 * BeamDownloadDoneEvent.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BeamActivitiesOptionsAdapter;
import com.melteren.watermeter.bean.BeamActivitiesOptionsBean;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Arrays;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamActivitiesTwoActivity extends BeamBaseNavigationActivity implements BeamActivitiesOptionsAdapter.OnOptionClickListener {


    /**
     * Intent extra key that carries the beam type 1 to 4; start() writes it and onCreate reads it
     * with -1 as the missing value.
     */
    private static final String EXTRA_ID = "id";
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    @BindView(R.id.btn_save)
    TextView mSaveButton;

    /**
     * One-digit option number per beam type, kept in the order they are saved and sent: TV, movie,
     * stream, music. Each starts at "1", so a missing or malformed stored string still yields a
     * complete four-digit value.
     */
    private String selectionTv = "1";
    private String selectionMovie = "1";
    private String selectionStream = "1";
    private String selectionMusic = "1";

    /**
     * Beam type from the intent; -1 or any value outside 1 to 4 leaves the title empty, the list
     * empty and no selection restored.
     */
    private int beamType = -1;
    /**
     * One-based option number, equal to the tapped row's position plus one.
     */
    private int selectedOption = 1; // 默认第一个选中

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, BeamActivitiesTwoActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Goes through the base class override, which inflates this layout into its toolbar shell,
        // so ButterKnife can only bind after this call.
        setContentView(R.layout.activity_beam_activities);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        beamType = intent.getIntExtra(EXTRA_ID, -1);

        String title = "";
        switch (beamType) {
            case 1:
                title = "WATCH TV";
                break;
            case 2:
                title = "WATCH A MOVIE";
                break;
            case 3:
                title = "STREAM";
                break;
            case 4:
                title = "LISTEN TO MUSIC";
                break;
        }

        setToolbarTitle(title);

        // setupViews must run before loadOptions because it creates the adapter that loadOptions
        // notifies; restoreSelection then needs the rows to exist so it can mark one.
        setupViews();

        loadOptions();

        restoreSelection();

        mediaPlayer = MediaPlayer.create(this, R.raw.beam);

        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is created unconditionally in onCreate, so it is expected here; nulling it
        // after release keeps later code from reusing a released player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupViews() {
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerViewDivider.with(mContext)
                .color(getResources().getColor(R.color.halfWhite))
                .size(1)
                .build()
                .addTo(rvDeviceList);
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());

        adapter = new MultiTypeAdapter();
        adapter.register(BeamActivitiesOptionsBean.class, new BeamActivitiesOptionsAdapter(this, this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);

        mSaveButton.setVisibility(View.VISIBLE);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a required device is missing, checkDevicesSet shows a dialog and returns
                // false, so nothing is stored or sent.
                if (checkDevicesSet(selectedOption)) {
                    saveSelection(selectedOption);
                    sendCommand();
                }
            }
        });
    }

    /**
     * Row order defines the option numbers: the first row is option 1, the second option 2, and so
     * on, which is what checkDevicesSet and the stored digits refer to. Type 1 has three rows and
     * types 2 to 4 have two.
     */
    private void loadOptions() {
        if (beamType == 1) {
            BeamActivitiesOptionsBean item1 = new BeamActivitiesOptionsBean("TV + SAT/CBL(DEFAULT)");
            BeamActivitiesOptionsBean item2 = new BeamActivitiesOptionsBean("TV + SAT/CBL + AUDIO");
            BeamActivitiesOptionsBean item3 = new BeamActivitiesOptionsBean("TV + AUDIO");
            items.add(item1);
            items.add(item2);
            items.add(item3);
        } else if (beamType == 2) {
            BeamActivitiesOptionsBean item1 = new BeamActivitiesOptionsBean("TV+B-Ray/DVD(DEFAULT)");
            BeamActivitiesOptionsBean item2 = new BeamActivitiesOptionsBean("TV+B-Ray/DVD + AUDIO");

            items.add(item1);
            items.add(item2);

        } else if (beamType == 3) {

            BeamActivitiesOptionsBean item1 = new BeamActivitiesOptionsBean("TV + STREAM(DEFAULT)");
            BeamActivitiesOptionsBean item2 = new BeamActivitiesOptionsBean("TV + STREAM + AUDIO");

            items.add(item1);
            items.add(item2);

        } else if (beamType == 4) {
            BeamActivitiesOptionsBean item1 = new BeamActivitiesOptionsBean("TV + AUDIO(DEFAULT)");
            BeamActivitiesOptionsBean item2 = new BeamActivitiesOptionsBean("AUDIO ONLY");

            items.add(item1);
            items.add(item2);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionClick(int position) {
        // Adapter positions are zero-based and options are one-based, so tapping the first row
        // (position 0) selects option 1.
        selectOption(position + 1, true);
    }

    /**
     * Marks only the row at index option - 1 as selected and clears the rest; an option outside
     * the list's range clears every row but is still kept in selectedOption.
     */
    private void selectOption(int option, boolean send433CodeIfNeeded) {
        selectedOption = option;
        // 设置选中的选项
        for (int i = 0; i < items.size(); i++) {
            if (i + 1 == option) {
                ((BeamActivitiesOptionsBean) items.get(i)).setCurrentSelected(true);
            } else {
                ((BeamActivitiesOptionsBean) items.get(i)).setCurrentSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void restoreSelection() {

        // Expected to hold four digit characters, one per beam type in TV, movie, stream, music
        // order; for example "1213" restores option 2 for movie and option 3 for music. Any other
        // length, or an absent value, keeps the "1" defaults.
        String selectData = PreferenceUtils.getString(mContext, "sp_key_beam_activities_datas");

        if (!TextUtils.isEmpty(selectData) && selectData.length() == 4) {
            selectionTv = String.valueOf(selectData.charAt(0));
            selectionMovie = String.valueOf(selectData.charAt(1));
            selectionStream = String.valueOf(selectData.charAt(2));
            selectionMusic = String.valueOf(selectData.charAt(3));
        }
        // Only the digit for the current beam type is applied to the list; the other three stay in
        // their fields so that saving writes them back unchanged.
        switch (beamType) {
            case 1:
                selectOption(Integer.valueOf(selectionTv), false);
                break;
            case 2:
                selectOption(Integer.valueOf(selectionMovie), false);
                break;
            case 3:
                selectOption(Integer.valueOf(selectionStream), false);
                break;
            case 4:
                selectOption(Integer.valueOf(selectionMusic), false);
                break;
        }
    }

    /**
     * Returns true when each device the chosen option depends on has a non-empty code. Otherwise
     * it shows one dialog naming all missing devices and returns false. Missing names are joined
     * with " and ", so with TV and SAT/CBL both empty under option 1 of type 1 the message is
     * "[TV] and [SAT/CBL]". A type or option with no case here passes.
     */
    private boolean checkDevicesSet(int option) {

        String tvDevice = BeamPreferences.getInstance().getDeviceCodeOne(mContext);
        String satDevice = BeamPreferences.getInstance().getDeviceCodeTwo(mContext);
        String audioDevice = BeamPreferences.getInstance().getDeviceCodeThree(mContext);
        String bluereyDevice = BeamPreferences.getInstance().getDeviceCodeFour(mContext);
        String streamDevice = BeamPreferences.getInstance().getDeviceCodeFive(mContext);
        BeamPreferences.getInstance().getDeviceCodeSix(mContext);

        switch (beamType) {
            case 1:
                if (option == 1) {
                    String message = "";
                    if (TextUtils.isEmpty(tvDevice)) {
                        message = "[TV]";
                    }
                    if (TextUtils.isEmpty(satDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[SAT/CBL]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                } else if (option == 2) {

                    String message = "";
                    if (TextUtils.isEmpty(tvDevice)) {
                        message = "[TV]";
                    }
                    if (TextUtils.isEmpty(satDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[SAT/CBL]";
                    }
                    if (TextUtils.isEmpty(audioDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[AUDIO]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                } else if (option == 3) {
                    String message = "";
                    if (TextUtils.isEmpty(tvDevice)) {
                        message = "[TV]";
                    }
                    if (TextUtils.isEmpty(audioDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[AUDIO]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                }
                break;
            case 2:
                if (option == 1) {
                    String message = "";
                    if (TextUtils.isEmpty(tvDevice)) {
                        message = "[TV]";
                    }
                    if (TextUtils.isEmpty(bluereyDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[B-RAY/DVD]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                } else if (option == 2) {
                    String message = "";
                    if (TextUtils.isEmpty(tvDevice)) {
                        message = "[TV]";
                    }
                    if (TextUtils.isEmpty(bluereyDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[B-RAY/DVD]";
                    }
                    if (TextUtils.isEmpty(audioDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[AUDIO]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                }
                break;
            case 3:
                if (option == 1) {
                    String message = "";
                    if (TextUtils.isEmpty(tvDevice)) {
                        message = "[TV]";
                    }
                    if (TextUtils.isEmpty(streamDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[STREAM]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                } else if (option == 2) {
                    String message = "";
                    if (TextUtils.isEmpty(tvDevice)) {
                        message = "[TV]";
                    }
                    if (TextUtils.isEmpty(streamDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[STREAM]";
                    }
                    if (TextUtils.isEmpty(audioDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[AUDIO]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                }
                break;
            case 4:
                if (option == 1) {
                    String message = "";
                    if (TextUtils.isEmpty(tvDevice)) {
                        message = "[TV]";
                    }
                    if (TextUtils.isEmpty(audioDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[AUDIO]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                } else if (option == 2) {

                    // Audio only depends on the audio device alone, so the message ends up either
                    // empty or "[AUDIO]".
                    String message = "";
                    if (TextUtils.isEmpty(audioDevice)) {
                        if (!TextUtils.isEmpty(message)) {
                            message += " and ";
                        }
                        message += "[AUDIO]";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        showDeviceNotSetDialog(message);
                        return false;
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * The word "and" in the built message means more than one device is missing and switches the
     * text to plural. For "[TV] and [AUDIO]" the text reads "[TV] and [AUDIO] are not set up yet.
     * Go to [TV] and [AUDIO] to assign the devices."
     */
    private void showDeviceNotSetDialog(String deviceType) {
        String deviceTypeArray;
        String setVerb;
        if (deviceType.contains("and")) {
            deviceTypeArray = "the devices.";
            setVerb = " are";
        } else {
            deviceTypeArray = "a device.";
            setVerb = " is";
        }

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView tvBeamTip = (TextView) inflate.findViewById(R.id.title);
        EditText editGroupName = (EditText) inflate.findViewById(R.id.editInput);
        Button btnSave = (Button) inflate.findViewById(R.id.btn_save);
        Button btnSet = (Button) inflate.findViewById(R.id.btn_two);
        // Reuses the shared dialog layout with the text input and save button hidden, leaving only
        // the title and a single OK button.
        editGroupName.setVisibility(View.GONE);
        btnSet.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
        btnSet.setText("OK");
        tvBeamTip.setText(deviceType + setVerb + " not set up yet. Go to " + deviceType + " to assign " + deviceTypeArray);

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(inflate, false)
                .show();

        // OK opens the device type selection screen and closes the dialog, while this activity
        // stays open underneath.
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeamSelectDeviceTypeActivity.start(mContext);
                dialog.dismiss();
            }
        });

        // The sound plays each time the dialog is shown, using the player created in onCreate.
        mediaPlayer.start();
    }

    private MediaPlayer mediaPlayer;

    /**
     * Updates only the digit for the current beam type, then persists all four; with "1111"
     * stored, beam type 2 and option 2 saves "1211". This runs before the command is sent, so the
     * stored value changes whether or not the device confirms.
     */
    private void saveSelection(int selectedOption) {
        switch (beamType) {
            case 1:
                selectionTv = String.valueOf(selectedOption);
                break;
            case 2:
                selectionMovie = String.valueOf(selectedOption);
                break;
            case 3:
                selectionStream = String.valueOf(selectedOption);
                break;
            case 4:
                selectionMusic = String.valueOf(selectedOption);
                break;
        }
        PreferenceUtils.saveString(mContext, "sp_key_beam_activities_datas",
                selectionTv + selectionMovie + selectionStream + selectionMusic);
    }

    /**
     * Holds one seven-byte reply, which may be filled across several callbacks;
     * mCurrentReceiverDataLength counts how many bytes have arrived so far.
     */
    private byte[] allReceiverData = new byte[7];
    private int mCurrentReceiverDataLength = 0;

    private void sendCommand() {

        // Resetting the buffer and the count makes each save start a fresh reply; without this, a
        // second save would find the buffer already full and ignore the new reply.
        allReceiverData = new byte[7];
        mCurrentReceiverDataLength = 0;

        // The frame is the fixed hex prefix followed by the four selection digits as hex text. One
        // checksum byte, computed by HexUtil.xorChecksum over that same string, is appended at the
        // end.
        byte crc = HexUtil.xorChecksum("AA550489" + selectionTv + selectionMovie + selectionStream
                + selectionMusic);

        byte[] hex = HexUtil.appendByte(HexUtil.hexStringToBytes("AA550489"
                + selectionTv + selectionMovie + selectionStream + selectionMusic), crc);

        // Replies arrive through this callback, possibly in several chunks, and each one is handed
        // to onDataReceived for reassembly.
        RemoteControlManager.getInstance(this).sendBytes(hex, new BluetoothUtil.ReceiverDataCallback() {

            @Override
            public void onData(byte[] dataReceiver) {
                MeterLog.logDebug("activities dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
                onDataReceived(dataReceiver);
            }
        });
    }

    private void onDataReceived(byte[] dataReceiver) {
        MeterLog.logDebug("allReceiverData.length====" + allReceiverData.length + ",mCurrentReceiverDataLength====="
                + mCurrentReceiverDataLength + ",dataReceiver.length=====" + dataReceiver);
        // Once seven bytes are in, later chunks are ignored until sendCommand resets the buffer.
        if (allReceiverData != null && dataReceiver != null && mCurrentReceiverDataLength < allReceiverData.length) {
            // Copies no more than the space left, so surplus bytes are dropped: chunks of 4 and
            // then 5 bytes copy 4, then min(5, 3) = 3, filling all 7 and discarding the last 2.
            int copyLength = Math.min(dataReceiver.length, allReceiverData.length - mCurrentReceiverDataLength);
            System.arraycopy(dataReceiver, 0, allReceiverData,
                    mCurrentReceiverDataLength, copyLength);
            mCurrentReceiverDataLength += copyLength;

            // 接收完整的一条数据
            if (mCurrentReceiverDataLength == allReceiverData.length) {
                // The sixth entry (index 5) of the reply's hex array decides success; any other
                // value leaves the screen open with no message.
                String fullData = HexUtils.bytesToHexArray(allReceiverData)[5];
                if ("1".equals(fullData)) {
                    // The toast and finish are posted to the UI thread because this code runs from
                    // the data callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.postShort("Save successfully");
                            finish();
                        }
                    });
                }
            }
        }
    }

}
