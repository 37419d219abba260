/*
 * Serializable holder for one boolean flag, exposed through isBrokerWashUser and setBrokerWashUser
 * as the bean property brokerWashUser.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyBrokerFunctionVm  implements Serializable{


	private static final long serialVersionUID = -7322811337603365368L;

	private boolean isBrokerWashUser;

	public boolean isBrokerWashUser() {
		return isBrokerWashUser;
	}

	public void setBrokerWashUser(boolean brokerWashUser) {
		isBrokerWashUser = brokerWashUser;
	}
}
