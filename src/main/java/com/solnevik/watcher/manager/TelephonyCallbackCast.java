/*
 * Casts any object to TelephonyCallback. Null passes through, and any other type throws
 * ClassCastException.
 */
package com.solnevik.watcher.manager;

import android.telephony.TelephonyCallback;

public final class TelephonyCallbackCast {
	public static TelephonyCallback cast(Object obj) {
		return (TelephonyCallback) obj; // 将对象强制转换为 TelephonyCallback 类型
	}
}
