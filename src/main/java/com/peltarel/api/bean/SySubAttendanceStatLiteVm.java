/*
 * Counts attendance outcomes in seven int fields for a summary, with plain getters and setters.
 * Every count starts at 0, and nothing here adds them up, checks for negatives or keeps them
 * consistent with one another. Totals and checks are left to whatever code fills the object.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

// 概括对象数据
public class SySubAttendanceStatLiteVm implements Serializable {

  /**
   * Fixed so that serialized summaries stay compatible after compatible class changes.
   */
  private static final long serialVersionUID = 3335567686574272195L;

  private int Normal;     // 正常打卡
  private int BeLate;     // 迟到
  private int LeaveEarly; // 早退
  private int Lack;       // 缺卡
  private int Absenteeism;// 旷工
  private int Field;      // 外勤
  private int Overtime;   // 加班


  /**
   * Calling super() explicitly does the same as the implicit call, and every count keeps its zero
   * default.
   */
  public SySubAttendanceStatLiteVm() {
    super();
  }


  public int getNormal() {
    return this.Normal;
  }

  public void setNormal(final int value) {
    this.Normal = value;
  }

  public int getBeLate() {
    return this.BeLate;
  }

  public void setBeLate(final int value) {
    this.BeLate = value;
  }

  public int getLeaveEarly() {
    return this.LeaveEarly;
  }

  public void setLeaveEarly(final int value) {
    this.LeaveEarly = value;
  }

  public int getLack() {
    return this.Lack;
  }

  public void setLack(final int value) {
    this.Lack = value;
  }

  public int getAbsenteeism() {
    return this.Absenteeism;
  }

  public void setAbsenteeism(final int value) {
    this.Absenteeism = value;
  }

  public int getField() {
    return this.Field;
  }

  public void setField(final int value) {
    this.Field = value;
  }

  public int getOvertime() {
    return this.Overtime;
  }

  public void setOvertime(final int overtime) {
    this.Overtime = overtime;
  }
}
