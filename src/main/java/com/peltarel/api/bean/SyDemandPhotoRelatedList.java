/*
 * Gives a list of SyDemandPhotoRelatedVm entries its own type; every list operation comes from
 * ArrayList.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

/**
 * 带看需求户型绑定 评论相关 
 *
 */
public class SyDemandPhotoRelatedList extends ArrayList<SyDemandPhotoRelatedVm> {
	private static final long serialVersionUID = -2047796210393789357L;

}
