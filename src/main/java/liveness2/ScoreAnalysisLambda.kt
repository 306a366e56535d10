/*
 * Turns one frame's tracker outputs into a single liveness Outcome and emits it to the collector.
 * For each session capture value with a float output, the first combine mode merges the new output
 * with its stored history, and the updated history is written back to the session. The resulting
 * scores drive stage resolution: the START stage while idle, and otherwise the RESET stage
 * followed by either a time check in gesture mode or the GESTURE stage. Some branches switch the
 * session mode or keep the bitmap for a later one-shot success.
 */
package liveness2

import android.graphics.Bitmap
import app.podium.PodiumCallback
import app.podium.ScoreCombineMode
import app.stage.CaptureValue
import app.stage.Output
import app.stage.Outcome
import app.stage.Rule
import com.calnevia.live.core.model.PureLiveAction
import kotlinx.coroutines.flow.FlowCollector

internal class ScoreAnalysisLambda(
  private val trackers: Map<String, Output>,
  private val session: LivenessSession,
  private val bitmap: Bitmap,
) {
  suspend operator fun invoke(collector: FlowCollector<Outcome>) {
    // With no trackers nothing can be scored, so a Failure is emitted and the stored histories
    // stay untouched.
    if (trackers.isEmpty()) {
      collector.emit(Outcome.Failure(IllegalStateException("Analysis failure")))
      return
    }
    LivenessSession.getStageValues(session)
      .mapNotNull { (captureValue, values) ->
        // Only float outputs take part in the score analysis
        val floatOutput = trackers[captureValue.output] as? Output.FloatOutput
          ?: return@mapNotNull null
        val transformer = captureValue.transformation.firstOrNull()
        val analysis = when (transformer) {
          // MAX and MIN collapse the history to one combined value, and with no history the
          // current output is used as is.
          ScoreCombineMode.MAX, ScoreCombineMode.MIN -> {
            val transform = if (values.isEmpty()) {
              floatOutput.output
            } else {
              transformer.combine(values + floatOutput.output).toFloat()
            }
            Pair(transform, floatArrayOf(transform))
          }

          ScoreCombineMode.MEAN_STRONG, ScoreCombineMode.MEAN, ScoreCombineMode.WEIGHTED_MEAN -> {
            // The mean modes keep a sliding window. With length 3 and five stored values, the last
            // three plus the current output are combined and all four are stored, so the next
            // frame trims back to three.
            val v1 = values.takeLast(captureValue.length)
            val mean = transformer.combine(v1.toFloatArray() + floatArrayOf(floatOutput.output))
            Pair(mean.toFloat(), values.takeLast(captureValue.length)
              .toFloatArray() + floatArrayOf(floatOutput.output))
          }

          else -> {
            // Without a known mode, the score is the first stored value, or 0 when the history is
            // empty, and the history is kept.
            Pair(values.firstOrNull() ?: 0f, values)
          }
        }
        // The history is written back during mapping, so it changes even when the outcome below is
        // NoChange.
        session.stageValues[captureValue] = analysis.second
        Pair(captureValue, analysis.first)
      }
      .toMap()
      .let { numberValues: Map<CaptureValue, Float> ->
        val isOneShot = session.action == PureLiveAction.OneShot
        val outcome: Outcome = when (session.mode) {
          LivenessSession.MODE_IDLE -> session.resolveStageAction(LivenessSession.StageType.START,
            trackers,
            numberValues).let { result: Pair<PodiumCallback?, Rule?> ->
            val (callback, rule: Rule?) = result
            if (callback != PodiumCallback.START_CAPTURE) {
              LivenessSession.reportPositionRecommendation(session, rule, trackers, numberValues)
            }
            when {
              // The start timeout is checked before any callback. A null sessionId skips it;
              // otherwise it fires once the time since modeOneStartTime exceeds sessionId.
              session.sessionId?.let {
                System.currentTimeMillis() - session.modeOneStartTime > it
              } == true -> Outcome.StartTimeout
              callback?.ordinal == 2 -> Outcome.Interrupted
              callback?.ordinal == 3 -> {
                session.setMode(LivenessSession.MODE_REGISTRATION)
                if (isOneShot) {
                  session.lastBitmap = bitmap
                }
                Outcome.CaptureStarted
              }
              callback?.ordinal == 1 -> Outcome.NotReady
              else -> {
                rule?.toHint() ?: Outcome.NoChange
              }
            }
          }

          // Registration and gesture modes share the reset stage
          else -> session.resolveStageAction(LivenessSession.StageType.RESET,
            trackers,
            numberValues).let { result2 ->
            when (result2.first?.ordinal) {
              1, 4 -> {
                LivenessSession.reportRestart(session,
                  session.action,
                  result2.second,
                  trackers,
                  numberValues)
                Outcome.Restart(result2.second)
              }

              2 -> Outcome.Interrupted
              9 -> session.lastBitmap?.let { Outcome.OneShotSuccess(it) }
                ?: Outcome.NoChange
              else -> {
                // In gesture mode the gesture stage is not resolved again, and only the remaining
                // time is checked.
                if (session.mode == LivenessSession.MODE_GESTURES) {
                  // With start 1000, timeout 5000 and now 4500, 1500 ms remain, so a warmupMs of
                  // 2000 yields TimeRunningOut.
                  if (session.stageStartTime + session.timeoutMs - System.currentTimeMillis() < session.warmupMs) {
                    Outcome.TimeRunningOut
                  } else {
                    Outcome.NoChange
                  }
                } else {
                  // The clock is read once, so every gesture branch judges the timeout against the
                  // same instant.
                  val timedOut = System.currentTimeMillis() - session.stageStartTime > session.timeoutMs
                  val result3 = session.resolveStageAction(LivenessSession.StageType.GESTURE,
                    trackers,
                    numberValues)
                  when (result3.first?.ordinal) {
                    6 -> if (session.action == PureLiveAction.Scan && !timedOut) {
                      Outcome.NoChange
                    } else {
                      session.setMode(LivenessSession.MODE_GESTURES)
                      if (isOneShot) Outcome.OneShotSuccess(bitmap)
                      else Outcome.GestureDetected
                    }

                    8 -> {
                      session.lastBitmap = bitmap
                      Outcome.NoChange
                    }

                    // After the timeout, the last stored bitmap, if any, becomes the one-shot
                    // result.
                    10 -> if (!timedOut) {
                      Outcome.NoChange
                    } else session.lastBitmap?.let { Outcome.OneShotSuccess(it) }
                      ?: Outcome.NoChange

                    else -> {
                      if (timedOut) Outcome.StageTimeout else Outcome.NoChange
                    }
                  }
                }
              }
            }
          }
        }
        // Each call emits exactly one Outcome.
        collector.emit(outcome)
      }
  }
}
