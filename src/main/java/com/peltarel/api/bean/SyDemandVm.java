/*
 * One entry in a demand list: id, picture, property name, one-line feature texts, a Plog number,
 * region, tags and a SyRealsurvey object, each with a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandVm implements Serializable {
	private static final long serialVersionUID = -1843221104388821589L;

	private String Id;// 需求id
	private String Pic;// 图片
	private String Lg;// 楼盘
	private List<String> Cn;// 一句话特色描述
	/**
	 * A double here, while SyDemandDetail uses the same name for a list of price-change logs; the
	 * two fields have different types.
	 */
	private double Plog;
	private String Rg;// 区域
	private List<SyDemandTag> Tag;// 需求标签
	/**
	 * Null until setRealsurvey is called; its accessors sit above the others but work the same
	 * way.
	 */
	private SyRealsurvey Realsurvey;

	public SyRealsurvey getRealsurvey() {
		return Realsurvey;
	}

	public void setRealsurvey(SyRealsurvey realsurvey) {
		Realsurvey = realsurvey;
	}

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getLg() {
        return Lg;
    }

    public void setLg(String lg) {
        Lg = lg;
    }

    /**
     * Returns the stored list itself, so edits through it change this entry.
     */
    public List<String> getCn() {
        return Cn;
    }

    public void setCn(List<String> cn) {
        Cn = cn;
    }

    public String getRg() {
        return Rg;
    }

    public void setRg(String rg) {
        Rg = rg;
    }

    public List<SyDemandTag> getTag() {
        return Tag;
    }

    public void setTag(List<SyDemandTag> tag) {
        Tag = tag;
    }

    public double getPlog() {
        return Plog;
    }

    public void setPlog(double plog) {
        Plog = plog;
    }
}
