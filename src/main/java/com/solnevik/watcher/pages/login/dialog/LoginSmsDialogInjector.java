package com.solnevik.watcher.pages.login.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the fragment component; Hilt_LoginSmsDialog casts its component to this to inject.
 */
@OriginatingElement(
    topLevelClass = LoginSmsDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginSmsDialogInjector {
  void injectLoginSmsDialog(LoginSmsDialog loginSmsDialog);
}
