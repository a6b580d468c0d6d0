/*
 * Checks a candidate speed and returns it, or returns null when it is not valid. filterSpeed first
 * needs startSpeed to be finite and within 0 to maxInputSpeed. It then takes either the speed
 * reported by the SDK or distance divided by elapsed seconds. Any value it returns is finite and
 * within 0 to maxOutputSpeed.
 */
package com.solnevik.watcher.location;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

/**
 * 速度计算工具类，用于处理位置信息中的速度计算和过滤
 */
public final class SpeedCalculator {
	// 最大输入速度限制 (m/s)
	public static final float maxInputSpeed = 50.0F;
	
	/*
	 * 最小有效时间差 (毫秒)
	 */
	public static final long millisPerSecond = 1_000L;
	
	/*
	 * 最大有效时间差 (毫秒)
	 */
	public static final long millisPerMinute = 60_000L;

	public static final float maxOutputSpeed = 60.0F;

	@NotNull
	public static final SpeedCalculator instance = new SpeedCalculator();


public SpeedCalculator() {
	super();
}
/**
 * 过滤并处理速度数据
 * @param hasSdkSpeed 为 true 时只校验并返回 sdkSpeedWhenHasSpeed
 * @param sdkSpeedWhenHasSpeed hasSdkSpeed 为 true 时使用的速度值
 * @param startSpeed 须在 0 到 maxInputSpeed 之间
 * @param speed 须在 0 到 maxInputSpeed 之间
 * @param distance 距离
 * @param timeDifference 时间差 (毫秒)
 * @return 过滤后的速度值，如果无效则返回 null
 */
@Nullable
public final Float filterSpeed(boolean hasSdkSpeed, @Nullable Float sdkSpeedWhenHasSpeed, float startSpeed, @Nullable Float speed, @Nullable Double distance, @Nullable Long timeDifference) {
	if (!Float.isInfinite(startSpeed) && !Float.isNaN(startSpeed) && 0.0F <= startSpeed && startSpeed <= maxInputSpeed) {
		// When hasSdkSpeed is true, only the SDK value is judged. The distance path is not tried,
		// even when that value is null or out of range.
		if (hasSdkSpeed) {
			if (sdkSpeedWhenHasSpeed != null) {
				float sdkSpeed = sdkSpeedWhenHasSpeed.floatValue();
				if (!Float.isInfinite(sdkSpeed) && !Float.isNaN(sdkSpeed) && 0.0F <= sdkSpeed
						&& sdkSpeed <= maxOutputSpeed) {
					return sdkSpeedWhenHasSpeed;
				}
			}
			return null;
		}
		if (speed != null) {
			float speedValue = speed;
			// speed only gates the calculation: it must lie in 0 to maxInputSpeed, and the time
			// difference must lie in 1 000 to 60 000 ms inclusive. The value returned comes from
			// distance and time.
			if (!Float.isInfinite(speedValue) && !Float.isNaN(speedValue) && RangesKt.rangeTo(0.0F, maxInputSpeed).contains(speed)
					&& timeDifference != null && new LongRange(millisPerSecond, millisPerMinute).contains(timeDifference) && distance != null) {
				double distanceValue = distance;
				if (!Double.isInfinite(distanceValue) && !Double.isNaN(distanceValue) && !(distance < 0.0)) {
					// 距离除以时间差（秒）
					Float computedSpeed = (float) (distance / (timeDifference.longValue() / 1000.0));
					float computedValue = computedSpeed.floatValue();
					if (!Float.isInfinite(computedValue) && !Float.isNaN(computedValue) && 0.0F <= computedValue
							&& computedValue <= maxOutputSpeed) {
						return computedSpeed;
					}
				}
			}
		}
	}
	return null;
}
}
