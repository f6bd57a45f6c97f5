/*
 * Lets an activity obtain one image from the album or the camera and hand it to onImageSelected.
 * showPicSelectPop opens a popup whose buttons either start an album pick directly or ask for
 * camera permission first; RequestPermissionSuccess then launches the camera, writing to the
 * static tempPhotoFile. onActivityResult routes each result by request code: captured or picked
 * images go to the crop activity when useCrop is set, otherwise to saveProcessedBitmapFromUri. A
 * crop result is read back from cropUri by saveBitmapFromUri. Both save methods decode on a worker
 * thread, write a JPEG to the private file head_icon.jpg, report on the UI thread and delete the
 * temp photo.
 */
package com.melteren.watermeter.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePicSelectActivity extends BaseActivity implements BaseActivity.PermissionCallback, PopupHelper.ButtonListenerSetter {

    /**
     * Request codes that onActivityResult switches on; each is passed to exactly one
     * startActivityForResult call.
     */
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK = 2;
    public static final int REQUEST_CROP = 3;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final String HEAD_ICON_FILE_NAME = "head_icon.jpg";
    /**
     * Static, so every instance shares it. It is set when the camera starts, rebuilt on a capture
     * result if null, and deleted after each save attempt.
     */
    public static File tempPhotoFile;
    private PopupWindow popupWindow;
    /**
     * Written by cropImage and read on REQUEST_CROP; the cropped image is taken from this file,
     * not from the result intent.
     */
    private Uri cropUri;

    /**
     * 子类回调：图片处理完成后 setImage
     */
    public abstract void onImageSelected(Bitmap bitmap);

    /**
     * 是否启用裁剪功能（默认启用）
     */
    protected boolean useCrop = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showPicSelectPop(View parent) {
        try {
            // The mounted paths are only logged; an IOException is printed and the popup is still
            // shown.
            List<String> list = getMountedPaths();
            if (list == null) {
                list = new ArrayList<>();
            }
            MeterLog.logInfo("list = " + list.size());
            for (String str : list) {
                MeterLog.logInfo("str = " + str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Passing this as the setter makes the helper call setButtonListeners with the popup's
        // content view.
        popupWindow = PopupHelper.createPicSelectPopup(this, parent, this);
    }

    @Override
    public void setButtonListeners(View popContent) {
        TextView tvAlbum = popContent.findViewById(R.id.tv_album);
        TextView tvPhoto = popContent.findViewById(R.id.tv_photo);
        TextView tvCancel = popContent.findViewById(R.id.tv_cancel);
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // The picked image's URI arrives in the result intent's data under REQUEST_PICK.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera opens only through RequestPermissionSuccess. If permission is
                // refused, RequestPermissionFail does nothing and the popup stays open.
                requestPermission(getString(R.string.openCameraPermission), BasePicSelectActivity.this, BasePicSelectActivity.permissions[0]);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void RequestPermissionSuccess() {
        MeterLog.logInfo(getClass().getSimpleName() + " ----------> RequestPermissionSuccess");
        // 调用相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera output goes to external storage, so without mounted storage only a toast is
        // shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
            // With EXTRA_OUTPUT the camera writes the full photo to the file, so the capture
            // result is read from tempPhotoFile rather than from the intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempPhotoFile));
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            ToastUtil2.postLong(getString(R.string.sdCardNotFound));
        }
        // Closes the popup whether or not the camera started.
        popupWindow.dismiss();
    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> perms) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MeterLog.logInfo("BasePic requestCode = " + requestCode + ",data = " + data);
        // A cancelled or failed result returns here, leaving any temp photo in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CAPTURE:// 拍照
                MeterLog.logInfo("resultCode = " + resultCode);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Rebuilds the same path from the constant when the static field is null.
                    if (tempPhotoFile == null) {
                        tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                                TEMP_PHOTO_FILE_NAME);
                    }
                    if (useCrop) {
                        cropImage(Uri.fromFile(tempPhotoFile));
                    } else {
                        saveProcessedBitmapFromUri(Uri.fromFile(tempPhotoFile));
                    }
                } else {
                    ToastUtil2.postLong(getString(R.string.sdCardNotFoundNotSavePhoto));
                }
                break;
            case REQUEST_PICK:// 直接从相册获取
                MeterLog.logInfo("BasePic data = " + data);
                if (data != null) {
                    Uri uri = data.getData();
                    MeterLog.logInfo("BasePic uri = " + uri);
                    if (useCrop) {
                        cropImage(uri);
                    } else {
                        saveProcessedBitmapFromUri(uri);
                    }
                }
                break;
            case REQUEST_CROP: // 取得裁剪后的图片
                if (data != null) {
                    // The intent only signals success; the image itself is read from cropUri.
                    saveBitmapFromUri(cropUri);
                } else {
                    ToastUtil2.postShort(getString(R.string.getPhotoFail));
                }
                MeterLog.logInfo("BasePic path:" + getFilesDir());
                break;
            default:
                break;
        }
    }

    /**
     * 把 uri 转换成 bitmap 并保存到 app 内部，最终回调通知
     */
    private void saveBitmapFromUri(final Uri uri) {
        // Shown on the calling UI thread before the worker starts; each outcome below hides it on
        // the UI thread.
        showProgressDialog(getString(R.string.image_handling));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap;
                    try (InputStream inputStream = getContentResolver().openInputStream(
                            uri)) {
                        // decodeStream gives null for data it cannot decode, which leads to the
                        // failure toast.
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Re-encodes at JPEG quality 100 into memory before writing the file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.flush();
                        // Mode 0 is MODE_PRIVATE, so each save replaces head_icon.jpg in the app's
                        // files directory.
                        try (FileOutputStream fileOutputStream = mContext.openFileOutput(
                                HEAD_ICON_FILE_NAME,0)) {
                            baos.writeTo(fileOutputStream);
                        }
                        baos.close();
                        MeterLog.logInfo("BasePic bitmap = " + bitmap + ",size = "
                                );
                        // View work and the subclass callback must run on the UI thread, so
                        // results are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                onImageSelected(bitmap);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                ToastUtil2.postShort(getString(R.string.getPhotoFail));
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            ToastUtil2.postShort(getString(R.string.getPhotoFail));
                        }
                    });
                }
                // Runs after success and failure alike, and also deletes an earlier camera photo
                // when the image came from the album.
                try {
                    if (tempPhotoFile != null && tempPhotoFile.exists()) {
                        tempPhotoFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 把 uri 转换成 bitmap 并保存到 app 内部，最终回调通知
     */
    private void saveProcessedBitmapFromUri(final Uri uri) {
        showProgressDialog(getString(R.string.image_handling));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap;
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        // The decoded bitmap goes through compressForUpload; a null result takes
                        // the failure path.
                        bitmap = com.melteren.watermeter.util.DateUtils.compressForUpload(
                                BitmapFactory.decodeStream(inputStream));
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.flush();
                        // Same private file as saveBitmapFromUri, so the last saved image wins.
                        try (FileOutputStream fileOutputStream = mContext.openFileOutput(
                                HEAD_ICON_FILE_NAME, 0)) {
                            baos.writeTo(fileOutputStream);
                        }
                        baos.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                onImageSelected(bitmap);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                ToastUtil2.postShort(getString(R.string.getPhotoFail));
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            ToastUtil2.postShort(getString(R.string.getPhotoFail));
                        }
                    });
                }
                try {
                    if (tempPhotoFile != null && tempPhotoFile.exists()) {
                        tempPhotoFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 裁剪图片方法实现
    private void cropImage(Uri uri) {

        // Requests a square crop through the CROP action; the extras set the aspect ratio, output
        // size and target file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        // A fixed file, small.jpg, at the external storage root, overwritten by each crop.
        cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", cropUri);
        // outputFormat is passed as the enum's name string.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, REQUEST_CROP);
    }
    
    /**
     * Returns null when /proc/mounts cannot be read, otherwise a list that may be empty.
     */
    public static List<String> getMountedPaths() throws IOException {
        File file = new File("/proc/mounts");
        if (file.canRead()) {
            List<String> list = new ArrayList<>();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                while (true) {
                    String line;
                    if ((line = bufferedReader.readLine()) == null) {
                        break;
                    } else {
                        // Splits on runs of whitespace, so the fields are device, mount point,
                        // type and options; a line with fewer than two fields is skipped.
                        String[] split = line.split("\\s+");
                        if (split.length < 2) {
                            continue;
                        }
                        // Example: "/dev/block/vold/a /mnt/ext vfat rw 0 0" has vold in its device
                        // field, so "/mnt/ext" is added.
                        if (split[0].contains("vold")) {
                            list.add(split[1]);
                        }
                    }
                }
            }
            return list;
        }
        return null;
    }
}
