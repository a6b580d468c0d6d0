package com.solnevik.watcher.pages.privacy;

import ei.e;

import gi.a_2;

@e(a_2.class)
@si.a_2(topLevelClass = PrivacySettingsActivity.class)
@ui.e
public interface PrivacySettingsSubcomponent {
  /**
   * Called at most once per activity, by Hilt_PrivacySettingsActivity.injectActivity.
   */
  void inject(PrivacySettingsActivity activity);
}
