/*
 * Draws a water meter made of a scaled dial image, a digit window laid over its middle, five digit
 * cells holding the reading, and a centered line of remaining-water text. onSizeChanged does all
 * the layout work: it picks the square meter size from the short side, decodes both images, builds
 * their scale matrices and computes the text positions. draw centers that square in the view and
 * paints with the stored values. The setters store new values and invalidate, and setRemainNum
 * also re-centers its text.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.DisplayUtils;

import java.text.DecimalFormat;

public class WaterMeterView extends View {
    private static final String DEFAULT_DEGREE_PATTERN = "0000";
    
    /** 水表尺寸  */
    private float meterSize;
    private float meterHeight;
    
    /** drawable相关  */
    private Bitmap meterBitmap;
    private Bitmap displayBitmap;
    private Matrix meterMatrix;
    private Matrix displayMatrix;
    
    /** 绘制相关尺寸 */
    private float displayWidth;
    private float displayHeight;
    private float digitSize; //数字区域边长
    private float digitX;
    private float digitY;
    private float remainX;
    private float remainY;
    private float offsetX, offsetY;
    
    /** 绘制相关参数 */
    private Paint paint;
    private Paint degreePaint;
    private Paint linePaint;
    private Rect textBounds;
    private DisplayMetrics displayMetrics;

    /** 剩余水量文本 */
    private String remainText;

    /**
     * Each character is drawn in its own cell, so draw expects at most five characters.
     */
    private String meterDegree = "00000";
    private String remainNum = "0";

    private DecimalFormat degreeFormat = new DecimalFormat(DEFAULT_DEGREE_PATTERN);

    public String getMeterDegree() {
        return meterDegree;
    }

    public void setMeterDegree(String meterDegree) {
        this.meterDegree = meterDegree;
        invalidate();
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
        remainText = getResources().getString(R.string.remainNum, remainNum);
        // Recomputed because the formatted text width changes with the number. Before the first
        // size change meterSize is still zero, and onSizeChanged centers the text again.
        remainX = meterSize / 2 - paint.measureText(remainText) / 2;
        invalidate();
    }

    private Context context;

    public WaterMeterView(Context context) {
        this(context, null);
    }

    public WaterMeterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMeterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(0xff53bbf7);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        displayMetrics = context.getResources().getDisplayMetrics();
        float defaultSP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics);
        paint.setTextSize(defaultSP);

        degreePaint = new Paint();
        degreePaint.setAntiAlias(true);
        degreePaint.setStyle(Paint.Style.FILL);
        degreePaint.setFakeBoldText(true);
        degreePaint.setColor(0xff333333);

        remainText = getResources().getString(R.string.remainNum, remainNum);

        meterMatrix = new Matrix();
        displayMatrix = new Matrix();
        textBounds = new Rect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int minSize = Math.min(w, h);
        // Starts from 90% of the short side; the branches below can replace it with the short side
        // minus a margin on each side.
        meterHeight = meterSize = minSize * 0.9f; //取短边,90%
        
        //两侧各留10dp的边距
        float meterBitmapSize =  DisplayUtils.dpToPx(getContext(), 260);
        float offset = DisplayUtils.dpToPx(getContext(), 10);

        // Worked case, if dpToPx returns 780 and 30: a short side of 1000 gives 900, which is
        // kept; 800 gives 720, below 780, so it becomes 740; 600 is not above 780, so it becomes
        // 540.
        if (minSize > meterBitmapSize) {
            if (meterSize < meterBitmapSize) {
                meterHeight = meterSize = minSize - 2 * offset;
            }
        } else {
            meterHeight = meterSize = minSize - 2 * offset;
        }
        
        offsetX = (w - meterSize) / 2;
        offsetY = (h - meterHeight) / 2;
        //基础
        meterBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.water_meter);
        displayBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.water_meter_display);

        //基础图
        float wRate = meterSize / meterBitmap.getWidth();
        meterMatrix.setScale(wRate, wRate);

        //数字区域
        displayWidth = meterSize * 0.59f;
        float displayRate = displayWidth / displayBitmap.getWidth();
        displayHeight = displayBitmap.getHeight() * displayRate;
        // The window is 59% of the meter wide and is split into five equal cells, one per digit.
        digitSize = displayWidth / 5.0f;

        degreePaint.setTextSize(digitSize);

        Paint.FontMetrics fm = degreePaint.getFontMetrics();
        // This baseline centers the glyph box on the meter's middle: with top -50 and bottom 12 it
        // lands 31 - 12 = 19 below center.
        digitY = meterHeight / 2 + (fm.bottom - fm.top) / 2 - fm.bottom;
        // The window's left edge is at 20.5% of the meter, matching the translate below. The first
        // digit is pushed right by half the width of an 8 and pulled back 2 dp.
        digitX = meterSize * 0.205f + (degreePaint.measureText("8") / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, displayMetrics);

        displayMatrix.setScale(displayRate, displayRate);
        displayMatrix.postTranslate(meterSize * 0.205f, meterHeight / 2 - displayHeight / 2);

        remainX = meterSize / 2 - paint.measureText(remainText) / 2;

        paint.getTextBounds(remainText, 0, remainText.length(), textBounds);
        // The text sits about three quarters down the height; unlike remainX, setRemainNum does
        // not recalculate it.
        remainY = 3 * meterHeight / 4 - textBounds.height() / 2;

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Centers the square meter in the view; all positions from onSizeChanged are relative to
        // this origin.
        canvas.translate(offsetX, offsetY);
        //基础图
        canvas.drawBitmap(meterBitmap, meterMatrix, paint);
        //长方形区域
        canvas.drawBitmap(displayBitmap, displayMatrix, paint);
        //数字
        float[] starts = {digitX, digitY, digitX+digitSize, digitY, digitX+2*digitSize, digitY,
                digitX+3*digitSize, digitY, digitX+4*digitSize, digitY};

        // Gives one x,y origin per character, each one cell to the right of the last, all on the
        // shared baseline.
        canvas.drawPosText(meterDegree, starts, degreePaint);

        //剩余水量
        canvas.drawText(remainText, remainX, remainY, paint);

    }
}
