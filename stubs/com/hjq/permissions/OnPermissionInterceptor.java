// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): hooks around a request.
package com.hjq.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface OnPermissionInterceptor {

    /** Starts the system request; override to show something alongside and call this. */
    default void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                         @Nullable OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    /** Called once the request is over; {@code skipRequest} when nothing had to be asked. */
    default void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                         boolean skipRequest, @Nullable OnPermissionCallback callback) {
    }
}
