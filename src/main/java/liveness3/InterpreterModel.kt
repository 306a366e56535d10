/*
 * Gives each model an interpreter that starts loading in the background as soon as the instance is
 * built. Subclasses supply the file name and infer, and infer waits on interpreterFuture. A load
 * failure is logged and leaves the future holding null.
 */
package liveness3

import com.calnevia.live.core.NativeLibWrapper

import logging.Logger2

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

import org.tensorflow.lite.Interpreter

private const val TAG = "PureLiveLivenessSDK"

private fun <T> submitOnce(task: Callable<T>): Future<T> {
  val executor = Executors.newSingleThreadExecutor()
  // Shutting down right after submit lets the submitted task finish and then lets the thread end.
  return executor.submit(task).also { executor.shutdown() }
}

abstract class InterpreterModel<in I, out O> {
  abstract fun infer(data: I): O

  abstract fun getModelFileName(): String

  /**
   * The loading task calls getModelFileName on another thread during base construction, and the
   * overrides shown return constants.
   */
  val interpreterFuture: Future<Interpreter?> = submitOnce(Callable {
    runCatching {
      NativeLibWrapper.loadInterpreter(getModelFileName() + ".enc")
    }.onFailure {
      Logger2.logError(TAG, "${it.message.orEmpty()}\n${it.stackTrace.joinToString("\n")}")
    }.onSuccess {
      onInterpreterLoaded(it)
    }.getOrNull()
  })

  /**
   * Runs on the loader thread, before the future yields the interpreter, and only if loading
   * succeeded.
   */
  open fun onInterpreterLoaded(interpreter: Interpreter) {
    // No-op by default
  }
}
