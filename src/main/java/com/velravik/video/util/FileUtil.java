/*
 * Builds per-user storage paths under a com.velravik.unify folder and reads and writes image files
 * there. Each call picks the storage root from the current external storage state, and each
 * directory getter tries to create its folder before returning it. Device thumbnails live in
 * either the cache or the cacheTem folder, keyed by a deviceId$$channel$$ file-name prefix, so the
 * save, lookup and delete methods must all build that prefix the same way. getSnapshot decodes an
 * image at reduced size, using a sample rate from computeSampleSize, which rounds the estimate
 * made by computeInitialSampleSize.
 */
package com.velravik.video.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import app.VelravikApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnails sit under <storage root>/com.velravik.unify/<user>/cache (or cacheTem) and are named
 * deviceId$$channel$$<millis>.png; lookups match on the deviceId$$channel$$ prefix.
 */
public class FileUtil {
    /**
     * Used only by getMainDir; the other path builders use MainDir, which holds the same folder
     * name.
     */
    private static final String MAIN_PATH = "com.velravik.unify";
    private static final String MainDir = "com.velravik.unify";
    private static final String CacheDir = "cache";
    private static final String TemCacheDir = "cacheTem";
    private static final String PersonPortrait = "portrait";

    /**
     * 获取应用主目录
     * @return
     */
    public static String getMainDir() {

        File callHelperDir = null;
        // Internal files storage is used only when external storage is both unmounted and
        // removable; an unmounted, non-removable volume still yields the external path.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            callHelperDir = new File(VelravikApplication.getContext().getFilesDir() + File.separator + MAIN_PATH);
        } else {
            callHelperDir = new File(Environment.getExternalStorageDirectory() + File.separator + MAIN_PATH);
        }
        // The result of mkdirs is not checked, so the returned path may not exist.
        if (!callHelperDir.exists()) {
            callHelperDir.mkdirs();
        }
        return callHelperDir.getAbsolutePath();
    }


    /**
     * 获取应用主目录下的 缓存目录
     *
     * @param userName
     * @return
     */
    public static File getCacheDir(String userName) {
        String path;
        // Unlike getMainDir, the fallback here is the app cache directory, and it depends only on
        // whether external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String mainPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = mainPath + File.separator + MainDir + File.separator + userName + File.separator + CacheDir;
        } else {
            path = VelravikApplication.getContext().getCacheDir().getAbsolutePath() +
                    File.separator + MainDir + File.separator + userName + File.separator + CacheDir;
        }
        File cacheDir = new File(path);
        // The File is returned even if mkdirs fails, which is why callers test exists() before
        // listing it.
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 获取应用主目录下的 临时缓存目录 TEMPath
     *
     * @param userName
     * @return
     */
    public static File getTemCacheDir(String userName) {
        String path;
        // Same rule as getCacheDir, differing only in the cacheTem leaf, so temporary and real
        // thumbnails are kept in separate folders.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String mainPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = mainPath + File.separator + MainDir + File.separator + userName + File.separator + TemCacheDir;
        } else {
            path = VelravikApplication.getContext().getCacheDir().getAbsolutePath() +
                    File.separator + MainDir + File.separator + userName + File.separator + TemCacheDir;
        }
        File cacheDir = new File(path);
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 获取用户头像保存路径
     *
     * @param accountName
     * @return
     */
    public static String getUserPortrait(String accountName) {
        // A null or empty account name becomes an empty path segment, so the result ends in a file
        // named just .jpg.
        String namePortrait = TextUtils.isEmpty(accountName) ? "" : accountName;
        File parentDir = getUserPortraitDir(namePortrait);
        String curFileName = namePortrait + ".jpg";
        StringBuffer buffer = new StringBuffer();
        buffer.append(parentDir.getAbsolutePath()).append('/').append(curFileName);
        return buffer.toString();
    }

    /**
     * 获取用户头像保存目录
     *
     * @param username
     * @return
     */
    public static File getUserPortraitDir(String username) {
        // Always uses external storage, without the mounted check that the cache directory getters
        // make.
        String mainpath = Environment.getExternalStorageDirectory().getPath();
        String path = mainpath + File.separator + MainDir + File.separator + username + File.separator + PersonPortrait;
        File cacheDir = new File(path);
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 将bitmap转换成base64字符串
     *
     * @param bitmap
     * @return base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = "";
        ByteArrayOutputStream baos = null;
        // A null bitmap throws instead of returning the empty string; any exception during
        // compression is swallowed and leaves the result empty.
        if (bitmap == null) {
            throw new IllegalArgumentException("argument bitmap is null!!! ");
        }
        try {
            baos = new ByteArrayOutputStream();
            // JPEG has no alpha channel, so any transparency is lost in the encoded bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // the compressed bytes; Base64.DEFAULT output includes line breaks.
            baos.close();
            // 转换成base64
            result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据传入的文件路径，返回Bitmap
     *
     * @param filepath 文件路径
     * @param width    宽
     * @param height   高
     * @return
     */
    public static Bitmap getSnapshot(String filepath, int width, int height) {
        Bitmap snapshot = null;
        File file = new File(filepath);
        // Returns null when the path is not an existing regular file or when decoding fails.
        if (file.exists() && file.isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // The pixel budget is width*height rather than each side. Example: a 1920x1080 file
            // with a 320x240 target gives a budget of 76800, an initial size of 6 and a sample
            // size of 8, so it decodes at about 240x135.
            if (options.outWidth > width || options.outHeight > height) {
                options.inSampleSize = computeSampleSize(options, -1, width * height);
            }
            // Must be reset, or the second decode would again return no bitmap.
            options.inJustDecodeBounds = false;
            try {
                // An OutOfMemoryError is caught here, leaving snapshot null after requesting
                // garbage collection.
                snapshot = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } catch (OutOfMemoryError | Exception e) {
                System.gc();
            }
        }
        return snapshot;
    }

    /*
        根据传入的分辨率计算采样率：不超过8时取2的幂，否则取8的倍数
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Example: an initial size of 6 rounds up to 8 and 3 rounds up to 4; above 8, 9 becomes 16
        // and 17 becomes 24.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /*
        根据传入的分辨率计算初始采样率
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest step whose square brings w*h within maxNumOfPixels; -1
        // disables the pixel limit.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // upperBound caps the step so that neither side drops below minSideLength; -1 means no
        // side limit, and 128 is used.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // getSnapshot passes minSideLength -1, so its result is always lowerBound.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    ///////////////////////////////////DEVICE THUMB CACHE MANAGER/////////////////////////////

    /**
     * 获取uid.accountName设备缩略图存储路径
     *
     * @param userName
     * @param deviceId
     * @param channel
     * @return
     */
    public static String getDeviceThumbAbsolutePath(String userName, String deviceId, int channel, boolean isTemCache) {
        String absolutePath = null;
        File dir = null;
        if (isTemCache) {
            dir = getTemCacheDir(userName);
        } else {
            dir = getCacheDir(userName);
        }
        // Returns the first file with the prefix; listFiles order is not defined, so with several
        // matches the pick is arbitrary. The trailing $$ keeps channel 1 from matching channel 10.
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String absName = file.getAbsolutePath();
                    if (file.getName().startsWith(deviceId + "$$" + channel + "$$")) {
                        absolutePath = absName;
                        return absolutePath;
                    }
                }
            }
        }
        return absolutePath;
    }

    /**
     * 默认返回真实路径，找不到返回临时路径
     *
     * @param userName
     * @param deviceId
     * @param channel
     * @return
     */
    public static String getNeedDisPlayDeviceThumb(String userName, String deviceId, int channel) {
        // Both lookups run on every call, even when the real thumbnail is found.
        String realThumb = FileUtil.getDeviceThumbAbsolutePath(userName, deviceId, channel);
        String tempThumb = FileUtil.getDeviceThumbAbsolutePath(userName, deviceId, channel, true);

        return realThumb != null ? realThumb : tempThumb;
    }

    /**
     * 获取uid.accountName设备缩略图存储路径
     *
     * @param userName
     * @param deviceId
     * @param channel
     * @return
     */
    public static String getDeviceThumbAbsolutePath(String userName, String deviceId, int channel) {
        // Looks only in the non-temporary cache folder.
        return getDeviceThumbAbsolutePath(userName, deviceId, channel, false);
    }

    /**
     * 删除缩略图
     *
     * @param userName
     * @param deviceId
     * @param channel
     * @return
     */
    public static boolean deleteDeviceThumb(String userName, String deviceId, int channel, boolean isTemCache) {
        File dir = null;
        if (isTemCache) {
            dir = getTemCacheDir(userName);
        } else {
            dir = getCacheDir(userName);
        }
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Stops at the first match, so at most one file per device and channel is
                    // removed; returns false when there is no match or the delete fails.
                    if (file.getName().startsWith(deviceId + "$$" + channel + "$$")) {
                        return file.delete();
                    }
                }
            }
        }
        return false;
    }

    /**
     * 保存缩略图
     *
     * @param userName 用户名
     * @param deviceId 设备Id
     * @param channel  通道
     * @param bitmap   要保存的bitmap
     * @return
     */
    public static boolean saveDeviceThumb(String userName, String deviceId, int channel, Bitmap bitmap, boolean isTemCache) {
        boolean result = false;
        if (bitmap == null) return result;
        File dir = null;
        if (isTemCache) {
            dir = getTemCacheDir(userName);//获取临时缩略图播放地址
        } else {
            dir = getCacheDir(userName);//获取真实缩略图播放地址
        }

        // Any earlier thumbnail for the same device and channel is deleted first, which keeps one
        // file per key as long as only this method writes here.
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith(deviceId + "$$" + channel + "$$")) {
                        file.delete();
                        // 跳出循环
                        break;
                    }
                }
            }
            // The millisecond timestamp gives each save a new name, which is why lookups match on
            // the prefix instead of a fixed name.
            File file = new File(dir, deviceId + "$$" + channel + "$$"
                    + System.currentTimeMillis() + ".png");
            // PNG is lossless, so quality 100 has no effect; result becomes true once writing and
            // closing throw nothing, whatever compress returns.
            try (FileOutputStream ops = new FileOutputStream(file)) {
                //compress 保存 按照PNG 格式原图的1.0倍
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ops);
                ops.flush();
                ops.close();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 保存缩略图
     *
     * @param userName 用户名
     * @param deviceId 设备Id
     * @param channel  通道
     * @param bitmap   要保存的bitmap
     * @return
     */
    public static boolean saveDeviceThumb(String userName, String deviceId, int channel, Bitmap bitmap) {
        // Writes to the non-temporary cache folder.
        return saveDeviceThumb(userName, deviceId, channel, bitmap, false);
    }

    //////////////////////////////HELPER MSG THUMB CACHE CACHE //////////////////////////////////
    /**
     * 获取 记录消息界面的thumb显示路径
     *
     * @param accountName
     * @param ossName
     * @return
     */
    public static String getRecordMsgThumbPath(String accountName, String ossName) {
        String path = null;
        File parentDir = getCacheDir(accountName);
        if (parentDir != null && parentDir.exists()) {
            // Record thumbnails share the user's cache folder with device thumbnails, but they are
            // named ossName.png with no prefix.
            File snap = new File(parentDir, ossName + ".png");
            if (snap.exists() && snap.isFile()) {
                path = snap.getAbsolutePath();
            }
        }
        return path;
    }

    public static boolean saveRecordMsgThumb(String accountName, String ossName, Bitmap bitmap) {
        boolean result = false;
        if (bitmap == null) {
            return result;
        }
        File parentCacheDir = getCacheDir(accountName);
        if (parentCacheDir != null && parentCacheDir.exists()) {
            // Example: 1280x720 halves to 640x360, which is still at least 480 wide, then to
            // 320x180; 800x400 stops at 400x200; 479x479 is kept.
            int curWidth = bitmap.getWidth();
            int curHeight = bitmap.getHeight();
            // 宽或高不小于480时减半，最多减半两次
            if (curWidth >= 480 || curHeight >= 480) {
                curWidth >>= 1;
                curHeight >>= 1;
                if (curWidth >= 480 || curHeight >= 480) {
                    curWidth >>= 1;
                    curHeight >>= 1;
                }
            }
            // An existing file with the same ossName is overwritten.
            File snap = new File(parentCacheDir, ossName + ".png");
            try (FileOutputStream ops = new FileOutputStream(snap)) {
                // Scaling is done inside the try, so a failure there is caught and leaves result
                // false.
                Bitmap tmpBitmap = Bitmap.createScaledBitmap(bitmap, curWidth, curHeight, true);
                //compress 保存 按照PNG 格式
                tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, ops);
                ops.flush();
                ops.close();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
