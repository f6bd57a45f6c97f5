package com.melteren.watermeter.family;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.LoginBean;
import com.melteren.watermeter.bean.LoginResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.google.gson.JsonObject;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.DeviceArea;
import com.melteren.watermeter.stubserver.WeatherArea;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.Md5Util;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.stubserver.QualerixCloudServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test session of the home, family, room and scene tests: the app server stand-in on loopback
 * (through the app's own ApiUrls.replaceBaseUrl, and DateUtils.externalIpUrl for the public IP
 * lookup) and a logged-in user (the login request of
 * LoginActivity, its answer kept in MyApp's UserInfo as LoginActivity keeps it, and the Qualerix
 * login LoginActivity makes with the user id, against the Qualerix cloud stand-in on loopback).
 */
public final class HomeSession {

    public final AppServer server;
    public final AppServer.User user;
    private static QualerixCloudServer qualerix;

    private HomeSession(AppServer server, AppServer.User user) {
        this.server = server;
        this.user = user;
    }

    public static HomeSession start(String phone) throws Exception {
        AppServer server = AppServer.start();
        ApiUrls.replaceBaseUrl(server.baseUrl());
        DateUtils.externalIpUrl = server.baseUrl() + WeatherArea.IP_PATH;
        qualerix = new QualerixCloudServer();
        qualerix.start();
        ServerConfig.setHost(qualerix.getUrl());
        AppServer.User user = server.store.addUser(phone, Md5Util.md5Hex("pass1234"));
        login(phone, "pass1234");
        return new HomeSession(server, user);
    }

    /** The login of LoginActivity.doLogin/saveLoginInfo. */
    public static void login(String phone, String password) throws Exception {
        LoginBean bean = new LoginBean();
        bean.setLoginName(phone);
        bean.setPassword(Md5Util.md5Hex(password));
        bean.setUserSource(1);
        final LoginResult[] answer = new LoginResult[1];
        HttpHelper.postJsonTyped(ApiUrls.loginUrl, bean.toJsonString(), LoginResult.class, new ResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                answer[0] = result;
            }

            @Override
            public void onParseError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        waitFor(() -> answer[0] != null);
        LoginResult result = answer[0];
        assertTrue(result.getRetMsg(), "0".equals(result.getRetCode()));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        userInfo.setUserId(result.getUserId());
        userInfo.setToken(result.getToken());
        userInfo.setLoginName(result.getLoginName());
        userInfo.setNickname(result.getNickname());
        userInfo.setHomeId(result.getReResult());
        userInfo.setPhoneNumber(phone);
        QualerixSdkManager.getInstance(MyApp.getInstance()).loginWithToken("" + result.getUserId());
        waitFor(() -> RKAccountManager.getInstance().isLogin());
    }

    /** Lays the list out on a phone-sized screen. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The row of the list at an adapter position. */
    public static View itemView(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The adapter position of the row whose text view shows the text, or -1. */
    public static int positionOf(RecyclerView list, int textViewId, String text) {
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            TextView view = (TextView) holder.itemView.findViewById(textViewId);
            if (view != null && text.contentEquals(view.getText())) return i;
        }
        return -1;
    }

    /**
     * The picture popup's album choice, a picture picked in the album, then cropped: what the
     * screen gets back from the album and from the cropper (which writes small.jpg on external storage).
     */
    public static void pickCroppedPicture(Activity activity) throws Exception {
        shadowOf(MyApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        writeImage(picked);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        writeImage(new File(Environment.getExternalStorageDirectory(), "small.jpg"));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void writeImage(File file) throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The Qualerix cloud stand-in of the session (e.g. to bind a speaker to the user's account). */
    public static QualerixCloudServer qualerix() {
        return qualerix;
    }

    /** Puts a device of the type in the home's room (or none) as the server stores it; flag 2 marks it common. */
    public JsonObject device(int homeId, AppServer.Room room, int type, String name, int flag) {
        JsonObject posted = new JsonObject();
        posted.addProperty("deviceType", type);
        posted.addProperty("deviceName", name);
        posted.addProperty("deviceFlag", flag);
        return DeviceArea.newDevice(server.store, homeId, room, posted);
    }

    public void stop() {
        server.stop();
        qualerix.stop();
    }

    /** Runs what is queued on the main looper (ButterKnife lets the next click through after it). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers come back on it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
