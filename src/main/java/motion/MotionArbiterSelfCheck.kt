package motion

import kotlin.math.sin
import kotlin.random.Random

object MotionArbiterSelfCheck {
  /**
   * Each simulated step stands for one second, so timestamps and segment lengths are counted in
   * whole seconds.
   */
  private const val msPerStep = 1000L
  private const val sampleIntervalMs = 20L
  private const val gravity = 9.81f

  /**
   * Sixty one-second segments that switch each second between two accelStd/cadenceSpm pairs (even
   * seconds use 1.5/145, odd seconds 3.5/155). Speed stays at 2.0 and valid, so only those two
   * features change.
   */
  private val jitterSegments: List<Segment> =
    (0 until 60).map { second ->
      val pair = if (second % 2 == 0) 1.5f else 3.5f
      val rate = if (second % 2 == 0) 145f else 155f
      Segment(msPerStep, pair, rate, 2.0f, true)
    }

  /**
   * Every scenario runs on a fresh arbiter. A scenario passes only when the final state matches
   * expected and the number of state changes stays within maxSwitches.
   */
  private val scenarios: List<Scenario> =
    listOf(
      Scenario("静坐 60s", listOf(stillSegment(60_000)), MotionState.STILL, maxSwitches = 1),
      Scenario("走路 30s", listOf(walkingSegment(30_000)), MotionState.WALKING, maxSwitches = 1),
      Scenario("跑步 30s", listOf(runningSegment(30_000)), MotionState.RUNNING, maxSwitches = 1),
      Scenario("骑车 60s", listOf(cyclingSegment(60_000)), MotionState.CYCLING, maxSwitches = 1),
      Scenario("开车 60s", listOf(drivingSegment(60_000)), MotionState.DRIVING, maxSwitches = 1),
      Scenario(
        "开车后等红灯 60s 不退出",
        listOf(drivingSegment(60_000), stillSegment(60_000)),
        MotionState.DRIVING,
        maxSwitches = 1
      ),
      Scenario(
        "开车后停车 150s 退出为静止",
        listOf(drivingSegment(60_000), stillSegment(150_000)),
        MotionState.STILL,
        maxSwitches = 2
      ),
      Scenario(
        "步频在阈值反复抖动不切换",
        listOf(walkingSegment(30_000)) + jitterSegments,
        MotionState.WALKING,
        maxSwitches = 1
      )
    )

  /**
   * Feeds synthetic sine-plus-noise magnitudes to PeakDetector. The test passes when the estimated
   * cadence in spm falls inside expectedMin..expectedMax.
   */
  private val cadenceScenarios: List<CadenceScenario> =
    listOf(
      CadenceScenario(
        name = "自算步频-走路 108spm",
        frequencyHz = 1.8,
        amplitude = 2.0f,
        noiseAmplitude = 0.4f,
        durationMs = 20_000,
        expectedMin = 90f,
        expectedMax = 130f
      ),
      CadenceScenario(
        name = "自算步频-跑步 168spm",
        frequencyHz = 2.8,
        amplitude = 6.0f,
        noiseAmplitude = 1.0f,
        durationMs = 20_000,
        expectedMin = 150f,
        expectedMax = 190f
      ),
      CadenceScenario(
        name = "自算步频-静置不误判",
        frequencyHz = 1.8,
        amplitude = 0.02f,
        noiseAmplitude = 0.05f,
        durationMs = 20_000,
        expectedMin = 0f,
        expectedMax = 20f
      )
    )

  private data class Scenario(
    val name: String,
    val segments: List<Segment>,
    val expected: MotionState,
    val maxSwitches: Int
  )

  private data class CadenceScenario(
    val name: String,
    val frequencyHz: Double,
    val amplitude: Float,
    val noiseAmplitude: Float,
    val durationMs: Long,
    val expectedMin: Float,
    val expectedMax: Float
  )

  private data class Segment(
    val durationMs: Long,
    val accelStd: Float,
    val cadenceSpm: Float,
    val speedMps: Float,
    val speedValid: Boolean
  ) {
    // Turns the segment's constant features into one sample at the given timestamp.
    fun toSample(timestamp: Long): MotionFeature =
      MotionFeature(
        accelStd = accelStd,
        cadenceSpm = cadenceSpm,
        speedMps = speedMps,
        speedValid = speedValid,
        timestamp = timestamp
      )
  }

  private fun stillSegment(durationMs: Long): Segment =
    Segment(durationMs, accelStd = 0.1f, cadenceSpm = 0f, speedMps = 0f, speedValid = false)

  private fun walkingSegment(durationMs: Long): Segment =
    Segment(durationMs, accelStd = 1.5f, cadenceSpm = 110f, speedMps = 1.4f, speedValid = true)

  private fun runningSegment(durationMs: Long): Segment =
    Segment(durationMs, accelStd = 4.0f, cadenceSpm = 170f, speedMps = 2.8f, speedValid = true)

  private fun cyclingSegment(durationMs: Long): Segment =
    Segment(durationMs, accelStd = 1.2f, cadenceSpm = 0f, speedMps = 5.5f, speedValid = true)

  private fun drivingSegment(durationMs: Long): Segment =
    Segment(durationMs, accelStd = 0.8f, cadenceSpm = 0f, speedMps = 12.0f, speedValid = true)

  fun buildReport(): String {
    val cfg = MotionConfig()
    val sb = StringBuilder()
    var passCount = 0
    var totalCount = 0

    scenarios.forEach { scenario ->
      totalCount += 1
      // A new arbiter per scenario keeps state from one scenario out of the next.
      val arbiter = MotionArbiter(cfg)
      // The first sample is at 1000 ms, not 0.
      var t = msPerStep
      var last: MotionState? = null
      var switches = 0
      var convergeMs = -1L
      scenario.segments.forEach { seg ->
        val seconds = (seg.durationMs / msPerStep).toInt()
        repeat(seconds) {
          val state = arbiter.evaluate(seg.toSample(t))
          // The first evaluation never counts as a switch because there is no previous state yet.
          if (last != null && state != last) {
            switches += 1
          }
          // Records the timestamp of the first sample that shows the expected state, even if the
          // state later moves away from it.
          if (state == scenario.expected && convergeMs < 0) {
            convergeMs = t
          }
          last = state
          t += msPerStep
        }
      }
      // Only the arbiter's state after the last sample decides the result. States in between count
      // only through the switch limit.
      val stateOk = arbiter.current() == scenario.expected
      val switchOk = switches <= scenario.maxSwitches
      val ok = stateOk && switchOk
      if (ok) {
        passCount += 1
      }
      val status = if (ok) "通过" else "失败"
      // The time shown is (convergeMs − 1000) / 1000. For example, first reaching the expected
      // state at t=4000 prints 3s. A dash means the expected state never appeared.
      sb.appendLine(
        "$status | ${scenario.name} | 期望=${scenario.expected.label} " +
          "实际=${arbiter.current().label} 切换=$switches/${scenario.maxSwitches} 耗时=${if (convergeMs < 0) "-" else "${(convergeMs - msPerStep) / msPerStep}s"}"
      )
    }

    cadenceScenarios.forEach { scenario ->
      totalCount += 1
      val estimated = estimateCadence(cfg, scenario)
      val ok = estimated in scenario.expectedMin..scenario.expectedMax
      if (ok) {
        passCount += 1
      }
      val status = if (ok) "通过" else "失败"
      sb.appendLine(
        "$status | ${scenario.name} | 期望=${scenario.expectedMin.toInt()}~${scenario.expectedMax.toInt()} spm " +
          "实际=${estimated.toInt()} spm"
      )
    }

    return buildString {
      append(sb)
      append("共 $totalCount 项，通过 $passCount 项")
    }
  }

  private fun estimateCadence(cfg: MotionConfig, scenario: CadenceScenario): Float {
    val detector = PeakDetector(cfg)
    // The fixed seed gives the same noise sequence on every run, so the estimate can be repeated.
    val rnd = Random(20260918)
    val stepTimes = ArrayList<Long>()
    var t = 0L
    val tickMs = sampleIntervalMs
    // The bound is inclusive, so 20000 ms at 20 ms steps gives 1001 samples.
    while (t <= scenario.durationMs) {
      val seconds = t / 1000.0
      val osc = scenario.amplitude * sin(2.0 * Math.PI * scenario.frequencyHz * seconds)
      val noise = if (scenario.noiseAmplitude > 0f) {
        // Noise is spread evenly over [-noiseAmplitude/2, noiseAmplitude/2).
        scenario.noiseAmplitude * (rnd.nextFloat() - 0.5f)
      } else {
        0f
      }
      // The oscillation rides on gravity, as a magnitude at rest would.
      val mag = gravity + osc.toFloat() + noise
      val stepped = detector.update(mag, t)
      if (stepped) {
        stepTimes.add(t)
      }
      t += tickMs
    }
    // If cadenceWindowMs is longer than the run, windowStart goes negative and every detected step
    // is used.
    val windowStart = scenario.durationMs - cfg.cadenceWindowMs
    val windowSteps = stepTimes.filter { it >= windowStart }
    // At least two steps are needed to form one interval. Fewer than that reports 0 spm.
    if (windowSteps.size < 2) return 0f
    val span = windowSteps.last() - windowSteps.first()
    if (span <= 0L) return 0f
    val intervals = windowSteps.size - 1
    // The mean step interval is turned into steps per minute. For example, 11 steps spanning 5000
    // ms give 10 × 60000 / 5000 = 120 spm.
    return intervals * 60_000f / span
  }
}
