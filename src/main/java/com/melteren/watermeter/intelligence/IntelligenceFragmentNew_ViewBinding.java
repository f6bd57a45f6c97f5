/*
 * Fills the fragment's view fields from its layout and sends taps on seven views to the fragment's
 * single onClick handler. The constructor looks up each view by id inside the source view. A
 * required view that is absent or of the wrong type fails with the given description. The
 * constructor also keeps a private reference to every view it gives a listener. unbind must run
 * exactly once: it clears the fragment's fields and detaches every listener so the fragment and
 * views can be released, and a second call throws.
 */
package com.melteren.watermeter.intelligence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.WarpLinearLayout;

public class IntelligenceFragmentNew_ViewBinding implements Unbinder {
  private IntelligenceFragmentNew target;

  /**
   * These private references exist only so unbind can remove listeners, including from
   * imgAddDevice and iv_more, which have no fragment field at all.
   */
  private View homeLayoutView;

  private View myNavigationLayoutView;

  private View mydeviceView;

  private View roomManageView;

  private View clickView;

  private View addDeviceView;

  private View moreView;

  @UiThread
  public IntelligenceFragmentNew_ViewBinding(final IntelligenceFragmentNew target, View source) {
    // Kept so unbind can reach the fragment and can detect that it was already called.
    this.target = target;

    // Reused for each clickable view: looked up once, cast for the fragment field when there is
    // one, remembered in a private field, then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPage'", ViewPager.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
    // The description names both the field and the method, so an error for a missing ll_home
    // reports both uses of that view.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mHomeLayout' and method 'onClick'");
    target.mHomeLayout = Utils.castView(view, R.id.ll_home, "field 'mHomeLayout'", LinearLayout.class);
    homeLayoutView = view;
    // Every listener calls the same target.onClick, so the fragment has to tell the views apart by
    // the id of v; the debouncing base class drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'mAirQuality'", TextView.class);
    target.mP25 = Utils.findRequiredViewAsType(source, R.id.tv_p25, "field 'mP25'", TextView.class);
    target.mTemprature = Utils.findRequiredViewAsType(source, R.id.tv_temprature, "field 'mTemprature'", TextView.class);
    target.mWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mWeather'", TextView.class);
    target.mWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'mWeatherIcon'", ImageView.class);
    target.mWeatherLayout = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'mWeatherLayout'", LinearLayout.class);
    target.mMyNavigationCard = Utils.findRequiredViewAsType(source, R.id.card_mynavigation, "field 'mMyNavigationCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_navigation, "field 'mMyNavigationLayout' and method 'onClick'");
    target.mMyNavigationLayout = Utils.castView(view, R.id.ll_my_navigation, "field 'mMyNavigationLayout'", LinearLayout.class);
    myNavigationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mydevice, "field 'mMydevice' and method 'onClick'");
    target.mMydevice = Utils.castView(view, R.id.tv_mydevice, "field 'mMydevice'", TextView.class);
    mydeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRoomLayout = Utils.findRequiredViewAsType(source, R.id.ll_room_layout, "field 'mRoomLayout'", WarpLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_room_manage, "field 'mRoomManage' and method 'onClick'");
    target.mRoomManage = Utils.castView(view, R.id.ll_room_manage, "field 'mRoomManage'", LinearLayout.class);
    roomManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View because no cast type is requested for this field.
    target.mLineViewOne = Utils.findRequiredView(source, R.id.line_one, "field 'mLineViewOne'");
    view = Utils.findRequiredView(source, R.id.click_view, "field 'mClickView' and method 'onClick'");
    target.mClickView = view;
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is needed here, so the view is not cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.imgAddDevice, "method 'onClick'");
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes any later call reach the
    // IllegalStateException below.
    IntelligenceFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's hold on a view hierarchy that is no longer in
    // use.
    target.toolbar = null;
    target.mTabs = null;
    target.mViewPage = null;
    target.tvHomeName = null;
    target.mHomeLayout = null;
    target.mAirQuality = null;
    target.mP25 = null;
    target.mTemprature = null;
    target.mWeather = null;
    target.mWeatherIcon = null;
    target.mWeatherLayout = null;
    target.mMyNavigationCard = null;
    target.mMyNavigationLayout = null;
    target.mMydevice = null;
    target.mRoomLayout = null;
    target.mRoomManage = null;
    target.mLineViewOne = null;
    target.mClickView = null;

    // Each listener captures the fragment, so it is removed from its view before the reference is
    // dropped; none of these fields can be null here, because the constructor either sets all of
    // them or throws.
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    myNavigationLayoutView.setOnClickListener(null);
    myNavigationLayoutView = null;
    mydeviceView.setOnClickListener(null);
    mydeviceView = null;
    roomManageView.setOnClickListener(null);
    roomManageView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
