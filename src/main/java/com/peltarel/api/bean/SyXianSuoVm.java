/*
 * Holds twenty-two values as a mutable Serializable bean. Each private field is read and written
 * only through its own getter and setter, with no logic, validation or derived values between
 * them. Strings, three long counters and two booleans are stored exactly as set, so whatever fills
 * the bean decides formats and null handling. No serialVersionUID is declared, so the JVM derives
 * one from the class shape; adding, removing or retyping any field changes it, and instances
 * serialized before the change no longer load.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyXianSuoVm implements Serializable {

    private String CNa;
    private String CTel;
    private String Id;
    private String Time;
    private String PJId;
    private String PJNa;
    private String IId;
    private String Sta;
    private String CGd;
    private String Re;
    private String SNa;
    private String ANa;
    private String VT;
    /**
     * ZRS, YWYS and KRS are primitive longs, so an instance that never had them set reports 0
     * rather than null, and a caller cannot tell an unset value from a real zero.
     */
    private long ZRS;
    private long YWYS;
    private long KRS;
    private boolean IPC;
    private String IdC;
    /**
     * Tel and Na are stored apart from CTel and CNa, and no setter copies one pair into the other.
     */
    private String Tel;
    private String Na;
    private boolean IsD;

    /**
     * JavaBeans introspection names this boolean property d, not isD: it strips the is prefix and
     * lowercases the single remaining letter.
     */
    public boolean isD() {
        return IsD;
    }

    public void setD(boolean disabled) {
        IsD = disabled;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getIdC() {
        return IdC;
    }

    public void setIdC(String idCard) {
        IdC = idCard;
    }

    public String getNa() {

        return Na;
    }

    public void setNa(String name) {
        Na = name;
    }

    /**
     * Here the two leading capitals survive introspection, so the property is IPC, while getTel
     * yields tel and getNa yields na.
     */
    public boolean isIPC() {
        return IPC;
    }

    public void setIPC(boolean ipc) {
        IPC = ipc;
    }

    public long getKRS() {
        return KRS;
    }

    public void setKRS(long kRs) {
        KRS = kRs;
    }

    public long getYWYS() {
        return YWYS;
    }

    public void setYWYS(long ywYs) {
        YWYS = ywYs;
    }

    public long getZRS() {
        return ZRS;
    }

    public void setZRS(long zRs) {
        ZRS = zRs;
    }

    public String getVT() {
        return VT;
    }

    public void setVT(String vType) {
        VT = vType;
    }

    public String getANa() {
        return ANa;
    }

    public void setANa(String agentName) {
        ANa = agentName;
    }

    public String getSNa() {
        return SNa;
    }

    public void setSNa(String salesName) {
        SNa = salesName;
    }

    public String getRe() {
        return Re;
    }

    public void setRe(String remark) {
        Re = remark;
    }

    public String getCGd() {
        return CGd;
    }

    public void setCGd(String clientGrade) {
        CGd = clientGrade;
    }

    public String getIId() {
        return IId;
    }

    public void setIId(String interestId) {
        IId = interestId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getCNa() {
        return CNa;
    }

    public void setCNa(String customerName) {
        CNa = customerName;
    }

    public String getCTel() {
        return CTel;
    }

    public void setCTel(String customerTel) {
        CTel = customerTel;
    }

    public String getPJId() {
        return PJId;
    }

    public void setPJId(String projectId) {
        PJId = projectId;
    }

    public String getPJNa() {
        return PJNa;
    }

    public void setPJNa(String projectName) {
        PJNa = projectName;
    }

    public String getSta() {
        return Sta;
    }

    public void setSta(String status) {
        Sta = status;
    }

    public String getHdl() {
        return Hdl;
    }

    public void setHdl(String handler) {
        Hdl = handler;
    }

    /**
     * Hdl is declared after its accessors, which Java permits; it has no initializer, so its
     * position has no effect on behaviour.
     */
    private String Hdl;

}
