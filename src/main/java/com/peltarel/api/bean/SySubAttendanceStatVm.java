/*
 * Holds one subordinate's row: Id, Na, a Dep list of strings, two ints, Ti and Co, and an Icon
 * string.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

// 下级数据
public class SySubAttendanceStatVm implements Serializable {

  /**
   * Fixed so that serialized rows stay readable after compatible class changes.
   */
  private static final long serialVersionUID = 1335567686574272195L;

  private String Id;
  private String Na;
  /**
   * Stored by reference and null until set; setDep does not copy the list, and Ti and Co start at
   * 0.
   */
  private List<String> Dep;
  private int Ti;
  private int Co;
  private String Icon;

  public String getId() {
    return this.Id;
  }

  public void setId(final String value) {
    this.Id = value;
  }

  public String getNa() {
    return this.Na;
  }

  public void setNa(final String value) {
    this.Na = value;
  }

  public List<String> getDep() {
    return this.Dep;
  }

  public void setDep(final List<String> value) {
    this.Dep = value;
  }

  public int getTi() {
    return this.Ti;
  }

  public void setTi(final int value) {
    this.Ti = value;
  }

  public int getCo() {
    return this.Co;
  }

  public void setCo(final int value) {
    this.Co = value;
  }

  public String getIcon() {
    return this.Icon;
  }


  public void setIcon(final String icon) {
    this.Icon = icon;
  }
}
