/*
 * Shows a paged four-column grid of GIFs fetched through DataProvider and passes a tapped GIF on
 * as a big-expression EaseEmojicon. loadGifs runs once from initView and then from the load-more
 * gesture and the reload button. It appends each page to the adapter, and it stops paging when a
 * page returns fewer than 20 items. As each image loads, the adapter writes its pixel size and
 * transparency back onto the ChatGifBean. onGifSelected depends on those values, so a GIF tapped
 * before its image has loaded is ignored.
 */
package com.solnevik.watcher.pages.im

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hyphenate.easeui.domain.EaseEmojicon
import com.mc.fastkit.ext.dp2px
import com.mc.fastkit.ext.dpToPx
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.getScreenWidth
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.im.ChatGifBean
import com.solnevik.watcher.bean.im.ChatGifData
import com.solnevik.watcher.databinding.FragmentChatGifBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.view.GridSpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ChatGifClickListener
import session.DataProvider

/** A GIF frame bitmap always reports alpha, so its pixels tell whether it is transparent. */
internal fun hasTransparentPixel(bitmap: Bitmap): Boolean {
    // Reads one row at a time into a width-sized buffer and returns at the first pixel whose alpha
    // is below 0xFF. A 100x50 bitmap takes at most 50 reads of 100 ints. A bitmap of zero height
    // returns false.
    val row = IntArray(bitmap.width)
    for (y in 0 until bitmap.height) {
        bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
        if (row.any { Color.alpha(it) != 0xFF }) return true
    }
    return false
}

class ChatGifFragment : BaseFrameFragment<FragmentChatGifBinding>() {
    private var pageIndex = 0
    private var gifClickListener: ChatGifClickListener? = null
    private val gifList = mutableListOf<ChatGifBean>()
    private val gifAdapter = GifAdapter(gifList)

    class GifAdapter(data: List<ChatGifBean>) : BaseQuickAdapter<ChatGifBean, QuickViewHolder>(data) {
        // Five dp converted to pixels, subtracted from the screen width before it is split into
        // four cells.
        private var spacing = dp2px(5)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, i: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_gif, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, i: Int, item: ChatGifBean?) {
            if (item == null) return

            val emojiView: ImageView = holder.getView(R.id.iv_emoji)
            val lp = emojiView.layoutParams as FrameLayout.LayoutParams?
            lp?.width = (context.getScreenWidth() - spacing) / 4
            lp?.height = lp?.width ?: 0
            emojiView.layoutParams = lp

            // The loaded image's size and alpha are stored on the bean itself, which onGifSelected
            // later reads.
            Glide.with(context).load(item.image_url).into(object : DrawableImageViewTarget(emojiView) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        if (resource is GifDrawable) {
                            // The first frame has the GIF's own dimensions; its pixels show
                            // whether it is transparent.
                            val bitmap = resource.firstFrame
                            item.width = bitmap.width
                            item.height = bitmap.height
                            item.hasAlpha = hasTransparentPixel(bitmap)
                        } else {
                            // Any result that is not a GIF is cast to BitmapDrawable, and the
                            // bitmap's own alpha flag is used instead of a pixel scan.
                            val drawable = resource as BitmapDrawable
                            item.width = drawable.bitmap.width
                            item.height = drawable.bitmap.height
                            item.hasAlpha = drawable.bitmap.hasAlpha()
                        }
                    }
                })
        }
    }

    fun setGifClickListener(mChatEmojiClickListener: ChatGifClickListener) {
        this.gifClickListener = mChatEmojiClickListener
    }

    override fun initView(bundle: Bundle?) {
        binding.rvGif.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvGif.addItemDecoration(GridSpaceItemDecoration(4, dp2px(1), dp2px(1)))
        binding.rvGif.adapter = gifAdapter
        // Only paging forward is offered. Pull-to-refresh is off, and load-more triggers the next
        // page.
        binding.layoutRefresh.setEnableRefresh(false)
        binding.layoutRefresh.setOnLoadMoreListener { onRefresh(it) }

        gifAdapter.setOnItemClickListener { adapter, view, position -> onGifItemClick(adapter, view, position) }

        binding.ivReload.setOnClickListener { onReloadClick(it) }

        loadGifs()
    }

    private fun onRefresh(it: RefreshLayout) {
        loadGifs()
    }

    private fun onGifItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from gifAdapter directly rather than from the adapter argument, so the element
        // comes back typed as ChatGifBean.
        val gif: ChatGifBean = gifAdapter.items.get(position)
        onGifSelected(gif)
    }

    private fun onReloadClick(it: View) {
        loadGifs()
    }

    private fun loadGifs() {
        // The page number is advanced before the request. A failure rolls it back, so the next
        // attempt asks for the same page again.
        pageIndex++

        lifecycleScope.launch {
            // 该请求不弹出错误提示
            val toast = false
            val response: ApiResponse<ChatGifData> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().getChatGifs(pageIndex)
                }
                if (!result.isSuccess && !HttpExceptionHandler.isErrorHandled() && toast) {
                    showErrorToast(result)
                }
                result
            } catch (e: Throwable) {
                // Cancellation is rethrown so that lifecycleScope can stop the coroutine. Every
                // other throwable becomes a failed response, so one path below handles both
                // outcomes.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handleThrowable(e) && toast) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }

            // Both branches call finishLoadMore, so the load-more spinner stops on success and on
            // failure.
            if (response.isSuccess && response.data != null) {
                setGone(binding.layoutError)
                binding.layoutRefresh.finishLoadMore()
                val data = response.data!!
                data.gif_list?.let {
                    gifAdapter.addAll(it)
                    gifAdapter.notifyDataSetChanged()
                    // A page shorter than 20 items is taken as the last one, and load-more is
                    // switched off for good.
                    if (it.size < 20) binding.layoutRefresh.setEnableLoadMore(false)
                }
            } else {
                // The full error layout with its reload button appears only when the first page
                // fails. Later failures leave the loaded GIFs in place.
                if (pageIndex == 1) show(binding.layoutError)
                binding.layoutRefresh.finishLoadMore()
                pageIndex--
            }
        }
    }

    fun onGifSelected(gifBean: ChatGifBean) {
        // A width or height of 0 means the image's size has not been recorded yet, so nothing is
        // sent.
        if (gifBean.width == 0 || gifBean.height == 0) return
        val emojicon = EaseEmojicon().apply {
            type = EaseEmojicon.Type.BIG_EXPRESSION
            // The image URL serves as both identity code and emotion URL. The thumbnail URL is
            // left empty and the width, height and alpha values measured at load time are carried
            // over.
            identityCode = gifBean.image_url
            em_emotion_id = gifBean.id
            em_emotion_type = "em_emotion_type_GIF"
            em_emotion_thumbnail_url = ""
            em_emotion_url = gifBean.image_url
            hasAlpha = gifBean.hasAlpha
            em_emotion_animate = false
            width = gifBean.width
            height = gifBean.height
        }
        gifClickListener?.onGifClick(emojicon)
    }
}
