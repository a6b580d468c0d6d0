package com.solnevik.watcher.pages.track;

import ei.e;

import gi.a_2;

@e(a_2.class)
@si.a_2(topLevelClass = TrackRecordActivity.class)
@ui.e
public interface TrackRecordActivity_GeneratedInjector {
  /**
   * Called at most once per activity, guarded by the injected flag.
   */
  void injectTrackRecordActivity(TrackRecordActivity activity);
}
