package com.solnevik.watcher.pages.test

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

    /** 测试页按类名打开，首页不必依赖各测试页 */
    private val pages: List<Pair<String, String>> = listOf(
        "定位状态" to "TestLocationStatusActivity",
        "定位更新" to "TestLocationUpdateActivity",
        "模拟定位" to "TestLocationMockActivity",
        "轨迹展示" to "TestMapTrackShowActivity",
        "运动状态" to "TestMotionStateActivity",
        "任务队列" to "QueueTestActivity",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        pages.forEach { (title, page) ->
            list.addView(Button(this).apply {
                text = title
                setOnClickListener { startActivity(Intent().setClassName(this@TestActivity, "com.solnevik.watcher.pages.test.$page")) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
