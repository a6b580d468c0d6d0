/*
 * Binds the activity_test_location_text_layout layout to typed fields. Under a LinearLayout root
 * it expects two buttons, a check box, five text fields, a back image and a RecyclerView. inflate
 * builds the tree and delegates to bind, which resolves all ten ids in turn and passes the views
 * to the private constructor once every lookup succeeds. Any missing id stops bind with a
 * NullPointerException naming that id, so a binding is never created partially. iv_back and
 * recyclerView are the same R.id constants that other bindings in this package look up, and each
 * binding searches only its own tree.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityTestLocationTextLayoutBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; every public field below refers to a view found
   * inside this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLocationTestSave;

  @NonNull
  public final CheckBox cbSave;

  @NonNull
  public final EditText edtLocationTestAccuracy;

  @NonNull
  public final EditText edtLocationTestAddress;

  @NonNull
  public final EditText edtLocationTestLat;

  @NonNull
  public final EditText edtLocationTestLng;

  @NonNull
  public final EditText edtLocationTestSpeed;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order matches the order of lookups in bind, which passes the views by position.
   * Swapping two same-typed arguments, such as the EditText ones, would compile but bind the wrong
   * views.
   */
  private ActivityTestLocationTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnLocationTestSave, @NonNull CheckBox cbSave,
      @NonNull EditText edtLocationTestAccuracy, @NonNull EditText edtLocationTestAddress,
      @NonNull EditText edtLocationTestLat, @NonNull EditText edtLocationTestLng,
      @NonNull EditText edtLocationTestSpeed, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnLocationTestSave = btnLocationTestSave;
    this.cbSave = cbSave;
    this.edtLocationTestAccuracy = edtLocationTestAccuracy;
    this.edtLocationTestAddress = edtLocationTestAddress;
    this.edtLocationTestLat = edtLocationTestLat;
    this.edtLocationTestLng = edtLocationTestLng;
    this.edtLocationTestSpeed = edtLocationTestSpeed;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLocationTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the three-argument overload never reaches
    // parent.addView on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLocationTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_location_text_layout, parent, false);
    // The new root is added to parent only here; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLocationTextLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The ten lookups run in the order of the constructor's parameters. If only
    // edt_location_test_speed and recyclerView are missing, the check on edt_location_test_speed
    // breaks first and id names it.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_location_test_save;
      Button btnLocationTestSave = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationTestSave == null) {
        break missingId;
      }

      id = R.id.cb_save;
      CheckBox cbSave = ViewBindings.findChildViewById(rootView, id);
      if (cbSave == null) {
        break missingId;
      }

      id = R.id.edt_location_test_accuracy;
      EditText edtLocationTestAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (edtLocationTestAccuracy == null) {
        break missingId;
      }

      id = R.id.edt_location_test_address;
      EditText edtLocationTestAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtLocationTestAddress == null) {
        break missingId;
      }

      id = R.id.edt_location_test_lat;
      EditText edtLocationTestLat = ViewBindings.findChildViewById(rootView, id);
      if (edtLocationTestLat == null) {
        break missingId;
      }

      id = R.id.edt_location_test_lng;
      EditText edtLocationTestLng = ViewBindings.findChildViewById(rootView, id);
      if (edtLocationTestLng == null) {
        break missingId;
      }

      id = R.id.edt_location_test_speed;
      EditText edtLocationTestSpeed = ViewBindings.findChildViewById(rootView, id);
      if (edtLocationTestSpeed == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after the ten checks above have each found a view, so no argument here is
      // null.
      return new ActivityTestLocationTextLayoutBinding((LinearLayout) rootView, btnClear,
          btnLocationTestSave, cbSave, edtLocationTestAccuracy, edtLocationTestAddress,
          edtLocationTestLat, edtLocationTestLng, edtLocationTestSpeed, ivBack, recyclerView);
    }
    // id still holds the last id assigned before the break, so no extra state is needed to know
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
