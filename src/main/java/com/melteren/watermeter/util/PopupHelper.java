/*
 * Creates and shows PopupWindow dialogs for an activity: it inflates a layout, wraps it in a
 * full-width PopupWindow, styles it, optionally hands views to a caller callback, and then shows
 * it. applyStyle makes the popup focusable, sets its animation, dims the activity window to alpha
 * 0.6, and registers a dismiss listener that restores alpha 1.0, so the host stays dimmed until
 * the popup is dismissed. The list factories delegate layer by layer, each fixing one more of
 * layout, anchor, gravity or animation, until createStyledAdapterPopup does the work. All methods
 * are static and share no state.
 */
package com.melteren.watermeter.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class PopupHelper {

    /**
     * Receives the inflated popup layout before it is shown, so the caller can attach click
     * handlers to its views.
     */
    public interface ButtonListenerSetter {

        void setButtonListeners(View layout);

    }

    /**
     * Returns the popup without showing it, even though applyUpStyle has already dimmed the
     * activity. The callback gets the window first, then the layout. The layout's root must be a
     * LinearLayout or the cast throws.
     */
    public static PopupWindow createFullScreenPopup(Activity activity, int layoutId, PopupCallback callback) {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(layoutId, null);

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
     * Inflates the picture-selection layout, lets the caller wire its buttons, and then shows it
     * at the bottom-left of the anchor's window.
     */
    public static PopupWindow createPicSelectPopup(Activity activity, View anchorView, ButtonListenerSetter listenerSt) {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.pop_pic_select, null);

        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        applyUpStyle(popupWindow, activity);

        if (listenerSt != null)
            listenerSt.setButtonListeners(layout);

        showAnchored(popupWindow, activity, anchorView);

        return popupWindow;
    }

    /**
     * Same flow as createPicSelectPopup, but with a layout chosen by the caller whose root must be
     * a LinearLayout.
     */
    public static PopupWindow createCustomPopup(Activity activity, View anchorView, int popLayoutId, ButtonListenerSetter listenerSt) {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(popLayoutId, null);

        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        applyUpStyle(popupWindow, activity);

        if (listenerSt != null)
            listenerSt.setButtonListeners(layout);

        showAnchored(popupWindow, activity, anchorView);

        return popupWindow;
    }

    /**
     * Drops down from the top: it uses the PopupWindowDown animation and shows the popup at the
     * top-left of the decor view with zero offsets.
     */
    public static PopupWindow createTopListPopup(Activity activity, List<String> dataList, BaseQuickAdapter.OnItemClickListener clickListener) {
        PopWindowAdapter adapter = new PopWindowAdapter(dataList);

        View popUpView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);

        final PopupWindow popupWindow = new PopupWindow(popUpView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        applyStyle(popupWindow, activity, R.style.PopupWindowDown);

        RecyclerView rv;
        // If the layout root is itself the RecyclerView, it gets a white background and 78 px of
        // top padding. Otherwise the list is found by id inside the layout.
        if (popUpView instanceof RecyclerView) {
            rv = (RecyclerView) popUpView;
            rv.setBackgroundColor(Color.WHITE);
            rv.setPadding(0, 78, 0, 0);
        } else {
            rv = (RecyclerView) popUpView.findViewById(R.id.recyclerView);
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(clickListener);

        View rootview = activity.getWindow().getDecorView();
        // 允许PopupWindow超出屏幕边界
        popupWindow.setClippingEnabled(false);
        // Calls showAtLocation directly, so the only dimming comes from applyStyle.
        popupWindow.showAtLocation(rootview,
                Gravity.LEFT | Gravity.TOP, 0, 0);
        return popupWindow;
    }

    public static PopupWindow createListPopup(Activity activity, List<String> dataList, BaseQuickAdapter.OnItemClickListener clickListener) {
        PopWindowAdapter adapter = new PopWindowAdapter(dataList);

        return createAdapterPopup(activity, adapter, clickListener);
    }

    // 在布局下端弹起
    public static PopupWindow createAnchoredListPopup(Activity activity, View anchorView, List<String> dataList, BaseQuickAdapter.OnItemClickListener clickListener) {
        // Wraps the strings in a PopWindowAdapter and passes them on through the pop_list layout,
        // bottom-left gravity and the up animation.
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
     * The anchor only gives showAtLocation its window. The popup is placed at the bottom-left of
     * that window, not beside the anchor view itself.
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
     * Uses the activity's decor view as the anchor, so gravity is applied against the whole
     * window.
     */
    public static PopupWindow createGravityAdapterPopup(Activity activity, int popLayoutId, int gravity,
                                                        BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener clickListener) {
        View anchorView = activity.getWindow().getDecorView();
        return createUpAdapterPopup(activity, popLayoutId, anchorView, gravity, adapter, clickListener);
    }

    private static PopupWindow createUpAdapterPopup(Activity activity, int popLayoutId, View anchorView, int gravity,
                                                    BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener clickListener) {

        return createStyledAdapterPopup(activity, popLayoutId, anchorView, gravity, R.style.PopupWindowUp, adapter, clickListener);
    }

    /**
     * Shared worker: it inflates the layout and sizes it to full width and content height, then
     * applies the given animation style. It binds the RecyclerView (the root itself, or the child
     * with id recyclerView) to a vertical LinearLayoutManager and the adapter, then installs the
     * click listener and shows the popup.
     */
    private static PopupWindow createStyledAdapterPopup(Activity activity, int popLayoutId, View anchorView, int gravity,
                                                        int style, BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener clickListener) {
        View root = LayoutInflater.from(activity).inflate(popLayoutId, null);

        PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        applyStyle(popupWindow, activity, style);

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
     * Bottom sheet with a title, cancel and confirm buttons, and a list. Every tap is forwarded to
     * the listener, which may be null. onViewsReady runs before the popup is shown so its texts
     * can be set, and item clicks arrive without the adapter argument.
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
     * Dims the activity as soon as the popup is styled, before it is shown. Dismissal restores
     * full opacity whichever method showed the popup.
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
        // Bottom-left gravity is applied within the anchor's window, with zero offsets.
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
     * Sets alpha 0.6 again before showing, so popups shown without applyStyle also dim the
     * activity. The offsets shift the window from the position the gravity picks.
     */
    public static void showAtOffset(PopupWindow popupWindow, Activity activity, View anchorView, int gravity, int offsetX, int offsetY) {
        // 设置window半透明
        setWindowAlpha(activity, 0.6f);

        popupWindow.showAtLocation(anchorView,
                gravity, offsetX, offsetY);
    }


    /**
     * Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND. Calling it with 1.0
     * resets the alpha but leaves the flag set.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    /**
     * Lets the caller keep the unshown window and wire its layout.
     */
    public interface PopupCallback {

        void onWindowCreated(PopupWindow popupWindow);

        void onLayoutCreated(View layout);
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
