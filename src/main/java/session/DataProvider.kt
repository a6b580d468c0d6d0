/*
 * Holds process-wide singletons: one Retrofit-built ApiService and one Room AppDatabase, each
 * created on first access through a Kotlin lazy delegate and shared afterwards. Every function and
 * property here just reads one of these two delegates, so all the differently named accessors
 * return the same instance.
 */
package session

import androidx.room.Room
import api.ApiService
import api.RetrofitBuilder
import com.mc.fastkit.ext.getApp
import com.solnevik.watcher.database.AppDatabase
import config.ApiConfig

/**
 * 数据源提供者（单例）
 *
 * 提供应用级共享资源的统一访问接口，包括：
 * - ApiService 实例（网络请求）
 * - AppDatabase 实例（本地数据库）
 */

object DataProvider {

    // ==================== 网络层 ====================

    private val accountDaoLazy = lazy { createAccountDao() }
    fun getAccountDao(): ApiService = accountDaoLazy.value

    fun getApiService(): ApiService = accountDaoLazy.value

    fun apiService(): ApiService = accountDaoLazy.value

    /**
     * The JvmName annotations on these properties rename their generated getters so they do not
     * clash on the JVM with the explicitly declared functions above that share those names.
     */
    @get:JvmName("accountDaoValue") val accountDao: ApiService get() = accountDaoLazy.value
    val api: ApiService get() = accountDaoLazy.value
    @get:JvmName("apiServiceValue") val apiService: ApiService get() = accountDaoLazy.value
    val accountApi: ApiService get() = accountDaoLazy.value

    /**
     * 创建 API 服务实例
     */
    private fun createAccountDao(): ApiService {
        return RetrofitBuilder()
            .baseUrl(ApiConfig.baseUrl)
            .build()
            .create(ApiService::class.java)
    }

    // ==================== 数据库层 ====================

    private val databaseLazy = lazy { createDatabase() }
    fun getDatabase(): AppDatabase = databaseLazy.value

    @get:JvmName("databaseValue") val database: AppDatabase get() = databaseLazy.value

    /**
     * 创建数据库实例
     */
    private fun createDatabase(): AppDatabase {
        return Room.databaseBuilder(getApp(), AppDatabase::class.java, "LinkUp.db").build()
    }
}
