/*
 * Serves as the element type of TJDDaiKanList's list. It exposes four Strings and one int through
 * plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class TakeLookForView implements Serializable {
    private String Id;
    private String C;
    /**
     * As is a primitive int, so an unset value reads 0. Introspection calls the property as,
     * because only its first letter is uppercase.
     */
    private int As;
    private String Ct;
    private String T;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getC() {
        return C;
    }

    public void setC(String content) {
        C = content;
    }

    public int getAs() {
        return As;
    }

    public void setAs(int authStatus) {
        As = authStatus;
    }

    public String getCt() {
        return Ct;
    }

    public void setCt(String createTime) {
        Ct = createTime;
    }

    public String getT() {
        return T;
    }

    public void setT(String title) {
        T = title;
    }
}
