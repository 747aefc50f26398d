package com.brimebex.buyer.ui.hx.permission;

/**
 * Receives the chat screen's permission results. The chat asks for permissions through
 * RxPermissions, which reads the grant state again on its next request, so nothing here waits on
 * a result.
 */
public class PermissionRequestHelper {
    private static final PermissionRequestHelper instance = new PermissionRequestHelper();

    public static PermissionRequestHelper getInstance() {
        return instance;
    }

    private PermissionRequestHelper() {
    }

    public void onPermissionsResult(String[] permissions, int[] grantResults) {
    }
}
