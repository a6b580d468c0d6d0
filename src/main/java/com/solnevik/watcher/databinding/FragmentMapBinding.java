/*
 * Wraps the views of the fragment_map layout in one object, so callers reach each view through a
 * typed field instead of looking it up again and again. Callers either call an inflate overload to
 * build the layout or call bind to wrap a view tree that already exists. Both paths end in bind,
 * which resolves every id before the private constructor stores the views. Once built, the object
 * keeps no other state and never changes, because every field is final. A missing view stops
 * construction with an exception naming its id, so a binding that exists has no null fields.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.mc.fastkit.view.sheet.SheetLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.home.menu.MenuLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot. The
 * class is final and its constructor private, so the static methods below are the only way to get
 * an instance.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type. getRoot hands
   * out this exact object, the same one passed to bind or created by inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below points at one descendant of the root, found by its id in bind. They
   * are final, and because bind rejects nulls they stay non-null for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout addFriendGuideLayout;

  @NonNull
  public final ConstraintLayout addFriendsLayout;

  @NonNull
  public final FrameLayout bannerLayout;

  /**
   * Barrier entries are ConstraintLayout helpers, but bind treats them like any other view. Each
   * is still required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierLoc;

  @NonNull
  public final Barrier barrierPromotion;

  @NonNull
  public final FrameLayout bgLayout;

  @NonNull
  public final Button btnLocationTest;

  @NonNull
  public final CardView cardLocation;

  @NonNull
  public final ConstraintLayout clMsgText;

  @NonNull
  public final ConstraintLayout demoDataTipLayout;

  @NonNull
  public final LinearLayout homeDataErrorLayout;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivSheetBg;

  @NonNull
  public final ShapedImageView ivSheetIndicator;

  @NonNull
  public final ImageView ivSheetMask;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ShapedLinearLayout llAbnormal;

  @NonNull
  public final LottieAnimationView lottieAddFriend;

  @NonNull
  public final LottieAnimationView lottieAddFriendGuide;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Typed as the app's own MenuLayout class. If the layout declares a different class under this
   * id, bind fails with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final MenuLayout menuLayout;

  @NonNull
  public final ConstraintLayout moveLayout;

  @NonNull
  public final ShapedLinearLayout offlineLayout;

  /**
   * promotionBanner, promotionIndicator and promotionLayout are three separate required views.
   * This class does not link the indicator to the banner; that is left to the code that uses them.
   */
  @NonNull
  public final Banner promotionBanner;

  @NonNull
  public final CircleIndicator promotionIndicator;

  @NonNull
  public final LinearLayout promotionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapedFrameLayout sheetContent;

  @NonNull
  public final SheetLayout sheetLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final StatusBarHost statusBar2;

  @NonNull
  public final ShapedTextView tvAbnormal;

  @NonNull
  public final TextView tvMapBaidu;

  @NonNull
  public final TextView tvMapDesc;

  @NonNull
  public final ShapedTextView tvOfflineDeal;

  @NonNull
  public final TextView tvOfflineTime;

  /**
   * Parameters arrive in the same order as the fields, and their positions must match the call in
   * bind exactly. Many share a type: addFriendGuideLayout, addFriendsLayout, clMsgText,
   * demoDataTipLayout and moveLayout are all ConstraintLayout. A swap would still compile but
   * would wire the wrong view to a field.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addFriendGuideLayout, @NonNull ConstraintLayout addFriendsLayout,
      @NonNull FrameLayout bannerLayout, @NonNull Barrier barrierLoc,
      @NonNull Barrier barrierPromotion, @NonNull FrameLayout bgLayout,
      @NonNull Button btnLocationTest, @NonNull CardView cardLocation,
      @NonNull ConstraintLayout clMsgText, @NonNull ConstraintLayout demoDataTipLayout,
      @NonNull LinearLayout homeDataErrorLayout, @NonNull ImageView ivAddFriend,
      @NonNull ImageView ivSheetBg, @NonNull ShapedImageView ivSheetIndicator,
      @NonNull ImageView ivSheetMask, @NonNull ImageView ivTitle, @NonNull ImageView ivTopBg,
      @NonNull ShapedLinearLayout llAbnormal, @NonNull LottieAnimationView lottieAddFriend,
      @NonNull LottieAnimationView lottieAddFriendGuide, @NonNull FrameLayout mapContainer,
      @NonNull MenuLayout menuLayout, @NonNull ConstraintLayout moveLayout,
      @NonNull ShapedLinearLayout offlineLayout, @NonNull Banner promotionBanner,
      @NonNull CircleIndicator promotionIndicator, @NonNull LinearLayout promotionLayout,
      @NonNull RecyclerView recyclerView, @NonNull ShapedFrameLayout sheetContent,
      @NonNull SheetLayout sheetLayout, @NonNull Space space, @NonNull StatusBarHost statusBar,
      @NonNull StatusBarHost statusBar2, @NonNull ShapedTextView tvAbnormal,
      @NonNull TextView tvMapBaidu, @NonNull TextView tvMapDesc,
      @NonNull ShapedTextView tvOfflineDeal, @NonNull TextView tvOfflineTime) {
    // Only assignments happen here. No view is configured or given a listener, so building the
    // binding leaves the layout exactly as inflated.
    this.rootView = rootView;
    this.addFriendGuideLayout = addFriendGuideLayout;
    this.addFriendsLayout = addFriendsLayout;
    this.bannerLayout = bannerLayout;
    this.barrierLoc = barrierLoc;
    this.barrierPromotion = barrierPromotion;
    this.bgLayout = bgLayout;
    this.btnLocationTest = btnLocationTest;
    this.cardLocation = cardLocation;
    this.clMsgText = clMsgText;
    this.demoDataTipLayout = demoDataTipLayout;
    this.homeDataErrorLayout = homeDataErrorLayout;
    this.ivAddFriend = ivAddFriend;
    this.ivSheetBg = ivSheetBg;
    this.ivSheetIndicator = ivSheetIndicator;
    this.ivSheetMask = ivSheetMask;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.llAbnormal = llAbnormal;
    this.lottieAddFriend = lottieAddFriend;
    this.lottieAddFriendGuide = lottieAddFriendGuide;
    this.mapContainer = mapContainer;
    this.menuLayout = menuLayout;
    this.moveLayout = moveLayout;
    this.offlineLayout = offlineLayout;
    this.promotionBanner = promotionBanner;
    this.promotionIndicator = promotionIndicator;
    this.promotionLayout = promotionLayout;
    this.recyclerView = recyclerView;
    this.sheetContent = sheetContent;
    this.sheetLayout = sheetLayout;
    this.space = space;
    this.statusBar = statusBar;
    this.statusBar2 = statusBar2;
    this.tvAbnormal = tvAbnormal;
    this.tvMapBaidu = tvMapBaidu;
    this.tvMapDesc = tvMapDesc;
    this.tvOfflineDeal = tvOfflineDeal;
    this.tvOfflineTime = tvOfflineTime;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls cost nothing and always give the
   * same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form: there is no parent and no attaching, so the root gets no layout params from a
   * parent. The caller must add it to a container itself.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the inflater returns
    // the layout's own root rather than the parent. A non-null parent still supplies layout params
    // for that root. Attaching is done by hand next, so bind always receives the fragment_map
    // root.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // If attachToParent is true while parent is null, the addView call below throws
    // NullPointerException. A null parent only works together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation succeeds even when an id is missing from the layout; the mismatch shows up only
    // here. If the root was attached above, it stays in the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. It is assigned before every lookup so that, when
    // the block is left early, it still names the view that was not found.
    int id;
    // The labeled block stands in for a chain of nested ifs. Any failed lookup breaks to the error
    // path after the block, and reaching the end returns the binding. Lookups run in field order,
    // so when several ids are missing only the first in this order is reported. For example, with
    // both bannerLayout and recyclerView absent, the break happens at bannerLayout and
    // recyclerView is never checked.
    missingId: {
      id = R.id.addFriendGuideLayout;
      // findChildViewById is generic, so its result is cast to the declared local type. A view
      // with this id but of another class throws ClassCastException at this assignment instead of
      // giving null. The search covers the children of rootView and their descendants. If rootView
      // is not a ViewGroup, every lookup returns null and the first id is the one reported.
      ConstraintLayout addFriendGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendGuideLayout == null) {
        break missingId;
      }

      id = R.id.addFriendsLayout;
      ConstraintLayout addFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsLayout == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The R id keeps the layout's underscore spelling, while the local and the field use camel
      // case. When tracing a view back to its layout entry, search for barrier_loc, not
      // barrierLoc; the same holds for every underscore id below.
      id = R.id.barrier_loc;
      Barrier barrierLoc = ViewBindings.findChildViewById(rootView, id);
      if (barrierLoc == null) {
        break missingId;
      }

      id = R.id.barrier_promotion;
      Barrier barrierPromotion = ViewBindings.findChildViewById(rootView, id);
      if (barrierPromotion == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      FrameLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.btn_location_test;
      Button btnLocationTest = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationTest == null) {
        break missingId;
      }

      id = R.id.card_location;
      CardView cardLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardLocation == null) {
        break missingId;
      }

      id = R.id.cl_msg_text;
      ConstraintLayout clMsgText = ViewBindings.findChildViewById(rootView, id);
      if (clMsgText == null) {
        break missingId;
      }

      id = R.id.demoDataTipLayout;
      ConstraintLayout demoDataTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (demoDataTipLayout == null) {
        break missingId;
      }

      id = R.id.homeDataErrorLayout;
      LinearLayout homeDataErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeDataErrorLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_sheet_bg;
      ImageView ivSheetBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetBg == null) {
        break missingId;
      }

      id = R.id.iv_sheetIndicator;
      ShapedImageView ivSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetIndicator == null) {
        break missingId;
      }

      id = R.id.iv_sheet_mask;
      ImageView ivSheetMask = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetMask == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_abnormal;
      ShapedLinearLayout llAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (llAbnormal == null) {
        break missingId;
      }

      id = R.id.lottie_add_friend;
      LottieAnimationView lottieAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (lottieAddFriend == null) {
        break missingId;
      }

      id = R.id.lottie_add_friend_guide;
      LottieAnimationView lottieAddFriendGuide = ViewBindings.findChildViewById(rootView, id);
      if (lottieAddFriendGuide == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      MenuLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.moveLayout;
      ConstraintLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      ShapedLinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.promotionBanner;
      Banner promotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (promotionBanner == null) {
        break missingId;
      }

      id = R.id.promotionIndicator;
      CircleIndicator promotionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (promotionIndicator == null) {
        break missingId;
      }

      id = R.id.promotionLayout;
      LinearLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sheetContent;
      ShapedFrameLayout sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.sheetLayout;
      SheetLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      id = R.id.tv_abnormal;
      ShapedTextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_map_baidu;
      TextView tvMapBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBaidu == null) {
        break missingId;
      }

      id = R.id.tv_map_desc;
      TextView tvMapDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMapDesc == null) {
        break missingId;
      }

      id = R.id.tv_offline_deal;
      ShapedTextView tvOfflineDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineDeal == null) {
        break missingId;
      }

      id = R.id.tv_offline_time;
      TextView tvOfflineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineTime == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. The cast of rootView happens
      // here, after all child checks. A root of another type can therefore pass every lookup and
      // then throw ClassCastException instead of the missing-id error.
      return new FragmentMapBinding((ConstraintLayout) rootView, addFriendGuideLayout,
          addFriendsLayout, bannerLayout, barrierLoc, barrierPromotion, bgLayout, btnLocationTest,
          cardLocation, clMsgText, demoDataTipLayout, homeDataErrorLayout, ivAddFriend, ivSheetBg,
          ivSheetIndicator, ivSheetMask, ivTitle, ivTopBg, llAbnormal, lottieAddFriend,
          lottieAddFriendGuide, mapContainer, menuLayout, moveLayout, offlineLayout, promotionBanner,
          promotionIndicator, promotionLayout, recyclerView, sheetContent, sheetLayout, space,
          statusBar, statusBar2, tvAbnormal, tvMapBaidu, tvMapDesc, tvOfflineDeal, tvOfflineTime);
    }
    // getResourceName returns the full "package:type/entry" form. For example, a missing space
    // view would give "com.solnevik.watcher:id/space". The id comes from R, so it always resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // Construction stops here and no binding is created, so callers never hold a partly filled
    // one. Both inflate overloads pass this exception straight through to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
