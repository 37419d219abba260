/*
 * Serializable record of five fields, four strings and an int Amount, with plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyWithdrawalVm implements Serializable
{
    /**
     * No serialVersionUID is declared, so any change to the fields changes the derived version and
     * breaks reading older serialized data.
     */
    private String Id;
    private String Status;
    /**
     * Amount is an int and AmountS a String; each setter changes only its own field, so code that
     * sets one must also set the other to keep them matching.
     */
    private int Amount;
    private String AmountS;
    private String CreateTime;

    public String getId()
    {
        return Id;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public String getStatus()
    {
        return Status;
    }

    public void setStatus(String status)
    {
        Status = status;
    }

    public int getAmount()
    {
        return Amount;
    }

    public void setAmount(int amount)
    {
        Amount = amount;
    }

    public String getAmountS()
    {
        return AmountS;
    }

    public void setAmountS(String amountS)
    {
        AmountS = amountS;
    }

    public String getCreateTime()
    {
        return CreateTime;
    }

    public void setCreateTime(String createTime)
    {
        CreateTime = createTime;
    }
}
