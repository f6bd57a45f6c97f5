// Stand-in for Android-PickerView 3.x (Bigkoo/contrarywind), com.bigkoo.pickerview.OptionsPickerView: up to three linked option wheels.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * The three wheels are laid out in code here, unlike the library, which inflates its own layout
 * resource. The builder offers only a few of the library builder's settings.
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private final OnOptionsSelectListener optionsSelectListener;
    private final int option1;
    private final int option2;
    private final int option3;

    public OptionsPickerView(Builder builder) {
        super(builder.context);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.option1 = builder.option1;
        this.option2 = builder.option2;
        this.option3 = builder.option3;
        initViews(0);
        initTopBar(this);
        if (builder.title != null) {
            tvTitle.setText(builder.title);
        }
        if (builder.titleColor != 0) {
            tvTitle.setTextColor(builder.titleColor);
        }
        if (builder.submitColor != 0) {
            btnSubmit.setTextColor(builder.submitColor);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wv1 = new WheelView(context);
        wv2 = new WheelView(context);
        wv3 = new WheelView(context);
        for (WheelView wheel : new WheelView[]{wv1, wv2, wv3}) {
            wheel.setTextSize(builder.textSize);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wv1.setCyclic(builder.cyclic1);
        wv2.setCyclic(builder.cyclic2);
        wv3.setCyclic(builder.cyclic3);
        contentContainer.addView(wheels);
        wv1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(index, 0);
            }
        });
        wv2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillThird(wv1.getCurrentItem(), index, 0);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        wv1.setItems(items1);
        wv2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(option1, option2, option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wv1.setCurrentItem(option1);
        fillSecond(wv1.getCurrentItem(), option2);
        fillThird(wv1.getCurrentItem(), wv2.getCurrentItem(), option3);
    }

    private void fillSecond(int index1, int select) {
        if (items2 != null && index1 >= 0 && index1 < items2.size()) {
            wv2.setItems(items2.get(index1));
            wv2.setCurrentItem(select);
            fillThird(index1, wv2.getCurrentItem(), 0);
        } else {
            wv2.setItems(null);
        }
    }

    private void fillThird(int index1, int index2, int select) {
        if (items3 != null && index1 >= 0 && index1 < items3.size()
                && index2 >= 0 && index2 < items3.get(index1).size()) {
            wv3.setItems(items3.get(index1).get(index2));
            wv3.setCurrentItem(select);
        } else {
            wv3.setItems(null);
        }
    }

    /** Reports the current options to the listener, as the submit button does. */
    public void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem(), clickView);
        }
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String title;
        private int titleColor;
        private int submitColor;
        private int textSize = 18;
        private boolean cyclic1;
        private boolean cyclic2;
        private boolean cyclic3;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
