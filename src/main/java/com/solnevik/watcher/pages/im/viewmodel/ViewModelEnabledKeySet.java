/*
 * Supplies the boolean for ChatDetailViewModel's key-set entry by delegating to
 * ViewModelFlagModule.provideEnabled; one shared instance serves every create call.
 */
package com.solnevik.watcher.pages.im.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
public final class ViewModelEnabledKeySet implements Factory<Boolean> {
  public static final class InstanceHolder {
    /**
     * Kept in a nested class, so the instance is built only when create first loads
     * InstanceHolder.
     */
    public static final ViewModelEnabledKeySet INSTANCE = new ViewModelEnabledKeySet();

    public static ViewModelEnabledKeySet getInstance() {
      return INSTANCE;
    }
  }

  @Override
  public Boolean get() {
    return isViewModelEnabled();
  }

  public static ViewModelEnabledKeySet create() {
    return InstanceHolder.getInstance();
  }

  public static boolean isViewModelEnabled() {
    return ChatDetailViewModelModule.ViewModelFlagModule.provideEnabled();
  }
}
