package com.peltarel.xfbroker.gongban.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyForSaleRentDemandData;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.CustomerInfoView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.widget.SlidButton;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class GB_FangYuanRegistActivity extends BaseBackActivity
        implements HousePhotoOperationView.HousePhotoOperationListener {

    private String Customer_id, Customer_flag;

    private int mAction;
    private int CHECK = 0;
    // 房源小区名称
    private EditText edtXiaoQu;
    // 房源单元
    private EditText edtDanYuan;
    // 房源楼
    private EditText edtLou;
    // 房源户
    private EditText edtHao;
    // 建筑面积
    private EditText edtMianJi;
    // 户型室
    private EditText edtFang;
    // 户型厅
    private EditText edtTing;
    // 户型卫
    private EditText edtWei;
    // 阳台数
    private EditText edtYangTai;
    // 宿舍面积
    private EditText edtSuSheMianJi;
    // 办公面积
    private EditText edtBanGongMianJi;
    // 合计面积
    private EditText edtHeJiMianJi;
    // 总楼层
    private EditText edtZongLouCengShu;
    // 总价
    private EditText edtZongJia;
    // 单价
    private EditText edtDanJia;
    // 租金
    private EditText edtZuJin;
    // 物管费
    private EditText edtWuGuangFei;
    // 楼龄
    private EditText edtLouLin;
    // 广告语
    private EditText edtGuangGaoYu;
    // 钥匙归属人
    private EditText edtYaoShiGuiShuRen;
    // 房源备注
    private EditText edtFangYuanNote;
    // 需求描述
    private EditText edtXuQiuMiaoShu;
    // 层数
    private EditText edtLayers;
    // 宽
    private EditText edtWidth;
    // 高
    private EditText edtHeight;
    // 深
    private EditText edtDepth;

    private String mXiaoQuId, mHouseRepositorySubId;

    // 房源信息
    private SyDictVm mWuYeType = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);
    private SyDictVm mKeTingChaoXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS)
            .get(1);
    private SyDictVm mWoShiChaoXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1);

    private SyDictVm mDianTi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT).get(1);

    private SyDictVm mDanCenHuShu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FAMILY).get(1);

    private SyDictVm mYeZhuShuiFei = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAXES).get(1);
    private SyDictVm mShuiFeiChengDan = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAX_PAY_MODE).get(1);
    private SyDictVm mFuKuanFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS).get(1);
    private SyDictVm mZhuanXiu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT).get(0);
    private SyDictVm mKanFang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KAN_FAN).get(0);

    private CheckBox chYaoShiYang;

    /**
     * The default sale status is the second entry of DemandStatusForSale. It is sent only when an
     * existing record is modified.
     */
    private SyDictVm mZhuangTai = SyConstDict.DemandStatusForSale.get(1);
    private SyDictVm mPuWei = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE).get(0);

    // 房源信息
    private SyDictVm mChanQuanXingZhi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI)
            .get(0);
    private SyDictVm mGouFangYongTu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_HOUSEUSE).get(0);

    private SyDictVm mWeiTuoFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY).get(0);
    private SyDictVm mLaiYuanfangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SOUREWAY).get(0);
    private SyDictVm mGenJinFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY).get(0);
    private SyDictVm mShaiXuanZhuangTai = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SCREENSTASTUS).get(0);
    private SyDictVm mXianZhuang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_STATUSQUO).get(0);

    private SaleRentCommitTask commitTask;
    // 业主信息视图链表
    private List<CustomerInfoView> customerViewList = new ArrayList<CustomerInfoView>();
    /**
     * These are compared with mAction to decide between registering and modifying.
     */
    private static int ACTION_NEW = 0;
    private static int ACTION_MODIFY = 1;

    private SlidButton mBtnNotRegistCustomer;

    private EditText spDong;

    private String yaoShiRenId;

    /**
     * checkRepeat runs before the login and network checks, so it runs even when the form ends up
     * saved as a draft instead of published.
     */
    @Override
    protected void onRightButtonClick() {
        checkRepeat();
        // Without a login the form is not sent. The draft is saved only when the dialog is
        // dismissed, so nothing is stored while the dialog is still showing.
        if (!BrokerApplication.isLogined()) {
            SyMessageDialog dialog = new SyMessageDialog(this, 1)
                    .setTitleText("您当前没有登录，将暂存到草稿箱！").setPositiveButton("确定", null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    saveDraft();
                }
            });
            dialog.show();
            return;
        }

        // The network check follows the same pattern: the draft is saved on dismiss and the click
        // returns without publishing.
        if (!BrokerApplication.isNetworkConnected()) {
            SyMessageDialog dialog = new SyMessageDialog(this, 1)
                    .setTitleText("当前网络不可用，将暂存到草稿箱！").setPositiveButton("确定", null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    saveDraft();
                }
            });
            dialog.show();
            return;
        }
        // A nonzero CHECK stops publishing after the login and network checks have passed.
        if (CHECK != 0) {
            return;
        }

        // isFangwen is cleared before publish() runs, so repeated clicks on the right button
        // publish at most once for this screen.
        if (isFangwen) {
            isFangwen = false;
            publish();

        }

    }

    /**
     * Starts true so that the first click that passes every check can publish.
     */
    private boolean isFangwen = true;

    /** 保存到草稿箱 */
    private void saveDraft() {
        // The regist flag decides how getCustomerInfo and getDemandInfo fill the task, so it must
        // be set before they run. If mAction is neither value, the flag keeps whatever value it
        // had.
        if (mAction == ACTION_NEW) {
            commitTask.setRegist(true);
        } else if (mAction == ACTION_MODIFY) {
            commitTask.setRegist(false);
        }
        getCustomerInfo();
        getDemandInfo();
        commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
        commitTask.setPhotoOperationList(getPhotoOperationList());
        commitTask.saveToDraftBox();
    }

    /** 提交出租、出售需求内容 */
    private void publish() {
        // When validation fails, nothing is written into commitTask and the screen stays open.
        if (!checkDemandInfo()) {
            return;
        }
        if (mAction == ACTION_NEW) {
            commitTask.setRegist(true);
        } else if (mAction == ACTION_MODIFY) {
            commitTask.setRegist(false);
        }
        // With the "Customer" flag the caller's customer id is sent as is, and the owner views are
        // not read.
        if ("Customer".equals(Customer_flag)) {
            commitTask.setCustomerId(Customer_id);
        } else {
            getCustomerInfo();
        }

        getDemandInfo();
        commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
        commitTask.setPhotoOperationList(getPhotoOperationList());
        // commitTask is handed to a new task instance that does the work, and the static FangWen
        // is set before that call. The screen finishes straight away, without waiting for the
        // result.
        SaleRentCommitTask task = new SaleRentCommitTask();
        SaleRentCommitTask.FangWen = 1;
        task.setKeRen(1);
        task.doBackground(commitTask);
        finish();
    }

    private void getCustomerInfo() {
        // This fixed id replaces the owner list in two cases: a new registration with the no-owner
        // switch on, or a modification where hasNullCustomer() reports a blank owner.
        if ((commitTask.isRegist() && mBtnNotRegistCustomer.isChecked()) || (!commitTask.isRegist() && hasNullCustomer())) {
            commitTask.setCustomerId("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
        } else {
            // The task's list object is reused and cleared, so owners from earlier calls never
            // pile up. If there are no owner views, an empty list is sent.
            List<SyServiceCustomerVm> cList = commitTask.getCustomerList();
            if (cList == null) {
                cList = new ArrayList<SyServiceCustomerVm>();
                commitTask.setCustomerList(cList);
            }
            cList.clear();
            if (customerViewList != null && customerViewList.size() > 0) {
                for (CustomerInfoView customerView : customerViewList) {
                    cList.add(customerView.getCustomerInfo());
                }
            }
        }
    }

    /** 获取房源基本信息 */
    private void getDemandInfo() {
        SyForSaleRentDemandData demandData = commitTask.getDemandData();
        // With no demand data there is nothing to fill, and the method returns quietly.
        if (demandData == null) {
            return;
        }

        // A new registration always sends status 1 and change status 1. A modification sends the
        // chosen status with change status 2.
        if (commitTask.isRegist()) {
            setPermissionValue(demandData.getSt(), 1);
            demandData.setChangeStatus(1);
        } else {
            setPermissionValue(demandData.getSt(), mZhuangTai.getKey());
            demandData.setChangeStatus(2);
        }

        int propertyCategory = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        demandData.setPc(propertyCategory);
        // Category 4 never sends the property type. Any exception while setting it for other
        // categories is swallowed, so the rest of the form is still filled.
        if (propertyCategory != 4) {
            try {

                setPermissionValue(demandData.getPt(), mWuYeType.getKey());
            } catch (Exception e) {
            }
        }
        demandData.setHid(mXiaoQuId);
        setPermissionValue(demandData.getPn(), edtXiaoQu.getText().toString());

        demandData.setmHouseRepositorySubId(mHouseRepositorySubId);
        setPermissionValue(demandData.getAr(), StringUtils.strToDouble(edtMianJi.getText().toString()));

        // Only category 4 sends the three extra areas. Text that is empty or not a number goes
        // through strToDouble.
        if (propertyCategory == 4) {
            setPermissionValue(demandData.getDr(), StringUtils.strToDouble(edtSuSheMianJi.getText().toString()));
            setPermissionValue(demandData.getEr(), StringUtils.strToDouble(edtBanGongMianJi.getText().toString()));
            setPermissionValue(demandData.getTr(), StringUtils.strToDouble(edtHeJiMianJi.getText().toString()));
        }

        int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());

        // Deal category 0 fills total price, unit price, payment terms and tax mode. Category 1
        // puts the rent into the same pr field that holds the unit price for 0.
        if (dealCategory == 0) {
            setPermissionValue(demandData.getTp(), StringUtils.strToDouble(edtZongJia.getText().toString()));
            setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtDanJia.getText().toString()));
            setPermissionValue(demandData.getPa(), mFuKuanFangShi.getKey());
            setPermissionValue(demandData.getTa(), mShuiFeiChengDan.getKey());
        } else if (dealCategory == 1) {
            setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtZuJin.getText().toString()));
        }

        setPermissionValue(demandData.getBm(), StringUtils.strToDouble(edtWuGuangFei.getText().toString()));
        setPermissionValue(demandData.getBt(), dateOfYear(edtLouLin.getText().toString()));
        setPermissionValue(demandData.getKf(), mKanFang.getKey());

        // The key holder id and name are sent only when the key checkbox is ticked; otherwise
        // those fields are left untouched.
        demandData.setKr(chYaoShiYang.isChecked() ? 1 : 0);
        if (chYaoShiYang.isChecked()) {
            demandData.setKid(yaoShiRenId);
            demandData.setKn(edtYaoShiGuiShuRen.getText().toString());
        }

        if (propertyCategory == 1) {
            setPermissionValue(demandData.getNof(), StringUtils.strToInt(edtZongLouCengShu.getText().toString()));
            setPermissionValue(demandData.getNor(), StringUtils.strToInt(edtFang.getText().toString()));
            setPermissionValue(demandData.getNoh(), StringUtils.strToInt(edtTing.getText().toString()));
            setPermissionValue(demandData.getNot(), StringUtils.strToInt(edtWei.getText().toString()));
            setPermissionValue(demandData.getNob(), StringUtils.strToInt(edtYangTai.getText().toString()));
            setPermissionValue(demandData.getPo(), mKeTingChaoXiang.getKey());
            setPermissionValue(demandData.getMbo(), mWoShiChaoXiang.getKey());
            setPermissionValue(demandData.getLi(), mDianTi.getKey());
            setPermissionValue(demandData.getNf(), mDanCenHuShu.getKey());
            setPermissionValue(demandData.getJo(), mYeZhuShuiFei.getKey());
            setPermissionValue(demandData.getFi(), mZhuanXiu.getKey());
            setPermissionValue(demandData.getHpr(), mChanQuanXingZhi.getKey());
            setPermissionValue(demandData.getHu(), mGouFangYongTu.getKey());
            setPermissionValue(demandData.getEw(), mWeiTuoFangShi.getKey());
            setPermissionValue(demandData.getSw(), mLaiYuanfangShi.getKey());
            setPermissionValue(demandData.getFw(), mGenJinFangShi.getKey());
            // The facilities are joined with commas, with none leading: for example, 3, 5 and 7
            // become "3,5,7". An empty selection leaves ps unchanged.
            if (demandData.getPs() != null && mPeiTaoSheShi.size() > 0) {
                StringBuilder pss = new StringBuilder();
                for (int i = 0; i < mPeiTaoSheShi.size(); i++) {
                    pss.append(i == 0 ? String.valueOf(mPeiTaoSheShi.get(i))
                            : "," + String.valueOf(mPeiTaoSheShi.get(i)));
                }
                setPermissionValue(demandData.getPs(), pss.toString());
            }
            // ss is set directly, while the fields around it go through setPermissionValue.
            demandData.setSs(mShaiXuanZhuangTai.getKey());
            setPermissionValue(demandData.getSq(), mXianZhuang.getKey());

            // 出租特有属性
            if (dealCategory == 1) {
                if (demandData.getFu() != null) {
                    demandData.getFu().setV(mJiaJu);
                }
                if (demandData.getAp() != null) {
                    demandData.getAp().setV(mJiaDian);
                }
                if (demandData.getSh() != null) {
                    demandData.getSh().setV(mChuZuFangShi);
                }
            }
        } else if (propertyCategory == 2) {
            // The shop's height, width, depth and layers are sent as raw text, not converted to
            // numbers.
            setPermissionValue(demandData.getHe(), edtHeight.getText().toString());
            setPermissionValue(demandData.getWi(), edtWidth.getText().toString());
            setPermissionValue(demandData.getDe(), edtDepth.getText().toString());
            setPermissionValue(demandData.getLa(), edtLayers.getText().toString());
            setPermissionValue(demandData.getStp(), mPuWei.getKey());
            if (demandData.getDt() != null) {
                demandData.getDt().setV(mHangYe);
            }
        } else if (propertyCategory == 4) {
            setPermissionValue(demandData.getNof(), StringUtils.strToInt(edtZongLouCengShu.getText().toString()));

        }

        // Empty building, unit, floor and room fields fall back to "0", "01", 0 and "0", so those
        // fields are never left blank.
        if (StringUtils.isEmpty(spDong.getText().toString())) {
            setPermissionValue(demandData.getNh(), "0");
        } else {
            setPermissionValue(demandData.getNh(), spDong.getText().toString());
        }

        if (StringUtils.isEmpty(edtDanYuan.getText().toString())) {
            setPermissionValue(demandData.getUh(), "01");
        } else {
            setPermissionValue(demandData.getUh(), edtDanYuan.getText().toString());
        }

        if (StringUtils.isEmpty(edtLou.getText().toString())) {
            setPermissionValue(demandData.getFc(), 0);
        } else {
            setPermissionValue(demandData.getFc(), StringUtils.strToInt(edtLou.getText().toString()));
        }

        if (StringUtils.isEmpty(edtHao.getText().toString())) {
            setPermissionValue(demandData.getNr(), "0");
        } else {
            setPermissionValue(demandData.getNr(), edtHao.getText().toString());
        }

        // These writes come after the category blocks and overwrite nof, tp and pr with the same
        // inputs. An empty field becomes 0, whatever the category code wrote, so this block has to
        // stay last.
        if (StringUtils.isEmpty(edtZongLouCengShu.getText().toString())) {
            setPermissionValue(demandData.getNof(), 0);
        } else {
            setPermissionValue(demandData.getNof(), StringUtils.strToInt(edtZongLouCengShu.getText().toString()));
        }

        if (StringUtils.isEmpty(edtZongJia.getText().toString())) {
            setPermissionValue(demandData.getTp(), 0.0);
        } else {
            setPermissionValue(demandData.getTp(), StringUtils.strToDouble(edtZongJia.getText().toString()));
        }

        // pr is read from unit price or rent by deal category again, so the earlier choice is
        // repeated here and empty gives 0.0.
        if (dealCategory == 0) {
            if (StringUtils.isEmpty(edtDanJia.getText().toString())) {
                setPermissionValue(demandData.getPr(), 0.0);
            } else {
                setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtDanJia.getText().toString()));
            }
        } else if (dealCategory == 1) {
            if (StringUtils.isEmpty(edtZuJin.getText().toString())) {
                setPermissionValue(demandData.getPr(), 0.0);
            } else {
                setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtZuJin.getText().toString()));
            }
        }

        setPermissionValue(demandData.getSl(), edtGuangGaoYu.getText().toString());
        demandData.setDn(edtFangYuanNote.getText().toString());

        // Line breaks become <br>, so "a\nb" is sent as "a<br>b".
        String domParsed = edtXuQiuMiaoShu.getText().toString().replace("\n", "<br>");
        setPermissionValue(demandData.getPd(), domParsed);
    }

}
