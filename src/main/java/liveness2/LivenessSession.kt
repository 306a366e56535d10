/*
 * Runs a liveness check over camera frames, turning detector outputs into Outcome events on
 * stageEventFlow. Submitted frames go into a one-slot channel, and a single coroutine analyses
 * them one at a time against rule stages loaded at construction. In mode 1 only the start stage is
 * checked, once the warm-up time has passed. When it yields START_CAPTURE the session enters mode
 * 2. There each frame extends per-capture histories, the reset stage is checked, and the gesture
 * stage runs only if no restart was chosen. A restart clears histories, duration and best
 * confidence and returns to mode 1.
 */
package liveness2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import app.podium.PodiumCallback
import app.podium.PodiumCallback.DELETE_IF_NO_FACE
import app.podium.PodiumCallback.FLARE_IF_NO_FACE_AND_DARK
import app.podium.PodiumCallback.RESTART
import app.podium.PodiumCallback.START_CAPTURE
import app.podium.ScoreCombineMode
import app.podium.UnionOperation
import app.podium.Transformation
import app.podium2.PodiumRules
import app.stage.CaptureValue
import app.stage.Output
import app.stage.Output.BoundingBox
import app.stage.Output.FloatOutput
import app.stage.Output.IntOutput
import app.stage.Outcome
import app.stage.Rule
import app.stage.StageContainer
import app.util4.AppUtils
import brasalor.LivenessSettings
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AnalyticsEvent.AnalyticsAction
import logging.AnalyticsEvent.AnalyticsPayload
import logging.Logger2
import liveness3.PodiumDetector
import modes.ModeLabels
import org.tensorflow.lite.support.image.TensorImage
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect

/**
 * Construction blocks the caller while rules load on a worker thread; a loading failure or a wait
 * over five seconds surfaces as an exception from the constructor.
 */
class LivenessSession(
    context: Context,
    config: LivenessSettings,
    private val action: PureLiveAction,
) {
    private val engine: PodiumDetector = PureLiveLivenessSDK.podiumAnalyzer

    private lateinit var stagesContainer: StageContainer

    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the frame pipeline;
     * release cancels everything through the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private var captureStages: List<CaptureValue> = emptyList()

    /**
     * Keyed by single-transformation copies of each capture value (see resetStageValues), each
     * holding every reading collected since the last reset.
     */
    private val stageValues: MutableMap<CaptureValue, FloatArray> = mutableMapOf()

    /**
     * Named numeric constants from the rules, such as "frame", "y_factor" and "height_factor",
     * read by evaluateStageItem through "constant" references.
     */
    private val captureValues: MutableMap<String, Float> = mutableMapOf()

    /**
     * Scan gets 4500 ms when verbose and 5000 ms otherwise; every unlisted action gets 5000 ms.
     */
    val timeoutMs = when (action) {
        PureLiveAction.Blank -> config.timeoutMillis
        PureLiveAction.Scan -> if (config.isVerbose) 4500 else 5000
        PureLiveAction.OneShot -> 500
        else -> 5000
    }

    /**
     * Delay before the start stage is evaluated in mode 1; it is zero for Blank, Scan and OneShot
     * and 2000 ms for any other action.
     */
    private val warmupMs = when (action) {
        PureLiveAction.Blank, PureLiveAction.Scan, PureLiveAction.OneShot -> 0
        else -> 2000
    }

    /**
     * Property initializers and init blocks run in declaration order, so this runs before
     * frameChannel and the flows exist; loadStages only reads fields declared above.
     */
    init {
        val executor = Executors.newSingleThreadExecutor()
        val semaphore = executor.submit {
            loadStages(context)
        }
        // Shutting down after submit lets the worker thread end once loading completes.
        executor.shutdown()
        semaphore.get(5, TimeUnit.SECONDS)
    }

    /**
     * With one slot and DROP_OLDEST, send never suspends, and a frame waiting while analysis is
     * busy is replaced by the newer one.
     */
    private val frameChannel = Channel<TensorImage>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * No replay and no buffer: emit suspends until current subscribers take the event, and events
     * emitted with no subscriber are lost.
     */
    private val stageEvents = MutableSharedFlow<Outcome>()
    val stageEventFlow = stageEvents.asSharedFlow()

    private val resultFlow = MutableSharedFlow<Map<String, Output>>()
    private val frameFlow = resultFlow.asSharedFlow()

    /**
     * Starts below any real confidence so the first qualifying frame in mode 2 always sets the
     * duration.
     */
    private var bestConfidence = -1f
    private val confidenceThreshold = 0.5f

    private var  modeOneStartTime: Long = System.currentTimeMillis()
    private var stageStartTime: Long = 0L

    private var lastBitmap: Bitmap? = null

    var durationMs: Long = 0L
        private set

    /**
     * Attached as the id of every emitted Outcome.
     */
    private val sessionId: Long? = PureLiveLivenessSDK.config.deadline

    private var lastPositionHint: String? = null

    /**
     * Mode 1 waits for the start stage; mode 2 runs the reset and gesture stages. Because
     * modeOneStartTime is set at construction, the first warm-up counts from then.
     */
    private var mode: Int = 1

    /**
     * flatMapConcat finishes a frame's analysis and stage evaluation before taking the next. A
     * detector exception becomes an empty result map, so stages still run with no outputs instead
     * of ending the collector.
     */
    init {
        scope.launch {
            frameChannel
                .consumeAsFlow()
                .flatMapConcat { tensorImage ->
                    flow { emit(analyzeFrame(tensorImage)) }
                        .catch { emit(emptyMap()) }
                        .onEach { resultFlow.emit(it) }
                        .flatMapConcat { createFrameFlow(it, tensorImage.bitmap) }
                }
                .collect { action ->
                    stageEvents.emit(action)
                }
        }
    }

    /**
     * Callable from any thread; the actual send happens on the session scope.
     */
    fun submitFrame(tfImage: TensorImage) {
        scope.launch {
            frameChannel.send(tfImage)
        }
    }

    /**
     * Also called from resolveStageAction whenever a restart-type callback is chosen. If mode is
     * already 1, setMode leaves the warm-up clock untouched.
     */
    fun restart() {
        resetStageValues()
        durationMs = 0L
        bestConfidence = -1f

        setMode(1)
    }

    /**
     * After this no more frames are processed; the recycled bitmap is the last one kept from a
     * gesture-stage frame.
     */
    fun release() {
        scope.cancel()
        lastBitmap?.recycle()
        lastBitmap = null
    }

    /**
     * Falls back to 0.6 when the rules define no "frame" constant.
     */
    val frameValue: Float
        get() = captureValues["frame"] ?: 0.6f


    /**
     * The "frame" constant may be an object keyed by camera. "rear_camera" is read when
     * config.secure is set, otherwise "front_camera", and a missing or non-numeric entry gives
     * 0.6. Every other constant must be a JSON primitive.
     */
    private fun loadStages(context: Context) {
        val rules = PodiumRules.loadRules(context, action)
        stagesContainer = rules.stages
        captureStages = rules.captureValues
        rules.constants.forEach { constant ->
            val cName = constant.get("name")?.asString ?: return@forEach
            val value = constant.get("value")
            val conventionalValue = if (cName == "frame" && value.isJsonObject) {
                val propName = if (PureLiveLivenessSDK.config.secure) "rear_camera" else "front_camera"
                val frameSizeElement = value.asJsonObject.get(propName)
                val frameSize = if (frameSizeElement != null && frameSizeElement.isJsonPrimitive && frameSizeElement.asJsonPrimitive.isNumber) {
                    frameSizeElement
                } else {
                    null
                }
                frameSize?.asJsonPrimitive?.asFloat ?: 0.6f
            } else {
                value.asJsonPrimitive.asFloat
            }
            captureValues[cName] = conventionalValue
        }
        // Example: crop percent 100 gives cropFactor 1. With frame 0.6 and height_factor 1.44,
        // unscaledHeight is 0.4167 and crop is 0.5833. The offset is 0.2083+0.5833-0.5 = 0.2917,
        // so y_factor becomes 0.175 + 0.7 = 0.875. A percent of 50 leaves values unchanged.
        val cropFactor = (PureLiveLivenessSDK.config.uiConfig.frameCrop.percent / 100F).coerceIn(0F, 1F)
        if (cropFactor != 0.5F) {
            // patch capture values to account for bitmap crop done to image
            val yFactor = captureValues["y_factor"] ?: 0.175f
            val heightFactor = captureValues["height_factor"]?: 1.44f
            val detectedFrameSize = frameValue
            val unscaledHeight = detectedFrameSize / heightFactor
            val crop = (1 - unscaledHeight) * cropFactor
            val croppingOffset = ((unscaledHeight / 2) + crop) - 0.5f
            val detectedHeight = unscaledHeight
            captureValues["y_factor"] = yFactor + (croppingOffset / detectedHeight)
        }
        resetStageValues()
    }

    /**
     * Timestamps and the log line change only on a real transition, while mode is always assigned.
     */
    private fun setMode(newMode: Int) {
        if (newMode != mode) {
            if (newMode == 1) {
                modeOneStartTime = System.currentTimeMillis()
            } else if (newMode == 2) {
                stageStartTime = System.currentTimeMillis()
            }
            Logger2.log("PureLiveLivenessSDK", "${LivenessSession::class.java.simpleName}: mode changed to: ${ModeLabels.of(newMode)}")
        }
        mode = newMode
    }

    /**
     * Every rule of the chosen stage is evaluated. With OR, the alternatives apply when any rule
     * passes, reporting the first passing rule. With AND, they apply only when all rules pass.
     * Otherwise the defaults apply.
     */
    fun resolveStageAction(
        stageType: StageType,
        analysisResult: Map<String, Output>,
        updatedCaptureValues: Map<CaptureValue, Float>
    ): Pair<PodiumCallback?, Rule?> {
        val stage = when (stageType) {
            StageType.START -> stagesContainer.start
            StageType.RESET -> stagesContainer.reset
            StageType.GESTURE -> stagesContainer.gesture
        }
        val evaluatedRules = stage.rules.map { rule ->
            evaluateStageItem(rule, analysisResult, updatedCaptureValues)
        }
        val (actions, triggeringRule) = when(stage.operation) {
            UnionOperation.OR -> {
                val trueItem = evaluatedRules.firstOrNull { it.second}
                if (trueItem != null) {
                    stage.actions.alternatives to trueItem.first
                } else {
                    stage.actions.defaults to null
                }
            }

            UnionOperation.AND -> {
                val trueItem = evaluatedRules.firstOrNull { !it.second }
                if (trueItem != null) {
                    stage.actions.defaults to null
                } else {
                    stage.actions.alternatives to null
                }
            }
        }

        // Priority order: the two face-related callbacks apply only if their named rule passed,
        // then RESTART, then START_CAPTURE, else the first action. For example, actions
        // [START_CAPTURE, RESTART] resolve to RESTART.
        val result = when {
            actions.contains(FLARE_IF_NO_FACE_AND_DARK)
                    && (evaluatedRules.firstOrNull {
                it.first.messageKey == "no_face_and_dark"
            }?.second == true) -> {
                FLARE_IF_NO_FACE_AND_DARK
            }
            actions.contains(DELETE_IF_NO_FACE)
                    && (evaluatedRules.firstOrNull {
                it.first.messageKey == "no_face"
            }?.second == true) -> {
                DELETE_IF_NO_FACE
            }
            actions.contains(RESTART) -> RESTART
            actions.contains(START_CAPTURE) -> START_CAPTURE
            else -> {
                actions.firstOrNull()
            }
        }

        // Resetting here means every caller sees session state already cleared when a restart-type
        // callback comes back.
        val shouldRestart = result in listOf(DELETE_IF_NO_FACE, FLARE_IF_NO_FACE_AND_DARK, RESTART)
        if (shouldRestart) {
            restart()
        }
        return result to triggeringRule
    }

    /**
     * Each output name becomes an input. Names found in analysisResult are read as floats,
     * skipping other output types. Bracketed "constant" names use the session constants.
     * "captured" plus "transformed" names use the capture value with that output and first
     * transformation. Unresolved names are dropped, so the array may be shorter than rule.output.
     */
    fun evaluateStageItem(
        rule: Rule,
        analysisResult: Map<String, Output>,
        captureValues: Map<CaptureValue, Float>
    ): Pair<Rule, Boolean> {
        val assets = rule.output.mapNotNull { v ->
            when {
                analysisResult.containsKey(v) -> {
                    val raw = analysisResult[v] ?: return@mapNotNull null
                    when (raw) {
                        is FloatOutput -> raw.data
                        is IntOutput -> raw.data.toFloat()
                        else -> null
                    }
                }

                else -> {
                    val captureName = AppUtils.extractBracketedValue("captured", v)
                    val tName = AppUtils.extractBracketedValue("transformed", v)
                    val constName = AppUtils.extractBracketedValue("constant", v)
                    when {
                        constName != null -> this.captureValues[constName]
                        captureName.isNullOrEmpty() || tName.isNullOrEmpty() -> null
                        else -> captureValues.toList().filter { (c, _) ->
                            c.output == captureName
                        }.firstOrNull { (c, _) ->
                            c.output == captureName && c.transformation.firstOrNull()?.value == tName
                        }?.second
                    }
                }
            }
        }.toFloatArray()
        // A missing transformation or a throwing combine yields 0, which is then compared against
        // the threshold.
        val transformed = runCatching {
            rule.transformation.firstOrNull()?.combine?.invoke(assets) ?: 0f
        }.getOrDefault(0f)
        // A rule without an operator never passes.
        val result = rule.operator?.compare?.invoke(
            transformed,
            rule.threshold
        ) ?: false
        // When the rule passes, the first passing sub-rule, searched recursively, is reported in
        // its place, but the boolean is still this rule's own result.
        return if (result) {
            val matching = (rule.subRules ?: emptyList()).map { subRule ->
                evaluateStageItem(subRule, analysisResult, captureValues)
            }.firstOrNull { (_, revaluation) ->
                revaluation == true
            }?.first ?: rule
            matching
        } else {
            rule
        } to result
    }

    /**
     * Runs on the pipeline coroutine before the stages for the same frame.
     */
    private fun analyzeFrame(frame: TensorImage): Map<String, Output> {
        val results = engine.detect(frame)
        (results["confidence"] as? FloatOutput)?.let { conf ->
            val confidence = conf.data
            // Example: mode 2 began at t, and a frame with confidence 0.7 at t+1200 sets
            // durationMs to 1200. A later 0.65 changes nothing, and no frame at or below 0.5 ever
            // counts.
            if (confidence > bestConfidence && confidence > confidenceThreshold && mode != 1) {
                bestConfidence = confidence
                // Capture duration immediately at the best moment
                durationMs = System.currentTimeMillis() - stageStartTime
            }
        }
        return results
    }

    private fun createFrameFlow(analysisResults: Map<String, Output>, bitmap: Bitmap): Flow<Outcome> = flow {
        // In mode 1 the capture histories are not touched, and stages receive an empty capture
        // map.
        if (mode == 1) {
            // Warm-up: the start stage is only evaluated once the warm-up time has passed
            if (System.currentTimeMillis() - modeOneStartTime < warmupMs) return@flow
            val (startCallback, startRule) = resolveStageAction(StageType.START, analysisResults, emptyMap())
            logPositionHint(startRule, analysisResults, emptyMap())
            if (startCallback == START_CAPTURE) {
                setMode(2)
            }
            emit(Outcome(id = sessionId, action = startCallback, reason = startRule, metrics = analysisResults, bitmap = bitmap))
            return@flow
        }

        // Append this frame's values to each capture history and combine them
        val updatedCaptureValues = mutableMapOf<CaptureValue, Float>()
        // Frames without a FloatOutput for a capture's output leave that history unchanged.
        // Otherwise the history grows by one reading and is recombined with the key's single
        // transformation.
        stageValues.keys.toList().forEach { captureValue ->
            val raw = (analysisResults[captureValue.output] as? FloatOutput)?.data ?: return@forEach
            val history = (stageValues[captureValue] ?: FloatArray(0)) + raw
            stageValues[captureValue] = history
            captureValue.transformation.firstOrNull()?.combine?.invoke(history)?.let { combined ->
                updatedCaptureValues[captureValue] = combined
            }
        }

        // The reset stage takes precedence: a restart-type callback ends this frame with the reset
        // rule as reason, and the gesture stage is skipped.
        val (resetCallback, resetRule) = resolveStageAction(StageType.RESET, analysisResults, updatedCaptureValues)
        if (resetCallback in listOf(DELETE_IF_NO_FACE, FLARE_IF_NO_FACE_AND_DARK, RESTART)) {
            logRestart(action, resetRule, analysisResults, updatedCaptureValues)
            emit(Outcome(id = sessionId, action = resetCallback, reason = resetRule, metrics = analysisResults, bitmap = bitmap))
            return@flow
        }

        val (gestureCallback, gestureRule) = resolveStageAction(StageType.GESTURE, analysisResults, updatedCaptureValues)
        logPositionHint(gestureRule, analysisResults, updatedCaptureValues)
        // Only frames reaching the gesture stage are kept, so release recycles the most recent of
        // them.
        lastBitmap = bitmap
        emit(
            Outcome(
                id = sessionId,
                action = gestureCallback,
                reason = gestureRule,
                metrics = analysisResults,
                capture = updatedCaptureValues,
                bitmap = bitmap
            )
        )
    }

    /**
     * Sends the restart analytics event with the triggering rule's message key and the merged
     * detector and capture metrics.
     */
    private fun logRestart(
        pureLiveAction: PureLiveAction,
        rule: Rule?,
        analysisResult: Map<String, Output>,
        captureValues: Map<CaptureValue, Float>
    ) {
        Logger2.logEvent(
            AnalyticsAction.ACTION_RESTART, AnalyticsPayload(
                panel = pureLiveAction.name,
                info = rule?.messageKey,
                metrics = mergeCaptureValues(analysisResult, captureValues)
            ),
            null
        )
    }

    // Logs a face position recommendation only when it differs from the last one
    private fun logPositionHint(
        rule: Rule?,
        analysisResult: Map<String, Output>,
        captureValues: Map<CaptureValue, Float>
    ) {
        // A missing rule is compared as an empty message key.
        if (lastPositionHint != (rule?.messageKey ?: "")) {
            Logger2.logEvent(
                AnalyticsAction.ACTION_FACE_POSITION_RECOMMENDATION,
                AnalyticsPayload(
                    info = rule?.messageKey,
                    metrics = mergeCaptureValues(analysisResult, captureValues)
                )
            )
            lastPositionHint = rule?.messageKey
        }
    }

    /**
     * Capture keys become their output names and are appended after the detector entries, so
     * associate keeps the capture value when names collide. Bounding boxes become RectF, and any
     * other type maps to null.
     */
    private fun mergeCaptureValues(source: Map<String, Output>, captureValues: Map<CaptureValue, Float>): Map<String, Any?> {
        val captureValueMap = captureValues.mapKeys { (key, _) -> key.output }
        return (source.entries + captureValueMap.entries).associate { (key, value) ->
            when (value) {
                is Float -> key to value
                is FloatOutput -> key to value.data
                is IntOutput -> key to value.data
                is BoundingBox -> key to value.let {
                    RectF(it.x1, it.y1, it.x2, it.y2)
                }
                else -> {
                    key to null
                }
            }
        }
    }

    /**
     * A capture value with n transformations becomes n keys with one transformation each, matching
     * the first-transformation lookup in evaluateStageItem. Each key restarts with an empty
     * history.
     */
    private fun resetStageValues() {
        captureStages.flatMap { cStage: CaptureValue ->
            cStage.transformation.map { transform: Transformation ->
                cStage.copy(transformation = listOf(transform))
            }
        }.forEach { capVal: CaptureValue ->
            stageValues[capVal] = FloatArray(0)
        }
    }

    /**
     * Selects which stage of the loaded container resolveStageAction evaluates.
     */
    enum class StageType {
        START,
        RESET,
        GESTURE
    }
}
