/*
 * Holds an Id, a Title and a Pic string for one demand, with plain accessors and no validation.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SySimpleDemand implements Serializable{
		/**
		 * Fixed so that serialized instances stay compatible across compatible class changes.
		 */
		private static final long serialVersionUID = -1603258473223128935L;
		private String Id;
		private String Title;
		private String Pic;
		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
		}
		public String getTitle() {
			return Title;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public String getPic() {
			return Pic;
		}
		public void setPic(String pic) {
			Pic = pic;
		}
}
