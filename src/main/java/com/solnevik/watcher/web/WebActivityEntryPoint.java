package com.solnevik.watcher.web;

import ei.e;

import gi.a_2;

@e(a_2.class)
@si.a_2(topLevelClass = CommonWebActivity.class)
@ui.e
public interface WebActivityEntryPoint {
    /**
     * Called at most once per activity, from injectActivity.
     */
    void inject(CommonWebActivity commonWebActivity);
}
