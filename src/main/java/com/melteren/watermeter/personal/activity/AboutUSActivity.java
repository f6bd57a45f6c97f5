/*
 * Shows the app's version on an about screen. Only while MeterLog.enabled is true, it also turns
 * bursts of taps on that version text into a switch of the server base URL. onClick counts taps,
 * and when the count reaches 3, 6, 8 or 10 within a time limit it schedules a delayed message. The
 * Handler callback reads the tap count when the message is delivered. If the count still equals
 * one of those values, it replaces the base URL, shows a toast and calls logoutAndRestart.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

/**
 * 关于我们页面
 * 调试模式下连续点击版本号可切换服务器
 */
public class AboutUSActivity extends BaseActivity {
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Time of the first tap in the current burst; every time limit below is measured from it, not
     * from the previous tap.
     */
    private long firstClickTime;
    private int clickCount = 0;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_us, getString(R.string.aboutUs));
        showVersionText();
        // Created in onCreate on the main thread, so its messages are delivered there and share
        // clickCount with onClick without locking.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The count is read when the message arrives, not when it was sent. With taps at
                // 0, 300 and 600 ms and then a pause, the message posted at 600 ms fires at 1100
                // ms with count 3 and picks the first server. A fourth tap before then leaves
                // count 4, which matches no branch, so nothing is switched.
                if (clickCount == 3) {
                    ApiUrls.replaceBaseUrl("http://192.168.1.28:8080");
                    ToastUtil2.postShort("切换到 李华服务器");
                    logoutAndRestart();
                } else if (clickCount == 6) {
                    ApiUrls.replaceBaseUrl("http://meter-server.example:8282");
                    ToastUtil2.postShort("切换到 8282测试服务器");
                    logoutAndRestart();
                } else if (clickCount == 8) {
                    ApiUrls.replaceBaseUrl("http://meter-server.example:8285");
                    ToastUtil2.postShort("切换到 8285正式服务器");
                    logoutAndRestart();
                } else if (clickCount == 10) {
                    ApiUrls.replaceBaseUrl("http://meter-server.example:8283");
                    ToastUtil2.postShort("切换到 8283正式服务器");
                    logoutAndRestart();
                }

                return false;
            }
        });

    }

    private void showVersionText() {
        tvVersion.setText(getString(R.string.copyright) + getVersionName());
    }

    @OnClick(R.id.tvVersion)
    public void onClick(View view) {
        if (MeterLog.enabled) {
            // A tap after the tenth starts a new burst and drops any switch still pending from the
            // old one.
            if (clickCount >= 10) {
                handler.removeMessages(0);
                clickCount = 0;
            }
            if (clickCount == 0) {
                firstClickTime = System.currentTimeMillis();
            }
            clickCount += 1;
            if (clickCount == 3) {
                // Limits grow with the count: 3 taps must fit in 1000 ms from the first tap, 6 in
                // 2000, 8 in 2500 and 10 in 3000. Missing a limit resets the count, so the next
                // tap starts a new burst.
                if (System.currentTimeMillis() - firstClickTime > 1000) {
                    clickCount = 0;
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
            if (clickCount == 6) {
                // Removes the message posted at an earlier threshold, so only the latest count can
                // trigger a switch.
                handler.removeMessages(0);
                if (System.currentTimeMillis() - firstClickTime > 2000) {
                    clickCount = 0;
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
            if (clickCount == 8) {
                handler.removeMessages(0);
                if (System.currentTimeMillis() - firstClickTime > 2500) {
                    clickCount = 0;
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
            if (clickCount == 10) {
                handler.removeMessages(0);
                if (System.currentTimeMillis() - firstClickTime > 3000) {
                    clickCount = 0;
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }


    /**
     * Clears the saved configuration and the in-memory user before opening MainActivity with
     * exist_login set to true, so the login from the previous server is not kept.
     */
    private void logoutAndRestart() {
        finish();
        PreferenceUtils.clearConfig(mContext);
        MyApp.getInstance().setUserInfo(null);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exist_login", true);
        startActivity(intent);
    }

    private String getVersionName() {
        String versionName = "";
        PackageManager packageManager = getPackageManager();

        try {
            versionName = packageManager
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
