/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * Hilt_TrackRecordActivity injects the members of a TrackRecordActivity.
 */
package com.solnevik.watcher.pages.track;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = TrackRecordActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface TrackRecordActivity_GeneratedInjector {
  void injectTrackRecordActivity(TrackRecordActivity activity);
}
