package com.solnevik.watcher.pages.test

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity

/**
 * 测试入口：列出各测试页面
 */
class TestActivity : AppCompatActivity() {

    private val pages: List<Pair<String, Class<out Activity>>> = listOf(
        "定位状态" to TestLocationStatusActivity::class.java,
        "定位更新" to TestLocationUpdateActivity::class.java,
        "模拟定位" to TestLocationMockActivity::class.java,
        "轨迹展示" to TestMapTrackShowActivity::class.java,
        "运动状态" to TestMotionStateActivity::class.java,
        "任务队列" to QueueTestActivity::class.java,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        pages.forEach { (title, page) ->
            list.addView(Button(this).apply {
                text = title
                setOnClickListener { startActivity(Intent(this@TestActivity, page)) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
