package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyViewDemandExtend implements Serializable{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -682872808280895157L;
	 /**
     * 需求带过来的图片
     */
    private List<SyViewDemandPhoto> Pic;

    /**
     * @return the pic
     */
    public List<SyViewDemandPhoto> getPic() {
        return Pic;
    }

    /**
     * @param pic the pic to set
     */
    public void setPic(List<SyViewDemandPhoto> pic) {
        this.Pic = pic;
    }

    
    /**
     * Same element type as Vf in SyViewCustomerVm; the list is stored by reference.
     */
    private List<SyCustomerFollow> Vf;  //跟进记录
    
    /**
     * @return the vf
     */
    public List<SyCustomerFollow> getVf() {
        return Vf;
    }

    /**
     * @param vf the vf to set
     */
    public void setVf(List<SyCustomerFollow> vf) {
        this.Vf = vf;
    }

    /**
     * 需求带过来的图片
     */
    private List<SyCityPriceImage> Cpi;

    /**
     * @return the cpi
     */
    public List<SyCityPriceImage> getCpi() {
        return Cpi;
    }

    /**
     * @param cpi the cpi to set
     */
    public void setCpi(List<SyCityPriceImage> cpi) {
        this.Cpi = cpi;
    }

    /**
     * 需求带过来的经纪人
     */
    private List<SyDemandBroker> Db;

    /**
     * @return the db
     */
    public List<SyDemandBroker> getDb() {
        return Db;
    }

    /**
     * @param db the db to set
     */
    public void setDb(List<SyDemandBroker> db) {
        this.Db = db;
    }
}
