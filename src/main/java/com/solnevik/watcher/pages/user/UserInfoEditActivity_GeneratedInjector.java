package com.solnevik.watcher.pages.user;

import ei.e;

import gi.a_2;

@e(a_2.class)
@si.a_2(topLevelClass = UserInfoEditActivity.class)
@ui.e
public interface UserInfoEditActivity_GeneratedInjector {
  /**
   * Called at most once per activity, guarded by the injected flag.
   */
  void injectUserInfoEditActivity(UserInfoEditActivity activity);
}
