/*
 * Bundles two lists for a permission query: SyDictVm entries and GetPermissionDepartmentListVm
 * entries, each null until set and kept by reference through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class GetPermissionDepartmentList implements Serializable {
    private List<SyDictVm> ZbList;  /**职称列表*/
    private List<GetPermissionDepartmentListVm> BmTjList;/**下级分部或部门*/

    public List<SyDictVm> getZbList() {
        return ZbList;
    }

    public void setZbList(List<SyDictVm> zbList) {
        ZbList = zbList;
    }

    public List<GetPermissionDepartmentListVm> getBmTjList() {
        return BmTjList;
    }

    public void setBmTjList(List<GetPermissionDepartmentListVm> bmTjList) {
        BmTjList = bmTjList;
    }
}
