package com.peltarel.xfbroker.gongban.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import java.util.ArrayList;
import java.util.List;

/**
 * Handlers that open the selection dialogs for the property's attribute fields
 * and apply the chosen value.
 */
public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener
{
    private TextView      tvDanCenHuShu;
    private TextView      tvDianTi;
    private TextView      tvFuKuanFangShi;
    private TextView      tvHangYe;

    private TextView      tvJiaJu;
    private TextView      tvKanFang;
    private TextView      tvKeTingChaoXiang;
    private TextView      tvPuWei;
    private TextView      tvShuiFeiChengDan;

    private TextView      tvWoShiChaoXiang;
    private TextView      tvWuYeType;
    private TextView      tvYeZhuShuiFei;
    private TextView      tvZhuanXiu;
    private TextView      tvZhuangTai;

    private LinearLayout llChanQuanXingZhi, llFuKuanFangShi, llKanFang, llLouLing, llShuiFeiChengDan,
            llGouFangYongTu, llWeiTuoFangShi, llLaiYuanFangShi, llGenJinFahngShi, llJiaJu, llJiaDian, llHouse;
    private SaleRentCommitTask      commitTask;

    private static int      ACTION_NEW; // 新建
    private int             mAction;
    /**
     * Defaults are taken by fixed index when the activity is built, so each dictionary must
     * already be loaded and long enough: index 0 needs one entry, index 1 needs two. A shorter
     * list throws while the activity is being created.
     */
    private SyDictVm        mWuYeType = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);                 // 物业类型
    private SyDictVm        mKeTingChaoXiang = CommonDict.getInstance()
            .getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1); // 客厅朝向
    private SyDictVm        mWoShiChaoXiang = CommonDict.getInstance()
            .getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1); // 卧室朝向
    private SyDictVm        mDianTi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT).get(1);       // 电梯

    private SyDictVm        mDanCenHuShu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FAMILY).get(1); // 单层户数
    private SyDictVm        mYeZhuShuiFei = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAXES).get(1); // 业主税费
    private SyDictVm        mShuiFeiChengDan = CommonDict.getInstance()
            .getCommonDict(SyCommonDictVm.KEY_TAX_PAY_MODE).get(1);                                             // 税费承担
    private SyDictVm        mFuKuanFangShi = CommonDict.getInstance()
            .getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS).get(1);                                            // 付款方式
    private SyDictVm        mZhuanXiu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT).get(0);  // 装修
    private SyDictVm        mKanFang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KAN_FAN).get(0);   // 看房
    /**
     * The default status comes from the for-sale table, even though showZhuangTaiDlg later picks
     * its table by deal category.
     */
    private SyDictVm        mZhuangTai = SyConstDict.DemandStatusForSale.get(1);                                 // 状态
    private SyDictVm        mPuWei = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE).get(0);  // 铺位
    /**
     * Keys of the items picked in the multi-select furniture dialog. The dialog fills this list,
     * so it must stay the same instance.
     */
    private List<Integer>   mJiaJu = new ArrayList<>();                                                           // 家具
    /**
     * Keys of the items picked in the multi-select trade dialog, filled in the same way as mJiaJu.
     */
    private List<Integer>   mHangYe = new ArrayList<>(); 
    
    
    /**
     * Offers the property types that match the demand's property category: 1, 2, 3 or 9. For any
     * other category the list stays null and is passed on as it is.
     */
    private void showWuYeTypeDlg() {
        int category = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        List<SyDictVm> dicts = null;
        switch (category) {
            case 1:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
                break;
            case 2:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
                break;
            case 3:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
                break;
            case 9:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
                break;

        }
        // The current mWuYeType is passed so the dialog can mark the existing choice.
        showDialog(getString(R.string.wuye_type), dicts, mWuYeType, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mWuYeType = (SyDictVm) arg0.getTag();
                tvWuYeType.setText(mWuYeType.getValue());
                dismissDialog();
                //住宅物业类型为110时隐藏其余选项
                if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == 1)
                {
                    // Key 110 hides the whole group of fields below. Choosing any other key shows
                    // them again.
                    if (mWuYeType != null && mWuYeType.getKey() == 110)
                    {
                        llFuKuanFangShi.setVisibility(View.GONE);
                        llShuiFeiChengDan.setVisibility(View.GONE);
                        llChanQuanXingZhi.setVisibility(View.GONE);
                        llLouLing.setVisibility(View.GONE);
                        llKanFang.setVisibility(View.GONE);
                        llGouFangYongTu.setVisibility(View.GONE);
                        llWeiTuoFangShi.setVisibility(View.GONE);
                        llLaiYuanFangShi.setVisibility(View.GONE);
                        llGenJinFahngShi.setVisibility(View.GONE);
                        llHouse.setVisibility(View.GONE);
                    }else
                    {
                        llFuKuanFangShi.setVisibility(View.VISIBLE);
                        llShuiFeiChengDan.setVisibility(View.VISIBLE);
                        llChanQuanXingZhi.setVisibility(View.VISIBLE);
                        llLouLing.setVisibility(View.VISIBLE);
                        llKanFang.setVisibility(View.VISIBLE);
                        // llGouFangYongTu stays hidden on both branches, so it never becomes
                        // visible here.
                        llGouFangYongTu.setVisibility(View.GONE);
                        llWeiTuoFangShi.setVisibility(View.VISIBLE);
                        llLaiYuanFangShi.setVisibility(View.VISIBLE);
                        llGenJinFahngShi.setVisibility(View.VISIBLE);
                        // llHouse is shown only when mAction is not ACTION_NEW. For a new entry it
                        // keeps its previous state, which may be hidden from an earlier 110
                        // choice.
                        if(mAction != ACTION_NEW)
                        {
                            llHouse.setVisibility(View.VISIBLE);  
                        }  
                    }
                }
            }

        });
    }

    /**
     * Deal categories 0 and 1 use the ordinary orientation list, and 2 and 3 use the to-buy list.
     * Any other value leaves the list null.
     */
    private void showKeTingChaoXiangDlg() {

        int category = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        List<SyDictVm> dicts = null;
        switch (category) {
            case 0:
            case 1:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS);
                break;
            case 2:
            case 3:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY);
                break;
        }
        showDialog(getString(R.string.ketingchaoxiang), dicts, mKeTingChaoXiang, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mKeTingChaoXiang = (SyDictVm) arg0.getTag();
                tvKeTingChaoXiang.setText(mKeTingChaoXiang.getValue());
                dismissDialog();
            }

        });
    }

    /**
     * Uses the same category-to-list mapping as showKeTingChaoXiangDlg. Keep the two in step.
     */
    private void showWoShiChaoXiangDlg() {

        int category = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        List<SyDictVm> dicts = null;
        switch (category) {
            case 0:
            case 1:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS);
                break;
            case 2:
            case 3:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY);
                break;
        }
        showDialog(getString(R.string.woshichaoxiang), dicts, mWoShiChaoXiang, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mWoShiChaoXiang = (SyDictVm) arg0.getTag();
                tvWoShiChaoXiang.setText(mWoShiChaoXiang.getValue());
                dismissDialog();
            }

        });
    }

    private void showDianTiDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT);
        showDialog(getString(R.string.dianti), dicts, mDianTi, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDianTi = (SyDictVm) arg0.getTag();
                tvDianTi.setText(mDianTi.getValue());
                dismissDialog();
            }

        });
    }

    private void showDanCenHuShuDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FAMILY);
        showDialog(getString(R.string.dancenhushu), dicts, mDanCenHuShu, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDanCenHuShu = (SyDictVm) arg0.getTag();
                tvDanCenHuShu.setText(mDanCenHuShu.getValue());
                dismissDialog();
            }

        });
    }

    private void showYeZhuShuiFeiDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAXES);
        showDialog(getString(R.string.yezhushuifei), dicts, mYeZhuShuiFei, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mYeZhuShuiFei = (SyDictVm) arg0.getTag();
                tvYeZhuShuiFei.setText(mYeZhuShuiFei.getValue());
                dismissDialog();
            }

        });
    }

    private void showShuiFeiChengDanDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAX_PAY_MODE);
        showDialog(getString(R.string.shuifeichengdan), dicts, mShuiFeiChengDan, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mShuiFeiChengDan = (SyDictVm) arg0.getTag();
                tvShuiFeiChengDan.setText(mShuiFeiChengDan.getValue());
                dismissDialog();
            }

        });
    }

    private void showFuKuanFangShiDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS);
        showDialog(getString(R.string.fukuanfangshi), dicts, mFuKuanFangShi, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mFuKuanFangShi = (SyDictVm) arg0.getTag();
                tvFuKuanFangShi.setText(mFuKuanFangShi.getValue());
                dismissDialog();
            }

        });
    }

    private void showZhuanXiuDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT);
        showDialog(getString(R.string.zhuanxiuzhuankuang), dicts, mZhuanXiu, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The stored choice is updated before the rental check, because that check reads
                // mZhuanXiu.
                mZhuanXiu = (SyDictVm) arg0.getTag();
                //租房，如果是毛坯，家具和家电不需要填写
                if(ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory()) == 1)
                {
                    // Matching is done on the display value, not the key. A change to the
                    // dictionary text would stop the rows from hiding.
                    if(mZhuanXiu.getValue().equals("毛坯"))
                    {
                        llJiaJu.setVisibility(View.GONE);
                        llJiaDian.setVisibility(View.GONE);
                    }else
                    {
                        llJiaJu.setVisibility(View.VISIBLE);
                        llJiaDian.setVisibility(View.VISIBLE);
                    }   
                }
                
                tvZhuanXiu.setText(mZhuanXiu.getValue());
                dismissDialog();
            }

        });
    }

    private void showKanFangDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KAN_FAN);

        showDialog(getString(R.string.kanfang), dicts, mKanFang, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mKanFang = (SyDictVm) arg0.getTag();
                tvKanFang.setText(mKanFang.getValue());
                dismissDialog();
            }
        });
    }

    /**
     * Returns without showing anything when there is no task or no demand data.
     */
    private void showZhuangTaiDlg() {
        if (commitTask == null || commitTask.getDemandData() == null) {
            return;
        }
        // The dialog offers only the status codes listed in the demand data, not a whole status
        // table.
        List<Integer> dicts = commitTask.getDemandData().getStv();
        // A null or empty code list shows no dialog.
        if(dicts == null || dicts.size() == 0)
        {
            return;
        }
        List<SyDictVm> dictList = new ArrayList<>();
        for (Integer dict : dicts)
        {
            // Null codes are skipped so that findDict is never called with a null.
            if(dict == null)
            {
                continue;
            }
            SyDictVm result = null;
            // Maps deal category 0 to for-sale, 1 to for-rent, 2 to to-buy and 3 to to-rent
            // statuses. Codes with no match, or a category outside 0 to 3, produce null and are
            // dropped.
            int category = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
            switch (category)
            {
                case 0:
                    result = SyDictVm.findDict(SyConstDict.DemandStatusForSale, dict);
                    break;
                case 2:
                    result = SyDictVm.findDict(SyConstDict.DemandStatusToBuy, dict);
                    break;
                case 1:
                    result = SyDictVm.findDict(SyConstDict.DemandStatusForRent, dict);
                    break;
                case 3:
                    result = SyDictVm.findDict(SyConstDict.DemandStatusToRent, dict);
                    break;
            }
            if(result != null)
            {
                dictList.add(result);   
            }
        }
        // If every code was dropped, no dialog appears and mZhuangTai keeps its old value.
        if(dictList.size() > 0)
        {
            showDialog(getString(R.string.zhuangtai), dictList, mZhuangTai, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mZhuangTai = (SyDictVm) arg0.getTag();
                    tvZhuangTai.setText(mZhuangTai.getValue());
                    dismissDialog();
                }

            });
        }
       
        
    }

    private void showPuWeiDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE);
        showDialog(getString(R.string.shop_weizhi), dicts, mPuWei, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPuWei = (SyDictVm) arg0.getTag();
                tvPuWei.setText(mPuWei.getValue());
                dismissDialog();
            }

        });
    }

    /**
     * This is the multi-select overload. It receives the TextView and the key list, so it updates
     * both itself and no click listener is needed.
     */
    private void showHangYeDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_DEALTYPE);
        showDialog(getString(R.string.shiyonghangye), tvHangYe, mHangYe, dicts);
    }

    private void showJiaJuDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FURNITURE);
        showDialog(getString(R.string.jiaju), tvJiaJu, mJiaJu, dicts);
    }

    
}
