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

import pf.a_2;
import pf.l_2;

import xf.c_2;
import xf.d;
import xf.i_2;

/**
 * A class extending {@link BaseFrameActivity}, to be used with dependency injection (hence the
 * Hilt in the class name).
 */
public abstract class Hilt_SearchFriendActivity<T extends ViewBinding> extends
		BaseFrameActivity<T> implements d {

	public l_2 componentManagerRetained;

	public final Object componentManagerLock = new Object();

	public volatile a_2 componentManager;

	public boolean injected = false;

	/**
	 * Registered in the constructor so injection runs as soon as a context is available, ahead of
	 * code that reads injected fields.
	 */
	public Hilt_SearchFriendActivity() {
		this.registerContextListener();
	}

	private void initViewModelExtras() {
		if (getApplication() instanceof c_2) {
			this.componentManagerRetained = this.h().b();
			if (this.componentManagerRetained.c()) {
				this.componentManagerRetained.d(this.getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final a_2 h() {
		// Double-checked locking. volatile makes a manager created on one thread fully visible to
		// others, and only one is ever created.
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

	public a_2 createComponentManager() {
		return new a_2(this);
	}

	public void injectIfNeeded() {
		// The flag is set before injecting, so any later or re-entrant call does nothing, and a
		// failed injection is not retried.
		if (!this.injected) {
			this.injected = true;
			((SearchFriendActivityInjector) this.e()).injectSearchFriendActivity((SearchFriendActivity) i_2.a(this));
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
	public final Object e() {
		return this.h().e();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	@CallSuper
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate. componentManagerRetained stays null unless the application is
		// a c_2.
		this.initViewModelExtras();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		l_2 retained = this.componentManagerRetained;
		// Null when initViewModelExtras skipped setup, hence the check.
		if (retained != null) {
			retained.a();
		}
	}
}
