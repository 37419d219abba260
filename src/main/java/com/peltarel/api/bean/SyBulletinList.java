/*
 * Holds one batch of SyBulletinVm items alongside three int values, Cp, Ic and Pc, each set and
 * read independently of the list and of each other.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyBulletinList implements Serializable {
    private static final long serialVersionUID = -208521342211416838L;
    private int Cp;
    private int Ic;
    private int Pc;
    /**
     * A field may share the name List with the imported type because Java resolves type names and
     * variable names separately, so the declaration still compiles.
     */
    private List<SyBulletinVm> List;
    
    public int getCp() {
        return Cp;
    }
    public void setCp(int cp) {
        Cp = cp;
    }
    
    public int getIc() {
        return Ic;
    }
    public void setIc(int ic) {
        Ic = ic;
    }
    
    public int getPc() {
        return Pc;
    }
    public void setPc(int pc) {
        Pc = pc;
    }
    public List<SyBulletinVm> getList() {
        return List;
    }
    public void setList(List<SyBulletinVm> list) {
        List = list;
    }
}
