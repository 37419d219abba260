/*
 * Serializable record of ten fields with plain accessors and no logic; the strings and Price start
 * null, Type and Status start zero.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyWalletRecordVm implements Serializable
{
    /**
     * No serialVersionUID is declared, so the runtime derives one from the fields; changing any
     * field alters it, and data serialized before can no longer be read back.
     */
    private String Id;
    private String Buyer;
    private String PNa;
    /**
     * Price is a boxed Double and may be null; unboxing it, as in double p = getPrice(), throws
     * NullPointerException when it is unset. PriceS is a separate string that no code here derives
     * from Price.
     */
    private Double Price;
    private String PriceS;
    private String RelateId;
    private String Title;
    private int Type;
    private int Status;
    private String CreateTime;

    public String getId()
    {
        return Id;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public String getBuyer()
    {
        return Buyer;
    }

    public void setBuyer(String buyer)
    {
        Buyer = buyer;
    }

    public String getPNa()
    {
        return PNa;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * set the parameter to itself and leave the field unchanged.
     */
    public void setPNa(String PNa)
    {
        this.PNa = PNa;
    }

    public Double getPrice()
    {
        return Price;
    }

    public void setPrice(Double price)
    {
        Price = price;
    }

    public String getPriceS()
    {
        return PriceS;
    }

    public void setPriceS(String priceS)
    {
        PriceS = priceS;
    }

    public String getRelateId()
    {
        return RelateId;
    }

    public void setRelateId(String relateId)
    {
        RelateId = relateId;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public int getType()
    {
        return Type;
    }

    public void setType(int type)
    {
        Type = type;
    }

    public int getStatus()
    {
        return Status;
    }

    public void setStatus(int status)
    {
        Status = status;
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
