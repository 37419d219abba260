/*
 * Lets the user pick which kind of listing to create, then opens the matching registration screen.
 * initView reads the int extra "TypeNum" and fills the shared Type list with one group of choices:
 * 1 is sale, 4 is rent, 2 is wanted-to-buy and 3 is wanted-to-rent. setDateView then pushes that
 * list into the adapter. The item click handler indexes into the same Type list and routes by the
 * dictionary key. The two tab rows swap between the sale and rent groups by rebuilding Type and
 * calling setDateView again.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.xbui.adapter.CommonDictModeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FangYuan_Add_SelectTypeActivity extends BaseBackActivity implements View.OnClickListener{

    private ListView typeLV;

    /**
     * Holds the choices currently on screen. List positions from the click handler index straight
     * into it, so it must always be the list the adapter was last given.
     */
    private List<SyDictVm> Type;

    private CommonDictModeListAdapter TypeAdapter;
    /**
     * Stays empty here and is passed to the adapter together with the list.
     */
    private String TypeName = "";

    private TextView text_nan;

    private LinearLayout ll_cs,ll_cz;

    /**
     * typeNum picks the group initView builds; 1, 2, 3 and 4 are the values it recognises.
     */
    public static void show(Context context,int typeNum) {
        Intent intent = new Intent(context, FangYuan_Add_SelectTypeActivity.class);
        intent.putExtra("TypeNum",typeNum);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.gb_addfy_typeitem;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_title_sixin;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("新增房源");
        mBtnRight.setVisibility(View.GONE);
        typeLV = (ListView) findViewById(R.id.type_lv);
        ll_cs = (LinearLayout) findViewById(R.id.ll_cs);
        ll_cz = (LinearLayout) findViewById(R.id.ll_cz);
        ll_cs.setOnClickListener(this);
        ll_cz.setOnClickListener(this);
        text_nan = (TextView) findViewById(R.id.text_nan);

        TypeAdapter = new CommonDictModeListAdapter();
        typeLV.setAdapter(TypeAdapter);
        typeLV.getHeight();
        // The extra defaults to 1, so a launch without TypeNum shows the sale group.
        if(getIntent().getIntExtra("TypeNum",1) ==1 ){
            text_nan.setText("出售");
            setCSDateView();
        } else  if ( getIntent().getIntExtra("TypeNum",1) ==4 ){
            text_nan.setText("出租");
            setCZDateView();
        }else  if ( getIntent().getIntExtra("TypeNum",1) ==2 ){
            text_nan.setText("求购");
            setGQDateView();
        }else  if ( getIntent().getIntExtra("TypeNum",1) ==3 ){
            text_nan.setText("求租");
            setGZDateView();
        }



        // Must come after the branch above, because it copies whichever list that branch built
        // into the adapter.
        setDateView();
        typeLV.setDividerHeight(0);


        typeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (Type.get(position) != null) {
                    // Keys below 12 are listings (sale 0–4, rent 6–10) and go to the listing form.
                    // Keys from 12 up are wanted requests (12–15, 18–21) and go to the client
                    // form. For example, tapping 求购商铺 has key 13, so it opens
                    // KeYuanRegistActivity.
                    if (Type.get(position).getKey() < 12){
                        GB_FangYuanRegistActivity.newFangYuan(FangYuan_Add_SelectTypeActivity.this, Type.get(position).getKey());
                    }else {
                        KeYuanRegistActivity.newKeYuan(FangYuan_Add_SelectTypeActivity.this, Type.get(position).getKey());
                    }
                }

            }

        });
    }

    private void setCSDateView() {
        // Each setter replaces Type with a fresh list instead of appending, so only the newest
        // group is visible to the adapter and the click handler.
        Type = new ArrayList<SyDictVm>();
        Type.clear();
        Type.add(new SyDictVm(0, "出售住宅"));
        Type.add(new SyDictVm(1, "出售商铺"));
        Type.add(new SyDictVm(2, "出售写字楼"));
        Type.add(new SyDictVm(3, "出售厂房"));
        Type.add(new SyDictVm(4, "出售别墅"));

    }


    /**
     * Rent keys run 6–10 and skip 5. They stay below 12, so these still route to the listing form.
     */
    private void setCZDateView() {
        Type = new ArrayList<SyDictVm>();
        Type.clear();
        Type.add(new SyDictVm(6, "出租住宅"));
        Type.add(new SyDictVm(7, "出租商铺"));
        Type.add(new SyDictVm(8, "出租写字楼"));
        Type.add(new SyDictVm(9, "出租厂房"));
        Type.add(new SyDictVm(10, "出租别墅"));
    }

    /**
     * Wanted-to-buy keys start at 12, the threshold the click handler uses for the client form.
     */
    private void setGQDateView() {
        Type = new ArrayList<SyDictVm>();
        Type.clear();
        Type.add(new SyDictVm(12, "求购住宅"));
        Type.add(new SyDictVm(13, "求购商铺"));
        Type.add(new SyDictVm(14, "求购写字楼"));
        Type.add(new SyDictVm(15, "求购厂房"));
    }

    /**
     * Wanted-to-rent keys run 18–21, also at or above 12.
     */
    private void setGZDateView() {
        Type = new ArrayList<SyDictVm>();
        Type.clear();
        Type.add(new SyDictVm(18, "求租住宅"));
        Type.add(new SyDictVm(19, "求租商铺"));
        Type.add(new SyDictVm(20, "求租写字楼"));
        Type.add(new SyDictVm(21, "求租厂房"));
    }

    /**
     * Clearing before adding keeps a tab switch from stacking the new group under the old one. The
     * notify call redraws the list.
     */
    private void setDateView() {
        TypeAdapter.clearHaiBaoList();
        TypeAdapter.addHaiBaoList(Type, TypeName);
        TypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tapped tab turns white and the other turns back to app_bg before the list is
        // rebuilt. Only sale and rent have tabs, so the two wanted groups appear only through the
        // launch extra.
        if (view == ll_cs){
            ll_cs.setBackgroundColor(ll_cs.getResources().getColor(R.color.white));
            ll_cz.setBackgroundColor(ll_cz.getResources().getColor(R.color.app_bg));
            setCSDateView();
            setDateView();
        }else if (view == ll_cz){
            ll_cz.setBackgroundColor(ll_cz.getResources().getColor(R.color.white));
            ll_cs.setBackgroundColor(ll_cs.getResources().getColor(R.color.app_bg));
            setCZDateView();

            setDateView();
        }
    }
}
