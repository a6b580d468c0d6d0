/*
 * Serializes IM login for the signed-in user: login starts one attempt per user id, joins
 * duplicate requests to it, and moves it through an optional UI kit logout, a UI kit user update
 * and the client login. Each step bumps a generation counter. Every asynchronous callback checks
 * under the session lock that its attempt is still pending, unfinished and on that generation, so
 * late or repeated callbacks are dropped. logout and switchUser clear the pending attempt and
 * replace the identity token that createAccount hands out and runIfCurrent checks. After logout,
 * login does nothing until switchUser enables it again.
 */
package com.solnevik.watcher.widget.im

import com.hyphenate.EMCallBack

/**
 * Coordinates EaseIM client identity and every asynchronous login attempt behind a single lock. User switches
 * replace the identity and cancellation state atomically, so callbacks from an old account can never configure
 * the current one.
 */
internal class ImLoginSession {
    /**
     * Pairs a user id with the identity token current when it was created; runIfCurrent compares
     * the token by reference, so a replaced token rejects the account even for the same id.
     */
    class Account(val userId: Long, val identity: Any)

    private var enabled = true
    /**
     * User id for which the UI kit was last signed out successfully; null makes a switching login
     * sign out first.
     */
    private var lastUserId: Long? = null
    /**
     * Replaced by a fresh object on logout and on a change of user, which invalidates every
     * earlier Account.
     */
    private var identity = Any()
    private var pending: PendingLogin? = null

    @Synchronized
    fun isEnabled(): Boolean = enabled

    @Synchronized
    fun hasPendingLogin(): Boolean = pending?.done == false

    @Synchronized
    fun createAccount(currentUserId: () -> Long): Account? {
        val userId = currentUserId().takeIf { it > 0 } ?: return null
        return Account(userId, identity)
    }

    @Synchronized
    fun clearPending() {
        pending = null
    }

    @Synchronized
    fun switchUser(userId: Long, currentUserId: () -> Long, update: () -> Unit) {
        // The comparison uses the id from before update runs, so state resets only when the user
        // actually changes.
        if (userId != currentUserId()) {
            identity = Any()
            lastUserId = null
            pending = null
        }
        update()
        enabled = true
    }

    @Synchronized
    fun logout(onStop: () -> Unit = {}) {
        enabled = false
        lastUserId = null
        pending = null
        identity = Any()
        onStop()
    }

    @Synchronized
    fun runIfCurrent(account: Account, currentUserId: () -> Long, action: () -> Unit): Boolean {
        if (account.identity !== identity || account.userId != currentUserId()) return false
        action()
        return true
    }

    @Synchronized
    fun login(
        userId: Long,
        login: (EMCallBack) -> Unit,
        onResult: EMCallBack,
        overrideUiKitUser: EMCallBack? = null,
        shouldSwitchUser: Boolean = false,
        logoutCurrentUser: ((() -> Boolean, EMCallBack) -> Unit)? = null,
        updateUiKitUser: ((() -> Boolean, EMCallBack) -> Unit)? = null,
    ) {
        if (!enabled) return
        // A second login for the same unfinished user id adds its extra callback to the running
        // attempt instead of starting another.
        pending?.takeIf { it.userId == userId && !it.done }?.let {
            overrideUiKitUser?.let(it.callbacks::add)
            return
        }
        val attempt = PendingLogin(userId).apply { overrideUiKitUser?.let(callbacks::add) }
        pending = attempt
        // Each step increments this, so callbacks from an earlier step of the same attempt fail
        // isCurrent.
        var generation = 0
        var uiKitFailureCount = 0
        fun isCurrent(expected: Int): Boolean = synchronized(this) {
            pending === attempt && !attempt.done && generation == expected
        }
        fun runCallbacks(expected: Int, finish: Boolean, action: (EMCallBack) -> Unit) {
            synchronized(this) {
                if (!isCurrent(expected)) return
                if (finish) attempt.done = true
                // The list is copied before it is cleared; onResult always runs first, then the
                // extra callbacks in order.
                val callbacks = attempt.callbacks.toList()
                if (finish) attempt.callbacks.clear()
                action(onResult)
                callbacks.forEach { callback ->
                    if (pending !== attempt) return
                    action(callback)
                }
            }
        }

        var finishLogin: () -> Unit = {}
        var logoutUiKitUser: () -> Unit = {}
        fun updateUiKitLogin() {
            val update = updateUiKitUser
            if (update == null) {
                finishLogin()
                return
            }
            val current = ++generation
            update({ isCurrent(current) }, object : EMCallBack {
                override fun onSuccess() {
                    synchronized(this@ImLoginSession) {
                        if (isCurrent(current)) finishLogin()
                    }
                }

                override fun onError(error: Int, errorMsg: String?) {
                    runCallbacks(current, true) { it.onError(error, errorMsg) }
                }
            })
        }
        finishLogin = {
            val current = ++generation
            val callback = object : EMCallBack {
                override fun onSuccess() {
                    runCallbacks(current, true) { it.onSuccess() }
                }

                override fun onError(error: Int, errorMsg: String?) {
                    synchronized(this@ImLoginSession) {
                        if (!isCurrent(current)) return
                        // On error 204, sign the UI kit user out once and retry before reporting the failure.
                        if (error == 204 && logoutCurrentUser != null && uiKitFailureCount == 0) {
                            lastUserId = null
                            logoutUiKitUser.invoke()
                            return
                        }
                        runCallbacks(current, true) { it.onError(error, errorMsg) }
                    }
                }

                override fun onProgress(progress: Int, status: String?) {
                    // Progress does not finish the attempt, so a later success or error is still
                    // reported.
                    runCallbacks(current, false) { it.onProgress(progress, status) }
                }
            }
            try {
                login(callback)
            } catch (error: Exception) {
                // A synchronous exception from login is reported as error code 1.
                runCallbacks(current, true) { it.onError(1, error.message) }
            }
        }
        logoutUiKitUser = {
            val current = ++generation
            uiKitFailureCount++
            val logout = logoutCurrentUser!!
            logout({ isCurrent(current) }, object : EMCallBack {
                override fun onSuccess() {
                    synchronized(this@ImLoginSession) {
                        if (!isCurrent(current)) return
                        // Recording the user lets a later switching login for the same id skip the
                        // logout.
                        lastUserId = userId
                        updateUiKitLogin()
                    }
                }

                override fun onError(error: Int, errorMsg: String?) {
                    synchronized(this@ImLoginSession) {
                        if (!isCurrent(current)) return
                        // Example: on the switching path a failed logout leaves the count at 1,
                        // the retry raises it to 2, and a second failure is reported. After a 204
                        // retry the count is at least 1, so a second 204 is reported.
                        if (uiKitFailureCount < UI_KIT_FAILURE_ATTEMPTS) {
                            logoutUiKitUser()
                        } else {
                            runCallbacks(current, true) { it.onError(error, errorMsg) }
                        }
                    }
                }
            })
        }
        try {
            if (shouldSwitchUser && lastUserId != userId && logoutCurrentUser != null) {
                logoutUiKitUser.invoke()
            } else {
                updateUiKitLogin()
            }
        } catch (error: Exception) {
            // Clears the attempt only if nothing has already replaced it, then rethrows to the
            // caller.
            if (pending === attempt) pending = null
            throw error
        }
    }

    class PendingLogin(val userId: Long) {
        var done: Boolean = false
        val callbacks: MutableList<EMCallBack> = ArrayList()
    }

    private companion object {
        const val UI_KIT_FAILURE_ATTEMPTS = 2
    }
}
