/*
 * Groups shared configuration values: feature switches, a Distinct string, an attendance
 * configuration object and a company registration status object. Each value is read and replaced
 * through its own accessor pair. Unset fields keep Java's defaults of false and null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 公共配置
 */
public class SyCommonConfig implements Serializable {
    private static final long serialVersionUID = 8203186425351540579L;
    
	/**
	 * 签到配置
	 */
	private boolean IsAttendanceTask;
	
	/**
	 * 云通讯开关
	 */
	private boolean IsOpenYunTongXun;
	
    private String Distinct;
    /**
     * The field has the same name as its type. Java keeps type names and variable names apart, so
     * this compiles, and within this class an unqualified SyAttendenceConfig in an expression
     * refers to the field.
     */
    private SyAttendenceConfig SyAttendenceConfig;
    private RegCompanyStatusVm RegCompanyStatus;
    
    /**
     * 是否阿里云
     */
    private boolean IsAliyun;

    public RegCompanyStatusVm getRegCompanyStatus() {
        return RegCompanyStatus;
    }

    public void setRegCompanyStatus(RegCompanyStatusVm regCompanyStatus) {
        RegCompanyStatus = regCompanyStatus;
    }

    public String getDistinct() {
        return Distinct;
    }

    public void setDistinct(String distinct) {
        Distinct = distinct;
    }

    /**
     * The accessors for the two Is-prefixed switches keep the prefix, as in isIsAttendanceTask,
     * while isAliyun drops it, so accessor names differ between flags.
     */
    public boolean isIsAttendanceTask() {
		return IsAttendanceTask;
	}

	public void setIsAttendanceTask(boolean isAttendanceTask) {
		IsAttendanceTask = isAttendanceTask;
	}

	public SyAttendenceConfig getSyAttendenceConfig() {
		return SyAttendenceConfig;
	}

	public void setSyAttendenceConfig(SyAttendenceConfig attendenceConfig) {
		SyAttendenceConfig = attendenceConfig;
	}

	public boolean isIsOpenYunTongXun() {
		return IsOpenYunTongXun;
	}

	public void setIsOpenYunTongXun(boolean isOpenYunTongXun) {
		IsOpenYunTongXun = isOpenYunTongXun;
	}

	public boolean isAliyun() {
		return IsAliyun;
	}

	public void setAliyun(boolean isAliyun) {
		IsAliyun = isAliyun;
	}
}
