/*
 * Serializable group record that ties together an Id, a Cid, a Pn, a list of Sub strings and a
 * Lat/Lon pair, with equality and hashing built on Id and Pn only. Two records that differ only in
 * Cid, Sub or coordinates are therefore equal. They collapse to one entry in a HashSet or to one
 * key in a HashMap.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyAutomaticHouseRepository implements Serializable{

    private static final long serialVersionUID = 7286154934578708684L;

    /**
     * 拍摄人 userId
     */
    private String Id;

    /**
     * 分群 Id
     */
    private String Cid;

    /**
     * 分群名称
     */
    private String Pn;


    /**
     * 子楼盘列表
     */
    private List<String> Sub;

    /**
     * 纬度
     */
    private double Lat;

    /**
     * 经度
     */
    private double Lon;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public String getPn() {
        return Pn;
    }

    public void setPn(String pn) {
        Pn = pn;
    }

    public List<String> getSub() {
        return Sub;
    }

    public void setSub(List<String> sub) {
        Sub = sub;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    /**
     * hashCode uses the same fields, so instances equal here hash alike in hashed
     * collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SyAutomaticHouseRepository other = (SyAutomaticHouseRepository) obj;
        // Null-safe field comparison: two null values match, while a null on only one side makes
        // the records unequal.
        if (Id == null) {
            if (other.Id != null)
                return false;
        } else if (!Id.equals(other.Id))
            return false;
        if (Pn == null) {
            if (other.Pn != null)
                return false;
        } else if (!Pn.equals(other.Pn))
            return false;
        return true;
    }

    /**
     * Combines the two String hashes with multiplier 31. With both fields null, result = 31 * (31
     * * 1 + 0) + 0 = 961, and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((Id == null) ? 0 : Id.hashCode());
        result = prime * result + ((Pn == null) ? 0 : Pn.hashCode());
        return result;
    }
}
