/*
 * Shows news items in two layouts chosen by each item's type. Hot items show an image and a name;
 * other items also show a description line. The constructor registers the types, and convert
 * branches on the same view type, so both must use the same NewsBean constants.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.NewsBean;

import java.util.List;

/**
 * 功能描述：生活首页标签进入的新闻
 */
public class LifeClassifyAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {
    public LifeClassifyAdapter(List<NewsBean> data) {
        super(data);

        // 0: 热门新闻, 1: 其他新闻
        addItemType(NewsBean.HOT, R.layout.life_news_hot_item);

        // The type value each NewsBean reports decides which of these two layouts is inflated for
        // it.
        addItemType(NewsBean.OTHER, R.layout.life_news_other_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // Switching on the holder's view type keeps the bound fields in step with the inflated
        // layout; only the OTHER layout has tvDescribe.
        switch (helper.getItemViewType()) {
            case NewsBean.HOT:
                helper.setImageResource(R.id.img, item.getResId());
                helper.setText(R.id.tvName, item.getName());
                break;
            case NewsBean.OTHER:
                helper.setImageResource(R.id.img, item.getResId());
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvDescribe, item.getDescribe());
                break;
            // Any other view type leaves the row's views as inflated, with no data set.
            default:
                break;
        }

    }
}
