/*
 * Learns remote-control keys one at a time over Bluetooth for one device category, then submits
 * the learned codes. init builds the key list and shows the first key. Each showNextKey call sends
 * a learn command and keeps Next disabled until that key's code arrives. After the last key,
 * submitMappings opens the download screen. Ignore sends a stop command and moves on once the
 * device acknowledges. keyIndex and currentKey are shared by the button handlers and the Bluetooth
 * callbacks.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AutoMappingKeyModel;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RCAutoMappingPowerActivity extends BaseActivity {

	private static final String EXTRA_CATEGORY_CODE = "category_code";
	private static final String EXTRA_CATEGORY_ID = "categoryid";
	private static final String EXTRA_VENDOR_NAME = "vendorname";

	@BindView(R.id.iv_key) ImageView mKeyImageView;
	@BindView(R.id.btn_next) Button mNextButton;
	@BindView(R.id.btn_ignore) Button mIgnoreButton;
	@BindView(R.id.tv_key_name) TextView mKeyNameView;
	@BindView(R.id.tv_tips) TextView mTipsView;

	private String categoryCode = "";
	private String categoryId = "0";
	/**
	 * Second field of every learn command, placed between the leading AA and the key code.
	 */
	private String defaultCategoryCode = "87";
	private List<AutoMappingKeyModel> keyList = new ArrayList<>();
	/**
	 * Index of the next key to show. It advances after learning starts, so while a key is being
	 * learned, currentKey is keyList[keyIndex - 1].
	 */
	private int keyIndex = 0;
	private AutoMappingKeyModel currentKey;
	private String vendorName = "";

	public static void start(Context context, String categoryCode, String categoryId, String vendorName) {
		Intent intent = new Intent(context, RCAutoMappingPowerActivity.class);
		intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
		intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
		intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rc_auto_mapping_power);
		unbinder = ButterKnife.bind(this);
		setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
		mTitleName.setTextColor(getResources().getColor(R.color.white));
		imgBack.setImageResource(R.mipmap.ic_back_white);

		categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
		categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
		vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);

		init();
	}

	private void init(){
		buildKeyList();
		showNextKey();
	}

	private void setNextEnabled(boolean enabled){
		if(enabled){
			mNextButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
			mNextButton.setTextColor(getResources().getColor(R.color.white));

		}else {
			mNextButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
			mNextButton.setTextColor(getResources().getColor(R.color.gray6));
		}
		mNextButton.setEnabled(enabled);
		mKeyImageView.setEnabled(enabled);
	}

	@OnClick(R.id.btn_next)
	public void onNext(View view){
		showNextKey();
	}

	@OnClick(R.id.btn_ignore)
	public void onIgnore(View view){
		stopLearning(true);
	}

	@OnClick(R.id.iv_key)
	public void onKeyClicked(View view){
	}

	/**
	 * For the three keys of category "00", the first three calls learn indexes 0, 1 and 2. The
	 * fourth call finds keyIndex 3 equal to the list size and submits.
	 */
	private void showNextKey(){
		if(keyIndex < keyList.size()){
			currentKey = keyList.get(keyIndex);
			mKeyNameView.setText(String.format(getString(R.string.matching_key_size), currentKey.getKeyName()));
			setNextEnabled(false);
			startLearning(currentKey.getKeyCode());
			++keyIndex;
		}else {
			mTipsView.setText(getString(R.string.matching_finished_downloading_result));
			setNextEnabled(false);
			submitMappings();
		}
	}

	/**
	 * Categories "00", "01" and "05" get power, volume-up and mute keys, and "03" gets one switch
	 * key. Any other code, null included, leaves the list empty, so the first showNextKey submits
	 * at once and submitMappings toasts failure and finishes.
	 */
	private void buildKeyList(){
		if("00".equals(categoryCode)){
			keyList.add(new AutoMappingKeyModel(getString(R.string.power), "00"));
			keyList.add(new AutoMappingKeyModel(getString(R.string.volume_add), "0D"));
			keyList.add(new AutoMappingKeyModel(getString(R.string.mute), "0F"));
		}else if("01".equals(categoryCode)){
			keyList.add(new AutoMappingKeyModel(getString(R.string.power), "00"));
			keyList.add(new AutoMappingKeyModel(getString(R.string.volume_add), "0D"));
			keyList.add(new AutoMappingKeyModel(getString(R.string.mute), "0F"));
		}else if("05".equals(categoryCode)){
			keyList.add(new AutoMappingKeyModel(getString(R.string.power), "00"));
			keyList.add(new AutoMappingKeyModel(getString(R.string.volume_add), "0D"));
			keyList.add(new AutoMappingKeyModel(getString(R.string.mute), "0F"));
		}else if("03".equals(categoryCode)){
			keyList.add(new AutoMappingKeyModel(getString(R.string.switch_my), "00"));
		}
	}

	private void startLearning(String keyCode){
		// The command is "AA" + default code + key code + category code as bytes, with its XOR
		// checksum appended as the last byte.
		byte checkSum = HexUtil.xorChecksum("AA" + defaultCategoryCode + keyCode + this.categoryCode);

		byte[] dataOrigin = HexUtil.hexStringToBytes("AA" + defaultCategoryCode + keyCode + this.categoryCode);
		byte[] testData = HexUtil.appendByte(dataOrigin, checkSum);

		// The key data fills 114 bytes, six packets of 19. Removing each packet's 3-byte header
		// (18 bytes) and the 3 trailing bytes leaves 114 - 18 - 3 = 93 payload bytes.
		final int dataLend = 114;
		// 6 packets of 19 bytes, each with a 3-byte header, followed by 3 trailing bytes
		final int useLend = dataLend - 6 * 3 - 3;
		final byte datas[] = new byte[dataLend];


		// Single-element arrays act as counters and flags that the anonymous callback can change,
		// since it may only capture effectively final locals.
		final int[] index = {0};
		final boolean[] isUseAnswer = {false};

		final byte[] dataAnswer = new byte[5];
		final int[] indexAnswer = {0};

		RemoteControlManager.getInstance(this).sendBytes(testData, new BluetoothUtil.ReceiverDataCallback() {
			@Override
			public void onData(byte[] bytes) {

				// After a positive acknowledgement, later chunks are code data. A chunk is
				// appended only if it fits whole in the rest of the 114-byte buffer; one that
				// would overflow is dropped entirely.
				if(isUseAnswer[0]){
					if(index[0] < datas.length && index[0] + bytes.length <= datas.length){
						System.arraycopy(bytes, 0, datas, index[0], bytes.length);
						index[0] = index[0] + bytes.length;

						if(index[0] == datas.length){
							byte datasTemp[] = new byte[useLend];
							int tempIndex = 0;
							// Skips positions 0-2, 19-21 and so on up to 95-97 (where i % 19 is
							// below 3), plus 111-113, and copies the other 93 bytes in order.
							for(int i = 0; i < datas.length; i++){
								if(i % 19 == 0)
									continue;

								if(i % 19 == 1)
									continue;

								if(i % 19 == 2)
									continue;

								if(i == dataLend - 3)
									continue;

								if(i == dataLend - 2)
									continue;

								if(i == dataLend - 1)
									continue;

								if(tempIndex < datasTemp.length) {
									datasTemp[tempIndex] = datas[i];
									tempIndex++;
								}
							}

							String dataArrays[] = HexUtil.bytesToHexArray(datasTemp);

							// The joined hex string becomes the key's value, which submitMappings
							// later sends as that button's data code.
							if(currentKey != null){
								StringBuilder sb = new StringBuilder();
								for (String value : dataArrays) {
									sb.append(value);
								}
								currentKey.setKeyValue(sb.toString());
								currentKey.setMappingSuccess(true);

								// View changes go through runOnUiThread so that they run on the UI
								// thread, whatever thread delivers the data.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mTipsView.setText(currentKey.getKeyName() + getString(R.string.key_matching_successfully));
										setNextEnabled(true);
									}
								});
							}
						}
					}
				}else {
					if(dataAnswer != null && bytes != null && indexAnswer[0] < dataAnswer.length) {
						// Copies only the bytes still missing, so any extra bytes in a chunk
						// beyond the 5-byte acknowledgement are ignored.
						int copyLen = Math.min(bytes.length, dataAnswer.length - indexAnswer[0]);
						System.arraycopy(bytes, 0, dataAnswer, indexAnswer[0], copyLen);
						indexAnswer[0] = indexAnswer[0] + copyLen;

						if(indexAnswer[0] == dataAnswer.length){
							String datas[] = HexUtils.bytesToHexArray(dataAnswer);

							// Byte 3 of the acknowledgement, as hex, decides the outcome. "1"
							// shows the matching prompt and sends later chunks to the data branch;
							// anything else reports failure and keeps Next disabled.
							if("1".equals(datas[3])) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(currentKey != null){
											mTipsView.setText(String.format(getString(R.string.please_start_match_key), currentKey.getKeyName()));
										}
									}
								});
								isUseAnswer[0] = true;
							}else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mTipsView.setText(getString(R.string.start_learn_failed));
										setNextEnabled(false);
									}
								});
							}
						}
					}
				}
			}
		});
	}

	private void submitMappings(){
		if(RemoteControlManager.getInstance(this).redirectIfNotConfigured()) return;

		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		QueryMappingKeyValueListRequestBean requestBean = new QueryMappingKeyValueListRequestBean();
		requestBean.setToken(userInfo.getToken());
		requestBean.setUserId(userInfo.getUserId());
		requestBean.setCategoryId(categoryId);
		requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
		ArrayList<ButtonList> buttonList = new ArrayList<>();
		// Only keys with a learned value become buttons, with the key code as the button id, so
		// ignored or failed keys are left out.
		for(AutoMappingKeyModel keyModel : keyList){
			if(TextUtils.isEmpty(keyModel.getKeyValue())) continue;
			ButtonList button = new ButtonList();
			button.setButtonId(keyModel.getKeyCode());
			button.setDataCode(keyModel.getKeyValue());
			buttonList.add(button);
		}
		if(buttonList.size() <= 0){
			ToastUtil2.postLong(getString(R.string.key_match_failed));
			finish();
			return ;
		}
		requestBean.setButtonList(buttonList);

		RCDownloadDeviceDatasActivity.start(mContext, vendorName, requestBean, "auto_mapping");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes false so that any reply is ignored and nothing advances after the screen is gone.
		stopLearning(false);
	}

	/**
	 * Sends a fixed command plus its XOR checksum. When isRequestNext is true, a 5-byte reply
	 * whose byte 3 in hex is "1" calls showNextKey; any other reply leaves the screen as it is.
	 */
	private void stopLearning(boolean isRequestNext){
		byte checkSum = HexUtil.xorChecksum("AA81598b");

		byte[] dataOrigin = HexUtil.hexStringToBytes("AA81598b");
		byte[] testData = HexUtil.appendByte(dataOrigin, checkSum);

		final byte dataAnswer[] = new byte[5];
		final int indexAnswer[] = {0};

		RemoteControlManager.getInstance(this).sendBytes(testData, new BluetoothUtil.ReceiverDataCallback() {
			@Override
			public void onData(byte [] bytes) {
				if(isRequestNext){
					if(dataAnswer != null && bytes != null && indexAnswer[0] < dataAnswer.length) {
						int copyLen = Math.min(bytes.length, dataAnswer.length - indexAnswer[0]);
						System.arraycopy(bytes, 0, dataAnswer, indexAnswer[0], copyLen);
						indexAnswer[0] = indexAnswer[0] + copyLen;

						if(indexAnswer[0] == dataAnswer.length){
							if("1".equals(HexUtils.bytesToHexArray(dataAnswer)[3])) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showNextKey();
									}
								});
							}
						}
					}
				}
			}
		});
	}
}
