/*
 * Carries eight input values as primitives: the int values Type, Mode and Life, and the doubles
 * LoanTotal, HouLoanTotal, BusLoanTotal, HouRate and BusRate. It performs no calculation or
 * validation; each setter stores its argument and each getter returns it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyLoanModelVm implements Serializable {
    private static final long serialVersionUID = 1231667686574272235L;
    /**
     * All fields are primitives, so a new instance reads 0 or 0.0 everywhere, and no relation
     * between LoanTotal, HouLoanTotal and BusLoanTotal is enforced here.
     */
    private int Type;
    private int Mode;
    private double LoanTotal;
    private double HouLoanTotal;
    private double BusLoanTotal;
    private double HouRate;
    private double BusRate;
    private int Life;

    public int getType() {
        return Type;
    }

    /**
     * Setters take lowercase parameter names, so the bare assignment writes the capitalized field
     * without this.
     */
    public void setType(int type) {
        Type = type;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public double getLoanTotal() {
        return LoanTotal;
    }

    public void setLoanTotal(double loanTotal) {
        LoanTotal = loanTotal;
    }

    public double getHouLoanTotal() {
        return HouLoanTotal;
    }

    public void setHouLoanTotal(double houLoanTotal) {
        HouLoanTotal = houLoanTotal;
    }

    public double getBusLoanTotal() {
        return BusLoanTotal;
    }

    public void setBusLoanTotal(double busLoanTotal) {
        BusLoanTotal = busLoanTotal;
    }

    public double getHouRate() {
        return HouRate;
    }

    public void setHouRate(double houRate) {
        HouRate = houRate;
    }

    public double getBusRate() {
        return BusRate;
    }

    public void setBusRate(double busRate) {
        BusRate = busRate;
    }

    public int getLife() {
        return Life;
    }

    public void setLife(int life) {
        Life = life;
    }
}
