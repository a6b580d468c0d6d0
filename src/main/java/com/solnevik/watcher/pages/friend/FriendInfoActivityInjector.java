package com.solnevik.watcher.pages.friend;

import ei.e;

import gi.a_2;

@e(
    a_2.class
)
@si.a_2(
    topLevelClass = FriendInfoActivity.class
)
@ui.e
public interface FriendInfoActivityInjector {
  /**
   * Called only from injectOnce in the matching base class, once per activity instance.
   */
  void inject(FriendInfoActivity activity);
}
