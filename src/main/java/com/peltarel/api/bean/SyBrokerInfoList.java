/*
 * A named ArrayList type of SyBrokerInfoVm elements, with no added members.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyBrokerInfoList extends ArrayList<SyBrokerInfoVm> {

	private static final long serialVersionUID = 6111136588911495739L;

}
