/*
 * Shows a searchable, letter-indexed brand list for a remote-control device and passes the chosen
 * brand on to the key-search screen. onCreate reads the model, initView wires the side letter bar,
 * list and filter box, and loadBrands fetches all brands in one request. allBrandList keeps every
 * loaded entry and displayList holds what is shown. Each change to displayList goes through
 * sortBrands, which assigns letters, sorts and refreshes.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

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
import com.melteren.watermeter.bean.TYDatasModel;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.remote_control.BrandSelectAdapter;
import com.melteren.watermeter.family.device.activity.product.remote_control.ClearEditText;
import com.melteren.watermeter.family.device.activity.product.remote_control.TitleItemDecoration;
import com.xp.wavesidebar.BrandListBean;
import com.xp.wavesidebar.PinyinComparator;
import com.xp.wavesidebar.PinyinUtils;
import com.xp.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TYBrandSelectActivity extends BaseActivity {
    private static final String TAG = "RCBrandSelectActivity";

    /**
     * Key shared by start, which stores the model, and onCreate, which reads it back with
     * getSerializableExtra.
     */
    private static final String EXTRA_DATAS = "datas";

    /**
     * Model received through the intent; a row tap writes the chosen brand id and name into it.
     */
    private TYDatasModel datasModel;

    private RecyclerView recyclerView;
    private BrandSelectAdapter brandAdapter;

    private ClearEditText filterEdit;

    private LinearLayoutManager layoutManager;
    private TitleItemDecoration titleDecoration;

    private PinyinComparator pinyinComparator;

    private WaveSideBar sideBar;

    /**
     * Every loaded entry, including the pinned main-brand copies; filterBrands rebuilds
     * displayList from this list and does not change it.
     */
    private List<BrandListBean> allBrandList = new ArrayList<>();
    /**
     * Entries currently shown. The adapter and the title decoration are given this same list
     * instance, so it is cleared and refilled in place rather than replaced.
     */
    private List<BrandListBean> displayList = new ArrayList<>();

    public static void start(Context context, TYDatasModel datasModel) {
        Intent intent = new Intent(context, TYBrandSelectActivity.class);
        intent.putExtra(EXTRA_DATAS, datasModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_brand_select);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.select_brand), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        datasModel = (TYDatasModel) getIntent().getSerializableExtra(EXTRA_DATAS);
        // A missing model ends the screen before any view or request is set up, since both read
        // from it.
        if (datasModel == null) {
            finish();
        } else {
            initView();

            loadBrands();
        }
    }

    private void initView() {
        pinyinComparator = new PinyinComparator();
        sideBar = (WaveSideBar) findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Only the first character of the touched letter is used to find the first row of
                // that section; -1 means no shown row has that letter, so the list does not move.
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
        brandAdapter = new BrandSelectAdapter(this, displayList);
        recyclerView.setAdapter(brandAdapter);
        titleDecoration = new TitleItemDecoration(this, displayList);
        //如果add两个，那么按照先后顺序，依次渲染。
        recyclerView.addItemDecoration(titleDecoration);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        brandAdapter.setOnItemClickListener(new BrandSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position refers to displayList, so after filtering it still matches the
                // tapped row rather than an entry in allBrandList.
                datasModel.setBrandId(displayList.get(position).getBrandId());
                datasModel.setBrandName(displayList.get(position).getBrandName());
                TYSearchByKeyActivity.start(mContext, datasModel);
            }
        });

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every edit, and clearing the box gives an empty key, which
                // restores the full list.
                filterBrands(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called after every change to displayList: letters are assigned first, then the list is
     * sorted with the pinyin comparator, then the adapter redraws.
     */
    private void sortBrands() {
        updateLetters();
        Collections.sort(displayList, pinyinComparator);
        brandAdapter.notifyDataSetChanged();
    }

    private void updateLetters() {
        BrandListBean brandInfo;
        String pinyinText;
        for (int i = 0; i < displayList.size(); i++) {
            brandInfo = displayList.get(i);
            // Takes the upper-cased first character of the name's pinyin; for example a name whose
            // pinyin starts with "shang" yields "S".
            pinyinText = PinyinUtils.getPingYin(brandInfo.getBrandName()).substring(0, 1).toUpperCase();
            // Pinned main-brand copies always go under "#", and so does any other entry whose
            // first character is not a letter A to Z, such as a name starting with a digit.
            if (brandInfo.isMainBrand()) {
                brandInfo.setLetters("#");
            } else if (pinyinText.matches("[A-Z]")) {
                brandInfo.setLetters(pinyinText.toUpperCase());
            } else {
                brandInfo.setLetters("#");
            }
        }
    }

    /**
     * Rebuilds displayList for the given key. An empty key copies everything back, including
     * pinned copies; a non-empty key skips pinned copies, so a matching top brand is listed once,
     * not twice.
     */
    private void filterBrands(String key) {
        displayList.clear();
        if (!TextUtils.isEmpty(key)) {
            for (BrandListBean sortModel : allBrandList) {
                if (!sortModel.isMainBrand()) {
                    String name = sortModel.getBrandName();
                    // Matches when the key occurs in the name or the first-letter spelling starts
                    // with the key as typed, lower-cased or upper-cased. Only the spelling is
                    // re-cased: "s" and "S" both match a spelling "SX", "sX" does not.
                    if (name.indexOf(key.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(key.toString())
                            || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(key.toString())
                            || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(key.toString())) {
                        displayList.add(sortModel);
                    }
                }
            }
        } else {
            displayList.addAll(allBrandList);
        }
        sortBrands();
    }

    /**
     * Clears both lists, then asks for page 1 with a page size of 10000, so the whole brand list
     * for the model's device type and device id comes back in one response.
     */
    private void loadBrands() {
        displayList.clear();
        allBrandList.clear();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetBrandListRequestBean requestBean = new GetBrandListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceType(datasModel.getDeviceType());
        requestBean.setPageNo(1);
        requestBean.setPageSize(10000);
        requestBean.setRefreshTime("0");
        requestBean.setDeviceId(datasModel.getDeviceId());
        requestBean.setAppType("tuyaRemote");
        HttpHelper.postJsonTyped(ApiUrls.getBrandListUrl, requestBean.toJsonString(),
                GetBrandListResultBean.class, new ResultCallback<GetBrandListResultBean>() {
                    @Override
                    public void onSuccess(GetBrandListResultBean resultBean) {
                        // Only retCode "0" counts as success; any other code shows the server's
                        // message and leaves the list empty.
                        if ("0".equals(resultBean.getRetCode())) {
                            List<BrandListBean> brandList = resultBean.getBrandList();
                            // A null list leaves the screen empty without a message.
                            if (brandList != null) {
                                BrandListBean brandListBean;
                                BrandListBean newBrandItemBean;
                                // 前10个品牌另作为主品牌置顶显示
                                for (int i = 0; i < brandList.size(); i++) {
                                    if (i >= 10) {
                                        break;
                                    }
                                    brandListBean = brandList.get(i);
                                    // A copy rather than the server object is pinned, so it can be
                                    // marked as a main brand and lettered "#" while the original
                                    // keeps its own letter and section.
                                    newBrandItemBean = new BrandListBean();
                                    newBrandItemBean.setBrandAdvert(brandListBean.getBrandAdvert());
                                    newBrandItemBean.setBrandCode(brandListBean.getBrandCode());
                                    newBrandItemBean.setBrandId(brandListBean.getBrandId());
                                    newBrandItemBean.setBrandLogoURL(brandListBean.getBrandLogoURL());
                                    newBrandItemBean.setBrandName(brandListBean.getBrandName());
                                    newBrandItemBean.setBrandWord(brandListBean.getBrandWord());
                                    newBrandItemBean.setLetters(brandListBean.getLetters());
                                    newBrandItemBean.setMainBrand(true);
                                    displayList.add(newBrandItemBean);
                                    allBrandList.add(newBrandItemBean);
                                }
                                // The originals follow the copies, so each of the first ten brands
                                // appears twice in the unfiltered list; for example 25 brands give
                                // 35 entries.
                                displayList.addAll(brandList);
                                allBrandList.addAll(brandList);
                                sortBrands();
                            }
                        } else {
                            ToastUtil2.postShort(resultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String msg) {
                        ToastUtil2.postShort(getString(R.string.get_brand_failed));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.postShort(getString(R.string.get_brand_failed));
                    }
                });
    }

}
