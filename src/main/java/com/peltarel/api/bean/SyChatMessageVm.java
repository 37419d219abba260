/*
 * Represents one chat message: sender and receiver ids, text content, a list of SyUrlDataVm
 * attachments, a send Date, an int Isr, and a send status drawn from three public constants.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The three status constants are compile-time ints, so classes that use them copy the values in
 * when compiled and must be recompiled if a value changes.
 */
public class SyChatMessageVm implements Serializable {
	
	/**
	 * 发送成功
	 */
	public static final int Status_SendSuccess = 0;
	
	/**
	 * 发送中
	 */
	public static final int Status_Sendding = -1;
	
	/**
	 * 发送失败
	 */
	public static final int Status_SendFail = 1;

	    private static final long serialVersionUID = -370185851531935518L;
		private String Id;
	    private String Se; //发送人id
	    private String Re; //接收人id, 当为群发时候为群发ID
	    private String Con;
	    /**
	     * Cdata holds the caller's list by reference and stays null unless setCdata is called.
	     */
	    private List<SyUrlDataVm> Cdata;
	    private Date St; //发送时间
	    private int Isr;
	    /**
	     * New instances start at Status_SendSuccess (0), so a message still in flight must be set
	     * to Status_Sendding (-1) explicitly. setStatus accepts any int, not only the three
	     * constants.
	     */
	    private int Status = SyChatMessageVm.Status_SendSuccess;//发送状态,0发送成功，-1发送中，1发送失败
	    public String getId() {
	        return Id;
	    }
	    public void setId(String id) {
	        Id = id;
	    }
	    public String getSe() {
	        return Se;
	    }
	    public void setSe(String se) {
	        Se = se;
	    }
	    public String getRe() {
	        return Re;
	    }
	    public void setRe(String re) {
	        Re = re;
	    }
	    public String getCon() {
	        return Con;
	    }
	    public void setCon(String con) {
	        Con = con;
	    }
	    public List<SyUrlDataVm> getCdata() {
            return Cdata;
        }
        public void setCdata(List<SyUrlDataVm> cdata) {
            Cdata = cdata;
        }
        public Date getSt() {
	        return St;
	    }
	    public void setSt(Date st) {
	        St = st;
	    }
	    public int getIsr() {
	        return Isr;
	    }
	    public void setIsr(int isr) {
	        Isr = isr;
	    }
		public int getStatus() {
			return Status;
		}
		public void setStatus(int status) {
			Status = status;
		}
}
