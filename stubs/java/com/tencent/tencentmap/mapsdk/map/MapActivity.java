// Stand-in for the Tencent 2D raster map SDK's activity base: the stand-in map needs no lifecycle
// calls, so it is a plain Activity.
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
