// Stand-in for the receipt-printer SDK class android.a.h (obfuscated, vendor unknown): a plain printer that keeps its two settings and prints nothing.
package android.a;

public class h {
    private int a;
    private int h;

    public void a(int value) {
        this.a = value;
    }

    public void h(int value) {
        this.h = value;
    }
}
