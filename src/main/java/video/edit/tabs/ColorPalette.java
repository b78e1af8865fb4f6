/*
 * Holds one static ArrayList of 37 color resource IDs, not resolved color values, so callers must
 * resolve them through Resources. The order is white, four black shades, the sixteen c-colors at
 * 700 and then the same sixteen at 100.
 */
package video.edit.tabs;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import mah.production.ve_gif.R;

public final class ColorPalette {
    public static final ArrayList<Integer> colors;

    static {
        Integer[] numArr = {R.color.white, R.color.black_200, R.color.black_400, R.color.black_600, R.color.black_900, R.color.c1_700, R.color.c2_700, R.color.c3_700, R.color.c4_700, R.color.c5_700, R.color.c6_700, R.color.c7_700, R.color.c8_700, R.color.c9_700, R.color.c10_700, R.color.c11_700, R.color.c12_700, R.color.c13_700, R.color.c14_700, R.color.c15_700, R.color.c16_700, R.color.c1_100, R.color.c2_100, R.color.c3_100, R.color.c4_100, R.color.c5_100, R.color.c6_100, R.color.c7_100, R.color.c8_100, R.color.c9_100, R.color.c10_100, R.color.c11_100, R.color.c12_100, R.color.c13_100, R.color.c14_100, R.color.c15_100, R.color.c16_100};
        colors = CollectionsKt.arrayListOf(numArr);
    }
}
