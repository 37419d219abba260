/*
 * Pairs a broker id with an int online flag, built either empty for use with the setters or in one
 * step through the two-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyBrokerOnlineVm implements Serializable  {
	
	private static final long serialVersionUID = 8203486425351540579L;
	
	private String Id;
    private int Ol; //是否在线， 0 离线 1 在线
    public SyBrokerOnlineVm() {
        
    }
    /**
     * Stores both values as given; ol is not checked against 0 or 1.
     */
    public SyBrokerOnlineVm(String id, int ol) {
        super();
        Id = id;
        Ol = ol;
    }

    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
    public int getOl() {
        return Ol;
    }
    public void setOl(int ol) {
        Ol = ol;
    }
}
