/*
 * A list of SyRelatedMe that adds nothing beyond ArrayList itself.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyRelatedMeUnread extends ArrayList<SyRelatedMe> {

	private static final long serialVersionUID = -245084361845928716L;
}
