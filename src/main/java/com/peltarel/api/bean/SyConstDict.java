/*
 * Builds fixed lookup tables as public static lists, each filled once by the static initializer
 * when the JVM first initializes the class. Most lists pair an int code with a label through
 * SyDictVm; range lists use SyDictRegionVm with a lower bound, an upper bound and a label; the two
 * mortgage-rate lists use SyDictDoubleVm with a computed double. The class never reads its own
 * tables, so callers depend directly on each list's codes and entry order. No list and neither
 * base rate is final, so all of them are mutable state shared by every caller in the JVM.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable has no effect on the tables here. Every field in the class is static, and Java
 * serialization writes only instance fields, so a serialized SyConstDict carries none of these
 * lists or rates.
 */
public class SyConstDict implements Serializable {
    /**
     * SY常量字典
     */
    private static final long serialVersionUID = -5289151641470915409L;


    /**
     * Declared first but filled last in the static block, with 27 entries whose codes are distinct
     * but not in ascending order; finding an entry by code means scanning the list.
     */
    public static List<SyDictVm> GSVm = new ArrayList<>();

    /**
     * The four demand-status lists use the same five codes, 0, 1, 4, 5 and 6, and none has an
     * entry for 2 or 3. Only the label on code 5 differs between them.
     */
    public static List<SyDictVm> DemandStatusForSale = new ArrayList<>();
    public static List<SyDictVm> DemandStatusForRent = new ArrayList<>();
    public static List<SyDictVm> DemandStatusToBuy = new ArrayList<>();
    public static List<SyDictVm> DemandStatusToRent = new ArrayList<>();
    /**
     * Codes start at 1, so an int left at its default of 0 matches no entry in this list.
     */
    public static List<SyDictVm> ApproveStatus = new ArrayList<>();
    /**
     * Region lists hold a lower bound, an upper bound and a label. In every list of this kind
     * whose top label reads "以上" (and above), that last entry has 0 as its second value, so 0
     * there marks an open top rather than a real limit.
     */
    public static List<SyDictRegionVm> SaleHousePrice = new ArrayList<>();
    public static List<SyDictRegionVm> SaleShopPrice = new ArrayList<>();
    /**
     * The units follow the labels and differ from the total-price lists above: 8000 here means
     * 8000 yuan per unit, while 60 in SaleHousePrice means 60 万, i.e. 600,000 yuan.
     */
    public static List<SyDictRegionVm> SaleHouseUnitPrice = new ArrayList<>();
    public static List<SyDictRegionVm> SaleShopUnitPrice = new ArrayList<>();
    /**
     * The rent lists count in yuan. RentHousePrice has six buckets and RentShopPrice five, and in
     * both the last bucket uses 0 as its open upper bound.
     */
    public static List<SyDictRegionVm> RentHousePrice = new ArrayList<>();
    public static List<SyDictRegionVm> RentShopPrice = new ArrayList<>();
    /**
     * The area lists count in square metres, as the ㎡ labels show. Adjacent buckets share a
     * boundary value, e.g. 80 closes the first HouseArea bucket and opens the second.
     */
    public static List<SyDictRegionVm> HouseArea = new ArrayList<>();
    public static List<SyDictRegionVm> ShopArea = new ArrayList<>();
    public static List<SyDictRegionVm> OfficeArea = new ArrayList<>();
    /**
     * Unlike the other region lists, Room's entries overlap: 2 falls inside (2,2), (1,2) and
     * (2,3). The lists are therefore choices of a range, not a partition of room counts.
     */
    public static List<SyDictRegionVm> Room = new ArrayList<>();
    /**
     * Codes run 1 to 4 with no 0 entry.
     */
    public static List<SyDictVm> Sharing = new ArrayList<>();
    /**
     * The ages are in years, as the labels show, and the last bucket, 10 and above, uses 0 as its
     * open upper bound.
     */
    public static List<SyDictRegionVm> HouseAge = new ArrayList<>();
    public static List<SyDictVm> WorkGroupJoinType = new ArrayList<>();
    public static List<SyDictVm> FollowBrowseStatus = new ArrayList<>();
    /**
     * Sort codes belong to their own list. The same label gets a different code in different
     * lists, so a code taken from one sort list cannot be looked up in another.
     */
    public static List<SyDictVm> MyDemandForSaleSort = new ArrayList<>();
    public static List<SyDictVm> MyDemandForRentSort = new ArrayList<>();
    public static List<SyDictVm> AllDemandForSaleSort = new ArrayList<>();
    public static List<SyDictVm> AllDemandForRentSort = new ArrayList<>();
    public static List<SyDictVm> MyDemandToBuySort = new ArrayList<>();
    public static List<SyDictVm> MyDemandToRentSort = new ArrayList<>();
    public static List<SyDictVm> AllDemandToBuySort = new ArrayList<>();
    public static List<SyDictVm> AllDemandToRentSort = new ArrayList<>();
    /**
     * New-house sort codes run 1 to 8 in latest/earliest pairs. DefaultNewHouseSort repeats the
     * odd codes from this list.
     */
    public static List<SyDictVm> NewHouseSort = new ArrayList<>();
    /**
     * The fullest new-house stage table, with codes 0 to 23. WoDeTuiJianHeads and
     * BuMenTongJi_TypeList reuse some of its codes with the same labels.
     */
    public static List<SyDictVm> NewHouseVerifyResultDict = new ArrayList<>();
    /**
     * The grouped stages, codes 0 to 7, have their own numbering. Code 2 here is "带看", while the
     * same stage is 9 in NewHouseVerifyResultDict.
     */
    public static List<SyDictVm> NewHouseRecommendGroupDict = new ArrayList<>();
    public static List<SyDictVm> NewHouseDemandList = new ArrayList<>();
    /**
     * Codes run 0 to 4 in rising order of level, so comparing codes compares levels.
     */
    public static List<SyDictVm> Level = new ArrayList<>();
    public static List<SyDictVm> CustomerFollowStatus = new ArrayList<>();
    /**
     * The two visibility lists share codes 1, 2 and 4 with matching meanings in
     * FollowBrowseStatus. Code 5 differs between the two lists.
     */
    public static List<SyDictVm> FollowVisiableRegion = new ArrayList<>();
    public static List<SyDictVm> HousePhotoType = new ArrayList<>();
    public static List<SyDictVm> FileDirectory = new ArrayList<>();
    public static List<SyDictVm> LinkType = new ArrayList<>();
    public static List<SyDictVm> NewCustomerSort = new ArrayList<>();
    public static List<SyDictVm> DaoChangFangShi = new ArrayList<>();
    public static List<SyDictVm> TuiJianStatus = new ArrayList<>();
    /**
     * Each entry reuses a NewHouseSort code and wraps that code's label in "默认排序(...)".
     */
    public static List<SyDictVm> DefaultNewHouseSort = new ArrayList<>();

    /**
     * The calculator lists that follow hold small fixed choices. In LoanProportions and
     * MortgageYears the code itself is the number in the label.
     */
    public static List<SyDictVm> MortgageModes = new ArrayList<>();
    /**
     * Each code equals the percentage in its label, so code 20 is "20%". Callers can use the code
     * as the percentage without parsing the label.
     */
    public static List<SyDictVm> LoanProportions = new ArrayList<>();
    /**
     * Thirty entries, codes 1 to 30, each code equal to its number of years.
     */
    public static List<SyDictVm> MortgageYears = new ArrayList<>();
    /**
     * Each entry's double is BaseBusRate times a factor, computed once during class
     * initialization.
     */
    public static List<SyDictDoubleVm> BusMortgageRates = new ArrayList<>();
    /**
     * Read only while the static block runs, to fill BusMortgageRates. Assigning a new value later
     * leaves the stored rates unchanged. It is declared above the block because Java runs static
     * initializers in text order and rejects a read of a static field before its declaration.
     */
    public static double BaseBusRate = 4.9;
    /**
     * Each entry's double is BaseAccRate times a factor, computed once during class
     * initialization.
     */
    public static List<SyDictDoubleVm> AccMortgageRates = new ArrayList<>();
    /**
     * Like BaseBusRate, read only during the static block, so a later change does not alter
     * AccMortgageRates.
     */
    public static double BaseAccRate = 3.25;
    /**
     * The three tax lists each start at code 0 and count up in steps of 1.
     */
    public static List<SyDictVm> TaxPropertys = new ArrayList<>();
    public static List<SyDictVm> TaxMethods = new ArrayList<>();
    public static List<SyDictVm> TaxYears = new ArrayList<>();

    /**
     * The lists from here are filled in the static block below, apart from ZhuangXiuHeads.
     */
    public static List<SyDictVm> ShenPiDetailsHeads = new ArrayList<>();
    public static List<SyDictVm> WhetherChoose = new ArrayList<>();
    public static List<SyDictVm> RiBaoVisiableRegion = new ArrayList<>();
    public static List<SyDictVm> KeRenHeads = new ArrayList<>();
    public static List<SyDictVm> QiuGouHeads = new ArrayList<>();
    public static List<SyDictVm> WoDeTuiJianHeads = new ArrayList<>();
    public static List<SyDictVm> NewHouseDemandManagerList = new ArrayList<>();
    public static List<SyDictVm> TuiJianDetailsHeads = new ArrayList<>();
    public static List<SyDictVm> WoDeDaiKanHeads = new ArrayList<>();
    public static List<SyDictVm> NewHouseDemandInfo = new ArrayList<>();
    public static List<SyDictVm> DaiKanGuanLiHeads = new ArrayList<>();
    /**
     * The static block adds nothing to this list, so it is empty after class initialization.
     */
    public static List<SyDictVm> ZhuangXiuHeads = new ArrayList<>();
    public static List<SyDictVm> ServiceStatusNewDemandInfo = new ArrayList<>();
    public static List<SyDictVm> ShenPiHeads = new ArrayList<>();
    public static List<SyDictVm> ShenQingLeiXing = new ArrayList<>();
    public static List<SyDictVm> LaiDianDetailsHeads = new ArrayList<>();

    /**
     * Several of these lists open with code 100 for the whole set and then list status codes from
     * 0 or 1. The 100 entry comes first even though it is the largest code.
     */
    public static List<SyDictVm> DingDanListHeads = new ArrayList<>();
    public static List<SyDictVm> RenChouListHeads = new ArrayList<>();
    public static List<SyDictVm> DingGouListHeads = new ArrayList<>();
    public static List<SyDictVm> DGJiJiaListHeads = new ArrayList<>();
    public static List<SyDictVm> DGFuKuanListHeads = new ArrayList<>();
    public static List<SyDictVm> QianYueListHeads = new ArrayList<>();
    public static List<SyDictVm> ChengJiaoListHeads = new ArrayList<>();
    public static List<SyDictVm> ShouHouListHeads = new ArrayList<>();
    public static List<SyDictVm> SHKAIPIAOSearchListHeads = new ArrayList<>();
    public static List<SyDictVm> ZhengJianSearchListHeads = new ArrayList<>();
    public static List<SyDictVm> YinHangSearchListHeads = new ArrayList<>();
    public static List<SyDictVm> YeJiBuMenSearchListHeads = new ArrayList<>();
    public static List<SyDictVm> KuanXiangSearchListHeads = new ArrayList<>();
    public static List<SyDictVm> KuanXiangSZTSearchListHeads = new ArrayList<>();
    public static List<SyDictVm> ShouHouSearchListHeads = new ArrayList<>();
    public static List<SyDictVm> DingDanDetailsHeads = new ArrayList<>();
    public static List<SyDictVm> ShenQingHeads = new ArrayList<>();
    public static List<SyDictVm> BingJiaHeads = new ArrayList<>();

    /**
     * Each of TransferType, UseOfGoods and BuyType, and PostLevel further down, gets exactly one
     * entry, code 6 labelled "其他", so codes 0 to 5 find nothing in them.
     */
    public static List<SyDictVm> TransferType = new ArrayList<>();
    public static List<SyDictVm> PostLevel = new ArrayList<>();
    public static List<SyDictVm> RoleTypeDict = new ArrayList<>();
    public static List<SyDictVm> RecruitmentCycle = new ArrayList<>();
    public static List<SyDictVm> UseOfGoods = new ArrayList<>();

    public static List<SyDictVm> BuyType = new ArrayList<>();
    /**
     * The static block adds nothing to any list from here through Wap_Home_ChuZu_PriceTypeList, so
     * each is empty after class initialization.
     */
    public static List<SyDictVm> WapTuiJianHeads = new ArrayList<>();
    public static List<SyDictVm> WapESFTuiJianHeads = new ArrayList<>();
    public static List<SyDictVm> WapMyWeiTuoHeads = new ArrayList<>();
    public static List<SyDictVm> WapShopDetailHeads = new ArrayList<>();
    public static List<SyDictVm> WapZhuangXiuListHeads = new ArrayList<>();
    public static List<SyDictVm> WapShouCangListHeads = new ArrayList<>();
    public static List<SyDictVm> WapFYShouCangListHeads = new ArrayList<>();
    public static List<SyDictVm> WapAddListHeads = new ArrayList<>();
    public static List<SyDictVm> WapFYZHUDALEIListHeads = new ArrayList<>();
    public static List<SyDictVm> WapFWShouCangListHeads = new ArrayList<>();
    public static List<SyDictVm> WapMyFangYuanListHeads = new ArrayList<>();
    public static List<SyDictVm> Wap_ADD_WeiTuoListHeads = new ArrayList<>();
    public static List<SyDictVm> Wap_DaiYanRen_List = new ArrayList<>();
    public static List<SyDictVm> Wap_DaiYanRen_List1 = new ArrayList<>();
    public static List<SyDictVm> Wap_Pay_List = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_ServiceList = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_FangYuan_TypeList = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_FangYuan_TypeList_HomeType = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_FangYuan_TypeList_Bed = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_FangYuan_TypeList_More = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_Address_TypeList = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_ShenQin_TypeList = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_ChuShou_PriceTypeList = new ArrayList<>();
    public static List<SyDictVm> Wap_Home_ChuZu_PriceTypeList = new ArrayList<>();

    /**
     * In this group the static block fills only XianSuo_ChuLi_TypeList, SelType, SelType1,
     * BuMenTongJi_TypeList, TongJi_TypeList, MemberRoleDict, LunGangSort, PayType, JGBuMen_GangWei
     * and XingBie. The other lists stay empty after class initialization.
     */
    public static List<SyDictVm> CustomerFollowStatusForToBuy = new ArrayList<>();
    public static List<SyDictVm> HousePhotoType_Add = new ArrayList<>();
    public static List<SyDictVm> FYList_DongTaiLog = new ArrayList<>();
    public static List<SyDictVm> FYList_GuanXi = new ArrayList<>();
    public static List<SyDictVm> JY_ShouHou = new ArrayList<>();
    public static List<SyDictVm> CommissionPayMode = new ArrayList<>();
    public static List<SyDictVm> PayTypeMode = new ArrayList<>();
    public static List<SyDictVm> LoanTypeEnum = new ArrayList<>();
    public static List<SyDictVm> FYList_DaiKan = new ArrayList<>();
    public static List<SyDictVm> FYList_ShiKan = new ArrayList<>();
    /**
     * Typed for ranges like the price lists above, but the static block adds nothing to it.
     */
    public static List<SyDictRegionVm> BuyUnitPrice = new ArrayList<>();
    public static List<SyDictVm> JYList_ZhuangTai = new ArrayList<>();
    public static List<SyDictVm> ChengYiListHeads = new ArrayList<>();
    public static List<SyDictVm> BuMenTongJi_TypeList = new ArrayList<>();
    public static List<SyDictVm> XianSuo_ChuLi_TypeList = new ArrayList<>();
    public static List<SyDictVm> SelType = new ArrayList<>();
    public static List<SyDictVm> SelType1 = new ArrayList<>();
    public static List<SyDictVm> TongJi_TypeList = new ArrayList<>();
    public static List<SyDictVm> MemberRoleDict = new ArrayList<>();
    public static List<SyDictVm> LunGangSort = new ArrayList<>();
    public static List<SyDictVm> PayType = new ArrayList<>();
    public static List<SyDictVm> JGBuMen_GangWei = new ArrayList<>();
    public static List<SyDictVm> XingBie = new ArrayList<>();

    static {
        // Entries are appended in the order callers see when iterating, and that order is not
        // always code order. The field initializers above run first, in text order, so every list
        // is an empty ArrayList before this block adds to it. The JVM runs class initialization
        // once and publishes it to all threads; later add or clear calls on these ArrayLists get
        // no such guard.
        ShenPiDetailsHeads.add(new SyDictVm(0, "表单信息"));
        ShenPiDetailsHeads.add(new SyDictVm(1, "审批状态"));

        // Codes 0 and 1 only; LunGangSort and PayType are two-entry tables with no other codes.
        LunGangSort.add(new SyDictVm(0, "上方"));
        LunGangSort.add(new SyDictVm(1, "下方"));

        // Code 0 is transfer and 1 is cash. PayTypeMode is a separate list that the static block
        // leaves empty.
        PayType.add(new SyDictVm(0, "转账"));
        PayType.add(new SyDictVm(1, "现金"));

        // SelType uses codes 0 to 2 and SelType1 uses 0 and 1, and the same code means different
        // things in the two lists.
        SelType.add(new SyDictVm(0, "认购金"));
        SelType.add(new SyDictVm(1, "签约金"));
        SelType.add(new SyDictVm(2, "面积补差"));

        SelType1.add(new SyDictVm(0, "个人账户"));
        SelType1.add(new SyDictVm(1, "公司帐户"));

        // Only codes 3 and 4 are present. The same two labels sit at 1 and 7 in
        // YeJiBuMenSearchListHeads, so role codes cannot be carried from one list to the other.
        MemberRoleDict.add(new SyDictVm(3, "售楼员"));
        MemberRoleDict.add(new SyDictVm(4, "驻场"));

        // These single-entry lists all use code 6 for "其他", unlike BingJiaHeads, where "其他" is 9.
        TransferType.add(new SyDictVm(6, "其他"));

        UseOfGoods.add(new SyDictVm(6, "其他"));

        BuyType.add(new SyDictVm(6, "其他"));

        // Codes start at 1: 1 is one week and 2 is one month.
        RecruitmentCycle.add(new SyDictVm(1, "一周"));
        RecruitmentCycle.add(new SyDictVm(2, "一个月"));

        // Three role types, codes 1 to 3, with no 0 entry.
        RoleTypeDict.add(new SyDictVm(1, "业务管理角色"));
        RoleTypeDict.add(new SyDictVm(2, "经纪人角色"));
        RoleTypeDict.add(new SyDictVm(3, "行政运营角色"));

        PostLevel.add(new SyDictVm(6, "其他"));

        // A two-entry list with codes 0 and 1. ShenPiDetailsHeads above has the same shape.
        LaiDianDetailsHeads.add(new SyDictVm(0, "来电详情"));
        LaiDianDetailsHeads.add(new SyDictVm(1, "跟进信息"));

        // Sale, rent, buy and to-rent status lists differ only in code 5's label. A caller mapping
        // code 5 must use the list for the right demand kind.
        DemandStatusForSale.add(new SyDictVm(0, "失效"));
        DemandStatusForSale.add(new SyDictVm(1, "有效"));
        DemandStatusForSale.add(new SyDictVm(4, "暂缓"));
        DemandStatusForSale.add(new SyDictVm(5, "已售"));
        DemandStatusForSale.add(new SyDictVm(6, "未知"));

        DemandStatusForRent.add(new SyDictVm(0, "失效"));
        DemandStatusForRent.add(new SyDictVm(1, "有效"));
        DemandStatusForRent.add(new SyDictVm(4, "暂缓"));
        DemandStatusForRent.add(new SyDictVm(5, "已租"));
        DemandStatusForRent.add(new SyDictVm(6, "未知"));

        DemandStatusToBuy.add(new SyDictVm(0, "失效"));
        DemandStatusToBuy.add(new SyDictVm(1, "有效"));
        DemandStatusToBuy.add(new SyDictVm(4, "暂缓"));
        DemandStatusToBuy.add(new SyDictVm(5, "已购"));
        DemandStatusToBuy.add(new SyDictVm(6, "未知"));

        DemandStatusToRent.add(new SyDictVm(0, "失效"));
        DemandStatusToRent.add(new SyDictVm(1, "有效"));
        DemandStatusToRent.add(new SyDictVm(4, "暂缓"));
        DemandStatusToRent.add(new SyDictVm(5, "已租"));
        DemandStatusToRent.add(new SyDictVm(6, "未知"));

        // Code 2 is "未审核" and 3 is "审核不通过". Approval is not ordered by code, so a larger code does
        // not mean a later stage.
        ApproveStatus.add(new SyDictVm(1, "已审核"));
        ApproveStatus.add(new SyDictVm(2, "未审核"));
        ApproveStatus.add(new SyDictVm(3, "审核不通过"));

        // The first bucket starts at 0 and the last uses 0 as its open top, so 0 appears in both
        // bound positions with different meanings. Tracing 300: it passes 240 and falls in the
        // last entry, (240, 0).
        SaleHousePrice.add(new SyDictRegionVm(0, 60, "60万以下"));
        SaleHousePrice.add(new SyDictRegionVm(60, 80, "60-80万"));
        SaleHousePrice.add(new SyDictRegionVm(80, 120, "80-120万"));
        SaleHousePrice.add(new SyDictRegionVm(120, 240, "120-240万"));
        SaleHousePrice.add(new SyDictRegionVm(240, 0, "240万以上"));

        SaleShopPrice.add(new SyDictRegionVm(0, 200, "200万以下"));
        SaleShopPrice.add(new SyDictRegionVm(200, 400, "200-400万"));
        SaleShopPrice.add(new SyDictRegionVm(400, 600, "400-600万"));
        SaleShopPrice.add(new SyDictRegionVm(600, 800, "600-800万"));
        SaleShopPrice.add(new SyDictRegionVm(800, 0, "800万以上"));

        // Consecutive buckets meet at 8000, 12000, 16000 and 20000. Whether a boundary value such
        // as 12000 falls in the lower or the upper bucket is decided by the code that reads these
        // bounds, not here.
        SaleHouseUnitPrice.add(new SyDictRegionVm(0, 8000, "8千元以下"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(8000, 12000, "8千-1.2万"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(12000, 16000, "1.2-1.6万"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(16000, 20000, "1.6-2万"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(20000, 0, "2万以上"));

        SaleShopUnitPrice.add(new SyDictRegionVm(0, 20000, "2万以下"));
        SaleShopUnitPrice.add(new SyDictRegionVm(20000, 30000, "2-3万"));
        SaleShopUnitPrice.add(new SyDictRegionVm(30000, 40000, "3-4万"));
        SaleShopUnitPrice.add(new SyDictRegionVm(40000, 0, "4万以上"));

        // Six rent buckets in yuan per month-style amounts as labelled, from (0, 800) to (5000,
        // 0). A rent of 1500 sits on the boundary between the third and fourth entries.
        RentHousePrice.add(new SyDictRegionVm(0, 800, "800元以下"));
        RentHousePrice.add(new SyDictRegionVm(800, 1200, "800-1200元"));
        RentHousePrice.add(new SyDictRegionVm(1200, 1500, "1200-1500元"));
        RentHousePrice.add(new SyDictRegionVm(1500, 2000, "1500-2000元"));
        RentHousePrice.add(new SyDictRegionVm(2000, 5000, "2000-5000元"));
        RentHousePrice.add(new SyDictRegionVm(5000, 0, "5000元以上"));

        RentShopPrice.add(new SyDictRegionVm(0, 5000, "5千元以下"));
        RentShopPrice.add(new SyDictRegionVm(5000, 10000, "5千-1万元"));
        RentShopPrice.add(new SyDictRegionVm(10000, 20000, "1-2万元"));
        RentShopPrice.add(new SyDictRegionVm(20000, 50000, "2-5万元"));
        RentShopPrice.add(new SyDictRegionVm(50000, 0, "5万以上"));

        // Area buckets in square metres. A 150 ㎡ flat falls inside the third entry, (120, 180).
        HouseArea.add(new SyDictRegionVm(0, 80, "80㎡以下"));
        HouseArea.add(new SyDictRegionVm(80, 120, "80-120㎡"));
        HouseArea.add(new SyDictRegionVm(120, 180, "120-180㎡"));
        HouseArea.add(new SyDictRegionVm(180, 260, "180-260㎡"));
        HouseArea.add(new SyDictRegionVm(260, 300, "260-300㎡"));
        HouseArea.add(new SyDictRegionVm(300, 0, "300㎡以上"));

        ShopArea.add(new SyDictRegionVm(0, 50, "50㎡以下"));
        ShopArea.add(new SyDictRegionVm(50, 100, "50-100㎡"));
        ShopArea.add(new SyDictRegionVm(100, 150, "100-150㎡"));
        ShopArea.add(new SyDictRegionVm(150, 300, "150-300㎡"));
        ShopArea.add(new SyDictRegionVm(300, 0, "300㎡以上"));

        OfficeArea.add(new SyDictRegionVm(0, 80, "80㎡以下"));
        OfficeArea.add(new SyDictRegionVm(80, 200, "80-200㎡"));
        OfficeArea.add(new SyDictRegionVm(200, 500, "200-500㎡"));
        OfficeArea.add(new SyDictRegionVm(500, 0, "500㎡以上"));

        // The first four entries have equal bounds and pick an exact count; the next three are
        // overlapping spans. (5, 0) uses 0 as the open top, so 6 rooms only matches that last
        // entry.
        Room.add(new SyDictRegionVm(1, 1, "1居"));
        Room.add(new SyDictRegionVm(2, 2, "2居"));
        Room.add(new SyDictRegionVm(3, 3, "3居"));
        Room.add(new SyDictRegionVm(4, 4, "4居"));
        Room.add(new SyDictRegionVm(1, 2, "1-2居"));
        Room.add(new SyDictRegionVm(2, 3, "2-3居"));
        Room.add(new SyDictRegionVm(3, 5, "3-5居"));
        Room.add(new SyDictRegionVm(5, 0, "5居以上"));

        // Codes 1 to 4; 2, 3 and 4 are all shared-letting variants, 3 and 4 restricted by gender.
        Sharing.add(new SyDictVm(1, "整租"));
        Sharing.add(new SyDictVm(2, "合租"));
        Sharing.add(new SyDictVm(3, "合租只限女性"));
        Sharing.add(new SyDictVm(4, "合租只限男性"));

        // A house 3 years old falls in (2, 5). The labels say "年内" (within) for the first three
        // buckets and "以上" (and above) for the last.
        HouseAge.add(new SyDictRegionVm(0, 2, "2年内"));
        HouseAge.add(new SyDictRegionVm(2, 5, "2-5年内"));
        HouseAge.add(new SyDictRegionVm(5, 10, "5-10年内"));
        HouseAge.add(new SyDictRegionVm(10, 0, "10年以上"));

        //我的出售需求
        MyDemandForSaleSort.add(new SyDictVm(1, "面积从小到大"));
        // Codes 1 to 6, 9 to 12 and 15 to 20 with gaps at 7, 8, 13 and 14. Within the list, latest
        // and earliest swap places between pairs: 9 is earliest update and 10 latest, but 11 is
        // latest follow-up and 12 earliest.
        MyDemandForSaleSort.add(new SyDictVm(2, "面积从大到小"));
        MyDemandForSaleSort.add(new SyDictVm(3, "单价从低到高"));
        MyDemandForSaleSort.add(new SyDictVm(4, "单价从高到低"));
        MyDemandForSaleSort.add(new SyDictVm(5, "总价从低到高"));
        MyDemandForSaleSort.add(new SyDictVm(6, "总价从高到低"));
        MyDemandForSaleSort.add(new SyDictVm(9, "最早更新时间"));
        MyDemandForSaleSort.add(new SyDictVm(10, "最近更新时间"));
        MyDemandForSaleSort.add(new SyDictVm(11, "最近跟进时间"));
        MyDemandForSaleSort.add(new SyDictVm(12, "最早跟进时间"));
        MyDemandForSaleSort.add(new SyDictVm(15, "最高优先级"));
        MyDemandForSaleSort.add(new SyDictVm(16, "最低优先级"));
        MyDemandForSaleSort.add(new SyDictVm(17, "最近登记时间"));
        MyDemandForSaleSort.add(new SyDictVm(18, "最早登记时间"));
        MyDemandForSaleSort.add(new SyDictVm(19, "最近房龄"));
        MyDemandForSaleSort.add(new SyDictVm(20, "最早房龄"));



        //我的租赁需求
        MyDemandForRentSort.add(new SyDictVm(1, "面积从小到大"));
        // Codes 1 to 4, 7 to 10 and 13 to 16. Here "最近更新时间" is 7, while it is 10 in
        // MyDemandForSaleSort, so sort codes cannot be shared across the demand lists.
        MyDemandForRentSort.add(new SyDictVm(2, "面积从大到小"));
        MyDemandForRentSort.add(new SyDictVm(3, "租金从低到高"));
        MyDemandForRentSort.add(new SyDictVm(4, "租金从高到低"));
        MyDemandForRentSort.add(new SyDictVm(7, "最近更新时间"));
        MyDemandForRentSort.add(new SyDictVm(8, "最早更新时间"));
        MyDemandForRentSort.add(new SyDictVm(9, "最近跟进时间"));
        MyDemandForRentSort.add(new SyDictVm(10, "最早跟进时间"));
        MyDemandForRentSort.add(new SyDictVm(13, "最高优先级"));
        MyDemandForRentSort.add(new SyDictVm(14, "最低优先级"));
        MyDemandForRentSort.add(new SyDictVm(15, "最近登记时间"));
        MyDemandForRentSort.add(new SyDictVm(16, "最早登记时间"));


        //所有出售需求
        AllDemandForSaleSort.add(new SyDictVm(3, "面积从小到大"));
        // Codes run without gaps from 3 to 16, with nothing at 1 or 2. Update and follow-up pairs
        // both list earliest before latest here, unlike MyDemandForSaleSort.
        AllDemandForSaleSort.add(new SyDictVm(4, "面积从大到小"));
        AllDemandForSaleSort.add(new SyDictVm(5, "单价从低到高"));
        AllDemandForSaleSort.add(new SyDictVm(6, "单价从高到低"));
        AllDemandForSaleSort.add(new SyDictVm(7, "总价从低到高"));
        AllDemandForSaleSort.add(new SyDictVm(8, "总价从高到低"));
        AllDemandForSaleSort.add(new SyDictVm(9, "最早更新时间"));
        AllDemandForSaleSort.add(new SyDictVm(10, "最近更新时间"));
        AllDemandForSaleSort.add(new SyDictVm(11, "最早跟进时间"));
        AllDemandForSaleSort.add(new SyDictVm(12, "最近跟进时间"));
        AllDemandForSaleSort.add(new SyDictVm(13, "最近登记时间"));
        AllDemandForSaleSort.add(new SyDictVm(14, "最早登记时间"));
        AllDemandForSaleSort.add(new SyDictVm(15, "最近房龄"));
        AllDemandForSaleSort.add(new SyDictVm(16, "最早房龄"));


        //所有租赁需求
        AllDemandForRentSort.add(new SyDictVm(3, "面积从小到大"));
        // Codes 3 to 12 without gaps. Latest update is 11 here, compared with 10 in
        // AllDemandForSaleSort.
        AllDemandForRentSort.add(new SyDictVm(4, "面积从大到小"));
        AllDemandForRentSort.add(new SyDictVm(5, "租金从低到高"));
        AllDemandForRentSort.add(new SyDictVm(6, "租金从高到低"));
        AllDemandForRentSort.add(new SyDictVm(7, "最近登记时间"));
        AllDemandForRentSort.add(new SyDictVm(8, "最早登记时间"));
        AllDemandForRentSort.add(new SyDictVm(9, "最近跟进时间"));
        AllDemandForRentSort.add(new SyDictVm(10, "最早跟进时间"));
        AllDemandForRentSort.add(new SyDictVm(11, "最近更新时间"));
        AllDemandForRentSort.add(new SyDictVm(12, "最早更新时间"));


        //我的求购需求
        MyDemandToBuySort.add(new SyDictVm(5, "最近更新时间"));
        // Codes 5 to 8 and 11 to 18. The area labels read "从低到高" rather than "从小到大", yet they sort
        // the same field by meaning.
        MyDemandToBuySort.add(new SyDictVm(6, "最早更新时间"));
        MyDemandToBuySort.add(new SyDictVm(7, "最近跟进时间"));
        MyDemandToBuySort.add(new SyDictVm(8, "最早跟进时间"));
        MyDemandToBuySort.add(new SyDictVm(11, "最高优先级"));
        MyDemandToBuySort.add(new SyDictVm(12, "最低优先级"));
        MyDemandToBuySort.add(new SyDictVm(13, "最近登记时间"));
        MyDemandToBuySort.add(new SyDictVm(14, "最早登记时间"));
        MyDemandToBuySort.add(new SyDictVm(15, "面积从低到高"));
        MyDemandToBuySort.add(new SyDictVm(16, "面积从高到低"));
        MyDemandToBuySort.add(new SyDictVm(17, "总价从低到高"));
        MyDemandToBuySort.add(new SyDictVm(18, "总价从高到低"));


        //我的租房需求
        MyDemandToRentSort.add(new SyDictVm(1, "租金从低到高"));
        // Codes 1, 2, 5 to 8 and 11 to 16. Rent low-to-high is 1 here but 3 in
        // AllDemandToRentSort.
        MyDemandToRentSort.add(new SyDictVm(2, "租金从高到低"));
        MyDemandToRentSort.add(new SyDictVm(5, "最近更新时间"));
        MyDemandToRentSort.add(new SyDictVm(6, "最早更新时间"));
        MyDemandToRentSort.add(new SyDictVm(7, "最近跟进时间"));
        MyDemandToRentSort.add(new SyDictVm(8, "最早跟进时间"));
        MyDemandToRentSort.add(new SyDictVm(11, "最高优先级"));
        MyDemandToRentSort.add(new SyDictVm(12, "最低优先级"));
        MyDemandToRentSort.add(new SyDictVm(13, "最近登记时间"));
        MyDemandToRentSort.add(new SyDictVm(14, "最早登记时间"));
        MyDemandToRentSort.add(new SyDictVm(15, "面积从小到大"));
        MyDemandToRentSort.add(new SyDictVm(16, "面积从大到小"));


        //所有求购需求
        AllDemandToBuySort.add(new SyDictVm(3, "总价从低到高"));
        // Codes 3, 4 and 7 to 14, with no entry for 1, 2, 5 or 6.
        AllDemandToBuySort.add(new SyDictVm(4, "总价从高到低"));
        AllDemandToBuySort.add(new SyDictVm(7, "面积从低到高"));
        AllDemandToBuySort.add(new SyDictVm(8, "面积从高到低"));
        AllDemandToBuySort.add(new SyDictVm(9, "最近跟进时间"));
        AllDemandToBuySort.add(new SyDictVm(10, "最早跟进时间"));
        AllDemandToBuySort.add(new SyDictVm(11, "最近更新时间"));
        AllDemandToBuySort.add(new SyDictVm(12, "最早更新时间"));
        AllDemandToBuySort.add(new SyDictVm(13, "最近登记时间"));
        AllDemandToBuySort.add(new SyDictVm(14, "最早登记时间"));

        //所有租房需求
        AllDemandToRentSort.add(new SyDictVm(3, "租金从低到高"));
        // Codes 3 to 6 and 9 to 14. Latest update is 13 here, the highest code for that label
        // among the demand sort lists.
        AllDemandToRentSort.add(new SyDictVm(4, "租金从高到低"));
        AllDemandToRentSort.add(new SyDictVm(5, "最近登记时间"));
        AllDemandToRentSort.add(new SyDictVm(6, "最早登记时间"));
        AllDemandToRentSort.add(new SyDictVm(9, "面积从小到大"));
        AllDemandToRentSort.add(new SyDictVm(10, "面积从大到小"));
        AllDemandToRentSort.add(new SyDictVm(11, "最近跟进时间"));
        AllDemandToRentSort.add(new SyDictVm(12, "最早跟进时间"));
        AllDemandToRentSort.add(new SyDictVm(13, "最近更新时间"));
        AllDemandToRentSort.add(new SyDictVm(14, "最早更新时间"));




        //新房
        NewHouseSort.add(new SyDictVm(1, "最近更新时间"));
        // Latest/earliest pairs start at odd codes: 1/2 for update, 3/4 for recommendation, 5/6
        // for average price and 7/8 for group-buy update.
        NewHouseSort.add(new SyDictVm(2, "最早更新时间"));
        NewHouseSort.add(new SyDictVm(3, "最近推荐时间"));
        NewHouseSort.add(new SyDictVm(4, "最早推荐时间"));
        NewHouseSort.add(new SyDictVm(5, "均价从低到高"));
        NewHouseSort.add(new SyDictVm(6, "均价从高到低"));
        NewHouseSort.add(new SyDictVm(7, "团购最近更新时间"));
        NewHouseSort.add(new SyDictVm(8, "团购最早更新时间"));


        //新房验证结果
        NewHouseVerifyResultDict.add(new SyDictVm(0, "界定中"));
        // Codes 0 to 23 without gaps, 24 entries. The stages run in pairs from 6 to 17 (apply,
        // then done), and 18 to 23 mark the invalid outcomes for those stages.
        NewHouseVerifyResultDict.add(new SyDictVm(1, "有效推荐"));
        NewHouseVerifyResultDict.add(new SyDictVm(2, "无效推荐"));
        NewHouseVerifyResultDict.add(new SyDictVm(3, "即将失效"));
        NewHouseVerifyResultDict.add(new SyDictVm(4, "推荐失效"));
        NewHouseVerifyResultDict.add(new SyDictVm(5, "流失"));
        NewHouseVerifyResultDict.add(new SyDictVm(6, "申请到访"));
        NewHouseVerifyResultDict.add(new SyDictVm(7, "到访"));
        NewHouseVerifyResultDict.add(new SyDictVm(8, "申请带看"));
        NewHouseVerifyResultDict.add(new SyDictVm(9, "带看"));
        NewHouseVerifyResultDict.add(new SyDictVm(10, "申请认筹"));
        NewHouseVerifyResultDict.add(new SyDictVm(11, "认筹"));
        NewHouseVerifyResultDict.add(new SyDictVm(12, "申请认购"));
        NewHouseVerifyResultDict.add(new SyDictVm(13, "认购"));
        NewHouseVerifyResultDict.add(new SyDictVm(14, "申请成交"));
        NewHouseVerifyResultDict.add(new SyDictVm(15, "成交"));
        NewHouseVerifyResultDict.add(new SyDictVm(16, "申请结佣"));
        NewHouseVerifyResultDict.add(new SyDictVm(17, "结佣"));
        NewHouseVerifyResultDict.add(new SyDictVm(18, "无效到访"));
        NewHouseVerifyResultDict.add(new SyDictVm(19, "无效带看"));
        NewHouseVerifyResultDict.add(new SyDictVm(20, "无效认筹"));
        NewHouseVerifyResultDict.add(new SyDictVm(21, "无效认购"));
        NewHouseVerifyResultDict.add(new SyDictVm(22, "无效成交"));
        NewHouseVerifyResultDict.add(new SyDictVm(23, "无效结佣"));




        // Five codes from 0 to 4. NewHouseDemandList has the same labels minus "意向登记", which
        // shifts "跟进列表" from 3 here to 2 there.
        KeRenHeads.add(new SyDictVm(0, "客户详情"));
        KeRenHeads.add(new SyDictVm(1, "推荐列表"));
        KeRenHeads.add(new SyDictVm(2, "意向登记"));
        KeRenHeads.add(new SyDictVm(3, "跟进列表"));
        KeRenHeads.add(new SyDictVm(4, "带看列表"));

        QiuGouHeads.add(new SyDictVm(0, "求购信息"));
        QiuGouHeads.add(new SyDictVm(1, "跟进信息"));
        QiuGouHeads.add(new SyDictVm(2, "到访列表"));
        QiuGouHeads.add(new SyDictVm(3, "交易订单"));

        // Code 100 stands for all requests and comes first. The status codes skip 2, going from 1
        // straight to 3.
        ShenQingHeads.add(new SyDictVm(100, "所有申请"));
        ShenQingHeads.add(new SyDictVm(0, "待审批"));
        ShenQingHeads.add(new SyDictVm(1, "审批中"));
        ShenQingHeads.add(new SyDictVm(3, "已完成"));

        // Codes 0, 1 and 2 carry the same labels as codes 0 to 2 in NewHouseVerifyResultDict, so a
        // verify-result code in that range can be matched here directly.
        WoDeTuiJianHeads.add(new SyDictVm(100, "所有推荐"));
        WoDeTuiJianHeads.add(new SyDictVm(0, "界定中"));
        WoDeTuiJianHeads.add(new SyDictVm(1, "有效推荐"));
        WoDeTuiJianHeads.add(new SyDictVm(2, "无效推荐"));


        // 100 stands for all recommendations; the remaining codes are 1 to 3, with no 0 entry.
        NewHouseDemandManagerList.add(new SyDictVm(100, "所有推荐"));
        NewHouseDemandManagerList.add(new SyDictVm(1, "待办推荐"));
        NewHouseDemandManagerList.add(new SyDictVm(2, "我的待办"));
        NewHouseDemandManagerList.add(new SyDictVm(3, "我办推荐"));

        // TuiJianDetailsHeads and NewHouseDemandInfo hold identical entries but are separate
        // lists, so adding to one does not change the other.
        TuiJianDetailsHeads.add(new SyDictVm(0, "推荐信息"));
        TuiJianDetailsHeads.add(new SyDictVm(1, "状态流程"));
        TuiJianDetailsHeads.add(new SyDictVm(2, "跟进信息"));
        TuiJianDetailsHeads.add(new SyDictVm(3, "带看信息"));

        // The same labels use different codes than in NewHouseVerifyResultDict: "申请带看" is 0 here
        // but 8 there, and "无效带看" is 2 here but 19 there.
        WoDeDaiKanHeads.add(new SyDictVm(100, "所有带看"));
        WoDeDaiKanHeads.add(new SyDictVm(0, "申请带看"));
        WoDeDaiKanHeads.add(new SyDictVm(1, "有效带看"));
        WoDeDaiKanHeads.add(new SyDictVm(2, "无效带看"));

        NewHouseDemandInfo.add(new SyDictVm(0, "推荐信息"));
        NewHouseDemandInfo.add(new SyDictVm(1, "状态流程"));
        NewHouseDemandInfo.add(new SyDictVm(2, "跟进信息"));
        NewHouseDemandInfo.add(new SyDictVm(3, "带看信息"));

        // Only 100, 0 and 3 are present, so status codes 1 and 2 find no entry in this list.
        DaiKanGuanLiHeads.add(new SyDictVm(100, "所有带看"));
        DaiKanGuanLiHeads.add(new SyDictVm(0, "待审批"));
        DaiKanGuanLiHeads.add(new SyDictVm(3, "已审批"));


        // Five activity states, codes 0 to 4.
        ServiceStatusNewDemandInfo.add(new SyDictVm(0, "发展"));
        ServiceStatusNewDemandInfo.add(new SyDictVm(1, "稳定"));
        ServiceStatusNewDemandInfo.add(new SyDictVm(2, "活跃"));
        ServiceStatusNewDemandInfo.add(new SyDictVm(3, "休眠"));
        ServiceStatusNewDemandInfo.add(new SyDictVm(4, "流失"));


        // 100 for all, then 0, 1, 3 and 4. As in ShenQingHeads, code 2 has no entry.
        ShenPiHeads.add(new SyDictVm(100, "所有审批"));
        ShenPiHeads.add(new SyDictVm(0, "待审批"));
        ShenPiHeads.add(new SyDictVm(1, "已审批"));
        ShenPiHeads.add(new SyDictVm(3, "已完成"));
        ShenPiHeads.add(new SyDictVm(4, "抄送我的"));

        // Here "全部" (all) is code 0, whereas the lists above use 100 for all. A caller cannot
        // treat 0 as a plain status in this list.
        ShenQingLeiXing.add(new SyDictVm(0, "全部"));
        ShenQingLeiXing.add(new SyDictVm(1, "考勤"));
        ShenQingLeiXing.add(new SyDictVm(2, "行政"));
        ShenQingLeiXing.add(new SyDictVm(3, "业务审批"));
        ShenQingLeiXing.add(new SyDictVm(4, "绩效"));
        ShenQingLeiXing.add(new SyDictVm(5, "培训"));
        ShenQingLeiXing.add(new SyDictVm(6, "招聘管理"));
        ShenQingLeiXing.add(new SyDictVm(7, "员工关系"));

        // Code 7 merges two outcomes, "流失/失效", into one group.
        NewHouseRecommendGroupDict.add(new SyDictVm(0, "界定中"));
        NewHouseRecommendGroupDict.add(new SyDictVm(1, "到访"));
        NewHouseRecommendGroupDict.add(new SyDictVm(2, "带看"));
        NewHouseRecommendGroupDict.add(new SyDictVm(3, "认筹"));
        NewHouseRecommendGroupDict.add(new SyDictVm(4, "认购"));
        NewHouseRecommendGroupDict.add(new SyDictVm(5, "成交"));
        NewHouseRecommendGroupDict.add(new SyDictVm(6, "结佣"));
        NewHouseRecommendGroupDict.add(new SyDictVm(7, "流失/失效"));

        // Four codes, 0 to 3; compare KeRenHeads, where the same trailing labels sit one code
        // higher.
        NewHouseDemandList.add(new SyDictVm(0, "客户详情"));
        NewHouseDemandList.add(new SyDictVm(1, "推荐列表"));
        NewHouseDemandList.add(new SyDictVm(2, "跟进列表"));
        NewHouseDemandList.add(new SyDictVm(3, "带看列表"));

        // 100 for all, then 1 to 9 with no 0. Codes 6 to 9 are cancelled, returned, deleted and
        // voided orders.
        DingDanListHeads.add(new SyDictVm(100, "所有交易"));
        DingDanListHeads.add(new SyDictVm(1, "认筹中"));
        DingDanListHeads.add(new SyDictVm(2, "订购中"));
        DingDanListHeads.add(new SyDictVm(3, "签约中"));
        DingDanListHeads.add(new SyDictVm(4, "成交报告"));
        DingDanListHeads.add(new SyDictVm(5, "售后中"));
        DingDanListHeads.add(new SyDictVm(6, "认筹撤消"));
        DingDanListHeads.add(new SyDictVm(7, "定购/签约退房"));
        DingDanListHeads.add(new SyDictVm(8, "删除订单"));
        DingDanListHeads.add(new SyDictVm(9, "作废订单"));

        // RenChouListHeads, DingGouListHeads and QianYueListHeads share the same shape: 100, then
        // 0, 1 and 2 for pending, in review and approved.
        RenChouListHeads.add(new SyDictVm(100, "所有认筹"));
        RenChouListHeads.add(new SyDictVm(0, "未审批"));
        RenChouListHeads.add(new SyDictVm(1, "审核中"));
        RenChouListHeads.add(new SyDictVm(2, "已审批"));

        DingGouListHeads.add(new SyDictVm(100, "所有订购"));
        DingGouListHeads.add(new SyDictVm(0, "未审批"));
        DingGouListHeads.add(new SyDictVm(1, "审核中"));
        DingGouListHeads.add(new SyDictVm(2, "已审批"));

        // Three pricing bases, codes 0 to 2.
        DGJiJiaListHeads.add(new SyDictVm(0, "建筑面积"));
        DGJiJiaListHeads.add(new SyDictVm(1, "套内面积"));
        DGJiJiaListHeads.add(new SyDictVm(2, "总价计算"));

        // The same three payment kinds sit at 0 to 2 here but at 1 to 3 in ShouHouListHeads, where
        // code 0 is taken by "开票备案".
        DGFuKuanListHeads.add(new SyDictVm(0, "按揭"));
        DGFuKuanListHeads.add(new SyDictVm(1, "一次性"));
        DGFuKuanListHeads.add(new SyDictVm(2, "分期"));

        QianYueListHeads.add(new SyDictVm(100, "所有合同"));
        QianYueListHeads.add(new SyDictVm(0, "未审批"));
        QianYueListHeads.add(new SyDictVm(1, "审核中"));
        QianYueListHeads.add(new SyDictVm(2, "已审批"));

        ChengJiaoListHeads.add(new SyDictVm(100, "所有合同"));
        ChengJiaoListHeads.add(new SyDictVm(0, "未结单"));
        ChengJiaoListHeads.add(new SyDictVm(1, "已结单"));

        // Four codes, 0 to 3. 1 to 3 repeat the DGFuKuanListHeads payment kinds shifted up by one.
        ShouHouListHeads.add(new SyDictVm(0, "开票备案"));
        ShouHouListHeads.add(new SyDictVm(1, "按揭贷款"));
        ShouHouListHeads.add(new SyDictVm(2, "一次性"));
        ShouHouListHeads.add(new SyDictVm(3, "分期付款"));

        // After 100 for all, the stages are codes 9 to 14 in order, not starting from 0.
        ShouHouSearchListHeads.add(new SyDictVm(100, "所有按揭"));
        ShouHouSearchListHeads.add(new SyDictVm(9, "按揭资料收集"));
        ShouHouSearchListHeads.add(new SyDictVm(10, "按揭资料审核"));
        ShouHouSearchListHeads.add(new SyDictVm(11, "移交开发商"));
        ShouHouSearchListHeads.add(new SyDictVm(12, "移送银行签字"));
        ShouHouSearchListHeads.add(new SyDictVm(13, "抵押完成"));
        ShouHouSearchListHeads.add(new SyDictVm(14, "放款完"));

        // Leave kinds use codes 1 to 9 with no 0 entry, and "其他" is 9.
        BingJiaHeads.add(new SyDictVm(1, "事假"));
        BingJiaHeads.add(new SyDictVm(2, "病假"));
        BingJiaHeads.add(new SyDictVm(3, "年假"));
        BingJiaHeads.add(new SyDictVm(4, "婚假"));
        BingJiaHeads.add(new SyDictVm(5, "丧假"));
        BingJiaHeads.add(new SyDictVm(6, "产假"));
        BingJiaHeads.add(new SyDictVm(7, "护理假"));
        BingJiaHeads.add(new SyDictVm(8, "工伤假"));
        BingJiaHeads.add(new SyDictVm(9, "其他"));

        // Code 1 is added before code 0, so list order here is not code order. After them come 5
        // to 8, with no entry for 2 to 4.
        SHKAIPIAOSearchListHeads.add(new SyDictVm(100, "所有合同"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(1, "已审核合同"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(0, "未审核合同"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(5, "移交经理/售后"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(6, "移交开发商"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(7, "备案完成"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(8, "开票完成"));

        // Code 0 is "暂无" (none), so 0 here is a real choice rather than a missing value.
        ZhengJianSearchListHeads.add(new SyDictVm(0, "暂无"));
        ZhengJianSearchListHeads.add(new SyDictVm(1, "身份证"));
        ZhengJianSearchListHeads.add(new SyDictVm(2, "军官证"));

        // Five entries, codes 1 to 5, with no 0 entry.
        YinHangSearchListHeads.add(new SyDictVm(1, "中国工商银行"));
        YinHangSearchListHeads.add(new SyDictVm(2, "中国建设银行"));
        YinHangSearchListHeads.add(new SyDictVm(3, "中国银行"));
        YinHangSearchListHeads.add(new SyDictVm(4, "中国农业银行"));
        YinHangSearchListHeads.add(new SyDictVm(5, "交通银行"));

        // Codes 1 to 3, 5, 7 and 8 to 13, so 4 and 6 have no entry. The two blank lines split the
        // codes into groups but have no effect on the list.
        KuanXiangSearchListHeads.add(new SyDictVm(1, "卖方佣金"));
        KuanXiangSearchListHeads.add(new SyDictVm(2, "买方佣金"));
        KuanXiangSearchListHeads.add(new SyDictVm(3, "房款"));
        KuanXiangSearchListHeads.add(new SyDictVm(5, "代缴费用款"));

        KuanXiangSearchListHeads.add(new SyDictVm(7, "交楼押金"));
        KuanXiangSearchListHeads.add(new SyDictVm(8, "其他收入"));

        KuanXiangSearchListHeads.add(new SyDictVm(9, "其他"));
        KuanXiangSearchListHeads.add(new SyDictVm(10, "其他扣除"));
        KuanXiangSearchListHeads.add(new SyDictVm(11, "业主佣金"));
        KuanXiangSearchListHeads.add(new SyDictVm(12, "客户佣金"));
        KuanXiangSearchListHeads.add(new SyDictVm(13, "税金"));


        // Code 0 is income and 1 is expense.
        KuanXiangSZTSearchListHeads.add(new SyDictVm(0, "收入"));
        KuanXiangSZTSearchListHeads.add(new SyDictVm(1, "支出"));

        // Eight roles, codes 0 to 7. The same labels appear at different codes in MemberRoleDict.
        YeJiBuMenSearchListHeads.add(new SyDictVm(0, "创建者"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(1, "售楼员"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(2, "售后"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(3, "分销推荐人"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(4, "分销一级"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(5, "分销二级"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(6, "推荐人"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(7, "驻场"));

        DingDanDetailsHeads.add(new SyDictVm(0, "订单信息"));
        DingDanDetailsHeads.add(new SyDictVm(1, "审批状态"));
        DingDanDetailsHeads.add(new SyDictVm(2, "交易流程"));
        DingDanDetailsHeads.add(new SyDictVm(3, "跟进信息"));

        // Rising priority from 0 (lowest) to 4 (highest), so a larger code means a higher level.
        Level.add(new SyDictVm(0, "极低"));
        Level.add(new SyDictVm(1, "低"));
        Level.add(new SyDictVm(2, "中"));
        Level.add(new SyDictVm(3, "高"));
        Level.add(new SyDictVm(4, "极高"));

        CustomerFollowStatus.add(new SyDictVm(0, "客户跟进"));
        CustomerFollowStatus.add(new SyDictVm(1, "现场实勘"));
        CustomerFollowStatus.add(new SyDictVm(2, "带客看房"));

        // Codes 1, 2, 4 and 5; 1, 2 and 4 mean the same as in FollowBrowseStatus, but 5 differs.
        FollowVisiableRegion.add(new SyDictVm(1, "外网客户可见"));
        FollowVisiableRegion.add(new SyDictVm(2, "所有同事可见"));
        FollowVisiableRegion.add(new SyDictVm(4, "仅自己可见"));
        FollowVisiableRegion.add(new SyDictVm(5, "所有共享者可见"));

        // Photo kinds 1 to 7 with no 0 entry; 7 is "其他".
        HousePhotoType.add(new SyDictVm(1, "外景"));
        HousePhotoType.add(new SyDictVm(2, "客厅"));
        HousePhotoType.add(new SyDictVm(3, "卧室"));
        HousePhotoType.add(new SyDictVm(4, "卫生间"));
        HousePhotoType.add(new SyDictVm(5, "户型图"));
        HousePhotoType.add(new SyDictVm(6, "阳台"));
        HousePhotoType.add(new SyDictVm(7, "其他"));

        // Codes 0 to 12. Labels mix Chinese words and Latin-letter words, so any code that uses a
        // label as text sees both kinds.
        FileDirectory.add(new SyDictVm(0, "公共"));
        FileDirectory.add(new SyDictVm(1, "证件"));
        FileDirectory.add(new SyDictVm(2, "HelpAndNewsImage"));
        FileDirectory.add(new SyDictVm(3, "广播"));
        FileDirectory.add(new SyDictVm(4, "ShipPaper"));
        FileDirectory.add(new SyDictVm(5, "Doc"));
        FileDirectory.add(new SyDictVm(6, "Active"));
        FileDirectory.add(new SyDictVm(7, "houseRepository"));
        FileDirectory.add(new SyDictVm(8, "feedback"));
        FileDirectory.add(new SyDictVm(9, "Delegate"));
        FileDirectory.add(new SyDictVm(10, "需求"));
        FileDirectory.add(new SyDictVm(11, "Present"));
        FileDirectory.add(new SyDictVm(12, "跟进"));

        WorkGroupJoinType.add(new SyDictVm(1, "允许所有人加入"));
        WorkGroupJoinType.add(new SyDictVm(2, "需要身份验证"));
        WorkGroupJoinType.add(new SyDictVm(3, "拒绝任何人加入"));

        // Codes 0 to 6; 0 is "未知" (unknown). Codes 1, 2 and 4 line up with FollowVisiableRegion.
        FollowBrowseStatus.add(new SyDictVm(0, "未知"));
        FollowBrowseStatus.add(new SyDictVm(1, "外网客户"));
        FollowBrowseStatus.add(new SyDictVm(2, "所有同事"));
        FollowBrowseStatus.add(new SyDictVm(3, "OA内部"));
        FollowBrowseStatus.add(new SyDictVm(4, "仅自己"));
        FollowBrowseStatus.add(new SyDictVm(5, "跟进人"));
        FollowBrowseStatus.add(new SyDictVm(6, "群组可见"));

        // Starts at -1 for "不跳转", so code 0 here is a real target, "出售", not a null choice.
        LinkType.add(new SyDictVm(-1, "不跳转"));
        LinkType.add(new SyDictVm(0, "出售"));
        LinkType.add(new SyDictVm(1, "出租"));
        LinkType.add(new SyDictVm(2, "求购"));
        LinkType.add(new SyDictVm(3, "求租"));
        LinkType.add(new SyDictVm(4, "报备"));
        LinkType.add(new SyDictVm(5, "成交报告"));
        LinkType.add(new SyDictVm(6, "广播"));
        LinkType.add(new SyDictVm(7, "跟进"));
        LinkType.add(new SyDictVm(8, "新房"));

        // Added as 5, 6, 3, 4, so iteration order differs from code order.
        NewCustomerSort.add(new SyDictVm(5, "最近跟进时间"));
        NewCustomerSort.add(new SyDictVm(6, "最先跟进时间"));
        NewCustomerSort.add(new SyDictVm(3, "最近登记客户时间"));
        NewCustomerSort.add(new SyDictVm(4, "最先登记客户时间"));

        DaoChangFangShi.add(new SyDictVm(0, "不派车"));
        DaoChangFangShi.add(new SyDictVm(1, "派车"));

        TuiJianStatus.add(new SyDictVm(0, "禁止"));
        TuiJianStatus.add(new SyDictVm(1, "允许"));

        // Each code matches a NewHouseSort code (1, 3, 5, 7). Its label repeats that code's
        // NewHouseSort label inside "默认排序(...)".
        DefaultNewHouseSort.add(new SyDictVm(1, "默认排序(最近更新时间)"));
        DefaultNewHouseSort.add(new SyDictVm(3, "默认排序(最近推荐时间)"));
        DefaultNewHouseSort.add(new SyDictVm(5, "默认排序(均价从低到高)"));
        DefaultNewHouseSort.add(new SyDictVm(7, "默认排序(团购最近更新时间)"));

        // Code 0 bases the loan on the total house price, 1 on the total loan.
        MortgageModes.add(new SyDictVm(0, "按房价总额"));
        MortgageModes.add(new SyDictVm(1, "按贷款总额"));

        // Seven entries, 20 to 80 in steps of 10, each code equal to the percentage shown.
        LoanProportions.add(new SyDictVm(20, "20%"));
        LoanProportions.add(new SyDictVm(30, "30%"));
        LoanProportions.add(new SyDictVm(40, "40%"));
        LoanProportions.add(new SyDictVm(50, "50%"));
        LoanProportions.add(new SyDictVm(60, "60%"));
        LoanProportions.add(new SyDictVm(70, "70%"));
        LoanProportions.add(new SyDictVm(80, "80%"));

        // Codes 1 to 30 added one by one, each code equal to its year count.
        MortgageYears.add(new SyDictVm(1, "1年"));
        MortgageYears.add(new SyDictVm(2, "2年"));
        MortgageYears.add(new SyDictVm(3, "3年"));
        MortgageYears.add(new SyDictVm(4, "4年"));
        MortgageYears.add(new SyDictVm(5, "5年"));
        MortgageYears.add(new SyDictVm(6, "6年"));
        MortgageYears.add(new SyDictVm(7, "7年"));
        MortgageYears.add(new SyDictVm(8, "8年"));
        MortgageYears.add(new SyDictVm(9, "9年"));
        MortgageYears.add(new SyDictVm(10, "10年"));
        MortgageYears.add(new SyDictVm(11, "11年"));
        MortgageYears.add(new SyDictVm(12, "12年"));
        MortgageYears.add(new SyDictVm(13, "13年"));
        MortgageYears.add(new SyDictVm(14, "14年"));
        MortgageYears.add(new SyDictVm(15, "15年"));
        MortgageYears.add(new SyDictVm(16, "16年"));
        MortgageYears.add(new SyDictVm(17, "17年"));
        MortgageYears.add(new SyDictVm(18, "18年"));
        MortgageYears.add(new SyDictVm(19, "19年"));
        MortgageYears.add(new SyDictVm(20, "20年"));
        MortgageYears.add(new SyDictVm(21, "21年"));
        MortgageYears.add(new SyDictVm(22, "22年"));
        MortgageYears.add(new SyDictVm(23, "23年"));
        MortgageYears.add(new SyDictVm(24, "24年"));
        MortgageYears.add(new SyDictVm(25, "25年"));
        MortgageYears.add(new SyDictVm(26, "26年"));
        MortgageYears.add(new SyDictVm(27, "27年"));
        MortgageYears.add(new SyDictVm(28, "28年"));
        MortgageYears.add(new SyDictVm(29, "29年"));
        MortgageYears.add(new SyDictVm(30, "30年"));

        // Each double is BaseBusRate times the factor in its label, so "7折" is 0.7 and "1.1倍" is
        // 1.10. With 4.9, 0.7 gives about 3.43 and 1.3 gives about 6.37. Each value is a binary
        // double product and may need formatting before display.
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 1.0, "最新基准利率"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.7, "最新基准利率7折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.75, "最新基准利率7.5折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.80, "最新基准利率8折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.82, "最新基准利率8.2折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.85, "最新基准利率8.5折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.86, "最新基准利率8.6折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.87, "最新基准利率8.7折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.88, "最新基准利率8.8折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.90, "最新基准利率9折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.95, "最新基准利率9.5折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 1.10, "最新基准利率1.1倍"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 1.20, "最新基准利率1.2倍"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 1.30, "最新基准利率1.3倍"));

        // Same pattern with BaseAccRate 3.25: 1.1 gives about 3.575 and 1.2 gives about 3.9.
        AccMortgageRates.add(new SyDictDoubleVm(BaseAccRate * 1.0, "最新基准利率"));
        AccMortgageRates.add(new SyDictDoubleVm(BaseAccRate * 1.1, "最新基准利率1.1倍"));
        AccMortgageRates.add(new SyDictDoubleVm(BaseAccRate * 1.2, "最新基准利率1.2倍"));

        // TaxPropertys and TaxMethods are two-choice lists with codes 0 and 1.
        TaxPropertys.add(new SyDictVm(0, "普通住宅"));
        TaxPropertys.add(new SyDictVm(1, "非普通住宅"));

        TaxMethods.add(new SyDictVm(0, "按总价计算"));
        TaxMethods.add(new SyDictVm(1, "按差价计算"));

        // Three holding periods, codes 0 to 2, from under two years to over five years.
        TaxYears.add(new SyDictVm(0, "不满两年"));
        TaxYears.add(new SyDictVm(1, "二到五年"));
        TaxYears.add(new SyDictVm(2, "五年以上"));

        // Code 0 means yes and 1 means no. A caller treating 1 as true would invert the choice.
        WhetherChoose.add(new SyDictVm(0, "是"));
        WhetherChoose.add(new SyDictVm(1, "否"));

        // Only codes 2 and 7. Code 2 has the same "所有同事可见" label as in FollowVisiableRegion, and 7
        // appears in no other visibility list here.
        RiBaoVisiableRegion.add(new SyDictVm(2, "所有同事可见"));
        RiBaoVisiableRegion.add(new SyDictVm(7, "职权可见"));

        // Report periods from daily (0) to yearly (4).
        TongJi_TypeList.add(new SyDictVm(0, "日报"));
        TongJi_TypeList.add(new SyDictVm(1, "周报"));
        TongJi_TypeList.add(new SyDictVm(2, "月报"));
        TongJi_TypeList.add(new SyDictVm(3, "季报"));
        TongJi_TypeList.add(new SyDictVm(4, "年报"));

        // Codes and labels are a subset of NewHouseVerifyResultDict, with 3 to 7 and 18 left out.
        // The third argument is true only for codes 0, 1, 2 and 22.
        BuMenTongJi_TypeList.add(new SyDictVm(0, "界定中", true));
        BuMenTongJi_TypeList.add(new SyDictVm(1, "有效推荐", true));
        BuMenTongJi_TypeList.add(new SyDictVm(2, "无效推荐", true));
        BuMenTongJi_TypeList.add(new SyDictVm(8, "申请带看", false));
        BuMenTongJi_TypeList.add(new SyDictVm(9, "带看", false));
        BuMenTongJi_TypeList.add(new SyDictVm(10, "申请认筹", false));
        BuMenTongJi_TypeList.add(new SyDictVm(11, "认筹", false));
        BuMenTongJi_TypeList.add(new SyDictVm(12, "申请认购", false));
        BuMenTongJi_TypeList.add(new SyDictVm(13, "认购", false));
        BuMenTongJi_TypeList.add(new SyDictVm(14, "申请成交", false));
        BuMenTongJi_TypeList.add(new SyDictVm(15, "成交", false));
        BuMenTongJi_TypeList.add(new SyDictVm(16, "申请结佣", false));
        BuMenTongJi_TypeList.add(new SyDictVm(17, "结佣", false));
        BuMenTongJi_TypeList.add(new SyDictVm(19, "无效带看", false));
        BuMenTongJi_TypeList.add(new SyDictVm(20, "无效认筹", false));
        BuMenTongJi_TypeList.add(new SyDictVm(21, "无效认购", false));
        BuMenTongJi_TypeList.add(new SyDictVm(22, "无效成交", true));
        BuMenTongJi_TypeList.add(new SyDictVm(23, "无效结佣", false));

        XianSuo_ChuLi_TypeList.add(new SyDictVm(0, "售楼部环节"));
        XianSuo_ChuLi_TypeList.add(new SyDictVm(1, "驻场环节"));

        // Each entry has a code, a label, false and a fixed string as its fourth argument. These
        // strings are taken as given here.
        JGBuMen_GangWei.add(new SyDictVm(0, "机构经纪人", false, "f9480e68-8c1d-11e9-84e4-d8cb8acb9569"));
        JGBuMen_GangWei.add(new SyDictVm(1, "机构管理人", false, "ee6c1028-8c1d-11e9-84e4-d8cb8acb9569"));

        // Code 0 carries true and code 1 carries false as the third argument.
        XingBie.add(new SyDictVm(0, "男", true));
        XingBie.add(new SyDictVm(1, "女", false));

        // Entries use the three-argument form: code, label and a string. Codes are distinct but
        // unordered, e.g. 1047 first and 1014 eleventh, so callers must search by code rather than
        // rely on position.
        GSVm.add(new SyDictVm(1047, "示例机构01", ".fangguanjiaActivity"));
        GSVm.add(new SyDictVm(1053,"示例机构02", ".fanghaoduoActivity"));
        GSVm.add(new SyDictVm(1051, "示例机构03", ".haofangkeActivity"));
        GSVm.add(new SyDictVm(1046, "示例机构04", ".jihaixinfangActivity"));
        GSVm.add(new SyDictVm(1045, "示例机构05", ".tongtaixinfangActivity"));
        GSVm.add(new SyDictVm(1043, "示例机构06", ".yingtaixinfangActivity"));
        GSVm.add(new SyDictVm(1052, "示例机构07", ".chongqingaishenghuoActivity"));
        GSVm.add(new SyDictVm(1044, "示例机构08", ".zhuolianhuoActivity"));
        GSVm.add(new SyDictVm(1058, "示例机构09", ".keguanjiaActivity"));
        GSVm.add(new SyDictVm(1023, "示例机构10", ".xinjiaActivity"));
        GSVm.add(new SyDictVm(1014, "示例机构11", ".lianActivity"));
        GSVm.add(new SyDictVm(1050, "示例机构12", ".zhenfangwangActivity"));
        GSVm.add(new SyDictVm(1041, "示例机构13", ".minxinFXActivity"));
        GSVm.add(new SyDictVm(1293, "示例机构14", ".shanghejigouActivity"));
        GSVm.add(new SyDictVm(1300, "示例机构15", ".WXZiZaiHangFXActivity"));
        GSVm.add(new SyDictVm(1316, "示例机构16", ".SuLanZhaoFangFXActivity"));
        GSVm.add(new SyDictVm(1326, "示例机构17", ".SuZhouShanhengFXActivity"));
        GSVm.add(new SyDictVm(1341, "示例机构18", ".hengchanzhiyeFXActivity"));
        GSVm.add(new SyDictVm(1069, "示例机构19", ".fuyuandichanFXActivity"));
        GSVm.add(new SyDictVm(1345, "示例机构20", ".fangliantongFXActivity"));
        GSVm.add(new SyDictVm(1181, "示例机构21", ".fangyibangFXActivity"));
        GSVm.add(new SyDictVm(1349, "示例机构22", ".jingweiduFXActivity"));
        GSVm.add(new SyDictVm(1350, "示例机构23", ".yijiadichanFXActivity"));
        GSVm.add(new SyDictVm(1351, "示例机构24", ".xuanfangmeFXActivity"));
        GSVm.add(new SyDictVm(1354, "示例机构25", ".xinpinjuFXActivity"));
        GSVm.add(new SyDictVm(1359, "示例机构26", ".fglianmengFXActivity"));
        GSVm.add(new SyDictVm(1369, "示例机构27", ".taiheanjiaFXActivity"));
    }
}
