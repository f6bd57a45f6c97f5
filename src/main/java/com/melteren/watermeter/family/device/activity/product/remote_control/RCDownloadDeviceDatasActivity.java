/*
 * Confirmation screen shown before remote-control code data is downloaded, in one of three modes:
 * search by type, search by key or auto mapping. Each start overload carries the extras its mode
 * needs. onCreate picks the title and casts the shared datas extra by mode, and the OK button
 * hands the stored values to the matching download screen. In auto mapping the brand row shows the
 * library id held by RemoteControlManager.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;

import java.util.ArrayList;

public class RCDownloadDeviceDatasActivity extends BaseActivity {
    private static final String TAG = "RCDownloadDeviceDatasActivity";
    @BindView(R.id.tv_brand_title)
    TextView mTvBrandTitle;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.btn_ok)
    Button mOkButton;

    private static final String EXTRA_LIBRARY_ID = "library_id";
    private static final String EXTRA_BRAND = "brand";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CATEGORY_CODE = "category_code";

    /**
     * One key for two payload types: a KeyValueListBean list for search by key and a
     * QueryMappingKeyValueListRequestBean for auto mapping. onCreate casts by actionType, so the
     * pair must match or the cast throws.
     */
    private static final String EXTRA_DATAS = "datas";
    private static final String EXTRA_ACTION_TYPE = "action_type";

    private String libraryId;
    private String brand;
    private String deviceType;
    public static final String ACTION_SEARCH_BY_KEY = "search_by_key";
    public static final String ACTION_SEARCH_BY_TYPE = "search_by_type";
    public static final String ACTION_AUTO_MAPPING = "auto_mapping";

    /**
     * Overwritten in onCreate by the extra, which is null when absent; the checks call equals on
     * the constants, so null matches no mode.
     */
    private String actionType = "";//按 keyID 搜码， type 搜码， 自动匹配
    private String categoryCode = "";
    private ArrayList<KeyValueListBean> keyValueList;
    private QueryMappingKeyValueListRequestBean mappingRequest;

    /**
     * Search by type: passes library id, brand, type and category code, which OK later hands to
     * RCDownloadingActivity.
     */
    public static void start(Context context, String libraryId, String brand, String type, String categoryCode, String actionType) {
        Intent intent = new Intent(context, RCDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_LIBRARY_ID, libraryId);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        context.startActivity(intent);
    }
    /**
     * Search by key: only brand, mode and list, so libraryId, deviceType and categoryCode read as
     * null in onCreate.
     */
    public static void start(Context context, String brand, ArrayList<KeyValueListBean> datas, String actionType) {
        Intent intent = new Intent(context, RCDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DATAS, datas);
        context.startActivity(intent);
    }
    /**
     * Auto mapping: the request bean goes under the same datas key as the list overload.
     */
    public static void start(Context context, String brand, QueryMappingKeyValueListRequestBean requestBean, String actionType){
        Intent intent = new Intent(context, RCDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DATAS, requestBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_download_device_datas);
        unbinder = ButterKnife.bind(this);
        actionType = getIntent().getStringExtra(EXTRA_ACTION_TYPE);
        if (ACTION_SEARCH_BY_KEY.equals(actionType)) {
            keyValueList = (ArrayList<KeyValueListBean>) getIntent().getSerializableExtra(EXTRA_DATAS);
            setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);
        } else if(ACTION_AUTO_MAPPING.equals(actionType)){
            mappingRequest = (QueryMappingKeyValueListRequestBean) getIntent().getSerializableExtra(EXTRA_DATAS);
            setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        } else {
            setTitleView(R.id.title_config_network, getString(R.string.serch_by_device_type), false, 0);
        }
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Read for every mode; extras that the chosen start overload did not set come back null.
        libraryId = getIntent().getStringExtra(EXTRA_LIBRARY_ID);
        brand = getIntent().getStringExtra(EXTRA_BRAND);
        deviceType = getIntent().getStringExtra(EXTRA_TYPE);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);

        updateBrandViews();
    }

    private void updateBrandViews() {
        mTvBrand.setText(brand);
        // Type is shown only in search by type; in auto mapping both the label and the value of
        // the brand row are replaced, overwriting the brand set just above.
        if (ACTION_SEARCH_BY_TYPE.equals(actionType)) {
            mTvType.setText(deviceType);
        } else if(ACTION_AUTO_MAPPING.equals(actionType)){
            mTvBrandTitle.setText(getString(R.string.code_num));
            mTvBrand.setText(RemoteControlManager.getInstance(this).getLibraryId());
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // An action type matching none of the three modes makes the button do nothing.
                if (ACTION_SEARCH_BY_TYPE.equals(actionType)) {
                    RCDownloadingActivity.start(mContext, libraryId, categoryCode);
                } else if (ACTION_SEARCH_BY_KEY.equals(actionType)) {
                    RCDownloadingForSearchByKeyActivity.launch(mContext, keyValueList);
                } else if(ACTION_AUTO_MAPPING.equals(actionType)){
                    RCDownloadingForAutoMappingActivity.start(mContext, mappingRequest);
                }
                break;
            default:
                break;
        }
    }
}
