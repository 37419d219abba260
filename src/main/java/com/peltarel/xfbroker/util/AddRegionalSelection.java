/*
 * Returns the city tree held by the CityArea singleton, or null when that singleton is null.
 */
package com.peltarel.xfbroker.util;

import com.peltarel.api.bean.SyCityVm;
import com.peltarel.xfbroker.config.CityArea;

/**
 * 区域选择的数据：城市-区域-片区，来自已下载的CityArea
 */
public class AddRegionalSelection {

	/**
	 * 区域数据还没有下载时返回null
	 */
	public static SyCityVm[] setDate() {
		CityArea area = CityArea.getInstance();
		return area == null ? null : area.getCityArea();
	}
}
