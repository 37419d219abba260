package com.peltarel.xfbroker.gongban.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPermissionDemand;
import com.peltarel.api.bean.SyPermissionDemandDate;
import com.peltarel.api.bean.SyPermissionDemandDouble;
import com.peltarel.api.bean.SyPermissionDemandInt;
import com.peltarel.api.bean.SyPermissionDemandListInt;
import com.peltarel.api.bean.SyPermissionDemandString;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.widget.CustomSinnper;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 房源登记
 */
public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener {
    private String mHouseRepositorySubId;                       //入库对象分类id
    private EditText spDong, edtLou, edtHao,edtDanYuan, edtDongWareHouse, edtLouWareHouse, edtHaoWareHouse,edtDongOffice, edtLouOffice, edtHaoOffice, edtDanYuanOffice;
    private EditText edtPuHao,edtJieQu;                      //铺号,街区
    private ScrollView mSvContent;

    private String mXiaoQuId;                               //小区ID
    private int mScrollY = 0;

    private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();

    /**
     * One click listener serves every address field and picks its branch by comparing the clicked
     * view with each field. Every picker checks that the level above it has been filled in and
     * shows a toast instead of opening when it has not.
     */
    private void setSearchAdConfig(View v, final int requestCode) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == spDong) {
                    if (StringUtils.isEmpty(mXiaoQuId)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择小区");
                        return;
                    }
                    SearchAdConfigActivity.searchDong(GB_FangYuanRegistActivity.this, 90, 0, requestCode, "栋座", mXiaoQuId);
                } else if (v == edtDanYuan) {

                    String name = spDong.getText().toString();
                    if (StringUtils.isEmpty(name)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    SearchAdConfigActivity.searchDanYuan(GB_FangYuanRegistActivity.this, 91, 1, requestCode, "单元", mXiaoQuId, name);
                } else if(v == edtLou){

                    String dongName = spDong.getText().toString();
                    String danYuanName = edtDanYuan.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    // The last argument to searchLou is true only when both a 单元 and
                    // mHouseRepositorySubId are non-empty. If either is empty, the same search is
                    // opened with false.
                    if(!StringUtils.isEmpty(danYuanName)&&!StringUtils.isEmpty(mHouseRepositorySubId)){
                        SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, 92, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, true);
                    }else{
                        SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, 92, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                    }
                }else if (v == edtHao) {

                    String dongName = spDong.getText().toString();
                    String danYuanName = edtDanYuan.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    // This uses the same true or false rule as the 楼 picker: true needs both a 单元
                    // and mHouseRepositorySubId to be non-empty.
                    if(!StringUtils.isEmpty(danYuanName)&&!StringUtils.isEmpty(mHouseRepositorySubId)){
                        SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, 93, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, true);
                    }else{
                        SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, 93, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                    }
                } else if(v == edtJieQu){

                    if (StringUtils.isEmpty(mXiaoQuId)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择小区");
                        return;
                    }
                    // 街区 opens the same picker as 栋座, with the same codes 90 and 0, and only the
                    // title differs.
                    SearchAdConfigActivity.searchDong(GB_FangYuanRegistActivity.this, 90, 0, requestCode, "街区", mXiaoQuId);
                }else if (v == edtPuHao) {

                    // 铺号 depends on 街区 rather than 栋座. The 街区 text takes the place of the 栋 name
                    // in searchHao, and the flag is always false.
                    String guanyatiao = edtJieQu.getText().toString();
                    if (StringUtils.isEmpty(guanyatiao)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择街区");
                        return;
                    }
                    // The codes 93 and 3 are the same ones the 号 pickers use, so results are told
                    // apart only by requestCode.
                    SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, 93, 3, requestCode, "铺号", mXiaoQuId, guanyatiao, mHouseRepositorySubId, false);
                } else if (v == edtDongOffice) {

                    if (StringUtils.isEmpty(mXiaoQuId)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择小区");
                        return;
                    }
                    // The office fields form a chain of their own, edtDongOffice →
                    // edtDanYuanOffice → 楼/号, separate from spDong and edtDanYuan.
                    SearchAdConfigActivity.searchDong(GB_FangYuanRegistActivity.this, 90, 0, requestCode, "栋", mXiaoQuId);
                } else if (v == edtDanYuanOffice) {

                    String name = edtDongOffice.getText().toString();
                    if (StringUtils.isEmpty(name)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    SearchAdConfigActivity.searchDanYuan(GB_FangYuanRegistActivity.this, 91, 1, requestCode, "单元", mXiaoQuId, name);

                }else if(v == edtLouOffice){

                    String dongName = edtDongOffice.getText().toString();
                    String danYuanName = edtDanYuanOffice.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    if(!StringUtils.isEmpty(danYuanName)&&!StringUtils.isEmpty(mHouseRepositorySubId)){
                        SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, 92, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, true);
                    }else{
                        SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, 92, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                    }
                }else if (v == edtHaoOffice) {

                    String dongName = edtDongOffice.getText().toString();
                    String danYuanName = edtDanYuanOffice.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    if(!StringUtils.isEmpty(danYuanName)&&!StringUtils.isEmpty(mHouseRepositorySubId)){
                        SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, 93, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, true);
                    }else{
                        SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, 93, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                    }
                } else if (v == edtDongWareHouse) {

                    // The warehouse chain has no 单元 step. Its 楼 and 号 pickers depend only on
                    // edtDongWareHouse and always pass false.
                    if (StringUtils.isEmpty(mXiaoQuId)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择小区");
                        return;
                    }
                    SearchAdConfigActivity.searchDong(GB_FangYuanRegistActivity.this, 90, 0, requestCode, "栋", mXiaoQuId);

                } else if (v == edtLouWareHouse) {

                    String dongName = edtDongWareHouse.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, 92, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                } else if (v == edtHaoWareHouse) {

                    String dongName = edtDongWareHouse.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, 93, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                }
            }
        });
    }

    /**
     * Joins the dictionary values for the given ids with single spaces. Ids with no match in
     * systemAll are skipped. For example, ids [3, 7, 9] where only 3 → "A" and 9 → "B" are found
     * give "A B". A null or empty list on either side gives "".
     */
    private String multiDictStr(List<Integer> dictObj, List<SyDictVm> systemAll) {
        String result = "";
        if (dictObj != null && dictObj.size() > 0 && systemAll != null && systemAll.size() > 0) {
            for (int i = 0; i < dictObj.size(); i++) {
                SyDictVm sy = SyDictVm.findDict(systemAll, dictObj.get(i));
                if (sy != null) {
                    result += sy.getValue() + " ";
                }
            }
        }
        // Removes the single trailing space left by the loop.
        return result.endsWith(" ") ? result.substring(0, result.length() - 1) : result;
    }

    private boolean dictIsSelected(int value, List<Integer> obj) {
        if (obj != null && obj.size() > 0) {
            for (Integer dict : obj) {
                // Null entries are skipped before the Integer is compared with the int, because
                // unboxing a null entry would throw.
                if (dict != null && dict == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first view whose photo type matches receives the operation. If no view matches, the
     * operation is silently dropped.
     */
    private void addPhotoOperationToView(PhotoOperation operation) {
        for (HousePhotoOperationView hpov : photoViewList) {
            if (hpov.getPhotoType() == operation.getType()) {
                hpov.addPhotoOperation(operation);
                break;
            }
        }
    }

    private void addTakePhotoToView(int photoType, File file) {
        PhotoOperation operation = new PhotoOperation();
        operation.setType(photoType);
        // Operation code 1 is what this method uses for a newly taken photo. The photo is stored
        // as the file's path string.
        operation.setOperation(1);
        operation.setPhoto(file.toString());
        addPhotoOperationToView(operation);
    }


    /**
     * The text is always set from wholeRent. A null permission leaves the view's enabled state as
     * it was.
     */
    private void assignedPermissionChuZu(TextView tv, boolean wholeRent, SyPermissionDemand p) {
        tv.setText(getChuZuFangShiStr(wholeRent));
        if (p != null) {
            // A field can be edited only when the permission's E equals 1. Any other value
            // disables it.
            tv.setEnabled(p.getE() == 1);
        }
    }

    private void assignedPermission(TextView tv, SyDictVm sy, SyPermissionDemand p) {
        // Text is replaced only when a dictionary entry is found, so an unmatched value keeps
        // whatever the view already showed.
        if (sy != null) {
            tv.setText(sy.getValue());
        }
        if (p != null) {
            tv.setEnabled(p.getE() == 1);
        }
    }

    /**
     * The ListInt and String overloads behave the same way. Both show the joined dictionary text
     * even when the permission is null.
     */
    private void assignedPermission(TextView tv, List<Integer> systemObj, SyPermissionDemandListInt p, List<SyDictVm> systemAll) {
        tv.setText(multiDictStr(systemObj, systemAll));
        if (p != null) {
            tv.setEnabled(p.getE() == 1);
        }
    }

    private void assignedPermission(TextView tv, List<Integer> systemObj, SyPermissionDemandString p, List<SyDictVm> systemAll) {
        tv.setText(multiDictStr(systemObj, systemAll));
        if (p != null) {
            tv.setEnabled(p.getE() == 1);
        }
    }

    private void assignedPermission(EditText et, SyPermissionDemand p) {
        // Unlike the TextView overloads, a null permission here leaves both text and enabled state
        // untouched.
        if (p == null) return;
        et.setText(p.vToStr());
        et.setEnabled(p.getE() == 1);
    }

    private void assignedPermission(CheckBox cb, SyPermissionDemand p) {
        if (p == null) return;
        cb.setText(p.vToStr());
        cb.setEnabled(p.getE() == 1);
    }

    private void assignedPermission(CustomSinnper cn, SyPermissionDemand p) {
        if (p == null) return;
        cn.setText(p.vToStr());
        cn.setEnabled(p.getE() == 1);
    }

    /**
     * Each setter ignores a null permission, so fields the user has no permission for are never
     * written.
     */
    private void setPermissionValue(SyPermissionDemandString p, String v) {
        if (p == null) return;
        p.setV(v);
    }

    /**
     * Any exception thrown by setV is caught and discarded, so the value may stay unchanged
     * without any sign.
     */
    private void setPermissionValue(SyPermissionDemandInt p, Integer v) {
        if (p == null) return;
        try {
            p.setV(v);
        } catch (Exception e) {
        }
    }

    private void setPermissionValue(SyPermissionDemandDouble p, Double v) {
        if (p == null) return;
        p.setV(v);
    }

    private void setPermissionValue(SyPermissionDemandDate p, Date v) {
        if (p == null) return;
        p.setV(v);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 储存最新的scrollY值
        mScrollY = mSvContent.getScrollY();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复滚动
        if (this.mScrollY > 0) {
            mSvContent.smoothScrollTo(0, this.mScrollY);
        }
    }
}
