/*
 * Holds four String fields, Id, demandId, IndentId and Customer, with plain getters and setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyUnitsShowInfoVm implements Serializable {

    /**
     * id
     */
    private String Id;
    
    /**
     * demandId alone starts lower case, yet its accessors are getDemandId and setDemandId, the
     * same form the upper-case fields get.
     */
    private String demandId;

    private String IndentId;

    private String Customer;



    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }


    public String getDemandId() {
		return demandId;
	}

	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}

	public String getIndentId() {
        return IndentId;
    }

    public void setIndentId(String value) {
        this.IndentId = value;
    }


    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String value) {
        this.Customer = value;
    }

}
