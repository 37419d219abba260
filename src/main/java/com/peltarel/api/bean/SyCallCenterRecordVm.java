/*
 * Describes one call-center call: the calling side's number, name, type and deleted flag, the
 * called side's matching details, an int result code, start and end times, and the type of the
 * called number. It can be built empty and filled through setters, or filled in one step by the
 * twelve-argument constructor. Either way the values are stored as given, with no checks or
 * derived fields.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyCallCenterRecordVm implements Serializable{
	private static final long serialVersionUID = 7074211480641597866L;
	private String CallerNum; //主叫号码
	private String InName;
	private int InType;
	private boolean InIsDelete;
	private String CalledNum;//被叫号码
	private String OutName;//被叫方名称
	/**
	 * The listed codes are numeric, but OutType is a String while InType is an int, so callers
	 * pass this code as text, for example "1" rather than 1.
	 */
	private String OutType;//被叫方类型,1-经纪人；2-专员；3-经理；4-总经理；9-其他
	private boolean OutIsDelete;//被叫方是否离职删除
	private int Result;//结果,0-呼叫失败；1-未接听；2-已接听
	/**
	 * The constructor and setters accept any pair of Dates, including an end before the start, and
	 * keep the caller's Date objects by reference.
	 */
	private Date StartTime;//通话开始时间
	private Date EndTime;//通话结束时间
	private int CalledType;//被叫号码类型,1-业主；2-访客

	public SyCallCenterRecordVm(){	
		super();	
	}
	
	/**
	 * inType, result and calledTypeNum are all ints, so passing result where inType belongs still
	 * compiles. The last argument, calledTypeNum, is stored in CalledType.
	 */
	public SyCallCenterRecordVm(String callerNum, String inName,
			int inType, boolean inIsDelete, String calledNum,
			String outName, String outType, boolean outIsDelete, int result,
			Date startTime, Date endTime, int calledTypeNum) {
		super();
		CallerNum = callerNum;
		InName = inName;
		InType = inType;
		InIsDelete = inIsDelete;
		CalledNum = calledNum;
		OutName = outName;
		OutType = outType;
		OutIsDelete = outIsDelete;
		Result = result;
		StartTime = startTime;
		EndTime = endTime;
		CalledType = calledTypeNum;
	}

	public String getCallerNum() {
		return CallerNum;
	}

	public void setCallerNum(String callerNum) {
		CallerNum = callerNum;
	}

	public String getInName() {
		return InName;
	}

	public void setInName(String inName) {
		InName = inName;
	}

	public int getInType() {
		return InType;
	}

	public void setInType(int inType) {
		InType = inType;
	}

	public boolean isInIsDelete() {
		return InIsDelete;
	}

	public void setInIsDelete(boolean inIsDelete) {
		InIsDelete = inIsDelete;
	}

	public String getCalledNum() {
		return CalledNum;
	}

	public void setCalledNum(String calledNum) {
		CalledNum = calledNum;
	}

	public String getOutName() {
		return OutName;
	}

	public void setOutName(String outName) {
		OutName = outName;
	}

	public String getOutType() {
		return OutType;
	}

	public void setOutType(String outType) {
		OutType = outType;
	}

	public boolean isOutIsDelete() {
		return OutIsDelete;
	}

	public void setOutIsDelete(boolean outIsDelete) {
		OutIsDelete = outIsDelete;
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public Date getStartTime() {
		return StartTime;
	}

	public void setStartTime(Date startTime) {
		StartTime = startTime;
	}

	public Date getEndTime() {
		return EndTime;
	}

	public void setEndTime(Date endTime) {
		EndTime = endTime;
	}

	public int getCalledType() {
		return CalledType;
	}

	public void setCalledType(int calledType) {
		CalledType = calledType;
	}
	
}
