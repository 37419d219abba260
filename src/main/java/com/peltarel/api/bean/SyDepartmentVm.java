/*
 * Describes one node of the company structure: id, name, path and a flag that tells a department
 * from an employee.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 公司部门
 */
public class SyDepartmentVm implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -7181291512550993484L;

    private String Id;// 主键id
    private String Name;// 部门名称
    /**
     * Kept as one String; nothing here splits it into levels or checks its separator.
     */
    private String Fsp;// 部门路径
    /**
     * With accessors isDJ and setDJ, bean-based tools see a property named DJ; false, the default
     * for a new object, marks an employee.
     */
    private boolean isDJ;// false是员工，true是部门

    public boolean isDJ() {
        return isDJ;
    }

    public void setDJ(boolean DJ) {
        isDJ = DJ;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFsp() {
        return Fsp;
    }

    public void setFsp(String fsp) {
        Fsp = fsp;
    }
}
