/*
 * Wraps the dialog_received_rt_voice_notify layout, holding its ShapedLinearLayout root and the
 * TextView children tvName and tvTitle. Both inflate overloads end in bind, the only caller of the
 * private constructor. bind finds both text views first, so any instance has both fields non-null,
 * and a missing one becomes a NullPointerException naming its id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class DialogReceivedRtVoiceNotifyBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private DialogReceivedRtVoiceNotifyBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceivedRtVoiceNotifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // tv_name is checked before tv_title; with tv_name present and tv_title absent, the second
      // check breaks out and the message names tv_title.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root handed to bind is not a ShapedLinearLayout, this cast throws
      // ClassCastException even after both text views were found.
      return new DialogReceivedRtVoiceNotifyBinding((ShapedLinearLayout) rootView, tvName, tvTitle);
    }
    // Only reachable by the break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogReceivedRtVoiceNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent drops the root's layout_* attributes and leaves the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceivedRtVoiceNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root instead of parent, so bind gets
    // the ShapedLinearLayout; attachToParent true requires a non-null parent for the later
    // addView.
    View root = inflater.inflate(R.layout.dialog_received_rt_voice_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
