/*
 * Binds the fragment_voice_record layout: a ConstraintLayout root holding a Barrier, a title
 * TextView, a VoiceButton and a VoiceTimesView. Callers get a holder through inflate, which builds
 * the tree and passes its root to bind, or by calling bind on a tree inflated elsewhere. bind
 * checks each of the four ids in turn and throws on the first one that is missing.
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

public final class FragmentVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a constraint helper rather than a drawn view, but bind still requires it to be
   * present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VoiceButton voiceButton;

  @NonNull
  public final VoiceTimesView voiceTimes;

  private FragmentVoiceRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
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
  public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the new root as the return value. The view is then
    // added by hand, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceRecordBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of this block leaves it on the view that was not
    // found. For example, it holds R.id.voice_button if barrier and tv_title were both found.
    missingId: {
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

      return new FragmentVoiceRecordBinding((ConstraintLayout) rootView, barrier, tvTitle,
          voiceButton, voiceTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
