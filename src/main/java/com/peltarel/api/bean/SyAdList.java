/*
 * Names a list of SyAdVm entries as its own type; the element type is fixed in the superclass
 * declaration, where reflection can read it.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyAdList extends ArrayList<SyAdVm>
{
	private static final long serialVersionUID = 6322546345653319644L;
}
