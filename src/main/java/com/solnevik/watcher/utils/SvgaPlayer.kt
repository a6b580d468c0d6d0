/*
 * Fluent wrapper around an SVGAImageView: setters record the asset path, loop count and finish
 * callback, then play decodes the asset asynchronously and starts the animation from frame 0 once
 * parsing completes. The view's callback is installed once at construction and reads
 * onFinishedCallback only at finish time, so the callback may be set before or after play.
 */
package com.solnevik.watcher.utils

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback

/**
 * SVGA图片播放器
 */
class SvgaPlayer private constructor(private val svgaView: SVGAImageView) {

    private var sourcePath: String = ""
    private var onFinishedCallback: (() -> Unit)? = null

    init {
        svgaView.callback = object : SVGACallback {
            override fun onFinished() {
                onFinishedCallback?.invoke()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
    }

    /**
     * 播放svg
     */
    fun play(): SvgaPlayer {
        // Without a prior setSourcePath call, play does nothing.
        if (sourcePath.isEmpty()) return this
        val parser = SVGAParser(svgaView.context)
        parser.decodeFromAssets(sourcePath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaView.videoItem = videoItem
                svgaView.stepToFrame(0, true) // 0 表示第一帧，true 表示自动播放
            }

            override fun onError() {

            }
        })
        return this
    }

    /**
     * 设置播放结束回调
     */
    fun setOnFinishedCallback(callback: (() -> Unit)? = null): SvgaPlayer {
        onFinishedCallback = callback
        return this
    }

    fun setLoops(count: Int): SvgaPlayer {
        svgaView.loops = count
        return this
    }

    /**
     * 设置资源路径
     */
    fun setSourcePath(filePath: String): SvgaPlayer {
        this.sourcePath = filePath
        return this
    }

    companion object Factory {
        /**
         * The private constructor makes create the only way to build one, binding the finish
         * callback to that view.
         */
        fun create(imageView: SVGAImageView): SvgaPlayer {
            return SvgaPlayer(imageView)
        }
    }

}
