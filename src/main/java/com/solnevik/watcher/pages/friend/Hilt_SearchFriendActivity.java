/*
 * Adds Hilt field injection and Hilt ViewModel factories to BaseFrameActivity for
 * SearchFriendActivity. The constructor registers a context-available listener that calls
 * injectIfNeeded, so injection happens once. The component manager is created lazily and is shared
 * by generatedComponent and initViewModelExtras. After super.onCreate, the retained
 * SavedStateHandleHolder receives the default ViewModel creation extras, and onDestroy clears it.
 */
package com.solnevik.watcher.pages.friend;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.base.BaseFrameActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A class extending {@link BaseFrameActivity}, to be used with dependency injection (hence the
 * Hilt in the class name).
 */
public abstract class Hilt_SearchFriendActivity<T extends ViewBinding> extends
		BaseFrameActivity<T> implements GeneratedComponentManagerHolder {

	/**
	 * Assigned only when the Application is a GeneratedComponentManager; otherwise it stays null,
	 * which onDestroy checks.
	 */
	public SavedStateHandleHolder componentManagerRetained;

	public final Object componentManagerLock = new Object();

	/**
	 * volatile so the unsynchronized first read in componentManager sees a fully built manager
	 * published by another thread.
	 */
	public volatile ActivityComponentManager componentManager;

	/**
	 * Set before injecting, so a second context-available callback does no further work.
	 */
	public boolean injected = false;

	public Hilt_SearchFriendActivity() {
		// Registering in the constructor ensures the listener exists before the context becomes
		// available.
		this.registerContextListener();
	}

	private void initViewModelExtras() {
		if (getApplication() instanceof GeneratedComponentManager) {
			this.componentManagerRetained = this.componentManager().getSavedStateHandleHolder();
			// Extras are supplied only when the holder reports itself invalid; a valid holder
			// keeps what it already has.
			if (this.componentManagerRetained.isInvalid()) {
				this.componentManagerRetained.setExtras(this.getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final ActivityComponentManager componentManager() {
		// Double-checked locking: the lock is taken only while the manager is null, and the second
		// check stops two threads from each creating one.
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

	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	public void injectIfNeeded() {
		if (!this.injected) {
			this.injected = true;
			((SearchFriendActivityInjector) this.generatedComponent()).injectSearchFriendActivity((SearchFriendActivity) UnsafeCasts.unsafeCast(this));
		}
	}

	private void registerContextListener() {
		this.addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				Hilt_SearchFriendActivity.this.injectIfNeeded();
			}
		});
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the superclass factory so Hilt can create ViewModels it knows and leave the rest
		// to the default factory.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	@CallSuper
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the default ViewModel creation extras are available when
		// read.
		this.initViewModelExtras();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SavedStateHandleHolder retained = this.componentManagerRetained;
		if (retained != null) {
			// Null when initViewModelExtras skipped assignment, so nothing is cleared in that
			// case.
			retained.clear();
		}
	}
}
