package com.solnevik.watcher.pages.vip;

import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.base.BaseFrameActivity;

/**
 * Base for VipActivity. The app's component injects nothing into VipActivity (it has no injected
 * fields and no Hilt view model), so this base adds nothing to BaseFrameActivity.
 */
public abstract class Hilt_VipActivity<T extends ViewBinding> extends BaseFrameActivity<T> {
}
