// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): request result callback.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions granted; {@code allGranted} when every requested one was. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** The permissions denied; {@code doNotAskAgain} when one of them can no longer be asked for. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
