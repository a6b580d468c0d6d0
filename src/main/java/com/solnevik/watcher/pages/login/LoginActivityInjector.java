/*
 * Activity-component entry point: Hilt_LoginActivity casts its component to this interface and
 * calls inject to fill a LoginActivity's fields.
 */
package com.solnevik.watcher.pages.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityInjector {
  void inject(LoginActivity loginActivity);
}
