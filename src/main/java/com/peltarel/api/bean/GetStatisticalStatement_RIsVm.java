package com.peltarel.api.bean;

/**
 * Serializable, like its parent GetStatisticalStatementVm, which holds it in its RIs list.
 */
public class GetStatisticalStatement_RIsVm implements java.io.Serializable {
    /**
     * Status 21, for example, marks pending commission orders.
     */
    private int Status;//	int	事项标记，例如21代表待处理的委托单
    private int C;//	int	对应的待处理数量


    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getC() {
        return C;
    }

    public void setC(int c) {
        this.C = c;
    }
}
