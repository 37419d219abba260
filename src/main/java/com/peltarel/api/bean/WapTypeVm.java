/*
 * Flat Serializable bean with five String values and a plain accessor pair for each.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class WapTypeVm implements Serializable {
    /**
     * Getter-derived property names here start in lowercase, e.g. getTypeName yields typeName,
     * while the fields begin with capitals.
     */
    private String Id;
    private String DisplayValue;
    /**
     * DisplayValueE is kept separately from DisplayValue; nothing here falls back from one to the
     * other when either is null.
     */
    private String DisplayValueE;
    private String DisplayPic;
    private String TypeName;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDisplayValue() {
        return DisplayValue;
    }

    public void setDisplayValue(String displayValue) {
        DisplayValue = displayValue;
    }

    public String getDisplayValueE() {
        return DisplayValueE;
    }

    public void setDisplayValueE(String displayValueE) {
        DisplayValueE = displayValueE;
    }

    public String getDisplayPic() {
        return DisplayPic;
    }

    public void setDisplayPic(String displayPic) {
        DisplayPic = displayPic;
    }
}
