package com.solnevik.watcher.pages.todo;

import ei.e;

import gi.c;

import si.a_2;

@e(c.class)
@a_2(
    topLevelClass = TodoFragment.class
)
@ui.e
public interface TodoFragmentComponent {
    /**
     * Called once per fragment instance from injectIfNeeded, with the fragment cast to its
     * concrete type.
     */
    void inject(TodoFragment fragment);
}
