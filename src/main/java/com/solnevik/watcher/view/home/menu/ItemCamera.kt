/*
 * A menu item that shows the camera tab icon inside a card and opens CameraActivity when tapped.
 */
package com.solnevik.watcher.view.home.menu

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.R
import com.solnevik.watcher.pages.camera.CameraActivity

class ItemCamera @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MenuItem(context, attrs, defStyleAttr, defStyleRes) {
    init {
        wrapInCard(ImageView(context).apply { setImageResource(R.drawable.ic_map_tab_camera) })
        onClick {
            // A plain Intent with no flags, so CameraActivity is started from whatever Context
            // hosts this view.
            context.startActivity(Intent(context, CameraActivity::class.java))
        }
    }
}
