// Stand-in for Android-PickerView 3.x (Bigkoo/contrarywind), com.bigkoo.pickerview.lib.WheelView: a wheel of items, dragged up or down to pick one.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<Object> items = new ArrayList<>();
    private int currentItem;
    private boolean cyclic;
    private String label;
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemSelectedListener pickerListener;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paintCenter.setColor(0xFF2A2A2A);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(18 * density);
        paintOuter.setColor(0xFFA8A8A8);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextSize(18 * density);
        setMinimumHeight((int) (3 * 36 * density));
    }

    /** Sets the items the wheel offers; the current item stays in range. */
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (currentItem >= items.size()) {
            currentItem = items.isEmpty() ? 0 : items.size() - 1;
        }
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        if (items.isEmpty()) {
            this.currentItem = 0;
        } else {
            this.currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextSize(float sizeSp) {
        if (sizeSp > 0) {
            float size = sizeSp * getResources().getDisplayMetrics().scaledDensity;
            paintCenter.setTextSize(size);
            paintOuter.setTextSize(size);
        }
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** The picker's own listener: told of a new item before the caller's listener, so that the picker fits its other wheels. */
    public void setPickerListener(OnItemSelectedListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /** Moves the wheel by steps items (negative: up), as a drag does, and reports the new item. */
    public void scrollBy(int steps) {
        if (items.isEmpty() || steps == 0) {
            return;
        }
        int target = currentItem + steps;
        if (cyclic) {
            target = ((target % items.size()) + items.size()) % items.size();
        } else {
            target = Math.max(0, Math.min(target, items.size() - 1));
        }
        if (target != currentItem) {
            currentItem = target;
            invalidate();
            if (pickerListener != null) {
                pickerListener.onItemSelected(currentItem);
            }
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(currentItem);
            }
        }
    }

    private String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            return String.format("%02d", (Integer) item);
        }
        return item.toString();
    }

    private float itemHeight() {
        return Math.max(1f, getHeight() / 3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float x = getWidth() / 2f;
        // Only three flat rows are drawn: the current item and one neighbour on each side. The
        // library's wheel draws more rows and gives them a curved, wheel-like look.
        for (int row = -1; row <= 1; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            String text = getContentText(items.get(index));
            if (row == 0 && label != null) {
                text = text + label;
            }
            Paint paint = row == 0 ? paintCenter : paintOuter;
            float y = (row + 1) * h + h / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, x, y, paint);
        }
        paintOuter.setColor(Color.LTGRAY);
        canvas.drawLine(0, h, getWidth(), h, paintOuter);
        canvas.drawLine(0, 2 * h, getWidth(), 2 * h, paintOuter);
        paintOuter.setColor(0xFFA8A8A8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel moves only when the finger lifts, by the drag rounded to whole rows,
                // so nothing moves during the drag and there is no fling or settle animation. The
                // library's wheel scrolls along with the finger and keeps moving after a fling.
                int steps = Math.round((downY - event.getY()) / itemHeight());
                currentItem = downItem;
                scrollBy(steps);
                return true;
            default:
                return true;
        }
    }
}
