/*
 * Holds the same nine step fields as SyStepLine with plain accessors, and serves as the element
 * type that SyStepLineListVm lists.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyStepLineVm implements Serializable {
  private String Sid;
  private String Sna;
  private String Una;
  private String Ut;
  private String Re;
  private boolean Iss;
  private String Wa;
  private boolean Nr;
  /**
   * Sta starts at 0 and both booleans start false until set.
   */
  private int Sta;
  public String getSid() {
    return Sid;
  }

  public void setSid(String sid) {
    Sid = sid;
  }

  public String getSna() {
    return Sna;
  }

  public void setSna(String sna) {
    Sna = sna;
  }

  public String getUna() {
    return Una;
  }

  public void setUna(String una) {
    Una = una;
  }

  public String getUt() {
    return Ut;
  }

  public void setUt(String ut) {
    Ut = ut;
  }

  public String getRe() {
    return Re;
  }

  public void setRe(String re) {
    Re = re;
  }

  /**
   * Iss is read through getIss while Nr uses isNr; JavaBeans introspection accepts either form for
   * a boolean, but no isIss method exists on this class.
   */
  public boolean getIss() {
    return Iss;
  }

  public void setIss(boolean iss) {
    Iss = iss;
  }

  public String getWa() {
    return Wa;
  }

  public void setWa(String wa) {
    Wa = wa;
  }

  public boolean isNr() {
    return Nr;
  }

  public void setNr(boolean nr) {
    Nr = nr;
  }
  public int getSta() {
    return Sta;
  }
  public void setSta(int sta) {
    Sta = sta;
  }
}
