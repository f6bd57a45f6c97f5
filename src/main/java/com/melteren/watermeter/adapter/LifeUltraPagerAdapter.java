/*
 * Feeds a banner carousel with one page per banner. Each page is inflated from life_advert_item,
 * and its image is loaded from the banner's resource URL. Tapping a page opens WebActivity and
 * passes the banner under the "object" extra. A page view is added to the container when created
 * and removed when destroyed, and that same view is the key object matched in isViewFromObject.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.LifeBanner;
import com.melteren.watermeter.life.activity.WebActivity;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * 功能描述：广告轮播适配器
 */
public class LifeUltraPagerAdapter extends PagerAdapter {
    /**
     * Supplies both the page count and the lookup in instantiateItem. The list is shared with the
     * caller, so any change to it needs notifyDataSetChanged on this adapter.
     */
    private final List<LifeBanner.ReResultBean> banners;
    private boolean autoPlay;

    /**
     * 初始化轮播数据
     *
     * @param banners 轮播数据
     */
    public LifeUltraPagerAdapter(List<LifeBanner.ReResultBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size() ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough to match
        // it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.life_advert_item, null);
        // The position is used directly as an index, which stays in range because getCount returns
        // banners.size().
        final LifeBanner.ReResultBean bean = banners.get(position);//此时position与实际下标统一
        // bean and context are final so the click listener can capture them, and each page keeps
        // its own banner.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WebActivity.class);
                // The whole banner goes in as an extra, so its class must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("object",bean);
                context.startActivity(intent);
            }
        });

        ImageView img = (ImageView) layout.findViewById(R.id.img);
        ImageLoader.loadImage(context,bean.getResourceUrl(), img);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added for this page.
        container.removeView((LinearLayout) object);
    }
    
}
