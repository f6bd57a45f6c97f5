/*
 * Remote-control screen for a TV that turns on-screen buttons into key sends for one device.
 * onCreate reads the library, device, category and brand ids from the intent written by start(),
 * and then requests the key list for that library. The server callback fills keyValueList, and
 * every button handler looks up an entry by its code name through findKeyValue and passes that
 * entry's keyPos to sendKeyCode. Until the list arrives, or when a name is not in it, a press does
 * nothing. sendKeyCode shows a progress dialog, and each of its three callbacks hides it.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.TYSendKeyCodeRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.RoundMenuView;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class TYTVControlActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv_control);
		unbinder = ButterKnife.bind(this);
		setTitleView(R.id.title_config_network, getString(R.string.tv), false, 0);
		mTitleName.setTextColor(getResources().getColor(R.color.white));
		imgBack.setImageResource(R.mipmap.ic_back_white);
		// getStringExtra returns null for absent string extras, and such a null is sent on
		// unchanged in both requests.
		libraryId = getIntent().getStringExtra(LIBRARY_ID_EXTRA);
		deviceId = getIntent().getLongExtra(DEVICE_ID_EXTRA, 0);
		categoryId = getIntent().getStringExtra(CATEGORY_ID_EXTRA);
		brandId = getIntent().getStringExtra(BRAND_ID_EXTRA);
		initRoundMenu();
		// Runs after initRoundMenu, so handlers already exist, but they find nothing until this
		// request succeeds.
		loadKeyValueList(libraryId);
	}

	private static final String LIBRARY_ID_EXTRA = "library_id";
	private static final String DEVICE_ID_EXTRA = "device_id";
	/**
	 * start() and onCreate both use this constant, so the key string only has to match between
	 * them.
	 */
	private static final String CATEGORY_ID_EXTRA = "catatory_id";
	private static final String BRAND_ID_EXTRA = "brand_id";

	@BindView(R.id.iv_mute)
	CheckBox mMuteView;
	@BindView(R.id.menu_round)
	RoundMenuView roundMenuView;
	/**
	 * Empty until the load succeeds; written only by the load callback and read by every button
	 * handler.
	 */
	private List<KeyValueListBean> keyValueList = new ArrayList<>();
	private String libraryId;
	private long deviceId;
	private String categoryId;
	private String brandId;

	public static void start(Context context, String libraryId, long deviceId, String categoryId, String brandId) {
		Intent intent = new Intent(context, TYTVControlActivity.class);
		intent.putExtra(LIBRARY_ID_EXTRA, libraryId);
		intent.putExtra(DEVICE_ID_EXTRA, deviceId);
		intent.putExtra(CATEGORY_ID_EXTRA, categoryId);
		intent.putExtra(BRAND_ID_EXTRA, brandId);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds four directional items in the order bottom, left, top, right, each sending the key
	 * whose code name matches its direction, and then sets the centre button, which sends "ok".
	 */
	private void initRoundMenu() {
		RoundMenuView.MenuItem itemBottom = new RoundMenuView.MenuItem();
		itemBottom.selectColor = getResources().getColor(R.color.white);
		itemBottom.strokeColor = getResources().getColor(R.color.white);
		itemBottom.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
		itemBottom.onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyValueListBean keyValueListBean = findKeyValue("navigate_down");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
			}
		};
		// Items are added one at a time, so the order of these addRoundMenu calls is the order
		// RoundMenuView receives them in.
		roundMenuView.addRoundMenu(itemBottom);
		RoundMenuView.MenuItem itemLeft = new RoundMenuView.MenuItem();
		itemLeft.selectColor = getResources().getColor(R.color.white);
		itemLeft.strokeColor = getResources().getColor(R.color.white);
		itemLeft.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
		itemLeft.onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyValueListBean keyValueListBean = findKeyValue("navigate_left");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
			}
		};
		roundMenuView.addRoundMenu(itemLeft);
		RoundMenuView.MenuItem itemTop = new RoundMenuView.MenuItem();
		itemTop.selectColor = getResources().getColor(R.color.white);
		itemTop.strokeColor = getResources().getColor(R.color.white);
		itemTop.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
		itemTop.onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyValueListBean keyValueListBean = findKeyValue("navigate_up");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
			}
		};
		roundMenuView.addRoundMenu(itemTop);
		RoundMenuView.MenuItem itemRight = new RoundMenuView.MenuItem();
		itemRight.selectColor = getResources().getColor(R.color.white);
		itemRight.strokeColor = getResources().getColor(R.color.white);
		itemRight.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
		itemRight.onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyValueListBean keyValueListBean = findKeyValue("navigate_right");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
			}
		};
		roundMenuView.addRoundMenu(itemRight);
		// The centre button is configured separately from the four direction items and gets its
		// own click listener.
		roundMenuView.setCoreMenu(
				getResources().getColor(R.color.color_remote_control),
				getResources().getColor(R.color.white),
				getResources().getColor(R.color.white),
				1, 0.43, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						KeyValueListBean keyValueListBean = findKeyValue("ok");
						if (keyValueListBean != null) {
							String keyPos = keyValueListBean.getKeyPos();
							sendKeyCode(keyPos);
						}
					}
				});

		// Fires on every checked change in either direction and sends the same "mute" key each
		// time, so the checkbox acts as a toggle display only.
		mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				KeyValueListBean keyValueListBean = findKeyValue("mute");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
			}
		});
	}

	/**
	 * Each id maps to one key name, for example ll_xinhao sends "input" and iv_home sends
	 * "homepage"; ids not listed here never reach this method.
	 */
	@OnClick({R.id.ll_power, R.id.iv_minus, R.id.iv_add, R.id.ll_menu, R.id.ll_xinhao, R.id.ll_back, R.id.iv_home})
	public void onClick(View view) {
		// Each case runs the same lookup-then-send steps with its own key name, and a missing
		// entry is silently ignored.
		switch (view.getId()) {
			case R.id.ll_power: {
				KeyValueListBean keyValueListBean = findKeyValue("power");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
				break;
			}
			case R.id.iv_minus: {
				KeyValueListBean keyValueListBean = findKeyValue("volume_down");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
				break;
			}
			case R.id.iv_add: {
				KeyValueListBean keyValueListBean = findKeyValue("volume_up");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
				break;
			}
			case R.id.ll_menu: {
				KeyValueListBean keyValueListBean = findKeyValue("menu");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
				break;
			}
			case R.id.ll_xinhao: {
				KeyValueListBean keyValueListBean = findKeyValue("input");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
				break;
			}
			case R.id.ll_back: {
				KeyValueListBean keyValueListBean = findKeyValue("back");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
				break;
			}
			case R.id.iv_home: {
				KeyValueListBean keyValueListBean = findKeyValue("homepage");
				if (keyValueListBean != null) {
					String keyPos = keyValueListBean.getKeyPos();
					sendKeyCode(keyPos);
				}
				break;
			}
		}
	}

	/**
	 * keyId is the library id; the device, category and brand sent with it come from the fields
	 * set in onCreate.
	 */
	private void loadKeyValueList(String keyId) {
		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
		requestBean.setToken(userInfo.getToken());
		requestBean.setUserId(userInfo.getUserId());
		requestBean.setLibraryId(keyId);
		requestBean.setDeviceId(deviceId);
		requestBean.setCategoryId(categoryId);
		requestBean.setBrandId(brandId);
		String toJsonString = requestBean.toJsonString();
		HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl, toJsonString, QueryKeyValueListResultBean.class, new ResultCallback<QueryKeyValueListResultBean>() {
			@Override
			public void onSuccess(QueryKeyValueListResultBean entity) {
				if ("0".equals(entity.getRetCode())) {
					List<KeyValueListBean> keyValueListBeans = entity.getKeyValueList();
					// Only a non-empty list replaces the stored one; a null or empty result keeps
					// any earlier list and shows a failure message.
					if (keyValueListBeans != null && keyValueListBeans.size() > 0) {
						keyValueList.clear();
						keyValueList.addAll(keyValueListBeans);
					} else {
						ToastUtil2.postShort(getString(R.string.datas_get_failed));
					}
				} else {
					// A non-"0" code leaves keyValueList unchanged and shows the server's message.
					ToastUtil2.postShort(entity.getRetMsg());
				}
			}

			@Override
			public void onParseError(String error) {
				// Parse and network failures also leave keyValueList as it was, so buttons keep
				// using any list already loaded.
				ToastUtil2.postShort(getString(R.string.datas_get_failed));
			}

			@Override
			public void onFailure(String e) {
				ToastUtil2.postShort(getString(R.string.datas_get_failed));
			}
		});
	}

	/**
	 * Linear search returning the first entry whose key code equals keyName, or null. Calling
	 * equals on keyName means an entry with a null key code is skipped rather than throwing. For
	 * example, "volume_up" matches only an entry whose getKeyCode() returns exactly "volume_up".
	 */
	private KeyValueListBean findKeyValue(String keyName) {
		for (KeyValueListBean keyValueListBean :
				keyValueList) {
			if (keyName.equals(keyValueListBean.getKeyCode())) {
				return keyValueListBean;
			}
		}
		return null;
	}

	/**
	 * Callers pass an entry's keyPos here, and it is sent as the request's key together with the
	 * ids read in onCreate.
	 */
	private void sendKeyCode(String keyCode) {
		// Shown before the request; every callback path below hides it, so a send never leaves the
		// dialog stuck open.
		showProgressDialog(getString(R.string.data_sending));
		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		TYSendKeyCodeRequestBean requestBean = new TYSendKeyCodeRequestBean();
		requestBean.setToken(userInfo.getToken());
		requestBean.setUserId(userInfo.getUserId());
		requestBean.setBrandId(brandId);
		requestBean.setCategoryId(categoryId);
		requestBean.setDeviceId(deviceId);
		requestBean.setKey(keyCode);
		requestBean.setLibraryId(libraryId);
		String str = requestBean.toJsonString();
		HttpHelper.postJsonTyped(ApiUrls.sendKeyCodeUrl, str, BaseResultBean.class, new ResultCallback<BaseResultBean>() {
			@Override
			public void onSuccess(BaseResultBean bean) {
				hideProgressDialog();
				// "0" means the device accepted the key; any other code shows the server's
				// message.
				if ("0".equals(bean.getRetCode())) {
					ToastUtil2.postShort(getString(R.string.data_send_success));
				} else {
					ToastUtil2.postShort(bean.getRetMsg());
				}
			}

			@Override
			public void onParseError(String error) {
				hideProgressDialog();
				// Parse errors and network failures both show the same send-failed message.
				ToastUtil2.postShort(getString(R.string.data_send_failed));
			}

			@Override
			public void onFailure(String e) {
				hideProgressDialog();
				ToastUtil2.postShort(getString(R.string.data_send_failed));
			}
		});
	}
}
