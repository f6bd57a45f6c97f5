/*
 * Creates and shows PopupWindow dialogs over an activity, and offers PopupBuilder for putting one
 * together in steps. The static factories inflate a layout, wrap it in a full-width PopupWindow,
 * style it, pass views to an optional callback, and show it. The list factories pass inward
 * through layers that fix layout, anchor and gravity until createUpAdapterPopup does the work.
 * applyStyle dims the activity window to alpha 0.6 and registers a dismiss listener that restores
 * 1.0. PopupBuilder stores its settings in fields and uses them only in show().
 */
package com.melteren.watermeter.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PopWindowAdapter;

import java.util.List;

public class PopupWindowHelper {

    /**
     * Gets the inflated layout before the popup is shown, so the caller can attach handlers to its
     * views.
     */
    public interface LayoutCallback {

        void onLayoutCreated(View layout);

    }

    /**
     * Returns the popup unshown, although applyUpStyle has already dimmed the activity. The
     * callback gets the window first, then the layout. The root of popLayoutId must be a
     * LinearLayout or the cast throws.
     */
    public static PopupWindow createFullScreenPopup(Activity activity, int popLayoutId, PopupCallback callback) {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(popLayoutId, null);

        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        applyUpStyle(popupWindow, activity);

        if (callback != null) {
            callback.onWindowCreated(popupWindow);
            callback.onLayoutCreated(layout);
        }

        return popupWindow;
    }

    /**
     * Inflates the picture-selection layout, hands it to the callback, and shows it at the
     * bottom-left of the anchor's window.
     */
    public static PopupWindow createPicSelectPopup(Activity activity, View anchorView, LayoutCallback callback) {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.pop_pic_select, null);

        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        applyUpStyle(popupWindow, activity);

        if (callback != null)
            callback.onLayoutCreated(layout);

        showAnchored(popupWindow, activity, anchorView);

        return popupWindow;
    }

    /**
     * Same flow as createPicSelectPopup with a caller-chosen layout whose root must be a
     * LinearLayout.
     */
    public static PopupWindow createCustomPopup(Activity activity, View anchorView, int popLayoutId, LayoutCallback callback) {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(popLayoutId, null);

        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        applyUpStyle(popupWindow, activity);

        if (callback != null)
            callback.onLayoutCreated(layout);

        showAnchored(popupWindow, activity, anchorView);

        return popupWindow;
    }

    /**
     * A string list at the top-left of the decor view, using the up animation like the other list
     * popups.
     */
    public static PopupWindow createTopListPopup(Activity activity, List<String> dataList, BaseQuickAdapter.OnItemClickListener clickListener) {
        PopWindowAdapter adapter = new PopWindowAdapter(dataList);

        return createGravityAdapterPopup(activity, R.layout.pop_list, Gravity.TOP | Gravity.LEFT,
                adapter, clickListener);
    }

    public static PopupWindow createListPopup(Activity activity, List<String> dataList, BaseQuickAdapter.OnItemClickListener clickListener) {
        PopWindowAdapter adapter = new PopWindowAdapter(dataList);

        return createAdapterPopup(activity, adapter, clickListener);
    }

    // 在布局下端弹起
    public static PopupWindow createAnchoredListPopup(Activity activity, View anchorView, List<String> dataList, BaseQuickAdapter.OnItemClickListener clickListener) {
        // Wraps the strings in a PopWindowAdapter and uses pop_list with bottom-left gravity.
        BaseQuickAdapter adapter = new PopWindowAdapter(dataList);

        return createAnchoredAdapterPopup(activity, anchorView, adapter, clickListener);
    }

    public static PopupWindow createAnchoredAdapterPopup(Activity activity, View anchorView, BaseQuickAdapter
            adapter, BaseQuickAdapter.OnItemClickListener clickListener) {
        return createLayoutAnchoredPopup(activity, R.layout.pop_list, anchorView, adapter, clickListener);
    }

    public static PopupWindow createAdapterPopup(Activity activity, BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener clickListener) {
        return createLayoutAdapterPopup(activity, R.layout.pop_list, adapter, clickListener);
    }

    /**
     * showAtLocation uses the anchor only to reach its window. The popup lands at the bottom-left
     * of that window, not beside the anchor view.
     */
    public static PopupWindow createLayoutAnchoredPopup(Activity activity, int popLayoutId, View anchorView, BaseQuickAdapter
            adapter, BaseQuickAdapter.OnItemClickListener clickListener) {
        return createUpAdapterPopup(activity, popLayoutId, anchorView, Gravity.BOTTOM | Gravity.LEFT, adapter, clickListener);
    }

    public static PopupWindow createLayoutAdapterPopup(Activity activity, int popLayoutId, BaseQuickAdapter
            adapter, BaseQuickAdapter.OnItemClickListener clickListener) {
        return createGravityAdapterPopup(activity, popLayoutId, Gravity.BOTTOM | Gravity.LEFT, adapter, clickListener);
    }

    /**
     * The decor view as anchor makes gravity relative to the whole activity window.
     */
    public static PopupWindow createGravityAdapterPopup(Activity activity, int popLayoutId, int gravity,
                                                        BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener clickListener) {
        View anchorView = activity.getWindow().getDecorView();
        return createUpAdapterPopup(activity, popLayoutId, anchorView, gravity, adapter, clickListener);
    }

    /**
     * Shared worker: inflate, size to full width and content height, then style. It binds the
     * RecyclerView (the root itself, or the child with id recyclerView) to a vertical
     * LinearLayoutManager and the adapter, sets the click listener, and shows the popup.
     */
    private static PopupWindow createUpAdapterPopup(Activity activity, int popLayoutId, View anchorView, int gravity,
                                                    BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener clickListener) {
        View root = LayoutInflater.from(activity).inflate(popLayoutId, null);

        PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        applyUpStyle(popupWindow, activity);

        RecyclerView rv;
        if (root instanceof RecyclerView) {
            rv = (RecyclerView) root;
        } else {
            rv = (RecyclerView) root.findViewById(R.id.recyclerView);
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(clickListener);

        showAnchoredAtGravity(popupWindow, activity, anchorView, gravity);
        return popupWindow;
    }


    /**
     * Bottom sheet with title, cancel, confirm and a list. Every tap goes to the listener, which
     * may be null. onViewsReady runs before showing so texts can be set, and item clicks are
     * forwarded without the adapter.
     */
    public static PopupWindow createMultiSelectPopup(Activity activity, BaseQuickAdapter adapter,
                                                     MultiSelectListener listener) {
        View popUpView = LayoutInflater.from(activity).inflate(R.layout.pop_multi_list, null);

        final PopupWindow popupWindow = new PopupWindow(popUpView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        applyUpStyle(popupWindow, activity);

        RecyclerView recyclerView = (RecyclerView) popUpView.findViewById(R.id.recyclerView);
        TextView tvTitle = (TextView) popUpView.findViewById(R.id.tvTitle);
        TextView tvCancel = (TextView) popUpView.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) popUpView.findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCancel(popupWindow, view);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onConfirm(popupWindow, view);
            }
        });

        if (listener != null)
            listener.onViewsReady(tvTitle, tvCancel, tvConfirm);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (listener != null)
                    listener.onItemClick(view, position);
            }
        });

        showAtBottom(popupWindow, activity);

        return popupWindow;
    }

    private static void applyUpStyle(PopupWindow popupWindow, Activity activity) {
        applyStyle(popupWindow, activity, R.style.PopupWindowUp);
    }

    /**
     * The activity dims here, at styling time, not when the popup appears. The dismiss listener
     * restores full opacity however the popup was shown.
     */
    private static void applyStyle(PopupWindow popupWindow, final Activity activity, int style) {
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(style);// 设置动画

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复window不透明
                setWindowAlpha(activity, 1.0f);
            }
        });

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWindowAlpha(activity, 0.6f);
    }


    public static void showAtTop(PopupWindow popupWindow, Activity activity) {
        showAtGravity(popupWindow, activity, Gravity.TOP | Gravity.LEFT);
    }

    public static void showAtBottom(PopupWindow popupWindow, Activity activity) {
        showAtGravity(popupWindow, activity, Gravity.BOTTOM | Gravity.LEFT);
    }

    // 在布局下端弹起
    public static void showAnchored(PopupWindow popupWindow, Activity activity, View anchorView) {
        // Bottom-left gravity inside the anchor's window, with zero offsets.
        showAnchoredAtGravity(popupWindow, activity, anchorView, Gravity.BOTTOM | Gravity.LEFT);
    }

    public static void showAtGravity(PopupWindow popupWindow, Activity activity, int gravity) {
        View rootview = activity.getWindow().getDecorView();

        showAnchoredAtGravity(popupWindow, activity, rootview, gravity);
    }

    public static void showAnchoredAtGravity(PopupWindow popupWindow, Activity activity, View anchorView, int gravity) {
        showAtOffset(popupWindow, activity, anchorView, gravity, 0, 0);
    }

    /**
     * Dims again right before showing, so a popup not styled by applyStyle still dims the
     * activity. The offsets shift the window from the gravity position.
     */
    public static void showAtOffset(PopupWindow popupWindow, Activity activity, View anchorView, int gravity, int offsetX, int offsetY) {
        // 设置window半透明
        setWindowAlpha(activity, 0.6f);

        popupWindow.showAtLocation(anchorView,
                gravity, offsetX, offsetY);
    }


    /**
     * Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND. Resetting alpha to
     * 1.0 leaves the flag set.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    /**
     * Lets the caller keep the unshown window and wire its layout, in that order.
     */
    public interface PopupCallback {

        void onWindowCreated(PopupWindow popupWindow);

        void onLayoutCreated(View layout);
    }

    /**
     * The PopupWindow is created in the constructor with no content and given its content only in
     * show(). Each setter returns that PopupWindow, not the builder, so the setters are called one
     * by one on the builder.
     */
    public static class PopupBuilder {

        /**
         * Display modes: showAtLocation within parentView's window, or drop-down below anchorView.
         */
        private static final int MODE_AT_LOCATION = 0;
        private static final int MODE_DROP_DOWN = 1;


        /**
         * Whichever of setParentView or setAnchorView ran last decides the mode. The default is
         * AT_LOCATION.
         */
        private int mode = MODE_AT_LOCATION;

        private Activity activity;
        private PopupWindow popupWindow;
        private View contentView;
        private View headerView;
        private View footerView;
        private View titleView;
        private View dividerView;
        private int layoutRes;
        private BaseQuickAdapter adapter;
        private int height;
        private int gravity;
        // drop-down anchor
        private View anchorView;
        // attach to parent view
        private View parentView;
        private int offsetX;
        private int offsetY;
        private View.OnClickListener clickListener;

        /**
         * The dismiss listener reads activity only when it fires, so setActivity must have been
         * called by then. The builder never dims the window, yet dismissal still sets alpha 1.0.
         */
        public PopupBuilder() {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setAnimationStyle(R.style.PopupWindowUp);// 设置动画

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 恢复window不透明
                    setWindowAlpha(activity, 1.0f);
                }
            });

            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        public PopupWindow setAdapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;

            return popupWindow;
        }

        /**
         * Requires setAdapter first; with no adapter this throws NullPointerException.
         */
        public PopupWindow setItemClickListener(BaseQuickAdapter.OnItemClickListener clickListener) {
            this.adapter.setOnItemClickListener(clickListener);

            return popupWindow;
        }

        /**
         * Used as the showAtLocation gravity, or as the drop-down's alignment to the anchor. It is
         * 0 if never set.
         */
        public PopupWindow setGravity(int gravity) {
            this.gravity = gravity;

            return popupWindow;
        }

        public PopupWindow setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;

            return popupWindow;
        }

        public PopupWindow setAnimationStyle(int style) {
            popupWindow.setAnimationStyle(style);

            return popupWindow;
        }

        public PopupWindow setWidth(int width) {
            popupWindow.setWidth(width);

            return popupWindow;
        }

        public PopupWindow setHeight(int height) {
            popupWindow.setHeight(height);

            return popupWindow;
        }

        /**
         * Needed before show() to inflate the layout, and by the dismiss listener.
         */
        public PopupWindow setActivity(Activity activity) {
            this.activity = activity;

            return popupWindow;
        }

        /**
         * Inflated anew on every show(). A view with id recyclerView inside it receives the
         * adapter.
         */
        public PopupWindow setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;

            return popupWindow;
        }

        public PopupWindow setParentView(View parentView) {
            this.parentView = parentView;
            this.mode = MODE_AT_LOCATION;

            return popupWindow;
        }

        public PopupWindow setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            this.mode = MODE_DROP_DOWN;

            return popupWindow;
        }

        public void show() {
            View root = LayoutInflater.from(activity).inflate(layoutRes, null);

            RecyclerView rv = (RecyclerView) root.findViewById(R.id.recyclerView);
            // A layout without that id simply shows no list.
            if (rv != null) {
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.setAdapter(adapter);
            }

            popupWindow.setContentView(root);

            // AT_LOCATION needs setParentView and DROP_DOWN needs setAnchorView, otherwise the
            // view passed here is null.
            if (mode == MODE_AT_LOCATION) {
                popupWindow.showAtLocation(parentView, gravity, offsetX, offsetY);
            } else {
                PopupWindowCompat.showAsDropDown(popupWindow, anchorView, offsetX, offsetY, gravity);
            }
        }


    }

    /**
     * Callbacks for createMultiSelectPopup. onCancel and onConfirm receive the popup so the
     * handler can dismiss it.
     */
    public interface MultiSelectListener {

        void onItemClick(View view, int position);

        void onViewsReady(TextView title, TextView cancel, TextView confirm);

        void onCancel(PopupWindow popupWindow, View view);

        void onConfirm(PopupWindow popupWindow, View view);
    }

}
