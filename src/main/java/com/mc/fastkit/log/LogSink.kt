/*
 * Contract through which LogUtils passes each formatted entry to a writer and asks it to clean up;
 * Config holds the mutable settings.
 */
package com.mc.fastkit.log

/**
 * 日志写入目标接口（策略模式）
 *
 * - [save] 将一条日志落盘（内部可做异步处理）
 * - [deleteOverdue] 清理过期日志文件
 * - [config] 实现类负责持有并可变更的配置
 */
interface LogSink {

    fun save(log: String, level: Int, tag: String)

    fun deleteOverdue()

    var config: Config

    data class Config(
        var logDir: String,
        var extension: String = "log",
        var maxFileSize: Int = 1024000,
        var saveDays: Int = 10
    )
}
