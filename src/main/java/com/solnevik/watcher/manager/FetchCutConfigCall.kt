package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.CutConfigBean
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.widget.ApiServiceHolder

/**
 * 拉取首页开关配置的网络请求
 */
class FetchCutConfigCall {
    /**
     * 调用接口获取切换配置
     */
    suspend operator fun invoke(): ApiResponse<CutConfigBean> =
        ApiServiceHolder.getService().fetchCutConfig()
}
