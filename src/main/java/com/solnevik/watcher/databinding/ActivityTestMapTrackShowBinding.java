/*
 * Holds typed references to the views of the activity_test_map_track_show layout, so callers reach
 * its four buttons, four switches, two text views and map container as plain fields instead of
 * looking each one up. There are two entry points: inflate builds the layout and passes the new
 * tree to bind, or bind can be called directly on an existing tree. bind looks up the eleven
 * required child views in a fixed order and builds the holder only if every one is found;
 * otherwise it throws with the name of the first missing id. All fields are final and set once in
 * the private constructor, so a holder never changes which views it refers to.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityTestMapTrackShowBinding implements ViewBinding {

    /**
     * Top of the inflated tree, returned by getRoot; it is typed FrameLayout because bind casts
     * the root view to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnFocusDomestic;

    @NonNull
    public final Button btnRedraw;

    @NonNull
    public final Button btnReplayMode;

    @NonNull
    public final Button btnSelectBoundary;

    @NonNull
    public final SwitchCompat disableThinning;

    @NonNull
    public final SwitchCompat highPrecision;

    @NonNull
    public final SwitchCompat keepTextureScale;

    /**
     * A separate FrameLayout inside the root, not the root itself; bind finds it among the root's
     * descendants by its own id.
     */
    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final SwitchCompat realSelectionBoundary;

    @NonNull
    public final TextView tvReplayInfo;

    @NonNull
    public final TextView tvSegmentSelection;

    /**
     * Private, so instances come only from bind, which passes a value for every argument only
     * after each lookup has succeeded.
     */
    private ActivityTestMapTrackShowBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnFocusDomestic, @NonNull Button btnRedraw,
            @NonNull Button btnReplayMode, @NonNull Button btnSelectBoundary,
            @NonNull SwitchCompat disableThinning, @NonNull SwitchCompat highPrecision,
            @NonNull SwitchCompat keepTextureScale, @NonNull FrameLayout mapContainer,
            @NonNull SwitchCompat realSelectionBoundary, @NonNull TextView tvReplayInfo,
            @NonNull TextView tvSegmentSelection) {
        this.rootView = rootView;
        this.btnFocusDomestic = btnFocusDomestic;
        this.btnRedraw = btnRedraw;
        this.btnReplayMode = btnReplayMode;
        this.btnSelectBoundary = btnSelectBoundary;
        this.disableThinning = disableThinning;
        this.highPrecision = highPrecision;
        this.keepTextureScale = keepTextureScale;
        this.mapContainer = mapContainer;
        this.realSelectionBoundary = realSelectionBoundary;
        this.tvReplayInfo = tvReplayInfo;
        this.tvSegmentSelection = tvSegmentSelection;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestMapTrackShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is never attached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestMapTrackShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater returns the parent rather than
        // the new view when it attaches. Attaching separately below lets bind always receive the
        // layout's own root.
        View root = inflater.inflate(R.layout.activity_test_map_track_show, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException, so a
        // caller passing true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestMapTrackShowBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Each step stores its id before searching, and the first null result breaks out with
        // later lookups skipped. For example, if btnFocusDomestic is found but btnRedraw is not,
        // id equals R.id.btnRedraw at the break and the exception names that view.
        missingId: {
            id = R.id.btnFocusDomestic;
            // findChildViewById is generic, so if a view with this id exists but is not a Button,
            // a ClassCastException is thrown here instead of the missing-view exception.
            Button btnFocusDomestic = ViewBindings.findChildViewById(rootView, id);
            if (btnFocusDomestic == null) {
                break missingId;
            }

            id = R.id.btnRedraw;
            Button btnRedraw = ViewBindings.findChildViewById(rootView, id);
            if (btnRedraw == null) {
                break missingId;
            }

            id = R.id.btnReplayMode;
            Button btnReplayMode = ViewBindings.findChildViewById(rootView, id);
            if (btnReplayMode == null) {
                break missingId;
            }

            id = R.id.btnSelectBoundary;
            Button btnSelectBoundary = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectBoundary == null) {
                break missingId;
            }

            id = R.id.disableThinning;
            SwitchCompat disableThinning = ViewBindings.findChildViewById(rootView, id);
            if (disableThinning == null) {
                break missingId;
            }

            id = R.id.highPrecision;
            SwitchCompat highPrecision = ViewBindings.findChildViewById(rootView, id);
            if (highPrecision == null) {
                break missingId;
            }

            id = R.id.keepTextureScale;
            SwitchCompat keepTextureScale = ViewBindings.findChildViewById(rootView, id);
            if (keepTextureScale == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.realSelectionBoundary;
            SwitchCompat realSelectionBoundary = ViewBindings.findChildViewById(rootView, id);
            if (realSelectionBoundary == null) {
                break missingId;
            }

            id = R.id.tvReplayInfo;
            TextView tvReplayInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvReplayInfo == null) {
                break missingId;
            }

            id = R.id.tvSegmentSelection;
            TextView tvSegmentSelection = ViewBindings.findChildViewById(rootView, id);
            if (tvSegmentSelection == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed; a root that is not a
            // FrameLayout fails here with ClassCastException.
            return new ActivityTestMapTrackShowBinding((FrameLayout) rootView, btnFocusDomestic,
                    btnRedraw, btnReplayMode, btnSelectBoundary, disableThinning, highPrecision,
                    keepTextureScale, mapContainer, realSelectionBoundary, tvReplayInfo,
                    tvSegmentSelection);
        }
        // getResourceName turns the numeric id into readable text of the form package:id/name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
