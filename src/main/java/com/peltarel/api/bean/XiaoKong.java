/*
 * Wraps one list of XiaoKongInfo in a Serializable bean. The field is package-private, so classes
 * in this package can also change it without the setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class XiaoKong implements Serializable {
    List<XiaoKongInfo> list;

    public List<XiaoKongInfo> getList() {
        return list;
    }

    public void setList(List<XiaoKongInfo> list) {
        this.list = list;
    }
}
