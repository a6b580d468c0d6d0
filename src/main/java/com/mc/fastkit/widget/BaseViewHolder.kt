/*
 * A RecyclerView view holder with chainable helpers that find child views of itemView by id and
 * set images, text, text color and text size on them. Each setter looks the view up again through
 * getView. When the id is not found, the setter does nothing. Every setter returns this so calls
 * can be chained.
 */
package com.mc.fastkit.widget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.setTextFromResource

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun getButton(@IdRes id: Int): Button? {
        return getView(id)
    }

    open fun getImageView(@IdRes id: Int): ImageView? {
        return getView(id)
    }

    open fun getTextView(@IdRes id: Int): TextView? {
        return getView(id)
    }

    open fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int): BaseViewHolder {
        getImageView(id)?.setImageResource(resId)
        return this
    }

    open fun setImageBitmap(@IdRes id: Int, bitmap: Bitmap): BaseViewHolder {
        getImageView(id)?.setImageBitmap(bitmap)
        return this
    }

    open fun setImageDrawable(@IdRes id: Int, drawable: Drawable): BaseViewHolder {
        getImageView(id)?.setImageDrawable(drawable)
        return this
    }


    open fun setFormattedText(
        @IdRes idRes: Int,
        @StringRes resId: Int,
        vararg format: Any
    ): BaseViewHolder {
        // Nothing is set when this item has no view with that id.
        getTextView(idRes).let {
            if (it != null) {
                it.setTextFromResource(resId, format)
            }
        }
        return this
    }

    open fun <T : View> getView(@IdRes id: Int): T? {
        // Nothing is cached: every call searches the item's view tree, and the result is typed as
        // whatever view type the caller asks for.
        return itemView.findViewById(id)
    }

    open fun setText(@IdRes id: Int, text: CharSequence): BaseViewHolder {
        getTextView(id)?.text = text
        return this
    }

    open fun setTextColor(@IdRes id: Int, @ColorInt color: Int): BaseViewHolder {
        getTextView(id)?.setTextColor(color)
        return this
    }

    open fun setTextSize(@IdRes id: Int, size: Float): BaseViewHolder {
        // The size is read as scaled pixels, so 14f becomes 14sp and follows the user's font
        // scale.
        getTextView(id)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        return this
    }

}
