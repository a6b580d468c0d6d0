/*
 * Entry point through which the activity component injects ContactInfoListActivity;
 * Hilt_ContactInfoListActivity casts its component to this type and calls inject.
 */
package com.solnevik.watcher.pages.friend;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(
    ActivityComponent.class
)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ContactInfoListActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ContactInfoListActivityInjector {
  void inject(ContactInfoListActivity activity);
}
