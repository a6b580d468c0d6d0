/*
 * Hilt entry point on the activity component whose inject fills MainActivity's fields;
 * Hilt_MainActivity casts its component to it.
 */
package com.solnevik.watcher.pages.main;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MainActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MainActivitySubcomponent {
  void inject(MainActivity activity);
}
