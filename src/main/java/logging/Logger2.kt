/*
 * Collects log lines and analytics events and moves them through three background threads started
 * when the object is first used. log and the report methods feed two queues: fileQueue holds
 * prefixed lines that one thread appends to the log file, and entryQueue holds AnalyticsEvent
 * records that a second thread serializes, encodes and stores through ByteOrderDecoder. A third
 * thread reads stored batches back, decodes them, shifts their timestamps by Clock.timeOffset and
 * uploads them. It removes a batch only after the upload succeeds or when none of its entries
 * could be decoded.
 */
package logging

import android.content.Context
import android.util.Base64
import app.logging.PureLiveLogging
import app.support.MediaFiles
import app.util4.AppUtils
import com.calnevia.live.core.NativeLibWrapper
import com.calnevia.live.core.PureLiveLivenessSDK
import java.io.BufferedWriter
import java.io.FileDescriptor
import java.io.OutputStreamWriter
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import logging.AnalyticsEvent.AnalyticsAction
import logging.AnalyticsEvent.AnalyticsPayload
import zs.Clock
import zs.UploadCallback

object Logger2 {
    private val dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)
    /**
     * Pairs of prefix and already thread-tagged text, consumed only by the thread held in
     * fileThread.
     */
    private val fileQueue = LinkedBlockingQueue<Pair<String, String>>()
    private val entryQueue = LinkedBlockingQueue<AnalyticsEvent>()
    /**
     * Kept so resetFileLog can interrupt and join the current file writer thread; the other two
     * threads are not tracked.
     */
    private var fileThread: Thread?

    var config = PureLiveLogging()
    var level = LogLevel.INFO

    /**
     * One random id for as long as this object lives, stamped on every event enqueue builds.
     */
    var sessionId: String = UUID.randomUUID().toString()
    var userId: String? = null
    var appVersion: String? = null

    init {
        fileThread = thread(name = "PureLiveFileLoggingQueue") {
            var writer: Pair<BufferedWriter, FileDescriptor>? = null
            try {
                while (true) {
                    val (prefix, message) = fileQueue.take()
                    // The file is opened lazily on the first line; if opening fails, writer stays
                    // null, the line is dropped and opening is tried again with the next line.
                    if (writer == null) {
                        writer = try {
                            val file = MediaFiles.getLogFile()
                            // File.outputStream truncates, so each new writer thread starts the
                            // file from empty.
                            val outputStream = file.outputStream()
                            BufferedWriter(OutputStreamWriter(outputStream)) to outputStream.fd
                        } catch (ignore: Throwable) {
                            null
                        }
                    }

                    writer?.let {
                        val (writer, fileDescriptor) = it
                        try {
                            // Each line is flushed and synced before the next take, so a line is
                            // on disk before the thread blocks again.
                            writer.write("${dateFormat.format(Date())}  $prefix: $message")
                            writer.newLine()
                            writer.flush()
                            fileDescriptor.sync()
                        } catch (ignore: Throwable) {
                            // lines that cannot be written are dropped
                        }
                    }
                }
            } catch (ignore: InterruptedException) {
                //destroyed
                try {
                    // Reached when take is interrupted by resetFileLog, which joins this thread
                    // before deleting the file.
                    writer?.first?.close()
                } catch (ignore: Throwable) {
                }
            }
        }

        thread(name = "PureLivePersistLoggingQueue") {
            while (true) {
                val event = entryQueue.take()
                try {
                    // Encoding is JSON, Base64, encryptDataAlt, then Base64 again; the sender
                    // reverses it with Base64, decryptData and Base64.
                    val json = AppUtils.gson.toJson(event)
                    val data = json.toByteArray()
                    val encoded = Base64.encode(data, Base64.DEFAULT)
                    val encrypted = NativeLibWrapper.encryptDataAlt(encoded)
                    val encoded2 = Base64.encode(encrypted, Base64.DEFAULT)
                    ByteOrderDecoder.store(event.timestamp, String(encoded2))
                } catch (ignore: Throwable) {
                    // entries that cannot be persisted are dropped
                }
            }
        }

        thread(name = "PureLiveLogSender") {
            // Waits two seconds after startup before the first read of stored events.
            Thread.sleep(2_000)
            // Cached between batches so one Clock.timeOffset value serves a run of consecutive
            // batches; it is cleared after any pause.
            var offset: Long? = null
            while (true) {
                val success = try {
                    ByteOrderDecoder.nextBatch()
                } catch (ignore: Throwable) {
                    null
                }?.let { batch ->
                    if (batch.entries.isNotEmpty()) {
                        val delta = offset ?: Clock.timeOffset()
                        offset = delta
                        val events = batch.entries.mapNotNullTo(ArrayList<AnalyticsEvent>()) { item ->
                            try {
                                val data = Base64.decode(item, Base64.DEFAULT)
                                val jsonBytes = Base64.decode(NativeLibWrapper.decryptData(data), Base64.DEFAULT)
                                val json = String(jsonBytes)
                                val event = AppUtils.gson.fromJson(json, AnalyticsEvent::class.java)
                                // Stored timestamps are shifted only at send time, e.g. 1000 with
                                // a delta of 50 is sent as 1050.
                                event.copy(timestamp = event.timestamp + delta)
                            } catch (ignore: Exception) {
                                //invalid event
                                null
                            }
                        }

                        // A batch whose entries all failed to decode counts as uploaded, so it is
                        // removed instead of being retried forever.
                        val uploaded = events.isEmpty() || uploadBatch(events)
                        if (uploaded) {
                            try {
                                // lastId is removed only after success; a failed upload leaves the
                                // batch stored for the next attempt.
                                ByteOrderDecoder.remove(batch.lastId)
                            } catch (ignore: Throwable) {
                                //cannot free pending events, skip
                            }
                        }
                        // True only when this batch went out and more are waiting, so the loop
                        // fetches the next batch at once without sleeping.
                        uploaded && batch.hasMore
                    } else false
                } ?: false

                // On an empty store, a read error or a failed upload, the loop waits 30 seconds
                // and drops the cached offset so it is read again.
                if (!success) {
                    Thread.sleep(30_000)
                    offset = null
                }
            }
        }
    }

    /**
     * timestamp falls back to the current time when null; the event is built first and then
     * dropped unless the level check passes.
     */
    private fun enqueue(event: AnalyticsAction, context: AnalyticsPayload, timestamp: Long?) {
        val entry = AnalyticsEvent(
            id = UUID.randomUUID().toString(),
            timestamp = timestamp ?: System.currentTimeMillis(),
            type = event.value,
            context = context,
            sessionId = sessionId,
            userId = userId,
            appVersion = appVersion
        ).takeIf {
            // LOG events are graded DEBUG, ERROR events ERROR and every other type INFO; only
            // grades that level.allows accepts go on.
            val level = when (it.type) {
                AnalyticsAction.LOG.value -> LogLevel.DEBUG
                AnalyticsAction.ERROR.value -> LogLevel.ERROR
                else -> LogLevel.INFO
            }
            this.level.allows(level)
        }
        entry?.let {
            // The observer sees each accepted event as text before it is queued for storage.
            config.journalObserver?.onEvent(it.toString())
            entryQueue.put(it)
        }
    }

    fun logEvent(event: AnalyticsAction, context: AnalyticsPayload) {
        enqueue(event, context, null)
    }

    fun reportError(message: String?, errorInfo: AnalyticsPayload.ErrorInfo? = null) {
        enqueue(
            AnalyticsAction.ERROR, AnalyticsPayload(
                message = message,
                error = errorInfo
            ), null
        )
    }

    fun reportErrorMessage(message: String?) {
        reportError(message)
    }

    @JvmStatic
    fun log(message: String) = log("PureLiveLivenessSDK", message)

    /** An error line: logged like any line and reported as an error event. */
    fun logError(message: String) = logError("PureLiveLivenessSDK", message)

    /**
     * One call yields a file line, a LOG event when that passes the level check, and a separate
     * ERROR event.
     */
    fun logError(prefix: String, message: String) {
        log(prefix, message)
        reportErrorMessage(message)
    }

    fun log(prefix: String, message: String) {
        // The calling thread's description is prepended, and this tagged text goes to both the
        // file and the event.
        val text = "[${Thread.currentThread()}] $message"
        with(config) {
            if (allowFileLogging) {
                fileQueue.put(prefix to text)
            }
            // Lines with the prefix server go only to the file, never into analytics events.
            if (prefix != "server") {
                enqueue(
                    AnalyticsAction.LOG, AnalyticsPayload(
                        message = text
                    ), null
                )
            }
        }
    }

    private fun uploadBatch(events: ArrayList<AnalyticsEvent>): Boolean {
        val queue = ArrayBlockingQueue<Boolean>(1)
        PureLiveLivenessSDK.getService().uploadEvents(events, UploadCallback(queue))
        // Blocks the sender thread until UploadCallback places a Boolean in the one-slot queue.
        return queue.take()
    }

    /** Waits (at most a second) until the queued lines are written to the log file. */
    fun flush(context: Context) {
        // Polls every 10 ms for at most 1000 ms and returns at once when file logging is off.
        val end = System.currentTimeMillis() + 1000
        while (config.allowFileLogging && fileQueue.isNotEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
    }

    fun resetFileLog() {
        // The field is cleared before the interrupt, and the join ensures the old writer has
        // closed before the file is deleted.
        fileThread?.let {
            fileThread = null
            it.interrupt()
            it.join()
        }
        try {
            MediaFiles.getLogFile().delete()
        } catch (ignore: Throwable) {
        }
        // Lines still in fileQueue are not discarded; the new thread writes them into the fresh
        // file.
        fileThread = thread(name = "PureLiveFileLoggingQueue") {
            var writer: Pair<BufferedWriter, FileDescriptor>? = null
            try {
                while (true) {
                    val (prefix, message) = fileQueue.take()
                    if (writer == null) {
                        writer = try {
                            val file = MediaFiles.getLogFile()
                            val outputStream = file.outputStream()
                            BufferedWriter(OutputStreamWriter(outputStream)) to outputStream.fd
                        } catch (ignore: Throwable) {
                            null
                        }
                    }

                    writer?.let {
                        val (writer, fileDescriptor) = it
                        try {
                            writer.write("${dateFormat.format(Date())}  $prefix: $message")
                            writer.newLine()
                            writer.flush()
                            fileDescriptor.sync()
                        } catch (ignore: Throwable) {
                            // lines that cannot be written are dropped
                        }
                    }
                }
            } catch (ignore: InterruptedException) {
                //destroyed
                try {
                    writer?.first?.close()
                } catch (ignore: Throwable) {
                }
            }
        }
    }

    val logFile: String
        get() = try {
            // Reads the whole file with the default charset; any failure, such as a missing file,
            // yields an empty string.
            String(MediaFiles.getLogFile().readBytes())
        } catch (ignore: Throwable) {
            ""
        }
}
