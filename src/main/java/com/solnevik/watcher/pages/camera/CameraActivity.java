package com.solnevik.watcher.pages.camera;

import app.change.EventReporter;

import android.os.Bundle;

import com.solnevik.watcher.databinding.ActivityCameraBinding;

import app.entrypoint.b_2;

import jm.m_2;

@b_2
public final class CameraActivity extends Hilt_CameraActivity<ActivityCameraBinding> {
	public boolean fullscreenEnabled;

	/**
	 * The top inset follows fullscreenEnabled, which stays false until setFullscreenEnabled(true)
	 * is called, so by default no top inset is applied.
	 */
	@Override
	public boolean isApplyTopInset() {
		return this.fullscreenEnabled;
	}

	@Override
	public void onCreateContent(@m_2 Bundle savedInstanceState) {
		EventReporter.trackScreen$default(EventReporter.INSTANCE, "水印拍照", null, 2, null);
	}

	@Override
	public void setFullscreenEnabled(boolean fullscreenEnabled) {
		this.fullscreenEnabled = fullscreenEnabled;
	}
}
