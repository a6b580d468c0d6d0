package com.solnevik.watcher.pages.todo;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TodoActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface TodoActivityComponent {
    /**
     * Called once per activity instance from inject(), with the activity cast to its concrete
     * type.
     */
    void inject(TodoActivity activity);
}
