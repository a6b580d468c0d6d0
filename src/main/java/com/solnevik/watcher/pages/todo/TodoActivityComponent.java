package com.solnevik.watcher.pages.todo;

import ei.e;

import si.a_2;

@e(gi.a_2.class)
@a_2(
    topLevelClass = TodoActivity.class
)
@ui.e
public interface TodoActivityComponent {
    /**
     * Called once per activity instance from inject(), with the activity cast to its concrete
     * type.
     */
    void inject(TodoActivity activity);
}
