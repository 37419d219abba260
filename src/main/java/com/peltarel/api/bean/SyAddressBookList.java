/*
 * Names a list of SyAddressBook entries as its own type, with the element type fixed in its
 * superclass.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyAddressBookList  extends  ArrayList<SyAddressBook>
{	private static final long serialVersionUID = -1169155924108062803L;}
