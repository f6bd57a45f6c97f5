/*
 * Plays a local recording file whose path arrives as an intent extra, and switches to fisheye
 * rendering when the file name carries a valid fisheye configuration. onCreate parses the file
 * name into a device id, a configuration string and a camera type. isFisherRecord then decides
 * whether an OpenGL surface and lens renderer are built. initRecord binds the player to the
 * local-record screen, hands the path to the presenter, prepares it and starts playback after a
 * short delay. onDestroy releases the presenter.
 */
package com.velravik.video.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.util.FishUtil;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.example.administrator.danaleplusdemo.R;
import com.galvotra.fisheye.g.LensType;

public class LocalFileActivity extends Activity implements IBaseView {

    String file_path;
    String device_id;
    @BindView(R.id.splayer)
    SPlayer sPlayer;
    IVideoPresenter videoPresenter;
    LensType.ProjectionType cameraType;
    VelravikGlSurfaceView glSurfaceView;
    LensType fisheyeRenderer;
    /**
     * Underscore-separated fisheye settings cut from the file name, checked by parseConfigureText
     * and passed to the renderer as its file source.
     */
    private String fish_configure;


    public static void startActivity(Context mContext, String filePath) {
        Intent intent = new Intent(mContext, LocalFileActivity.class);
        intent.putExtra("path", filePath);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        ButterKnife.bind(this);
        file_path = getIntent().getStringExtra("path");
        // Built around the bound player, so ButterKnife.bind must run first or sPlayer would still
        // be null.
        videoPresenter = new VideoPresenter(this, VideoDataType.RECORD, sPlayer, false);
        if(!TextUtils.isEmpty(file_path) && file_path.contains("fish")){
            // Example: for ".../abc_ch1_fish_640_480_2_1_type_3.mp4" the device id is the text
            // between the last "/" and the first "_ch", here "abc".
            device_id = file_path.substring(file_path.lastIndexOf("/")+1, file_path.indexOf("_ch"));
            String camera_type = null;
            if(file_path.contains("_type_")){
                // With a "_type_" suffix, the configuration is the text between the last "fish_"
                // and "_type_" ("640_480_2_1" in the example). The camera type is what follows
                // "_type_" up to the extension ("3"). A configuration that is already set is kept.
                fish_configure = fish_configure == null ? file_path.substring(file_path.lastIndexOf("fish_")+"fish_".length(), file_path.lastIndexOf("_type_")) : fish_configure;
                camera_type = file_path.substring(file_path.lastIndexOf("_type_")+"_type_".length(), file_path.lastIndexOf("."));
            } else {
                // Without "_type_", the configuration runs from the last "fish_" up to the last
                // "."; camera_type stays null, so the type comes from the device fallback below.
                fish_configure  = fish_configure == null ? file_path.substring(file_path.lastIndexOf("fish_")+"fish_".length(), file_path.lastIndexOf(".")) : fish_configure;
            }
            // Only a single decimal digit counts as an embedded camera type; anything else uses
            // the device fallback.
            if(!TextUtils.isEmpty(camera_type) && camera_type.length() == 1 && Character.isDigit(camera_type.charAt(0))){
                cameraType = LensType.ProjectionType.fromValue(Integer.parseInt(camera_type));
            } else {
                //如果本地录像中不存在相机类型，那么将从SDK中获取
                com.velravik.sdk.platform.entity.device.Device device = DeviceCache.getInstance().getDevice(device_id);
                // An id missing from the device cache falls back to TYPE_100W.
                if (device == null) {
                    cameraType = LensType.ProjectionType.TYPE_100W;
                } else {
                    cameraType = FishUtil.getCameraType(device);
                }
            }
        }
        if(isFisherRecord()){
            addFisherView();
        }
        initRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPresenter.release();
    }

    private boolean isFisherRecord() {
        if (TextUtils.isEmpty(file_path) || !file_path.contains("fish")){
           return false;
        }
        return parseConfigureText(fish_configure);
    }

    /**
     * Accepts a configuration of at least four underscore-separated fields whose first four are
     * digit strings, where the third maps to a projection type and the fourth to an install
     * orientation. For example, "640_480_2_1" is valid only if 2 and 1 are known enum values.
     */
    private boolean parseConfigureText(String configureText) {
        String[] splits = configureText.split("_");
        boolean validate = false;
        if (splits != null
                && splits.length > 3
                && TextUtils.isDigitsOnly(splits[0])
                && TextUtils.isDigitsOnly(splits[1])
                && TextUtils.isDigitsOnly(splits[2])
                && TextUtils.isDigitsOnly(splits[3])
                ) {

            int lowResWidth = parseInt(splits[0]);
            int lowResHeight = parseInt(splits[1]);
            int cameraType = parseInt(splits[2]);
            int installOrientation = parseInt(splits[3]);
            LensType.ProjectionType mCameraType = LensType.ProjectionType.fromValue(cameraType);
            LensType.InstallOrientation mInstallOrientation = LensType.InstallOrientation.fromValue(installOrientation);
            if (null != mCameraType && null != mInstallOrientation) {
                validate = true;
            }
        }
        return validate;
    }
    private int parseInt(String intStr) {
        if(!TextUtils.isDigitsOnly(intStr)){
            throw new RuntimeException("parse fisheye configure text failed , illegal configure string format at text:" + intStr + " !");
        }
        return Integer.parseInt(intStr);
    }

    private void addFisherView(){
        glSurfaceView=new VelravikGlSurfaceView(this);
        // The listener reads fisheyeRenderer when a touch arrives, so it uses the renderer created
        // on the next line.
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return fisheyeRenderer.onTouchEvent(motionEvent);
            }
        });
        fisheyeRenderer= LensType.create(glSurfaceView);
        glSurfaceView.setRenderer(fisheyeRenderer);
        String ACCOUNT_ROTATION = "InstallOrientation";
        // Orientation is stored per account and device under account name + device id +
        // "InstallOrientation"; when absent it defaults to 1, the horizontal dome mount.
        int orientation = GlobalPrefs.getPreferences(VelravikApplication.getContext())
                .getInt(UserCache.getCache().getUser().getAccountName() + device_id + ACCOUNT_ROTATION, 1);

        fisheyeRenderer.setProjectionType(cameraType);
        fisheyeRenderer.setSource(LensType.SourceType.FILE,fish_configure);

        // 0 selects a vertical dome and 1 a horizontal dome; any other stored value leaves the
        // renderer's orientation untouched.
        switch (orientation) {
            case 0:
                fisheyeRenderer.setInstallOrientation(LensType.InstallOrientation.DOME_VERTICAL);
                break;
            case 1:
                fisheyeRenderer.setInstallOrientation(LensType.InstallOrientation.DOME_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    private void initRecord(){
        if(isFisherRecord()){
            sPlayer.setFishView(glSurfaceView);
        }
        sPlayer.bindScreen(ScreenType.LocalRecord);
        videoPresenter.setLocalRecordData(file_path);
        videoPresenter.prepare();
        if(isFisherRecord())
            sPlayer.setFishEyeRender(fisheyeRenderer);
        // Playback starts 300 ms later, through a Handler on the main thread, rather than directly
        // after prepare.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPresenter.startVideo();
            }
        }, 300);
    }

}
