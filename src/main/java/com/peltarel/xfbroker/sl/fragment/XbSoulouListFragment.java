/*
 * Shows a paged, pull-to-load list fed by OpenApi.getNewHouseList, with a header row of filter
 * checkboxes above it. Each filter opens a popup, a dialog or a search activity, stores the choice
 * in a field, and then calls mPtrlContent.loadInitialPage, which comes back through getPage into
 * getPageData; that method rebuilds the request from every filter field. The four list popups
 * share mPopupWindow, and each popup's dismiss calls updateAllFilterBtn, so the checkbox labels
 * follow the fields. Search results return through onActivityResult (request code 1) or a
 * broadcast. getContentView must run before initView, because initView looks up views inside
 * header and uses mPtrlContent.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyLouPanList;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.dialog.CityAreaDialog;
import com.peltarel.xfbroker.dialog.CityAreaDialog.CityAreaSelectorListener;
import com.peltarel.xfbroker.dialog.OrderListDialog;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.XiaoQuSearchActivity;
import com.peltarel.xfbroker.gongban.adapter.LouPanListAdapter;
import com.peltarel.xfbroker.sl.activity.SearchXinFangActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the click listener for the title-bar right icon and for the header checkboxes; onClick
 * tells them apart by reference.
 */
public class XbSoulouListFragment extends BaseTitlebarFragment implements OnClickListener
{
    private View BtnView;

    public void show()
    {
    }

    /**
     * header is the inflated filter row that holds the checkboxes. headerFilter, a view inside it,
     * is the anchor below which every popup and dialog is placed. view keeps the root view of
     * mPtrlContent.
     */
    private View header, headerFilter, view;

    /**
     * mPopupWindow holds only the most recently built list popup, and its row listeners dismiss it
     * through this field. mDemandCountWindow is set back to null by its own dismiss listener, so
     * null means no count banner is showing.
     */
    private PopupWindow mPopupWindow, mDemandCountWindow;

    private LinearLayout content;

    private PtrlListContent mPtrlContent;

    private LouPanListAdapter mAdapter;

    /**
     * mXinFangCity, mSecondArea and mArea form the area filter. getPageData checks mSecondArea and
     * mArea against the ConstDefine sentinels by identity, not by equals.
     */
    private SyCityVm mXinFangCity;

    private SySecondAreaVm mSecondArea;

    private SyAreaVm mArea;

    /**
     * mStartDate, mEndDate and mPhone are passed to SearchXinFangActivity. If any of them is
     * non-null or non-empty, btnMore shows as checked.
     */
    private Calendar mStartDate, mEndDate;

    private String mPhone;

    private CheckBox btnQuYu, btnStatus, btnLouPan, btnMore, btnSort, btnTuiJianStatus, btnFangYuan;

    private RadioButton btnHeZuo, btnKaiFa;// 我合作的 ， 我在开发的

    private RadioGroup lp_rg;

    private SyMessageDialog dlg;

    private ImageView btnRight;

    private LinearLayout ll;

    /**
     * Replaced in onCreate by the entry matching the broker's Sf key. btnSort counts as checked
     * only when mSort is a different object from this one.
     */
    private SyDictVm mDefaultSort = SyConstDict.DefaultNewHouseSort.get(0);// 默认排序

    private SyDictVm mSort = SyConstDict.DefaultNewHouseSort.get(0);// 排序

    /**
     * updateAllFilterBtn compares this with ConstDefine.BuXian by identity, while the popup
     * highlights its row by equals.
     */
    private SyDictVm mStatus = ConstDefine.BuXian;// 报备筛选

    /**
     * getPageData sends "Ce" only while this is not the ConstDefine.QuanBu instance.
     */
    private SyDictVm mTuiJianStatus = ConstDefine.QuanBu;// 推荐状态筛选

    /**
     * Filled from SyAutomaticHouseRepository.getPn() by the search result and sent as "Q" when
     * non-empty. Any change in the area selection sets it back to null.
     */
    private String mXiaoQu;

    private ListView mListView;

    /**
     * getPageData sends the city as "Cs" only while this is true; each response sets it to true
     * again.
     */
    private boolean isOne = true;

    private BroadcastReceiver mReceiver;

    /**
     * Callback of the request still in flight. It is cancelled before a new request starts and
     * cleared once a response arrives with complete set, so it is never a finished callback when
     * cancel is called.
     */
    private ApiResponseBase mLastCb;

    private TextView tv_title;
    
    private CleanableEditText edSousuo;
    
    private XbSoulouListFragment mLouPanFragment;

    /**
     * Finds the title-bar and header views, wires their listeners, creates the adapter and starts
     * the first load. The adapter has to exist before loadInitialPage, because the response
     * callback writes straight into mAdapter.
     */
    @Override
    protected void initView()
    {
        int width = LocalDisplay.dp2px(90);

        // btnHeZuo is hidden just below, but getPageData and the response callback still read its
        // checked state to choose the "sl" parameter and the adapter's count display.
        btnHeZuo = (RadioButton)titlebar.findViewById(R.id.btn_all_fx);// 我合作的
                                                                  
                                                                  btnKaiFa =
        (RadioButton)titlebar.findViewById(R.id.btn_my_sl);// 我在开发的

        btnHeZuo.setVisibility(View.GONE);

        lp_rg = (RadioGroup)titlebar.findViewById(R.id.lp_rg);
     

        
        // Shared by both radio buttons. It resets which filter buttons are visible, drops every
        // filter except the city (which also refreshes the labels), and reloads from page 1. It
        // passes the current network state as the argument to loadInitialPage.
        OnClickListener listener = new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                updateFilter();
                clearSearchCondition();
                mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected()); 
            }
        };
        
        btnHeZuo.setOnClickListener(listener);
        btnKaiFa.setOnClickListener(listener);

        mBtnLeft = (TextView)titlebar.findViewById(R.id.btn_titlebar_left);
        mBtnLeft.setVisibility(View.INVISIBLE);

        btnRight = (ImageView)titlebar.findViewById(R.id.btn_titlebar_right);
        btnRight.setOnClickListener(this);
        
        // edSousuo and lp_rg take turns being visible when btnRight is clicked.
        edSousuo=(CleanableEditText)titlebar.findViewById(R.id.tvTitle);

        headerFilter = header.findViewById(R.id.header_filter_xinfang);

        btnQuYu = (CheckBox)header.findViewById(R.id.btn_quyu);
        btnQuYu.setOnClickListener(this);

        btnStatus = (CheckBox)header.findViewById(R.id.btn_status);
        btnStatus.setOnClickListener(this);

        btnLouPan = (CheckBox)header.findViewById(R.id.btn_loupan);
        btnLouPan.setOnClickListener(this);

        btnMore = (CheckBox)header.findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);

        btnSort = (CheckBox)header.findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);

        btnTuiJianStatus = (CheckBox)header.findViewById(R.id.btn_tuijian);
        btnTuiJianStatus.setOnClickListener(this);

        btnFangYuan = (CheckBox)header.findViewById(R.id.btn_fangyuan);
        btnFangYuan.setOnClickListener(this);

        // Runs after all checkboxes have been looked up, because both update methods dereference
        // them.
        updateFilter();

        updateAllFilterBtn();

        mAdapter = new LouPanListAdapter(0);

        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);

        // The first load. PtrlListContent calls back into getPage, which forwards to getPageData.
        mPtrlContent.loadInitialPage(true);
        
        
        tv_title = (TextView)titlebar.findViewById(R.id.tv_title);
        
       // Chooses between the radio group and the plain title from the last company's id, comparing
       // it with "1031" and "100".
       if(BrokerConfig.getInstance().getLastCompany().getId().equals("1031")||BrokerConfig.getInstance().getLastCompany().getId().equals("100"))
       {
           lp_rg.setVisibility(View.GONE);
           tv_title.setVisibility(View.VISIBLE);
       }
       else
       {
           lp_rg.setVisibility(View.VISIBLE);
           tv_title.setVisibility(View.GONE);
       }
       
       // These lines run after the company check, so whatever that branch chose, lp_rg ends up
       // hidden and tv_title shown with the text set below.
       lp_rg.setVisibility(View.GONE);
       tv_title.setVisibility(View.VISIBLE);
    
       tv_title.setText("售楼部");
    }

    @Override
    public void onClick(View v)
    {
        if (v == btnQuYu)
        {
            showQuYuSelector();
        }
        else if (v == btnStatus)
        {
            showStatusSelector();
        }
        else if (v == btnLouPan)
        {
            showLouPanSelector();
        }
       
        else if (v == btnMore)
        {
            showSearchActivity();
        }
        else if (v == btnSort)
        {
            showSortSelector();
        }
        else if (v == btnTuiJianStatus)
        {
            showTuiJianStatus();
        }
        else if (v == btnRight)
        {
            // Swaps lp_rg and edSousuo. If lp_rg is INVISIBLE, neither branch matches and nothing
            // changes.
            if(lp_rg.getVisibility()==View.VISIBLE)
            {
                lp_rg.setVisibility(View.GONE);
                edSousuo.setVisibility(View.VISIBLE);
            }
            else if(lp_rg.getVisibility()==View.GONE)
            {
                lp_rg.setVisibility(View.VISIBLE);
                edSousuo.setVisibility(View.GONE);
            }

           
        }

    }

    /**
     * For company id "100" this uses OrderListDialog; otherwise it uses CityAreaDialog. Both are
     * anchored 1px below headerFilter, start from the current three-level selection, and have
     * identical listener bodies.
     */
    private void showQuYuSelector()
    {
        if(BrokerConfig.getInstance().getLastCompany().getId().equals("100"))
        {
            OrderListDialog dlg = new OrderListDialog();
            dlg.setAnchor(headerFilter, 0, 1);
            dlg.setOnCityAreaSelectorListener(new CityAreaSelectorListener()
            {
                @Override
                public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area)
                {
                    // Compares by reference, so an equal but distinct object also counts as a
                    // change. For example, keeping the city but picking another second-level area
                    // clears mXiaoQu.
                    if (city != mXinFangCity || secondArea != mSecondArea || area != mArea)
                    {
                        mXiaoQu = null;// 如果更改了区域就不再限定小区
                    }

                    mXinFangCity = city;
                    mSecondArea = secondArea;
                    mArea = area;

                    // Labels are refreshed before the reload so the header matches the request
                    // about to be sent.
                    updateAllFilterBtn();
                    mPtrlContent.loadInitialPage(true);

                }
            });

            dlg.selectCityArea(getActivity().getFragmentManager(), mXinFangCity, mSecondArea, mArea, true, true, true);
        }
        else
        {
            CityAreaDialog dlg = new CityAreaDialog();
            dlg.setAnchor(headerFilter, 0, 1);
            dlg.setOnCityAreaSelectorListener(new CityAreaSelectorListener()
            {
                @Override
                public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area)
                {
                    if (city != mXinFangCity || secondArea != mSecondArea || area != mArea)
                    {
                        mXiaoQu = null;// 如果更改了区域就不再限定小区
                    }

                    mXinFangCity = city;
                    mSecondArea = secondArea;
                    mArea = area;

                    updateAllFilterBtn();
                    mPtrlContent.loadInitialPage(true);

                }
            });

            dlg.selectCityArea(getActivity().getFragmentManager(), mXinFangCity, mSecondArea, mArea, true, true, true);
        }
      
    }

    /**
     * Builds a popup with one row per status: ConstDefine.BuXian first, then every entry of
     * NewHouseVerifyResultDict. Each row carries its SyDictVm as the tag, and the row equal to
     * mStatus is drawn in app_blue.
     */
    private void showStatusSelector()
    {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        // The popup is full-size, so a tap on its root outside any row closes it without changing
        // the filter.
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout l = (LinearLayout)v.findViewById(R.id.ll_filter_item_holder);

        OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Object obj = v.getTag();
                // Only rows tagged with a SyDictVm change the filter, so a click that reaches this
                // listener on a view with no such tag does nothing.
                if (obj != null && (obj instanceof SyDictVm))
                {
                    mStatus = (SyDictVm)obj;

                    mPopupWindow.dismiss();
                    // dismiss fires the OnDismissListener, which calls updateAllFilterBtn. That
                    // brings the checkbox's click-toggled checked state back in line with mStatus
                    // before the reload.
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int padding = LocalDisplay.dp2px(12);

        List<SyDictVm> status = new ArrayList<SyDictVm>();
        status.add(0, ConstDefine.BuXian);
        status.addAll(SyConstDict.NewHouseVerifyResultDict);

        for (int index = 0; index < status.size(); index++)
        {
            SyDictVm dict = status.get(index);

            TextView btn = new TextView(getActivity());

            btn.setTag(dict);
            btn.setOnClickListener(listener);

            btn.setText(dict.getValue());
            // The last row gets the plain row background and every other row gets a bottom border.
            // For example, with three dictionary entries there are four rows, and only the row at
            // index 3 has no divider.
            if (index == status.size() - 1)
            {
                btn.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            }
            else
            {
                btn.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            btn.setPadding(padding, padding, padding, padding);

            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // Uses equals, so a dictionary entry equal to mStatus is highlighted even if it is a
            // different instance.
            if (dict.equals(mStatus))
            {
                btn.setTextColor(getResources().getColor(R.color.app_blue));
            }
            else
            {
                btn.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            l.addView(btn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // A focusable popup the size of the parent, dropped 1px below headerFilter. The non-null
        // background drawable is the usual PopupWindow idiom that lets outside touches and the
        // back key dismiss it on older platform versions.
        mPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        // Set after showAsDropDown but still fires on any later dismiss, whether from a row, a
        // root tap or an outside touch, so labels are refreshed on every close.
        mPopupWindow.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Offers two fixed rows. "不限" has a null tag and clears mXiaoQu. The search row is tagged
     * Integer 1 and opens XiaoQuSearchActivity, whose choice arrives back in onActivityResult or
     * through the broadcast receiver.
     */
    private void showLouPanSelector()
    {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout l = (LinearLayout)v.findViewById(R.id.ll_filter_item_holder);

        OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Object obj = v.getTag();
                // A null tag marks the reset row; any non-null tag starts the search.
                if (obj == null)
                {
                    mXiaoQu = null;
                    mPtrlContent.loadInitialPage(true);
                }
                else
                {
                    // Request code 1 is the value onActivityResult checks. The current city is
                    // passed so the search starts from it.
                    XiaoQuSearchActivity.searchLouPan(getActivity(), 1, mXinFangCity, false);
                }

                // Dismisses in both branches, so the header labels are refreshed even when the
                // search activity is opened.
                mPopupWindow.dismiss();
            }
        };

        int padding = LocalDisplay.dp2px(12);

        // 不限
        TextView buXian = new TextView(getActivity());

        // The explicit null tag is what the listener uses to recognise this row.
        buXian.setTag(null);
        buXian.setOnClickListener(listener);

        buXian.setText("不限");
        {
            buXian.setBackgroundResource(R.drawable.clickable_row_bg_selector);
        }
        
        buXian.setPadding(padding, padding, padding, padding);

        buXian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        buXian.setTextColor(getResources().getColor(R.color.content_text_color));

        l.addView(buXian, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView search = new TextView(getActivity());

        search.setTag(Integer.valueOf(1));
        search.setOnClickListener(listener);

        search.setText("搜索楼盘");
        {
            search.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        }
        search.setPadding(padding, padding, padding, padding);

        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        search.setTextColor(getResources().getColor(R.color.content_text_color));

        l.addView(search, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Opens SearchXinFangActivity with request code 2, passing the current date range and phone so
     * it starts from the existing values.
     */
    private void showSearchActivity()
    {
        SearchXinFangActivity.search(getActivity(), 2, mStartDate, mEndDate, mPhone);
    }

    /**
     * Same popup pattern as the status selector. mDefaultSort comes first, followed by
     * SyConstDict.NewHouseSort. The chosen entry becomes mSort, which getPageData always sends as
     * "Sf".
     */
    private void showSortSelector()
    {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout l = (LinearLayout)v.findViewById(R.id.ll_filter_item_holder);

        OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Object obj = v.getTag();
                if (obj != null && (obj instanceof SyDictVm))
                {
                    mSort = (SyDictVm)obj;

                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int padding = LocalDisplay.dp2px(12);

        List<SyDictVm> status = new ArrayList<SyDictVm>();
        // The first row is the mDefaultSort instance itself, so picking it makes mSort identical
        // to mDefaultSort again and leaves btnSort unchecked.
        status.add(0, mDefaultSort);
        status.addAll(SyConstDict.NewHouseSort);

        for (int index = 0; index < status.size(); index++)
        {
            SyDictVm dict = status.get(index);

            TextView btn = new TextView(getActivity());

            btn.setText(dict.getValue());

            btn.setTag(dict);
            btn.setOnClickListener(listener);

            if (index == status.size() - 1)
            {
                btn.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            }
            else
            {
                btn.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            btn.setPadding(padding, padding, padding, padding);

            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The selected row is marked in two ways: blue text, and a tick in the right-hand
            // compound drawable slot (the third argument).
            if (dict.equals(mSort))
            {
                btn.setTextColor(getResources().getColor(R.color.app_blue));
                btn.setCompoundDrawablesWithIntrinsicBounds(null,
                                            null,
                                            getResources().getDrawable(R.mipmap.tick),
                                            null);
            }
            else
            {
                btn.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            l.addView(btn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Same popup pattern again. ConstDefine.QuanBu comes first, followed by
     * SyConstDict.TuiJianStatus. The chosen entry is stored in mTuiJianStatus and sent as "Ce"
     * unless it is the QuanBu instance.
     */
    private void showTuiJianStatus()
    {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout l = (LinearLayout)v.findViewById(R.id.ll_filter_item_holder);

        OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Object obj = v.getTag();
                if (obj != null && (obj instanceof SyDictVm))
                {
                    // A row click that does not carry a SyDictVm tag leaves the popup open and the
                    // filter unchanged.
                    mTuiJianStatus = (SyDictVm)obj;

                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int padding = LocalDisplay.dp2px(12);

        List<SyDictVm> status = new ArrayList<SyDictVm>();
        status.add(0, ConstDefine.QuanBu);
        status.addAll(SyConstDict.TuiJianStatus);

        for (int index = 0; index < status.size(); index++)
        {
            SyDictVm dict = status.get(index);

            TextView btn = new TextView(getActivity());

            btn.setText(dict.getValue());

            btn.setTag(dict);
            btn.setOnClickListener(listener);

            if (index == status.size() - 1)
            {
                btn.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            }
            else
            {
                btn.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            btn.setPadding(padding, padding, padding, padding);

            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            if (dict.equals(mTuiJianStatus))
            {
                btn.setTextColor(getResources().getColor(R.color.app_blue));
                btn.setCompoundDrawablesWithIntrinsicBounds(null,
                                            null,
                                            getResources().getDrawable(R.mipmap.tick),
                                            null);
            }
            else
            {
                btn.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            l.addView(btn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * A plain holder for background and icon resource ids plus a display name. As an inner class,
     * it keeps a reference to the enclosing fragment.
     */
    public class ButtonModel
    {

         private int bgResId,iconResId,badge;

         private String name;

         public ButtonModel( int bgResId,int iconResId,String name)
        {

            this.bgResId=bgResId;
            this.iconResId=iconResId;
            this.name=name;
        }

         public ButtonModel( int bgResId,int iconResId,int name)
        {

            // Resolves the string resource through the outer fragment's resources, so this
            // constructor needs the fragment attached to an activity.
            String n=XbSoulouListFragment.this.getResources().getString(name);
            this.bgResId=bgResId;
            this.iconResId=iconResId;
            this.name=n;
        }
    }

     /**
      * Holds the image, name and badge views of one button row.
      */
     public class ButtonHolder
    {
         private ImageView ivImage;
         private TextView tvName;
         private TextView tvBadge;
    }

    /**
     * Shows a count banner below headerFilter; isPerson chooses between the two layouts. The count
     * goes through the default-locale number format, so 12345 becomes "12,345" in an English
     * locale.
     */
    private void showDemandCount(boolean isPerson, int count)
    {
        int layout = isPerson ? R.layout.toast_xinfang_count : R.layout.toast_xinfang_baobei_count;

        View v = LayoutInflater.from(getActivity()).inflate(layout, null);

        TextView tvCount = (TextView)v.findViewById(R.id.tv_count);
        tvCount.setText(DecimalFormat.getNumberInstance().format(count));

        // The old window's dismiss listener sets the field to null before the new window is
        // assigned below, so the new banner is not wiped out by it.
        if (mDemandCountWindow != null && mDemandCountWindow.isShowing())
        {
            mDemandCountWindow.dismiss();
        }

        mDemandCountWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mDemandCountWindow.setTouchable(true);
        mDemandCountWindow.setOutsideTouchable(true);
        mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
        mDemandCountWindow.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Clears the field whichever way the banner closes, whether by outside touch,
                // replacement or timer.
                mDemandCountWindow = null;
            }
        });

        // The delayed dismiss is posted on the banner's view. If a newer banner replaced it, the
        // callback leaves the newer one to its own timer.
        final PopupWindow shownWindow = mDemandCountWindow;
        // Closes the banner automatically after 5000 ms, that is 5 seconds.
        v.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (mDemandCountWindow == shownWindow)
                {
                    dismissDemandCount();
                }
            }
        }, 5000);
    }

    /**
     * Does nothing if no banner is showing. Nulling the field here repeats what the dismiss
     * listener has already done.
     */
    private void dismissDemandCount()
    {
        if (mDemandCountWindow != null && mDemandCountWindow.isShowing())
        {
            mDemandCountWindow.dismiss();
            mDemandCountWindow = null;
        }
    }

    /**
     * Builds the screen as a vertical LinearLayout: the filter header on top, then the list
     * filling the rest. It assigns header and mPtrlContent, which initView relies on.
     */
    @Override
    protected View getContentView()
    {  
        
       
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        
        BtnView = getLayoutInflater().inflate(R.layout.gb_xiangmu_head, null);
        // header is assigned inside the addView call, so it holds the same view that is added to
        // the layout.
        ll.addView(header = getLayoutInflater().inflate(R.layout.header_filter_loupan, null),
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

        // Passes every page request, whether the initial load or a load triggered by the user, to
        // getPageData with the page number and the byUser flag.
        mPtrlContent = new PtrlListContent(getActivity())
        {
            @Override
            protected void getPage(int page, boolean byUser)
            {
                getPageData(page, byUser);
            }
        };
        // Hint shown for an empty result. The response callback sets it again whenever the adapter
        // ends up with no rows.
        mPtrlContent.setHint("抱歉，没有相关的楼盘信息！");

        mPtrlContent.setHintdrawtop(R.drawable.empty_hourse);

        view = mPtrlContent.getView();
        
       

        ll.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        
        
      
        return ll;

    }
    
    
    

    /**
     * Builds the request from the current filter fields, leaving out keys for unset filters. It
     * cancels any request still in flight and then sends this one with a new callback. Page 1
     * replaces the adapter's rows; later pages append to them.
     */
    protected void getPageData(final int pageIndex, final boolean byUser)
    {
        // "Cp" carries the page number. The callback treats pageIndex 1 as a fresh list.
        ApiInputParams input = new ApiInputParams("Cp", pageIndex);

        // "sl" is set to 1 whenever btnHeZuo is unchecked.
        if (!btnHeZuo.isChecked())
        {
            input.put("sl", 1);
        }

        if (isOne)
        {
            if (mXinFangCity != null)
            {
                input.put("Cs", mXinFangCity.getValue());
            }
        }

        if (mSecondArea != null)
        {
            // NearbyArea is a sentinel checked by identity. It sends the last known longitude and
            // latitude, plus "R" of 1000, 2000 or 3000 for Nearby1Km, Nearby2Km or Nearby3Km. Any
            // other mArea sends coordinates with no "R".
            if (mSecondArea == ConstDefine.NearbyArea)
            {
                input.put("Lon", CityArea.getInstance().getLastLongitude());
                input.put("Lat", CityArea.getInstance().getLastLatitude());

                if (mArea == ConstDefine.Nearby1Km)
                {
                    input.put("R", 1000);
                }
                else if (mArea == ConstDefine.Nearby2Km)
                {
                    input.put("R", 2000);
                }
                else if (mArea == ConstDefine.Nearby3Km)
                {
                    input.put("R", 3000);
                }
            }
            else if (mSecondArea != ConstDefine.AllOfCity)
            {
                input.put("Sar", mSecondArea.getValue());

                if (mArea != null)
                {
                    input.put("Ar", mArea.getValue());
                }
            }
        }

        input.put("Sf", mSort.getKey());// 排序规则

        if (!StringUtils.isEmpty(mXiaoQu))
        {
            input.put("Q", mXiaoQu);
        }

        // Identity check, so only the exact QuanBu instance skips the "Ce" key.
        if (ConstDefine.QuanBu != mTuiJianStatus)
        {
            input.put("Ce", mTuiJianStatus.getKey());
        }
          
        // Cancelled before mLastCb is reassigned, so only the newest request's callback is kept.
        if (mLastCb != null)
        {
            mLastCb.cancel();
        }

        // The callback handles both a non-final call (complete false) and the final one. It
        // assigns itself to mLastCb inline so a later request can cancel it.
        OpenApi.getNewHouseList(input, byUser, mLastCb = new ApiResponseBase()
        {
            @Override
            public void onResponse(boolean complete, ApiBaseReturn abr)
            {
                isOne = true;
                SyLouPanList list = null;

                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                {
                    list = abr.fromExtend(SyLouPanList.class);

                    // Clearing on every successful page-1 call means that a non-final call
                    // followed by the final one shows the rows once, not twice. If page 1 fails,
                    // the old rows stay in place.
                    if (pageIndex == 1)
                    {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (list != null)
                {
                    // Page 1 shows rows on any call. Later pages append only on the final call.
                    // For example, page 2 with complete false adds nothing, and page 2 with
                    // complete true appends its list.
                    if (pageIndex == 1 || complete)
                    {
                        mAdapter.addDemandList(list.getList());
                        mAdapter.setShowPhoto(true);

                        if (btnHeZuo.isChecked())
                        {
                            mAdapter.setShowCount(true);
                        }
                        else
                        {
                            mAdapter.setShowCount(false);
                        }

                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }

                    // The final call reports the current page and page count from the response,
                    // then releases mLastCb so the next request does not cancel a finished
                    // callback.
                    if (complete)
                    {
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                        mLastCb = null;
                    }
                }
                else
                {
                    // A failed or unparseable final response still ends the loading state, just
                    // without paging numbers.
                    if (complete)
                    {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }

                if (mAdapter.getCount() == 0)
                {
                    mPtrlContent.setHint("抱歉，没有相关的楼盘信息！");
                }
            }
        });
    }

    /**
     * Sets which header buttons are visible: btnQuYu and btnSort are shown, btnStatus and btnMore
     * are hidden, with the branch chosen by btnHeZuo's checked state.
     */
    private void updateFilter()
    {
        if (btnHeZuo.isChecked())
        {
            btnQuYu.setVisibility(View.VISIBLE);
            btnStatus.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
            btnSort.setVisibility(View.VISIBLE);
        }
        else
        {
            btnQuYu.setVisibility(View.VISIBLE);
            btnStatus.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
            btnSort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rewrites every filter checkbox's text and checked state from the fields. It also undoes the
     * checked toggle a click on a CheckBox causes by itself. The area label uses the most specific
     * level that is set: for example, with a city and a second-level area set but mArea null, it
     * shows the second-level area's name.
     */
    private void updateAllFilterBtn()
    {
        if (mArea != null)
        {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mArea.getName());
        }
        else if (mSecondArea != null)
        {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mSecondArea.getName());
        }
        else if (mXinFangCity != null)
        {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mXinFangCity.getName());
        }
        else
        {
            btnQuYu.setChecked(false);
            btnQuYu.setText(R.string.quyu);
        }

        // A null mStatus is treated the same as BuXian: the default label is shown and the box is
        // unchecked.
        if (mStatus != null && mStatus != ConstDefine.BuXian)
        {
            btnStatus.setText(mStatus.getValue());
            btnStatus.setChecked(true);
        }
        else
        {
            btnStatus.setText(R.string.zhuangtai);
            btnStatus.setChecked(false);
        }

        if (StringUtils.isEmpty(mXiaoQu))
        {
            btnLouPan.setText(R.string.loupan);
            btnLouPan.setChecked(false);
        }
        else
        {
            btnLouPan.setText(mXiaoQu);
            btnLouPan.setChecked(true);
        }

        btnMore.setChecked(mStartDate != null || mEndDate != null || !StringUtils.isEmpty(mPhone));

        // Reference comparison. Picking the default row in the sort popup assigns the mDefaultSort
        // instance itself, which unchecks the box.
        btnSort.setChecked(mDefaultSort != mSort);

        btnTuiJianStatus.setChecked(ConstDefine.QuanBu != mTuiJianStatus);
    }

    /**
     * Resets every filter except mXinFangCity, so the area label then falls back to the city name.
     * It does not reload; callers reload when they need to.
     */
    private void clearSearchCondition()
    {
        mSecondArea = null;
        mArea = null;
        mXiaoQu = null;
        mStatus = ConstDefine.BuXian;
        mStartDate = null;
        mEndDate = null;
        mPhone = null;
        mSort = mDefaultSort;
        mTuiJianStatus = ConstDefine.QuanBu;

        updateAllFilterBtn();
    }

    @Override
    protected int getTitlebarResId()
    {
        return R.layout.xb_title_fenxiao;
    }

    /**
     * Unregisters the receiver before the base class tears down, so broadcasts no longer reach a
     * destroyed fragment.
     */
    @Override
    public void onDestroy()
    {
        unregistBroadcast();

        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * Searches DefaultNewHouseSort linearly for the entry whose key equals the argument. If none
     * matches, it returns the first entry, so an unknown key falls back to the default sort.
     */
    private SyDictVm getDefaultSort(int key)
    {
        List<SyDictVm> sortList = SyConstDict.DefaultNewHouseSort;

        if (sortList != null && sortList.size() > 0)
        {
            for (SyDictVm dict : sortList)
            {
                if (key == dict.getKey())
                {
                    return dict;
                }
            }
        }

        return SyConstDict.DefaultNewHouseSort.get(0);
    }

    /**
     * Creates the receiver only once and registers it for logout and for the search-result action.
     * A logout clears the filters without reloading. A selection sets mXiaoQu and the city from
     * the extras, shows btnRight, refreshes the labels and reloads from page 1.
     */
    private void registBroadcast()
    {
        if (mReceiver == null)
        {
            mReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    String action = intent.getAction();

                    if (BrokerBroadcast.ACTION_LOGOUT.equals(action))
                    {
                        clearSearchCondition();
                    }
                    else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action))
                    {
                        Object obj = intent.getExtras().get("Selected");
                        // If "Selected" is missing or has another type, the filters stay as they
                        // are, but the labels are still refreshed and the list reloaded.
                        if (obj != null && (obj instanceof SyAutomaticHouseRepository))
                        {
                            SyCityVm city = (SyCityVm)intent.getExtras().get("City");
                            SyAutomaticHouseRepository repository = (SyAutomaticHouseRepository)obj;

                            mXiaoQu = repository.getPn();
                            mXinFangCity = city;
                        }

                        updateAllFilterBtn();
                        btnRight.setVisibility(View.VISIBLE);
                        
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }

        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LOGOUT,
            BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN }, mReceiver);
    }

    /**
     * Setting the field to null lets a later registBroadcast build and register a fresh receiver.
     */
    private void unregistBroadcast()
    {
        if (mReceiver != null)
        {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Seeds the city filter from CityArea's current selection before super.onCreate runs.
        mXinFangCity = CityArea.getInstance().getCurrentCityArea();
        
        super.onCreate(savedInstanceState);

        // Without a config or a last broker, mDefaultSort and mSort stay at the first entry of
        // DefaultNewHouseSort.
        BrokerConfig config = BrokerConfig.getInstance();
        if (config != null)
        {
            SyBroker broker = config.getLastBroker();
            if (broker != null)
            {
                mDefaultSort = getDefaultSort(broker.getSf());
                mSort = mDefaultSort;
            }
        }

        registBroadcast();
    }

    /**
     * Handles the result of the search started from showLouPanSelector with request code 1. It
     * takes the same selection path as the broadcast receiver but does not touch btnRight. A
     * result other than RESULT_OK leaves the filters untouched and does not reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                Object obj = data.getExtras().get("Selected");
                if (obj != null && (obj instanceof SyAutomaticHouseRepository))
                {
                    SyCityVm city = (SyCityVm)data.getExtras().get("City");
                    SyAutomaticHouseRepository repository = (SyAutomaticHouseRepository)obj;

                    mXiaoQu = repository.getPn();
                    mXinFangCity = city;
                }

                updateAllFilterBtn();

                mPtrlContent.loadInitialPage(true);
            }
        }
    }

}
