/*
 * Searches the server for model numbers within a category and brand that an earlier screen passed
 * in as four intent strings. onCreate reads those strings before setupList, because the model
 * binder is built with the brand name and category code. A tap on search checks for non-empty
 * text, then asks RemoteControlManager whether to stop. If not, it clears the list and posts a
 * fuzzy query that combines intent values, manager values and the user's credentials. Returned
 * models fill the list, and every other outcome produces a toast.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryModelNumberListRequestBean;
import com.melteren.watermeter.bean.QueryModelNumberListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCSearchByDeviceTypeActivity extends BaseActivity {
    private static final String TAG = "RCSearchByDeviceTypeActivity";

    /**
     * start writes these keys and onCreate reads them; the vendor code and vendor name extras are
     * stored as brandId and brandName.
     */
    private static final String EXTRA_CATEGORY_ID = "categoryid";
    private static final String EXTRA_VENDOR_CODE = "vendorcode";
    private static final String EXTRA_VENDOR_NAME = "vendorname";
    private static final String EXTRA_CATEGORY_CODE = "category_code";

    @BindView(R.id.edt_search)
    EditText mSearchView;
    @BindView(R.id.btn_search)
    Button mSearchButton;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_not_found_tips)
    TextView mTipsView;

    protected MultiTypeAdapter adapter;
    protected Items items = new Items();

    /**
     * onCreate overwrites these defaults with getStringExtra, which returns null for a missing
     * extra, so the defaults do not survive a launch that lacks the extras.
     */
    private String categoryId="0";
    private String brandId = "0";
    private String brandName = "";
    private String categoryCode = "";

    public static void start(Context context, String categoryId, String vendorCode, String vendorName, String categoryCode) {
        Intent starter = new Intent(context, RCSearchByDeviceTypeActivity.class);
        starter.putExtra(EXTRA_CATEGORY_ID, categoryId);
        starter.putExtra(EXTRA_VENDOR_CODE, vendorCode);
        starter.putExtra(EXTRA_VENDOR_NAME, vendorName);
        starter.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_search_by_device_type);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.serch_by_device_type), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        brandId = getIntent().getStringExtra(EXTRA_VENDOR_CODE);
        brandName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);

        setupList();
    }

    private void setupList() {
        adapter = new MultiTypeAdapter();
        // Because brandName and categoryCode are fixed when the binder is created, they must be
        // read from the intent before this line runs.
        adapter.register(QueryModelNumberListResultBean.ModelNumberListBean.class, new ModelNumberAdapter(this, brandName, categoryCode));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A thin divider in the line color goes between rows, with none after the last row.
        RecyclerViewDivider.with(mContext)
                .color(getResources().getColor(R.color.color_line_remote_control))
                .size(1)
                .hideLastDivider()
                .build()
                .addTo(mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setItems(items);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_search)
    public void onSearchClicked(View view) {
        // Only empty text is rejected; text made only of spaces passes this check and is sent as
        // typed.
        if (TextUtils.isEmpty(mSearchView.getText().toString())) {
            ToastUtil2.postShort(getString(R.string.rc_search_by_device_type_tips));
        } else {
            searchModels(mSearchView.getText().toString());
        }
    }


    private void searchModels(String modelNum) {
        // When this returns true, the search stops before the list is touched or a request is
        // sent.
        if(RemoteControlManager.getInstance(this).redirectIfNotConfigured())
            return;

        // The list is cleared and redrawn straight away, so old results disappear while the new
        // request is pending.
        items.clear();
        adapter.notifyDataSetChanged();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryModelNumberListRequestBean requestBean = new QueryModelNumberListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        // Appending "" turns a null categoryId into the string "null" instead of sending a null
        // value.
        requestBean.setCategoryId(categoryId+"");
        requestBean.setBrandId(brandId);
        // brandId comes from the intent, but the brand name, serial number and device id come from
        // RemoteControlManager.
        requestBean.setBrandName(RemoteControlManager.getInstance(this).getBrandName());
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        requestBean.setModelNum(modelNum);
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        // Every query sends this fixed remote type.
        requestBean.setRemoteType("ANGUANG");

        HttpHelper.postJsonTyped(ApiUrls.fuzzyQueryModelNumberListUrl,
                requestBean.toJsonString(),
                QueryModelNumberListResultBean.class,
                new ResultCallback<QueryModelNumberListResultBean>() {
                    @Override
                    public void onSuccess(QueryModelNumberListResultBean bean) {
                        if ("0".equals(bean.getRetCode())) {
                            List<QueryModelNumberListResultBean.ModelNumberListBean> models = bean.getModelNumberList();
                            // A null or empty list leaves the already-cleared list empty and shows
                            // a no-data toast.
                            if (models != null && models.size() > 0) {
                                items.addAll(models);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil2.postShort(getString(R.string.no_data_for_search));
                            }
                        } else {
                            ToastUtil2.postShort(bean.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String msg) {
                        // Parse errors and network failures show the same toast and ignore msg.
                        ToastUtil2.postShort(getString(R.string.data_search_failed));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.postShort(getString(R.string.data_search_failed));
                    }
                });
    }
}
