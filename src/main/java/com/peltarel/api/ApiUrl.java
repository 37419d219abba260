/*
 * Builds the request URLs the Android client sends to its back-end servers. Each endpoint method
 * joins a host prefix held in a static field, a fixed "Controller/Action" path and a query string.
 * The host setters make each prefix end in one slash, so prefix + path never needs a separator of
 * its own. getUrlParams URL-encodes an ApiInputParams collection and adds the platform tag and a
 * company name taken from FLBName; getUrlParams1 encodes without those additions. All state is
 * static and read at call time, so hosts and company name should be set before URLs are built.
 */
package com.peltarel.api;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * All members are static. Endpoint methods fall into groups by host field: BASE_SERVER_URL serves
 * every Account/, CallCenter/ and Attendance/ action and most Home/ actions; SUB_SERVER_URL serves
 * the new-house, trading, customer-washing and shift actions; FILE_UPLOAD_SERVER_URL serves every
 * Upload/ action. Changing one host therefore moves a whole group at once.
 */
public class ApiUrl {

	/**
	 * Only the static initialisers of SUB_SERVER_URL, FILE_DOWNLOAD_SERVER_URL and
	 * FILE_UPLOAD_SERVER_URL read this field. Because it is declared above them and starts as "",
	 * those three always take their built-in default hosts. Assigning it later does not re-run
	 * those initialisers, so only the setters below, or direct assignment to the host fields,
	 * redirect those hosts afterwards.
	 */
	public  static String FangLaoBan="";
	/**
	 * Sent as the FlbCompanyName value by getUrlParams. A null or empty value makes getUrlParams
	 * send the built-in default name instead, so the server always receives some company name.
	 */
	private static String FLBName;
	// 是否在公共参数中附加公司名称
	private static boolean isFangLaoBan = true;

	public static String getFLBName() {
		return FLBName;
	}

	/**
	 * Takes effect from the next URL built, because getUrlParams reads FLBName on each call.
	 * Strings already returned keep whatever name was current when they were built.
	 */
	public static void setFLBName(String fLBName) {
		FLBName = fLBName;
	}
	/**
	 * Stored for callers through getCId and setCId. None of the URL builders in this class read
	 * it, so changing it leaves every generated URL as it was.
	 */
	public static String CId;

	public static String getCId() {
		return CId;
	}

	public static void setCId(String cId) {
		CId = cId;
	}
	/**
	 * API基础服务器域名
	 */
	private static final String API_SERVER_URL = "http://api.vendor.example/";

	/**
	 * 平台标识
	 */
	public static final String PLATFORM = "xf";

	//业务服务器域名
	public static String BASE_SERVER_URL = "http://app.common.alpha.example/";

	//业务服务器域名
	public static String BASE_SERVER_URL1 = "http://app.common.beta.example/" ;

	//应用子服务器域名
	public static String SUB_SERVER_URL = FangLaoBan.isEmpty()?
			"http://app.alpha.example/" :FangLaoBan;

	//文件下载服务器域名
	public static String FILE_DOWNLOAD_SERVER_URL = FangLaoBan.isEmpty()?
			"http://img.alpha.example/":FangLaoBan;

	/**
	 * 文件上传服务器域名
	 */
	public static String FILE_UPLOAD_SERVER_URL = FangLaoBan.isEmpty()?
			"http://file.alpha.example/":FangLaoBan;

	/**
	 * 自定义业务服务器域名
	 */
	public static void setBaseServerUrl(String serverUrl) {
		BASE_SERVER_URL = serverUrl;
		if (!serverUrl.endsWith("/")) {
			BASE_SERVER_URL += "/";
		}
	}

	/**
	 * Uses the same slash rule as setBaseServerUrl, for the host that prefixes the new-house,
	 * trading, customer and shift endpoints. SUB_SERVER_URL was fixed at class initialisation, so
	 * this setter, or direct assignment to the public field, is how those endpoints move to
	 * another server.
	 */
	public static void setSubServerUrl(String serverUrl) {
		SUB_SERVER_URL = serverUrl;
		if (!serverUrl.endsWith("/")) {
			SUB_SERVER_URL += "/";
		}
	}

	/**
	 * 自定义文件下载服务器域名
	 */
	public static void setFileDownloadServerUrl(String serverUrl) {
		// Normalises the host used by getPicUrl, and through it by getBigPicUrl and
		// getSmallPicUrl. getPicUrl removes a single leading slash from a relative path only when
		// this host ends in "/". The setter guarantees that ending, so "/a.jpg" joins without a
		// doubled slash.
		FILE_DOWNLOAD_SERVER_URL = serverUrl;
		if (!serverUrl.endsWith("/")) {
			FILE_DOWNLOAD_SERVER_URL += "/";
		}
	}

	/**
	 * 自定义文件上传服务器域名
	 */
	public static void setFileUploadServerUrl(String serverUrl) {
		// Uses the same trailing-slash rule for the host in front of the Upload actions, for
		// example uploadDemandImageUrl, uploadIconUrl, AppRegisterSignerTkPdf and
		// getPersonCardUrl.
		FILE_UPLOAD_SERVER_URL = serverUrl;
		if (!serverUrl.endsWith("/")) {
			FILE_UPLOAD_SERVER_URL += "/";
		}
	}

	/**
	 * 构造公共参数
	 */
	private static String getUrlParams(ApiInputParams commonParams) {

		// Null and empty inputs both fall back to a fresh ApiInputParams, which is why most
		// endpoints call getUrlParams(null). A non-empty argument is used as it is. The puts below
		// then add platform and FlbCompanyName to the caller's own object, and that object still
		// holds them after the call returns.
		if (commonParams == null || commonParams.size() == 0) {
			commonParams = new ApiInputParams();
		}

		// platform is added on every call. The query is therefore never empty and the result
		// always starts with "?". Example: getUrlParams(null) gives "?platform=xf&FlbCompanyName="
		// followed by the encoded company name. The pairs appear in whatever order ApiInputParams
		// iterates them.
		commonParams.put("platform", PLATFORM);
		// isFangLaoBan starts true and nothing in this class reassigns it, so every getUrlParams
		// query also carries FlbCompanyName.
		if(isFangLaoBan) {
			// A non-empty FLBName is sent as it is. Null or "" falls back to the fixed default
			// company name, which is percent-encoded in the loop below like any other value.
			if(FLBName!=null&&!FLBName.isEmpty()){
				commonParams.put("FlbCompanyName", FLBName);
			}else {
				commonParams.put("FlbCompanyName","示例公司");
			}
		}

		// Each pair is appended as key=value&. Only values are encoded and keys go in verbatim, so
		// keys must already be URL-safe.
		StringBuilder params = new StringBuilder();

		for (Pair<String, Object> param : commonParams) {
			// toString() lets numbers and other objects be passed as values; an Integer 20 becomes
			// "20". A pair whose second element is null throws NullPointerException at this call.
			String value = param.second.toString();
			try {
				// URLEncoder applies form encoding: a space becomes "+", "&" becomes "%26", "="
				// becomes "%3D", and non-ASCII text becomes percent-encoded UTF-8 bytes. Values
				// containing separators therefore cannot break the query. UTF-8 is a charset every
				// Java platform must support, so the catch branch, which keeps the raw value, is
				// not reached in practice.
				value = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.append(String.format("%s=%s&", param.first, value));
		}

		String str = params.toString();
		// Drops the separator left after the final pair, so "a=1&b=2&" becomes "a=1&b=2".
		if (str.endsWith("&")) {
			str = str.substring(0, str.length() - 1);
		}

		// Adds "?" only for a non-empty query. In getUrlParams this test always passes because
		// platform is always present; the same test in getUrlParams1 is what makes an empty input
		// return "".
		if (str.length() > 0) {
			str = "?" + str;
		}

		return str;
	}
	/**
	 * 构造公共参数
	 */
	private static String getUrlParams1(ApiInputParams commonParams) {

		//这个方法不加平台参数和公司名称参数
		if (commonParams == null || commonParams.size() == 0) {
			// Uses the same null/empty fallback as getUrlParams but adds nothing afterwards. A
			// null or empty input therefore yields "", with no "?" at all.
			// GetRegisterTiaoKuanAgreement, AppRegisterSignerTkPdf and GetMyRegisterContract build
			// their queries here, so those URLs carry only the caller's pairs, without platform or
			// FlbCompanyName, and the caller's object is not modified.
			commonParams = new ApiInputParams();
		}

		StringBuilder params = new StringBuilder();

		// The encoding loop matches getUrlParams: raw keys, UTF-8 form-encoded values, and the
		// trailing "&" cut afterwards. Example: pairs id=5 and name="a b" produce
		// "?id=5&name=a+b".
		for (Pair<String, Object> param : commonParams) {
			String value = param.second.toString();
			try {
				value = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.append(String.format("%s=%s&", param.first, value));
		}

		String str = params.toString();
		if (str.endsWith("&")) {
			str = str.substring(0, str.length() - 1);
		}

		if (str.length() > 0) {
			str = "?" + str;
		}

		return str;
	}
	/**
	 * 获取图片URL地址
	 */
	public static String getPicUrl(String picPath) {

		// Null, empty and whitespace-only paths return null rather than a URL, so callers of
		// getPicUrl, getBigPicUrl and getSmallPicUrl must handle a null result.
		if (picPath == null || picPath.trim().length() == 0) {
			return null;
		}

		if ("http".equals(picPath.substring(0, 4).toLowerCase())) {
			return picPath;// 以http开头则直接返回
		} else {
			if (FILE_DOWNLOAD_SERVER_URL.endsWith("/")
					&& picPath.startsWith("/")) {
				picPath = picPath.substring(1);
			}
			// The path is trimmed before joining and the common query is appended, so "p/1.jpg"
			// resolves to FILE_DOWNLOAD_SERVER_URL + "p/1.jpg?platform=xf&FlbCompanyName=…".
			// Because the host is read here, later calls to setFileDownloadServerUrl affect every
			// picture URL built after them.
			return FILE_DOWNLOAD_SERVER_URL + picPath.trim() + getUrlParams(null);
		}
	}

	/**
	 * Turns a thumbnail name into the full-size name before resolving it, so "p/1_s.jpg" becomes
	 * "p/1.jpg" and then a full URL. If "_S." occurs, every "_S." is replaced and any "_s." stays;
	 * otherwise every "_s." is replaced. picPath must be non-null, because contains runs before
	 * getPicUrl's null check.
	 */
	public static String getBigPicUrl(String picPath) {
		if (picPath.contains("_S.")) {
			picPath = picPath.replace("_S.", ".");
		} else if (picPath.contains("_s.")) {
			picPath = picPath.replace("_s.", ".");
		}
		return getPicUrl(picPath);
	}

	/**
	 * Returns a bare thumbnail path, without host or query, unlike getSmallPicUrl. A path already
	 * holding "_S." or "_s." is returned unchanged. Otherwise "_s" goes before the last dot, but
	 * only if that dot lies after the last "/". Examples: "p/1.jpg" becomes "p/1_s.jpg";
	 * "a.b/file" (dot 1, slash 3) and "p/file" (no dot, index -1) stay as they are.
	 */
	public static String getSmallDefectPivUrl(String picPath) {
		if (picPath.contains("_S.") || picPath.contains("_s.")) {
			return picPath;
		}
		int dot = picPath.lastIndexOf('.');
		// Comparing with lastIndexOf('/') keeps a dot in a directory name from being taken as an
		// extension. When neither character is present, -1 <= -1 holds and the path is returned
		// untouched.
		return dot <= picPath.lastIndexOf('/') ? picPath : picPath.substring(0, dot) + "_s" + picPath.substring(dot);
	}

	/**
	 * Applies the same "_s" insertion rule as getSmallDefectPivUrl, then resolves through
	 * getPicUrl. For example, "p/1.jpg" becomes download host + "p/1_s.jpg" + common query, and a
	 * name already marked "_s." is only resolved. lastIndexOf runs before getPicUrl's null check,
	 * so picPath must be non-null.
	 */
	public static String getSmallPicUrl(String picPath) {
		int dot = picPath.lastIndexOf('.');
		if (!picPath.contains("_S.") && !picPath.contains("_s.") && dot > picPath.lastIndexOf('/')) {
			picPath = picPath.substring(0, dot) + "_s" + picPath.substring(dot);
		}
		return getPicUrl(picPath);
	}




	/**
	 * 登录
	 */
	public static final String ACTION_LOGIN = "Account/Login";

	/**
	 * Shows the pattern every endpoint method follows: host field + action constant + query.
	 * Getters without an argument call getUrlParams(null), so their query is just platform and
	 * FlbCompanyName. Hosts are read at call time, so a later setBaseServerUrl changes all login
	 * URLs built afterwards.
	 */
	public static String getAccountLoginUrl() {
		return BASE_SERVER_URL + ACTION_LOGIN + getUrlParams(null);
	}

	/**
	 * 注销
	 */
	public static final String ACTION_LOGOUT = "Account/Logout";

	/**
	 * Uses the same host and query as login and differs only in the action path, so both follow
	 * one setBaseServerUrl call.
	 */
	public static String getAccountLogoutUrl() {
		return BASE_SERVER_URL + ACTION_LOGOUT + getUrlParams(null);
	}

	/**
	 * 注册
	 */
	public static final String ACTION_REGISTER = "Account/Register";

	/**
	 * Follows the login pattern on BASE_SERVER_URL. Registration has a different path,
	 * Account/RegCompany, served by getRegissteredCompanyUrl.
	 */
	public static String getAccountRegistertUrl() {
		return BASE_SERVER_URL + ACTION_REGISTER + getUrlParams(null);
	}

	/**
	 * 通用字典表
	 */
	public static final String ACTION_GET_COMMON_DICT = "Common/GetCommonDict";

	/**
	 * Needs no caller parameters. Two calls return the same string unless the base host or FLBName
	 * changed between them.
	 */
	public static String getCommonDictUrl() {
		return BASE_SERVER_URL + ACTION_GET_COMMON_DICT + getUrlParams(null);
	}

	/**
	 * 获取全城所有区域
	 */
	public static final String ACTION_GET_ALL_AREA = "Common/GetAllArea";

	/**
	 * Builds the area lookup the same way as the dictionary URL: BASE host and common query only.
	 */
	public static String getALLAreaUrl() {
		return BASE_SERVER_URL + ACTION_GET_ALL_AREA + getUrlParams(null);
	}

	/**
	 * 我的二手房房源
	 */
	public static final String ACTION_GET_MY_SALE_HOUSE = "Home/MyForSaleHouse";

	/**
	 * Endpoints that take ApiInputParams put the caller's pairs into the query beside the common
	 * ones. A non-empty argument comes back already holding platform and FlbCompanyName, so an
	 * instance reused for a second call carries those keys in with it. A null or empty argument
	 * gives the same URL as a no-argument getter.
	 */
	public static String getMySaleHouseUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_SALE_HOUSE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的二手商铺房源
	 */
	public static final String ACTION_GET_MY_SALE_SHOP = "Home/MyForSaleShop";

	public static String getMySaleShopUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_SALE_SHOP
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的写字楼房源
	 */
	public static final String ACTION_GET_MY_SALE_OFFICE = "Home/MyForSaleOffice";

	public static String getMySaleOfficeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_SALE_OFFICE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部二手房房源
	 */
	public static final String ACTION_GET_ALL_SALE_HOUSE = "Home/ForSaleHouse";

	/**
	 * The sale, rent, to-buy and to-rent listings repeat one shape for house, shop and office, for
	 * both the My… and the unprefixed paths. Each pair differs only in its action constant, so a
	 * new listing type needs one constant and one method of this form.
	 */
	public static String getAllSaleHouseUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_SALE_HOUSE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部二手商铺房源
	 */
	public static final String ACTION_GET_ALL_SALE_SHOP = "Home/ForSaleShop";

	public static String getAllSaleShopUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_SALE_SHOP
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部写字楼房源
	 */
	public static final String ACTION_GET_ALL_SALE_OFFICE = "Home/ForSaleOffice";

	public static String getAllSaleOfficeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_SALE_OFFICE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的租房房源
	 */
	public static final String ACTION_GET_MY_RENT_HOUSE = "Home/MyForRentHouse";

	/**
	 * Builds the rent lists on BASE_SERVER_URL exactly as the sale lists are built. Only the
	 * Home/…ForRent… path separates them.
	 */
	public static String getMyRentHouseUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_RENT_HOUSE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的商铺房源
	 */
	public static final String ACTION_GET_MY_RENT_SHOP = "Home/MyForRentShop";

	public static String getMyRentShopUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_RENT_SHOP
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的写字楼房源
	 */
	public static final String ACTION_GET_MY_RENT_OFFICE = "Home/MyForRentOffice";

	public static String getMyRentOfficeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_RENT_OFFICE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部租房房源
	 */
	public static final String ACTION_GET_ALL_RENT_HOUSE = "Home/ForRentHouse";

	public static String getAllRentHouseUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_RENT_HOUSE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部商铺房源
	 */
	public static final String ACTION_GET_ALL_RENT_SHOP = "Home/ForRentShop";

	public static String getAllRentShopUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_RENT_SHOP
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部写字楼房源
	 */
	public static final String ACTION_GET_ALL_RENT_OFFICE = "Home/ForRentOffice";

	public static String getAllRentOfficeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_RENT_OFFICE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的求购住宅列表
	 */
	public static final String ACTION_GET_MY_TOBUY_HOUSE = "Home/MyToBuyHouse";

	/**
	 * The to-buy lists follow the listing pattern with Home/MyToBuy… and Home/ToBuy… paths.
	 * Filters and paging travel in the caller's ApiInputParams.
	 */
	public static String getMyToBuyHouseUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_TOBUY_HOUSE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的求购商铺列表
	 */
	public static final String ACTION_GET_MY_TOBUY_SHOP = "Home/MyToBuyShop";

	public static String getMyToBuyShopUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_TOBUY_SHOP
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的求购写字楼列表
	 */
	public static final String ACTION_GET_MY_TOBUY_OFFICE = "Home/MyToBuyOffice";

	public static String getMyToBuyOfficeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_TOBUY_OFFICE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部求购住宅列表
	 */
	public static final String ACTION_GET_ALL_TOBUY_HOUSE = "Home/ToBuyHouse";

	public static String getAllToBuyHouseUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_TOBUY_HOUSE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部求购商铺列表
	 */
	public static final String ACTION_GET_ALL_TOBUY_SHOP = "Home/ToBuyShop";

	public static String getAllToBuyShopUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_TOBUY_SHOP
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部求购写字楼列表
	 */
	public static final String ACTION_GET_ALL_TOBUY_OFFICE = "Home/ToBuyOffice";

	public static String getAllToBuyOfficeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_TOBUY_OFFICE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的求租住宅列表
     */
	public static final String ACTION_GET_MY_TORENT_HOUSE = "Home/MyToRentHouse";

	/**
	 * Builds the to-rent lists the same way. The caller's pairs come first in iteration only if
	 * ApiInputParams keeps insertion order, which the code here does not rely on.
	 */
	public static String getMyToRentHouseUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_TORENT_HOUSE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的求租商铺列表
     */
	public static final String ACTION_GET_MY_TORENT_SHOP = "Home/MyToRentShop";

	public static String getMyToRentShopUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_TORENT_SHOP
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 我的求租写字楼列表
     */
	public static final String ACTION_GET_MY_TORENT_OFFICE = "Home/MyToRentOffice";

	public static String getMyToRentOfficeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_TORENT_OFFICE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部求租住宅列表
     */
	public static final String ACTION_GET_ALL_TORENT_HOUSE = "Home/ToRentHouse";

	public static String getAllToRentHouseUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_TORENT_HOUSE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部求租商铺列表
     */
	public static final String ACTION_GET_ALL_TORENT_SHOP = "Home/ToRentShop";

	public static String getAllToRentShopUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_TORENT_SHOP
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 全部求租写字楼列表
     */
	public static final String ACTION_GET_ALL_TORENT_OFFICE = "Home/ToRentOffice";

	public static String getAllToRentOfficeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_ALL_TORENT_OFFICE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 查看出售房源信息
	 */
	public static final String ACTION_VIEW_SALE_DEMAND = "Home/ViewForSaleDemand";

	/**
	 * The view endpoints take the record's identifying pairs in ApiInputParams. A null argument
	 * yields a URL with only the common query.
	 */
	public static String viewSaleDemandUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_VIEW_SALE_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 查看出租房源信息
	 */
	public static final String ACTION_VIEW_RENT_DEMAND = "Home/ViewForRentDemand";

	public static String viewRentDemandUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_VIEW_RENT_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 查看将售信息
	 */
	public static final String ACTION_VIEW_DEMAND_EXTEND = "Home/ViewDemandExtend";

	public static String viewDemandExtendUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_VIEW_DEMAND_EXTEND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 查看求购信息
	 */
	public static final String ACTION_VIEW_TOBUY_DEMAND = "Home/ViewToBuyDemand";

	public static String viewToBuyDemandUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_VIEW_TOBUY_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 查看求租信息
	 */
	public static final String ACTION_VIEW_TORENT_DEMAND = "Home/ViewToRentDemand";

	public static String viewToRentDemandUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_VIEW_TORENT_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取单条求租销信息
     */
	public static final String ACTION_GET_SINGLE_DEMAND = "Home/GetSingleDemand";

	/**
	 * Targets Home/GetSingleDemand on BASE_SERVER_URL. The two recommendation getters below use
	 * the same host but different paths.
	 */
	public static String getSingleDemandUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_SINGLE_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取单条求租销信息推荐求购盘源
     */
	public static final String ACTION_RECOMMEND_BUY_DEMAND = "Home/SaleToBuyDemand";

	/**
	 * The getter's name says buy, while its constant points at Home/SaleToBuyDemand. The next
	 * method is the mirror case, pointing at Home/BuyToSaleDemand.
	 */
	public static String getRecommendBuyDemandUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_RECOMMEND_BUY_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取单条求租销信息推荐求租盘源
     */
	public static final String ACTION_RECOMMEND_SALE_DEMAND = "Home/BuyToSaleDemand";

	public static String getRecommendSaleDemandUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_RECOMMEND_SALE_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取所有楼盘信息
     */
	public static final String ACTION_GET_HOUSE_REPOSITORY = "Common/GetHouseRepository";

	/**
	 * Building-repository and school lookups sit under Common/ rather than Home/, but still on
	 * BASE_SERVER_URL with the caller's pairs.
	 */
	public static String getHouseRepositoryUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_HOUSE_REPOSITORY
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取所有学校楼盘信息
     */
	public static final String ACTION_GET_HOUSE_SCHOOL = "Common/GetHouseSchoolText";

	public static String getHouseSchoolUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_HOUSE_SCHOOL
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 根据业务号，获取该求销发布详细列表(包括自己发布的单条房源)
	 */
	public static final String ACTION_GET_DEMAND_BY_INDENT = "Home/GetDemandByIndent";

	/**
	 * Targets Home/GetDemandByIndent. The identifying value the server needs goes in the caller's
	 * ApiInputParams.
	 */
	public static String getDemandByIndent(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_DEMAND_BY_INDENT
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 房源收藏
	 */
	public static final String ACTION_FAVORITE_DEMAND = "Home/ToFavorite";

	/**
	 * The action endpoints from here to setDemandLevelUrl carry only the common query in the URL.
	 */
	public static String favoriteDemandUrl() {
		return BASE_SERVER_URL + ACTION_FAVORITE_DEMAND + getUrlParams(null);
	}

    /**
     * 设置需求的优先级
     */
	public static final String ACTION_SET_DEMAND_LEVEL = "Home/SetDemandLevel";

    /**
     * Builds the priority-setting action on BASE_SERVER_URL. The SUB-host counterpart for
     * new-house recommendations is getRecommendLevelUrl.
     */
    public static String setDemandLevelUrl() {
        return BASE_SERVER_URL + ACTION_SET_DEMAND_LEVEL + getUrlParams(null);
    }

	/**
	 * 房源广播
	 */
	public static final String ACTION_GUANGBO_DEMAND = "Home/AddGuangBo";

	/**
	 * Its constant holds "Home/AddGuangBo", the same path as ACTION_ADD_GUANGBO. guangboDemandUrl
	 * and addGuangBoUrl therefore always return identical strings.
	 */
	public static String guangboDemandUrl() {
		return BASE_SERVER_URL + ACTION_GUANGBO_DEMAND + getUrlParams(null);
	}

	/**
	 * 房源跟进
	 */
	public static final String ACTION_FOLLOW_DEMAND = "Home/AddFollow";

	/**
	 * Builds the follow-up action on BASE_SERVER_URL with the common query only.
	 */
	public static String followDemandUrl() {
		return BASE_SERVER_URL + ACTION_FOLLOW_DEMAND + getUrlParams(null);
	}

    /**
     * 带看申请
     */
    public static final String ACTION_FOLLOW_DAIKANSHENQING = "Home/AddTakeLook";

    /**
     * Unlike its neighbouring Home actions, it uses SUB_SERVER_URL, so it follows setSubServerUrl
     * rather than setBaseServerUrl.
     */
    public static String AddTakeLook() {
        return SUB_SERVER_URL + ACTION_FOLLOW_DAIKANSHENQING + getUrlParams(null);
    }

	/**
	 * 广播列表
	 */
	public static final String ACTION_GET_GUANGBO_LIST = "Home/GetGuangBoList";

	/**
	 * The list getters for broadcasts, follow-ups and replies below all pass the caller's
	 * ApiInputParams through getUrlParams on BASE_SERVER_URL.
	 */
	public static String getGuangBoListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_GUANGBO_LIST
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 广播详情
	 */
	public static final String ACTION_GET_GUANGBO_INFO = "Home/GetGuangBoInfo";

	public static String getGuangBoInfoUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_GUANGBO_INFO
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 发表广播
	 */
	public static final String ACTION_ADD_GUANGBO = "Home/AddGuangBo";

	/**
	 * Returns the same string as guangboDemandUrl, since both constants hold "Home/AddGuangBo".
	 */
	public static String addGuangBoUrl() {
		return BASE_SERVER_URL + ACTION_ADD_GUANGBO + getUrlParams(null);
	}

	/**
	 * 发表回复
	 */
	public static final String ACTION_ADD_FOLLOW_REVIEW = "Home/AddFollowReview";

	public static String addFollowReviewUrl() {
		return BASE_SERVER_URL + ACTION_ADD_FOLLOW_REVIEW + getUrlParams(null);
	}

	/**
	 * 发表意向认定
	 */
	public static final String ACTION_ADD_FOLLOW_DECIDE = "Home/AddFollowDecide";

	public static String addFollowDecideUrl() {
		return BASE_SERVER_URL + ACTION_ADD_FOLLOW_DECIDE + getUrlParams(null);
	}

	/**
	 * 跟进详情
	 */
	public static final String ACTION_GET_FOLLOW_INFO = "Home/GetFollowInfo";

	/**
	 * The follow-up detail and list getters differ only in path; all of them leave the choice of
	 * record to the caller's pairs.
	 */
	public static String getFollowInfoUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_FOLLOW_INFO
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 房盘跟进列表
	 */
	public static final String ACTION_GET_DEMAND_FOLLOW = "Home/GetDemandNewFollowList";

	public static String getDemandFollowListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_DEMAND_FOLLOW
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 广播回复列表
	 */
	public static final String ACTION_GET_GUANGBO_REVIEW_LIST = "Home/GetGuangBoReviewList";

	public static String getGuangBoReviewListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_GUANGBO_REVIEW_LIST
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 跟进回复列表
	 */
	public static final String ACTION_GET_FOLLOW_REVIEW_LIST = "Home/GetOneFollowReviewList";

	public static String getFollowReviewListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_FOLLOW_REVIEW_LIST
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 更多——跟进列表
	 */
	public static final String ACTION_GET_FOLLOW_LIST = "Home/GetFollowList";

	/**
	 * Targets Home/GetFollowList. getMyFollowListUrl next uses Home/GetMyReleaseFollowList on the
	 * same host.
	 */
	public static String getFollowListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_FOLLOW_LIST
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 更多——我发布的跟进列表
	 */
	public static final String ACTION_GET_MY_FOLLOW_LIST = "Home/GetMyReleaseFollowList";

	public static String getMyFollowListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_FOLLOW_LIST
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 更多——我发布的广播列表
	 */
	public static final String ACTION_GET_MY_GUANGBO_LIST = "Home/GetMyReleaseGuangBoList";

	public static String getMyGuangBoListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_MY_GUANGBO_LIST
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 更多——通知列表
	 */
	public static final String ACTION_GET_BULLETIN_LIST = "Home/BulletinList";

	/**
	 * Bulletin list and detail share BASE_SERVER_URL and differ only in the action path.
	 */
	public static String getBulletinListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_BULLETIN_LIST
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 更多——通知详情
	 */
	public static final String ACTION_GET_BULLETIN_INFO = "Home/BulletinInfo";

	public static String getBulletinInfoUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_BULLETIN_INFO
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 上传房源图片
	 */
	public static final String ACTION_UPLOAD_DEMAND_IMAGE = "Upload/AppUploadDemandImage";

	/**
	 * Every Upload/ action in this class is built on FILE_UPLOAD_SERVER_URL. File traffic can
	 * therefore sit on a separate server set through setFileUploadServerUrl.
	 */
	public static String uploadDemandImageUrl() {
		return FILE_UPLOAD_SERVER_URL + ACTION_UPLOAD_DEMAND_IMAGE
				+ getUrlParams(null);
	}

	/**
	 * 上传相关照片
	 */
	public static final String ACTION_UPLOAD_RELATED_IMAGE = "Upload/AppUploadRelatedPhoto";

	public static String uploadRelatedPhotoUrl() {
		return FILE_UPLOAD_SERVER_URL + ACTION_UPLOAD_RELATED_IMAGE
				+ getUrlParams(null);
	}

	/**
	 * This Upload action path is used only by AppUploadFileRelated, on the file-upload host.
	 */
	public static final String ACTION_UPLOAD_JIAOYI_IMAGE = "Upload/AppUploadFileRelated";

	/**
	 * Follows the same shape as the other upload getters: upload host, the action above, and the
	 * common query.
	 */
	public static String AppUploadFileRelated() {
		return FILE_UPLOAD_SERVER_URL + ACTION_UPLOAD_JIAOYI_IMAGE
				+ getUrlParams(null);
	}

	/**
	 * 上传聊天图片
	 */
	public static final String ACTION_UPLOAD_CHAT_IMAGE = "Upload/AppUploadChatImg";

	public static String uploadChatImageUrl() {
		return FILE_UPLOAD_SERVER_URL + ACTION_UPLOAD_CHAT_IMAGE
				+ getUrlParams(null);
	}

	/**
	 * 上传头像
	 */
	public static final String ACTION_UPLOAD_ICON = "Upload/AppUploadIcon";

	/**
	 * Builds the avatar upload URL from the upload host and common query. Any file content is not
	 * part of the returned URL.
	 */
	public static String uploadIconUrl() {
		return FILE_UPLOAD_SERVER_URL + ACTION_UPLOAD_ICON + getUrlParams(null);
	}

	/**
	 * 提交错误日志
	 */
	public static final String ACTION_UPLOAD_APPLOG = "Upload/AppUploadLog";

	/**
	 * The log upload goes to the file host, not BASE_SERVER_URL, so it follows
	 * setFileUploadServerUrl.
	 */
	public static String uploadAppLogUrl() {
		return FILE_UPLOAD_SERVER_URL + ACTION_UPLOAD_APPLOG
				+ getUrlParams(null);
	}

	/**
	 * 统计浏览电话次数
	 */
	public static final String ACTION_VIEW_PHONE = "Home/SetVeiwPhoneLog";

	/**
	 * Targets Home/SetVeiwPhoneLog on BASE_SERVER_URL with the common query only.
	 */
	public static String getViewPhoneUrl() {
		return BASE_SERVER_URL + ACTION_VIEW_PHONE + getUrlParams(null);
	}

    /**
     * 与我相关列表
     */
    public static final String ACTION_GET_RELATED_ME = "Home/AndIRelated";

    /**
     * Targets Home/AndIRelated with the caller's pairs. getRelatedMeUnreadUrl below uses
     * Home/AndIRelatedNoRead without caller pairs.
     */
    public static String getRelatedMeUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_RELATED_ME
                + getUrlParams(apiInputParams);
    }

    /**
     * 扫码登录
     */
    public static final String ACTION_GET_CODEFX = "Account/GetAppQRCodeUrl";

    /**
     * Although it serves an Account/ path, it still takes caller pairs through getUrlParams, so
     * the common pairs are added to them.
     */
    public static String GetAppQRCodeUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_CODEFX
                + getUrlParams(apiInputParams);
    }

    /**
     * The message-remind path is used only by getMessageRemindUrl on BASE_SERVER_URL.
     */
    public static final String ACTION_GET_MESSAGE_REMIND = "Home/MessageRemind";

    /**
     * 获取消息提醒数目
     */
    public static String getMessageRemindUrl() {
        // Uses the common query only; the remind count needs no caller parameters in the URL.
        return BASE_SERVER_URL + ACTION_GET_MESSAGE_REMIND
                + getUrlParams(null);
    }

    /**
     * Path used by getRelatedMeUnreadUrl, the parameterless counterpart of getRelatedMeUrl.
     */
    public static final String ACTION_GET_RELATED_ME_UNREAD = "Home/AndIRelatedNoRead";

    /**
     * 获取与我相关未读数目
     */
    public static String getRelatedMeUnreadUrl() {
        return BASE_SERVER_URL + ACTION_GET_RELATED_ME_UNREAD
                + getUrlParams(null);
    }

    /**
     * Path for the chat message list; the caller supplies paging or conversation pairs through
     * getChatMessageListUrl.
     */
    public static final String ACTION_GET_CHAT_MESSAGE_LIST = "Home/GetChatMessageList";

    /**
     * 获取与我相关消息列表
     */
    public static String getChatMessageListUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_CHAT_MESSAGE_LIST
                + getUrlParams(apiInputParams);
    }

    /**
     * Send-message path. The URL carries only the common query.
     */
    public static final String ACTION_SEND_CHAT_MESSAGE = "Home/SendChatMsg";

    /**
     * 发送与我相关消息
     */
    public static String sendChatMessageUrl() {
        return BASE_SERVER_URL + ACTION_SEND_CHAT_MESSAGE
                + getUrlParams(null);
    }

    /**
     * Path for getUserChatMessageListUrl, which takes the caller's pairs like the other list
     * getters.
     */
    public static final String ACTION_GET_USER_CHAT_MESSAGE_LIST = "Home/GetUserMessageList";

    /**
     * 获取与我提醒列表
     */
    public static String getUserChatMessageListUrl(
            ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_USER_CHAT_MESSAGE_LIST
                + getUrlParams(apiInputParams);
    }

	/**
	 * 获取在线经纪人
	 */
	public static final String ACTION_GET_BROKER_ONLINE = "Home/GetBrokerOnline";

    /**
     * The broker-online lookup needs no caller parameters.
     */
    public static String getBrokerOnlineUrl() {
        return BASE_SERVER_URL + ACTION_GET_BROKER_ONLINE + getUrlParams(null);
    }

	/**
	 * 获取用户信息
	 */
	public static final String ACTION_GET_BROKER_INFO = "Home/GetBrokerInfo";

	/**
	 * Builds the broker info URL with no caller pairs.
	 */
	public static String getBrokerInfoUrl() {
		return BASE_SERVER_URL + ACTION_GET_BROKER_INFO + getUrlParams(null);
	}

	/**
	 * 通讯录
	 */
	public static final String ACTION_GET_ADDRESS_BOOK = "Home/AddressBook";

	/**
	 * The no-argument getAddressBookUrl targets Home/AddressBook.
	 */
	public static String getAddressBookUrl() {
		return BASE_SERVER_URL + ACTION_GET_ADDRESS_BOOK + getUrlParams(null);
	}

    /**
     * 通讯录2
     */
    public static final String ACTION_GET_ADDRESS_BOOK2 = "Home/AddressBook2";

    /**
     * This overload of getAddressBookUrl targets Home/AddressBook2. Choosing the overload
     * therefore also chooses the server action, not just whether parameters are sent.
     */
    public static String getAddressBookUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_ADDRESS_BOOK2 + getUrlParams(apiInputParams);
    }

    /**
     * 通过部门获取通讯录
     */
    public static final String ACTION_GET_ADDRESS_BOOK3 = "Home/AddressBook3";

    /**
     * A third address-book variant on Home/AddressBook3, for department-scoped requests, with the
     * caller's pairs.
     */
    public static String getDepartmentAddressBookUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_ADDRESS_BOOK3 + getUrlParams(apiInputParams);
    }

	/**
	 * 获取系统版本
	 */
	public static final String ACTION_GET_APP_UPGRADE = "Home/GetAppUpgrade";

	/**
	 * The phone upgrade check sits on BASE_SERVER_URL. The TV variant below uses
	 * Home/GetTvAppUpgrade on the same host.
	 */
	public static String getAppUpgradeUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_APP_UPGRADE
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取电视展示数据
     */
	public static final String ACTION_GET_TV_SHOWDATA = "Home/GetTvShowData";

	/**
	 * Targets Home/GetTvShowData with the caller's pairs.
	 */
	public static String getTvShowDataUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_TV_SHOWDATA
				+ getUrlParams(apiInputParams);
	}

    /**
     * 获取电视端系统版本
     */
    public static final String ACTION_GET_TVAPP_UPGRADE = "Home/GetTvAppUpgrade";

    /**
     * Differs from getAppUpgradeUrl only by its action path.
     */
    public static String getTvAppUpgradeUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_TVAPP_UPGRADE
                + getUrlParams(apiInputParams);
    }

    /**
	 * 获取客源详情
	 */
	public static final String ACTION_GET_CUSTOMER_INFO = "Home/GetCustomerInfo";

	/**
	 * Customer detail on BASE_SERVER_URL. getCustomerDetailUrl and getCustomerDetaUrl further down
	 * target different paths on SUB_SERVER_URL.
	 */
	public static String getCustomerInfoUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_CUSTOMER_INFO
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取出售详情列表
	 */
	public static final String ACTION_GET_FOR_SALE_DEMAND = "Home/GetForSaleDemand";

	public static String getSaleDemandInfoUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_FOR_SALE_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取出租详情列表
	 */
	public static final String ACTION_GET_FOR_RENT_DEMAND = "Home/GetForRentDemand";

	public static String getRentDemandInfoUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_FOR_RENT_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取出求购详情列表
     */
	public static final String ACTION_GET_TO_BUY_DEMAND = "Home/GetToBuyDemand";

	public static String getToBuyDemandInfoUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_TO_BUY_DEMAND
				+ getUrlParams(apiInputParams);
	}

    /**
     * 获取我的实名认证状态
     */
    public static final String ACTION_GET_RENZHENGZHUANGTAI = "Home/GetMyInfo";

    /**
     * Targets Home/GetMyInfo on BASE_SERVER_URL with the caller's pairs.
     */
    public static String GetMyInfo(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_RENZHENGZHUANGTAI
                + getUrlParams(apiInputParams);
    }

    /**
     *实名认证审核中，审核详情，
     */
    public static final String ACTION_GET_RENZHENGDETAIL = "Home/GetMyInfoApproveList";

    /**
     * The approval-detail list uses the same host and pattern as GetMyInfo.
     */
    public static String GetMyInfoApproveList(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_RENZHENGDETAIL
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取欢迎页广告
     */
    public static final String ACTION_GET_HUANYINGYE = "Home/WelComeAd";

    /**
     * Uses SUB_SERVER_URL, unlike getIndexAdUrl, which builds Home/IndexAd on BASE_SERVER_URL.
     */
    public static String WelComeAd(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_HUANYINGYE
                + getUrlParams(apiInputParams);
    }

	/**
	 * 获取求租详情列表
	 */
	public static final String ACTION_GET_TO_RENT_DEMAND = "Home/GetToRentDemand";

	public static String getToRentDemandInfoUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_TO_RENT_DEMAND
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 获取房源图片列表
	 */
	public static final String ACTION_GET_DEMAND_IMAGES = "Home/GetDemandImages";

	public static String getDemandImagesUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_DEMAND_IMAGES
				+ getUrlParams(apiInputParams);
	}

    /**
     * 新增或者编辑客源详情
     */
    public static final String ACTION_SAVE_CUSTOMER_INFO = "Home/SaveCustomerInfo";

    /**
     * Saving customer details goes to SUB_SERVER_URL with the common query only.
     */
    public static String saveCustomerInfoUrl() {
        return SUB_SERVER_URL + ACTION_SAVE_CUSTOMER_INFO
                + getUrlParams(null);
    }

    /**
     * 根据客户电话新增新房求销
     */
    public static final String ACTION_SAVE_ADDSLKH = "Home/AddNewHouseSalesDemandByCustomerPhone";

    /**
     * The new-house sales-demand actions here (add, edit, arrive-visit) all use SUB_SERVER_URL
     * with no caller pairs in the URL.
     */
    public static String AddNewHouseSalesDemandByCustomerPhone() {
        return SUB_SERVER_URL + ACTION_SAVE_ADDSLKH
                + getUrlParams(null);
    }

    /**
     * 编辑新房求销
     */
    public static final String ACTION_SAVE_EDQIUGOU = "Home/EditNewHouseSalesDemand";

    public static String EditNewHouseSalesDemand() {
        return SUB_SERVER_URL + ACTION_SAVE_EDQIUGOU
                + getUrlParams(null);
    }

    /**
     * 新增或跟进到访记录
     */
    public static final String ACTION_SAVE_ADDDAOFANG = "Home/AddNHArriveVisit";

    public static String AddNHArriveVisit() {
        return SUB_SERVER_URL + ACTION_SAVE_ADDDAOFANG
                + getUrlParams(null);
    }

    /**
     * 编辑到访时间
     */
    public static final String ACTION_SAVE_EDDAOFANG = "Home/ApplyNHArriveVisit";

    public static String ApplyNHArriveVisit() {
        return SUB_SERVER_URL + ACTION_SAVE_EDDAOFANG
                + getUrlParams(null);
    }

	/**
	 * 保存或编辑出售详情
 	 */
	public static final String ACTION_SAVE_FOR_SALE_DEMAND = "Home/SaveForSaleHouseDemand";

	/**
	 * The four save-demand getters (sale, rent, to-buy, to-rent) use BASE_SERVER_URL with the
	 * common query only.
	 */
	public static String saveSaleDemandInfoUrl() {
		return BASE_SERVER_URL + ACTION_SAVE_FOR_SALE_DEMAND
				+ getUrlParams(null);
	}

	/**
	 * 保存或编辑出租详情
     */
	public static final String ACTION_SAVE_FOR_RENT_DEMAND = "Home/SaveForRentDemand";

	public static String saveRentDemandInfoUrl() {
		return BASE_SERVER_URL + ACTION_SAVE_FOR_RENT_DEMAND
				+ getUrlParams(null);
	}

	/**
	 * 保存或编辑求购详情
     */
	public static final String ACTION_SAVE_TO_BUY_DEMAND = "Home/SaveToBuyHouseDemand";

	public static String saveToBuyDemandInfoUrl() {
		return BASE_SERVER_URL + ACTION_SAVE_TO_BUY_DEMAND
				+ getUrlParams(null);
	}

	/**
	 * 保存或编辑求租详情
     */
	public static final String ACTION_SAVE_TO_RENT_DEMAND = "Home/SaveToRentDemand";

	public static String saveToRentDemandInfoUrl() {
		return BASE_SERVER_URL + ACTION_SAVE_TO_RENT_DEMAND
				+ getUrlParams(null);
	}


    /**
     * 获取新房求销列表
     */
    public static final String GetNewHouseALLDemandNewList = "Home/GetNewHouseALLDemandNewList";

    /**
     * The constant and this method share the name GetNewHouseALLDemandNewList. Java keeps fields
     * and methods in separate namespaces, so the bare name inside the body refers to the String
     * field.
     */
    public static String GetNewHouseALLDemandNewList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + GetNewHouseALLDemandNewList
                + getUrlParams(apiInputParams);
    }

	/**
	 * 删除房盘图片
	 */
	public static final String ACTION_DELETE_DEMAND_PHOTO = "Home/DeleteDemandIamge";

	/**
	 * The demand-photo actions (delete, set type, add) are built on BASE_SERVER_URL, while their
	 * uploads use the file host.
	 */
	public static String deleteDemandPhotoUrl() {
		return BASE_SERVER_URL + ACTION_DELETE_DEMAND_PHOTO
				+ getUrlParams(null);
	}

	/**
	 * 设置房盘图片
	 */
	public static final String ACTION_SET_DEMAND_PHOTO_TYPE = "Home/SetDemandImageType";

	public static String setDemandPhotoTypeUrl() {
		return BASE_SERVER_URL + ACTION_SET_DEMAND_PHOTO_TYPE
				+ getUrlParams(null);
	}

	/**
	 * 房盘添加图片
	 */
	public static final String ACTION_ADD_DEMAND_IMG = "Home/AddDemandImg";

	public static String addDemandImgUrl() {
		return BASE_SERVER_URL + ACTION_ADD_DEMAND_IMG
				+ getUrlParams(null);
	}

	/**
	 * 校验重复房源
	 */
	public static final String ACTION_GET_HOUSE_REPEAT = "Home/GetHouseReapeter";

	/**
	 * Builds the duplicate-house check URL with the common query only.
	 */
	public static String checkHouseRepeatUrl() {
		return BASE_SERVER_URL + ACTION_GET_HOUSE_REPEAT
				+ getUrlParams(null);
	}

	/**
	 * 设置共享房源
     */
	public static final String ACTION_SET_SHARE_HOUSE = "Home/SetShareHouse";

	public static String setShareHouseUrl() {
		return BASE_SERVER_URL + ACTION_SET_SHARE_HOUSE
				+ getUrlParams(null);
	}

	/**
	 * 交易处理
	 */
	public static final String ACTION_GET_JIAOYICHULI = "Home/SyTradingDispose";

	/**
	 * Begins the Sy… trading-flow actions on SUB_SERVER_URL. This URL carries the common query
	 * only.
	 */
	public static String SyTradingDispose(ApiInputParams apiInputParams) {
		return SUB_SERVER_URL + ACTION_GET_JIAOYICHULI
				+ getUrlParams(null);
	}

	/**
	 * 合同审查
	 */
	public static final String ACTION_EDIT_NEW_SHENPICHAKAN = "Home/SyGetStepLine";

	/**
	 * Uses SUB_SERVER_URL with Home/SyGetStepLine.
	 */
	public static String getSyGetStepLine(ApiInputParams apiInputParams) {
		return SUB_SERVER_URL + ACTION_EDIT_NEW_SHENPICHAKAN+ getUrlParams(apiInputParams);
	}
	/**
	 * Uses the same Home/SyGetStepLine path as getSyGetStepLine but on BASE_SERVER_URL. The two
	 * differ only when the hosts are set differently.
	 */
	public static String getMySyGetStepLine(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_EDIT_NEW_SHENPICHAKAN+ getUrlParams(apiInputParams);
	}
	/**获取工作群列表
	 */
	public static final String ACTION_GET_WORK_GROUP_LIST = "Home/GetWorkGroupList";

	/**
	 * The work-group lookups that follow pass the caller's pairs on BASE_SERVER_URL; the group
	 * actions (apply, invite, dispose, remove, update, save) carry only the common query.
	 */
	public static String getWorkGroupListUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_WORK_GROUP_LIST
				+ getUrlParams(apiInputParams);
	}

	/**获取群详细信息
	 */
	public static final String ACTION_GET_WORK_GROUP_DETAIL = "Home/GetWorkGroupDetail";

	public static String getWorkGroupDetailUrl(ApiInputParams apiInputParams) {
		return BASE_SERVER_URL + ACTION_GET_WORK_GROUP_DETAIL
				+ getUrlParams(apiInputParams);
	}

	/**
	 * 律师审批通过/驳回
	 */
	public static final String ACTION_GET_JIAOYISHENPI = "Home/SyTradingFlowExam";

	/**
	 * The lawyer approval, lock, freeze and dispose trading actions all use SUB_SERVER_URL with
	 * the common query only.
	 */
	public static String SyTradingFlowExam(ApiInputParams apiInputParams) {
		return SUB_SERVER_URL + ACTION_GET_JIAOYISHENPI
				+ getUrlParams(null);
	}

	/**
	 * 申请成员锁定
	 */
	public static final String ACTION_SYTRADINGLOCKED = "Home/SyTradingLocked";

	public static String SyTradingLocked(ApiInputParams apiInputParams) {
		return SUB_SERVER_URL + ACTION_SYTRADINGLOCKED
				+ getUrlParams(null);
	}

	/**
	 * 申请解除锁定/冻结
	 */
	public static final String ACTION_SYTRADINGFROZEN = "Home/SyTradingFrozen";

	public static String SyTradingFrozen(ApiInputParams apiInputParams) {
		return SUB_SERVER_URL + ACTION_SYTRADINGFROZEN
				+ getUrlParams(null);
	}
	/**
	 * 解除锁定/冻结审批
     */
	public static final String ACTION_GET_JYSHENPI = "Home/SyDisposeTrading";

	public static String SyDisposeTrading(ApiInputParams apiInputParams) {
		return SUB_SERVER_URL + ACTION_GET_JYSHENPI
				+ getUrlParams(null);
	}
    /**获取群内广播列表
     */
    public static final String ACTION_GET_WORK_GROUP_GUANGBO_LIST = "Home/GetWorkGroupGuangBoList";

    public static String getWorkGroupGuangBoListUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_WORK_GROUP_GUANGBO_LIST
                + getUrlParams(apiInputParams);
    }

    /**获取群内权限列表
     */
    public static final String ACTION_VIEW_WORK_GROUP_PERMISSION = "Home/ViewWorkGroupPermission";

    public static String getWorkGroupPermissionUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_VIEW_WORK_GROUP_PERMISSION
                + getUrlParams(apiInputParams);
    }

    /**群成员列表
     */
    public static final String ACTION_GET_WORK_GROUP_MEMBERS = "Home/GetWorkGroupMembers";

    public static String getWorkGroupMembersUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_WORK_GROUP_MEMBERS
                + getUrlParams(apiInputParams);
    }

    /**
 * 申请加入工作组
 */
    public static final String ACTION_APPLY_JOINT_WORK_GROUP = "Home/ApplyJoinGroup";

    /**
     * Builds the join-group action with no caller pairs.
     */
    public static String getWorkGroupApplyJointUrl() {
        return BASE_SERVER_URL + ACTION_APPLY_JOINT_WORK_GROUP
                + getUrlParams(null);
    }
	/**
	 * 交易流程列表
     */
	public static final String ACTION_EDIT_NEW_JIEDIAN = "Home/TradingFlowList";

	/**
	 * The trading-flow list passes the caller's pairs on SUB_SERVER_URL.
	 */
	public static String getTradingFlowList(ApiInputParams apiInputParams) {
		return SUB_SERVER_URL + ACTION_EDIT_NEW_JIEDIAN
				+ getUrlParams(apiInputParams);
	}

    /**
     * 邀请加入工作组
     */
    public static final String ACTION_INVITE_WORK_GROUP = "Home/InviteWorkGroup";

    public static String getWorkGroupInviteUrl() {
        return BASE_SERVER_URL + ACTION_INVITE_WORK_GROUP
                + getUrlParams(null);
    }

    /**
     * 请求加入工作组处理页
     */
    public static final String ACTION_DISPOSE_WORK_GROUP_VIEW = "Home/DisposeWorkGroupView";

    public static String getWorkGroupDisposeViewUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_DISPOSE_WORK_GROUP_VIEW
                + getUrlParams(apiInputParams);
    }

    /**
     * 请求加入群审核
     */
    public static final String ACTION_DISPOSE_WORK_GROUP = "Home/DisposeWorkGroup";

    public static String getWorkGroupDisposeUrl() {
        return BASE_SERVER_URL + ACTION_DISPOSE_WORK_GROUP
                + getUrlParams(null);
    }

    /**移除组内成员
     */
    public static final String ACTION_REMOVE_WORK_GROUP_MEMBER = "Home/RemoveGroupMem";

    public static String getWorkGroupRemoveMemberUrl() {
        return BASE_SERVER_URL + ACTION_REMOVE_WORK_GROUP_MEMBER
                + getUrlParams(null);
    }

    /**变更群管理员/群主
     */
    public static final String ACTION_UPDATE_WORK_GROUP_ADMIN = "Home/UpdateGroupAdmin";

    public static String getWorkGroupUpdateAdminUrl() {
        return BASE_SERVER_URL + ACTION_UPDATE_WORK_GROUP_ADMIN
                + getUrlParams(null);
    }

    /**保存工作群
     */
    public static final String ACTION_SAVE_WORK_GROUP = "Home/SaveWorkGroup";

    public static String getWorkGroupSaveUrl() {
        return BASE_SERVER_URL + ACTION_SAVE_WORK_GROUP
                + getUrlParams(null);
    }

    /**发送手机验证码
     */
    public static final String ACTION_SEND_SMS_CODE = "Home/SendSMSCode";

    /**
     * The SMS code, phone and password actions use BASE_SERVER_URL with the common query only. The
     * Account/GetValPhoneCode variant is getAccountSendSmsVerfiyCode.
     */
    public static String getSendSmsCodeUrl() {
        return BASE_SERVER_URL + ACTION_SEND_SMS_CODE
                + getUrlParams(null);
    }

    /**编辑用户手机
     */
    public static final String ACTION_EDIT_PHONE = "Home/EditPhone";

    public static String getEditPhoneUrl() {
        return BASE_SERVER_URL + ACTION_EDIT_PHONE
                + getUrlParams(null);
    }

    /**修改密码
     */
    public static final String ACTION_EDIT_PASSWORD = "Home/EditPassword";

    /**
     * Password edit URL: base host, Home/EditPassword and the common query.
     */
    public static String getEditPasswordUrl() {
        return BASE_SERVER_URL + ACTION_EDIT_PASSWORD
                + getUrlParams(null);
    }
    /**
     * 获取新房佣金列表
     */
    public static final String ACTION_POST_YONGJINLIST = "Home/GetNewHouseCommissionList";

    /**
     * Builds the commission list on SUB_SERVER_URL with no caller pairs.
     */
    public static String GetNewHouseCommissionList() {
        return SUB_SERVER_URL + ACTION_POST_YONGJINLIST
                + getUrlParams(null);
    }
    /**
     * 新房列表
     */
    public static final String ACTION_GET_NEW_HOUSE_LIST = "Home/NewHouseList";

    /**
     * The new-house list, detail and demand getters in this stretch pass caller pairs on
     * SUB_SERVER_URL.
     */
    public static String getNewHouseListUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEW_HOUSE_LIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取带有楼盘名的小空楼盘列表
     */
    public static final String ACTION_GET_NEW_HOUSE_ALLXM = "Home/GetAllProjectName";

    public static String GetAllProjectName(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEW_HOUSE_ALLXM
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取小控楼盘数据
     */
    public static final String ACTION_GET_NEW_XIAOKONG_LIST = "Home/PinControlTableNewHouseList";

    public static String PinControlTableNewHouseList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEW_XIAOKONG_LIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 新房详情
     */
    public static final String ACTION_GET_NEW_HOUSE_INFO = "Home/NewHouseInfo";

    /**
     * Targets Home/NewHouseInfo with the caller's pairs.
     */
    public static String getNewHouseInfoUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEW_HOUSE_INFO
                + getUrlParams(apiInputParams);
    }
    /**
     * 添加新房求购
     */
    public static final String ACTION_GET_ADD_NEW_HOUSE_DEMAND = "Home/AddNewHouseDemand";

    public static String getAddNewHouseDemandUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_ADD_NEW_HOUSE_DEMAND
                + getUrlParams(apiInputParams);
    }
    /**
     * 我的购新房求购
     */
    public static final String ACTION_GET_MY_NEW_HOUSE_DEMAND = "Home/NewHouseDemandList";

    public static String getMyNewHouseDemandUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_MY_NEW_HOUSE_DEMAND
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房点击意向列表
     */
    public static final String ACTION_EDIT_NEW_HOUSEINTETIONLIST = "Home/NewHouseIntentionList";

    public static String NewHouseIntentionList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_EDIT_NEW_HOUSEINTETIONLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取求访列表
     */
    public static final String ACTION_EDIT_NEW_QIUGOUList = "Home/GetDemandArriveVisitList";

    public static String GetDemandArriveVisitList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_EDIT_NEW_QIUGOUList
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房求购管理列表
     */
    public static final String ACTION_GET_NEW_HOUSE_DEMAND_MANAGER_LIST = "Home/NewHouseDemandManagerList";

    /**
     * geNewHouseDemandManagerList and getNewHouseDemandManagerListUrl build the same string from
     * the same constant and host.
     */
    public static String geNewHouseDemandManagerList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEW_HOUSE_DEMAND_MANAGER_LIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取下属和自己的新房求购列表
     */
    public static final String ACTION_GET_SUBORDINATE_NEW_HOUSE_DEMAND = "Home/SubordinateNewHouseDemandList";

    public static String getSubordinateNewHouseDemandUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_SUBORDINATE_NEW_HOUSE_DEMAND
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房求购详情
     */
    public static final String ACTION_GET_NEW_HOUSE_DEMAND_INFO = "Home/NewHouseDemandInfo";

    public static String getNewHouseDemandInfoUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEW_HOUSE_DEMAND_INFO
                + getUrlParams(apiInputParams);
    }
    /**
     * Path for getSyViewApplyInfoUrl, which uses BASE_SERVER_URL even though most Sy… paths sit on
     * SUB_SERVER_URL.
     */
    public static final String ACTION_GET_SHENPIBIAODAN = "Home/SyViewApplyInfo";

    public static String getSyViewApplyInfoUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_SHENPIBIAODAN
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房求购跟进列表
     */
    public static final String ACTION_GET_NEW_HOUSE_FOLLOW_LIST = "Home/NewHouseFollowList";

    public static String getNewHouseFollowListUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEW_HOUSE_FOLLOW_LIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房求购跟进详情
     */
    public static final String ACTION_GET_NEW_HOUSE_FOLLOW_INFO = "Home/NewHouseFollowInfo";

    public static String getNewHouseFollowInfoUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEW_HOUSE_FOLLOW_INFO
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房求购管理列表
     */
    public static String getNewHouseDemandManagerListUrl(ApiInputParams apiInputParams) {
        // Same result as geNewHouseDemandManagerList for the same argument.
        return SUB_SERVER_URL + ACTION_GET_NEW_HOUSE_DEMAND_MANAGER_LIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取小空详情
     */
    public static final String ACTION_EDIT_NEW_XKBDETAIL = "Home/PinControlDetail";

    public static String getPinControlDetail(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_EDIT_NEW_XKBDETAIL
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房求购新列表
     */
    public static final String ACTION_GET_NEWHOUSEDEMANDNEW_LIST = "Home/NewHouseDemandNewList";

    public static String getNewHouseDemandNewlListUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEWHOUSEDEMANDNEW_LIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取下属新房求购列表
     */
    public static final String ACTION_GET_SUBORDINATENEWHOUSEDEMANDMANAGER_LIST = "Home/SubordinateNewHouseDemandManagerList";

    /**
     * Targets the subordinate manager list on SUB_SERVER_URL with the caller's pairs.
     */
    public static String getHomeSubordinateNewHouseDemandManagerListUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_SUBORDINATENEWHOUSEDEMANDMANAGER_LIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取我的新房求购新列表
     */
    public static final String ACTION_GET_HOUSEDEMANDMYNEWLIST = "Home/NewHouseDemandMyNewList";

    /**
     * Targets Home/NewHouseDemandMyNewList despite the method's name.
     */
    public static String getMyDauBanFragmentUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_HOUSEDEMANDMYNEWLIST
                + getUrlParams(apiInputParams);
    }

    /**
     * This path is shared by SubmitExamResult, on SUB_SERVER_URL, and SubmitExamSpResult, on
     * BASE_SERVER_URL.
     */
    public static final String ACTION_GET_DAIKANCHULI = "Home/SubmitExamResult";

    /**
     * SUB-host version of Home/SubmitExamResult, with the common query only.
     */
    public static String SubmitExamResult(ApiInputParams apiInputParams) {//判定考试结果
        return SUB_SERVER_URL + ACTION_GET_DAIKANCHULI
                + getUrlParams(null);
    }

    /**
     * Path used by GetHappyNewspaperList on BASE_SERVER_URL.
     */
    public static final String ACTION_GET_WDXIBAO = "Account/GetHappyNewspaperList";

    public static String GetHappyNewspaperList(ApiInputParams apiInputParams) {//获取幸福小报列表
        return BASE_SERVER_URL + ACTION_GET_WDXIBAO
                + getUrlParams(apiInputParams);
    }


    /**
     * Same action as SubmitExamResult on BASE_SERVER_URL. Which server receives the submission
     * depends on which method is called.
     */
    public static String SubmitExamSpResult(ApiInputParams apiInputParams) {//审批员，判定申请考试的结果
        return BASE_SERVER_URL + ACTION_GET_DAIKANCHULI
                + getUrlParams(null);
    }

    /**
     * Path used only by editNewHouseDemandUrl on SUB_SERVER_URL.
     */
    public static final String ACTION_EDIT_NEW_HOUSE_DEMAND = "Home/EditNewHouseRecommend";

    public static String editNewHouseDemandUrl() {
        return SUB_SERVER_URL + ACTION_EDIT_NEW_HOUSE_DEMAND
                + getUrlParams(null);
    }

    /**
     *获取成交结算
     */
    public static final String ACTION_GET_AGREEMENT_LIST = "Home/GetAgreementList";

    /**
     * The agreement list and detail pass caller pairs on BASE_SERVER_URL. getMyAgreementUrl adds
     * none.
     */
    public static String getAgreementListUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_AGREEMENT_LIST
                + getUrlParams(apiInputParams);
    }

    /**
     *获取结算详情
     */
    public static final String ACTION_AGREEMENT_DETAIL = "Home/AgreementDetail";

    public static String getAgreementDetailUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_AGREEMENT_DETAIL
                + getUrlParams(apiInputParams);
    }

    /**
     *获取个人结算信息
     */
    public static final String ACTION_MY_AGREEMENT = "Home/MyAgreement";

    public static String getMyAgreementUrl() {
        return BASE_SERVER_URL + ACTION_MY_AGREEMENT
                + getUrlParams(null);
    }

    /**
     * 获取积分首页信息
     */
    public static final String ACTION_INTEGRAL_INDEX = "Home/IntegralIndex";

    /**
     * The points endpoints that follow use BASE_SERVER_URL. The index and transfer URLs carry only
     * the common query; the list and statistics URLs carry the caller's pairs.
     */
    public static String getIntegralIndexUrl() {
        return BASE_SERVER_URL + ACTION_INTEGRAL_INDEX + getUrlParams(null);
    }

    /**
     * 获取积分列表
     */
    public static final String ACTION_INTEGRAL_LIST = "Home/IntegralList";

    public static String getIntegralListUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_INTEGRAL_LIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取积分转赠
     */
    public static final String ACTION_TRANSMIT_GET_INTEGRAL = "Home/TransmitGetIntegral";

    /**
     * Builds the points transfer URL with no caller pairs.
     */
    public static String getTransmitIntegralUrl() {
        return BASE_SERVER_URL + ACTION_TRANSMIT_GET_INTEGRAL + getUrlParams(null);
    }

    /**
     * 获取积分统计
     */
    public static final String ACTION_INTEGRAL_DATA_STATISTIC = "Home/IntegralDataStatistics";

    public static String getIntegralStatisticUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_INTEGRAL_DATA_STATISTIC
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取广告
     */
    public static final String ACTION_INDEX_AD = "Home/IndexAd";

    public static String getIndexAdUrl() {
        return BASE_SERVER_URL + ACTION_INDEX_AD + getUrlParams(null);
    }
    /**
     * 获取帮助列表
     */
    public static final String ACTION_GET_HELP_LIST = "Home/GetHelpList";

    public static String getHelpListUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_HELP_LIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取帮助详情
     */
    public static final String ACTION_GET_HELP_DETAIL = "Home/GetHelpDetails";

    public static String getHelpDetailUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_HELP_DETAIL
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取我的日程动态
     */
    public static final String ACTION_GET_MY_SCHEDULE_DYNAMIC = "Home/GetMyScheduleDynamic";

    public static String getMyScheduleDynamicUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_MY_SCHEDULE_DYNAMIC
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取app的基本信息
     */
    public static final String ACTION_GET_APP_INFO = "Home/GetXfAppInfo";

    /**
     * The host here is a fixed literal, the same text as API_SERVER_URL, so none of the host
     * setters change this URL. The query still comes from getUrlParams.
     */
    public static String getAppInfoUrl(ApiInputParams apiInputParams) {
        return "http://api.vendor.example/" + ACTION_GET_APP_INFO
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取打卡任务接口，数据为筛选
     */
    public static final String ACTION_GET_BROKER_ATTENDANCE_TASK = "Home/GetBrokerAttendanceTask";

    /**
     * The overload with ApiInputParams sends filter pairs. The no-argument form below sends the
     * same action with the common query only.
     */
    public static String getBrokerAttendanceTaskUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_BROKER_ATTENDANCE_TASK
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取打卡任务接口
     */
    public static String getBrokerAttendanceTaskUrl() {
        // With no argument, the URL holds only platform and FlbCompanyName.
        return BASE_SERVER_URL + ACTION_GET_BROKER_ATTENDANCE_TASK
                + getUrlParams(null);
    }
    /**
     * 获取员工的打卡状态
     */
    public static final String ACTION_GET_PUNCHCARD_STATE = "Home/PunchCard";

    /**
     * getPunchCardStateUrl and getupLoadAttendanceUrl return the same string, built from
     * Home/PunchCard on BASE_SERVER_URL.
     */
    public static String getPunchCardStateUrl() {
        return BASE_SERVER_URL + ACTION_GET_PUNCHCARD_STATE
                + getUrlParams(null);
    }

    /**
     * 上传员工的考勤打卡信息
     */
    public static String getupLoadAttendanceUrl() {
        // Identical to getPunchCardStateUrl. The Attendance/PunchCard path is built separately by
        // getAttendanceCardUrl.
        return BASE_SERVER_URL + ACTION_GET_PUNCHCARD_STATE
                + getUrlParams(null);
    }
    /**
     * 获取经纪人已有的打卡任务
     */
    public static final String ACTION_GET_BROKER_HAS_ATTENDANCE_TASK = "Home/GetBrokerHasAttendanceTask";

    public static String getBrokerHasAttendanceTaskUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_BROKER_HAS_ATTENDANCE_TASK
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取打卡配置
     */
    public static final String ACTION_GET_BROKER_ATTENDANCE_CONFIG = "Home/GetBrokerAttendanceConfig";

    public static String getBrokerAttendanceConfigUrl() {
        return BASE_SERVER_URL + ACTION_GET_BROKER_ATTENDANCE_CONFIG
                + getUrlParams(null);
    }

    /**
     * 获取客源列表
     */
    public static final String ACTION_GET_CUSTOMERLIST = "Home/GetCustomerList";

    /**
     * The customer list uses SUB_SERVER_URL with the caller's pairs.
     */
    public static String getCustomerList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_CUSTOMERLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取我的考试列表
     */
    public static final String ACTION_GET_EXAMLIST = "Home/SyGetMyExamList";

    public static String getSyGetMyExamList(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_EXAMLIST
               + getUrlParams(apiInputParams);
    }

    /**
     * 获取我申请的事项列表
     */
    public static final String ACTION_GET_SHENQINGLIST = "Home/GetPsnApplication";

    public static String getPsnApplication(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_SHENQINGLIST
               + getUrlParams(apiInputParams);
    }

    /**
     * 获取来电列表
     */
    public static final String ACTION_GET_LAIDIANLIST = "Home/getNHSalesCallList";

    /**
     * The sales-call list uses SUB_SERVER_URL; its path begins with a lowercase
     * "getNHSalesCallList", and the text is sent exactly as written.
     */
    public static String getNHSalesCallList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_LAIDIANLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * Path for GetWorkShiftJobShare on SUB_SERVER_URL.
     */
    public static final String ACTION_GET_WORKSHIFTJOBSHARELIST = "Home/GetWorkShiftJobShare";

    public static String GetWorkShiftJobShare(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_WORKSHIFTJOBSHARELIST
                + getUrlParams(apiInputParams);
    }
    /**
     * Path for GetWorkShiftJobShareRecord, same host and pattern.
     */
    public static final String ACTION_GET_WORKSHIFTJOBSHARERECORD = "Home/GetWorkShiftJobShareRecord";

    public static String GetWorkShiftJobShareRecord(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_WORKSHIFTJOBSHARERECORD
                + getUrlParams(apiInputParams);
    }
    /**
     * Path for GetWorkShiftJobShareDetail, same host and pattern.
     */
    public static final String ACTION_GET_GETWORKDETAIL = "Home/GetWorkShiftJobShareDetail";

    public static String GetWorkShiftJobShareDetail(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETWORKDETAIL
                + getUrlParams(apiInputParams);
    }
    /**
     * 补全隐藏的电话号码
     */
    public static String EditHidingPhoneToOpen(ApiInputParams apiInputParams) {
        // ACTION_GET_BUQUANPHONE is declared further down the class. A method body may refer to
        // any static field of its class, so the declaration order does not matter here.
        return SUB_SERVER_URL + ACTION_GET_BUQUANPHONE
                + getUrlParams(null);
    }
    /**
     * Path for GetMyWorkShiftJobShare, which carries the common query only.
     */
    public static final String ACTION_GET_GETMYJOBSHARE = "Home/GetMyWorkShiftJobShare";

    public static String GetMyWorkShiftJobShare(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETMYJOBSHARE
                + getUrlParams(null);
    }
    /**
     * 审批流程接口
     */
    public static final String ACTION_GET_PROCESSTYPE = "Home/SyGetProcessType";

    /**
     * The process-type lookup is on BASE_SERVER_URL with the caller's pairs.
     */
    public static String SyGetProcessType(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_PROCESSTYPE
                + getUrlParams(apiInputParams);
    }
    /**
     * 管理人员角色
     */
    public static final String ACTION_GET_MANAGEPROJECT = "Home/GetManageProjectInfo";

    public static String GetManageProjectInfo(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_MANAGEPROJECT
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取当前楼盘和驻场类型
     */
    public static final String ACTION_GET_GETWORKSHIFTJOBSHAREDATA = "Home/GetWorkShiftJobShareData";

    public static String GetWorkShiftJobShareData(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETWORKSHIFTJOBSHAREDATA
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取登陆者在考勤板块内的角色
     */
    public static final String ACTION_GET_GETMYWORKSHIFTROLE = "Home/GetMyWorkShiftProjectRole";

    public static String GetMyWorkShiftProjectRole(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETMYWORKSHIFTROLE
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取考勤配置员工接口
     */
    public static final String ACTION_GET_GETWORKSHIFTMAN = "Home/GetWorkShiftMan";

    public static String  GetWorkShiftMan(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETWORKSHIFTMAN
                + getUrlParams(apiInputParams);
    }
    /**
     * 禁用/开启
     */
    public static final String ACTION_GET_CHAGNEWORKMANSTATUS = "Home/ChagneWorkManStatus";

    public static String  ChagneWorkManStatus(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_CHAGNEWORKMANSTATUS
                + getUrlParams(apiInputParams);
    }
    /**
     * 删除员工接口
     */
    public static final String ACTION_GET_DELETEWORSHEFTMAN = "Home/DeleteWorkShiftMan";

    public static String  DeleteWorkShiftMan(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_DELETEWORSHEFTMAN
                + getUrlParams(apiInputParams);
    }
    /**
     * 交易管理列表
     */
    public static final String ACTION_GET_JIAOYILIST = "Home/TradingManageList";

    /**
     * The trading-management list passes the caller's pairs on SUB_SERVER_URL.
     */
    public static String  TradingManageList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_JIAOYILIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 新增交易管理
     */
    public static final String ACTION_GET_BIANJIANDADD = "Home/SyAddHouseOrder";

    /**
     * The Sy… edit actions from here through SyEditDistribution, and SyAutoComputeDist, all use
     * SUB_SERVER_URL with only the common query.
     */
    public static String  SyAddHouseOrder(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_BIANJIANDADD
                + getUrlParams(null);
    }
    /**
     * 来电转求购
     */
    public static final String ACTION_POST_LAIDIANZHUANQIUGOU = "Home/ChangeToSalesDemand";

    public static String  ChangeToSalesDemand(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_LAIDIANZHUANQIUGOU
                + getUrlParams(null);
    }
    /**
     * 新增来电
     */
    public static final String ACTION_POST_LAIDIAN = "Home/AddNHSalesCallJson";

    public static String  AddNHSalesCallJson(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_LAIDIAN
                + getUrlParams(null);
    }
    /**
     * 分配来电
     */
    public static final String ACTION_POST_LAIDIANFP = "Home/AllotNHSalesCallJson";

    public static String  AllotNHSalesCallJson(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_LAIDIANFP
                + getUrlParams(null);
    }
    /**
     * 编辑来电
     */
    public static final String ACTION_POST_EDLAIDIAN = "Home/EditNHSalesCall";

    public static String  EditNHSalesCall(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_EDLAIDIAN
                + getUrlParams(null);
    }
    /**
     * 填写星级
     */
    public static final String ACTION_POST_EDITRENCHOU = "Home/SyAddAppointment";

    public static String  SyAddAppointment(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_EDITRENCHOU
                + getUrlParams(null);
    }
    /**
     * 新增员工部门树
     */
    public static final String ACTION_GET_GETDEPARTMENTLISTJASON = "Home/GetDepartmentListJson";

    /**
     * The department tree is fetched from BASE_SERVER_URL with the caller's pairs.
     */
    public static String  GetDepartmentListJson(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_GETDEPARTMENTLISTJASON
                + getUrlParams(apiInputParams);
    }
    /**
     * 签约编辑
     */
    public static final String ACTION_POST_BIANJIHETONG = "Home/SyEditNetSign";

    public static String  SyEditNetSign(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_BIANJIHETONG
                + getUrlParams(null);
    }
    /**
     * 结算编辑
     */
    public static final String ACTION_POST_SHOUHOU = "Home/SyEditAfterSale";

    public static String  SyEditAfterSale(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_SHOUHOU
                + getUrlParams(null);
    }
    /**
     * 获取提醒列表
     */
    public static final String ACTION_GET_REMINDER = "Home/Reminder";

    /**
     * Reminder list on BASE_SERVER_URL with caller pairs. SendRemind below carries only the common
     * query.
     */
    public static String  getReminder(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_REMINDER
                + getUrlParams(apiInputParams);
    }
    /**
     * 交易管理提醒
     */
    public static final String ACTION_GET_SENDREMIND = "Home/SendRemind";

    /**
     * Builds the send-remind URL with the common query only.
     */
    public static String  SendRemind(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_SENDREMIND
                + getUrlParams(null);
    }
    /**
     * 自动计算分配
     */
    public static final String ACTION_POST_YEJICHAIFEN = "Home/SyAutoComputeDist";

    public static String SyAutoComputeDist(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_YEJICHAIFEN
                + getUrlParams(null);
    }
    /**
     * 查看来电详情
     */
    public static final String GetNHSalesCallDetail = "Home/GetNHSalesCallDetail";

    /**
     * Another field and method sharing one name. The body's bare GetNHSalesCallDetail is the
     * String constant.
     */
    public static String GetNHSalesCallDetail(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + GetNHSalesCallDetail
                + getUrlParams(apiInputParams);
    }
    /**
     * 编辑交易人
     */
    public static final String ACTION_POST_CANYUREN = "Home/SyEditTradingPersons";

    public static String SyEditTradingPersons(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_CANYUREN
                + getUrlParams(null);
    }
    /**
     * 编辑收入分配
     */
    public static final String ACTION_POST_YEJISHOURU = "Home//SyEditPaymentDetail";

    public static String SyEditPaymentDetail(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_YEJISHOURU
                + getUrlParams(null);
    }
    /**
     * 编辑岗位分配
     */
    public static final String ACTION_POST_SAVEYEJICHAIFEN = "Home/SyEditDistribution";

    public static String SyEditDistribution(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_SAVEYEJICHAIFEN
                + getUrlParams(null);
    }
    /**新房佣金交易列表
     */
    public static final String ACTION_GET_DINGGOULIST = "Home/HouseOrderList";
    /**
     * The order, appointment, net-sign, agreement, mortgage and ticket lists all use
     * SUB_SERVER_URL with the caller's pairs.
     */
    public static String HouseOrderList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_DINGGOULIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取认筹列表
     */
    public static final String ACTION_GET_RENCHOULIST = "Home/AppointmentList";
    public static String AppointmentList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_RENCHOULIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取网签列表
     */
    public static final String ACTION_GET_QIANYUELIST = "Home/NetSignList";
    public static String NetSignList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_QIANYUELIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取成交报告列表
     */
    public static final String ACTION_GET_CHENGJIAOBAOGAOLIST = "Home/AgreementList";
    public static String AgreementList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_CHENGJIAOBAOGAOLIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取按揭信息列表
     */
    public static final String ACTION_GET_ANJIELIST = "Home/NHMortgageList";
    public static String NHMortgageList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_ANJIELIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取开票列表
     */
    public static final String ACTION_GET_KAIPIAOLIST = "Home/NHTicketFiling";
    public static String NHTicketFiling(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_KAIPIAOLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 交易管理信息
     */
    public static final String ACTION_GET_JIAOYIDETAIL = "Home/SyViewTradingManage";
    public static String SyViewTradingManage(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_JIAOYIDETAIL
                + getUrlParams(apiInputParams);
    }
    /**
     * 新增审批流程接口
     */
    public static final String ACTION_GET_ADDNEWPROCESS = "Home/AddNewProcess";
    /**
     * Targets Home/AddNewProcess on BASE_SERVER_URL with the caller's pairs.
     */
    public static String AddNewProcess(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_ADDNEWPROCESS
                + getUrlParams(apiInputParams);
    }
    /**
     * 交易增长数量接口
     */
    public static final String ACTION_GET_PRDATAINCREMTNT = "Home/GetProjectDataIncrement";
    public static String GetProjectDataIncrement(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_PRDATAINCREMTNT
                + getUrlParams(apiInputParams);
    }
    /**
     * 楼盘所有交易增长数量接口
     */
    public static final String ACTION_GET_DEALINCREMENT = "Home/GetDealIncrement";
    public static String GetDealIncrement(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_DEALINCREMENT
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取报备榜单接口
     */
    public static final String ACTION_GET_APPOINTMENTRANKING = "Home/GetAppointmentRanking";
    public static String GetAppointmentRanking(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_APPOINTMENTRANKING
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取交易榜单接口
     */
    public static final String ACTION_GET_HOUSEORDER = "Home/GetHouseOrderYJRanking";
    public static String GetHouseOrderYJRanking(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_HOUSEORDER
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取近三十天统计表接口
     */
    public static final String ACTION_GET_NEARLY30DAY = "Home/GetNearly30DaysStatistical";
    public static String GetNearly30DaysStatistical(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEARLY30DAY
                + getUrlParams(apiInputParams);
    }
    /**
     * 提交申请表单
     */
    public static final String ACTION_POST_SUBMITAPPLYFORM = "Home/SubmitApplyForm";
    /**
     * The apply-form submission carries the common query only.
     */
    public static String SubmitApplyForm(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_SUBMITAPPLYFORM
                + getUrlParams(null);
    }
    /**
     * 新增员工或者调整驻场到其他楼盘
     */
    public static final String ACTION_POST_ADDWORKSHIFTMAN = "Home/AddWorkShiftMan";
    public static String AddWorkShiftMan(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_ADDWORKSHIFTMAN
                + getUrlParams(null);
    }
    /**
     * 从驻场人员列表调整到软性考勤列表
     */
    public static final String ACTION_POST_CHANGEWORKSOFT = "Home/ChangeWorkShiftManSoft";
    public static String ChangeWorkShiftManSoft(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_CHANGEWORKSOFT
                + getUrlParams(null);
    }
    /**
     * 删除幸福小报接口
     */
    public static final String ACTION_DELETE_XIBAO = "Account/DeleteHappyNewspaper";
    /**
     * The happy-newspaper actions sit under Account/ on BASE_SERVER_URL and pass the caller's
     * pairs.
     */
    public static String DeleteHappyNewspaper(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_DELETE_XIBAO
                + getUrlParams(apiInputParams);
    }

    /**
     * 新增申请
     */
    public static final String ACTION_GET_NEWAPPLY_DATA = "Home/AddNewApply";
    public static String getAddNewApplyUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_NEWAPPLY_DATA
                + getUrlParams(apiInputParams);
    }
    /**
     *获取在岗驻场列表
     */
    public static final String ACTION_GET_PERFORMANCEAL = "Home/GetPerformanceAppraisalList";
    public static String GetPerformanceAppraisalList(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_PERFORMANCEAL
                + getUrlParams(apiInputParams);
    }
    /**
     * 新增交易管理申请
     */
    public static final String ACTION_GET_TRADINGAPPLY_DATA = "Home/AddTradingApply";
    public static String AddTradingApply(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_TRADINGAPPLY_DATA
                + getUrlParams(apiInputParams);
    }
    /**
     * 显示和创建幸福小报接口
     */
    public static final String ACTION_GET_XIBAO = "Account/GetTodayHappyNewspaperListView";
    public static String GetTodayHappyNewspaperListView(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_XIBAO
                + getUrlParams(apiInputParams);
    }
    /**
     * 渠道报备接口
     */
    public static final String ACTION_ADD_RENCHOUDINGGOU = "Home/SyAddTradingManage";
    /**
     * Targets Home/SyAddTradingManage on SUB_SERVER_URL and, unlike most Sy… actions, includes the
     * caller's pairs.
     */
    public static String SyAddTradingManage(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_ADD_RENCHOUDINGGOU
                + getUrlParams(apiInputParams);
    }
    /**
     * 一次性付款列表
     */
    public static final String ACTION_GET_YICIXINGLIST = "Home/NHOneOffPaymentList";
    public static String NHOneOffPaymentList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_YICIXINGLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 分期付款列表
     */
    public static final String ACTION_GET_FENQILIST = "Home/NHHirePurchaseList";
    public static String NHHirePurchaseList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_FENQILIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 筛选待推荐列表
     */
    public static final String ACTION_GET_QIUGOU = "Home/GetNewHouseSalesDemandList";
    public static String GetNewHouseSalesDemandList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_QIUGOU
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取客需需求列表
     */
    public static final String ACTION_GET_GETXIAOKONGLIST = "Home/PlanningModeling";
    /**
     * Targets Home/PlanningModeling on SUB_SERVER_URL with the caller's pairs.
     */
    public static String getPlanningModeling(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETXIAOKONGLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 查看客户信息
     */
    public static final String ACTION_GET_CUSTOMER_DETAIL = "Home/ViewCustomerInfo";
    public static String getCustomerDetailUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_CUSTOMER_DETAIL
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房求销详情
     */
    public static final String ACTION_GET_QIUGOU_DETAIL = "Home/NewHouseSalesDemandDetail";
    public static String NewHouseSalesDemandDetail(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_QIUGOU_DETAIL
                + getUrlParams(apiInputParams);
    }
    /**
     * 客源详情
     */
    public static final String ACTION_GET_CUSTOMER_DATA = "Home/GetCustomerData";
    public static String getCustomerDetaUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_CUSTOMER_DATA
                + getUrlParams(apiInputParams);
    }

    /**
     * 新增小报接口
     */
    public static final String ACTION_ADD_XIBAO = "Account/SaveHappyNewsPaper";
    /**
     * Save-newspaper URL on BASE_SERVER_URL with the caller's pairs.
     */
    public static String SaveHappyNewsPaper(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_ADD_XIBAO
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取小控的小空数据和人员数据
     */
    public static final String ACTION_GET_XIAOKONG_DATA = "Home/PinControlView";
    public static String getPinControlView(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_XIAOKONG_DATA
                + getUrlParams(apiInputParams);
    }
    /**
     * 推荐扫码
     */
    public static final String ACTION_POST_TUIJAN_SAO_MA = "Home/QrCodeRecommend";
    /**
     * The QR-code actions below use SUB_SERVER_URL with the common query only.
     */
    public static String getTuiJianSaoMaUrl() {
        return SUB_SERVER_URL + ACTION_POST_TUIJAN_SAO_MA
                + getUrlParams(null);
    }
    /**
     * 首页我要找房扫码
     */
    public static final String ACTION_POST_SHOUYE_SAOMA = "Home/QrCodeHome";
    public static String getShouYeSaoMaUrl() {
        return SUB_SERVER_URL + ACTION_POST_SHOUYE_SAOMA
                + getUrlParams(null);
    }
    /**
     * 让小标跟随此处填写的值 变化（一键给电话给现在）
     */
    public static final String ACTION_GET_USERNAMEORTEL = "Home/GetUserNameOrTel";
    public static String getUserNameOrTelUrl() {
        return SUB_SERVER_URL + ACTION_GET_USERNAMEORTEL
                + getUrlParams(null);
    }
    /**
     * 让小标跟随此处填写的值 变化（经纪人）
     */
    public static final String ACTION_GET_CANYUREN = "Home/GetBrokerNameOrTel";
    public static String GetBrokerNameOrTel() {
        return SUB_SERVER_URL + ACTION_GET_CANYUREN
                + getUrlParams(null);
    }
    /**
     * 让小标跟随此处填写的值 变化（参与人员接口）
     */
    public static final String ACTION_GET_JIAOYIMEMBER = "Home/SyGetMemberList";
    public static String SyGetMemberList() {
        return SUB_SERVER_URL + ACTION_GET_JIAOYIMEMBER
                + getUrlParams(null);
    }
    /**
     * 让小标跟随此处填写的值 变化（来电控制点击）
     */
    public static final String ACTION_GET_LAIDIANFENPEI ="Home/GetNHSalesCallSalesmans";
    public static String GetNHSalesCallSalesmans() {
        return SUB_SERVER_URL + ACTION_GET_LAIDIANFENPEI
                + getUrlParams(null);
    }
    /**
     * 再次提交审核
     */
    public static final String ACTION_GET_ADD_NEW_HOUSE_DEMANDRE_AGAIN = "Home/AddNewHouseDemandRe";
    /**
     * Resubmission URL on SUB_SERVER_URL with no caller pairs.
     */
    public static String getAddNewHouseDemandReAgainUrl() {
        return SUB_SERVER_URL + ACTION_GET_ADD_NEW_HOUSE_DEMANDRE_AGAIN
                + getUrlParams(null);
    }

    /**
     *获取带看审批列表
     */
    public static final String ACTION_GET_GETTAKELOOKAPPROVALLIST = "Home/GetTakeLookApprovalList";
    public static String GetTakeLookApprovalList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETTAKELOOKAPPROVALLIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 检查客户电话是否重复
     */
    public static final String ACTION_GET_CHECK_NEW_HOUSE_DEMANDRE = "Home/CheckCustomerPhoneRepeat";
    public static String getCheckNewHouseDemandUrl() {
        return SUB_SERVER_URL + ACTION_GET_CHECK_NEW_HOUSE_DEMANDRE
                + getUrlParams(null);
    }
    /**
     * 判断是否能添加需求
     */
    public static final String ACTION_POST_ISCANADDDEMAND = "Home/IsCanAddDemand";
    public static String IsCanAddDemand() {
        return SUB_SERVER_URL + ACTION_POST_ISCANADDDEMAND
                + getUrlParams(null);
    }
    /**
     * 新房求购公盘列表
     */
    public static final String ACTION_GET_NEWHOUSEDEMANDPUBLICLIST = "Home/NewHouseDemandPublicList";
    public static String getHomeNewHouseDemandPublicListUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEWHOUSEDEMANDPUBLICLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 电销任务列表
     */
    public static final String ACTION_GET_DIANXIAORENWU_LIST = "Home/WashGuestTaskList";

    /**
     * Task list on SUB_SERVER_URL with the common query only.
     */
    public static String getDianXiaoRenWuListUrl() {
        return SUB_SERVER_URL + ACTION_GET_DIANXIAORENWU_LIST
                + getUrlParams(null);
    }
    /**
     * 客源信息洗客列表
     */
    public static final String ACTION_GET_XIKE_LIST = "Home/WhipsawList";
    /**
     * The no-argument getXiKeListUrl gives Home/WhipsawList with the common query only.
     */
    public static String getXiKeListUrl() {
        return SUB_SERVER_URL + ACTION_GET_XIKE_LIST
                + getUrlParams(null);
    }

    /**
     * This overload targets the same action as the no-argument getXiKeListUrl but adds the
     * caller's pairs.
     */
    public static String getXiKeListUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_XIKE_LIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 客源信息洗客详情
     */
    public static final String ACTION_GET_XIKE_DETAIL = "Home/ViewWashCustomerInfo";
    public static String getXiKeDetailUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_XIKE_DETAIL
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取注册协议和"客户承诺"
     */
    public static final String ACTION_GET_XIEYIDETAIL = "Account/GetRegisterNoticeAgreement ";

    /**
     * Appends no query at all, so this URL has neither platform nor FlbCompanyName. The host is
     * still read at call time.
     */
    public static String GetRegisterNoticeAgreement() {
        return BASE_SERVER_URL + ACTION_GET_XIEYIDETAIL;
    }

    /**
     * 获取使用指引
     */
    public static final String ACTION_GET_ZHIYINDETAIL = "Account/GetAppOperatioGuide";

    /**
     * Like GetRegisterNoticeAgreement, it returns host plus path with no query string.
     */
    public static String GetAppOperatioGuide() {
        return BASE_SERVER_URL + ACTION_GET_ZHIYINDETAIL;
    }

    /**
     * 获取注册合同的详细信息
     */
    public static final String ACTION_GET_HETONGDETAIL = "Account/GetRegisterTiaoKuanAgreement";

    /**
     * Uses getUrlParams1, so only the caller's pairs are sent. A null argument gives a URL with no
     * "?".
     */
    public static String GetRegisterTiaoKuanAgreement(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_HETONGDETAIL
                + getUrlParams1(apiInputParams);
    }

    /**
     * 推广员，生成签名图片
     */
    public static final String UPLOAD_GET_QIANMINGHETONGDETAIL = "Upload/AppRegisterSignerTkPdf";

    /**
     * The upload host plus getUrlParams1. This is the only Upload action whose query lacks the
     * common pairs.
     */
    public static String AppRegisterSignerTkPdf(ApiInputParams apiInputParams) {
        return FILE_UPLOAD_SERVER_URL + UPLOAD_GET_QIANMINGHETONGDETAIL
                + getUrlParams1(apiInputParams);
    }

    /**
     * 推广员，我的注册合同
     */
    public static final String HOME_GET_QIANMINGHETONGDETAIL = "Home/GetMyRegisterContract";

    /**
     * Also uses getUrlParams1; the caller's ApiInputParams is not given platform or
     * FlbCompanyName.
     */
    public static String GetMyRegisterContract(ApiInputParams apiInputParams) {
        return  BASE_SERVER_URL +HOME_GET_QIANMINGHETONGDETAIL
                + getUrlParams1(apiInputParams);
    }
    /**
     * Path used by GetRegisterIndustry, which appends no query.
     */
    public static final String ACTION_GET_HANGYE = "Account/GetRegisterIndustry ";

    /**
     * Returns BASE_SERVER_URL plus the path, with no query string.
     */
    public static String GetRegisterIndustry() {
        return BASE_SERVER_URL + ACTION_GET_HANGYE;
    }

    /**
     * 洗客提交
     */
    public static final String ACTION_POST_XIKE_UPDATE = "Home/UpdateWash";
    public static String postXiKeDemandUrl() {
        return SUB_SERVER_URL + ACTION_POST_XIKE_UPDATE
                + getUrlParams(null);
    }

    /**
     * 洗客跟进
     */
    public static final String ACTION_XiKe_FOLLOW_DEMAND = "Home/AddCustomerFollow";
    public static String followXiKeDemandUrl() {
        return BASE_SERVER_URL + ACTION_XiKe_FOLLOW_DEMAND
                + getUrlParams(null);
    }

    /**
     * 发送验证码
     */
    public static final String ACTION_HUOQU_SMSCODE = "Account/GetValPhoneCode";
    /**
     * The Account/ code, reset, registration and company actions in this stretch carry only the
     * common query.
     */
    public static String getAccountSendSmsVerfiyCode() {
        return BASE_SERVER_URL + ACTION_HUOQU_SMSCODE
                + getUrlParams(null);
    }

    /**
     * 验证验证码
     */
    public static final String ACTION_YANZHENG_SMSCODE = "Account/CheckValPhoneCode";
    public static String checkSmsVerfiyCodeUrl() {
        return BASE_SERVER_URL + ACTION_YANZHENG_SMSCODE
                + getUrlParams(null);
    }

    /**
     * 重置密码
     */
    public static final String ACTION_RESET_PASSWORD = "Account/ReSetPwd";
    /**
     * Password reset URL built the same way as the other Account actions.
     */
    public static String resetPasswordUrl() {
        return BASE_SERVER_URL + ACTION_RESET_PASSWORD
                + getUrlParams(null);
    }

    /**
     * 注册审核
     */
    public static final String ACTION_VERIFICATION = "Account/IsOpenRegComOrInvite";
    public static String getVerificationUrl() {
        return BASE_SERVER_URL + ACTION_VERIFICATION
                + getUrlParams(null);
    }

    /**
     * 注册加入公司
     */
    public static final String ACTION_JOIN_COMPANY = "Account/JoinTheCompany";
    /**
     * Join-company URL: base host, Account/JoinTheCompany and the common query.
     */
    public static String getJoinCompanyUrl() {
        return BASE_SERVER_URL + ACTION_JOIN_COMPANY
                + getUrlParams(null);
    }

    /**
     * 编辑用户资料
     */
    public static final String ACTION_EDIT_COMPANY = "Home/EditUserPresonInfor";
    public static String EditUserPresonInfor() {
        return BASE_SERVER_URL + ACTION_EDIT_COMPANY
                + getUrlParams(null);
    }

    /**
     * 照片审核提交
     */
    public static final String ACTION_SEND_PHOTOAPPROVE = "Home/SendPhotoApprove";
    public static String SendPhotoApprove() {
        return BASE_SERVER_URL + ACTION_SEND_PHOTOAPPROVE
                + getUrlParams(null);
    }

    /**
     * 重新认证
     */
    public static final String ACTION_SEND_CHONGXINRENZHENG = "Home/MyInfoApproveAgain";
    public static String MyInfoApproveAgain() {
        return BASE_SERVER_URL + ACTION_SEND_CHONGXINRENZHENG
                + getUrlParams(null);
    }

    /**
     * 注册公司
     */
    public static final String ACTION_REGISTER_COMPANY = "Account/RegCompany";
    public static String getRegissteredCompanyUrl() {
        return BASE_SERVER_URL + ACTION_REGISTER_COMPANY
                + getUrlParams(null);
    }

    /**
     * 判断是否开启云通讯
     */
    public static final String ACTION_CALLCENTER_GETYUNTONGXUNSTATUS = "CallCenter/GetYunTongXunStatus";

    /**
     * The CallCenter/ actions use BASE_SERVER_URL. This status check passes no caller pairs.
     */
    public static String getYunTongXunStatusUrl() {
        return BASE_SERVER_URL + ACTION_CALLCENTER_GETYUNTONGXUNSTATUS
                + getUrlParams(null);
    }

    /**
     * 代看二维码
     */
    public static final String ACTION_CODE_DAIKAN = "Home/QrCodeTakeLook";
    /**
     * Builds the take-look QR action on SUB_SERVER_URL with the common query only.
     */
    public static String getCodeDaiKanUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_CODE_DAIKAN
                + getUrlParams(null);
    }

    /**
     * 回拔电话
     */
    public static final String ACTION_CALLCENTER_CALLBACK = "CallCenter/CallBack";
    /**
     * Callback and call-record getters pass the caller's pairs on BASE_SERVER_URL.
     */
    public static String getCallBackUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_CALLCENTER_CALLBACK
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取通话记录
     */
    public static final String ACTION_CALLCENTER_GETMYCALLRECORD = "CallCenter/GetMyCallRecord";
    public static String getMyCallRecordUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_CALLCENTER_GETMYCALLRECORD
                + getUrlParams(apiInputParams);
    }

    /**
     *     房源软文——列表
     */
    public static final String ACTION_GET_GETRUANWEN = "Home/GetAdvertorialList";

    public static String GetAdvertorialList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETRUANWEN
                + getUrlParams(apiInputParams);
    }

    /**
     *   房源软文——详情
     */
    public static final String ACTION_GET_GETRUANWENDETAIL = "Home/GetAdvertorialInfo";

    public static String GetAdvertorialInfo(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETRUANWENDETAIL
                + getUrlParams(apiInputParams);
    }

    /**
     *   海报——列表
     */
    public static final String ACTION_GET_GETPOSTERLIST = "Home/GetPosterList";

    public static String GetPosterList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETPOSTERLIST
                + getUrlParams(apiInputParams);
    }

    /**
     *   海报——详情
     */
    public static final String ACTION_GET_GETPOSTERDETAIL = "Home/GetPosterInfo";

    public static String GetPosterInfo(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GETPOSTERDETAIL
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取客源通话记录
     */
    public static final String ACTION_CALLCENTER_GETCUSTOMERCALLRECORD = "CallCenter/GetCustomerCallRecord";
    /**
     * The customer call record uses the same pattern as getMyCallRecordUrl with its own path.
     */
    public static String getCustomerCallRecordUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_CALLCENTER_GETCUSTOMERCALLRECORD
                + getUrlParams(apiInputParams);
    }
    /**
     * 确定带看时间
     */
    public static final String ACTION_POST_EDDAIKANTIME = "Home/UpdateTakeLookTime";
    /**
     * Take-look time update on SUB_SERVER_URL with the common query only.
     */
    public static String UpdateTakeLookTime(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_EDDAIKANTIME
                + getUrlParams(null);
    }
    /**
     * 获取新房排行榜列表
     */
    public static final String ACTION_NEWHOUSE_RECOMMENDATION = "Home/GetNewHouseRecommendation";

    public static String getNewHouseRecommendationUrl() {
        return SUB_SERVER_URL + ACTION_NEWHOUSE_RECOMMENDATION
                + getUrlParams(null);
    }

    /**
     * 获取推荐者电话
     */
    public static final String ACTION_GET_BUQUANPHONE = "Home/EditHidingPhoneToOpen";

    /**
     * 获取推荐获取房源更多条件
     */
    public static final String ACTION_GET_COMMONFIG = "Home/GetCommonConfig";

    /**
     * Targets Home/GetCommonConfig on BASE_SERVER_URL with no caller pairs.
     */
    public static String getCommonConfigUrl() {
        return BASE_SERVER_URL + ACTION_GET_COMMONFIG
                + getUrlParams(null);
    }

    /**
     * 获取所有员工列表
     */
    public static final String ACTION_GET_NEWHOUSESALESLIST = "Home/NewHouseSalesList";

    public static String getNewHouseSalesListUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_NEWHOUSESALESLIST
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取所有下属员工列表
     */
    public static final String ACTION_GET_SUBORDINATENEWHOUSESALESLIST = "Home/SubordinateNewHouseSalesList";

    public static String getSubordinateNewHouseSalesListUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_SUBORDINATENEWHOUSESALESLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 分配销售员
     */
    public static final String ACTION_POST_ALLOTSALESMANJSON = "Home/AllotSalesManJson";

    public static String getAllotSalesManJsonUrl() {
        return SUB_SERVER_URL + ACTION_POST_ALLOTSALESMANJSON
                + getUrlParams(null);
    }
    /**
     * 销售跟进来电需求(根据楼盘id)
     */
    public static final String ACTION_POST_GETSPEECH = "Home/GetSpeech";

    /**
     * GetSpeech and GetDialogue pass the caller's pairs on SUB_SERVER_URL.
     */
    public static String GetSpeech(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_GETSPEECH
                + getUrlParams(apiInputParams);
    }

    /**
     * 销售跟进来电需求(根据需求id)
     */
    public static final String ACTION_POST_GETDIALOGUE = "Home/GetDialogue";

    public static String GetDialogue(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_GETDIALOGUE
                + getUrlParams(apiInputParams);
    }
    /**
     * 一键给电话给现在获取电话号码
     */
    public static final String ACTION_POST_SALEMANNAMEORTEL = "Home/GetSalesManNameOrTel";

    public static String getSalesManNameOrTelUrl() {
        return SUB_SERVER_URL + ACTION_POST_SALEMANNAMEORTEL
                + getUrlParams(null);
    }
    /**
     *录入优先级
     */
    public static final String ACTION_POST_PRIORITY = "Home/SetRecommendLevel";

    public static String getRecommendLevelUrl() {
        return SUB_SERVER_URL + ACTION_POST_PRIORITY
                + getUrlParams(null);
    }
    /**
     *个人二维码
     */
    public static final String ACTION_POST_PERSONCARD = "Upload/AppUploadPersonCard";
    /**
     * Another Upload action on FILE_UPLOAD_SERVER_URL, with the common query added by
     * getUrlParams.
     */
    public static String getPersonCardUrl() {
        return FILE_UPLOAD_SERVER_URL + ACTION_POST_PERSONCARD
                + getUrlParams(null);
    }
    /**
     *推荐代看扫码
     */
    public static final String ACTION_CODE_TUIJIAN = "Home/QrCodeTuijian";

    /**
     * Recommendation QR action on SUB_SERVER_URL with the common query only.
     */
    public static String getCodeTuijianUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_CODE_TUIJIAN
                + getUrlParams(null);
    }
    /**
     * 获取我的日报列表
     */
    public static final String ACTION_GET_MYDAILYWORKREPORT = "Home/GetMyDailyWorkReportList";
    /**
     * The daily-report lists and detail pass caller pairs on BASE_SERVER_URL; the add, review and
     * delete actions carry only the common query.
     */
    public static String getyMyDailyWorkReportUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_MYDAILYWORKREPORT
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取下属日报列表
     */
    public static final String ACTION_SUB_MYDAILYWORKREPORT ="Home/GetDailyWorkReportManage";
    public static String getSubDailyWorkReportUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_SUB_MYDAILYWORKREPORT
                + getUrlParams(apiInputParams);
    }
    /**
     * 发布日报回复
     */
    public static final String ACTION_ADD_WORKREPORTREVIEW = "Home/AddDailyWorkReportReview";
    /**
     * Builds the review action with the common query only.
     */
    public static String getDailyWorkReportReviewUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_ADD_WORKREPORTREVIEW
                + getUrlParams(null);
    }
    /**
     * 获取日报详情
     */
    public static final String ACTION_DETAIL_RIBAO = "Home/GetDailyWorkReport";

    public static String getDetailWorkReportUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_DETAIL_RIBAO
                + getUrlParams(apiInputParams);
    }

    /**
     * 添加日报记录
     */
    public static final String ACTION_ADD_RIBAO = "Home/AddDailyWorkReport";
    public static String getAddDailyWorkReportUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_ADD_RIBAO
                + getUrlParams(null);
    }
    /**
     * 删除日报
     */
    public static final String ACTION_DEL_RIBAO = "Home/DeleteDailyWorkReport";
    public static String getDeleteDailyWorkReportUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_DEL_RIBAO
                + getUrlParams(null);
    }
    /**
     * 删除日报回复
     */
    public static final String ACTION_REVIEW_RIBAO = "Home/DeleteDailyWorkReportReview";
    public static String getDeleteDailyWorkReportReviewUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_REVIEW_RIBAO
                + getUrlParams(null);
    }

    /**
     * 获取房源推荐详情
     */
    public static final String ACTION_HOUSERECOMMEND_INFO = "Home/GetHourseRecommendInfo";
    public static String getHourseRecommendInfoUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_HOUSERECOMMEND_INFO
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取所有小报
     */
    public static final String ACTION_GET_XIBAOLIST = "Account/GetALLHappyNewsPaperList";
    /**
     * Targets Account/GetALLHappyNewsPaperList with the caller's pairs.
     */
    public static String GetALLHappyNewsPaperList(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_XIBAOLIST
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取图形验证码
     */
    public static final String ACTION_GET_SMSCODE = "Account/SmsCodeValidImg";
    /**
     * The captcha image URL passes the caller's pairs through getUrlParams, so the common pairs
     * are added as well.
     */
    public static String getSmeCodeImgUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_SMSCODE
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取新房楼盘推荐状态
     */
    public static final String ACTION_GET_DEMAND_STATUS = "Home/GetNewHouseDemandRecommendStatus";
    /**
     * The recommend-status read and the batch edit both use SUB_SERVER_URL with the common query
     * only.
     */
    public static String getNewHouseDemandRecommendStatusUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_DEMAND_STATUS
                + getUrlParams(null);
    }

    /**
     * 编辑新房楼盘推荐状态
     */
    public static final String ACTION_EDIT_DEMAND_STATUS = "Home/BatchEditNewHouseRecommendStatus";
    public static String getEditNewHouseRecommendStatusUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_EDIT_DEMAND_STATUS
                + getUrlParams(null);
    }
    /**
     * 获取经纪人是否正在洗客
     */
    public static final String ACTION_GET_ISBROKERWASHUSER = "Home/IsBrokerWashUser";
    public static String getIsBrokerWashUserUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_ISBROKERWASHUSER
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取在场人员
     */
    public static final String ACTION_GET_ZHUCHANG = "Home/GetInFieldBrokerNameOrTel";
    public static String getZhuChangUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_ZHUCHANG
                + getUrlParams(apiInputParams);
    }
    /**
     * 带看经纪人
     */
    public static final String ACTION_GET_DAIKANLIEBIAO = "Home/TakeLookForView";
    public static String getTakeLookForViewUrl(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_DAIKANLIEBIAO
                + getUrlParams(apiInputParams);
    }
    /**
     * 带看客户
     */
    public static final String ACTION_GET_KRDAIKANLIEBIAO = "Home/GetCustomerTakeLookList";
    public static String GetCustomerTakeLookList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_KRDAIKANLIEBIAO
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取是否查看幸福小报
     */
    public static final String ACTION_GET_ISWDXIBAO = "Account/GetHappyNewspaperStatus";
    public static String GetHappyNewspaperStatus(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_ISWDXIBAO
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取考勤配置数据
     */
    public static final String ACTION_GET_ATTENDCONFIG ="Attendance/GetBrokerAttendanceConfig";
    /**
     * The Attendance/ actions from here on use BASE_SERVER_URL. This one reads a different config
     * path from getBrokerAttendanceConfigUrl's Home/GetBrokerAttendanceConfig.
     */
    public static String getAttendanceConfigUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_ATTENDCONFIG
                + getUrlParams(apiInputParams);
    }

    /**
     * 上传考勤照片URL返回
     */
    public static final String ACTION_GET_ATTENDIMG = "Attendance/AddAttendanceImg";
    /**
     * Attendance image URL on BASE_SERVER_URL; unlike the Upload actions, it does not use the file
     * host.
     */
    public static String getAddAttendanceImgUrl() {
        return BASE_SERVER_URL + ACTION_GET_ATTENDIMG
                + getUrlParams(null);
    }

    /**
     * 上传员工的考勤打卡信息
     */
    public static final String ACTION_POST_ATTENDCARD = "Attendance/PunchCard";
    /**
     * Builds Attendance/PunchCard, a different path from the Home/PunchCard of
     * getupLoadAttendanceUrl, with the common query only.
     */
    public static String getAttendanceCardUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_ATTENDCARD
                + getUrlParams(null);
    }
    /**
     * 返回每个人的打卡日期接口
     */
    public static final String ACTION_GET_MONTHATTENDANCEDATE = "Attendance/GetBrokerAttendanceDate";
    /**
     * Monthly attendance dates use the same host and the caller's pairs, as do the statistics
     * getters that follow.
     */
    public static String getMonthAttendanceDatadUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_MONTHATTENDANCEDATE
                + getUrlParams(apiInputParams);
    }
    /**
     * 获取本日所有考勤信息
     */
    public static final String ACTION_GET_DAYATTENDANCEDATE = "Attendance/GetAttendanceRecord";
    public static String getDayAttendanceCardUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_DAYATTENDANCEDATE
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取用户下属考勤筛选信息
     */
    public static final String ACTION_GET_SUBATTENDANCE = "Attendance/GetSubAttendanceStatLite";
    public static String getSubAttendanceStatUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_SUBATTENDANCE
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取用户下属考勤统计数据
     */
    public static final String ACTION_GET_SUBATTENDANCESTAT = "Attendance/GetSubAttendanceStat";
    public static String getSubAttendanceTypeStatUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_SUBATTENDANCESTAT
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取用户下属打卡类型统计数据
     */
    public static final String ACTION_GET_SPECIFICSUBATTENDANCESTAT = "Attendance/GetAttendanceStatByType";
    public static String getSpecificSubAttendanceTypeStatUrl(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_SPECIFICSUBATTENDANCESTAT
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取经纪人出客源推小标
     */
    public static final String ACTION_GET_GetProjectSalesman = "Home/GetProjectSalesman";
    /**
     * The salesman and recommendation actions here use SUB_SERVER_URL with the caller's pairs.
     */
    public static String GetProjectSalesman(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GetProjectSalesman
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取经纪人出客源
     */
    public static final String ACTION_POST_RecommendTurnSalesDemandJson = "Home/RecommendTurnSalesDemandJson";
    public static String RecommendTurnSalesDemandJson(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_RecommendTurnSalesDemandJson
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取数据统计部门接口
     */
    public static final String ACTION_GET_GetPermissionDepartmentList = "Home/GetPermissionDepartmentList";
    /**
     * The department list is on BASE_SERVER_URL, while GetStatisticalStatement next uses
     * SUB_SERVER_URL.
     */
    public static String GetPermissionDepartmentList(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_GetPermissionDepartmentList
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取数据统计报表接口
     */
    public static final String ACTION_GET_GetStatisticalStatement = "Home/GetStatisticalStatement";
    /**
     * The statistics report uses SUB_SERVER_URL with the caller's pairs.
     */
    public static String GetStatisticalStatement(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GetStatisticalStatement
                + getUrlParams(apiInputParams);
    }

    /**
     * 编辑推荐人
     */
    public static final String ACTION_POST_EditOneNewHouseRecommend = "Home/EditOneNewHouseRecommend";
    /**
     * The recommend-edit, process-apply and dispose actions use SUB_SERVER_URL with the common
     * query only.
     */
    public static String EditOneNewHouseRecommend(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_EditOneNewHouseRecommend
                + getUrlParams(null);
    }

    /**
     * 转接客户处理
     */
    public static final String ACTION_POST_RecommendProcessApply = "Home/RecommendProcessApply";
    public static String RecommendProcessApply(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_RecommendProcessApply
                + getUrlParams(null);
    }

    /**
     * 转接客户处理列表接口
     */
    public static final String ACTION_GET_UserDelegateList = "Home/UserDelegateList";
    public static String UserDelegateList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_UserDelegateList
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取在场接口
     */
    public static final String ACTION_GET_GetProjectOnSite = "Home/GetProjectOnSite";
    public static String GetProjectOnSite(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_GetProjectOnSite
                + getUrlParams(apiInputParams);
    }

    /**
     * 转介到公盘
     */
    public static final String ACTION_POST_DisposeUniversalMarketing = "Home/DisposeUniversalMarketing";
    public static String DisposeUniversalMarketing(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_DisposeUniversalMarketing
                + getUrlParams(null);
    }

    /**
     * 转接客户管理
     */
    public static final String ACTION_GET_ManageDelegate = "Home/ManageDelegate";
    public static String ManageDelegate(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_ManageDelegate
                + getUrlParams(apiInputParams);
    }
    /**
     * 推广员注册申请列表
     */
    public static final String ACTION_GET_ApplyAgencyRegisterList = "Home/ApplyAgencyRegisterList";
    public static String ApplyAgencyRegisterList(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_ApplyAgencyRegisterList
                + getUrlParams(apiInputParams);
    }

    /**
     * 获取用户公司Id
     */
    public static final String ACTION_GET_getUserInfo = "Home/getUserInfo";
    /**
     * Targets Home/getUserInfo on BASE_SERVER_URL with the caller's pairs.
     */
    public static String getUserInfo(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_GET_getUserInfo
                + getUrlParams(apiInputParams);
    }

    /**
     * 设置部门
     */
    public static final String ACTION_POST_AddDepartmentJson = "Home/AddDepartmentJson";
    /**
     * The department and employee actions through SaveEmployeeAccountInfoJson use BASE_SERVER_URL
     * with the common query only.
     */
    public static String AddDepartmentJson(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_AddDepartmentJson
                + getUrlParams(null);
    }

    /**
     * 显示部门
     */
    public static final String ACTION_POST_EditDepartment = "Home/EditDepartment";
    public static String EditDepartment(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_EditDepartment
                + getUrlParams(null);
    }

    /**
     * 编辑部门
     */
    public static final String ACTION_POST_EditDepartmentJson = "Home/EditDepartmentJson";
    public static String EditDepartmentJson(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_EditDepartmentJson
                + getUrlParams(null);
    }
    /**
     *新增员工
     */
    public static final String ACTION_POST_AddEmployeeJson = "Home/AddEmployeeJson";
    public static String AddEmployeeJson(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_AddEmployeeJson
                + getUrlParams(null);
    }
    /**
     *编辑员工
     */
    public static final String ACTION_POST_UpdateUserInfoJson = "Home/UpdateUserInfoJson";
    public static String UpdateUserInfoJson(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_UpdateUserInfoJson
                + getUrlParams(null);
    }
    /**
     *删除公司部门
     */
    public static final String ACTION_POST_DeleteDepartment = "Home/DeleteDepartment";
    public static String DeleteDepartment(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_DeleteDepartment
                + getUrlParams(null);
    }
    /**
     *密码和账号保存
     */
    public static final String ACTION_POST_SaveEmployeeAccountInfoJson = "Home/SaveEmployeeAccountInfoJson";
    public static String SaveEmployeeAccountInfoJson(ApiInputParams apiInputParams) {
        return BASE_SERVER_URL + ACTION_POST_SaveEmployeeAccountInfoJson
                + getUrlParams(null);
    }

    /**
     * 推广员获取审核
     */
    public static final String ACTION_POST_AcceptAgencyRequestJoin = "Home/AcceptAgencyRequestJoin";
    /**
     * The agency accept and refuse actions use SUB_SERVER_URL with the common query only.
     */
    public static String AcceptAgencyRequestJoin(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_AcceptAgencyRequestJoin
                + getUrlParams(null);
    }

    /**
     * 推广员驳回审核
     */
    public static final String ACTION_POST_RefuseRequestJoin = "Home/RefuseRequestJoin";
    public static String RefuseRequestJoin(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_POST_RefuseRequestJoin
                + getUrlParams(null);
    }

    /**
     * 审核推广详情
     */
    public static final String ACTION_GET_AgencyRegisterDetails = "Home/AgencyRegisterDetails";
    /**
     * The final getter uses SUB_SERVER_URL and passes the caller's pairs, like the agency register
     * list.
     */
    public static String AgencyRegisterDetails(ApiInputParams apiInputParams) {
        return SUB_SERVER_URL + ACTION_GET_AgencyRegisterDetails
                + getUrlParams(apiInputParams);
    }
}
