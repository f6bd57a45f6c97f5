/*
 * Hosts the main tabbed screen. It first requests permissions, and on success or on failure it
 * builds the tab pager. Managers get four fixed tabs; other users get a set of tabs switched by
 * resource flags, along with camera login, join-home dialogs and a push socket connection. While
 * the screen is open it binds the JPush registration ID to the user every three minutes, checks
 * for a newer app version and runs a download-then-install dialog flow. It also reacts to EventBus
 * update events; EventBus registration begins in initMainViews and ends in onDestroy or
 * registerTheme.
 */
package com.melteren.watermeter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.velravik.video.broadcast.ForceLogoutBroadcastReceiver;
import com.seldato.znwlsocketsdk.PushSocketManager;
import com.melteren.watermeter.adapter.MyFragmentPagerAdapter;
import com.melteren.watermeter.analysis.fragement.AnalysisFragment;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.base.BaseThemeActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.BindPushChannelId;
import com.melteren.watermeter.bean.RequestVersion;
import com.melteren.watermeter.bean.UpdateInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserRegionAreas;
import com.melteren.watermeter.boot.service.DownLoadService;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.community.fragment.CommunityFragment;
import com.melteren.watermeter.event.MainTabChangedEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.JoinHomeDialogActivity;
import com.melteren.watermeter.family.device.activity.product.bean.JoinHomePushBean;
import com.melteren.watermeter.family.device.activity.product.camera.account.CameraConfigManager;
import com.melteren.watermeter.find.fragment.FindFragment;
import com.melteren.watermeter.intelligence.IntelligenceFragment;
import com.melteren.watermeter.intelligence.IntelligenceFragmentNew;
import com.melteren.watermeter.life.fragment.LifeFragment;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.manager.fragment.ManagerFragment;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.personal.fragment.PersonalFragment;
import com.melteren.watermeter.readMeter.fragment.ReadMeterFragment;
import com.melteren.watermeter.util.AppUtils;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.SkinManager;
import com.melteren.watermeter.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PermissionCallback so requestPermission reports back through RequestPermissionSuccess
 * or RequestPermissionFail, and both of those build the main views.
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseThemeActivity implements BaseActivity.PermissionCallback {

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; a second press within
     * 2000 ms of it finishes the activity.
     */
    private long lastBackPressTime;
    private ReadMeterFragment readMeterFragment;
    private BluetoothUtil configHelper;
    /**
     * Reset to 0 when a 205 update event arrives.
     */
    private int meterIndex;
    private AnalysisFragment analysisFragment;
    /**
     * Becomes true once an APK at apkPath is known to be installable, either found at startup or
     * reported finished by a 213 event; until then the download dialog's button only shows a wait
     * toast.
     */
    private boolean upgradeReady;
    private String apkPath;
    /**
     * Requested as one batch in onCreate; the result does not block startup, because both
     * callbacks go on to initMainViews.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    /**
     * Page order here must match the titles array given to the adapter and the tab indices used
     * for icons and for the back-key check.
     */
    private ArrayList<Fragment> fragments;
    private Handler handler;
    private String meterNo;
    /**
     * Self-rescheduling timer: each message 1 binds the push channel and queues the next one
     * 180000 ms (3 * 60 * 1000) later, so the chain runs until onDestroy removes message 1.
     */
    private Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            bindPushChannel();
            timerHandler.sendEmptyMessageDelayed(1, 3 * 60 * 1000);
            return false;
        }
    });

    /**
     * Views are bound before the permission request, but pages are built only in the permission
     * callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_m);
        unbinder = ButterKnife.bind(this);
        requestPermissions();
    }

    /**
     * Set by registerTheme and consumed once by applyTheme to recreate the activity.
     */
    private boolean needRecreate;
    /**
     * Runs only for non-manager users; the logout receiver registered here is the one onDestroy
     * unregisters.
     */
    private void initCamera() {
        CameraConfigManager.getInstance(this).getCurrentCountryCode();
        CameraConfigManager.getInstance(this).login();
        registerForceLogoutReceiver();
    }

    private boolean isManager;

    private void initMainViews() {
        isManager = MyApp.getInstance().getUserInfo().isManager();

        // Must be registered before any UpdateEvent can be delivered to onMessageEvent; it is
        // undone in onDestroy and in registerTheme.
        EventBus.getDefault().register(this);

        // Keeps up to four pages on each side of the current one alive, so with five or fewer tabs
        // no fragment is torn down while swiping.
        mViewPager.setOffscreenPageLimit(4);

        isManager = MyApp.getInstance().getUserInfo().isManager();

        fragments = new ArrayList<>();
        //标签属性
        loadUserRegionTags();

        if (isManager) {
            setupOldTabs();
        } else {
            setupNewTabs();
        }
        // Sent with no delay, so the first push-channel bind happens right away and later ones
        // every three minutes.
        timerHandler.sendEmptyMessage(1);
        checkAppVersion();

        //TabLayout的Tab选中监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MeterLog.logInfo("tab pos = " + tab.getPosition());
                if (tab.getPosition() == 2) {
                    currentFragment = fragments.get(2);
                } else {
                    currentFragment = null;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Builds the four-page layout: after three adds the list is [ReadMeter, Analysis, Personal],
     * and add(2, ...) inserts before Personal, giving [ReadMeter, Analysis, Manager or Life,
     * Personal].
     */
    private void setupOldTabs() {
        readMeterFragment = new ReadMeterFragment();
        fragments.add(readMeterFragment);
        analysisFragment = new AnalysisFragment();
        fragments.add(analysisFragment);
        fragments.add(new PersonalFragment());
        String[] titles;
        if (isManager) {
            fragments.add(2, new ManagerFragment());
            // The chosen title array needs at least four entries, one per page.
            titles = getResources().getStringArray(R.array.oldHomeManagerTab);
        } else {
            fragments.add(2, new LifeFragment());
            titles = getResources().getStringArray(R.array.oldHomeUserTab);
        }

        setupViewPager(titles);
        // Icons can only be set after setupViewPager, because setupWithViewPager creates the tabs.
        setTabIcon(mTabLayout.getTabAt(0), R.drawable.home_watch);
        setTabIcon(mTabLayout.getTabAt(1), R.drawable.home_analyze);
        if (isManager) {
            setTabIcon(mTabLayout.getTabAt(2), R.drawable.home_manager);
            setTabIcon(mTabLayout.getTabAt(3), R.drawable.home_personal);
        } else {
            setTabIcon(mTabLayout.getTabAt(2), R.drawable.home_life);
            setTabIcon(mTabLayout.getTabAt(3), R.drawable.home_personal);
        }
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.gray9), ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
    }

    /**
     * Title entries are read at fixed indices 0 to 4 whatever flags are set, so the array needs
     * five entries. Example: show_intelligence_tab false, hide_life_tab false, hide_discover_tab
     * true gives pages [intelligence, Life, Personal] with titles [t0, t2, t4].
     */
    private void setupNewTabs() {
        //初始化相机相关
        initCamera();

        SkinManager skinManager = SkinManager.getInstance(this);
        // Picks both the home fragment class and the tab text colours further down.
        boolean useNewHomePage = getResources().getBoolean(R.bool.use_new_home_page);
            BaseNoImmersionFragment intelligenceFragment;
            if (useNewHomePage) {
                intelligenceFragment = new IntelligenceFragmentNew();
            } else {
                intelligenceFragment = new IntelligenceFragment();
            }

            FindFragment findFragment = new FindFragment();
            PersonalFragment personalFragment = new PersonalFragment();
            String[] titles = getResources().getStringArray(R.array.newHomeUserTab);

            List<String> titlesList = new ArrayList<>();
            fragments.add(intelligenceFragment);
            titlesList.add(titles[0]);
            if (getResources().getBoolean(R.bool.show_intelligence_tab)) {
                fragments.add(new CommunityFragment());
                titlesList.add(titles[1]);
            }
            if (!getResources().getBoolean(R.bool.hide_life_tab)) {
                fragments.add(new LifeFragment());
                titlesList.add(titles[2]);
            }
            if (!getResources().getBoolean(R.bool.hide_discover_tab)) {
                fragments.add(findFragment);
                titlesList.add(titles[3]);
            }
            fragments.add(personalFragment);
            titlesList.add(titles[4]);
            String[] strArray = new String[titlesList.size()];
            titlesList.toArray(strArray);
            setupViewPager(strArray);

            // tabIndex walks the same flag checks in the same order as the page list, so each icon
            // lands on its page; with the example above, indices 0, 1 and 2 get the home, life and
            // tab4 icons.
            int tabIndex = 0;
            setTabIcon(mTabLayout.getTabAt(tabIndex), skinManager.getAttrResId(R.attr.custom_attr_tab_home_src));
            if (getResources().getBoolean(R.bool.show_intelligence_tab)) {
                tabIndex++;
                setTabIcon(mTabLayout.getTabAt(tabIndex), skinManager.getAttrResId(R.attr.custom_attr_tab1_src));
            }
            if (!getResources().getBoolean(R.bool.hide_life_tab)) {
                tabIndex++;
                setTabIcon(mTabLayout.getTabAt(tabIndex), skinManager.getAttrResId(R.attr.custom_attr_tab_life_src));
            }
            if (!getResources().getBoolean(R.bool.hide_discover_tab)) {
                tabIndex++;
                setTabIcon(mTabLayout.getTabAt(tabIndex), skinManager.getAttrResId(R.attr.custom_attr_tab3_src));
            }
            tabIndex++;
            setTabIcon(mTabLayout.getTabAt(tabIndex), skinManager.getAttrResId(R.attr.custom_attr_tab4_src));

            if (useNewHomePage) {
                mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.text_color_new_tab_nor), ContextCompat.getColor(mContext, R.color.text_color_new_tab_sel));
            } else {
                mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.gray9), ContextCompat.getColor(mContext, R.color.greenColor));
            }

        // Runs after the pager is built, so queued join-home requests open on top of the main
        // screen.
        showJoinHomeDialogs();

        // 连接首页消息推送的 socket
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        String registrationID = JPushInterface.getRegistrationID(this);
        // Connects with the API host, port 8812, the user ID as text and the JPush registration
        // ID; the user info is used without a null check here.
        PushSocketManager.getInstance().connect(mContext, ApiUrls.HOST, 8812, String.valueOf(userInfo.getUserId()), registrationID);
    }

    /**
     * getTabAt returns null for an index past the last tab, so the icon is skipped rather than
     * throwing.
     */
    public void setTabIcon(TabLayout.Tab tab, int resIcon) {
        if (tab == null) {
            return;
		}
        tab.setIcon(resIcon);
    }

    /**
     * setupWithViewPager rebuilds the tabs from the adapter's titles, so the tab count always
     * equals the fragment count.
     */
    private void setupViewPager(String[] titles) {
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter
                (getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Fires for swipes and for tab taps alike, because the tabs drive the pager.
                    @Override
                    public void onPageSelected(int position) {
                        //发送Tab切换通知
                        EventBus.getDefault().post(new MainTabChangedEvent(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );

    }


    private HashSet<String> userTags;

    //设置标签
    private void loadUserRegionTags() {

        userTags = new HashSet<>();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean queryBean = new BaseRequestBean();
        queryBean.setToken(userInfo.getToken());
        queryBean.setUserId(userInfo.getUserId());
        HttpHelper.postJsonTyped(ApiUrls.QUERY_USER_REGION_AREAS_URL, queryBean.toJsonString(), UserRegionAreas.class, new ResultCallback<UserRegionAreas>() {
            @Override
            public void onParseError(String response) {
            }

            @Override
            public void onSuccess(UserRegionAreas userRegionAreas) {
                if ("0".equals(userRegionAreas.getRetCode())) {
                    // Leaves the set holding only this response's area IDs.
                    userTags.clear();
                    for (UserRegionAreas.AreaBean item : userRegionAreas.getReResult()) {
                        userTags.add(String.valueOf(item.getAreaId()));
                        MeterLog.logError("添加的区域：" + item.getAreaId());
                    }
                    JPushInterface.setTags(mContext, userTags, new TagAliasCallback() {
                        @Override
                        public void gotResult(int resultCode, String alias, Set<String> tags) {
                            // A resultCode of 0 is logged as success and any other value as
                            // failure; nothing retries.
                            MeterLog.logInfo("推送注册" + tags.size() + "个区域" + (resultCode == 0 ? "成功" : "失败"));
                        }
                    });
                } else {
                    // Shows the raw return code, not a message.
                    ToastUtil2.postShort(userRegionAreas.getRetCode());
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    /**
     * Does nothing when there is no user or the user ID is 0 or negative; otherwise it sends the
     * registration ID with the user's token, and only a "0" retCode is logged.
     */
    private void bindPushChannel() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUserId() > 0) {
            String registrationID = JPushInterface.getRegistrationID(this);

            BindPushChannelId pushBean = new BindPushChannelId();
            pushBean.setUserId(userInfo.getUserId());
            pushBean.setToken(userInfo.getToken());
            pushBean.setPushChannelId(registrationID);
            MeterLog.logError("极光 registrationID = " + registrationID);
            HttpHelper.postJsonTyped(ApiUrls.BIND_PUSH_CHANNEL_ID_URL, pushBean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                @Override
                public void onParseError(String response) {
                }

                @Override
                public void onSuccess(BaseResultBean bindPushChannelId) {
                    if ("0".equals(bindPushChannelId.getRetCode())) {
                        MeterLog.logError("绑定成功！！！");
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    @Override
    public void onThemeChanged() {
    }

    /**
     * The flag is cleared before recreate so that a later applyTheme on this instance does not
     * recreate again.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();

        if (needRecreate) {
            needRecreate = false;
            recreate();
        }
    }

    /**
     * Unregisters from EventBus before the recreate, so the new instance's initMainViews can
     * register afresh.
     */
    public void registerTheme() {
        needRecreate = true;
        EventBus.getDefault().unregister(this);
        toggleTheme();
    }

    /**
     * Compares float versions. If the server is newer, it reuses Download/meter.apk on external
     * storage when its version code is at least the server version and its signatures match the
     * installed app; otherwise it offers a fresh download. Example: server 13.0 and cached APK
     * code 13 with matching signatures, so 13.0 > 13 is false and the install dialog opens.
     */
    private void checkAppVersion() {
        RequestVersion requestVersion = new RequestVersion();
        final float localVersion = AppUtils.getAppVersion(mContext);
        requestVersion.setClientVersion(localVersion);
        requestVersion.setAppPackageName(AppUtils.getAppPackageName(mContext));
        HttpHelper.postJsonTyped(ApiUrls.GET_UPGRADE_INFO_URL, requestVersion.toJsonString(), UpdateInfo.class, new ResultCallback<UpdateInfo>() {

            @Override
            public void onSuccess(final UpdateInfo bean) {
                if ("0".equals(bean.getRetCode())) {
                    final float serverVersion = bean.getNewVersion();

                    MeterLog.logInfo("localVersion = " + localVersion + ", serverVersion = " + serverVersion);
                    if (localVersion < serverVersion) {
                        //先检查是否已下载
                        String apkPathNew = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/meter.apk";
                        File apkFileNew = new File(apkPathNew);
                        if (apkFileNew.exists()) {
                            int downloadApkVersion = AppUtils.getApkVersionCode(mContext, apkPathNew);
                            MeterLog.logError("本地版本下载：" + downloadApkVersion);
                            // A cached APK that is older or signed with a different certificate is
                            // ignored, and the user is sent to download again.
                            if (serverVersion > downloadApkVersion || !hasSameSignature(apkPathNew)) {
                                showUpgradeDialog(bean);
                            } else {
                                upgradeReady = true;
                                // 可以安装
                                apkPath = apkPathNew;
                                showDownloadDialog(getString(R.string.new_version_downloaded_start_upgrade));
                            }
                        } else {
                            showUpgradeDialog(bean);
                        }
                    }
                } else {
                    // A non-zero retCode shows the server message; parse errors and failures are
                    // dropped.
                    ToastUtil2.postShort(bean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public InputDialog upgradeDialog;

    /**
     * The prompt can't be cancelled and swallows the back key. Confirming starts DownLoadService
     * with the URL, and completion comes back as a 213 UpdateEvent.
     */
    public void showUpgradeDialog(final UpdateInfo bean) {
        final InputDialog dialog = new InputDialog(this, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.upgrade_tips));
        dialog.setMessage(bean.getDesc());
        dialog.setCancelable(false);
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View view) {
                Intent intent = new Intent(mContext, DownLoadService.class);
                intent.putExtra("downloadUrl", bean.getDownloadURL());
                mContext.startService(intent);
                showDownloadDialog(getString(R.string.downloading_new_version));
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Kept in upgradeDialog so a 213 event can update its message. Confirming installs only when
     * upgradeReady is set, the file exists and the signatures match; before that it just shows a
     * wait toast.
     */
    private void showDownloadDialog(String message) {
        upgradeDialog = new InputDialog(mContext, false);
        upgradeDialog.show();
        upgradeDialog.setTitleText(getString(R.string.version_upgrade));
        upgradeDialog.setMessage(message);
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        upgradeDialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View view) {
                if (!upgradeReady) {
                    ToastUtil2.postShort(getString(R.string.waiting_new_version_download));
                } else {
                    File apkFile = new File(apkPath);
                    if (apkFile.exists() && hasSameSignature(apkPath)) {
                        AppUtils.installApk(apkFile, mContext);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when both the archive and the installed package report a non-empty
     * signature list and the two sets are equal. HashSet makes the order irrelevant; an unreadable
     * archive or a missing package gives false.
     */
    private boolean hasSameSignature(String archivePath) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (ownInfo.signatures == null || ownInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(ownInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stays null unless initCamera ran, which is why unregistering checks for null first.
     */
    private ForceLogoutBroadcastReceiver forceLogoutReceiver;

    private void registerForceLogoutReceiver() {
        //注册强制登出监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velravik.video.force_logout");
        forceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(forceLogoutReceiver, intentFilter);
    }

    private void unregisterForceLogoutReceiver() {
        if (forceLogoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLogoutReceiver);
        }
    }

    /**
     * Delivered on the main thread. Events 205 and 211 reload the analysis page, which exists only
     * in the manager layout; 205 and 202 also store the meter number from the event payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent updateEvent) {
        switch (updateEvent.getType()) {
            case 213://版本更新下载完成
                upgradeReady = true;
                // The payload is cast to String, so the sender must pass the APK path as a String.
                apkPath = (String) updateEvent.getObj();
                if (upgradeDialog != null) {
                    upgradeDialog.setMessage(getString(R.string.newVersionUpgrade));
                }
                break;
            case 202:
                meterNo = (String) updateEvent.getObj();
                break;
            case 205://切换当前表
                MeterLog.logError("切换水表");
                meterIndex = 0;
                if (analysisFragment != null) {
                    analysisFragment.lazyLoad();
                }
                meterNo = (String) updateEvent.getObj();
                break;
            case 211:
                if (analysisFragment != null) {
                    analysisFragment.lazyLoad();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Non-null only while tab 2 is selected.
     */
    private Fragment currentFragment;

    /**
     * A LifeFragment on tab 2 gets first chance at the back key. Otherwise the exit needs two
     * presses: a press at 10000 ms with the last press at 0 shows the hint and records 10000, and
     * a press at 11500 ms (1500 ≤ 2000) finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MeterLog.logInfo("mCurrentFragment = " + currentFragment);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment instanceof LifeFragment) {
                if (((LifeFragment) currentFragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil2.postShort(getString(R.string.click_back_again));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removing message 1 breaks the timer chain, so bindPushChannel stops after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterForceLogoutReceiver();
        EventBus.getDefault().unregister(this);
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
        }
        MeterLog.logDebug("MainActivity onDestroy ========");
    }

    /**
     * Reads the saved map under "map_key_join_home" and opens one JoinHomeDialogActivity per
     * non-null entry; a null or empty map opens nothing.
     */
    private void showJoinHomeDialogs() {
        //获取map
        Map<String, JoinHomePushBean> map = PreferenceUtils.getMap(this, "map_key_join_home");
        if (map != null && map.size() > 0) {
            for (JoinHomePushBean item : map.values()) {
                if (item == null) {
                    continue;
                }
                JoinHomeDialogActivity.start(this, item);
            }
        }
    }

    private void requestPermissions() {
        requestPermission(getString(R.string.openPermissionrequest), this, permissions);
    }


    @Override
    public void RequestPermissionSuccess() {
        initMainViews();
    }

    /**
     * Denied permissions still lead to the full UI; screens that need them must cope on their own.
     */
    @Override
    public void RequestPermissionFail(int requestCode, List<String> permissionList) {
        initMainViews();
    }
}
