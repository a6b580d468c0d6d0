// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): settings page result.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    /** Back from the settings page with every permission granted. */
    void onGranted();

    /** Back from the settings page with a permission still missing. */
    default void onDenied() {
    }
}
