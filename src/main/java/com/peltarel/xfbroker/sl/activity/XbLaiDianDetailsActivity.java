/*
 * Shows a detail screen that hosts XbLaiDianDetailsFragment under a custom title bar, with a
 * drop-down action menu on the right title button. show() stores the record id both in the static
 * LdId and in the intent. onCreate then calls setView, initMenu and registBroadcast in that order,
 * so the menu is built after categoryList is filled. Menu items open a confirmation dialog that
 * posts a conversion request through OpenApi, open FaGuangBoActivity with LdId, or open the edit
 * screen. A successful conversion opens the resulting detail screen and closes this one. A
 * broadcast receiver is registered in onCreate and released in onDestroy.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyLDZhuanQGVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.fragment.XbLaiDianDetailsFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.Effectstype;

import java.util.ArrayList;
import java.util.List;

public class XbLaiDianDetailsActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Callback of the pending conversion request, kept so PostQG can cancel an earlier request
     * before sending a new one.
     */
    private ApiResponseBase mLastCb;
    private PtrlListContent mPtrlContent;

    private String Uid = "";

    private PopupWindow mPopupWindow;

    /**
     * Public static record id, written by show() and again by onCreate from the "LdId" extra, and
     * read by the menu actions; being static, it holds the id of whichever instance was shown or
     * created last.
     */
    public static String LdId = "";


    private LinearLayout mMenuView;

    private RelativeLayout titleBar;
    /**
     * 标题
     **/
    private TextView tvTilt;
    private ImageView btnRight;
    private ImageButton btnLeft;
    private FrameLayout frameLayout;

    /**
     * Ordered category codes that drive menu item and divider visibility in initMenu.
     */
    private List<Integer> categoryList;

    /**
     * Code of the last chosen category; it starts as the first entry of categoryList and is then
     * taken from the clicked menu item's tag.
     */
    private int category;

    /**
     * Starts the screen with the record id, title text and two flags: IsTrue decides whether
     * tvSale is shown, and subIs hides tvBianJi (and tvToBuy in Sub mode).
     */
    public static void show(Context context, String TName, String id, boolean IsTrue, boolean subIs) {
        LdId = id;
        Intent intent = new Intent(context, XbLaiDianDetailsActivity.class);
        intent.putExtra("LdId", id);
        intent.putExtra("TName", TName);
        intent.putExtra("IsTrue", IsTrue);
        intent.putExtra("subIs", subIs);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate so the static LdId matches this intent before any
        // restored fragment is created; a missing extra leaves the value set by show() in place.
        String extraId = getIntent().getStringExtra("LdId");
        if (extraId != null) {
            LdId = extraId;
        }
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xb_laidian_titlebar);

        // Order matters: setView fills categoryList, which initMenu reads to decide which items
        // and dividers show.
        setView();
        initMenu();
        registBroadcast();
    }

    private void setView() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);
        tvTilt = (TextView) findViewById(R.id.tvTitle);
        tvTilt.setText(getIntent().getStringExtra("TName"));
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.fragment_container);
        XbLaiDianDetailsFragment  fragment = new XbLaiDianDetailsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment is added only when the container is empty; after a recreation the fragment
        // manager has already restored one, and adding another would stack two copies.
        if (fm.findFragmentById(R.id.fragment_container) == null)
            ft.add(R.id.fragment_container, fragment);
        ft.commit();

        // categoryList is not assigned before this point in the shown code, so the default list 0,
        // 1, 2 is always used and category starts at 0.
        if (categoryList == null || categoryList.size() == 0) {
            categoryList = new ArrayList<>();
            categoryList.add(0);
            categoryList.add(1);
            categoryList.add(2);
        }

        category = categoryList.get(0).intValue();
    }


    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        if (v == btnLeft) {
          finish();
        } else if (v == btnRight) {
            showCategoryMenu();
        }
    }




    /**
     * 通过按钮弹出菜单
     */
    private void showCategoryMenu() {
        // A new focusable popup is built on every tap, wrapping the menu view inflated once in
        // initMenu.
        mPopupWindow = new PopupWindow(mMenuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty background drawable is set because, on older platform versions, a popup without
        // a background ignores outside touches and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Drops the menu below the right title button, shifted 5dp left and 5dp down.
        mPopupWindow.showAsDropDown(btnRight,
                LocalDisplay.dp2px(-5.0F),
                LocalDisplay.dp2px(5.0F));
    }

    /**
     * 初始化弹出菜单
     */
    private void initMenu() {
        mMenuView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_shikan_category, null);
        final TextView tvSale = (TextView) mMenuView.findViewById(R.id.tv_sale);
        // Tags carry category codes read by the shared click listener: tvSale and tvBianJi both
        // carry 0, tvRent 1 and tvToBuy 2.
        tvSale.setTag(0);
        if (getIntent().getBooleanExtra("IsTrue", false)) {
            tvSale.setVisibility(View.GONE);
        }
        final TextView tvBianJi = (TextView) mMenuView.findViewById(R.id.tv_bianji);
        tvBianJi.setTag(0);
        View divSale = mMenuView.findViewById(R.id.div_sale);
        final TextView tvRent = (TextView) mMenuView.findViewById(R.id.tv_rent);
        tvRent.setTag(1);
        View divRent = mMenuView.findViewById(R.id.div_rent);
        final TextView tvToBuy = (TextView) mMenuView.findViewById(R.id.tv_tobuy);
        tvToBuy.setTag(2);


        int count = categoryList.size();

        tvSale.setVisibility(categoryList.contains(0) ? View.VISIBLE : View.GONE);
        int index = categoryList.indexOf(0);
        // A divider shows only when its item is present and not last. With the list 0, 1, 2 and
        // count 3, code 0 sits at index 0 and code 1 at index 1, so both dividers show; with the
        // list 0, 1, the rent divider would hide.
        divSale.setVisibility((index >= 0 && index != count - 1) ? View.VISIBLE : View.GONE);

        tvRent.setVisibility(categoryList.contains(1) ? View.VISIBLE : View.GONE);
        index = categoryList.indexOf(1);
        divRent.setVisibility((index >= 0 && index != count - 1) ? View.VISIBLE : View.GONE);

        tvToBuy.setVisibility(categoryList.contains(2) ? View.VISIBLE : View.GONE);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                // Every item has an Integer tag, so category is updated before branching; tvToBuy
                // matches no branch, so it only updates category and closes the menu.
                if (obj != null && obj instanceof Integer) {
                    category = ((Integer) obj).intValue();
                    //此处进行跳转
                    if (v == tvSale) {
                        showTip(LdId,getIntent().getStringExtra("TName"));
                    } else if (v == tvRent) {

                        FaGuangBoActivity.followBaoBei(XbLaiDianDetailsActivity.this, LdId);
                    }else if (v == tvBianJi){
                        //跳转到编辑页面
                        XbAddLaiDianActivity.show(XbLaiDianDetailsActivity.this, 2,LdId);
                    }
                }
                dismissCategoryMenu();
            }
        };
        // This runs after the earlier visibility settings and overrides them, so tvSale ends up
        // visible exactly when IsTrue is true.
        if (getIntent().getBooleanExtra("IsTrue", false)) {
            tvSale.setVisibility(View.VISIBLE);
        } else {
            tvSale.setVisibility(View.GONE);
        }
        // Reads the static Type of XbLaiDianActivity. In Sub mode tvToBuy shows unless subIs is
        // set, and subIs hides tvBianJi in both modes.
        if ("Sub".equals(XbLaiDianActivity.Type)) {
            tvToBuy.setVisibility(View.VISIBLE);
            if (getIntent().getBooleanExtra("subIs", false)) {
                tvToBuy.setVisibility(View.GONE);
                tvBianJi.setVisibility(View.GONE);
            }
        } else {
            tvToBuy.setVisibility(View.GONE);
            if (getIntent().getBooleanExtra("subIs", false)) {
                tvBianJi.setVisibility(View.GONE);
            }
        }
        tvSale.setOnClickListener(listener);
        tvRent.setOnClickListener(listener);
        tvToBuy.setOnClickListener(listener);
        tvBianJi.setOnClickListener(listener);
    }

    /**
     * 关闭菜单
     */
    private void dismissCategoryMenu() {
        // Guards against calls before the popup was ever built, or after an outside touch has
        // already dismissed it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    private BroadcastReceiver mReceiver;

    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    intent.getAction();
                }
            };
        }

        // Registers for one action through the app's broadcast helper; onDestroy unregisters it.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_SP_ISCHULI}, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Clearing the field lets registBroadcast build a fresh receiver if it is called
            // again.
            mReceiver = null;
        }
    }

    public String getUid() {
        return Uid;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Asks for confirmation in a dialog that cannot be closed by tapping outside. Button 1 only
     * closes it; button 2 sends the request through PostQG and closes the dialog at once, without
     * waiting for the response.
     */
    private void showTip(final String id, final String name) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(XbLaiDianDetailsActivity.this);
        dialogBuilder
                .withTitle("温馨提示")
                .withTitleColor("#000000")
                .withDividerColor("#000000")
                .withMessage("确定转求购嘛？")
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
                }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostQG(id, name);
                dialogBuilder.dismiss();
            }
        })
                .show();
    }

    /**
     * 转求购
     */
    private void PostQG(final String id, final String name) {
        ApiInputParams params = new ApiInputParams();
        // Cancels any earlier request, so only the latest response can open a new screen and
        // finish this one.
        if (mLastCb != null) mLastCb.cancel();
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean toCache, ApiBaseReturn abr) {
                // Only a non-null success result acts; any other outcome leaves the screen as it
                // is, with no message. The extend payload supplies the new demand id, which is
                // opened in mode 1 with the same title name.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyLDZhuanQGVm syLDZhuanQGVm = abr.fromExtend(SyLDZhuanQGVm.class);
                    QiuGouDetailActivity.show(XbLaiDianDetailsActivity.this, 1, syLDZhuanQGVm.getDemandId(),name);
                    finish();
                }
            }
        };
        params.put("id", id);
        OpenApi.ChangeToSalesDemand(params, true, mLastCb);
    }

}
