/*
 * Keeps direct references to the thirteen child views of the activity_location_text_layout layout,
 * all under a LinearLayout root: four buttons, two check boxes, five text fields, a back image and
 * a RecyclerView. The inflate overloads inflate that layout and hand its root to bind, and bind
 * may also be called on a root inflated elsewhere from the same layout. bind resolves the IDs one
 * after another in field order and constructs the binding only when none is missing. The class
 * reads no values from the views; it only exposes them through its final public fields.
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

public final class ActivityLocationTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLocationTestSave;

  @NonNull
  public final Button btnMock;

  @NonNull
  public final Button btnMockStop;

  @NonNull
  public final CheckBox cbSave;

  @NonNull
  public final CheckBox cbUpload;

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
   * Stores the thirteen views exactly as bind found them, and its parameter order matches the
   * order of the lookups in bind.
   */
  private ActivityLocationTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnLocationTestSave, @NonNull Button btnMock, @NonNull Button btnMockStop,
      @NonNull CheckBox cbSave, @NonNull CheckBox cbUpload,
      @NonNull EditText edtLocationTestAccuracy, @NonNull EditText edtLocationTestAddress,
      @NonNull EditText edtLocationTestLat, @NonNull EditText edtLocationTestLng,
      @NonNull EditText edtLocationTestSpeed, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnLocationTestSave = btnLocationTestSave;
    this.btnMock = btnMock;
    this.btnMockStop = btnMockStop;
    this.cbSave = cbSave;
    this.cbUpload = cbUpload;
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
  public static ActivityLocationTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the LinearLayout root rather than parent.
    // Attaching happens through addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_location_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationTextLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    // With thirteen lookups, a layout lacking only recyclerView passes twelve checks and breaks at
    // the last one, reporting id/recyclerView.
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

      id = R.id.btn_mock;
      Button btnMock = ViewBindings.findChildViewById(rootView, id);
      if (btnMock == null) {
        break missingId;
      }

      id = R.id.btn_mock_stop;
      Button btnMockStop = ViewBindings.findChildViewById(rootView, id);
      if (btnMockStop == null) {
        break missingId;
      }

      id = R.id.cb_save;
      CheckBox cbSave = ViewBindings.findChildViewById(rootView, id);
      if (cbSave == null) {
        break missingId;
      }

      id = R.id.cb_upload;
      CheckBox cbUpload = ViewBindings.findChildViewById(rootView, id);
      if (cbUpload == null) {
        break missingId;
      }

      // The five text fields are looked up next, accuracy through speed, and a break reports only
      // the first of them that is absent.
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

      // Unlike the others, this resource ID is written in camel case, so the name passed back from
      // getResourceName ends in id/recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityLocationTextLayoutBinding((LinearLayout) rootView, btnClear,
          btnLocationTestSave, btnMock, btnMockStop, cbSave, cbUpload, edtLocationTestAccuracy,
          edtLocationTestAddress, edtLocationTestLat, edtLocationTestLng, edtLocationTestSpeed,
          ivBack, recyclerView);
    }
    // Resolving id back to its name turns a bare integer into a message such as Missing required
    // view with ID: package:id/btn_mock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
