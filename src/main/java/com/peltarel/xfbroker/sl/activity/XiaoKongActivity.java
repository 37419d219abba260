/*
 * Shows the rooms of one building unit as a grid of floors by room positions, colouring each cell
 * by its sale-state code and summing the states into eight count-and-percentage labels. The show
 * overloads put the launch arguments in static fields. onCreate finds the views and sends one
 * request for unitId. The first non-empty response supplies a single XiaoKongInfo, and four steps
 * run on it in a fixed order: GetList fills three parallel grids with placeholders, setList writes
 * matching rooms into them, setView writes the totals, and initData binds the adapters. Touch
 * listeners keep the floor-label column and the room rows scrolling together, with only one
 * scroll-forwarding listener attached at a time.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.XiaoKongInfo;
import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.view.MyOnScrollListener;
import com.peltarel.xfbroker.sl.view.ObservableHorizontalScrollView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all state for a single screen: three parallel string grids, the lists behind the adapters,
 * and per-state counters. Everything is read from customerList once the first response arrives.
 */
public class XiaoKongActivity extends AppCompatActivity {
    /**
     * Vertical list of floor labels from getLs(); its scrolling is mirrored onto mRvRoom.
     */
    private RecyclerView mRvLayer;
    /**
     * Horizontal header with one getHs() label per grid column.
     */
    private RecyclerView mRvLayer1;
    /**
     * One row per floor; each bind inflates one room cell per getHs() column.
     */
    private RecyclerView mRvRoom;
    /**
     * Horizontal scroller around the grid; any horizontal scroll detaches both vertical scroll
     * forwarders.
     */
    private ObservableHorizontalScrollView mSvRoom;
    List<XiaoKongVm> vmList;
    /**
     * Rebuilt from every successful response; only element 0 is shown.
     */
    private List<XiaoKongInfo>  infoList;
    /**
     * Kept so that a new request can cancel the callback of the previous one.
     */
    private ApiResponseBase mLastApiResponseBase;
    private ImageButton btn_titlebar_left;//最左边的按钮
    private TextView app_tv_bt;//标题
    private TextView xb_xf_l;

    /**
     * One label per state code: xiaokongText for 1, daishouText for 0, yuyueText for 2, yuliuText
     * for 3, xiaodingText for 4, yishouText for 5, qianyueText for 6 and feishouText for 7.
     */
    private TextView xiaokongText;
    private TextView daishouText;
    private TextView yuyueText;
    private TextView yuliuText;
    private TextView xiaodingText;
    private TextView yishouText;
    private TextView qianyueText;
    private TextView feishouText;
    /**
     * These statics carry the launch arguments from show() into the new instance instead of Intent
     * extras. Each show overload sets selectMode and floorLabel; the shorter ones leave unitId and
     * title with the values from the previous launch.
     */
    private static String unitId = "";
    /**
     * When true, tapping a room broadcasts that room and closes the screen instead of opening a
     * detail screen.
     */
    private static boolean selectMode=false;
    /**
     * Shown in xb_xf_l and, in select mode, prefixed to the tapped room's RN before it is
     * broadcast.
     */
    private static String floorLabel = "";
    private static String title="";

    /**
     * All three grids are indexed [floor index in getLs()][column index in getHs()], and "-" marks
     * a cell with no room.
     */
    private String[][] roomNameGrid; // 房号名称 九宫阵式
    private String[][] roomIdGrid; // 房号id 九宫阵式
    private String[][] roomStateGrid; // 房号状态 九宫阵式
    /**
     * Backs both mRvLayer and mRvRoom, so the two lists have the same item count and row i on each
     * is the same floor.
     */
    private List<String> mData = new ArrayList<>();
    private List<String> mData1 = new ArrayList<>();
    private List mData2 = new ArrayList<>();
    private int num = 0;
    /**
     * Row index of the floor currently being bound, found in convert by searching getLs() for the
     * row's label.
     */
    private int num1 = 0;
    /**
     * First element of the response; the grids, counters and click handling all read from it.
     */
    private XiaoKongInfo customerList ;
    private boolean isAdd = false;
    /**
     * Per-state tallies that setView fills before it writes the summary labels; they start at zero
     * and are not reset here.
     */
    private int xiaokong = 0;
    private int daishou = 0;
    private int yuyue = 0;
    private int yuliu = 0;
    private int xiaoding = 0;
    private int yishou = 0;
    private int qianyue = 0;
    private int feishou = 0;

    /**
     * Cleared at the end of initData, so only the first non-empty response builds the grid and
     * later responses are ignored.
     */
    private boolean     isFirstLoad = true;

    public static void show(Context context) {
        selectMode =false;
        XiaoKongActivity.floorLabel = "";
        Intent intent = new Intent(context,XiaoKongActivity.class);

        context.startActivity(intent);
    }
    public static void show(Context context,String unitId) {
        selectMode =false;
        XiaoKongActivity.floorLabel = "";
        Intent intent = new Intent(context,XiaoKongActivity.class);
        XiaoKongActivity.unitId = unitId;
        context.startActivity(intent);
    }
    public static void show(Context context,String unitId,String title) {
        selectMode =false;
        XiaoKongActivity.floorLabel = "";
        Intent intent = new Intent(context,XiaoKongActivity.class);
        XiaoKongActivity.unitId = unitId;
        XiaoKongActivity.title = title;
        context.startActivity(intent);
    }
    public static void show(Context context,String unitId,String title,String floorLabel) {
        selectMode =false;
        Intent intent = new Intent(context,XiaoKongActivity.class);
        XiaoKongActivity.unitId = unitId;
        XiaoKongActivity.title = title;
        XiaoKongActivity.floorLabel = floorLabel;
        context.startActivity(intent);
    }
    /**
     * Only overload that can turn select mode on; the others pass no flag and switch it off.
     */
    public static void show(Context context,String unitId,String title,String floorLabel,boolean selectMode) {
        XiaoKongActivity.selectMode = selectMode;
        Intent intent = new Intent(context,XiaoKongActivity.class);
        XiaoKongActivity.unitId = unitId;
        XiaoKongActivity.title = title;
        XiaoKongActivity.floorLabel = floorLabel;
        context.startActivity(intent);
    }


    /**
     * initView must run before the request, because the response callback writes into the views it
     * looks up. getPageData only sends the request, and the grid is built later in the callback.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_list);
        initView();

       getPageData(1,true);
        initListener();

    }
    /**
     * Sends one request keyed by the static unitId. pageIndex is only logged, and showProgress is
     * handed to OpenApi.
     */
    private void getPageData(int pageIndex, boolean showProgress) {
        Log.i("TAG", "pageIndex" + pageIndex);
        ApiInputParams params = new ApiInputParams();
        // Cancelling the earlier callback means only the latest request's response is applied.
        if (mLastApiResponseBase != null) { mLastApiResponseBase.cancel(); }
        mLastApiResponseBase = new ApiResponseBase() {
            @Override public void onResponse(boolean success, ApiBaseReturn abr) {

                XiaoKongInfo[] array = null;

                // Only a success status is parsed. A null result, a failure status, or a parse
                // that yields null leaves array null, and the screen stays as it is.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    array = abr.fromExtend(XiaoKongInfo[].class);

                }

                if (array != null) {
                    infoList=new ArrayList<>();
                    for (int i = 0; i < array.length; i++) {
                        infoList.add(array[i]);
                    }
                    if(isFirstLoad) {
                        // The size check runs before get(0), so an empty array builds nothing and
                        // isFirstLoad stays true.
                        if (infoList.size() > 0 && infoList != null) {
                            customerList = new XiaoKongInfo();
                            customerList = infoList.get(0);
                            // GetList must run first, because setList writes into the arrays it
                            // allocates. initData must run last, because its adapters read the
                            // filled grids.
                            GetList();
                            setList();
                            setView();
                            initData();
                        }
                    }
                }
            }
        };
        // The server parameter name unitNoId carries the static unitId from the most recent show
        // call.
        params.put("unitNoId", unitId);
        OpenApi.getPinControlView(params, showProgress, mLastApiResponseBase);
    }



    /**
     * Counts each room in getHUs() by its state code; codes outside 0 to 7 fall into no counter.
     * Each percentage is count divided by the room total times 100, formatted with "#.##". With an
     * empty room list the double division gives NaN instead of throwing.
     */
    private void setView() {
        for (int i = 0; i < customerList.getHUs().size(); i++) {
            switch (customerList.getHUs().get(i).getS()) {
                case 0:
                    // Adding 1.0 and casting back to int has the same effect as daishou++.
                    daishou = (int) (daishou + 1.0);
                    break;
                case 1:
                    xiaokong++;
                    break;
                case 2:
                    yuyue++;
                    break;
                case 3:
                    yuliu++;
                    break;
                case 4:
                    xiaoding++;
                    break;
                case 5:
                    yishou++;
                    break;
                case 6:
                    qianyue++;
                    break;
                case 7:
                    feishou++;
                    break;
            }
        }


        // Example: 3 rooms in state 1 out of 8 gives 3 / 8 * 100 = 37.5, so the label becomes
        // "3套37.5%".
        double d = (double) xiaokong / (double) customerList.getHUs().size() * 100;
        // "#.##" keeps at most two decimals and drops trailing zeros: 25.0 prints as "25", and 2
        // of 3 rooms (66.666…) prints as "66.67".
        DecimalFormat df = new DecimalFormat("#.##");
        String str = df.format(d);
        xiaokongText.setText(xiaokong + "套" + str + "%");
        double da = (double) daishou / (double) customerList.getHUs().size() * 100;
        df = new DecimalFormat("#.##");
        str = df.format(da);
        daishouText.setText(daishou + "套" + str + "%");
        double db = (double) yuyue / (double) customerList.getHUs().size() * 100;
        df = new DecimalFormat("#.##");
        str = df.format(db);
        yuyueText.setText(yuyue + "套" + str + "%");
        double dc = (double) yuliu / (double) customerList.getHUs().size() * 100;
        df = new DecimalFormat("#.##");
        str = df.format(dc);
        yuliuText.setText(yuliu + "套" + str + "%");
        double dd = (double) xiaoding / (double) customerList.getHUs().size() * 100;
        df = new DecimalFormat("#.##");
        str = df.format(dd);
        xiaodingText.setText(xiaoding + "套" + str + "%");
        double de = (double) yishou / (double) customerList.getHUs().size() * 100;
        df = new DecimalFormat("#.##");
        str = df.format(de);
        yishouText.setText(yishou + "套" + str + "%");
        double df1 = (double) qianyue / (double) customerList.getHUs().size() * 100;
        df = new DecimalFormat("#.##");
        str = df.format(df1);
        qianyueText.setText(qianyue + "套" + str + "%");
        double dg = (double) feishou / (double) customerList.getHUs().size() * 100;
        df = new DecimalFormat("#.##");
        str = df.format(dg);
        feishouText.setText(feishou + "套" + str + "%");
    }

    /**
     * Title and floor label come from the statics, so show must have set them before the activity
     * was created.
     */
    private void initView(){
        mRvLayer = (RecyclerView)findViewById( R.id.rv_layer );
        mRvLayer1 = (RecyclerView)findViewById( R.id.rv_layer_h );
        mRvRoom = (RecyclerView)findViewById( R.id.rv_room );
        mSvRoom = (ObservableHorizontalScrollView)findViewById( R.id.sv_room );
        btn_titlebar_left = findViewById(R.id.btn_titlebar_left);
        xb_xf_l = findViewById(R.id.xb_xf_lc);

        app_tv_bt = findViewById(R.id.app_tv_bt);
        app_tv_bt.setText(title);

        xb_xf_l = findViewById(R.id.xb_xf_lc);
        xb_xf_l.setText(floorLabel);
        xiaokongText = findViewById( R.id.fx_detail_xk );
        daishouText = findViewById( R.id.fx_detail_ds );
        yuyueText = findViewById( R.id.fx_detail_yy );
        yuliuText = findViewById( R.id.fx_detail_yl );
        xiaodingText = findViewById( R.id.fx_detail_xd );
        yishouText = findViewById( R.id.fx_detail_ys );
        qianyueText = findViewById( R.id.fx_detail_qy );
        feishouText = findViewById( R.id.fx_detail_fs );
        btn_titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three lists use a LinearLayoutManager with a 1-pixel #f5f5f5 divider; only mRvLayer1
        // lays out horizontally.
        mRvLayer.setLayoutManager(new LinearLayoutManager( this ));
        mRvLayer.addItemDecoration( new HorizontalDividerItemDecoration.Builder( this )
                .color(Color.parseColor("#f5f5f5"))
                .size(1)
                .build());
        mRvLayer1.setLayoutManager(new LinearLayoutManager( this,LinearLayoutManager.HORIZONTAL,false ));
        mRvLayer1.addItemDecoration( new HorizontalDividerItemDecoration.Builder( this )
                .color(Color.parseColor("#f5f5f5"))
                .size(1)
                .build());
        mRvRoom.setLayoutManager(new LinearLayoutManager( this ));
        mRvRoom.addItemDecoration( new HorizontalDividerItemDecoration.Builder( this )
                .color(Color.parseColor("#f5f5f5"))
                .size(1)
                .build());
    }
    /**
     * Copies the floor labels into mData and the column labels into mData1, then binds the three
     * adapters. The clear at the start stops a repeat call from appending duplicate labels.
     */
    private void initData() {
        if(mData.size()>0){
            mData.clear();
            mData1.clear();
            mData2.clear();
        }

        customerList.getLs().size();
        for (int i = 0; i < customerList.getLs().size(); i++) {

            mData.add(customerList.getLs().get(i));
        }

        for (int i = 0; i < customerList.getHs().size(); i++) {
            mData1.add(customerList.getHs().get(i));
        }

        for (int i = 0; i < customerList.getHUs().size(); i++) {
            mData2.add(new Object());
        }


        // Each floor row shows its label in the xkb_tv text of item_room.
        mRvLayer.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>( R.layout.item_room, mData ) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            ((TextView)helper.getView(R.id.xkb_tv)).setText(item);

            View mView = new View(XiaoKongActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            mView.setLayoutParams(params);
            mView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
        } );
        // The header shows one column label per cell, in the same order as the grid's columns.
        mRvLayer1.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>( R.layout.item_room, mData1 ) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ((TextView)helper.getView(R.id.xkb_tv)).setText(item);
                View mView = new View(XiaoKongActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                mView.setLayoutParams(params);
                mView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
        } );
        // Uses mData like mRvLayer, so each room row lines up with its floor label. The cells
        // themselves come from the grids, not from item.
        mRvRoom.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>( R.layout.item_layer, mData ) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                LinearLayout ll_layer = helper.getView(R.id.ll_layer);
                // Recycled holders still hold cells from their previous bind, so the row is
                // emptied before it is rebuilt.
                ll_layer.removeAllViews();
                // The loop does not stop at the first match, so with duplicate labels the last one
                // wins. For example, with getLs() ["1","2","1"], item "1" sets num1 to 2. If
                // nothing matches, num1 keeps its value from the previous bind.
                for (int i = 0; i < customerList.getLs().size(); i++) {
                    if (item.equals(customerList.getLs().get(i))) {
                        num1 = i;
                    }
                }
                // 每层房间，根据楼栋户型查询
                for (int node = 0; node < customerList.getHs().size(); node++) {
                    final View room = View.inflate( XiaoKongActivity.this, R.layout.item_room, null );
                    final TextView roomName = room.findViewById( R.id.xkb_tv );
                    final RelativeLayout roomLV = room.findViewById(R.id.xkb_lv);
                    final TextView roomId =room.findViewById( R.id.xkb_tv1 );

                    // The room id is read from xkb_tv1 when the tap happens, and the else branch
                    // below writes it there. "-" cells are disabled, and a disabled view does not
                    // fire its click listener.
                    roomName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(selectMode){
                                        // Every room whose id matches gets floorLabel prefixed to
                                        // its RN and is broadcast; then the screen closes. The
                                        // change is made in place on the shared customerList
                                        // object.
                                        for (int j = 0; j < customerList.getHUs().size(); j++) {
                                            if (customerList.getHUs().get(j).getId().equals(roomId.getText().toString())) {
                                                customerList.getHUs().get(j).setRN(floorLabel+customerList.getHUs().get(j).getRN());
                                                BrokerBroadcast.broadcastCommitFangHao(customerList.getHUs().get(j));
                                            }
                                        }
                                        finish();
                                    }else {
                                        // The id of the last company chosen picks which detail
                                        // screen opens; both receive the room id.
                                        if(BrokerConfig.getInstance().getLastCompany().getId().equals("1031")){
                                            XKBDetailActivty.show(XiaoKongActivity.this,roomId.getText().toString());
                                        }else{
                                            XKBDetail1Activty.show(XiaoKongActivity.this,roomId.getText().toString());
                                        }

                                    }


                                }
                            }
                    );

                    String[] nameBlock = roomNameGrid[num1];
                    // A cell still holding GetList's "-" has no room, so it is blanked and
                    // disabled.
                    if ("-".equals(nameBlock[node])) {
                        roomName.setText( "" );
                        roomName.setEnabled( false );

                    } else {
                        String stpy = nameBlock[node];
                        roomName.setText( roomNameGrid[num1][node] );
                        roomName.setEnabled( true );
                        roomId.setText( roomIdGrid[num1][node] );
                        String str = roomStateGrid[num1][node];
                        // Sets the cell colour from the state code and adds to the matching
                        // counter. An unknown code leaves the layout's own background.
                        switch (str) {
                            case "0":
                                roomLV.setBackgroundColor(ContextCompat.getColor(XiaoKongActivity.this,R.color.daishou));
                                daishou = (int) (daishou + 1.0);
                                break;
                            case "1":
                                roomLV.setBackgroundColor(ContextCompat.getColor(XiaoKongActivity.this,R.color.xiaokong));
                                xiaokong++;
                                break;
                            case "2":
                                roomLV.setBackgroundColor(ContextCompat.getColor(XiaoKongActivity.this,R.color.renchou));
                                yuyue++;
                                break;
                            case "3":
                                roomLV.setBackgroundColor(ContextCompat.getColor(XiaoKongActivity.this,R.color.yuliu));
                                yuliu++;
                                break;
                            case "4":
                                roomLV.setBackgroundColor(ContextCompat.getColor(XiaoKongActivity.this,R.color.xiaoding));
                                xiaoding++;
                                break;
                            case "5":
                                roomLV.setBackgroundColor(ContextCompat.getColor(XiaoKongActivity.this,R.color.dinggou));
                                yishou++;

                                break;
                            case "6":
                                roomLV.setBackgroundColor(ContextCompat.getColor(XiaoKongActivity.this,R.color.qianyue));
                                qianyue++;
                                break;
                            case "7":
                                roomLV.setBackgroundColor(ContextCompat.getColor(XiaoKongActivity.this,R.color.feishou));
                                feishou++;
                                break;
                        }
                    }
                    View mView = new View(XiaoKongActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                    mView.setLayoutParams(params);
                    mView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    ll_layer.addView(room);
                    ll_layer.addView(mView);
                }
                num++;
            }
        } );
        // Stops later responses from rebuilding the screen.
        isFirstLoad = false;
    }

    /**
     * Fills the grids by scanning every room for every floor-by-column cell, which costs getLs() ×
     * getHs() × getHUs() comparisons. When several rooms match one cell, the last one wins. Cells
     * with no match keep "-".
     */
    private String[][] setList() {
        vmList = new ArrayList<>();
        if (vmList.size() > 0) {
            vmList.clear();
        }

            for (int s = 0; s < customerList.getLs().size(); s++) {
                for (int j = 0; j < customerList.getHs().size(); j++) {

                    for (int i = 0; i < customerList.getHUs().size(); i++) {
                        String name;
                        String id;
                        String stute;
                        // The name and id are trimmed. The int state code becomes a string so that
                        // convert can switch on "0" to "7".
                        name = customerList.getHUs().get( i ).getRN().trim();
                        id = customerList.getHUs().get( i ).getId().trim();
                        stute = customerList.getHUs().get( i ).getS() + "";


                        // An empty floor label places a room by its name alone. The name must be
                        // at most two characters and equal to the column label.
                        if ("".equals(customerList.getLs().get(s))) {
                            if (name.length() <= 2) {
                                if (name.equals( customerList.getHs().get(j) )) {
                                    roomNameGrid[s][j] = name;
                                    roomIdGrid[s][j] = id;
                                    roomStateGrid[s][j] = stute;
                                }
                            }

                        } else {


                            // Otherwise a room goes into the cell whose trimmed floor and column
                            // labels equal its L and H. For example, with getLs() ["3"] and
                            // getHs() ["01","02"], a room with L "3" and H "02" lands in [0][1]. L
                            // and H are compared untrimmed.
                            String str1 = customerList.getHUs().get(i).getL();
                            String str2 = customerList.getHUs().get(i).getH();

                            if (str1.equals(customerList.getLs().get(s).trim()) && str2.equals(customerList.getHs().get(j).trim())) {
                                roomNameGrid[s][j] = name;
                                roomIdGrid[s][j] = id;
                                roomStateGrid[s][j] = stute;
                            }

                        }


                    }

                }

            }

        return roomNameGrid;
    }
    /**
     * Allocates getLs().size() rows of getHs().size() cells each, all "-". For example, 2 floors
     * and 3 columns give a 2×3 grid of "-". It must run before setList.
     */
    private String[][] GetList() {
        roomNameGrid = new String[customerList.getLs().size()][];
        roomIdGrid = new String[customerList.getLs().size()][];
        roomStateGrid = new String[customerList.getLs().size()][];
        for (int i = 0; i < customerList.getLs().size(); i++) {
            String[] roomNames = new String[customerList.getHs().size()];
            String[] roomIds = new String[customerList.getHs().size()];
            String[] roomStates = new String[customerList.getHs().size()];

            for (int j = 0; j < customerList.getHs().size(); j++) {
                roomNames[j] = "-";
                roomIds[j] = "-";
                roomStates[j] = "-";
            }
            roomNameGrid[i] = roomNames;
            roomIdGrid[i] = roomIds;
            roomStateGrid[i] = roomStates;
        }
        return roomNameGrid;
    }

    private void initListener(){
        setSyncScrollListener();
    }

    /**
     * Replays the floor list's scroll deltas on the room rows.
     */
    private final RecyclerView.OnScrollListener mLayerOSL = new MyOnScrollListener() {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mRvRoom.scrollBy(dx, dy);
        }
    };

    /**
     * The reverse direction: replays the room rows' scroll deltas on the floor list.
     */
    private final RecyclerView.OnScrollListener mRoomOSL = new MyOnScrollListener() {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mRvLayer.scrollBy(dx, dy);
        }
    };

    /**
     * Only one forwarder is attached at a time. Otherwise scrolling A would scroll B, B's
     * forwarder would scroll A again, and so on. On touch down, the touched list removes the other
     * list's forwarder and adds its own. On touch up, it removes its own if its scrollY matches
     * the value saved at down.
     */
    private void setSyncScrollListener(){
        mRvLayer.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override public boolean onInterceptTouchEvent(RecyclerView rvView, MotionEvent e) {
                // RecyclerView calls an item listener's onTouchEvent only after
                // onInterceptTouchEvent returns true. Calling it here while idle lets the down
                // event be seen, and returning false lets the list still scroll normally.
                if (rvView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    this.onTouchEvent(rvView, e);
                }
                return false;
            }

            @Override public void onTouchEvent(RecyclerView rvView, MotionEvent e) {
                // The forwarders are swapped only while the room rows are idle, so a scroll
                // already running there keeps its forwarder.
                if (e.getAction() == MotionEvent.ACTION_DOWN && mRvRoom.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rvView.getScrollY();
                    mRvRoom.removeOnScrollListener(mRoomOSL);
                    rvView.addOnScrollListener(mLayerOSL);
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (rvView.getScrollY() == mLastY) { rvView.removeOnScrollListener(mLayerOSL); }
                }
            }

            @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
        });

        // Same handling as for the floor list, but mLayerOSL is attached to the header, so the
        // header's deltas are passed to mRvRoom.
        mRvLayer1.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override public boolean onInterceptTouchEvent(RecyclerView rvView, MotionEvent e) {
                if (rvView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    this.onTouchEvent(rvView, e);
                }
                return false;
            }

            @Override public void onTouchEvent(RecyclerView rvView, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN && mRvRoom.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rvView.getScrollY();
                    mRvRoom.removeOnScrollListener(mRoomOSL);
                    rvView.addOnScrollListener(mLayerOSL);
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (rvView.getScrollY() == mLastY) { rvView.removeOnScrollListener(mLayerOSL); }
                }
            }

            @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
        });
        // Mirror of the floor-list handling: it waits for mRvLayer to be idle and attaches
        // mRoomOSL to the room rows.
        mRvRoom.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override public boolean onInterceptTouchEvent(RecyclerView rvView, MotionEvent e) {
                if (rvView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    this.onTouchEvent(rvView, e);
                }
                return false;
            }

            @Override public void onTouchEvent(RecyclerView rvView, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN && mRvLayer.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rvView.getScrollY();
                    mRvLayer.removeOnScrollListener(mLayerOSL);
                    rvView.addOnScrollListener(mRoomOSL);
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (rvView.getScrollY() == mLastY) { rvView.removeOnScrollListener(mRoomOSL); }
                }
            }

            @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
        });
        // Each horizontal scroll change detaches both forwarders; the next touch down on a list
        // attaches one again.
        mSvRoom.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                mRvLayer.removeOnScrollListener(mLayerOSL);
                mRvRoom.removeOnScrollListener(mRoomOSL);
            }
        });
    }

}
