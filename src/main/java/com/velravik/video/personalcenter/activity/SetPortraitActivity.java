/*
 * Lets the user replace the account portrait with a camera shot or a gallery image. The chosen
 * image is cropped to a 200 by 200 square by the system crop activity and uploaded as Base64
 * through the presenter. Results are chained through request codes: a camera or gallery result
 * starts the crop, and the crop result loads the cropped file and uploads it. The camera writes to
 * a temporary file at the portrait path with ".tmp" appended. The crop writes to the portrait path
 * itself, and both paths are built from the username that setDefault reads from UserCache.
 */
package com.velravik.video.personalcenter.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.setportrait.SetPortraitPresenterImpl;
import com.velravik.video.personalcenter.view.setportrait.ISetPortraitView;
import com.velravik.video.util.BitmapUtil;
import com.velravik.video.util.FileUtil;
import com.example.administrator.danaleplusdemo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetPortraitActivity extends BaseActivity implements ISetPortraitView {

    /**
     * Each request code tells onActivityResult which step of the pick-then-crop chain has just
     * finished.
     */
    protected static final int RESULT_CODE_PHOTO = 322;  //相册
    protected static final int RESULT_CODE_CAMERA = 323;  //拍照
    protected static final int RESULT_CODE_CLIP = 324;  //剪裁
    /**
     * Used from API 19 onward. For this code the returned Uri is first resolved to a file path
     * before cropping.
     */
    public static final int RESULT_CODE_KITKAT_PHOTO = 321;  //相册

    /**
     * Compared with the presenter's permission result. It has the same value as Android's
     * PackageManager.PERMISSION_GRANTED.
     */
    public static final int PERMISSION_GRANTED = 0;  //允许权限回调
    private static final String PERMISSION_TAKEPHOTO = Manifest.permission.CAMERA;

    /**
     * Set when the crop result is handled. notifySetPortraitState shows it again on success.
     */
    private Bitmap bmp;
    private ImageView imgPortrait;
    private SetPortraitPresenterImpl setPortraitPresenter;

    /**
     * Stays null when no user is cached. Both file paths are built from it.
     */
    private String username;

    private RelativeLayout titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_portrait);
        ButterKnife.bind(this);
        setPortraitPresenter = new SetPortraitPresenterImpl(this);
        initViews();
        setDefault();
    }

    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        ((TextView)titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.photo);
        imgPortrait = (ImageView) findViewById(R.id.img_photo);
    }

    private void setDefault() {
        if (UserCache.getCache().getUser() != null) {
            this.username = UserCache.getCache().getUser().getAccountName();
            // Shows the URL passed in by PersonalCenterActivity, and does so only when a user is
            // cached.
            Glide.with(this).load(getIntent().getStringExtra("portraitUrl")).into(imgPortrait);

        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void notifySetPortraitState(String state) {
        if(state.equals("SUCCESS")){
            imgPortrait.setImageBitmap(bmp);
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitle() {
        finish();
    }

    @OnClick(R.id.tv_take_photo)
    void takePhoto() {
        // If checkCameraCanUse returns false, the capture is started only when the CAMERA
        // permission check reports granted, and otherwise nothing happens. If it returns true, the
        // capture starts at once.
        if (!setPortraitPresenter.checkCameraCanUse()) {
            if (checkSelfPermission(this, PERMISSION_TAKEPHOTO) == PERMISSION_GRANTED) {
                sendTakePhotoIntent();
            }
        } else {
            sendTakePhotoIntent();
        }
    }

    @OnClick(R.id.tv_album)
    void choosePicture() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(intent, RESULT_CODE_KITKAT_PHOTO);
        } else {
            startActivityForResult(intent, RESULT_CODE_PHOTO);
        }
    }

    private void sendTakePhotoIntent() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to the temporary file, and the
        // RESULT_CODE_CAMERA branch later reads that same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getLocalHeaderTmpPath())));
        startActivityForResult(intent, RESULT_CODE_CAMERA);
    }

    /**
     * Appends ".tmp" to the user's portrait path, so a portrait path P gives P.tmp.
     */
    private String getLocalHeaderTmpPath() {
        String localPath = FileUtil.getUserPortrait(username);
        StringBuilder builder = new StringBuilder(localPath);
        builder.append(".tmp");
        localPath = builder.toString();
        return localPath;
    }

    public int checkSelfPermission(Context context, String permission) {
        // Passes on this process's pid and uid along with the package name of the given context.
        return setPortraitPresenter.checkSelfPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both Uris are computed on every callback, including callbacks whose codes are then
        // ignored.
        Uri originUri = Uri.fromFile(new File(getLocalHeaderTmpPath()));
        Uri outUri = Uri.fromFile(new File(FileUtil.getUserPortrait(username)));
        // A cancelled or failed step ends the chain here, so no crop or upload follows it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_KITKAT_PHOTO:
                    if (data.getData() != null) {
                        //从Intent中获取选择的图片
                        Uri originalUri = data.getData();
                        String path = BitmapUtil.getPath(this, originalUri);
                        originalUri = Uri.parse("file:///" + path);
                        clipPictrue(originalUri, outUri);
                    }
                    break;
                case RESULT_CODE_PHOTO:
                    if (data.getData() != null) {
                        // On older releases the picked Uri goes to the crop activity unchanged.
                        clipPictrue(data.getData(), outUri);
                    }
                    break;
                case RESULT_CODE_CAMERA:
                    // The camera returns no data that is used here. The photo is read back from
                    // the temporary file that was named in sendTakePhotoIntent.
                    clipPictrue(originUri, outUri);
                    break;
                case RESULT_CODE_CLIP:
                    try {
                        // Reads the cropped image from the portrait file, shows it at once, and
                        // then uploads it. If reading fails, the exception is only printed and
                        // nothing is uploaded.
                        bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), outUri);
                        imgPortrait.setImageBitmap(bmp);
                        setPortraitPresenter.setPortrait(FileUtil.bitmapToBase64(bmp));

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks for a 1:1 crop scaled to 200 by 200. With return-data set to false, the result is
     * written to outputPictureUri and not returned in the Intent. It comes back under
     * RESULT_CODE_CLIP.
     */
    private void clipPictrue(Uri originPictureUri, Uri outputPictureUri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(originPictureUri, "image/*");
        intent.putExtra("crop", true);
        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        //设置裁剪输出的位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputPictureUri);
        intent.putExtra("dragAndScale", true);// 是否可以拖选图片
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, RESULT_CODE_CLIP);
    }


}
