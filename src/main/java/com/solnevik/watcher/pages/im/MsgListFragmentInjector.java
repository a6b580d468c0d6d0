/*
 * Fragment-component entry point: Hilt_MsgListFragment casts its component to this interface and
 * calls inject to fill a MsgListFragment's fields.
 */
package com.solnevik.watcher.pages.im;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MsgListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MsgListFragmentInjector {
  void inject(MsgListFragment msgListFragment);
}
