// Stand-in for the cube-sdk display util (com.androidcube.util.LocalDisplay): screen size and dp
// conversion from the display metrics.
package com.androidcube.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class LocalDisplay {
    public static int SCREEN_WIDTH_PIXELS;
    public static int SCREEN_HEIGHT_PIXELS;
    private static float sDensity;

    static {
        read(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        read(context.getResources().getDisplayMetrics());
    }

    private static void read(DisplayMetrics dm) {
        SCREEN_WIDTH_PIXELS = dm.widthPixels;
        SCREEN_HEIGHT_PIXELS = dm.heightPixels;
        sDensity = dm.density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * sDensity + 0.5f);
    }
}
