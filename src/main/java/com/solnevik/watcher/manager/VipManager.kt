package com.solnevik.watcher.manager

import android.content.Context
import android.widget.Checkable
import androidx.lifecycle.LiveData
import com.solnevik.watcher.bean.vip.VipData

/**
 * The VIP dialog's view of [ProductManager]: product data, loading and the pay entry. Everything
 * is forwarded, so both share one product list and one purchase flow.
 */
class VipManager private constructor() {

    private val products: ProductManager get() = ProductManager.getInstance()

    fun getVipDataLiveData(): LiveData<VipData> = products.vipData

    fun loadVipData() = products.fetchVipPageData()

    /** [productSharePrice] is the product's id, the one [ProductManager.startPurchase] takes as id. */
    fun pay(
        context: Context,
        cbReadVipPolicy: Checkable,
        payType: Int,
        productId: String,
        entrance: Int,
        productShareNum: Int = 0,
        productSharePrice: Int = 0,
    ) = products.startPurchase(
        context, cbReadVipPolicy, payType, productId,
        from = entrance, shareNum = productShareNum, id = productSharePrice,
    )

    /** Ends the shared product manager (its scope and countdown); the next use builds a new one. */
    fun release() {
        products.cancel()
        sInstance = null
    }

    companion object {
        @Volatile
        private var sInstance: VipManager? = null

        @JvmStatic
        fun getInstance(): VipManager = sInstance ?: synchronized(this) {
            sInstance ?: VipManager().also { sInstance = it }
        }
    }
}
