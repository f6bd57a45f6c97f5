/*
 * Holds only public static final int constants and no behavior; each name spells the decimal value
 * of its initializer. From 256 upward the initializers are written in hex, so the high byte groups
 * related values; for example, 0x050D is 5 × 256 + 13 = 1293. Each initializer is a compile-time
 * constant, so Java copies it into every class that reads it, and changing a value has no effect
 * on those classes until they are recompiled. Declaration order does not follow numeric order and
 * does not affect any value.
 */
package android.sdk.constant;

public final class SdkConstants {

    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;

    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;

    public static final int VALUE_14 = 14;
    public static final int VALUE_37 = 37;
    public static final int VALUE_38 = 38;
    public static final int VALUE_39 = 39;

    public static final int VALUE_40 = 40;
    public static final int VALUE_41 = 41;
    public static final int VALUE_42 = 42;

    public static final int VALUE_43 = 43;

    public static final int VALUE_44 = 44;

    public static final int VALUE_45 = 45;

    public static final int VALUE_46 = 46;
    public static final int VALUE_47 = 47;

    /**
     * VALUE_4 and VALUE_5 are declared after VALUE_47 although they are the smallest values here;
     * moving a declaration changes nothing, since callers refer to each constant by name.
     */
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;

    /**
     * From here the hex high byte marks the group: 0x0100 to 0x0121 all have high byte 1, so
     * VALUE_289 = 0x0121 = 256 + 33.
     */
    public static final int VALUE_256 = 0x0100;
    public static final int VALUE_258 = 0x0102;
    public static final int VALUE_259 = 0x0103;
    public static final int VALUE_261 = 0x0105;
    public static final int VALUE_288 = 0x0120;
    public static final int VALUE_289 = 0x0121;

    /**
     * Same high byte 1, with low bytes 0x08 to 0x14; for instance, 0x0113 = 256 + 19 = 275.
     */
    public static final int VALUE_264 = 0x0108;
    public static final int VALUE_272 = 0x0110;
    public static final int VALUE_275 = 0x0113;
    public static final int VALUE_276 = 0x0114;

    /**
     * Low bytes 0x20 and 0x21 recur under high bytes 1 to 4 (0x0120, 0x0220, 0x0320, 0x0420 and
     * each one's +1 partner), so matching values in neighboring groups differ by exactly 256.
     */
    public static final int VALUE_512 = 0x0200;
    public static final int VALUE_544 = 0x0220;
    public static final int VALUE_545 = 0x0221;

    /**
     * The low bytes 0x08, 0x0A, 0x0B, 0x0C, 0x24 and 0x25 appear again under high byte 6, so
     * VALUE_1544 = VALUE_520 + 1024.
     */
    public static final int VALUE_520 = 0x0208;
    public static final int VALUE_522 = 0x020A;
    public static final int VALUE_523 = 0x020B;
    public static final int VALUE_524 = 0x020C;
    public static final int VALUE_548 = 0x0224;
    public static final int VALUE_549 = 0x0225;
    public static final int VALUE_528 = 0x0210;
    public static final int VALUE_530 = 0x0212;
    public static final int VALUE_531 = 0x0213;
    public static final int VALUE_552 = 0x0228;
    public static final int VALUE_553 = 0x0229;
    public static final int VALUE_554 = 0x022A;

    /**
     * High byte 3: 0x0305 = 768 + 5 = 773.
     */
    public static final int VALUE_768 = 0x0300;
    public static final int VALUE_773 = 0x0305;
    public static final int VALUE_774 = 0x0306;

    public static final int VALUE_800 = 0x0320;
    public static final int VALUE_801 = 0x0321;

    /**
     * High byte 4; VALUE_1032 and VALUE_1036 are declared among the 0x042x values, not in numeric
     * order.
     */
    public static final int VALUE_1024 = 0x0400;

    public static final int VALUE_1056 = 0x0420;
    public static final int VALUE_1057 = 0x0421;
    public static final int VALUE_1032 = 0x0408;
    public static final int VALUE_1060 = 0x0424;
    public static final int VALUE_1061 = 0x0425;
    public static final int VALUE_1062 = 0x0426;
    public static final int VALUE_1036 = 0x040C;

    /**
     * High byte 5 holds the longest run, 0x0500 through 0x051F, with gaps such as 0x0501 and
     * 0x0504 to 0x0507 left undeclared.
     */
    public static final int VALUE_1280 = 0x0500;
    public static final int VALUE_1282 = 0x0502;
    public static final int VALUE_1283 = 0x0503;
    public static final int VALUE_1288 = 0x0508;
    public static final int VALUE_1289 = 0x0509;
    public static final int VALUE_1290 = 0x050A;
    public static final int VALUE_1291 = 0x050B;
    public static final int VALUE_1292 = 0x050C;
    public static final int VALUE_1293 = 0x050D;
    public static final int VALUE_1294 = 0x050E;
    public static final int VALUE_1295 = 0x050F;
    public static final int VALUE_1296 = 0x0510;
    public static final int VALUE_1300 = 0x0514;
    public static final int VALUE_1301 = 0x0515;
    public static final int VALUE_1304 = 0x0518;
    public static final int VALUE_1307 = 0x051B;
    public static final int VALUE_1308 = 0x051C;

    /**
     * VALUE_1309 and VALUE_1311 still have high byte 5 (0x051D, 0x051F), although they sit beside
     * the high-byte-6 values that follow.
     */
    public static final int VALUE_1309 = 0x051D;
    public static final int VALUE_1311 = 0x051F;
    public static final int VALUE_1544 = 0x0608;
    public static final int VALUE_1546 = 0x060A;
    public static final int VALUE_1547 = 0x060B;
    public static final int VALUE_1548 = 0x060C;
    public static final int VALUE_1572 = 0x0624;
    public static final int VALUE_1573 = 0x0625;

    public static final int VALUE_2048 = 0x0800;
    public static final int VALUE_2049 = 0x0801;
    public static final int VALUE_2056 = 0x0808;
    public static final int VALUE_2064 = 0x0810;
    public static final int VALUE_2084 = 0x0824;
    public static final int VALUE_2085 = 0x0825;
    /**
     * Ten consecutive values, 0x0910 + 0 through 0x0910 + 9, that is 2320 to 2329.
     */
    public static final int VALUE_2320 = 0x0910;
    public static final int VALUE_2321 = 0x0911;
    public static final int VALUE_2322 = 0x0912;
    public static final int VALUE_2323 = 0x0913;
    public static final int VALUE_2324 = 0x0914;
    public static final int VALUE_2325 = 0x0915;
    public static final int VALUE_2326 = 0x0916;
    public static final int VALUE_2327 = 0x0917;
    public static final int VALUE_2328 = 0x0918;
    public static final int VALUE_2329 = 0x0919;
    /**
     * High byte 10 (0x0A): 0x0A30 = 2560 + 48 = 2608.
     */
    public static final int VALUE_2560 = 0x0A00;
    public static final int VALUE_2568 = 0x0A08;
    public static final int VALUE_2608 = 0x0A30;
    public static final int VALUE_2624 = 0x0A40;
    public static final int VALUE_2625 = 0x0A41;
    public static final int VALUE_2626 = 0x0A42;
    public static final int VALUE_2627 = 0x0A43;
    /**
     * High byte 11 (0x0B): 0x0B20 = 2816 + 32 = 2848.
     */
    public static final int VALUE_2816 = 0x0B00;
    public static final int VALUE_2848 = 0x0B20;
    public static final int VALUE_2849 = 0x0B21;
    public static final int VALUE_2850 = 0x0B22;
    public static final int VALUE_2824 = 0x0B08;
    public static final int VALUE_2832 = 0x0B10;
    public static final int VALUE_2836 = 0x0B14;
    public static final int VALUE_2837 = 0x0B15;
    public static final int VALUE_2840 = 0x0B18;
    public static final int VALUE_2841 = 0x0B19;

    /**
     * Past 16 bits: 0x11170 = 65536 + 4464 = 70000, so these no longer follow the one-byte
     * grouping.
     */
    public static final int VALUE_70000 = 0x11170;

    public static final int VALUE_70001 = 0x11171;

    /**
     * Four consecutive values from 0x30D40 = 200000; all still fit well within an int.
     */
    public static final int VALUE_200000 = 0x30D40;
    public static final int VALUE_200001 = 0x30D41;
    public static final int VALUE_200002 = 0x30D42;
    public static final int VALUE_200003 = 0x30D43;

}
