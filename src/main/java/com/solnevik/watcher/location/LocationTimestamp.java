/*
 * Holds at most one pending timestamp, which callers set and clear, and checks a given timestamp
 * against it along with two caller-supplied conditions.
 */
package com.solnevik.watcher.location;

import org.jetbrains.annotations.Nullable;

public final class LocationTimestamp {

	/**
	 * Null means nothing is pending, and the boxed type keeps that case apart from every real
	 * value, including 0.
	 */
	@Nullable
	public Long pendingTimestamp;

	public LocationTimestamp() {
	}

	/**
	 * 设置待处理时间戳
	 */
	public final void setPendingTimestamp(long timestamp) {
		pendingTimestamp = timestamp;
	}

	public final void clearPendingTimestamp() {
		pendingTimestamp = null;
	}

	/**
	 * 时间戳与待处理时间戳一致且两个条件都成立时返回 true
	 * @param timestamp 传入的时间戳
	 * @param sourceMatches 第一个条件
	 * @param fixAccepted 第二个条件
	 */
	public final boolean isPendingFor(long timestamp, boolean sourceMatches, boolean fixAccepted) {
		Long pending = this.pendingTimestamp;
		return pending != null && pending.longValue() == timestamp && sourceMatches && fixAccepted;
	}

	/*
	 * 仅当时间戳与待处理时间戳完全匹配时才清除
	 */
	public final void clearIfMatches(long timestamp) {
		Long pending = this.pendingTimestamp;
		// A mismatch leaves the pending value alone: with 200 pending, clearIfMatches(100) changes
		// nothing.
		if (pending != null && pending.longValue() == timestamp) {
			this.pendingTimestamp = null;
		}
	}
}
