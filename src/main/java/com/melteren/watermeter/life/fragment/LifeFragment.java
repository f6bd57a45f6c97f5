/*
 * Builds the life tab: a five-column grid of news shortcuts read from array resources, topped by
 * an auto-scrolling banner pager filled from an advert request. initViews creates the news list,
 * then lazyLoad sets up the grid, the banner header and item clicks, and loadBanners posts the
 * request. The success callback fills the pager only when the reply carries banners. Tapping a
 * grid item passes its bean to WebActivity.
 */
package com.melteren.watermeter.life.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LifeClassifyAdapter;
import com.melteren.watermeter.adapter.LifeUltraPagerAdapter;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.LifeBanner;
import com.melteren.watermeter.bean.NewsBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.DisplayUtils;
import com.melteren.watermeter.life.activity.WebActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.gyf.barlibrary.ImmersionBar;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LifeFragment extends BaseNoImmersionFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LifeClassifyAdapter classifyAdapter;

    private String newsBaseUrl = "https://cpu.baidu.com/";

    UltraViewPager bannerPager;
    private ArrayList<NewsBean> newsList;
    private UserInfo userInfo;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the bound toolbar, so it runs once the view has been created.
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The token and user id read here are sent with the banner request, so user info must be
        // present when the fragment starts.
        userInfo = MyApp.getInstance().getUserInfo();
        newsList = new ArrayList<>();
        String[] strTitles = getResources().getStringArray(R.array.news);
        String[] strIds = getResources().getStringArray(R.array.newsId);
        String[] strNewsDescribe = getResources().getStringArray(R.array.newsDescribe);
        TypedArray iconsArray = getResources().obtainTypedArray(R.array.newsImg);
        // The icon array sets the count; the title, id and description arrays are indexed by the
        // same i and must be at least as long, or the loop throws.
        int length = iconsArray.length();
        int icons[] = new int[length];
        for (int i = 0; i < length; i++) {
            icons[i] = iconsArray.getResourceId(i, 0);
            // Each URL is the fixed base plus that entry's id; indices 0 to 4 are marked hot and
            // the rest other.
            NewsBean newsBean = new NewsBean(strTitles[i], icons[i], newsBaseUrl + strIds[i], strNewsDescribe[i], i < 5 ? NewsBean.HOT : NewsBean.OTHER);
            newsList.add(newsBean);
        }
        // The typed array must be released once the resource ids are copied out, and must not be
        // read afterwards.
        iconsArray.recycle();


        // The grid and pager must exist before the request is sent, so that its asynchronous
        // callback can fill bannerPager.
        lazyLoad();
        loadBanners();
    }

    private void lazyLoad() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        recyclerView.setLayoutManager(gridLayoutManager);

        classifyAdapter = new LifeClassifyAdapter(newsList);
        recyclerView.setAdapter(classifyAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Position 0 is the banner header at full width; positions 1 to 5 take one of the
                // five columns each, so the five hot items share one row. From position 6 on, each
                // news item fills a row. Example: with 8 news items, positions 1 to 5 form one row
                // and positions 6, 7 and 8 each get their own.
                switch (position) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        return 1;
                    default:
                        return 5;

                }
            }
        });

        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeterLog.logInfo("position= " + position + ", url= " + newsList.get(position).getUrl());
                Intent intent = new Intent(activity, WebActivity.class);
                // The bean goes in as a Parcelable under "object", the key WebActivity reads to
                // choose its URL and title.
                intent.putExtra("object", newsList.get(position));
                startActivity(intent);
            }


        });

        bannerPager = new UltraViewPager(activity);
        // The pager is built in code rather than bound, and is fixed at 180 dp high before it
        // becomes the adapter header.
        bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxIntWithoutContext(180.0F)));
        // Turning off clipping lets neighbouring pages draw at the sides once each page is
        // narrowed in showBanners.
        bannerPager.setClipChildren(false);

        classifyAdapter.setHeaderView(bannerPager);
    }

    private void loadBanners() {
        requestBanners();
    }

    /**
     * 查询广告列表
     */
    private void requestBanners() {
        HashMap<String, Object> requestMap = new HashMap<>();
        // The request body nests the advert filter map under reParam, next to the user's
        // credentials.
        requestMap.put("token", userInfo.getToken());
        requestMap.put("userId", userInfo.getUserId());
        requestMap.put("version", "1.0.0");

        HashMap<String, Object> reParamMap = new HashMap<>();
        reParamMap.put("advertType", 2);
        reParamMap.put("putPlatform", 0);
        reParamMap.put("showCurValid", true);

        requestMap.put("reParam", reParamMap);

        HttpHelper.postMapTyped(ApiUrls.queryAdvertRecordUrl, requestMap, LifeBanner.class, new ResultCallback<LifeBanner>() {
            @Override
            public void onSuccess(LifeBanner lifeBanner) {

                // A missing body or any retCode other than "0" counts as no banners, as does a
                // null or empty result list below.
                if (lifeBanner == null || !"0".equals(lifeBanner.getRetCode())) {
                    showNoBanners();
                    return;
                }

                List<LifeBanner.ReResultBean> bannerList = lifeBanner.getReResult();
                if (bannerList == null || bannerList.size() == 0) {
                    showNoBanners();
                    return;
                }

                showBanners(bannerList);
            }

            @Override
            public void onParseError(String message) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void showNoBanners() {
    }

    private void showBanners(List<LifeBanner.ReResultBean> bannerList) {
        bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        LifeUltraPagerAdapter pagerAdapter = new LifeUltraPagerAdapter(bannerList);
        bannerPager.setAdapter(pagerAdapter);
        // Each page takes 0.9 of the pager width, leaving room for the neighbouring pages to show.
        bannerPager.setMultiScreen(0.9f);
        // The indicator must be created before getIndicator is configured, and build applies those
        // settings.
        bannerPager.initIndicator();

        // The radius is 5 dp converted to pixels and truncated; at a density of 2.0 that is 10 px.
        bannerPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.WHITE)
                .setNormalColor(Color.parseColor("#FEA911"))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics()));

        bannerPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        bannerPager.getIndicator().build();

        // Looping lets auto scroll wrap from the last banner back to the first, advancing every
        // 3000 ms.
        bannerPager.setInfiniteLoop(true);
        bannerPager.setAutoScroll(3000);
    }

    /**
     * Returning false reports every key as not handled by this fragment.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


}
