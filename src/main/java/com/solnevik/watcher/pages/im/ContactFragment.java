/*
 * Contact-screen fragment typed on FragmentContactBinding; its initView hook is empty, so no views
 * are set up here.
 */
package com.solnevik.watcher.pages.im;

import android.os.Bundle;

import com.solnevik.watcher.base.BaseFrameFragment;
import com.solnevik.watcher.databinding.FragmentContactBinding;

import org.jetbrains.annotations.Nullable;

public final  class ContactFragment extends BaseFrameFragment<FragmentContactBinding> {

    @Override
    public void initView(@Nullable  Bundle savedInstanceState) {
    }
}
