/*
 * Reads and writes the charging flag where it lives for each type. For type 29 it is inside
 * extInfo, which is created when missing, and the top-level flag is cleared. For other types it is
 * on the bean itself, and a missing flag reads as false.
 */
package app.change

import com.solnevik.common.bean.AppChangeExtInfo
import com.solnevik.common.bean.SensBean

// 类型 29 的充电状态存放在 extInfo 中，其余类型存放在 SensBean 自身
internal fun SensBean.isCharging(): Boolean? = when (type) {
    29 -> extInfo?.isCharging
    else -> isCharging ?: false
}

internal fun SensBean.copyWithCharging(chargingState: Boolean): SensBean {
    return when (type) {
        29 -> copy(
            isCharging = null,
            extInfo = (extInfo ?: AppChangeExtInfo()).copy(isCharging = chargingState),
        )
        else -> copy(isCharging = chargingState)
    }
}
