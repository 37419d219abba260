package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 需求客户
 */
public class SyViewDemandCustomer implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4036176922944413626L;

    private String Phn;//电话号码
    public String getPhn() {
        return Phn;
    }

    public void setPhn(String phn) {
        Phn = phn;
    }





    /**
     * A String, so callers compare it with equals, not ==.
     */
    private String Id;  //客户Id的64位哈希
    /**
     * @return the id
     */
    public String getId() {
        return Id;
    }
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.Id = id;
    }

    private String Na;    //姓名
     /**
     * @return the na
     */
    public String getNa() {
        return Na;
    }
    /**
     * @param na the na to set
     */
    public void setNa(String na) {
        this.Na = na;
    }
    /**
     * Unlike Phn and Pta, the comment marks these entries as encrypted; don't mix them with plain
     * numbers.
     */
    private List<String> Ph;  //电话列表 (加密后的)
     /**
     * @return the ph
     */
    public List<String> getPh() {
        return Ph;
    }
    /**
     * @param ph the ph to set
     */
    public void setPh(List<String> ph) {
        this.Ph = ph;
    }
    private SyViewPhoneControl Vcp;  //电话号码状态
     /**
     * @return the vcp
     */
    public SyViewPhoneControl getVcp() {
        return Vcp;
    }
    /**
     * @param vcp the vcp to set
     */
    public void setVcp(SyViewPhoneControl vcp) {
        this.Vcp = vcp;
    }
    private String Pta;  //最新电话
    /**
     * @return the pta
     */
    public String getPta() {
        return Pta;
    }
    /**
     * @param pta the pta to set
     */
    public void setPta(String pta) {
        this.Pta = pta;
    }


    private String Phc;//已通话电话

    public String getPhc() {
        return Phc;
    }

    public void setPhc(String phc) {
        Phc = phc;
    }

    /**
     * Exposes the static serialVersionUID; it doesn't vary per instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
