/*
 * Shows the user's collected chat stickers in a five-column grid and hands a tapped one to a
 * listener as an EaseEmojicon. requestData fetches the collection off the main thread and always
 * puts a placeholder bean at index 0, which the adapter draws as an add icon and the click handler
 * treats as the entry to ChatManageEmojiActivity. The adapter loads each image twice: once for
 * display and once to record its pixel size and transparency on the bean itself. toEmojicon needs
 * those recorded values, so an item can only be sent after its image has loaded. The list is
 * reloaded when the shared ChatViewModel reports a collect result or the manager screen returns
 * with changes.
 */
package com.solnevik.watcher.pages.im

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hyphenate.easeui.domain.EaseEmojicon
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.getScreenWidth
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.ChatEmojiCollectBean
import com.solnevik.watcher.databinding.FragmentEmojiCollectBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.im.viewmodel.ChatViewModel
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.view.GridSpaceItemDecoration
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import listener.ChatEmojiClickListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider
import toast.showLong

class ChatEmojiCollectFragment : BaseFrameFragment<FragmentEmojiCollectBinding>()  {

    companion object {
        const val MANAGE_REQUEST_CODE = 101
    }

    private var mChatEmojiClickListener: ChatEmojiClickListener? = null

    /**
     * Scoped to the host activity, so other screens of the same activity share this instance and
     * can trigger the reload through collectResult.
     */
    private val mViewModel:ChatViewModel by activityViewModels()

    private var mEmoji = mutableListOf<ChatEmojiCollectBean>()

    /**
     * The adapter starts out backed by mEmoji, but after a successful fetch with entries it is
     * given a fresh list instead.
     */
    private val mAdapter = CollectAdapter(mEmoji)

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvList.layoutManager = GridLayoutManager(hostContext,5)
        // Adds 14sp spacing to the five-column grid, passing true as the last argument.
        mBinding.rvList.addItemDecoration(
            GridSpaceItemDecoration(
                5,
            hostContext.spToPxRound(14),
                hostContext.spToPxRound(14),
                hostContext.spToPxRound(14),
                true))
        mBinding.rvList.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            // position 0 is the entry that opens the emoji manager
            if (position == 0){
                startActivityForResult(Intent(hostActivity, ChatManageEmojiActivity::class.java), MANAGE_REQUEST_CODE)
            }else{
                // Index 0 is the placeholder, so any position from 1 up maps directly to a
                // collected sticker.
                val item = adapter.items[position]
                toEmojicon(item)
            }
        }
    }

    override fun onAfterInit() {
        requestData()
        // Fires on every change of collectResult, but only a true value causes a refetch.
        mViewModel.collectResult.observe(viewLifecycleOwner){
            if (it){
                requestData()
            }
        }
    }

    private fun requestData(){
        lifecycleScope.launch{
            // errors of this request are not shown as toasts
            val toast = false
            // A failed or thrown request is turned into an unsuccessful response, so the code
            // below handles every outcome in one place.
            val response = try {
                withContext(Dispatchers.IO) { DataProvider.accountApi.chatCollections() }
                    .also { if (!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) showErrorToast(it) }
            } catch (e: Throwable) {
                // Rethrown so that cancelling lifecycleScope still stops the coroutine instead of
                // being reported as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                HttpExceptionHandler.handleThrowable(e).also { handleByRedirect ->
                    if (!handleByRedirect && toast) {
                        showToast(getApp().getString(R.string.tips_net_err))
                    }
                }
                ApiException.fromThrowable(e).toResponse()
            }

            if (response.isSuccess && response.data != null){
                val bean = response.data!!
                if (!bean.talk_enshrine_list.isNullOrEmpty()){
                    mEmoji.clear()
                    val list = bean.talk_enshrine_list!!.toMutableList()
                    // The placeholder is inserted at index 0, so the server's first sticker ends
                    // up at position 1.
                    list.add(0, ChatEmojiCollectBean())
                    mAdapter.submitList(list)
                }else{
                    mEmoji.clear()
                    mEmoji.add(0, ChatEmojiCollectBean())
                    mAdapter.submitList(mEmoji)
                }
            }else{
                // On failure the server message is shown and the grid keeps only the add entry.
                response.msg?.showLong()
                mEmoji.clear()
                mEmoji.add(ChatEmojiCollectBean())
                mAdapter.submitList(mEmoji)
            }
        }
    }

    private fun toEmojicon(bean: ChatEmojiCollectBean){
        // Width and height are set in the adapter's onResourceReady after Glide decodes the image.
        // A sticker tapped before that point is ignored, so no emojicon is sent with a zero
        // dimension.
        if (bean.width == 0 || bean.height == 0){
            return
        }

        val emicon = EaseEmojicon()
        emicon.type = EaseEmojicon.Type.BIG_EXPRESSION
        emicon.identityCode = bean.image
        emicon.em_emotion_id = bean.id
        // Every collected sticker is sent as the GIF emotion type with animation off, whatever its
        // actual format.
        emicon.em_emotion_type = "em_emotion_type_GIF"
        emicon.em_emotion_thumbnail_url = bean.image_thumb
        emicon.em_emotion_url = bean.image
        emicon.hasAlpha = bean.hasAlpha
        emicon.em_emotion_animate = false
        emicon.width = bean.width
        emicon.height = bean.height
        mChatEmojiClickListener?.onEmojiClick(emicon)
    }

    fun setChatEmotionClickListener(mChatEmojiClickListener: ChatEmojiClickListener){
        this.mChatEmojiClickListener = mChatEmojiClickListener
    }

    /**
     * Handles the manager screen's reply. If isChanged is true the grid is refetched; otherwise,
     * stickers picked there arrive as a serialized list under selectList/data and are sent one by
     * one in list order.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MANAGE_REQUEST_CODE){
            when(resultCode){
                RESULT_OK -> {
                    if (data?.getBooleanExtra("isChanged",false) == true){
                        requestData()
                    }else{
                        val b = data?.getBundleExtra("selectList")
                        if (b != null) {
                            val list = b.getSerializable("data") as ArrayList<ChatEmojiCollectBean>
                            list.forEach {
                               toEmojicon(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a list whose first element is the placeholder, so the layout for position 0 differs
     * from all others.
     */
    class CollectAdapter(data:List<ChatEmojiCollectBean>):BaseQuickAdapter<ChatEmojiCollectBean, QuickViewHolder>(data){

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_emoji_collect, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatEmojiCollectBean?) {
            if (item == null) return
            val itemView = holder.itemView
            val iconView = itemView.findViewById<ImageView>(R.id.iv_emoji)
            val lp = iconView.layoutParams as FrameLayout.LayoutParams
            // Cell size is a fifth of the screen width after reserving 96sp. For example, a 1080
            // px screen where spToPxRound(96) is 288 gives (1080 - 288) / 5 = 158 px, because
            // integer division drops the fraction.
            lp.height = (itemView.context.getScreenWidth() - itemView.context.spToPxRound(96)) / 5
            lp.width = lp.height
            iconView.layoutParams = lp

            if (position == 0){
                iconView.setImageResource(R.drawable.ic_collect_add)
                return
            }else{
                // This call only puts the image on screen. The separate Glide request below
                // measures the drawable and does not touch the view.
                ImageLoader.load(iconView,item.image) { centerCrop() }
                Glide.with(itemView.context).asDrawable().load(item.image).transition(DrawableTransitionOptions()).into(object : CustomTarget<Drawable>(){
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Writes into the bean shared with the list, which is how toEmojicon later
                        // gets the size and alpha flag.
                        item.width = resource.intrinsicWidth
                        item.height = resource.intrinsicHeight
                        // A GIF is checked through its first frame; any other result is cast to
                        // BitmapDrawable and its bitmap's alpha flag is read.
                        if (resource is GifDrawable){
                            item.hasAlpha = hasTransparentPixel(resource.firstFrame)
                        }else{
                            item.hasAlpha = (resource as BitmapDrawable).bitmap.hasAlpha()
                        }
                    }

                    // Left empty because this target holds no view or bitmap that needs releasing.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        }

    }
}
