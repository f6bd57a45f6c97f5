/*
 * Shows a searchable, letter-indexed list of brands for a device type and passes the chosen brand
 * on to feature selection. onCreate reads the device type and category code from the intent,
 * builds the list, side bar and search box, then requests every brand from the server. On success
 * the first ten returned brands are copied as main brands and placed ahead of the full list.
 * allBrands keeps that complete set, while brandList holds the rows currently shown, which
 * filtering rebuilds from allBrands. After a filter change or a successful load, refreshList
 * assigns index letters, sorts and redraws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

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
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetBrandListRequestBean;
import com.melteren.watermeter.bean.GetBrandListResultBean;
import com.melteren.watermeter.bean.UserInfo;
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

/**
 * 选择品牌
 */
public class RCBrandSelectActivity extends BaseActivity {

    private static final String  TAG            = "RCBrandSelectActivity";

    private static final String EXTRA_DEVICE_TYPE = "device_type";
    private static final String EXTRA_CATEGORY_CODE = "category_code";

    private RecyclerView  recyclerView;
    private WaveSideBar   sideBar;
    private BrandSelectAdapter brandAdapter;
    private ClearEditText filterEdit;
    private LinearLayoutManager   layoutManager;
    private TitleItemDecoration titleDecoration;
    private PinyinComparator    pinyinComparator;

    private String deviceType;
    /**
     * Rows on screen, in sorted order; the side bar lookup and the click handler both work by
     * position, so this list's order must match what the adapter displays.
     */
    private List<BrandListBean> brandList = new ArrayList<>();
    /**
     * Complete unfiltered set, including the main-brand copies; filterBrands always rebuilds
     * brandList from here.
     */
    private List<BrandListBean> allBrands = new ArrayList<>();
    private String categoryCode = "";

    public static void start(Context context, String deviceType, String categoryCode) {
        Intent intent = new Intent(context, RCBrandSelectActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_brand_select);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.select_brand),false,0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        deviceType = getIntent().getStringExtra(EXTRA_DEVICE_TYPE);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        initViews();
        requestBrands();
    }

    private void initViews() {
        pinyinComparator = new PinyinComparator();
        sideBar = (WaveSideBar) findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Asks the adapter for the first row in the touched letter's section; -1 means no
                // row has that letter, and the list stays where it is.
                int pos = brandAdapter.getPositionForSection(letter.charAt(0));
                if (pos != -1) {
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        brandAdapter = new BrandSelectAdapter(this, brandList);
        recyclerView.setAdapter(brandAdapter);
        titleDecoration = new TitleItemDecoration(this, brandList);
        recyclerView.addItemDecoration(titleDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        brandAdapter.setOnItemClickListener(new BrandSelectAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // The position indexes brandList, the filtered and sorted rows; the chosen id and
                // name are saved on RemoteControlManager and also passed to
                // RCFeatureSelectActivity along with deviceType and categoryCode.
                RemoteControlManager.getInstance(RCBrandSelectActivity.this).setBrandId(brandList.get(position).getBrandId());
                RemoteControlManager.getInstance(RCBrandSelectActivity.this).setBrandName(brandList.get(position).getBrandName());
                RCFeatureSelectActivity.start(mContext, deviceType, brandList.get(position).getBrandId(), brandList.get(position).getBrandName(), categoryCode);
            }
        });

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke and rebuilds and re-sorts the whole list each
                // time.
                filterBrands(s.toString());
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    private void refreshList() {
        // Letters are set before sorting, so every entry carries its current letters when the
        // comparator runs.
        updateLetters();
        // A-Z排序
        Collections.sort(brandList, pinyinComparator);
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * 为每个品牌设置首字母
     */
    private void updateLetters() {
        //汉字转换成拼音
        for (int i = 0; i < brandList.size(); i++) {
            BrandListBean brandBean = brandList.get(i);
            String pinyin = PinyinUtils.getPingYin(brandBean.getBrandName());
            // Only the first character of the pinyin decides the section; for example, a pinyin
            // string beginning with "z" gives "Z".
            String firstLetter = pinyin.substring(0,1).toUpperCase();
            // Main-brand copies always go in the "#" section whatever their name, so they group
            // apart from the lettered entries; names whose first character is not A to Z, such as
            // a digit, also land in "#".
            if (brandBean.isMainBrand()) {
                brandBean.setLetters("#");
            } else {
                // 正则表达式，判断首字母是否是英文字母
                if (firstLetter.matches("[A-Z]")) {
                    brandBean.setLetters(firstLetter.toUpperCase());
                } else {
                    brandBean.setLetters("#");
                }
            }
        }
    }

    private void filterBrands(String filterStr) {
        brandList.clear();
        // An empty filter restores everything, main brands included.
        if (TextUtils.isEmpty(filterStr)) {
            brandList.addAll(allBrands);
        } else {
            for (BrandListBean brand: allBrands) {
                // While a filter is active the main-brand copies are left out, so a matching brand
                // appears once, from the full list, rather than twice.
                if (brand.isMainBrand()) {
                    continue;
                }
                String brandName = brand.getBrandName();
                // A brand matches if its name contains the filter as typed, or if its first-spell
                // string starts with the filter in its original, lowercased or uppercased form;
                // for example, a first-spell of "AbC" matches "ab" through the lowercase form and
                // "AB" through the uppercase form.
                if (brandName.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(brandName).startsWith(filterStr.toString()) ||
                        PinyinUtils.getFirstSpell(brandName).toLowerCase().startsWith(filterStr.toString()) ||
                        PinyinUtils.getFirstSpell(brandName).toUpperCase().startsWith(filterStr.toString())) {
                    brandList.add(brand);
                }
            }
        }
        refreshList();
    }

    private void requestBrands() {
        // Returns early, sending nothing, when redirectIfNotConfigured returns true.
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured())
            return;

        // Both lists are emptied before the request, so nothing from an earlier load survives.
        brandList.clear();
        allBrands.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetBrandListRequestBean requestBean = new GetBrandListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceType(deviceType);
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        // Page 1 with a page size of 10000 asks for the whole brand list in one response, since
        // filtering only searches what was loaded.
        requestBean.setPageNo(1);
        requestBean.setPageSize(10000);
        requestBean.setRefreshTime("0");
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());

        HttpHelper.postJsonTyped(ApiUrls.getBrandListUrl, requestBean.toJsonString(), GetBrandListResultBean.class, new ResultCallback<GetBrandListResultBean>() {
            @Override
            public void onSuccess(GetBrandListResultBean resultBean) {
                // Only retCode "0" counts as success; any other code shows the server's retMsg.
                if ("0".equals(resultBean.getRetCode())) {
                    List<BrandListBean> brands = resultBean.getBrandList();
                    // A null brand list leaves both lists empty and skips refreshList.
                    if (null != brands) {
                        //只选取10个主流品牌
                        for (int i = 0; i < brands.size() && i < 10; ++i) {
                            BrandListBean orgMainBrand = brands.get(i);
                            BrandListBean mainBrand = new BrandListBean();
                            mainBrand.setBrandAdvert(orgMainBrand.getBrandAdvert());
                            mainBrand.setBrandCode(orgMainBrand.getBrandCode());
                            mainBrand.setBrandId(orgMainBrand.getBrandId());
                            mainBrand.setBrandLogoURL(orgMainBrand.getBrandLogoURL());
                            mainBrand.setBrandName(orgMainBrand.getBrandName());
                            mainBrand.setBrandWord(orgMainBrand.getBrandWord());
                            mainBrand.setLetters(orgMainBrand.getLetters());
                            mainBrand.setMainBrand(true);
                            brandList.add(mainBrand);
                            allBrands.add(mainBrand);
                        }
                        // The full list follows the copies, so those first ten brands appear twice
                        // when no filter is set.
                        brandList.addAll(brands);
                        allBrands.addAll(brands);
                        refreshList();
                    }
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String s) {
                // Parse errors and transport failures both show the same load-failed message and
                // leave the lists empty.
                ToastUtil2.postShort(getString(R.string.get_brand_failed));
            }

            @Override
            public void onFailure(String s) {
                ToastUtil2.postShort(getString(R.string.get_brand_failed));
            }
        });
    }
}
