package com.solnevik.watcher.pages.todo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solnevik.watcher.databinding.ActivityTodoBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TodoActivity : Hilt_TodoActivity<ActivityTodoBinding>() {
    companion object {
        fun start(context: Context?) {
            // A null context makes start a silent no-op instead of throwing.
            context?: return
            context.startActivity(Intent(context, TodoActivity::class.java))
        }

    }
    override fun onCreateContent(savedInstanceState: Bundle?) {
    }
}
