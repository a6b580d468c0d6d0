package com.solnevik.watcher.pages.friend;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the activity component; Hilt_SearchFriendActivity casts its component to this to inject.
 */
@OriginatingElement(
    topLevelClass = SearchFriendActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchFriendActivityInjector {
  void injectSearchFriendActivity(SearchFriendActivity searchFriendActivity);
}
