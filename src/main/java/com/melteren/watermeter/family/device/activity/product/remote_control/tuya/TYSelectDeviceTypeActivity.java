/*
 * Shows a two-column grid of Tuya remote device types for one device and fetches that list from
 * the server. start() puts the device id into the launching intent. onCreate reads the id (0 when
 * the extra is absent), builds the grid, and then calls loadDeviceTypes. The order matters: the id
 * must be read before initRecyclerView because TuyaTypeAdapter receives it when it is constructed.
 * initRecyclerView must run before the load, because the request callback appends to the items
 * list the adapter displays and then notifies that adapter.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.TuyaTypeAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceAllBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.QueryDeviceTypeListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TYSelectDeviceTypeActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ty_select_device_type);
		// Binding fills rvDeviceList, which initRecyclerView needs; unbinder is a field inherited
		// from BaseActivity.
		unbinder = ButterKnife.bind(this);
		setTitleView(R.id.title_config_network, getString(R.string.select_device_type), false, 0);
		mTitleName.setTextColor(getResources().getColor(R.color.white));
		imgBack.setImageResource(R.mipmap.ic_back_white);
		// A missing extra yields 0, and that 0 is passed on both to the adapter and to the
		// request.
		deviceId = getIntent().getLongExtra(DEVICE_ID_EXTRA, 0);
		initRecyclerView();
		loadDeviceTypes();
	}

	private static final String DEVICE_ID_EXTRA = "device_id";
	@BindView(R.id.rvDeviceList)
	RecyclerView rvDeviceList;
	protected MultiTypeAdapter adapter;
	/**
	 * The same Items instance is handed to the adapter, so loadDeviceTypes changes the adapter's
	 * data by mutating this list and must then call notifyDataSetChanged.
	 */
	protected Items items = new Items();
	private long deviceId;

	public static void start(Context context, long deviceId) {
		Intent intent = new Intent(context, TYSelectDeviceTypeActivity.class);
		intent.putExtra(DEVICE_ID_EXTRA, deviceId);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initRecyclerView() {
		// Two spans per row; the lookup below decides how many spans each item takes.
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Device types fill one column, any other item spans the whole row
				Object item = items.get(position);
				return item instanceof DeviceType ? 1 : 2;
			}
		});
		rvDeviceList.setLayoutManager(gridLayoutManager);
		adapter = new MultiTypeAdapter();
		{
			// Only DeviceType is registered, and each TuyaTypeAdapter gets this activity and the
			// device id read in onCreate.
			adapter.register(DeviceType.class, new TuyaTypeAdapter(this, deviceId));
		}
		adapter.setItems(items);
		rvDeviceList.setAdapter(adapter);
		// 20 dp is converted to pixels for the current screen before being used as grid spacing
		// for the two columns.
		rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(mContext, 20), true));
	}

	private void loadDeviceTypes() {
		// Clears any earlier results before the new request so that repeated loads do not append
		// duplicates.
		items.clear();
		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		QueryDeviceTypeListRequestBean requestBean = new QueryDeviceTypeListRequestBean();
		requestBean.setToken(userInfo.getToken());
		requestBean.setUserId(userInfo.getUserId());
		// The app type is fixed, so the server is always asked for the Tuya remote list for this
		// device.
		requestBean.setAppType("tuyaRemote");
		requestBean.setDeviceId(deviceId);
		String toJsonString = requestBean.toJsonString();
		HttpHelper.postJsonTyped(ApiUrls.queryDeviceTypeListUrl, toJsonString, DeviceAllBean.class, new ResultCallback<DeviceAllBean>() {
			@Override
			public void onSuccess(DeviceAllBean entity) {
				// A retCode of "0" marks success; comparing from the literal side avoids a
				// NullPointerException when retCode is null.
				if ("0".equals(entity.getRetCode())) {
					List<DeviceType> deviceTypeList = entity.getDeviceTypeList();
					// A null list leaves the grid empty and shows no message.
					if (deviceTypeList != null) {
						items.addAll(deviceTypeList);
						adapter.notifyDataSetChanged();
					}
				} else {
					// Any other code shows the server's own message instead of a generic one.
					ToastUtil2.postShort(entity.getRetMsg());
				}
			}

			@Override
			public void onParseError(String error) {
				// A parse error and a network failure show the same message, and neither changes
				// the items.
				ToastUtil2.postShort(getString(R.string.select_device_get_list_failed));
			}

			@Override
			public void onFailure(String e) {
				ToastUtil2.postShort(getString(R.string.select_device_get_list_failed));
			}
		});
	}
}
