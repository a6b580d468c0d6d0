package com.solnevik.watcher.pages.friend;

import ei.e;

import gi.a_2;

@e(
    a_2.class
)
@si.a_2(
    topLevelClass = FriendRequestDetailActivity.class
)
@ui.e
public interface FriendRequestDetailActivityInjector {
  /**
   * Called only from injectOnce in the matching base class, once per activity instance.
   */
  void inject(FriendRequestDetailActivity activity);
}
