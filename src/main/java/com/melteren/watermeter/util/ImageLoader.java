/*
 * Static helpers that load images into ImageViews through Glide, from a URL or from an in-memory
 * Bitmap, with optional placeholder and error images. Each helper catches and prints any
 * exception, so a failing call leaves the view unchanged and never throws.
 */
package com.melteren.watermeter.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melteren.watermeter.R;

import java.io.ByteArrayOutputStream;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        try {
            com.bumptech.glide.Glide.with(context).load(url).into(imageView);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadImageWithPlaceholders(Context context, String url, int loading, int err, ImageView imageView) {
        try {
            // The loading resource is shown until the image arrives, err is shown if the load
            // fails, and a cross-fade animates the change.
            com.bumptech.glide.Glide.with(context).load(url).placeholder(loading).crossFade().error(err).into(imageView);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadImageWithPlaceholder(Context context, String url, int place, ImageView imageView) {
        try {
            // Uses one resource both as the placeholder and as the error image.
            loadImageWithPlaceholders(context, url, place, place, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadDefaultPhoto(Context context, String url, ImageView imageView){
        try {
            // Same as loadImageWithPlaceholder, with my_normall_photo as the fixed placeholder and
            // error image.
            loadImageWithPlaceholders(context, url, R.mipmap.my_normall_photo, R.mipmap.my_normall_photo, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // PNG is lossless, so the quality of 100 has no effect. The bitmap becomes PNG bytes,
            // and Glide decodes those bytes; dontAnimate shows the result without a transition.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();

            com.bumptech.glide.Glide.with(context)
                    .load(bytes)
                    .dontAnimate()
                    .into(imageView);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmapOnUiThread(Activity activity, Bitmap bitmap, final ImageView imageView) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compression runs on the calling thread, and only the Glide call is posted to the UI
            // thread; the final bytes array is what the Runnable captures.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            final byte[] bytes = baos.toByteArray();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.bumptech.glide.Glide.with(activity).load(bytes).dontAnimate().into(imageView);
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
