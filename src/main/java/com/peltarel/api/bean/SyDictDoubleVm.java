package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 树形字典数据绑定
 */
public class SyDictDoubleVm implements Serializable {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 2778500345157123916L;

	/**
	 * A no-argument constructor is kept next to the two-argument one so the bean can still be
	 * built empty and filled through setters.
	 */
	public SyDictDoubleVm(){}
	public SyDictDoubleVm(double key, String value){
		this.Key = key;
		this.Value = value;
	}
	private double Key;// 值

	private String Value;// 文本

	public double getKey() {
		return Key;
	}

	public void setKey(double key) {
		Key = key;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}
	/**
	 * Equal only when both Key and Value match and the classes are identical; a subclass never
	 * equals this type.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean b = false;
		if (this == obj)
			b = true;
		else if (obj == null)
			b = false;
		else if (getClass() != obj.getClass())
			b = false;
		else{
			SyDictDoubleVm o = (SyDictDoubleVm) obj;
			// Doubles are compared with !=, so NaN keys never match, while 0.0 and -0.0 do.
			if(this.Key != o.Key)
				b = false;
			else if (this.Value == null) {
				if (o.Value != null)
					b = false;
				else
					b = true;
			} else if (!this.Value.equals(o.Value))
				b = false;
			else b = true;
		}
		// hashCode is overridden below so that equal objects hash alike in hash-based
		// collections.
		return b;
    }

	@Override
	public int hashCode() {
		// 0.0 and -0.0 compare equal above, so they are given the same hash.
		long bits = Double.doubleToLongBits(this.Key == 0.0 ? 0.0 : this.Key);
		int h = (int) (bits ^ (bits >>> 32));
		return 31 * h + (this.Value == null ? 0 : this.Value.hashCode());
	}
 

}
