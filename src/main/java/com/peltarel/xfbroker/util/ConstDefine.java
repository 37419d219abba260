/*
 * Central table of the app's numeric codes and shared filter objects. Demand codes 0 to 23 form
 * four blocks of six, one per deal category in the order SALE, RENT, TOBUY, TORENT. Each block
 * lists HOUSE, SHOP, OFFICE, WAREHOUSE, BIESU and CHEWEI in that order. Two mapping methods split
 * a demand code back into its deal and property codes, and the string methods label small codes.
 * Objects built once at class load serve as sentinel entries for area, dictionary and range
 * pickers, and as default sort options.
 */
package com.peltarel.xfbroker.util;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyDictRegionVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;

import java.util.ArrayList;
import java.util.List;

public class ConstDefine {
	public static final String NULL_CUSTOMER_ID = "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f";
	
	public final static int DEAL_CATEGORY_SALE = 0;
    public final static int DEAL_CATEGORY_RENT = 1;
    public final static int DEAL_CATEGORY_TOBUY = 2;
    public final static int DEAL_CATEGORY_TORENT = 3;
    
    /**
     * A demand code equals deal category × 6 + position in the block; for example,
     * DEMAND_CATEGORY_TOBUY_OFFICE = 2 × 6 + 2 = 14.
     */
    public final static int DEMAND_CATEGORY_SALE_HOUSE = 0;
    public final static int DEMAND_CATEGORY_SALE_SHOP = 1;
    public final static int DEMAND_CATEGORY_SALE_OFFICE = 2;
    public final static int DEMAND_CATEGORY_SALE_WAREHOUSE = 3;
    public final static int DEMAND_CATEGORY_SALE_BIESU = 4;
    public final static int DEMAND_CATEGORY_SALE_CHEWEI = 5;
    public final static int DEMAND_CATEGORY_RENT_HOUSE = 6;
    public final static int DEMAND_CATEGORY_RENT_SHOP = 7;
    public final static int DEMAND_CATEGORY_RENT_OFFICE = 8;
    public final static int DEMAND_CATEGORY_RENT_WAREHOUSE = 9;
    public final static int DEMAND_CATEGORY_RENT_BIESU = 10;
    public final static int DEMAND_CATEGORY_RENT_CHEWEI = 11;
    public final static int DEMAND_CATEGORY_TOBUY_HOUSE = 12;
    public final static int DEMAND_CATEGORY_TOBUY_SHOP = 13;
    public final static int DEMAND_CATEGORY_TOBUY_OFFICE = 14;
    public final static int DEMAND_CATEGORY_TOBUY_WAREHOUSE = 15;
    public final static int DEMAND_CATEGORY_TOBUY_BIESU = 16;
    public final static int DEMAND_CATEGORY_TOBUY_CHEWEI = 17;
    public final static int DEMAND_CATEGORY_TORENT_HOUSE = 18;
    public final static int DEMAND_CATEGORY_TORENT_SHOP = 19;
    public final static int DEMAND_CATEGORY_TORENT_OFFICE = 20;
    public final static int DEMAND_CATEGORY_TORENT_WAREHOUSE = 21;
    public final static int DEMAND_CATEGORY_TORENT_BIESU = 22;
    public final static int DEMAND_CATEGORY_TORENT_CHEWEI = 23;
    
    
    /**
     * For codes 0 to 23 this returns the same as demandCategory / 6, so 15 gives 2
     * (DEAL_CATEGORY_TOBUY). Any other value, including a negative one, falls to
     * DEAL_CATEGORY_SALE.
     */
    public static int dealCategoryOfDemand(int demandCategory) {
		switch (demandCategory) {
		case DEMAND_CATEGORY_SALE_HOUSE:
		case DEMAND_CATEGORY_SALE_SHOP:
		case DEMAND_CATEGORY_SALE_OFFICE:
		case DEMAND_CATEGORY_SALE_WAREHOUSE:
		case DEMAND_CATEGORY_SALE_BIESU:
		case DEMAND_CATEGORY_SALE_CHEWEI:
			return DEAL_CATEGORY_SALE;
		case DEMAND_CATEGORY_RENT_HOUSE:
		case DEMAND_CATEGORY_RENT_SHOP:
		case DEMAND_CATEGORY_RENT_OFFICE:
		case DEMAND_CATEGORY_RENT_WAREHOUSE:
		case DEMAND_CATEGORY_RENT_BIESU:
		case DEMAND_CATEGORY_RENT_CHEWEI:
			return DEAL_CATEGORY_RENT;
		case DEMAND_CATEGORY_TOBUY_HOUSE:
		case DEMAND_CATEGORY_TOBUY_SHOP:
		case DEMAND_CATEGORY_TOBUY_OFFICE:
		case DEMAND_CATEGORY_TOBUY_WAREHOUSE:
		case DEMAND_CATEGORY_TOBUY_BIESU:
		case DEMAND_CATEGORY_TOBUY_CHEWEI:
			return DEAL_CATEGORY_TOBUY;
		case DEMAND_CATEGORY_TORENT_HOUSE:
		case DEMAND_CATEGORY_TORENT_SHOP:
		case DEMAND_CATEGORY_TORENT_OFFICE:
		case DEMAND_CATEGORY_TORENT_WAREHOUSE:
		case DEMAND_CATEGORY_TORENT_BIESU:
		case DEMAND_CATEGORY_TORENT_CHEWEI:
			return DEAL_CATEGORY_TORENT;
		default:
			return DEAL_CATEGORY_SALE;
		}

	}

    /**
     * Property codes are not contiguous (1, 2, 3, 4, 7, 9), so they cannot be computed from the
     * block position and are mapped case by case below.
     */
    public final static int PROPERTY_CATEGORY_HOUSE = 1;
	public final static int PROPERTY_CATEGORY_SHOP = 2;
	public final static int PROPERTY_CATEGORY_OFFICE = 3;
	public final static int PROPERTY_CATEGORY_WAREHOUSE = 4;
	public final static int PROPERTY_CATEGORY_CHEWEI = 7;
	public final static int PROPERTY_CATEGORY_BIESU = 9;

	/**
	 * Block position 4 (BIESU) maps to 9 and position 5 (CHEWEI) maps to 7; for example, 23
	 * (DEMAND_CATEGORY_TORENT_CHEWEI) gives 7. Unknown codes default to PROPERTY_CATEGORY_HOUSE.
	 */
	public static int propertyCategoryOfDemand(int demandCategory) {
		switch (demandCategory) {
		case DEMAND_CATEGORY_SALE_HOUSE:
		case DEMAND_CATEGORY_RENT_HOUSE:
		case DEMAND_CATEGORY_TOBUY_HOUSE:
		case DEMAND_CATEGORY_TORENT_HOUSE:
			return PROPERTY_CATEGORY_HOUSE;
		case DEMAND_CATEGORY_SALE_SHOP:
		case DEMAND_CATEGORY_RENT_SHOP:
		case DEMAND_CATEGORY_TOBUY_SHOP:
		case DEMAND_CATEGORY_TORENT_SHOP:
			return PROPERTY_CATEGORY_SHOP;
		case DEMAND_CATEGORY_SALE_OFFICE:
		case DEMAND_CATEGORY_RENT_OFFICE:
		case DEMAND_CATEGORY_TOBUY_OFFICE:
		case DEMAND_CATEGORY_TORENT_OFFICE:
			return PROPERTY_CATEGORY_OFFICE;
		case DEMAND_CATEGORY_SALE_WAREHOUSE:
		case DEMAND_CATEGORY_RENT_WAREHOUSE:
		case DEMAND_CATEGORY_TOBUY_WAREHOUSE:
		case DEMAND_CATEGORY_TORENT_WAREHOUSE:
			return PROPERTY_CATEGORY_WAREHOUSE;
		case DEMAND_CATEGORY_SALE_CHEWEI:
		case DEMAND_CATEGORY_RENT_CHEWEI:
		case DEMAND_CATEGORY_TOBUY_CHEWEI:
		case DEMAND_CATEGORY_TORENT_CHEWEI:
			return PROPERTY_CATEGORY_CHEWEI;
		case DEMAND_CATEGORY_SALE_BIESU:
		case DEMAND_CATEGORY_RENT_BIESU:
		case DEMAND_CATEGORY_TOBUY_BIESU:
		case DEMAND_CATEGORY_TORENT_BIESU:
			return PROPERTY_CATEGORY_BIESU;
		default:
			return PROPERTY_CATEGORY_HOUSE;
		}
	}
	
    
    /**
     * Returns a label only for deal categories 0 to 3 and null for anything else, so callers must
     * handle null before showing it.
     */
    public static String dealCategoryStr(int dealCategory){
    	switch (dealCategory) {
		case 0:
			return "出售";
		case 1:
			return "出租";
		case 2:
			return "求购";
		case 3:
			return "求租";
		default:
			return null;
		}
    }
    
    public static String dealCategoryJiHua(int dealCategory){
    	switch (dealCategory) {
		case 0:
			return "月计划";
		case 1:
			return "日计划";
		default:
			return null;
		}
    }
    
    /**
     * Here 0 maps to the day summary and 1 to the month summary, the reverse of dealCategoryJiHua,
     * where 0 is the month plan; other values give null.
     */
    public static String dealCategoryZongjie(int dealCategory){
    	switch (dealCategory) {
		case 0:
			return "日总结";
		case 1:
			return "月总结";
		default:
			return null;
		}
    }
    
    /**
     * Two-letter prefix for deal categories 0 to 3, in the same order as dealCategoryStr; null
     * otherwise.
     */
    public static String dealCategoryPrefix(int dealCategory){
    	switch (dealCategory) {
		case 0:
			return "CS";
		case 1:
			return "CZ";
		case 2:
			return "QG";
		case 3:
			return "QZ";
		default:
			return null;
		}
    }
    
    public static String dealCategoryShiKan(int shiKanRen){
    	switch (shiKanRen) {
		case 0:
			return "小区";
		case 1:
			return "维护人";
		default:
			return null;
		}
    }
    
    public final static int QITALEI = 2;
    public final static int DAIKAN = 1;
    public final static int SHIKAN = 0;
    
    
    /**
     * These objects are built once in the static block below and shared by every caller, so
     * changing one through its setters changes it everywhere.
     */
    public static SySecondAreaVm AllOfCity, NearbyArea;
    public static SyAreaVm Nearby1Km, Nearby2Km, Nearby3Km;
    static{
    	ConstDefine.NearbyArea = new SySecondAreaVm();
    	ConstDefine.NearbyArea.setId("nearby");
    	ConstDefine.NearbyArea.setName("附近");
    	ConstDefine.NearbyArea.setValue(-1);
    	
    	ConstDefine.Nearby1Km= new SyAreaVm();
    	ConstDefine.Nearby1Km.setId("1km");
    	ConstDefine.Nearby1Km.setName("1千米");
    	ConstDefine.Nearby1Km.setValue(1000);
    	
    	
    	ConstDefine.Nearby2Km= new SyAreaVm();
    	ConstDefine.Nearby2Km.setId("2km");
    	ConstDefine.Nearby2Km.setName("2千米");
    	ConstDefine.Nearby2Km.setValue(2000);
    	
    	ConstDefine.Nearby3Km= new SyAreaVm();
    	ConstDefine.Nearby3Km.setId("3km");
    	ConstDefine.Nearby3Km.setName("3千米");
    	ConstDefine.Nearby3Km.setValue(3000);
    	
    	ConstDefine.AllOfCity= new SySecondAreaVm();
    	ConstDefine.AllOfCity.setId("allofcity");
    	ConstDefine.AllOfCity.setName("全城");
    	ConstDefine.AllOfCity.setValue(0);
    	
    	
    	
    	
    	// The list is built only after the three radius entries exist, otherwise it would hold
    	// nulls. NearbyArea thereby nests the values 1000, 2000 and 3000, paired with the 1, 2 and
    	// 3 km labels.
    	List<SyAreaVm> areas = new ArrayList<SyAreaVm>();
		areas.add(Nearby1Km);
		areas.add(Nearby2Km);
		areas.add(Nearby3Km);
		NearbyArea.setAreas(areas);
    	
    	
    }
    
    
	/**
	 * The "no limit" sentinels: BuXian uses Integer.MIN_VALUE as its code, and BuXianRegion spans
	 * Integer.MIN_VALUE to Integer.MAX_VALUE, so every int falls inside it.
	 */
	public static SyAreaVm BuXianArea = new SyAreaVm(null, "不限", 0);
	public static SyDictVm BuXian = new SyDictVm(Integer.MIN_VALUE, "不限");
	public static SyDictRegionVm BuXianRegion = new SyDictRegionVm(Integer.MIN_VALUE, Integer.MAX_VALUE, "不限");
    
    
    
    // 默认排序条件
    public static SyDictVm DefaultMyDemandForSaleSort = new SyDictVm(10, "默认排序(最近更新时间)");
    /**
     * The default sort entries share one label but carry different codes per list: 10, 7, 5 and 5
     * for own demands, and 10, 11, 11 and 13 for all demands. Each list must therefore use its own
     * default.
     */
    public static SyDictVm DefaultMyDemandForRentSort = new SyDictVm(7, "默认排序(最近更新时间)");
    public static SyDictVm DefaultMyDemandToBuySort = new SyDictVm(5, "默认排序(最近更新时间)");
    public static SyDictVm DefaultMyDemandToRentSort = new SyDictVm(5, "默认排序(最近更新时间)");
    
    public static SyDictVm DefaultAllDemandForSaleSort = new SyDictVm(10, "默认排序(最近更新时间)");
    public static SyDictVm DefaultAllDemandForRentSort = new SyDictVm(11, "默认排序(最近更新时间)");
    public static SyDictVm DefaultAllDemandToBuySort = new SyDictVm(11, "默认排序(最近更新时间)");
    public static SyDictVm DefaultAllDemandToRentSort = new SyDictVm(13, "默认排序(最近更新时间)");
    
    public static SyDictVm DefaultNewHouseSort = new SyDictVm(1, "默认排序(最近更新时间)");
    
    /**
     * Shares BuXian's code Integer.MIN_VALUE and differs only in its label.
     */
    public static SyDictVm QuanBu = new SyDictVm(Integer.MIN_VALUE, "全部");
}
