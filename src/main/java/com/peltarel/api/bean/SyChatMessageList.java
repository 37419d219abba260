/*
 * A serializable ArrayList of SyChatMessageVm with a fixed version id and no added members.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyChatMessageList extends ArrayList<SyChatMessageVm>{

	private static final long serialVersionUID = -5787734952832125632L;

}
