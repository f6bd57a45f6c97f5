/*
 * Base activity that registers each instance with ActivityStack from onCreate until onDestroy and
 * wraps its context with CalligraphyContextWrapper. It tracks paused and destroyed flags and keeps
 * the latest intent, which onNewIntent replaces. The shared loading dialog is shown only while the
 * activity is resumed and is dismissed on every pause.
 */
package com.velravik.video.base.context;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.util.ActivityStack;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Volatile so threads other than the main thread read the latest value through
     * isActivityDestroyed; both flags start false.
     */
    private volatile boolean isActivityDestroyed;
    private volatile boolean isActivityPaused;
    private Intent currentIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActivityDestroyed = false;
        currentIntent = getIntent();
        ActivityStack.add(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityPaused = true;
        // Dismissing here means a loading dialog never stays over an activity that is no longer in
        // front.
        cancelLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentIntent = intent;
    }

    public Intent getCurrentIntent() {
        return currentIntent;
    }

    protected void loading() {
        // While paused no dialog is shown; one shown before the pause has already been dismissed
        // by onPause.
        if (!isActivityPaused) {
            LoadingDialog.createDefault(this).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so code running during teardown already sees the activity as
        // destroyed.
        isActivityDestroyed = true;
        super.onDestroy();
        ActivityStack.remove(this);
    }

    public boolean isActivityDestroyed() {
        return isActivityDestroyed;
    }

    protected void cancelLoading() {
        LoadingDialog dialog = LoadingDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
