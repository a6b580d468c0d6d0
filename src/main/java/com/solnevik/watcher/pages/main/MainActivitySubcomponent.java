package com.solnevik.watcher.pages.main;

import ei.e;

import gi.a_2;

@e(a_2.class)
@si.a_2(topLevelClass = MainActivity.class)
@ui.e
public interface MainActivitySubcomponent {
  /**
   * Called at most once per activity, by Hilt_MainActivity.injectActivity.
   */
  void inject(MainActivity activity);
}
