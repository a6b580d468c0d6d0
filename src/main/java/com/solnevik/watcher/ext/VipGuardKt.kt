/*
 * Guards two VIP entry points: each opens VipNewActivity or VipNewDialog only when the cached
 * user's hadVipPlan flag is true, and otherwise returns silently.
 */
package com.solnevik.watcher.ext

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.pages.vip.dialog.VipNewDialog
import com.solnevik.watcher.utils.CacheUtils

fun Context.startIfVip(from:Int = 0, scene:String?=null){
    if(!CacheUtils.user.hadVipPlan){
        return
    }
    VipNewActivity.start(this,from,scene)
}

/**
 * index has a fixed default label and is passed unchanged to the dialog.
 */
fun FragmentActivity.showDialogIfVip(from:Int = 0,index:String="位置轨迹"){
    if(!CacheUtils.user.hadVipPlan){
        return
    }
    VipNewDialog.show(this,from,index)
}
