package com.solnevik.watcher.pages.user;

import ei.e;

import gi.a_2;

@e(a_2.class)
@si.a_2(topLevelClass = BindPhoneBySmsActivity.class)
@ui.e
public interface BindPhoneBySmsActivity_GeneratedInjector {
  /**
   * Called at most once per activity, guarded by the injected flag.
   */
  void injectBindPhoneBySmsActivity(BindPhoneBySmsActivity activity);
}
