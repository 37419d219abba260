/*
 * Carries one page of TransactionVm items together with the int fields Cp, Ic and Pc, built either
 * empty or through a four-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表
 */
public class SyTransactionList implements Serializable {

    private static final long serialVersionUID = -7185391567550943484L;
    /**
     * 页码
     */
    private int Cp;

    private int Ic;

    /**
     * 总页数
     */
    private int Pc;

    /**
     * The field is named List like its type; Java resolves the name by context, so
     * List<TransactionVm> in declarations still means java.util.List.
     */
    private List<TransactionVm> List;

    /**
     * Leaves Cp, Ic and Pc at 0 and List null.
     */
    public SyTransactionList(){}
    /**
     * Arguments come in the order cp, ic, pc, list. The three ints share a type, so swapping them
     * still compiles without warning. The list reference is stored as passed, not copied.
     */
    public SyTransactionList(int cp,int ic,int pc,List<TransactionVm> list){
    	this.Cp=cp;
    	this.Ic=ic;
    	this.Pc=pc;
    	this.List=list;
    }
    
    public int getCp() {
        return Cp;
    }

    public void setCp(int value) {
        this.Cp = value;
    }


    public int getIc() {
        return Ic;
    }

    public void setIc(int value) {
        this.Ic = value;
    }


    public int getPc() {
        return Pc;
    }

    public void setPc(int value) {
        this.Pc = value;
    }


    public List<TransactionVm> getList() {
        return List;
    }

    public void setList(List<TransactionVm> value) {
        this.List = value;
    }

}
