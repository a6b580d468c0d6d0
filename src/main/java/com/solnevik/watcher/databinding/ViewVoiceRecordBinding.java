/*
 * Binds the view_voice_record layout, whose ConstraintLayout root holds a Barrier, a TextView, and
 * this app's VoiceButton and VoiceTimesView. inflate inflates and optionally attaches the layout,
 * then hands it to bind. bind resolves the four children by id in field order and builds the
 * binding only when every one is present. A missing child stops the search and causes a
 * NullPointerException that names it.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;
import com.solnevik.watcher.view.voice.VoiceButton;
import com.solnevik.watcher.view.voice.VoiceTimesView;

public final class ViewVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier has a view id, so bind finds it and requires it just like the
   * visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VoiceButton voiceButton;

  @NonNull
  public final VoiceTimesView voiceTimes;

  private ViewVoiceRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView tvTitle, @NonNull VoiceButton voiceButton,
      @NonNull VoiceTimesView voiceTimes) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.tvTitle = tvTitle;
    this.voiceButton = voiceButton;
    this.voiceTimes = voiceTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voice_record, parent, false);
    // Attaching manually after inflating means the root passed to bind is the layout's own root;
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceRecordBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error below.
    int id;
    missingId: {
      // If barrier and tv_title are found but voice_button is not, id is R.id.voice_button at the
      // break and voice_times is never looked up.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voice_button;
      VoiceButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.voice_times;
      VoiceTimesView voiceTimes = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimes == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments follow the constructor's
      // parameter order.
      return new ViewVoiceRecordBinding((ConstraintLayout) rootView, barrier, tvTitle, voiceButton,
          voiceTimes);
    }
    // Reports the resource name of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
