/*
 * Keeps one application-wide coroutine scope for user-bound work; getUserScope creates it on
 * demand and cancelScope cancels and drops it, so the next get starts fresh.
 */
package session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * 用户协程作用域管理器
 *
 *
 * 使用场景：
 * - 登录后获取 userScope，用于启动各种后台任务（轮询、下载等）
 * - 登出时调用 cancelScope()，自动取消所有子协程
 */
object UserScopeHolder {

    private var userScope: CoroutineScope? = null

    /**
     * 获取用户级协程作用域
     * 如果作用域不存在或已被取消，会自动创建新的
     */
    fun getUserScope(): CoroutineScope {
        userScope.let {
            if (it == null) {
                // SupervisorJob lets one failing child fail alone without cancelling its siblings,
                // and Main.immediate runs launches on the main thread without re-dispatching when
                // already there.
                userScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            } else {
                //如果被取消了也需要重新创建
                if (!it.isActive) {
                    userScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                }
            }
            return userScope!!
        }
    }

    /**
     * 取消用户级协程作用域
     * 该操作会取消所有子协程，无需再手动管理
     */
    fun cancelScope() {
        // 取消用户级协程作用域
        userScope?.cancel("User logged out")
        userScope = null
    }
}
