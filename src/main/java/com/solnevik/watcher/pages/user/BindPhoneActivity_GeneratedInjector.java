package com.solnevik.watcher.pages.user;

import ei.e;

import gi.a_2;

@e(a_2.class)
@si.a_2(topLevelClass = BindPhoneActivity.class)
@ui.e
public interface BindPhoneActivity_GeneratedInjector {
  /**
   * Called at most once per activity, guarded by the injected flag.
   */
  void injectBindPhoneActivity(BindPhoneActivity activity);
}
