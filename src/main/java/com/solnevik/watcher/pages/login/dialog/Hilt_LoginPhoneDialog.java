/*
 * Adds Hilt field injection to BaseDialogFragment for LoginPhoneDialog. On attach, initContext
 * wraps the host context once and injectIfNeeded injects once through a FragmentComponentManager
 * that componentManager creates lazily. getContext and onGetLayoutInflater then hand out the
 * wrapped context, so views and lookups go through it. The fields contextWrapper,
 * disableGetContextFix and injected carry this state across repeated attach calls, and
 * onAttach(Activity) rejects a second attach to a different activity.
 */
package com.solnevik.watcher.pages.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.solnevik.watcher.base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A class extending {@link BaseDialogFragment}, to be used with dependency injection (hence the Hilt
 * in the class name).
 */
public abstract class Hilt_LoginPhoneDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {

	/**
	 * volatile for the double-checked locking in componentManager.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	/**
	 * Null until the first initContext; after that the same wrapper is reused on every later
	 * attach.
	 */
	public ContextWrapper contextWrapper;
	/**
	 * Read from the host context while wrapping; getContext uses it to decide whether to return
	 * null when detached.
	 */
	public boolean disableGetContextFix;
	public boolean injected = false;

	/**
	 * Uses super.getContext, because this class's getContext calls initContext and would recurse.
	 */
	private void initContext() {
		if (this.contextWrapper == null) {
			this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final FragmentComponentManager componentManager() {
		if (this.componentManager == null) {
			Object lock = this.componentManagerLock;
			synchronized (lock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}
		return this.componentManager;
	}

	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	public void injectIfNeeded() {
		// The flag means a second onAttach call, Context or Activity form, does not inject again.
		if (!this.injected) {
			this.injected = true;
			((LoginPhoneDialogInjector) this.generatedComponent()).injectLoginPhoneDialog((LoginPhoneDialog) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	@CallSuper
	public void onAttach(Context context) {
		// super.onAttach runs first, so super.getContext is set when initContext wraps it.
		super.onAttach(context);
		this.initContext();
		this.injectIfNeeded();
	}

	@Override
	@CallSuper
	@MainThread
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = this.contextWrapper;
		// Passes when no wrapper exists yet or the wrapper's activity is this one; it fails when
		// the dialog was kept and attached to a new activity, such as one re-created on rotation.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContext();
		this.injectIfNeeded();
	}

	@Override
	public Context getContext() {
		// Null is returned only when the fragment is detached and the flag is false; with the flag
		// true the stored wrapper is returned even after detachment.
		if (super.getContext() == null && !this.disableGetContextFix) {
			return null;
		}
		this.initContext();
		return this.contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Lets Hilt create ViewModels it knows and passes others to the superclass factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated by this dialog use a clone bound to the context from FragmentComponentManager.createContextWrapper. The inflater
		// returned by super is left unchanged.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
