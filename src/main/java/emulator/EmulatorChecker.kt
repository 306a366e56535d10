/*
 * Runs a fixed set of emulator checkers over camera characteristics and collects their outcomes
 * into one map. Each checker adds its result and a "_log" message under its id, and a checker that
 * throws is logged and left out. The overall verdict depends only on build_settings and
 * runtime_parameters both being true.
 */
package emulator

import android.hardware.camera2.CameraCharacteristics
import app.detect.emulator.EmulatorDetector
import auth.AuthModule
import checkers.Checker
import checkers.CheckerBuildSettings
import checkers.CheckerMissingCharacteristics
import checkers.CheckerMissingOrientation
import checkers.CheckerRuntimeParameters
import detection.EmulatorCheck
import logging.Logger

internal class EmulatorChecker : EmulatorCheck {

    override fun runChecks(
        characteristics: CameraCharacteristics,
        authApiJsonBinder: AuthModule,
        logger: Logger,
    ): Pair<Boolean, Map<String, Any>> = checkers
        .flatMap { (checkerId, checker) ->
            kotlin.runCatching {
                // Splits the checker's pair into result and message; for example, id
                // "emulator_files" yields the keys "emulator_files" and "emulator_files_log".
                checker.check(characteristics, authApiJsonBinder).let { (result, message) ->
                    listOf(
                        checkerId to result,
                        "${checkerId}_log" to message,
                    )
                }
            }
                .onFailure { Logger.reportErrorMessage(logger, "Emulator checker $checkerId: thrown error ${it.message}") }
                .getOrDefault(listOf())
        }
        .toMap()
        .run {
            // A missing or non-Boolean entry counts as false, and the verdict is also stored in
            // the map under "result".
            val result = get("build_settings") as? Boolean == true && get("runtime_parameters") as? Boolean == true
            result to (this + ("result" to result))
        }

    companion object {
        private val checkers: Map<String, Checker> by lazy {
            mapOf(
                "build_settings" to CheckerBuildSettings(),
                "missing_orientation" to CheckerMissingOrientation(),
                "missing_characteristics" to CheckerMissingCharacteristics(),
                "runtime_parameters" to CheckerRuntimeParameters(),
                "emulator_files" to EmulatorDetector(),
            )
        }
    }
}
