/*
 * An ArrayList of SyServiceCustomerVm with no added members.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyServiceCustomerList extends ArrayList<SyServiceCustomerVm> {

	private static final long serialVersionUID = -3848230644965406487L;

}
