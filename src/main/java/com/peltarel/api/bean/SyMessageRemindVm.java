/*
 * Serializable set of six int counters and an UpdateUser Date. equalRemind compares two instances,
 * and assign copies one into another. Both methods read the other object through its getters and
 * write or read this object's fields directly.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyMessageRemindVm implements Serializable{
	private static final long serialVersionUID = 6766376391055093053L;

	  	private int Review;
	  	private int GuangBo;
	  	private int WgGuangBo;
	  	private int Integral;
	  	private int Bulletin;
	  	/**
	  	 * Holds a Date. equalRemind ignores it, while assign copies it.
	  	 */
	  	private Date UpdateUser;
	  	private int NewHouseDemand;
	  	
		public int getReview() {
			return Review;
		}
		public void setReview(int review) {
			Review = review;
		}
		public int getGuangBo() {
			return GuangBo;
		}
		public void setGuangBo(int guangBo) {
			GuangBo = guangBo;
		}
		public int getWgGuangBo() {
			return WgGuangBo;
		}
		public void setWgGuangBo(int wgGuangBo) {
			WgGuangBo = wgGuangBo;
		}
		public int getIntegral() {
			return Integral;
		}
		public void setIntegral(int integral) {
			Integral = integral;
		}
		public int getBulletin() {
			return Bulletin;
		}
		public void setBulletin(int bulletin) {
			Bulletin = bulletin;
		}
		public Date getUpdateUser() {
			return UpdateUser;
		}
		public void setUpdateUser(Date updateUser) {
			UpdateUser = updateUser;
		}
		
		public int getNewHouseDemand() {
			return NewHouseDemand;
		}
		public void setNewHouseDemand(int newHouseDemand) {
			NewHouseDemand = newHouseDemand;
		}
		
		
		//两个对象比较,true表示相等,false表示不相同
		public boolean equalRemind(SyMessageRemindVm vm)
		{
			// Stays false when vm is null. Otherwise the result is true only if all six int fields
			// match. For example, two instances with every counter at 2, one with UpdateUser null
			// and one with a set Date, still count as equal.
			boolean isEqual = false;
			if( vm != null) {
				if( (this.Review == vm.getReview())
						&&(this.GuangBo == vm.getGuangBo())
						&&(this.WgGuangBo == vm.getWgGuangBo())
						&&(this.Integral == vm.getIntegral())
						&&(this.Bulletin == vm.getBulletin())
						&&(this.NewHouseDemand == vm.getNewHouseDemand())){
					return true;
				}
			}
			return isEqual;
		} 
		
		public void assign(SyMessageRemindVm remindVm)
		{
			// A null source resets every field to its default, 0 for the counters and null for
			// UpdateUser, rather than leaving old values in place.
			if (null == remindVm) {
				this.Review = 0 ;
			  	this.GuangBo = 0 ;
			  	this.WgGuangBo = 0 ;
			  	this.Integral = 0;
			  	this.Bulletin = 0;
			  	this.UpdateUser = null;
			  	this.NewHouseDemand = 0;
			 }
			else {
			 this.Review = remindVm.getReview();
		  	 this.GuangBo = remindVm.getGuangBo();
		  	 this.WgGuangBo = remindVm.getWgGuangBo();
		  	 this.Integral = remindVm.getIntegral();
		  	 this.Bulletin = remindVm.getBulletin();
		  	 // Copies the Date reference, so both objects share one Date instance afterwards.
		  	 this.UpdateUser = remindVm.getUpdateUser();
		  	 this.NewHouseDemand = remindVm.getNewHouseDemand();
		  	 }
		}
}
