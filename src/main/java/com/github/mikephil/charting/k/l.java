package com.github.mikephil.charting.k;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Keeps the chart size, the content rectangle inside it and the touch matrix, and holds scale and
 * translation within the configured limits.
 */
public class l {

    //矩阵
    protected final Matrix a = new Matrix();

    //内容区域
    protected RectF b = new RectF();

    // chart width and height
    protected float c = 0.0F;
    protected float d = 0.0F;

    // min / max scale on the y-axis
    private float h = 1.0F;
    private float i = Float.MAX_VALUE;
    // min / max scale on the x-axis
    private float j = 1.0F;
    private float k_3 = Float.MAX_VALUE;
    // current scale on the x- and y-axis
    private float l = 1.0F;
    private float m = 1.0F;
    // current translation on the x- and y-axis
    private float n = 0.0F;
    private float o = 0.0F;
    // drag offsets on the x- and y-axis
    private float p = 0.0F;
    private float q = 0.0F;
    protected float[] e = new float[9];
    protected Matrix f = new Matrix();
    protected final float[] g = new float[9];


    /**
     * Reads the current margins before storing the new size, so the margins are kept. Example: on
     * a 400x300 chart the rect (10,20,390,280) gives margins 10,20,10,20; resizing to 500x400
     * makes the rect (10,20,490,380).
     */
    public void a(float chartWidth, float chartHeight) {
        float offsetLeft = this.b();
        float offsetTop = this.d();
        float offsetRight = this.c();
        float offsetBottom = this.e();
        this.d = chartHeight;
        this.c = chartWidth;
        this.a(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    /**
     * True only once both width and height are above zero.
     */
    public boolean a() {
        return this.d > 0.0F && this.c > 0.0F;
    }

    /**
     * Right and bottom are distances from the chart edges, converted with the current size, so the
     * size must be set first.
     */
    public void a(float left, float top, float right, float bottom) {
        b.set(left, top, c - right, d - bottom);
    }

    public float b() {
        return b.left;
    }

    public float c() {
        return c - b.right;
    }

    public float d() {
        return b.top;
    }

    public float e() {
        return d - b.bottom;
    }

    public float f() {
        return b.top;
    }

    public float g() {
        return b.left;
    }

    public float h() {
        return b.right;
    }

    public float i() {
        return b.bottom;
    }

    public float j() {
        return b.width();
    }

    public float k() {
        return b.height();
    }

    public RectF l() {
        return b;
    }

    public com.github.mikephil.charting.utils.MPPointF m() {
        return com.github.mikephil.charting.utils.MPPointF.getInstance(b.centerX(), b.centerY());
    }

    public float n() {
        return d;
    }

    public float o() {
        return c;
    }

    public float p() {
        return Math.min(b.width(), b.height());
    }

    public Matrix b(float x, float y) {

        Matrix matrix = new Matrix();
        a(x, y, matrix);
        return matrix;
    }

    public void a(float x, float y, Matrix matrix) {
        matrix.reset();
        matrix.set(a);
        // Fixed zoom-in step of 1.4 around (x,y), applied on top of a copy of the current matrix;
        // the passed matrix is overwritten.
        float scaleX = 1.4f;
        float scaleY = 1.4f;

        matrix.postScale(scaleX, scaleY, x, y);

    }

    public Matrix c(float x, float y) {
        Matrix matrix = new Matrix();
        b(x, y, matrix);
        return matrix;
    }

    public void b(float x, float y, Matrix matrix) {
        matrix.reset();
        matrix.set(a);
        // Fixed zoom-out step of 0.7 around (x,y), starting from the current matrix.
        float scaleX = 0.7f;
        float scaleY = 0.7f;

        matrix.postScale(scaleX, scaleY, x, y);
    }

    public void a(Matrix matrix) {
        matrix.reset();
        matrix.set(a);
        matrix.postScale(1.0f, 1.0f, 0.0f, 0.0f);
    }

    public Matrix d(float x, float y) {
        Matrix matrix = new Matrix();
        c(x, y, matrix);
        return matrix;
    }

    public void c(float x, float y, Matrix matrix) {
        matrix.reset();
        matrix.set(a);
        // Pivot is the origin, so translation values scale along with the view.
        matrix.postScale(x, y);
    }

    public Matrix b(float scaleX, float scaleY, float x, float y) {
        Matrix matrix = new Matrix();
        a(scaleX, scaleY, x, y, matrix);
        return matrix;
    }

    public void a(float scaleX, float scaleY, float x, float y, Matrix matrix) {
        matrix.reset();
        matrix.set(a);
        matrix.postScale(scaleX, scaleY, x, y);
    }

    public Matrix e(float x, float y) {
        Matrix matrix = new Matrix();
        d(x, y, matrix);
        return matrix;
    }

    /**
     * setScale replaces every value copied from the current matrix, so the result holds only the
     * scale.
     */
    public void d(float x, float y, Matrix matrix) {
        matrix.reset();
        matrix.set(a);
        matrix.setScale(x, y);
    }

    public Matrix c(float scaleX, float scaleY, float x, float y) {
        Matrix matrix = new Matrix();
        matrix.set(a);
        matrix.setScale(scaleX, scaleY, x, y);
        return matrix;
    }

    public Matrix q() {
        Matrix matrix = new Matrix();
        b(matrix);
        return matrix;
    }

    /**
     * Resets both minimum scales to 1 and returns the current matrix with scale 1 and no
     * translation; skew values stay. The result takes effect only after it is passed to a(Matrix,
     * View, boolean).
     */
    public void b(Matrix matrix) {
        j = 1.0f;
        h = 1.0f;

        matrix.set(a);
        float[] vals = e;

        for (int i = 0; i < 9; i++) {
            vals[i] = 0;
        }

        matrix.getValues(vals);

        vals[Matrix.MTRANS_X] = 0;
        vals[Matrix.MTRANS_Y] = 0;

        vals[Matrix.MSCALE_X] = 1;
        vals[Matrix.MSCALE_Y] = 1;

        matrix.setValues(vals);
    }

    public Matrix a(float[] pts) {
        Matrix matrix = new Matrix();
        a(pts, matrix);
        return matrix;
    }

    /**
     * Translates so that pts lands on the top-left of the content rect. Example: pts (150,80) with
     * margins left 10 and top 20 shifts by (-140,-60).
     */
    public void a(float[] pts, Matrix matrix) {

        float dX = pts[0] - b();
        float dY = pts[1] - d();

        matrix.reset();
        matrix.set(a);
        matrix.postTranslate(-dX, -dY);
    }

    /**
     * Reuses the field matrix f and applies it at once, with a redraw.
     */
    public void a(float[] pts, View v) {

        float dX = pts[0] - b();
        float dY = pts[1] - d();

        Matrix m = f;
        m.reset();
        m.set(a);
        m.postTranslate(-dX, -dY);

        a(m, v, true);
    }

    /**
     * Stores, clamps, optionally redraws, then copies the clamped values back, so the caller's
     * matrix matches what is in use.
     */
    public Matrix a(Matrix newMatrix, View chart, boolean invalidate) {

        a.set(newMatrix);

        a(a, this.b);

        if (invalidate)
            chart.invalidate();

        // make sure matrix values are correct
        newMatrix.set(a);

        return newMatrix;
    }

    /**
     * Clamps scale to [min,max] per axis; if min exceeds max, max wins. Skew values pass through
     * unchanged.
     */
    public void a(Matrix matrix, RectF content) {
        matrix.getValues(g);

        float curTransX = g[Matrix.MTRANS_X];
        float curScaleX = g[Matrix.MSCALE_X];

        float curTransY = g[Matrix.MTRANS_Y];
        float curScaleY = g[Matrix.MSCALE_Y];

        this.l = Math.min(Math.max(this.j, curScaleX), this.k_3);
        this.m = Math.min(Math.max(this.h, curScaleY), this.i);

        float width = 0;
        float height = 0;

        if (content != null) {
            width = content.width();
            height = content.height();
        }

        // X translation stays in [-width*(scale-1)-dragX, dragX]. Example: width 300, scale 2,
        // drag 0 gives [-300, 0]. Null content gives [-dragX, dragX].
        n = Math.min(Math.max(curTransX, -width * (this.l - 1f) - this.p), this.p);
        // Y translation stays in [-dragY, height*(scale-1)+dragY]. Example: height 200, scale 1.5,
        // drag 0 gives [0, 100].
        o = Math.max(Math.min(curTransY, height * (this.m - 1f) + this.q), -this.q);

        g[Matrix.MTRANS_X] = n;
        g[Matrix.MSCALE_X] = l;

        g[Matrix.MTRANS_Y] = o;
        g[Matrix.MSCALE_Y] = m;

        matrix.setValues(g);
    }

    public void a(float xScale) {

        // Minimum scale is never below 1; the matrix is clamped again at once.
        if (xScale < 1f)
            xScale = 1f;

        this.j = xScale;

        a(a, this.b);
    }

    public void b(float xScale) {

        // Zero means no upper limit.
        if (xScale == 0)
            xScale = Float.MAX_VALUE;

        this.k_3 = xScale;

        a(a, this.b);
    }

    public void f(float minScaleX, float maxScaleX) {

        if (maxScaleX == 0)
            maxScaleX = Float.MAX_VALUE;

        if (minScaleX < 1f)
            minScaleX = 1f;

        this.j = minScaleX;
        this.k_3 = maxScaleX;

        a(a, this.b);
    }

    public void c(float yScale) {

        if (yScale < 1f)
            yScale = 1f;

        this.h = yScale;

        a(a, this.b);
    }

    public void d(float yScale) {

        if (yScale == 0)
            yScale = Float.MAX_VALUE;

        this.i = yScale;

        a(a, this.b);
    }

    public void g(float minScaleY, float maxScaleY) {

        if (maxScaleY == 0)
            maxScaleY = Float.MAX_VALUE;

        if (minScaleY < 1f)
            minScaleY = 1f;

        this.h = minScaleY;
        this.i = maxScaleY;

        a(a, this.b);
    }

    /**
     * Returns the matrix of the viewport
     */
    public Matrix r() {
        return a;
    }


    /**
     * Returns true if the given x-value is in bounds of the view-content-rect,
     * false if not.
     */
    public boolean e(float x) {
        return g(x) && h(x);
    }

    /**
     * Returns true if the given y-value is in bounds of the view-content-rect,
     * false if not.
     */
    public boolean f(float y) {
        return i(y) && j(y);
    }

    /**
     * Returns true if the given x-value (left side of viewport) is in bounds of the content rect, false if out of bounds.
     */
    public boolean g(float x) {
        // Allows one pixel of tolerance. Example: left 10 accepts x = 9.
        return b.left <= (1.0f + x);
    }

    /**
     * Returns true if the given x-value (right side of viewport) is in bounds of the content rect, false if out of bounds.
     */
    public boolean h(float x) {
        // Cuts x to two decimals toward zero before comparing, with one pixel of tolerance.
        // Example: 390.999 becomes 390.99.
        x = (int) (x * 100) / 100.0f;
        return b.right >= x - 1.0f;
    }

    /**
     * Returns true if the given y-value (top of viewport) is in bounds of the content rect, false if out of bounds.
     */
    public boolean i(float y) {

        return b.top <= y;
    }

    /**
     * Returns true if the given y-value (bottom of viewport) is in bounds of the content rect, false if out of bounds.
     */
    public boolean j(float y) {
        // Same two-decimal cut as for x, but with no tolerance.
        y = (int) (y * 100) / 100.0f;

        return b.bottom >= y;
    }

    /**
     * Returns if the given point (x-value and y-value) is in bounds of the content rect.
     */
    public boolean h(float x, float y) {
        return e(x) && f(y);
    }

    /**
     * Returns the current x-scale factor
     */
    public float s() {
        return l;
    }

    public float t() {
        return m;
    }


    public float u() {
        return j;
    }


    public float v() {
        return k_3;
    }


    public float w() {
        return h;
    }


    public float x() {
        return i;
    }

    /**
     * Returns the translation (drag / pan) distance on the x-axis
     */
    public float y() {
        return n;
    }

    /**
     * Returns the translation (drag / pan) distance on the y-axis
     */
    public float z() {
        return o;
    }

    /**
     * Returns true if fully zoomed out on both axes.
     */
    public boolean A() {
        return C() && B();
    }

    /**
     * Counts as zoomed out only when the current scale is not above the minimum and the minimum is
     * 1.
     */
    public boolean B() {

        if (m > h || this.h > 1f)
            return false;
        else
            return true;
    }

    public boolean C() {

        if (l > j || this.j > 1f)
            return false;
        else
            return true;
    }

    /**
     * Set an offset that allows the user to drag the chart over it's
     * bounds on the x-axis.
     */
    public void k(float offsetLeft) {
        // The stored value widens the translation limits at the next clamp; the current matrix is
        // not clamped here.
        this.p = com.github.mikephil.charting.utils.Utils.convertDpToPixel(offsetLeft);
    }

    /**
     * Set an offset that allows the user to drag the chart over it's
     * bounds on the y-axis.
     */
    public void l(float offsetTop) {
        this.q = com.github.mikephil.charting.utils.Utils.convertDpToPixel(offsetTop);
    }

    /**
     * Returns true if both drag offset x and y are zero or negative.
     */
    public boolean D() {
        return this.p <= 0.0F && this.q <= 0.0F;
    }

    /**
     * True while zooming out on x is still possible; F is the same for zooming in.
     */
    public boolean E() {
        return l > j;
    }

    public boolean F() {
        return l < k_3;
    }

    public boolean G() {
        return m > h;
    }

    public boolean H() {
        return m < i;
    }
}
