// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): headless fragment that runs one request.
package com.hjq.permissions;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionFragment extends Fragment {

    private List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    /** Special permissions still to be sent to their settings page. */
    private final List<String> pendingSpecial = new ArrayList<>();

    private final ActivityResultLauncher<String[]> runtimeLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onRuntimeResult);

    private final ActivityResultLauncher<android.content.Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult());

    static void launch(Activity activity, List<String> permissions, OnPermissionInterceptor interceptor,
                       @Nullable OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        attach(activity, fragment);
    }

    static void launchSettings(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.pageCallback = callback;
        attach(activity, fragment);
    }

    private static void attach(Activity activity, PermissionFragment fragment) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity");
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pageCallback != null) {
            settingsLauncher.launch(XXPermissions.settingsIntent(requireContext(), permissions));
            return;
        }
        if (interceptor == null) {
            // Recreated by the system without its request: nothing to do.
            detach();
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) continue;
            if (XXPermissions.isSpecial(permission)) {
                pendingSpecial.add(permission);
            } else {
                runtime.add(permission);
            }
        }
        if (!runtime.isEmpty()) {
            runtimeLauncher.launch(runtime.toArray(new String[0]));
        } else {
            nextSpecialOrFinish();
        }
    }

    private void onRuntimeResult(Map<String, Boolean> result) {
        nextSpecialOrFinish();
    }

    private void nextSpecialOrFinish() {
        if (!pendingSpecial.isEmpty()) {
            String permission = pendingSpecial.remove(0);
            List<String> one = new ArrayList<>();
            one.add(permission);
            settingsLauncher.launch(XXPermissions.settingsIntent(requireContext(), one));
            return;
        }
        finishRequest();
    }

    private void onSettingsResult() {
        if (pageCallback != null) {
            if (XXPermissions.isGranted(requireContext(), permissions)) {
                pageCallback.onGranted();
            } else {
                pageCallback.onDenied();
            }
            detach();
            return;
        }
        nextSpecialOrFinish();
    }

    private void finishRequest() {
        Activity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (callback != null) {
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, doNotAskAgain(activity, denied));
            }
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
        detach();
    }

    /** A denied runtime permission the system will no longer show a dialog for. */
    private static boolean doNotAskAgain(@NonNull Activity activity, List<String> denied) {
        for (String permission : denied) {
            if (XXPermissions.isSpecial(permission)) continue;
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void detach() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
