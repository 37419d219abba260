// Stand-in for the EasyPermission library (com.zyq.easypermission): reads the answer to a request
// made by EasyPermission.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** True when the answer is to EasyPermission's request and every permission was granted. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        if (requestCode != EasyPermission.REQUEST_CODE) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
