/*
 * Lists the brands the server has for the current remote-control device type, with a letter side
 * bar, section titles and a live text filter, and records the chosen brand before opening the
 * key-search screen. onCreate reads the launch extras, builds the views, then requests the full
 * brand list, whose callback fills two lists: allBrands keeps every brand and displayedBrands
 * holds what is shown. Each filter edit rebuilds displayedBrands from allBrands, then assigns
 * section letters, sorts and redraws. The screen closes itself when a BeamDownloadDoneEvent
 * reaches it on the main thread.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetBrandListRequestBean;
import com.melteren.watermeter.bean.GetBrandListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.BrandSelectAdapter;
import com.melteren.watermeter.family.device.activity.product.remote_control.ClearEditText;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.TitleItemDecoration;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;
import com.xp.wavesidebar.BrandListBean;
import com.xp.wavesidebar.PinyinComparator;
import com.xp.wavesidebar.PinyinUtils;
import com.xp.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamBrandSelectActivity extends BeamBaseNavigationActivity {

    /**
     * Keys shared by start() and onCreate(); the extras are only written and read through them.
     */
    private static final String EXTRA_DEVICE_TYPE = "device_type";
    private static final String EXTRA_CATEGORY_CODE = "category_code";

    private WaveSideBar sideBar;

    private BrandSelectAdapter adapter;
    /**
     * Both the adapter and the title decoration are built from this list, and every later update
     * clears and refills it in place before notifyDataSetChanged.
     */
    private List<BrandListBean> displayedBrands = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private ClearEditText filterEdit;
    private TitleItemDecoration titleDecoration;
    private PinyinComparator pinyinComparator;
    private String deviceType;
    /**
     * Unfiltered server result; filterBrands always rebuilds displayedBrands from this list.
     */
    private List<BrandListBean> allBrands = new ArrayList<>();
    private String categoryCode = "";

    private static final String TAG = "BeamBrandSelectActivity";


    /**
     * Callers pass both values here because onCreate reads them back from the intent extras.
     */
    public static void start(Context context, String deviceType, String categoryCode) {
        Intent intent = new Intent(context, BeamBrandSelectActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_brand_select);
        unbinder = ButterKnife.bind(this);
        // Title combines device and category names held by the RemoteControlManager singleton,
        // e.g. "Living room(TV)".
        setToolbarTitle(RemoteControlManager.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlManager.getInstance(this).getCurrentCategoryName() + ")");
        this.deviceType = getIntent().getStringExtra(EXTRA_DEVICE_TYPE);
        this.categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        // Views must exist before the request is sent, because the request callback fills the
        // adapter's list and refreshes it.
        initViews();
        loadBrandList();
        // The guard avoids registering twice; registration is removed in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    private void initViews() {

        pinyinComparator = new PinyinComparator();
        sideBar = (WaveSideBar) findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(letter.charAt(0));
                // A result of -1 means no brand has that letter, so the list stays where it is.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BrandSelectAdapter(this, displayedBrands);
        recyclerView.setAdapter(adapter);
        titleDecoration = new TitleItemDecoration(this, displayedBrands);
        recyclerView.addItemDecoration(titleDecoration);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter.setOnItemClickListener(new BrandSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The brand id and name go into the shared manager before the next screen starts,
                // so that screen can read which brand was chosen.
                RemoteControlManager.getInstance(BeamBrandSelectActivity.this)
                        .setBrandId(displayedBrands.get(position).getBrandId());

                RemoteControlManager.getInstance(BeamBrandSelectActivity.this)
                        .setBrandName(displayedBrands.get(position).getBrandName());

                BeamSearchBykeyPreActivity.start(BeamBrandSelectActivity.this);
            }
        });

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        //根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering runs on every change, including the deletion of the last character,
                // which shows the full list again.
                filterBrands(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Letters are assigned first, then the list is put in order, then the adapter redraws.
     */
    private void refreshSortedList() {
        updateLetters();
        Collections.sort(displayedBrands, pinyinComparator);
        adapter.notifyDataSetChanged();
    }

    private void updateLetters() {
        for (int i = 0; i < displayedBrands.size(); i++) {
            BrandListBean deviceCategoryListBean = displayedBrands.get(i);
            String pinyin = PinyinUtils.getPingYin(deviceCategoryListBean.getBrandName());
            String firstLetter = pinyin.substring(0, 1).toUpperCase();

            // Main brands always fall under "#", whatever their name spells.
            if(deviceCategoryListBean.isMainBrand()) {
                deviceCategoryListBean.setLetters("#");
            } else if (firstLetter.matches("[A-Z]")) {
                deviceCategoryListBean.setLetters(firstLetter.toUpperCase());
            } else {
                deviceCategoryListBean.setLetters("#");

            }
        }
    }

    /**
     * An empty query restores every brand, main brands included; a non-empty query skips main
     * brands.
     */
    private void filterBrands(String s) {
        displayedBrands.clear();

        if (!TextUtils.isEmpty(s)) {

            for (BrandListBean deviceCategoryListBean : allBrands) {
                if(deviceCategoryListBean.isMainBrand()) continue;

                String name = deviceCategoryListBean.getBrandName();
                // A brand matches if its name contains the query, or its first-spell string starts
                // with the query unchanged, lowercased or uppercased. If getFirstSpell gives "HE",
                // both "he" and "HE" match, but "hE" matches none of the four tests.
                if (name.indexOf(s.toString()) != -1
                        || PinyinUtils.getFirstSpell(name).startsWith(s.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(s.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(s.toString())) {
                    displayedBrands.add(deviceCategoryListBean);
                }
            }

        } else {
            displayedBrands.addAll(allBrands);
        }
        // Runs even when nothing matched, so the adapter shows an empty list.
        refreshSortedList();
    }

    private void loadBrandList() {
        // Every callback branch hides this dialog before doing anything else.
        showProgressDialog("Loading...");

        // Both lists are emptied now, but the adapter is only told after a successful, non-null
        // reply.
        displayedBrands.clear();
        allBrands.clear();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetBrandListRequestBean brandListRequestBean = new GetBrandListRequestBean();
        brandListRequestBean.setToken(userInfo.getToken());
        brandListRequestBean.setUserId(userInfo.getUserId());
        brandListRequestBean.setDeviceType(deviceType);
        brandListRequestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        // Page 1 with a page size of 10000 asks for the whole list in one request.
        brandListRequestBean.setPageNo(1);
        brandListRequestBean.setPageSize(10000);
        brandListRequestBean.setRefreshTime("0");
        brandListRequestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        brandListRequestBean.setRemoteType("ZFX");

        HttpHelper.postJsonTyped(ApiUrls.getBrandListUrl, brandListRequestBean.toJsonString(), GetBrandListResultBean.class, new ResultCallback<GetBrandListResultBean>() {
            @Override
            public void onSuccess(GetBrandListResultBean getBrandListResultBean) {
                hideProgressDialog();
                // Only a return code of "0" is treated as success; any other code shows the
                // server's message.
                if ("0".equals(getBrandListResultBean.getRetCode())) {
                    List<BrandListBean> brandList = getBrandListResultBean.getBrandList();
                    // A null list leaves both lists empty and skips the refresh.
                    if (brandList != null) {
                        displayedBrands.addAll(brandList);
                        allBrands.addAll(brandList);
                        refreshSortedList();
                    }
                } else {
                    ToastUtil2.postShort(getBrandListResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                hideProgressDialog();
                ToastUtil2.postShort("Get brand data failed");
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtil2.postShort("Get brand data failed");
            }
        });
    }
}
