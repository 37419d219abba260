/*
 * Concrete ArrayList of SyWorkGroupPermissionVm; its element type stays readable at runtime
 * through the generic superclass.
 */
package com.peltarel.api.bean;

import java.util.ArrayList;

public class SyWorkGroupPermissionList extends ArrayList<SyWorkGroupPermissionVm>
{
    private static final long serialVersionUID = -5374002577297941397L;

}
