package com.solnevik.watcher.pages.todo;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TodoFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface TodoFragmentComponent {
    /**
     * Called once per fragment instance from injectIfNeeded, with the fragment cast to its
     * concrete type.
     */
    void inject(TodoFragment fragment);
}
