/*
 * Serializable row of one broker's attendance kept as text: the date and clock-in and clock-out
 * times are Strings, Ss and Os are int counts, and Oir and Oor are String record ids. Accessors
 * store and return values unchanged, so any date or time format is set by whoever fills the row.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyBrokerAttendance implements Serializable {
	private static final long serialVersionUID = 8443039523228070336L;

    private String Lr;

    private String Le;

    private String Ti;

    /**
     * 日期
     */
    private String Da;

    /**
     * 上班打卡时间
     */
    private String Sti;

    /**
     * 下班打卡
     */
    private String Oti;

    /**
     * 上班数量
     */
    private int Ss;

    /**
     * 下班数量
     */
    private int Os;
    
    /**
     * 上下班记录Id
     */
    private String Oir;
    
    /**
     * 上下班打卡Id
     */
    private String Oor;
    
    /**
     * 上班打卡时间
     */
    private String Csti;
    
    /**
     * 下班打卡时间
     */
    private String Coti;

    /**
     * Explicit no-argument constructor; every String starts null and both counts start at 0.
     */
    public SyBrokerAttendance() {

    }

    public String getTi() {
        return Ti;
    }

    public void setTi(String ti) {
        this.Ti = ti;
    }

    public String getDa() {
        return Da;
    }

    public void setDa(String da) {
        this.Da = da;
    }

    public String getSti() {
        return Sti;
    }

    public void setSti(String sti) {
        this.Sti = sti;
    }

    public String getOti() {
        return Oti;
    }

    public void setOti(String oti) {
        this.Oti = oti;
    }

    /**
     * Ss and Os are primitive ints, so an unset count reads 0, not null.
     */
    public int getSs() {
        return Ss;
    }

    public void setSs(int ss) {
        this.Ss = ss;
    }

    public int getOs() {
        return Os;
    }

    public void setOs(int os) {
        this.Os = os;
    }

    public String getLr() {
        return Lr;
    }

    public void setLr(String lr) {
        this.Lr = lr;
    }

    public String getLe() {
        return Le;
    }

    public void setLe(String le) {
        this.Le = le;
    }

	public String getOir() {
		return Oir;
	}

	public void setOir(String oir) {
		this.Oir = oir;
	}

	public String getOor() {
		return Oor;
	}

	public void setOor(String oor) {
		this.Oor = oor;
	}

	/**
	 * Csti and Coti form a second pair of clock-in and clock-out times beside Sti and Oti. The
	 * class keeps the two pairs independent and never syncs them.
	 */
	public String getCsti() {
		return Csti;
	}

	public void setCsti(String csti) {
		this.Csti = csti;
	}

	public String getCoti() {
		return Coti;
	}

	public void setCoti(String coti) {
		this.Coti = coti;
	}

	/**
	 * Being static, it is ignored by bean introspection and adds nothing to accessor-based output.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
    
}
