/*
 * Checks the filesystem for files and device nodes that emulator images are known to leave, and
 * reports each check's result under a label. The companion holds the path lists and a map from
 * labels to lambdas. detect runs every lambda through the shared FileProbes instance and returns
 * the results paired with true.
 */
package app.detect.emulator

import android.hardware.camera2.CameraCharacteristics
import auth.AuthModule
import binding.ClickBinder
import java.io.File

class EmulatorDetector : ClickBinder {
    private companion object {
        val probes = FileProbes()
        val hardwareNames = arrayOf("goldfish")
        val qemuPipePaths = arrayOf("/dev/socket/qemud", "/dev/qemu_pipe")
        val x86Files = arrayOf(
            "ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc",
            "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc"
        )
        val andyFiles = arrayOf("fstab.andy", "ueventd.andy.rc")
        val noxFiles = arrayOf("fstab.nox", "init.nox.rc", "ueventd.nox.rc")
        /**
         * mapOf keeps insertion order, so the returned map lists the labels in this order. The
         * lambdas put off the file checks until detect runs.
         */
        val detectors: Map<String, () -> Boolean> = mapOf(
            "ANDY_FILES" to { probes.anyFileExists(andyFiles) },
            "NOX_FILES"  to { probes.anyFileExists(noxFiles) },
            "QEMU_FILES" to { probes.hasHardwareMarkerFile() },
            "PIPES"      to { probes.anyFileExists(qemuPipePaths) },
            "X86_FILES"  to { probes.anyFileExists(x86Files) }
        )
    }

    override fun detect(
        characteristics: CameraCharacteristics,
        authModule: AuthModule
    ): Pair<Boolean, Any?> {
        // mapValues calls every detector on each detect call, so results are never cached. The
        // first element of the pair is true whatever the probes find.
        return true to detectors.mapValues { (_, detector) ->
            detector()
        }
    }

    private class FileProbes {
        fun anyFileExists(paths: Array<String>): Boolean {
            return paths.any { File(it).exists() }
        }

        // Looks for an emulator hardware name in the first 1024 bytes of the readable /proc files
        fun hasHardwareMarkerFile(): Boolean {
            val paths = arrayOf("/proc/tty/drivers", "/proc/cpuinfo")
            for (path in paths) {
                val file = File(path)
                if (!file.exists() || !file.canRead()) continue
                try {
                    file.inputStream().use { stream ->
                        val buffer = ByteArray(1024)
                        // One read may return fewer than 1024 bytes. Bytes left unfilled stay zero
                        // and decode to NUL characters, which match no name.
                        stream.read(buffer)
                        val text = buffer.toString(Charsets.UTF_8)
                        for (name in hardwareNames) {
                            if (text.contains(name)) return true
                        }
                    }
                } catch (_: Throwable) {
                    continue
                }
            }
            return false
        }
    }

}
