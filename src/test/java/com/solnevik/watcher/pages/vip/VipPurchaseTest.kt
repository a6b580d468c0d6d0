package com.solnevik.watcher.pages.vip

import android.app.Activity
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import app.queue.AppTaskQueue
import com.mc.fastkit.dialog.XDialog
import com.solnevik.common.bean.PayTypeItem
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.scrolledTo
import com.solnevik.watcher.touch
import com.solnevik.watcher.waitFor
import com.solnevik.watcher.bean.vip.Pay
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.pages.vip.dialog.Vip4DayDialog
import com.solnevik.watcher.pages.vip.dialog.VipLowestPriceDialog
import com.solnevik.watcher.pages.vip.dialog.VipRecMonthDialog
import com.solnevik.watcher.pages.vip.dialog.VipRenewalDialog
import com.solnevik.watcher.pages.vip.dialog.VipUpgradeDialog
import com.solnevik.watcher.pages.voice.RealtimeVoiceActivity
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The VIP page lists the backend's products with prices; paying goes to the payment SDKs and stays
 * unpaid, VIP-only sending stays locked, and leaving the page brings the retention offer; the open
 * area of each offer starts an order that stays unpaid too. On the older VIP page a plan chosen by touch is ordered, unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VipPurchaseTest {

    /** The orders the app makes, as ProductManager hands them on, collected while this scope runs. */
    private fun CoroutineScope.collectOrders() = mutableListOf<Pay>().also { orders ->
        launch { ProductManager.getInstance().payResultFlow.collect { r -> r.data?.let { orders += it } } }
    }

    /** The stand-in holds [order] unpaid and the account without VIP. */
    private fun assertUnpaid(order: Pay, token: String) {
        assertEquals("false", JsonParser.parseString(TestBackend.call("vip/orderStatus", mapOf("orderId" to order.orderId), token)).asJsonObject["completed"].toString())
        assertEquals(0, JsonParser.parseString(TestBackend.call("user/info", token = token)).asJsonObject["vipSubType"].asInt)
    }

    private fun click(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun productsListedAPurchaseStaysUnpaidAndEachOfferOpensAnUnpaidOrder() {
        TestBackend.server
        val me = TestBackend.signIn("13800005301")
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val orders = scope.collectOrders()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VipNewActivity.start(host, 14)
        val page = Robolectric.buildActivity(VipNewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = page.get()
        fun card(id: Int, text: Int) = activity.findViewById<View>(id).findViewById<TextView>(text).text.toString()
        waitFor("the products") { card(R.id.layout_left, R.id.tv_name).isNotEmpty() }
        assertEquals(listOf("VIP 1 month" to "25", "VIP 1 year" to "168", "VIP 3 months" to "68"),
            listOf(R.id.layout_left, R.id.layout_middle, R.id.layout_right).map { card(it, R.id.tv_name) to card(it, R.id.tv_price) })

        // The month plan with WeChat, by touch: WeChat is not on this device, so no order is made.
        touch(scrolledTo(activity.findViewById(R.id.layout_left)))
        val pay = activity.findViewById<View>(R.id.pay_btn).findViewById<View>(R.id.lottie_pay_btn)
        touch(scrolledTo(pay))
        assertEquals(activity.getString(R.string.please_install_wx_first), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(orders.isEmpty())

        // With Alipay the order is made and handed to the Alipay SDK; it stays unpaid.
        touch(scrolledTo(activity.findViewById<RadioGroup>(R.id.rg_pay_type).getChildAt(3)))
        touch(scrolledTo(pay))
        waitFor("the order") { orders.isNotEmpty() }
        assertTrue(orders.single().alipay.contains("alipay.trade.app.pay"))
        assertEquals("vip_month", CacheUtils.clickedPayProductId)
        assertUnpaid(orders.single(), me.token)
        assertFalse(CacheUtils.isVip2)

        // VIP-only sending stays locked: the voice page offers the VIP page instead.
        RealtimeVoiceActivity.start(host)
        val voice = Robolectric.buildActivity(RealtimeVoiceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(View.GONE, voice.findViewById<View>(R.id.tv_send).visibility)
        click(voice.findViewById(R.id.tv_send_vip))
        val started = generateSequence { shadowOf(voice).nextStartedActivity }.toList()
        assertEquals(33, started.single { it.component?.className == VipNewActivity::class.java.name }.getIntExtra("source", 0))

        // Leaving the VIP page unpaid queues the retention offer (shown once the home page runs the queue).
        // The Alipay SDK's answer (its result dialog) comes from another thread at any time, before or
        // after the offer, so the offer is looked for among the dialogs shown, not as the latest one.
        AppTaskQueue.getInstance().start()
        page.pause().stop().destroy()
        fun offer() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.tv_price_discount) }.firstOrNull { it.isShown }
        waitFor("the retention offer") { offer()?.text?.isNotEmpty() == true }
        assertTrue(offer()!!.text.contains("25"))

        // A finger on the open area of each offer (this one, then each kind the home shows for the
        // stand-in's offer, as HomePopupManager.showPop does) makes an order by Alipay, as last chosen.
        val served = JsonParser.parseString(TestBackend.call("config/popList", token = me.token)).asJsonObject["popList"].asJsonArray[0]
        val pop = Gson().fromJson(served, Pop::class.java).let { it.copy(extra = it.extra!!.copy(payTypes = listOf(PayTypeItem(1, "WeChat"), PayTypeItem(2, "Alipay")))) }
        val offers = listOf({}, { VipLowestPriceDialog.show(pop, "守护Tab") }, { VipUpgradeDialog.show(pop.copy(typeId = 4)) },
            { VipRenewalDialog.enqueue(pop.copy(typeId = 5), from = "守护Tab") }, { VipRecMonthDialog.show(pop.copy(typeId = 9), "守护Tab") },
            { Vip4DayDialog.show(pop.copy(typeId = 15)) })
        val seen = mutableListOf<String>()
        offers.forEachIndexed { i, show ->
            show()
            var shown: XDialog<*>? = null
            waitFor("offer $i") { AppTaskQueue.instance.currentTask?.getDialog()?.takeIf { it.state == XDialog.State.Shown }?.also { shown = it } != null }
            // The lowest price for the year plan: its red packet row, not the other plans' discount row.
            if (i == 1) assertEquals(listOf(true, false), listOf(R.id.rl_red_discount, R.id.rl_after_discount).map { shown!!.container.findViewById<View>(it).isShown })
            seen += shown!!.javaClass.simpleName
            touch(shown!!.container.findViewById(R.id.openLayout))
            waitFor("order $i") { orders.size == i + 2 }
            shown!!.dismiss()
        }
        scope.cancel()
        assertEquals(listOf("VipRetainDialog", "VipLowestPriceDialog", "VipUpgradeDialog", "VipRenewalDialog", "VipRecMonthDialog", "Vip4DayDialog"), seen)
        assertEquals(0, JsonParser.parseString(TestBackend.call("user/info", token = me.token)).asJsonObject["vipSubType"].asInt)
    }

    @Test
    fun theOlderVipPageStartsAnUnpaidOrderForThePlanChosenByTouch() {
        TestBackend.server
        val me = TestBackend.signIn("13800005302")
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val orders = scope.collectOrders()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VipActivity.launch(host, 17)
        val page = nextPage(host)
        val products = page.findViewById<RecyclerView>(R.id.rlv_products)
        waitFor("the products") { products.childCount == 3 }
        // The 3-month plan (the year plan comes chosen), Alipay, then pay.
        for (view in listOf<View>(products.getChildAt(2), page.findViewById(R.id.rb_alipay), page.findViewById(R.id.btn_vip_pay))) touch(scrolledTo(view))
        waitFor("the order") { orders.isNotEmpty() }
        scope.cancel()
        assertEquals("vip_quarter", CacheUtils.clickedPayProductId)
        assertUnpaid(orders.single(), me.token)
    }
}
