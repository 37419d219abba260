package com.peltarel.xfbroker.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 如果double变量是有小数的数值，例如24.23。。。四舍五入保留只留两位的方法
 * 
 *
 */

public class DoubleUtil {

	
	/**
	 * Math.round方法
	 * 该方法是先将原数据d乘以100，然后四舍五入化成整数，然后再除以100.0
	 * 假如d=9.19999，现在要求其保留两位小数。我们先将d乘以100然后四舍五入：
	 *  Math.round(919.9999)，也就是Math.round(919.9999)=920，然后除以100.0=9.2，其实也就是9.2000
	 *  注意，不是Math.round(919.9999/100.0)，这是错误的。
	 * @param d
	 * @return
	 */
	public static double formatDouble1(double d) {
		// Scales by 100 before rounding so the whole part carries the two decimals. For example,
		// 9.19999 becomes 919.999, rounds to 920, and then 920 / 100 gives 9.2. Math.round returns
		// a long, so the values it produces are capped at the long range.
		return (double) Math.round(d * 100) / 100;
	}

	/**
	 * BigDecimal 类
	 * 
	 * @param d
	 * @return
	 */
	public static double formatDouble2(double d) {
		// This constructor takes the exact binary value of d, not its decimal text. So 2.675,
		// stored as 2.67499..., rounds to 2.67 here. NaN or infinity throws NumberFormatException.
		BigDecimal bg = new BigDecimal(d);
		return bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * NumberFormat 类
	 * 
	 * @param d
	 * @return
	 */
	public static String formatDouble3(double d) {
		// The default-locale instance decides the decimal mark and grouping, so the output depends
		// on the device locale.
		NumberFormat nf = NumberFormat.getNumberInstance();
		// 保留两位小数
		nf.setMaximumFractionDigits(2);
		// 如果不需要四舍五入，可以使用RoudingMode.DOWN
		nf.setRoundingMode(RoundingMode.HALF_UP);
		return nf.format(d);
	}

	/**
	 * DecimalFormat 类
	 * 
	 * @param d
	 * @return
	 */
	public static String formatDouble4(double d) {
		// The pattern always prints two decimals and drops a lone leading zero, so 0.5 gives
		// ".50". DecimalFormat rounds HALF_EVEN by default.
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(d);
	}

	/**
	 * String.format方法
	 * 
	 * @param d
	 * @return
	 */
	public static String formatDouble5(double d) {
		// The decimal separator follows the default locale.
		return String.format("%.2f", d);
	}
	
	public static  String subZeroAndDot(String s){//使用java正则表达式去掉多余的.与0
		
		if(s == null)
			return "";
  		// Only trims when a dot exists past the first character, so ".50" is left as is. The first
  		// regex removes every trailing zero, and the second removes a dot left at the end: "1.500"
  		// gives "1.5", and "2.00" gives "2." and then "2".
  		if(s.indexOf(".") > 0){  
  	         s = s.replaceAll("0+?$", "");//去掉多余的0  
  	         s = s.replaceAll("[.]$", "");//如最后一位是.则去掉  
  	     }  
         return s;  
 }
	public static String formatTosepara(double price){
		// No decimals are printed, with HALF_EVEN rounding: 1234567.5 gives "1,234,568".
		DecimalFormat df=new DecimalFormat("#,###");
		return df.format(price);
	}
	public static String formatTosepara1(double price){
		// Two decimals are always printed, and a value below 1 has no leading zero: 0.5 gives
		// ".50".
		DecimalFormat df=new DecimalFormat("#,###.00");
		return df.format(price);
	}
	public static String big2(double value){
		// Double.toString gives the short decimal form, so 2.675 stays "2.675" and rounds up to
		// "2.68". Dividing by one only sets scale 2.
		java.math.BigDecimal bignum = new BigDecimal(Double.toString(value));
		java.math.BigDecimal one = new BigDecimal(Integer.toString(1));
		return bignum.divide(one,2,java.math.BigDecimal.ROUND_HALF_UP).toString();
	}  
	/**
	 * 提供精确的加法运算。
	 *
	 * @param v1
	 *            被加数
	 * @param v2
	 *            加数
	 * @return 两个参数的和
	 */
	public static double add(double v1, double v2) {
		// Converting through Double.toString keeps the decimal form, so 0.1 + 0.2 gives 0.3, not
		// 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * 提供精确的减法运算。
	 *
	 * @param v1
	 *            被减数
	 * @param v2
	 *            减数
	 * @return 两个参数的差
	 */
	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * 提供精确的乘法运算。
	 *
	 * @param v1
	 *            被乘数
	 * @param v2
	 *            乘数
	 * @return 两个参数的积
	 */
	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
	 *
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */
	public static double div(double v1, double v2, int scale) {
		// A scale of zero is allowed and gives a whole-number quotient.
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// A zero divisor throws ArithmeticException.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
