/*
 * Declares the Hilt entry point, installed in the activity component, that Hilt_BindPhoneActivity
 * casts its component to in order to inject a BindPhoneActivity.
 */
package com.solnevik.watcher.pages.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = BindPhoneActivity.class)
@GeneratedEntryPoint
public interface BindPhoneActivity_GeneratedInjector {
  void injectBindPhoneActivity(BindPhoneActivity activity);
}
