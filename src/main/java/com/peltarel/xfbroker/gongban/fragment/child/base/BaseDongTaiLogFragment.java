/*
 * Shows a pull-to-refresh, paged list of approval log entries and opens a detail screen when an
 * entry is tapped. onCreateView builds the list container and routes its page requests into
 * getPageData, then onActivityCreated asks for the first page. getPageData builds request
 * parameters from the shared filter fields, plus a callback that fills the adapter: it clears the
 * adapter for page 1 and reports the current page and page count when the last response arrives.
 * Two pop-up selectors set the type and name filters and reload from page 1. A broadcast receiver
 * is registered when the view is created and removed in onDestroy, and it reloads the list on a
 * refresh action.
 */
package com.peltarel.xfbroker.gongban.fragment.child.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.GB_DongTai_ListVm;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyExamList;
import com.peltarel.api.bean.SyGetProcessType;
import com.peltarel.api.bean.SyPorcessTypeVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.peltarel.xfbroker.gongban.activity.XbShenPiDetails1Activity;
import com.peltarel.xfbroker.gongban.adapter.GB_FY_DongTai_ListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class BaseDongTaiLogFragment extends BaseTitlebarFragment implements OnClickListener {
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private CheckBox cheLeiXing, cheName, cheDate;
    private PopupWindow mPopupWindow;
    /**
     * Last chosen type and name entries, kept so a rebuilt pop-up can highlight the current choice
     * by equals.
     */
    private SyPorcessTypeVm mSort, mName;

    protected String mXiaoQu;
    private SyCityVm mBaoBeiCity;
    protected SySecondAreaVm selectSecondAreaVm;
    protected SyCityVm selectCityVm;
    protected SyAreaVm selectAreaVm;
    /**
     * Defaults to BuXian, which getPageData treats as no status filter, so Type is left out of the
     * parameters.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;
    protected int type = 0;
    private String date = null;
    /**
     * Ids of the chosen type and name; null means that filter is off. Choosing a new type resets
     * Nameid to null.
     */
    private String Typeid = null, Nameid = null;
    protected String mPhone;

    protected Calendar mStartDate, mEndDate;

    public PtrlListContent mPtrlContent;
    private GB_FY_DongTai_ListAdapter mAdapter;
    private ListView mListView;

    private BroadcastReceiver mReceiver;
    private UnReadRelatedMeDao dao;
    /**
     * Callback of the list request in progress. getPageData cancels it before building a new one,
     * so a stale page cannot reach the adapter. It is set back to null once its final response has
     * been handled.
     */
    private ApiResponseBase mLastCb;
    private ApiResponseBase mType;
    private SyGetProcessType syGetProcessType;
    private String Uid;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because mPtrlContent is created there.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
        // The anonymous subclass sends every page request from the container to getPageData, so a
        // subclass can override getPageData to change the query.
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int page, boolean loadIfNoData) {
                getPageData(page, loadIfNoData);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);

        root.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // initView needs mPtrlContent already built, because it takes its ListView from it.
        initView();
        // registBroadcast first unregisters any earlier receiver, so recreating the view does not
        // stack receivers.
        registBroadcast();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // The receiver is removed when the fragment is destroyed, not when its view is, so it
        // outlives view recreation.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        dao = new UnReadRelatedMeDao();
        mAdapter = new GB_FY_DongTai_ListAdapter(getActivity());
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        // A zero-dp divider height removes the visible gap between rows.
        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading through the ListView means positions count any header views. A null
                // item, or one that is not an SyExamList, is ignored.
                Object object = mListView.getItemAtPosition(position);
                if (object == null)
                    return;
                if (object instanceof SyExamList) {
                    SyExamList Item = (SyExamList) object;
                    String id2 = Item.getId();
                    String prna = Item.getPrna();
                    int sta = Item.getSta();
                    // Passes the entry's id, name and status together with this fragment's type
                    // field, which defaults to 0.
                    XbShenPiDetails1Activity.show(getActivity(), id2, prna, type, sta);
                } else {
                    return;
                }
            }
        });
    }

    protected void getPageData(final int pageIndex, boolean loadIfNoData) {
        // The page number is carried under the key Cp.
        ApiInputParams input = new ApiInputParams("Cp", pageIndex);
        // Cancelling first keeps only one list request active when pages or filters change
        // quickly.
        if (mLastCb != null)
            mLastCb.cancel();

        // Id is read from a static field on the activity, so it must be set before the first page
        // is requested.
        input.put("Id", GB_FY_DongTaiLog_Activity.Id);
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isLast, ApiBaseReturn aReturn) {
                GB_DongTai_ListVm data = null;
                // Only a response with the success status code is parsed. Any failure leaves data
                // null.
                if (aReturn != null && aReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    data = aReturn.fromExtend(GB_DongTai_ListVm.class);

                    // The adapter is cleared only on a successful page-1 response, so a failed
                    // refresh keeps the old rows on screen.
                    if (pageIndex == 1) {

                        mAdapter.clearList();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (data != null) {
                    // Rows are appended for page 1, or for any page when the response is the last
                    // one. For example, a page-2 response with isLast false adds nothing, while
                    // its final response adds its rows. An empty or null list leaves the content
                    // view unchanged.
                    if (pageIndex == 1 || isLast) {
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            mAdapter.addXiKeList(data.getList(), -1);
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (isLast) {
                        // On the last response, the container gets the page number and page count
                        // from the reply. Clearing mLastCb stops the next request from cancelling
                        // a callback that has already finished.
                        mPtrlContent.loadComplete(data.getCp(), data.getPc());
                        mLastCb = null;
                    }
                } else if (isLast) {
                    // A failed or unparsable final response still ends the loading state, but
                    // without page information.
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }

                // If nothing is in the adapter after the final response, the empty-state hint text
                // is replaced.
                if (isLast && mAdapter.getCount() == 0)
                    mPtrlContent.setHint("抱歉，没有找到相关信息!");
            }
        };
        mLastCb.setToast(false);

        // Type is sent only when a status is set, is not BuXian, and its key is not -1. For
        // example, a key of 3 sends Type=3.
        if (mStatus != null && mStatus != ConstDefine.BuXian && mStatus.getKey() != -1) {
            input.put("Type", mStatus.getKey());
        }
        // The type and name chosen in the pop-ups are sent as Pid and Sid, each only once chosen.
        if (Typeid != null) {
            input.put("Pid", Typeid);
        }
        if (Nameid != null) {
            input.put("Sid", Nameid);
        }
    }

    private void getData(String Id) {
        ApiInputParams input = new ApiInputParams();
        if (mType != null)
            mType.cancel();
        mType = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isLast, ApiBaseReturn aReturn) {
                syGetProcessType = null;
                if (aReturn != null && aReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    syGetProcessType = aReturn.fromExtend(SyGetProcessType.class);

                }
            }
        };
        mType.setToast(false);
        if (Id != null)
            input.put("Id", Id);
        OpenApi.SyGetProcessType(input, true, mType);
    }

    @Override
    public void onClick(View v) {
        // Only the two filter check boxes open pop-ups; clicks on other views do nothing.
        if (v == cheLeiXing) {
            showSortSelector();
        } else if (v == cheName) {
            showNameSelector();

        }
    }

    private View headerFilter;

    private void showSortSelector() {
        // The pop-up and its rows are rebuilt from scratch each time, so it always reflects the
        // current type list and selection.
        View pop = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the pop-up's root, outside any row, closes it.
                mPopupWindow.dismiss();
            }
        });

        LinearLayout holder = (LinearLayout) pop.findViewById(R.id.ll_filter_item_holder);
        OnClickListener clicker = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    if (tag instanceof SyPorcessTypeVm) {
                        // Picking a type stores its id and label, clears the name filter and
                        // restores the default name label, then reloads from page 1 with only the
                        // new type applied.
                        mSort = (SyPorcessTypeVm) tag;
                        Typeid = mSort.getId();
                        cheLeiXing.setText(mSort.getPna());
                        Nameid = null;
                        cheName.setText("审批名称");
                        mPopupWindow.dismiss();
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            }
        };

        int padding = LocalDisplay.dp2px(12);

        // Type options come from the parent list of syGetProcessType; name options come from its
        // sub list.
        List<SyPorcessTypeVm> list = syGetProcessType.getParent();
        for (int i = 0; i < list.size(); i++) {
            SyPorcessTypeVm aSort = list.get(i);
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);
            LinearLayout Line = (LinearLayout) header.findViewById(R.id.ll_title);
            TextView text = (TextView) header.findViewById(R.id.text_title);
            ImageView img = (ImageView) header.findViewById(R.id.im_title);

            text.setTag(aSort);
            text.setOnClickListener(clicker);
            text.setText(aSort.getPna());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // On the first open mSort is null, so no row is highlighted. Afterwards the matching
            // row turns red and shows its check image.
            if (aSort.equals(mSort)) {
                text.setTextColor(getResources().getColor(R.color.app_redff4a4a));
                img.setVisibility(View.VISIBLE);
            } else {
                text.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            holder.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        }
        // The full-size, focusable window with a non-null background drawable lets outside touches
        // and the back key dismiss it.
        mPopupWindow = new PopupWindow(pop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Below Android N, showAsDropDown anchors the pop-up under headerFilter. From N on, the y
        // offset is worked out by hand as the filter's top on screen plus its height. For example,
        // a top of 300 px and a height of 120 px places the pop-up at y=420.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
        }

        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Works like showSortSelector but lists the sub entries and leaves the chosen type unchanged.
     */
    private void showNameSelector() {
        View pop = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout holder = (LinearLayout) pop.findViewById(R.id.ll_filter_item_holder);
        OnClickListener clicker = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    if (tag instanceof SyPorcessTypeVm) {
                        mName = (SyPorcessTypeVm) tag;
                        Nameid = mName.getId();
                        cheName.setText(mName.getPna());
                        mPopupWindow.dismiss();
                        // Reloads from page 1 so the name filter applies together with any chosen
                        // type.
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            }
        };

        int padding = LocalDisplay.dp2px(12);

        List<SyPorcessTypeVm> list = syGetProcessType.getSub();
        for (int i = 0; i < list.size(); i++) {
            SyPorcessTypeVm aSort = list.get(i);
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);
            LinearLayout Line = (LinearLayout) header.findViewById(R.id.ll_title);
            TextView text = (TextView) header.findViewById(R.id.text_title);
            ImageView img = (ImageView) header.findViewById(R.id.im_title);

            text.setTag(aSort);
            text.setOnClickListener(clicker);
            text.setText(aSort.getPna());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (aSort.equals(mName)) {
                text.setTextColor(getResources().getColor(R.color.app_redff4a4a));
                img.setVisibility(View.VISIBLE);
            } else {
                text.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            holder.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow = new PopupWindow(pop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
        }

        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void updateAllFilterBtn() {
        cheLeiXing.setChecked(true);
    }

    private void registBroadcast() {
        // Unregistering first means a repeated call replaces the receiver instead of adding a
        // second one.
        unregistBroadcast();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only ACTION_SP_REFRESH triggers a reload, and the reload always starts from the
                // first page.
                if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_SP_REFRESH }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
