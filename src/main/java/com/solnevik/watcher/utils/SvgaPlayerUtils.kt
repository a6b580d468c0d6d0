package com.solnevik.watcher.utils

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Plays an SVGA animation from the assets in a view: `SvgaPlayerUtils.load(view).path("a.svga").play()`.
 * loops 0 repeats forever; a missing asset leaves the view as it is.
 */
object SvgaPlayerUtils {

    @JvmStatic
    fun load(view: SVGAImageView): Request = Request(view)

    class Request internal constructor(private val view: SVGAImageView) {
        private var assetPath: String? = null
        private var loops = 0

        fun path(assetPath: String): Request = apply { this.assetPath = assetPath }

        fun loops(count: Int): Request = apply { loops = count }

        fun play() {
            val name = assetPath ?: return
            SVGAParser(view.context).decodeFromAssets(name, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    view.loops = loops
                    view.setVideoItem(videoItem)
                    view.startAnimation()
                }

                override fun onError() {}
            })
        }
    }
}
