/*
 * Hilt entry point installed in the activity component; its inject method fills
 * PrivacySettingsActivity's fields, called from Hilt_PrivacySettingsActivity.
 */
package com.solnevik.watcher.pages.privacy;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = PrivacySettingsActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PrivacySettingsSubcomponent {
  void inject(PrivacySettingsActivity activity);
}
