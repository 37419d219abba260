/*
 * Shows a map centred on a place passed in through the launching intent, with a labelled pin, and
 * lets the user search nearby places by category, get a driving route, or hand off to an external
 * navigation app. When the activity is created it requests one device location fix; the nearest
 * POI of that fix becomes mSelectedLocation, the start point for the in-map route (drawn as a
 * polyline) and for the URI intents sent to outside map apps. initView reads the destination into
 * latitude/longitude and sets tencentMap, and later searches, markers and polylines all rely on
 * those fields. A category radio button triggers searchPoi. Its results become markers, and a
 * short-lived popup shows the de-duplicated result count.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarel.api.bean.LocationInfo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.AMapUtil;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.tencent.tencentmap.mapsdk.map.MapController;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;
import com.tencent.tencentmap.mapsdk.map.Projection;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is registered as the category RadioGroup's listener in initView, so each
 * change of checked button reaches onCheckedChanged below.
 */
public class XiaoQuMapActivity extends MapActivity implements RadioGroup.OnCheckedChangeListener{

    private MapView mapView;
    private RadioGroup btn_tap;
    private RadioButton btn_metro,btn_bus,btn_xuexiao,btn_canyin,btn_hospital,btn_money,btn_shopping;
    private ImageView iv_more;
    /**
     * Destination coordinates in degrees, read from the intent extras; they stay 0.0 when no
     * extras arrive. Searches are centred on them and routes end at them.
     */
    private double latitude,longitude;
    /**
     * Holds only the most recently added search marker; each addMarkers call overwrites it.
     */
    private Marker markerFix;
    /**
     * Every marker added by addMarkers; each successful search callback removes them all from the
     * map before adding new ones.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Info window built once in initView and reused for every pin tap.
     */
    private ViewGroup custInfowindow;
    private String xiaoQuName;

    /**
     * mPopupWindow is the "more" menu, created anew on each showMoreSelector call.
     * mDemandCountWindow is the result-count popup, null whenever it is not showing.
     */
    private PopupWindow mPopupWindow,mDemandCountWindow;
    protected RelativeLayout reContent;
    protected LinearLayout mLlContent;
    protected View mBtnLeft;
    protected TextView mTvTitle;
    protected ViewGroup mTitlebarHolder;
    /**
     * Launch helper; the extra keys written here must match the ones initView reads. Coordinates
     * are plain degrees such as 31.23 and 121.47.
     */
    public static void showXiaoQuMap(Context context, String xiaoQuName ,double latitude, double longitude) {
        Intent intent = new Intent(context, XiaoQuMapActivity.class);
        intent.putExtra("XiaoQuName", xiaoQuName);
        intent.putExtra("Latitude", latitude);
        intent.putExtra("Longitude", longitude);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in initView, or the findViewById results are
        // null.
        setContentView(R.layout.activity_map);
        initView();
        // The field has no initializer, so it is null on every new instance and a location request
        // starts on each creation. That fix is what enables the route and external-app actions.
        if (mSelectedLocation == null){
            location();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops fixes from being delivered to a destroyed activity; the listener also unregisters
        // itself after its first callback, so this covers the case where the fix has not yet
        // arrived.
        TencentLocationManager.getInstance(this).removeUpdates(locListener);
        super.onDestroy();
    }

    /**
     * 初始化界面
     */
    protected void initView() {
        //初始化titilbar
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        // Both content containers are looked up and kept, but the rest of the class reads neither
        // of them.
        reContent = (RelativeLayout) findViewById(R.id.re_content);
        {
            // The title bar holder is the anchor for both popups, which drop down from it.
            mTitlebarHolder = (ViewGroup) findViewById(R.id.titlebar_holder);
            // init title & left button
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            // Cleared here; setTitle fills in the place name once the extras are read.
            mTvTitle.setText("");

            mBtnLeft = findViewById(R.id.btn_titlebar_left);
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftButtonClick();
                }
            });
        }

        btn_tap = (RadioGroup)findViewById(R.id.main_tab_group);
        btn_bus = (RadioButton)findViewById(R.id.btn_bus);
        btn_metro = (RadioButton)findViewById(R.id.btn_metro);
        btn_xuexiao = (RadioButton)findViewById(R.id.btn_xuexiao);
        btn_canyin = (RadioButton)findViewById(R.id.btn_canyin);
        btn_hospital = (RadioButton)findViewById(R.id.btn_hospital);
        btn_money = (RadioButton)findViewById(R.id.btn_money);
        btn_shopping = (RadioButton)findViewById(R.id.btn_shopping);
        iv_more = (ImageView)findViewById(R.id.more);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreSelector();
            }
        });
        mapView = (MapView) findViewById(R.id.mapview);
        Intent intent = getIntent();
        // All map setup happens only when extras exist. Without them tencentMap stays null and the
        // radio listener is never attached, so category searches cannot start.
        if (null != intent && null != intent.getExtras()) {
            xiaoQuName = intent.getExtras().getString("XiaoQuName");
            latitude = intent.getExtras().getDouble("Latitude");
            longitude = intent.getExtras().getDouble("Longitude");
            // Attached only after the destination is known, because searchPoi centres on
            // latitude/longitude.
            btn_tap.setOnCheckedChangeListener(this);
            setTitle(xiaoQuName);

            // GeoPoint takes integer microdegrees. For example, 31.2345678 * 1E6 truncates to
            // 31234567.
            GeoPoint point = new GeoPoint((int) (latitude * 1E6),
                    (int) (longitude * 1E6));
            mapView.setLogoPosition(4);
            tencentMap = mapView.getMap();
            // Removes any overlays already on the view, so the single pin overlay added below is
            // the only one.
            mapView.clearAllOverlays();
            MapController mapController = mapView.getController();
            mapController.setCenter(point);
            mapController.setZoom(17);
            // The pin drawable's height is read next to offset the info window above it.
            Drawable marker = getResources().getDrawable(
                    R.mipmap.red_location);
            // Pixel height of the pin; the info window's layout params use it as a negative y
            // offset so the window sits on top of the pin instead of covering it.
            final int iLastY = marker.getIntrinsicHeight();
            // A Drawable paints within its bounds and starts with empty ones, so explicit bounds
            // are needed before the overlay can draw it.
            marker.setBounds(0, 0, marker.getIntrinsicWidth(),
                    marker.getIntrinsicHeight());
            // The overlay carries exactly one item: the destination point titled with the place
            // name and an empty snippet.
            MyItemizedOverlay itemizedoverlay = new MyItemizedOverlay(this,
                    point, marker, xiaoQuName);
            // Must be built before the listener below, whose field initializers look up the title
            // and snippet by the ids 1 and 2 assigned in setCustInfowindow.
            custInfowindow = setCustInfowindow();
            itemizedoverlay.setOnTapListener(new OnTapListener() {
                // These initializers run when the anonymous listener is constructed, so
                // custInfowindow must already be non-null at that point.
                TextView title = (TextView) custInfowindow.findViewById(1);
                TextView snippet = (TextView) custInfowindow.findViewById(2);

                @Override
                public void onTap(OverlayItem item) {
                    if (custInfowindow == null || item == null) {
                        return;
                    }
                    // 81 = bottom | center horizontal
                    MapView.LayoutParams lp = new MapView.LayoutParams(
                            MapView.LayoutParams.WRAP_CONTENT,
                            MapView.LayoutParams.WRAP_CONTENT, item.getPoint(), 0,
                            -iLastY, 81);
                    // 初始化infowindow的内容
                    title.setText(item.getTitle());
                    snippet.setText(item.getSnippet());
                    // The first tap adds the window as a map child; later taps only move it.
                    // Adding a view that already has a parent throws IllegalStateException.
                    if (mapView.indexOfChild(custInfowindow) == -1) {
                        mapView.addView(custInfowindow, lp);
                    } else {
                        mapView.updateViewLayout(custInfowindow, lp);
                    }

                }

                @Override
                public void onEmptyTap(GeoPoint pt) {

                }
            });
            // Simulates a tap on item 0 so the info window with the place name is shown right
            // away, before the overlay is even attached to the map.
            itemizedoverlay.onTap(0);
            mapView.addOverlay(itemizedoverlay);
        }
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        // A String argument selects this overload instead of Activity.setTitle(CharSequence), so
        // the text lands in the custom title bar view.
        if (null != mTvTitle){
            mTvTitle.setText(title);
        }else{
            mTvTitle.setText("位置及周边");
        }
    }

    /**
     * 标题栏左按钮
     */
    protected void onLeftButtonClick() {
        // The title bar's left button simply closes the screen.
        finish();
    }
    /**
     * Builds the info window in code. The TextViews get ids 1 and 2 so that the tap listener in
     * initView can find them again with findViewById.
     */
    protected ViewGroup setCustInfowindow() {

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout info = new LinearLayout(this);
        info.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.infowindow_background));
        info.setLayoutParams(lp);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setId(1);
        title.setLayoutParams(lp);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);

        TextView snippet = new TextView(this);
        snippet.setLayoutParams(lp);
        snippet.setId(2);
        snippet.setGravity(Gravity.CENTER);
        snippet.setTextColor(Color.BLACK);

        info.addView(title);
        info.addView(snippet);

        return info;
    }
    /**
     * 点击右键弹出的框
     */
    protected void showMoreSelector() {
        // The menu layout is inflated fresh on each call; nothing is cached between openings.
        final View view = LayoutInflater.from(this).inflate(R.layout.xiaoqumapactivity_more, null);
        // A tap on the menu's backdrop, outside its option rows, closes the popup.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        final TextView tvXianLu = (TextView) view.findViewById(R.id.luxian);
        final TextView tvTencentMap = (TextView) view
                .findViewById(R.id.tecnetmap);
        final TextView tvBaiDuMap = (TextView) view.findViewById(R.id.baiduditu);
        final TextView tvGaoDeMap = (TextView) view.findViewById(R.id.gaodeditu);
        final TextView tvCancle = (TextView) view.findViewById(R.id.quxiao);

        // One listener serves all five rows and tells them apart by comparing the clicked view's
        // identity.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every action here needs the start point. When it is missing, location_success
                // tells apart a finished attempt with no usable fix (true, "failed" toast) from
                // one still pending (false, "locating" toast).
                if (v == tvXianLu) {
                    if (null != mSelectedLocation){
                        getDrivePlan();

                    }else{
                        if (location_success){
                            UiHelper.showToast(XiaoQuMapActivity.this, "获取您当前的位置失败");
                        }else{
                            UiHelper.showToast(XiaoQuMapActivity.this, "正在获取您当前的位置...");
                        }
                    }
                    mPopupWindow.dismiss();

                } else if (v == tvTencentMap) {
                    if (null != mSelectedLocation){
                        openTecentMap();
                    }else{
                        if (location_success){
                            UiHelper.showToast(XiaoQuMapActivity.this, "获取您当前的位置失败");
                        }else{
                            UiHelper.showToast(XiaoQuMapActivity.this, "正在获取您当前的位置...");
                        }
                    }
                    mPopupWindow.dismiss();

                } else if (v == tvBaiDuMap) {
                    if (null != mSelectedLocation){
                        openBaiDuMap();
                    }else{
                        if (location_success){
                            UiHelper.showToast(XiaoQuMapActivity.this, "获取您当前的位置失败");
                        }else{
                            UiHelper.showToast(XiaoQuMapActivity.this, "正在获取您当前的位置...");
                        }
                    }
                    mPopupWindow.dismiss();
                } else if (v == tvGaoDeMap) {
                    if (null != mSelectedLocation){
                        openGaoDeMap();
                    }else{
                        if (location_success){
                            UiHelper.showToast(XiaoQuMapActivity.this, "获取您当前的位置失败");
                        }else{
                            UiHelper.showToast(XiaoQuMapActivity.this, "正在获取您当前的位置...");
                        }
                    }
                    mPopupWindow.dismiss();
                } else if (v == tvCancle) {
                    mPopupWindow.dismiss();
                }
            }

        };
        tvXianLu.setOnClickListener(clickListener);
        tvTencentMap.setOnClickListener(clickListener);
        tvBaiDuMap.setOnClickListener(clickListener);
        tvGaoDeMap.setOnClickListener(clickListener);
        tvCancle.setOnClickListener(clickListener);

        // A full-screen, focusable popup. A non-null background drawable, here wrapping a null
        // bitmap, is what lets outside touches and the back key dismiss it on older platform
        // versions.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Shown just under the title bar, shifted up by one pixel.
        mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 腾讯地图
     */
    protected void openTecentMap() {
        // The start point is the nearest POI chosen by the location listener, not the raw device
        // fix.
        double  fromlatitude,fromlongitude;
        fromlatitude = mSelectedLocation.getLatitude();
        fromlongitude = mSelectedLocation.getLongitude();
        Log.e("lat",""+fromlatitude);
        Log.e("lng",""+fromlongitude);
        try {
            // Intent.getIntent parses the whole string as a URI. The request is a driving route
            // from the start coordinates to the destination name and coordinates.
            Intent appIntent0 = Intent
                    .getIntent(
                            "qqmap://map/routeplan?type=drive&from=我的位置" +
                                    "&fromcoord="+String.valueOf(fromlatitude)+","+String.valueOf(fromlongitude)
                                    +"&to=" + xiaoQuName +"&tocoord="+String.valueOf(latitude)+","+String.valueOf(longitude)
                                    +"&policy=0&referer=myapp");
            // The intent is started only when AMapUtil.isInstallByRead reports the package;
            // otherwise a toast asks the user to install the app.
            if (AMapUtil.isInstallByRead("com.tencent.map")) {
                startActivity(appIntent0);
            }else{
                UiHelper.showToast(this, "请先安装腾讯地图");
            }
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Assigned only in initView when extras are present; drawSolidLine and addMarkers call it
     * directly.
     */
    private TencentMap tencentMap;
    /**
     * Routes from the latest driving response; only the first one is ever drawn.
     */
    private List<DrivingResultObject.Route> driveRoutes;

    /**
     * Null until a successful fix yields at least one POI, and reset to null when a fix fails or
     * has no POIs.
     */
    private LocationInfo mSelectedLocation;

    /**
     * With mSelectedLocation this encodes three states: pending (null, false), finished without a
     * usable fix (null, true), and available (non-null). A successful fix leaves the flag
     * untouched.
     */
    private boolean location_success = false;

    /**
     * Starts an asynchronous driving search whose answer arrives in directionResponseListener.
     * Callers check mSelectedLocation first, because getCoords dereferences it.
     */
    protected void getDrivePlan(){
        locations = getCoords();
        TencentSearch search = new TencentSearch(this);
        DrivingParam param = new DrivingParam();
        param.from(locations[0]);
        param.to(locations[1]);
        // Asks the service for the shortest-distance route rather than another driving policy.
        param.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);

        search.getDirection(param, directionResponseListener);

    }

    /**
     * Last origin/destination pair sent to the route search: index 0 is the start, index 1 the
     * destination.
     */
    private Location[]  locations;

    /**
     * Narrowing to float keeps about seven significant digits, so a longitude near 121.47 is held
     * to roughly 1e-5 degree, about a metre.
     */
    protected Location[] getCoords(){
        Location[] locations = {
                new Location((float)mSelectedLocation.getLatitude(),
                        (float)mSelectedLocation.getLongitude()),
                new Location((float)latitude,(float)longitude)};

        return locations;
    }

    private HttpResponseListener directionResponseListener = new HttpResponseListener() {

        @Override
        public void onSuccess(int i, BaseObject baseObject) {
            // A null response is ignored without any message to the user.
            if (baseObject == null) {
                return;
            }
            Log.e("searchdemo", "plan success");

            RoutePlanningObject planningObject = (RoutePlanningObject)baseObject;
            // Only driving results are handled; any other result type is dropped silently.
            if(planningObject != null && planningObject instanceof DrivingResultObject){
                DrivingResultObject drivingResultObject = (DrivingResultObject)planningObject;
                driveRoutes = drivingResultObject.result.routes;
                // Draws only the first route, added on top of whatever is already on the map. An
                // empty route list draws nothing.
                if(driveRoutes.size() > 0){
                    drawSolidLine(driveRoutes.get(0).polyline);
                }
            }
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            // The failure text from the search service is shown to the user as it stands.
            Toast.makeText(XiaoQuMapActivity.this,s,Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Converts the route points and adds them to the map as one geodesic polyline in a fixed
     * colour.
     */
    protected void drawSolidLine(List<Location> coords){
        tencentMap.addPolyline(new PolylineOptions()
                .addAll(getLatLngs(coords))
                .color(0xff2200ff)
                .geodesic(true));

    }

    /**
     * Keeps point order, which the polyline needs to follow the route; an empty input gives an
     * empty list.
     */
    protected List<LatLng> getLatLngs(List<Location> coords) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for(Location p:coords){
            latLngs.add(new LatLng(p.lat, p.lng));
        }

        return latLngs;
    }

    /**高德地图
     *
     */
    protected void openGaoDeMap() {
        // The start coordinates are read, but this URI carries only the destination latitude and
        // longitude together with fixed dev and style parameters.
        double  fromlatitude,fromlongitude;
        fromlatitude = mSelectedLocation.getLatitude();
        fromlongitude = mSelectedLocation.getLongitude();
        try {
            Intent appIntent0 = Intent
                    .getIntent(
                            "androidamap://navi?sourceApplication="
                                    + "appname" + "&poiname=" + "mypoi"
                                    + "&lat=" + String.valueOf(latitude) + "&lon="
                                    + String.valueOf(longitude) + "&dev=1"
                                    + "&style=2");
            // The DEFAULT category and setPackage pin the intent to that one app, so no chooser
            // offers other handlers.
            appIntent0.addCategory("android.intent.category.DEFAULT");
            appIntent0.setPackage("com.autonavi.minimap");
            if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
                startActivity(appIntent0);
            }else{
                UiHelper.showToast(this, "请先安装高德地图");
            }
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        }
    }

    /**百度地图
     *
     */
    protected void openBaiDuMap() {
        double  fromlatitude,fromlongitude;
        fromlatitude = mSelectedLocation.getLatitude();
        fromlongitude = mSelectedLocation.getLongitude();
        Log.e("lat",""+fromlatitude);
        Log.e("lng",""+fromlongitude);
        try{
            // Uses the intent-URI form (#Intent;scheme=...;package=...;end) so the parsed intent
            // gets that scheme and target package. The origin carries the start coordinates with a
            // "my location" label, the destination carries latitude/longitude, and the mode is
            // driving.
            Intent appIntent0 = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:"+String.valueOf(fromlatitude)+","+String.valueOf(fromlongitude)+"|name:我的位置"
                    +"&destination="+String.valueOf(latitude)+","+String.valueOf(longitude)+"&mode=driving&" +
                    "src=thirdapp.navi.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (AMapUtil.isInstallByRead("com.baidu.BaiduMap")) {
                startActivity(appIntent0);
            }else{
                UiHelper.showToast(this, "请先安装百度地图");
            }
        }catch (URISyntaxException e2){
            e2.printStackTrace();
        }

    }

    /**
     * 根据关键字和坐标信息搜索
     *
     * @param key
     */
    private void searchPoi(String key) {
        // With no network the search is skipped silently and the old markers stay in place.
        if (!BrokerApplication.isNetworkConnected()) {
            return;
        }

        if(key == null){
            return;
        }

        TencentSearch tencentSearch = new TencentSearch(this);
        // The search is centred on the destination, not on the user's device position.
        Location location = new Location()
                .lat((float)(latitude)).lng((float)(longitude));
        // Limits the keyword search to a circle of radius 3000 around that point.
        SearchParam.Nearby nearby = new SearchParam.Nearby()
                .point(location)
                .r(3000);

        SearchParam searchParam = new SearchParam().keyword(key).boundary(nearby);
        tencentSearch.search(searchParam, new HttpResponseListener() {

            @Override
            public void onSuccess(int arg0, BaseObject arg1) {
                // Old markers are removed before any check on the response, so even an empty or
                // null result clears the map.
                if(markers!=null&&markers.size()>0){
                    for(Marker marker:markers){
                        marker.remove();
                    }
                }
                if (arg1 == null) {
                    return;
                }
                SearchResultObject obj = (SearchResultObject) arg1;
                if (obj.data == null) {
                    return;
                }
                List<SearchResultObject.SearchResultData> list = new ArrayList<SearchResultObject.SearchResultData>();
                List<SearchResultObject.SearchResultData> delList = new ArrayList<SearchResultObject.SearchResultData>();
                // Every hit gets a marker and is added to the list before de-duplication, so
                // duplicate hits still appear as markers while the count below excludes them.
                for (SearchResultObject.SearchResultData data : obj.data) {
                    Log.e("SearchDemo",
                            "title:" + data.title + ";" + data.address + ";"
                                    + data.tel);
                    String title =data.title;
                    String address = data.address;
                    String phone = data.tel;
                    float lat = data.location.lat;
                    float lng = data.location.lng;
                    addMarkers(title,address,phone,lat, lng);
                    list.add(data);
                }


                // Only neighbouring entries are compared. Hits A, A, B give a count of 2, but A,
                // B, A still give 3.
                for(int i = 0 ; i < list.size()-1 ; i++){
                    SearchResultObject.SearchResultData data1 = list.get(i);
                    SearchResultObject.SearchResultData data2 = list.get(i+1);
                    if(data1.title.equals(data2.title) && data1.address.equals(data2.address)){
                        delList.add(data2);
                    }
                }


                list.removeAll(delList);

                // Activity.isDestroyed exists from JELLY_BEAN_MR1 (API 17) onward, so older
                // versions fall back to isFinishing before showing the popup.
                if (SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!isDestroyed()) {
                        showDemandCount(list.size());
                    }
                }else {
                    isFinishing();
                    Log.e("", ""+XiaoQuMapActivity.this);
                    if (null != XiaoQuMapActivity.this && !XiaoQuMapActivity.this.isFinishing()) {
                        showDemandCount(list.size());
                    }
                }

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Search failure gives only a generic toast; the service's message is logged
                // nowhere.
                Log.e("SearchDemo", "检索失败");
                UiHelper.showToast(XiaoQuMapActivity.this, "检索失败");
            }

        });
    }

    /**
     * 根据传入的信息和经纬度添加标注
     *
     * @param tit
     * @param addr
     * @param phone
     * @param lat
     * @param lng
     */
    protected void addMarkers(String tit,String addr,String phone,float lat, float lng) {
        // The phone is packed before the address because the info-window click takes the first
        // line as the phone. For phone "021-1;021-2" and address "X Rd" the snippet is
        // "021-1;021-2\nX Rd"; the click passes "021-1;021-2", and showTip dials "021-1".
        String snippet = phone+"\n"+addr;
        MarkerOptions mo = new MarkerOptions();
        mo.position(new LatLng(lat, lng));
        // Markers are shown at once; their info windows appear only when the SDK shows them.
        mo.title(tit).visible(true);
        mo.snippet(snippet);
        mo.anchor(0.5f, 0.5f);
        mo.rotation(0.5f);

        // The icon bitmap is decoded from resources again for every marker.
        mo.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.map_point)));

        markerFix = tencentMap.addMarker(mo);

        // 设置infowindow显示动画
        markerFix.setInfoWindowShowAnimation(AnimationUtils.loadAnimation(
                this, R.anim.slide_top));
        // 设置infowindow隐藏动画
        markerFix.setInfoWindowHideAnimation(AnimationUtils.loadAnimation(
                this, R.anim.slide_bottom));

        // infowindow单击事件监听
        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                String snippet1 = marker.getSnippet();
                String[] info = snippet1.split("\n");
                showTip(info[0]);
            }
        });

        markers.add(markerFix);
    }

    /**
     * 提示框
     */
    protected void showTip(String phone) {
        // No dialog appears for an empty phone or a closing activity; isDestroyed needs API 17,
        // hence the version split.
        if (SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            if (StringUtils.isEmpty(phone)||isDestroyed()) {
                return;
            }
        }else{
            if (StringUtils.isEmpty(phone)||isFinishing()) {
                return;
            }
        }

        // Multiple numbers are separated by ';' and only the first is offered and dialled.
        final String[] phones = phone.split(";");
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
        dialogBuilder
                .withTitle("温馨提示")
                .withTitleColor("#000000")
                .withDividerColor("#000000")
                .withMessage("确定拨打电话:" + phones[0] + "吗？")
                .withMessageColor("#208dff")
                .withDialogColor("#ffffff")
                .withDuration(700)
                .withEffect(Effectstype.Slidetop)
                .withButton1Text("取消")
                .withButton1TextColor("#ffffff")
                .withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
                .withButton2Text("确定")
                .withButton2TextColor("#ffffff")
                .withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
                .isCancelableOnTouchOutside(false)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the number, then closes the dialog.
                        tackTel(phones[0]);
                        dialogBuilder.dismiss();
                    }
                }).show();

    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     * Any exception, such as no dialer app being present, becomes a toast.
     */
    private void tackTel(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + phone));
            startActivity(intent);
        } catch (Exception e) {
            UiHelper.showToast(this, "该设备无法拨打电话");
        }
    }

    /**
     * Single-item overlay for the destination pin. It draws each item's index under its marker and
     * forwards taps to an OnTapListener.
     */
    private class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {
        private List<OverlayItem> lstBds = new ArrayList<OverlayItem>();
        private OverlayItem item ;
        private OnTapListener ml;

        public MyItemizedOverlay(Context context, GeoPoint p, Drawable marker,
                                 String info) {
            // boundCenterBottom sets the drawable's bounds so that its bottom-centre sits on the
            // geographic point.
            super(boundCenterBottom(marker));
            item = new OverlayItem(p, info,"");
            item.setDragable(true);
            lstBds.add(item);
            // populate must run after lstBds is filled, because the base class reads size() and
            // createItem() at that moment.
            this.populate();
        }

        @Override
        public void draw(Canvas canvas, MapView mapview) {
            // After the base class draws the pins, the item's list index is drawn as text below
            // each pin; with one item that text is always "0".
            super.draw(canvas, mapview);
            // 转换出来可以放大的坐标
            Projection projection = mapview.getProjection();
            Paint pNum = new Paint();
            pNum.setColor(Color.BLACK);
            pNum.setTextSize(18f);
            // This is the width of "Yy" at 18px text, used as the downward text offset below the
            // pin point.
            float line_height = pNum.measureText("Yy");
            for (int i = 0; i < lstBds.size(); i++) {
                Point pt = new Point();
                projection.toPixels(lstBds.get(i).getPoint(), pt);
                String num = Integer.toString(i);
                float bWidth = pNum.measureText(num);
                // Subtracting half the text width centres the number horizontally on the projected
                // pixel point.
                canvas.drawText(num, pt.x - bWidth / 2, pt.y + line_height,
                        pNum);
            }
        }

        @Override
        protected OverlayItem createItem(int i) {
            return lstBds.get(i);
        }

        @Override
        public int size() {
            return lstBds.size();
        }

        public void setOnTapListener(OnTapListener l) {
            ml = l;
        }

        @Override
        protected boolean onTap(int pos) {
            OverlayItem item = lstBds.get(pos);
            setFocus(item);
            if (null != ml) {
                ml.onTap(item);
            }
            return true;
        }

        @Override
        public void onEmptyTap(GeoPoint pt) {
            if (null != ml) {
                ml.onEmptyTap(pt);
            }
        }

        private String gett(){
            return item.getTitle();
        }

    }

    /**
     * Bridges overlay taps to the info-window logic in initView; onEmptyTap is currently a no-op
     * there.
     */
    interface OnTapListener {
        public void onTap(OverlayItem item);

        public void onEmptyTap(GeoPoint pt);
    }

    /**
     * 定位
     */
    private void location() {

        // Cache is off so a fresh fix is taken, and the POI level makes the result carry the POI
        // list that the listener picks the start point from.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setAllowCache(false); // 关闭缓存
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);//设置定位级别

        TencentLocationManager tencentLoc = TencentLocationManager.getInstance(this);
        // Removing first keeps the listener from being registered twice if this runs again.
        tencentLoc.removeUpdates(locListener);
        tencentLoc.requestLocationUpdates(request,locListener);

    }

    private TencentLocationListener locListener = new TencentLocationListener()    {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
            // Only ERROR_OK counts as success; any other code takes the failure branch with a
            // toast.
            if(i == TencentLocation.ERROR_OK){
                //定位成功
                TencentPoi nearPoi = null;
                // Picks the POI with the smallest reported distance. For distances 120, 45 and 300
                // it chooses 45; on ties the strict < keeps the first.
                double distance = Double.MAX_VALUE;

                List<TencentPoi> poiList = tencentLocation.getPoiList();
                if (null != poiList && poiList.size() > 0){
                    for (TencentPoi poi : poiList){
                        if (poi.getDistance() < distance){
                            distance = poi.getDistance();
                            nearPoi = poi;
                        }


                    }
                }

                if (null != nearPoi){
                    // The start point stores the POI's own coordinates and name rather than the
                    // raw device position.
                    mSelectedLocation = new LocationInfo();
                    mSelectedLocation.setAddress(nearPoi.getAddress());
                    mSelectedLocation.setName(nearPoi.getName());
                    mSelectedLocation.setLatitude(nearPoi.getLatitude());
                    mSelectedLocation.setLongitude(nearPoi.getLongitude());
                    Log.e("setLatitude",""+nearPoi.getLatitude());
                    Log.e("setLongitude",""+nearPoi.getLongitude());


                }else{
                    // A fix with no POIs is treated as "done without result" so the menu shows the
                    // failure toast.
                    location_success = true;
                    mSelectedLocation = null;
                }


            }else{
                //定位失败
                location_success = true;
                mSelectedLocation = null;
                UiHelper.showToast(XiaoQuMapActivity.this, "定位失败");


            }
            // One-shot request: the listener unregisters after any callback, success or failure.
            TencentLocationManager locationManager = TencentLocationManager.getInstance(XiaoQuMapActivity.this);
            locationManager.removeUpdates(locListener);

        }
        @Override
        public void onStatusUpdate(String s, int i, String s2) {

        }
    };

    /***
     * 点个条目后显示信息数量的弹框
     * @param count
     */
    private void showDemandCount(int count) {
        // Inflated per call; the layout shows the count next to a fixed "results" label.
        View view = LayoutInflater.from(this).inflate(R.layout.toast_fangyuan_count, null);
        TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        tvContent.setText("条结果");
        // Locale-aware number formatting, e.g. 1234 becomes "1,234" in an English locale.
        tvCount.setText(DecimalFormat.getNumberInstance().format(count));

        // A count popup still on screen from a previous search is closed first, so at most one is
        // visible.
        if (null != mDemandCountWindow && mDemandCountWindow.isShowing()) {
            mDemandCountWindow.dismiss();
        }

        mDemandCountWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDemandCountWindow.setTouchable(true);
        mDemandCountWindow.setOutsideTouchable(true);
        mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Dropped just below the title bar, one pixel down.
        mDemandCountWindow.showAsDropDown(mTitlebarHolder, 0, +1);

        // Resetting the field on dismissal also turns any pending auto-close runnable into a
        // no-op.
        mDemandCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDemandCountWindow = null;
            }
        });

        // The 2000 ms timer closes only the window it was scheduled for. With searches at t=0 and
        // t=1500 ms, the first timer fires at 2000 ms, sees a different window and skips; the
        // second closes its window at 3500 ms.
        final PopupWindow shownWindow = mDemandCountWindow;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDemandCountWindow == shownWindow) {
                    dismissDemandCount();
                }
            }
        }, 2000);
    }

    /**
     * 弹窗消失
     */
    private void dismissDemandCount(){
        // Guarded so repeated or late calls do nothing once the popup is gone.
        if(null != mDemandCountWindow && mDemandCountWindow.isShowing()){
            mDemandCountWindow.dismiss();
            mDemandCountWindow = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each category button maps to one fixed search keyword. The listener fires only when the
        // checked button changes, so tapping the already-checked button does not search again, and
        // -1 from clearing the check falls to default.
        switch (checkedId){
            case R.id.btn_bus:
                searchPoi("公交");
                break;
            case R.id.btn_metro:
                searchPoi("地铁");
                break;
            case R.id.btn_xuexiao:
                searchPoi("学校");
                break;
            case R.id.btn_canyin:
                searchPoi("餐饮");
                break;
            case R.id.btn_hospital:
                searchPoi("医院");
                break;
            case R.id.btn_money:
                searchPoi("银行");
                break;
            case R.id.btn_shopping:
                searchPoi("购物");
                break;
            default:
                break;
        }

    }

}
