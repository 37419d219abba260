package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyDepartmentAdressBook;
import com.peltarel.api.bean.SyDepartmentVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.ZuZhiListActivity;
import com.peltarel.xfbroker.sl.adapter.JGRenYuan_ListAdapter;
import com.peltarel.xfbroker.sl.adapter.ZuZhi_ListAdapter;

/**
 * 我的机构：参数 "Vm" 部门的下级部门（上）和人员（下）。点击行展开/收起操作栏，删除后刷新。
 */
public class ZuZhi_ListFragment extends Fragment {

    private SyDepartmentVm mDepartment;
    private ListView mLvBuMen;
    private ListView mLvRenYuan;
    private ZuZhi_ListAdapter mBuMenAdapter;
    private JGRenYuan_ListAdapter mRenYuanAdapter;
    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mDepartment = (SyDepartmentVm) getArguments().getSerializable("Vm");
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        mLvBuMen = new ListView(getActivity());
        mLvRenYuan = new ListView(getActivity());
        root.addView(mLvBuMen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(mLvRenYuan, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mBuMenAdapter = new ZuZhi_ListAdapter(getActivity());
        mRenYuanAdapter = new JGRenYuan_ListAdapter(getActivity());
        mLvBuMen.setAdapter(mBuMenAdapter);
        mLvRenYuan.setAdapter(mRenYuanAdapter);
        mLvBuMen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ZuZhiListActivity.show(getActivity(), (SyDepartmentVm) mBuMenAdapter.getItem(position));
            }
        });
        registBroadcast();
        getData(1);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * 人员分页返回，Cp &lt; Pc 时继续取下一页
     */
    private void getData(final int pageIndex) {
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        params.put("isJG", true);
        if (mDepartment != null) {
            params.put("Did", mDepartment.getId());
        }
        OpenApi.getDepartmentAddressBook(params, true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS || getActivity() == null) {
                    return;
                }
                SyDepartmentAdressBook book = abr.fromExtend(SyDepartmentAdressBook.class);
                if (book == null) {
                    return;
                }
                if (pageIndex == 1) {
                    mBuMenAdapter.clearList();
                    mBuMenAdapter.addXiKeList(book.getDep());
                    mBuMenAdapter.notifyDataSetChanged();
                    mRenYuanAdapter.clearList();
                }
                mRenYuanAdapter.addXiKeList(book.getList());
                mRenYuanAdapter.notifyDataSetChanged();
                if (completed && book.getCp() < book.getPc()) {
                    getData(book.getCp() + 1);
                }
            }
        });
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BrokerBroadcast.ACTION_JIAOYI_SHUAXIN.equals(intent.getAction())) {
                    // 点击的行：shuaxin 为 true 是部门，false 是人员
                    int position = intent.getIntExtra("Num", -1);
                    if (intent.getBooleanExtra("shuaxin", false)) {
                        if (position >= 0 && position < mBuMenAdapter.getCount()) {
                            SyDepartmentVm vm = (SyDepartmentVm) mBuMenAdapter.getItem(position);
                            vm.setDJ(!vm.isDJ());
                            mBuMenAdapter.notifyDataSetChanged();
                        }
                    } else if (position >= 0 && position < mRenYuanAdapter.getCount()) {
                        SyAddressBook book = (SyAddressBook) mRenYuanAdapter.getItem(position);
                        book.setDJ(!book.isDJ());
                        mRenYuanAdapter.notifyDataSetChanged();
                    }
                } else if (intent.getBooleanExtra("Is", false)) {
                    getData(1);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_JIAOYI_SHUAXIN, BrokerBroadcast.ACTION_JY_SEARCH}, mReceiver);
    }
}
