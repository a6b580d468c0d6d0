/*
 * Activity-component entry point: Hilt_ChatDetailActivity casts its component to this interface
 * and calls inject to fill a ChatDetailActivity's fields.
 */
package com.solnevik.watcher.pages.im;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatDetailActivityInjector {
  void inject(ChatDetailActivity chatDetailActivity);
}
