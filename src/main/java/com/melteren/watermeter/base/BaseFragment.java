/*
 * Supplies the shared lifecycle for fragments: onCreateView inflates the subclass layout, and
 * onViewCreated binds views with ButterKnife, runs initViews, then either defers loading until the
 * fragment is visible or loads at once, and ends with onViewReady. With lazy loading on,
 * setUserVisibleHint drives onUserVisible, which calls lazyLoad. loadData runs once, as soon as
 * the view exists and the fragment is visible, whichever comes last, and the immersion bar is set
 * up on each such visible call. The loading dialog is built on demand and reused until it is
 * dismissed. onDestroy tears it down together with the immersion bar and the view bindings.
 */
package com.melteren.watermeter.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.ProgressDialog;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment {
    
    /**
     * Set in onAttach and used by findView, hideSoftKeyboard and the dialog helpers, so those work
     * only after the fragment is attached.
     */
    protected Activity activity;
    protected View rootView;
    /**
     * Mirrors the last setUserVisibleHint value; lazyLoad does nothing until this is true.
     */
    protected boolean isVisible; // fragment是否可见
    protected Unbinder unbinder;
    
    // 沉浸式
    protected ImmersionBar mImmersionBar;
    
    // 懒加载
    protected boolean isLazyLoadStarted;      // 标记是否等待首次加载数据
    /**
     * Both flags are set together in onViewCreated, but only isLazyLoadStarted is cleared after
     * loadData. So data loads once, while initImmersion runs again on every later visible call.
     */
    protected boolean isImmersionBarInited;   // 标记视图已创建，可初始化沉浸栏
    
    protected ProgressDialog loadingDialog;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }
    
    /**
     * Fragment的View加载完毕的时候调用
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before initViews so bound fields are usable there; the unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        
        // 判断是否需要懒加载（子类可重写）
        if (isLazyLoadEnabled()) {
            // 开启懒加载：标记为可加载，在用户可见时加载
            isLazyLoadStarted = true;
            isImmersionBarInited = true;
            // Example: if setUserVisibleHint(true) came before the view existed, that earlier
            // lazyLoad did nothing because isLazyLoadStarted was still false; this call sees
            // isVisible true and loads now. If the fragment is not yet visible, the load waits for
            // the next setUserVisibleHint(true).
            lazyLoad();
        } else {
            // 不开启懒加载：直接加载数据
            loadData();
            // Without lazy loading, the bar is set up once here, whatever the visibility.
            if (isImmersionEnabled()) {
                initImmersion();
            }
        }
        
        onViewReady();
    }
    
    /**
     * Fragment的可视状态改变的时候调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // isVisible is updated before the hook runs because lazyLoad reads it.
            onUserVisible();
        } else {
            isVisible = false;
            onUserInvisible();
        }
    }
    
    // ==================== 懒加载控制方法（可被子类重写） ====================
    
    /**
     * 是否启用懒加载（默认启用，子类可重写返回false关闭）
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }
    
    /**
     * 是否启用沉浸栏（默认启用，子类可重写返回false关闭）
     */
    protected boolean isImmersionEnabled() {
        return true;
    }
    
    /**
     * 当用户可见时调用（懒加载触发点）
     */
    protected void onUserVisible() {
        // A subclass overriding this must call super, or lazy loading never starts from visibility
        // changes.
        lazyLoad();
    }
    
    /**
     * 懒加载入口（统一处理数据加载和沉浸栏初始化）
     */
    private void lazyLoad() {
        // 加载数据
        if (isVisible && isLazyLoadStarted) {
            // Cleared before loadData so later visibility changes do not load again; a reload has
            // to be started by the subclass.
            isLazyLoadStarted = false;
            loadData();
        }
        // 初始化沉浸栏
        if (isVisible && isImmersionBarInited && isImmersionEnabled()) {
            initImmersion();
        }
    }
    
    /**
     * 加载数据
     */
    protected void loadData() {
        // do nothing
    }
    
    /**
     * 初始化沉浸栏
     */
    protected void initImmersion() {
        mImmersionBar = ImmersionBar.with(this);
        // The bar is bound to this fragment and released in onDestroy.
        mImmersionBar.navigationBarWithKitkatEnable(false).init();
    }
    
    // ==================== 抽象方法（子类实现） ====================
    
    /**
     * 获取布局ID（子类必须实现）
     */
    protected abstract int getLayoutId();
    
    /**
     * 初始化视图，如绑定事件等
     */
    protected void initViews() {
        // do nothing
    }
    
    /**
     * View加载完毕的时候调用，后续可对View进行操作
     */
    protected void onViewReady() {
        // do nothing
    }
    
    /**
     * 不可见的时候调用
     */
    protected void onUserInvisible() {
        // do nothing
    }
    
    // ==================== 工具方法 ====================
    
    /**
     * 查找视图
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        // Searches the whole activity view tree, not rootView. The cast is unchecked, so a wrong T
        // fails with ClassCastException where the result is assigned.
        return (T) activity.findViewById(id);
    }
    
    /**
     * fragment 从 hiding 到 show 时沉浸式适配
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the bar when a hidden fragment is shown again, but only once initImmersion
        // has run.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }
    
    protected void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    protected void showLoadingDialog() {
        try {
            // The dialog is built once and reused. Its text is set only when it is built, so a
            // later call keeps the old text until dismissLoadingDialog clears the field.
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.createDialog(activity);
                loadingDialog.setInfoText(activity.getString(R.string.loading));
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void showLoadingDialogWithText(String text) {
        try {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.createDialog(activity);
                loadingDialog.setInfoText(text);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void showCancelableLoadingDialog(String text, boolean cancelable) {
        try {
            if (loadingDialog == null) {
                // The cancelable flag is fixed when the dialog is built; if a dialog already
                // exists, both arguments are ignored.
                loadingDialog = ProgressDialog.createCancelableDialog(activity, cancelable);
                loadingDialog.setInfoText(text);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Clearing the field makes the next show call build a new dialog with its own
                // text.
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Any dialog still showing is closed together with the fragment.
        dismissLoadingDialog();
    }
}
