/*
 * Hilt-injected camera screen that reports a screen view through EventReporter when its content is
 * created. It applies the top inset only while fullscreenEnabled is set.
 */
package com.solnevik.watcher.pages.camera;

import app.change.EventReporter;

import android.os.Bundle;

import com.solnevik.watcher.databinding.ActivityCameraBinding;

import dagger.hilt.android.AndroidEntryPoint;

import org.jetbrains.annotations.Nullable;

@AndroidEntryPoint
public final class CameraActivity extends Hilt_CameraActivity<ActivityCameraBinding> {
	public boolean fullscreenEnabled;

	@Override
	public boolean getApplyTopInset() {
		// The flag starts false, so the top inset stays off until setFullscreenEnabled(true) is
		// called.
		return this.fullscreenEnabled;
	}

	@Override
	public void onCreateContent(@Nullable Bundle savedInstanceState) {
		EventReporter.INSTANCE.trackScreen("水印拍照", null);
	}

	public void setFullscreenEnabled(boolean fullscreenEnabled) {
		this.fullscreenEnabled = fullscreenEnabled;
	}
}
