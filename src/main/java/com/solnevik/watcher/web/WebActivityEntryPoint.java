/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * CommonWebActivity has its members injected.
 */
package com.solnevik.watcher.web;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = CommonWebActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface WebActivityEntryPoint {
    void inject(CommonWebActivity commonWebActivity);
}
