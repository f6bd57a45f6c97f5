/*
 * Shows the user's smart homes: the current home's name, a tab per room, a collapsible card of
 * room shortcuts, and weather looked up by external IP. loadData registers for EventBus and
 * network callbacks, and the first fetch starts in onAvailable, which loads the home list if none
 * is held and always loads weather. A successful home fetch fixes the current home id in userInfo,
 * then loads that home's rooms and builds or refreshes the home popup. The room reply rebuilds the
 * pager tabs and the shortcut list. UpdateEvent and RefreshRoomListEvent repeat parts of this
 * chain, all sharing userInfo, homeList and roomList.
 */
package com.melteren.watermeter.intelligence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyandroidanimations.library.SlideOutUnderneathAnimation;
import com.easyandroidanimations.library.SlideInUnderneathAnimation;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.HomeRoomFragmentPagerAdapter;
import com.melteren.watermeter.adapter.SmartHomeAdapter;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.QueryWeatherByIp;
import com.melteren.watermeter.bean.QueryWeatherByIpResultBean;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.ListViewAdaptWidth;
import com.melteren.watermeter.customView.WarpLinearLayout;
import com.melteren.watermeter.event.RefreshRoomListEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.activity.FamilyManagerActivity;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivity;
import com.melteren.watermeter.family.room.activity.RoomManagerActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智慧家庭
 */
public class IntelligenceFragmentNew extends BaseNoImmersionFragment {
    /**
     * Modes for loadSmartHomes that pick what follows a successful home fetch: rooms plus a first
     * build of the home popup, popup list plus rooms, or popup list only.
     */
    public static final int LOAD_ALL = 0;
    public static final int LOAD_HOME_AND_ROOMS = 1;
    public static final int LOAD_HOME_ONLY = 2;

    @BindView(R.id.tvHomeName)
    TextView tvHomeName;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpage)
    ViewPager mViewPage;
    @BindView(R.id.ll_home)
    LinearLayout mHomeLayout;
    @BindView(R.id.iv_weather_icon)
    ImageView mWeatherIcon;
    @BindView(R.id.tv_air_quality)
    TextView mAirQuality;
    @BindView(R.id.tv_weather)
    TextView mWeather;
    @BindView(R.id.tv_temprature)
    TextView mTemprature;
    @BindView(R.id.tv_p25)
    TextView mP25;
    @BindView(R.id.ll_weather)
    LinearLayout mWeatherLayout;
    @BindView(R.id.card_mynavigation)
    CardView mMyNavigationCard;
    @BindView(R.id.ll_my_navigation)
    LinearLayout mMyNavigationLayout;
    @BindView(R.id.ll_room_layout)
    WarpLinearLayout mRoomLayout;
    @BindView(R.id.ll_room_manage)
    LinearLayout mRoomManage;
    @BindView(R.id.line_one)
    View mLineViewOne;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_mydevice)
    TextView mMydevice;
    @BindView(R.id.click_view)
    View mClickView;

    private int[] resIds;

    /**
     * Read from MyApp; its home id is the current home, read by room loading and the popup and
     * written when a home is picked.
     */
    private UserInfo userInfo;
    /**
     * Kept so a repeated registration can drop the old callback and onDestroy can unregister it.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    private PopupWindow homePopup;
    private ListViewAdaptWidth homeListView;
    private SmartHomeAdapter homeAdapter;
    /**
     * Latest fetched homes; once the popup is set up it also ends with a manage entry whose id is
     * -1001, and popup positions index straight into this list.
     */
    private List<SmartHomeList.SmartHome> homeList;
    /**
     * Rooms from the last reply, widened by setupRoomTabs with a leading common-device entry and a
     * trailing default-room entry, so each index equals its tab position.
     */
    private List<SmartRoomList.SmartRoom> roomList;


    private HomeRoomFragmentPagerAdapter pagerAdapter;
    /**
     * These two lists are the objects handed to the pager adapter in setupPager, so they are
     * refilled in place and never reassigned.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intelligence_new;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets ImmersionBar place the toolbar below the status bar.
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @Override
    protected void initViews() {
        //初始化折叠菜单
        SlideOutUnderneathAnimation navTransformation = new SlideOutUnderneathAnimation(mMyNavigationCard);
        // A 1 ms slide-out runs at once, so the card starts hidden with no visible motion; expand
        // and collapse reuse the same direction value.
        navTransformation.setDuration(1L).setDirection(3).animate();
        //初始化tabs
        setupPager();
    }

    @Override
    protected void loadData() {
        // The guard matters because loadData may run more than once, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userInfo = MyApp.getInstance().getUserInfo();
        // No fetch starts here; the first home and weather loads come from onAvailable of this
        // callback.
        registerNetworkCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only set on SDK 21 and up when a ConnectivityManager was found, so there is nothing to
        // unregister otherwise.
        if (networkCallback != null) {
            ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
    }

    @OnClick({R.id.ll_my_navigation, R.id.ll_home, R.id.imgAddDevice, R.id.click_view, R.id.tv_mydevice, R.id.ll_room_manage, R.id.iv_more})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_home:
                // Taps are ignored until homes have loaded; with a single entry the family manager
                // opens at once instead of a popup.
                if (homeList != null) {
                    if (homeList.size() == 1) {
                        startActivity(new Intent(activity, FamilyManagerActivity.class));
                    } else {
                        showHomePopup();
                    }
                }
                break;

            case R.id.imgAddDevice:
                DeviceSelectActivity.start(getActivity(), -1L);
                break;
            case R.id.iv_more:
                expandNavigation();
                break;
            // The click view is visible only while the card is expanded, so a tap on it closes the
            // card.
            case R.id.click_view:
                collapseNavigation();
                break;
            case R.id.ll_my_navigation:
                collapseNavigation();
                break;
            case R.id.tv_mydevice:
                // Tab 0 is always the common-device tab, because setupRoomTabs inserts that entry
                // first.
                mViewPage.setCurrentItem(0);
                collapseNavigation();
                break;
            case R.id.ll_room_manage:
                intent = new Intent(getActivity(), RoomManagerActivity.class);
                startActivity(intent);
                collapseNavigation();
                break;
        }
    }

    private void expandNavigation() {
        SlideInUnderneathAnimation slideIn = new SlideInUnderneathAnimation(mMyNavigationCard);
        slideIn.setDirection(3).animate();
        // Shown so that a tap on it, handled in onClick, collapses the card again.
        mClickView.setVisibility(View.VISIBLE);
    }

    private void collapseNavigation() {
        SlideOutUnderneathAnimation slideOut = new SlideOutUnderneathAnimation(mMyNavigationCard);
        slideOut.setDirection(3).animate();
        mClickView.setVisibility(View.GONE);
    }

    /**
     * 处理网络变化
     */
    private void registerNetworkCallback() {
        //网络状态改变监听和上下线监听
        if (Build.VERSION.SDK_INT >= 21) {
            // Below API 21 nothing is registered, so no network-driven load ever starts; the
            // request adds no criteria of its own.
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest request = new NetworkRequest.Builder().build();
            if (cm != null) {
                // A repeated loadData replaces the earlier registration instead of adding another.
                if (networkCallback != null) {
                    cm.unregisterNetworkCallback(networkCallback);
                }
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        // Homes load only while none are held (null or empty), so a reconnect
                        // after a good load refreshes only the weather.
                        if (null == homeList || (null != homeList && homeList.size() <=0) ) {
                            MeterLog.logError("onNetworkStatusChangedListener onAvailable======== ");
                            loadSmartHomes(LOAD_ALL);
                        }
                        // Weather is fetched again on every onAvailable, whether or not homes were
                        // loaded.
                        loadWeather();
                    }

                    @Override
                    public void onLost(Network network) {
                        // This and the remaining overrides only call super, so losing or changing
                        // the network alters nothing on screen.
                        super.onLost(network);

                    }

                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties);
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {
                        super.onLosing(network, maxMsToLive);
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                    }
                };
                cm.requestNetwork(request, networkCallback);
            }
        }
    }

    /**
     * 加载家庭地址列表
     */
    private void loadSmartHomes(final int loadType) {
        // Read again on each call so the request carries the current user id and token.
        userInfo = MyApp.getInstance().getUserInfo();
        QueryWaterMeter queryWaterMeter = new QueryWaterMeter();
        queryWaterMeter.setUserId(userInfo.getUserId());
        queryWaterMeter.setToken(userInfo.getToken());
        // The failure and parse-error callbacks are empty, so a failed request leaves the screen
        // unchanged and shows no message.
        HttpHelper.postJsonTyped(ApiUrls.getSmartHomeListAltUrl, queryWaterMeter.toJsonString(), SmartHomeList.class, new ResultCallback<SmartHomeList>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onParseError(String msg) {

            }

            @Override
            public void onSuccess(SmartHomeList smartHomeList) {
                // A retCode of "0" counts as success; any other code shows the server's retMsg as
                // a toast.
                if ("0".equals(smartHomeList.getRetCode())) {

                    homeList = smartHomeList.getSmartHomeList();
                    // With no homes a toast asks to add one and nothing else runs: no name, no
                    // rooms, no popup.
                    if (homeList == null || homeList.size() == 0) {
                        ToastUtil2.postShort(getString(R.string.no_home_add_home_first));
                        return;
                    }
                    //初始化家庭信息

                    if (userInfo.getHomeId() != -1) {
                        for (SmartHomeList.SmartHome home : homeList) {
                            if (home.getHomeId() == userInfo.getHomeId()) {
                                tvHomeName.setText(home.getHomeName());
                                break;
                            }
                        }
                    } else {
                        int homeId = homeList.get(0).getHomeId();
                        userInfo.setHomeId(homeId);
                        PreferenceUtils.saveInt(activity, "homeId", homeId);
                        tvHomeName.setText(homeList.get(0).getHomeName());
                    }

                    // The default branch handles LOAD_ALL and any other value; rooms load before
                    // the popup is built, and each only reads homeList and userInfo.
                    switch (loadType) {
                        default:
                            loadRooms();
                            ensureHomePopup();
                            break;
                        case LOAD_HOME_AND_ROOMS:
                            refreshHomeList();
                            loadRooms();
                            break;
                        case LOAD_HOME_ONLY:
                            refreshHomeList();
                            break;
                    }

                } else {
                    ToastUtil2.postShort(smartHomeList.getRetMsg());
                }
            }
        });

    }

    /**
     * Builds the popup once and returns true only on the call that built it, which tells
     * refreshHomeList whether the manage entry was already appended. homeList must be non-null
     * here.
     */
    private boolean ensureHomePopup() {
        if (homePopup == null) {
            SmartHomeList.SmartHome item = new SmartHomeList.SmartHome();
            item.setHomeName(getString(R.string.home_manage));
            item.setHomeId(-1001);
            // Appended last so real homes keep their positions; -1001 is the marker the item click
            // handler checks.
            homeList.add(item);
            View homePopupView = LayoutInflater.from(activity).inflate(R.layout.family_pop_content, null);
            homeListView = (ListViewAdaptWidth) homePopupView.findViewById(R.id.lv);

            // The adapter receives the same homeList object and the home id current at build time.
            homeAdapter = new SmartHomeAdapter(activity, homeList, userInfo.getHomeId());
            homeListView.setAdapter(homeAdapter);
            homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes homeList directly because the adapter displays that
                    // list.
                    SmartHomeList.SmartHome home = homeList.get(position);

                    if (home.getHomeId() == -1001) {
                        startActivity(new Intent(activity, FamilyManagerActivity.class));
                        homePopup.dismiss();
                    } else {
                        int temp = homeList.get(position).getHomeId();
                        homePopup.dismiss();
                        // Picking the home that is already current only dismisses; a different one
                        // is shown, stored, persisted and its rooms reloaded.
                        if (temp != userInfo.getHomeId()) {
                            tvHomeName.setText(home.getHomeName());
                            userInfo.setHomeId(temp);
                            PreferenceUtils.saveInt(activity, "homeId", temp);
                            loadRooms();
                        }
                    }
                }
            });
            // A focusable popup with a background set and outside touch enabled closes when the
            // user taps outside it.
            homePopup = new PopupWindow(homePopupView,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            homePopup.setBackgroundDrawable(new ColorDrawable());
            homePopup.setOutsideTouchable(true);
            homePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the full opacity that showHomePopup dimmed, whichever way the popup
                    // closes.
                    PopupHelper.setWindowAlpha(activity, 1.0f);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    private void showHomePopup() {

        // Builds the popup on first use; later calls reuse it with whatever list the adapter
        // already holds.
        ensureHomePopup();

        PopupHelper.setWindowAlpha(activity, 0.6f);
        // Dims the window to 0.6 and drops the popup 24 px right and 8 px below the home row's
        // lower-left corner.
        homePopup.showAsDropDown(mHomeLayout, 24, 8);
    }

    private void refreshHomeList() {
        MeterLog.logInfo("更新家庭列表");
        // Either branch appends one manage entry to the freshly fetched homeList: ensureHomePopup
        // does it on the first build, this block on later calls. A fetch of homes A and B becomes
        // A, B, manage.
        if (!ensureHomePopup()) {
            SmartHomeList.SmartHome item = new SmartHomeList.SmartHome();
            item.setHomeName(getString(R.string.home_manage));
            item.setHomeId(-1001);
            homeList.add(item);
        }
        // Needed because loadSmartHomes replaced the homeList reference the adapter was built
        // with.
        homeAdapter.setHomes(homeList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        MeterLog.logError("Intellingence Event type = " + event.getType());
        // Type 700 refreshes only the popup list, 701 the popup list and rooms, 702 and 703 only
        // rooms; other types are ignored. Delivery is on the main thread, so views can be touched.
        switch (event.getType()) {
            case 700:
                loadSmartHomes(LOAD_HOME_ONLY);
                break;
            case 701:
                loadSmartHomes(LOAD_HOME_AND_ROOMS);
                break;
            case 702:
            case 703:
                loadRooms();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshRoomListEvent event) {
        // Reloads rooms for whatever home id userInfo holds right now.
        loadRooms();
    }

    private void setupPager() {
        // Built once over the shared lists, which start empty until setupRoomTabs fills them.
        pagerAdapter = new HomeRoomFragmentPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        mViewPage.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mViewPage);
    }

    private void loadRooms() {
        QueryRoomList queryRoomList = new QueryRoomList();
        queryRoomList.setUserId(userInfo.getUserId());
        queryRoomList.setToken(userInfo.getToken());
        // Sends the current home id, so the rooms shown follow the latest home selection.
        queryRoomList.setHomeId(userInfo.getHomeId());
        HttpHelper.postJsonTyped(ApiUrls.getSmartRoomListUrl, queryRoomList.toJsonString(), SmartRoomList.class, new ResultCallback<SmartRoomList>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onParseError(String msg) {

            }

            @Override
            public void onSuccess(SmartRoomList smartRoomList) {
                if ("0".equals(smartRoomList.getRetCode())) {
                    // Each success assigns the reply's list, onto which setupRoomTabs then adds
                    // its two entries.
                    roomList = smartRoomList.getSmartRoomList();
                    setupRoomTabs();
                } else {
                    ToastUtil2.postShort(smartRoomList.getRetMsg());
                }
            }
        });
    }

    private void setupRoomTabs() {
        // A missing list becomes empty, so the common-device and default-room tabs still appear.
        if (roomList == null) {
            roomList = new ArrayList<>();
        }
        // Cleared in place because the pager adapter was given these same list objects.
        tabFragments.clear();
        tabTitles.clear();
        // For a reply of Kitchen and Bedroom the list becomes common device (id 2), Kitchen,
        // Bedroom, default room (id 0), giving four tabs.
        roomList.add(0, new SmartRoomList.SmartRoom(2L, getString(R.string.common_device), "", "", 100));
        roomList.add(new SmartRoomList.SmartRoom(0L, getString(R.string.default_room), "", "", 100));

        for (int i = 0; i < roomList.size(); i++) {
            SmartRoomList.SmartRoom room = roomList.get(i);
            // Id 2 gets a CommonDeviceFragment; every other entry, including the default room,
            // gets a RoomDeviceFragment.
            if (room.getRoomId() == 2) {
                tabFragments.add(CommonDeviceFragment.newInstance(room));
            } else {
                tabFragments.add(RoomDeviceFragment.newInstance(room));
            }
            tabTitles.add(room.getRoomName());
        }
        // Notifying first and then re-linking the tabs rebuilds the tab titles from the new
        // adapter content.
        pagerAdapter.notifyDataSetChanged();
        mTabs.setupWithViewPager(mViewPage);
        updateRoomShortcuts(roomList);
    }

    private void updateRoomShortcuts(List<SmartRoomList.SmartRoom> roomList) {
        // In effect requires a non-null list of more than one entry; after setupRoomTabs it always
        // holds at least two, so the shortcuts are shown.
        if (roomList != null && (roomList == null || roomList.size() > 1)) {
            mRoomLayout.removeAllViews();
            mRoomLayout.setVisibility(View.VISIBLE);
            mLineViewOne.setVisibility(View.VISIBLE);

            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            // Starts at 1 to skip the common-device entry. In the Kitchen and Bedroom example this
            // makes three shortcuts, the default room last.
            for (int j = 1; j < roomList.size(); j++) {//自定义房间列表
                final SmartRoomList.SmartRoom room = roomList.get(j);
                View view = mInflater.inflate(R.layout.item_room, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_room_item);
                textView.setText(room.getRoomName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        collapseNavigation();
                        // The index is looked up at click time against the current roomList; if
                        // the room's id is no longer there the result is -1 and the pager stays
                        // put.
                        int index = indexOfRoom(room);
                        if (index >= 0) {
                            if (null != mViewPage) {
                                mViewPage.setCurrentItem(index);
                            }
                        }
                    }
                });
                mRoomLayout.addView(textView);
            }
        } else {
            mRoomLayout.setVisibility(View.GONE);
            mLineViewOne.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search by room id; the first match wins and -1 means absent. The index equals the tab
     * position because tabs are built in roomList order.
     */
    private int indexOfRoom(SmartRoomList.SmartRoom room) {
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).getRoomId() == room.getRoomId())
                return i;
        }
        return -1;
    }

    private void loadWeather() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The IP lookup runs on this background thread; views and the weather request are
                // then handled on the UI thread.
                final String ip = DateUtils.fetchExternalIp();
                // The fragment may have been detached during the lookup; then it has no screen.
                Activity host = getActivity();
                if (host == null) {
                    return;
                }
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty IP skips the request and hides the weather row through
                        // showWeather(null).
                        if (!TextUtils.isEmpty(ip)) {
                            QueryWeatherByIp bean = new QueryWeatherByIp();
                            bean.setUserId(userInfo.getUserId());
                            bean.setToken(userInfo.getToken());
                            bean.setIp(ip);
                            HttpHelper.postJsonTyped(ApiUrls.queryWeatherByIpUrl, bean.toJsonString(), QueryWeatherByIpResultBean.class, new ResultCallback<QueryWeatherByIpResultBean>() {
                                @Override
                                public void onFailure(String msg) {

                                }

                                @Override
                                public void onParseError(String msg) {

                                }

                                @Override
                                public void onSuccess(QueryWeatherByIpResultBean info) {
                                    // A retCode of "0" shows the weather; anything else toasts the
                                    // server message.
                                    if ("0".equals(info.getRetCode())) {
                                        showWeather(info);
                                    } else {
                                        ToastUtil2.postShort(info.getRetMsg());
                                    }
                                }
                            });
                        } else {
                            showWeather((QueryWeatherByIpResultBean) null);
                        }
                    }
                });

            }
        }).start();

    }

    private void showWeather(QueryWeatherByIpResultBean info) {
        // Any missing level hides the weather row: null info, null weather, or an empty result
        // list. Only the first result is ever shown.
        if (info == null) {
            mWeatherLayout.setVisibility(View.GONE);
        } else if (info.getWeather() == null) {
            mWeatherLayout.setVisibility(View.GONE);
        } else {
            List<QueryWeatherByIpResultBean.Weather> resultList = info.getWeather().getResult();
            QueryWeatherByIpResultBean.Weather result = null;
            if (resultList != null && resultList.size() > 0) {
                result = resultList.get(0);
                mAirQuality.setText(result.getAirCondition());
                mTemprature.setText(result.getTemperature());
                mWeather.setText(result.getWeather());
                setWeatherIcon(result.getWeather());
                QueryWeatherByIpResultBean.AirQuality airQuality = result.getAirQuality();
                if (airQuality != null) {
                    // Concatenating with "" turns the PM2.5 value into text for the view.
                    mP25.setText(airQuality.getPm25() + "");
                }
            } else {
                mWeatherLayout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 设置天气图标
     */
    private void setWeatherIcon(String weather) {
        try {
            // Names in R.array.weather pair with icons by index, so the two orders must match.
            String[] locals = getResources().getStringArray(R.array.weather);
            Integer[] resIds = new Integer[]{R.mipmap.ic_baoyu, R.mipmap.ic_bingbao, R.mipmap.ic_daxue, R.mipmap.ic_dayu,
                    R.mipmap.ic_duoyun, R.mipmap.ic_leizhenyu, R.mipmap.ic_mai, R.mipmap.ic_qing, R.mipmap.ic_shachenbao,
                    R.mipmap.ic_shandian, R.mipmap.ic_suanyu, R.mipmap.ic_wu,
                    R.mipmap.ic_xiaoxue, R.mipmap.ic_xiaoyu, R.mipmap.ic_zhongxue,
                    R.mipmap.ic_yangsha, R.mipmap.ic_yeqing,
                    R.mipmap.ic_yin, R.mipmap.ic_yujiaxue, R.mipmap.ic_zhenyu, R.mipmap.ic_zhongxue,
                    R.mipmap.ic_zhongyu};

            for (int i = 0; i < locals.length; i++) {
                // The first name scoring at least 0.6 chooses the icon; for example a match at
                // index 3 sets resIds[3]. With no match the previous icon stays.
                if (DateUtils.similarity(weather, locals[i]) >= 0.6F) {
                    mWeatherIcon.setImageResource(resIds[i]);
                    break;
                }
            }

        } catch (Exception e) {
            // Any exception, such as a name index past the end of the icon array, is printed and
            // the icon is left unchanged.
            e.printStackTrace();
        }


    }

}
