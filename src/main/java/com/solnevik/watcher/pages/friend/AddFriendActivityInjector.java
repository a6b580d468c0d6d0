package com.solnevik.watcher.pages.friend;

import ei.e;

import gi.a_2;

@e(
    a_2.class
)
@si.a_2(
    topLevelClass = AddFriendActivity.class
)
@ui.e
public interface AddFriendActivityInjector {
  /**
   * Called only from injectOnce in the matching base class, once per activity instance.
   */
  void inject(AddFriendActivity activity);
}
