/*
 * Serializable holder of two strings, Rid and Rna, and a string list Per, each with a plain getter
 * and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyWorkGroupPermissionVm implements Serializable
{
    private static final long serialVersionUID = -1095220751183879366L;

    private String Rid;

    private String Rna;

    private List<String> Per;

    public String getRid()
    {
        return Rid;
    }

    public void setRid(String rid)
    {
        Rid = rid;
    }

    public String getRna()
    {
        return Rna;
    }

    public void setRna(String rna)
    {
        Rna = rna;
    }

    public List<String> getPer()
    {
        return Per;
    }

    /**
     * Keeps the given list reference, so later changes the caller makes to that list appear
     * through getPer.
     */
    public void setPer(List<String> per)
    {
        Per = per;
    }

}
