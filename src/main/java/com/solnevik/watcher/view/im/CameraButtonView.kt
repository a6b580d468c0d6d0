/*
 * Draws a round record button that, once startLongPress is called, counts a progress value up
 * every 20 ms and shows it as a white arc. startLongPress sets pressed and invalidates, and the
 * next onDraw starts the timer. Each tick is posted to the UI thread and invalidates again. The
 * listener gets onRecordEvent(false) just past 50 ticks, and onRecordEvent(true) when the finger
 * lifts after that point or when progress reaches 800. The flags pressed, recording, done and
 * cancelling are shared by the tick body, onDraw and onTouchEvent.
 */
package com.solnevik.watcher.view.im

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solnevik.watcher.R
import java.util.Timer
import java.util.TimerTask
import listener.CameraEventListener

class CameraButtonView : View {
    /**
     * Decoded once per instance; srcRect spans the whole image, so drawButton scales all of it
     * into destRect.
     */
    private val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_record_default)
    private val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
    private val paint = Paint()

    /**
     * Built on the first unpressed draw from the viewSize of that moment and kept afterwards, so a
     * later size change does not resize the image.
     */
    private var destRect: Rect? = null
    private var viewSize = 0
    private var radius = 0
    private var pressed = false

    /**
     * Set in onMeasure to radius / 50; progress counts 20 ms ticks, so 50 ticks are about one
     * second.
     */
    private var stepSize = 0
    private var progress = 0
    private var listener: CameraEventListener? = null

    /**
     * recording is true while the timer is scheduled, done once a press has finished, cancelling
     * after a release that did not finish a recording.
     */
    private var recording = false
    private var done = false
    private var cancelling = false

    /**
     * A cancelled java.util.Timer cannot schedule again, so startLongPress replaces it before
     * each press.
     */
    private var timer = Timer()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
    }

    private fun drawButton(canvas: Canvas) {
        if (pressed) {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.color = Color.parseColor("#57595A")
            canvas.drawCircle(
                viewSize / 2.0f,
                viewSize / 2.0f,
                radius - 5.toFloat(),
                paint
            )
        } else {
            if (null == destRect) {
                destRect = Rect(0, 0, viewSize, viewSize)
            }
            canvas.drawBitmap(bitmap, srcRect, destRect!!, paint)
        }
    }

    private fun drawPressedHalo(canvas: Canvas) {
        if (pressed) {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.color = Color.WHITE
            // Capped at a fifth of the radius: radius 100 gives stepSize 2, so progress 30 yields
            // 60, clamped to 20.
            var r = progress * stepSize
            r = if (r > 0.2 * radius) {
                (0.2 * radius).toInt()
            } else {
                r
            }

            if (r < 0) {
                progress = 0
                cancelling = false
            }
            canvas.drawCircle(viewSize / 2.0f, viewSize / 2.0f, radius * 0.4f, paint)
        }
    }

    private fun drawProgressArc(canvas: Canvas) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 10.0f
        val rectF = RectF(
            6f,
            6f,
            viewSize - 6f,
            viewSize - 6f
        )
        // Starts at the top and grows 0.48 degrees per tick past 50: progress 51 sweeps 0.48,
        // progress 800 sweeps 750 × 0.48 = 360, a full ring.
        canvas.drawArc(rectF, 270F, ((progress - 50) * 0.48).toFloat(), false, paint)
    }

    private fun scheduleProgressTimer(canvas: Canvas) {
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Ticks run on the timer thread, so the body is posted to the UI thread, where
                // onDraw and onTouchEvent also use these fields.
                post {
                    if (cancelling) {
                        progress -= 1
                    } else {
                        progress += 1
                        // 800 ticks at 20 ms is about 16 seconds; recording then ends as if the
                        // finger had lifted.
                        if (progress >= 16 * 50) {
                            listener?.onRecordEvent(true)
                            pressed = false
                            recording = false
                            timer.cancel()
                            done = true
                            progress = 0
                            invalidate()
                        }
                    }
                    invalidate()
                }
            }
        }, 0, TICK_INTERVAL)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawButton(canvas)
        drawPressedHalo(canvas)

        if (progress > 50) {
            // Reported on the frame drawn at progress 51, about one second after the timer began.
            if (progress == 50 + 1) {
                listener?.onRecordEvent(false)
            }

            drawProgressArc(canvas)
        }

        // The counter is started from the first draw after a press. `recording` stops later frames
        // from scheduling it again, and `done` blocks a restart until startLongPress clears it.
        if (pressed && !recording && !done) {
            recording = true
            scheduleProgressTimer(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the width is read, so a view 200 px wide gets radius 100 and stepSize 2 whatever
        // its height.
        viewSize = MeasureSpec.getSize(widthMeasureSpec)
        radius = viewSize / 2
        stepSize = radius / 50
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null != event && event.action == MotionEvent.ACTION_UP) {
            pressed = false
            // Only ACTION_UP is handled; lifting after the one-second mark ends the recording and
            // reports true.
            if (recording && progress > 50) {
                listener?.onRecordEvent(true)
                timer.cancel()
                recording = false
                done = true
                progress = 0
                invalidate()
            } else {
                // Lifting earlier sends no listener call; done stays set, so onDraw cannot restart
                // the timer until startLongPress.
                timer.cancel()
                progress = 9
                done = true
                recording = false
                cancelling = true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Clearing done and setting pressed lets the next onDraw schedule a fresh counter.
     */
    fun startLongPress() {
        timer.cancel()
        timer = Timer()
        done = false
        pressed = true
        invalidate()
    }

    override fun onDetachedFromWindow() {
        // Stops further ticks from invalidating a view that has left the window.
        timer.cancel()
        super.onDetachedFromWindow()
    }

    fun setEventListener(listener: CameraEventListener) {
        this.listener = listener
    }

    companion object {
        private const val TICK_INTERVAL: Long = 20
    }
}
