/*
 * Holds typed references to nineteen child views of the home-fragment layout, whose root is a
 * ConstraintLayout, among them a map view, a sheet layout with a list, two status-bar hosts and
 * several custom home panels. Callers either pass an already inflated view to bind, or call an
 * inflate overload that inflates the layout and then funnels into bind. bind resolves every child
 * by ID before it constructs anything, so an existing binding has all its fields set, and any
 * absent child makes it throw instead.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.mc.fastkit.view.sheet.SheetLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.StatusBarHost;
import com.solnevik.watcher.view.home.HomeSwitchFriendsView;
import com.solnevik.watcher.view.home.HomeTopStatusView;
import com.solnevik.watcher.view.home.HomeVipView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLocationTest;

  @NonNull
  public final HomeSwitchFriendsView friendsView;

  @NonNull
  public final ImageView ivAddFriends;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ShapedImageView ivSheetIndicator;

  @NonNull
  public final ShapedLabelView lvEditCard;

  @NonNull
  public final ShapedLabelView lvEndExperience;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final LinearLayout moveLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SheetLayout sheetLayout;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final StatusBarHost statusBar2;

  @NonNull
  public final HomeTopStatusView statusView;

  @NonNull
  public final ShapedConstraintLayout topBar;

  @NonNull
  public final TextView tvBaiduLogo;

  @NonNull
  public final ShapedTextView tvLocationEnableTip;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final HomeVipView vipView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor stores the references without checking them again.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLocationTest,
      @NonNull HomeSwitchFriendsView friendsView, @NonNull ImageView ivAddFriends,
      @NonNull ImageView ivLocation, @NonNull ShapedImageView ivSheetIndicator,
      @NonNull ShapedLabelView lvEditCard, @NonNull ShapedLabelView lvEndExperience,
      @NonNull TextureMapView mapView, @NonNull LinearLayout moveLayout,
      @NonNull RecyclerView recyclerView, @NonNull SheetLayout sheetLayout,
      @NonNull StatusBarHost statusBar, @NonNull StatusBarHost statusBar2,
      @NonNull HomeTopStatusView statusView, @NonNull ShapedConstraintLayout topBar,
      @NonNull TextView tvBaiduLogo, @NonNull ShapedTextView tvLocationEnableTip,
      @NonNull TextView tvMask, @NonNull HomeVipView vipView) {
    this.rootView = rootView;
    this.btnLocationTest = btnLocationTest;
    this.friendsView = friendsView;
    this.ivAddFriends = ivAddFriends;
    this.ivLocation = ivLocation;
    this.ivSheetIndicator = ivSheetIndicator;
    this.lvEditCard = lvEditCard;
    this.lvEndExperience = lvEndExperience;
    this.mapView = mapView;
    this.moveLayout = moveLayout;
    this.recyclerView = recyclerView;
    this.sheetLayout = sheetLayout;
    this.statusBar = statusBar;
    this.statusBar2 = statusBar2;
    this.statusView = statusView;
    this.topBar = topBar;
    this.tvBaiduLogo = tvBaiduLogo;
    this.tvLocationEnableTip = tvLocationEnableTip;
    this.tvMask = tvMask;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from,
    // so they are dropped; whatever container the view is added to later supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here: the parent is used only to build matching
    // LayoutParams, and attaching by hand below keeps the returned view the layout root, where
    // inflate with true would return the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so if a required child is missing, the
    // exception is thrown while the view stays attached.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Every failed lookup breaks to just past this block and so skips the return inside it; only
    // the path where all nineteen lookups succeed reaches the constructor.
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was not
      // found; for example, if iv_location is absent, id holds R.id.iv_location when the throw
      // runs, and no later child is looked up.
      id = R.id.btn_location_test;
      // The declared type also acts as a check: a child under this ID that is not a Button fails
      // the implicit generic cast with ClassCastException, not with the missing-view error.
      Button btnLocationTest = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationTest == null) {
        break missingId;
      }

      id = R.id.friendsView;
      HomeSwitchFriendsView friendsView = ViewBindings.findChildViewById(rootView, id);
      if (friendsView == null) {
        break missingId;
      }

      id = R.id.iv_add_friends;
      ImageView ivAddFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriends == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_sheetIndicator;
      ShapedImageView ivSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetIndicator == null) {
        break missingId;
      }

      id = R.id.lv_editCard;
      ShapedLabelView lvEditCard = ViewBindings.findChildViewById(rootView, id);
      if (lvEditCard == null) {
        break missingId;
      }

      id = R.id.lv_end_experience;
      ShapedLabelView lvEndExperience = ViewBindings.findChildViewById(rootView, id);
      if (lvEndExperience == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.moveLayout;
      LinearLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // R.id.recyclerView is also looked up by the call-log binding; resource IDs are shared
      // app-wide, and each lookup searches only beneath its own rootView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sheetLayout;
      SheetLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.statusBar2;
      StatusBarHost statusBar2 = ViewBindings.findChildViewById(rootView, id);
      if (statusBar2 == null) {
        break missingId;
      }

      id = R.id.statusView;
      HomeTopStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ShapedConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_baidu_logo;
      TextView tvBaiduLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduLogo == null) {
        break missingId;
      }

      id = R.id.tv_location_enable_tip;
      ShapedTextView tvLocationEnableTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationEnableTip == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.vipView;
      HomeVipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, after all children were found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnLocationTest, friendsView,
          ivAddFriends, ivLocation, ivSheetIndicator, lvEditCard, lvEndExperience, mapView,
          moveLayout, recyclerView, sheetLayout, statusBar, statusBar2, statusView, topBar,
          tvBaiduLogo, tvLocationEnableTip, tvMask, vipView);
    }
    // Turns the int ID into a readable resource name, one ending in id/iv_location in the example
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
