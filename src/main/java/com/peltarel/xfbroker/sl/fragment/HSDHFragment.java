/*
 * Fetches one list of DuiHuaInfo entries through GetSpeech for the house id stored under "id" in
 * the "HSId" preferences, and shows them in a ListView without dividers. onCreateView inflates the
 * layout and starts the request straight away. The ListView and its adapter are set up only inside
 * the reply callback, and only after a successful isOk reply has parsed to a non-null array.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.DuiHuaInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.sl.adapter.DuiHuaListAdapter;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HSDHFragment extends Fragment {
    private List<DuiHuaInfo> infos;
    private PagerSlidingTabStrip tabs;
    private View view;
    private ListView xfd_tkgj_lv;
    private DuiHuaListAdapter viewPager;
    private BroadcastReceiver mReceiver;//广播
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params from the container are not
        // applied to its root.
        view = inflater.inflate(R.layout.item_hs_duihua, null);
        getDate();
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every accepted reply. Each run builds and attaches a new adapter, so the list shows
     * only the latest reply's entries.
     */
    private void initView() {
        xfd_tkgj_lv = view.findViewById(R.id.xfd_tkgj_lv);
        viewPager=new DuiHuaListAdapter(getContext());
        xfd_tkgj_lv.setAdapter(viewPager);
        int height = xfd_tkgj_lv.getHeight();
        xfd_tkgj_lv.setDividerHeight(0);

        xfd_tkgj_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    //接口参数
    private ApiResponseBase mLastApiResponseBase;

    public void getDate() {
        ApiInputParams param = new ApiInputParams();


        // Cancels an earlier request so its reply cannot replace the list after a newer one.
        if (mLastApiResponseBase != null) {
            mLastApiResponseBase.cancel();
        }

        mLastApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isOk, ApiBaseReturn abr) {

                // A failed status, a null array or a reply that is not isOk changes nothing, and
                // the view stays as it was.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    DuiHuaInfo[] infos1 = abr.fromExtend(DuiHuaInfo[].class);
                    if (infos1 != null) {
                        if (isOk) {
                            infos=new ArrayList();
                            // Copies the array into a new list, which is then handed to the
                            // freshly built adapter.
                            for (int i = 0;i<infos1.length;i++){
                                infos.add(infos1[i]);
                            }
                            initView();
                            viewPager.clearList();
                            viewPager.addList(infos);
                        }
                    }
                }
            }
        };
        // If the key is missing, the value falls back to "", which is still sent as houseId.
        SharedPreferences sharedPreferences2 = getContext().getSharedPreferences("HSId", Context.MODE_PRIVATE);
        String date1 = sharedPreferences2.getString("id", "");
        param.put("houseId",date1);
        OpenApi.GetSpeech(param, true, mLastApiResponseBase);
    }
}
