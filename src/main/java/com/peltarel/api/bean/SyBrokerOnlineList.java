/*
 * A named, serializable ArrayList of SyBrokerOnlineVm entries that adds no members of its own.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyBrokerOnlineList extends ArrayList<SyBrokerOnlineVm>{

	private static final long serialVersionUID = -7836884447330850895L;

}
