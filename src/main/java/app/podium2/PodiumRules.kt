/*
 * Keeps JSON rule files in the app-private podium_rules directory and loads them from there.
 * Bundled assets seed the directory, and newer Base64 zip bundles can overwrite it. loadRuleMap
 * reads the output-info map and prefers a local file over the asset. loadRules re-extracts the
 * asset zip when an action's rule file or any file it includes is absent, then parses the file
 * with its includes resolved. unzipRules writes zip entries flat into the directory, and
 * readVersion with updateRules gates replacement on a version string compared as text.
 */
package app.podium2

import android.content.Context
import android.util.Base64
import app.podium.PodiumOutputInfo
import app.stage.ActionRulesContainer
import app.stage.Rule
import app.util4.AppUtils
import brasalor.BrasaLor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAction
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedHashMap
import java.util.zip.ZipInputStream
import logging.Logger2

object PodiumRules {
    internal fun loadRuleMap(context: Context): LinkedHashMap<String, PodiumOutputInfo> {
        return context.getDir("podium_rules", Context.MODE_PRIVATE).let { dir ->
            val file = File(dir, "podium.tflite.json").takeIf { it.exists() && it.length() > 0 }
            val stream = file?.inputStream() ?: context.assets.open("podium.tflite.json")
            stream.use { it.readBytes() }
        }
            .decodeToString()
            .let { json ->
                Gson().let { gson ->
                    gson.fromJson(json, JsonObject::class.java)
                        .let { obj ->
                            obj.keySet()
                                .let { keySet ->
                                    LinkedHashMap<String, PodiumOutputInfo>(keySet.size.coerceAtLeast(16))
                                        .apply {
                                            // LinkedHashMap keeps the JSON object's key order. The
                                            // initial capacity is at least 16, so 3 keys still
                                            // allocate 16.
                                            keySet.forEach { key ->
                                                put(key, gson.fromJson(obj.get(key), PodiumOutputInfo::class.java))
                                            }
                                        }
                                }
                        }
                }
            }
    }

    /**
     * The regex captures each "include" value, so "include": "base" requires base.json beside the
     * action's file. The flag is true when the action file is missing or any included file is
     * missing.
     */
    internal fun loadRules(
        context: Context,
        action: PureLiveAction
    ): ActionRulesContainer {
        /*
            Re-extract the bundled rules when the action's rule file is missing
            or includes a rule file that is missing.
        */
        val failsWithExistingFiles = context.getDir("podium_rules", Context.MODE_PRIVATE)
            .let { dir ->
                File(dir, "${action.rulesFileName}.json").takeIf { it.exists() }
                    ?.let { file ->
                        file.readText()
                            .let { json ->
                                Regex("\"include\"\\s?+:\\s?+\"?([\\w+#\\s]+)\"?")
                                    .findAll(json)
                                    .map(MatchResult::groupValues)
                                    .map(List<String>::last)
                                    .firstOrNull { include ->
                                        File(
                                            context.getDir("podium_rules", Context.MODE_PRIVATE),
                                            "$include.json"
                                        ).exists().not()
                                    } != null
                            }
                    } ?: true
            }

        // Extraction overwrites files with the same name and leaves other files in place. If the
        // action file is still absent afterwards, the readText below throws.
        if (failsWithExistingFiles) {
            context.assets
                .open("podium_rules.zip")
                .use { stream ->
                    unzipRules(context, stream.readBytes())
                }
        }
        return run {
            // A rule object carrying an include is replaced by the Rule parsed from that file;
            // otherwise the object itself is parsed. Both paths use AppUtils.gson, not the Gson
            // built here. A rule that is not a JSON object makes asJsonObject throw.
            GsonBuilder()
                .registerTypeAdapter(Rule::class.java, JsonDeserializer<Rule> { json, _, _ ->
                    json.asJsonObject.get("include")
                        ?.asString
                        ?.let { include ->
                            AppUtils.gson
                                .fromJson(
                                    File(
                                        context.getDir("podium_rules", Context.MODE_PRIVATE),
                                        "$include.json"
                                    ).readText(),
                                    Rule::class.java
                                )
                        }
                        ?: AppUtils.gson.fromJson(json, Rule::class.java)
                })
                .create()
                .let { gson ->
                    context.getDir("podium_rules", Context.MODE_PRIVATE)
                        .let { dir ->
                            File(dir, "${action.rulesFileName}.json").readText()
                        }
                        .let { json ->
                            gson.fromJson(
                                json,
                                ActionRulesContainer::class.java
                            )
                        }
                }
        }
    }

    internal fun unzipRules(
        context: Context,
        byteArray: ByteArray
    ) {
        // Entry names are cut to their last path segment, so folders are flattened and a later
        // entry with the same file name overwrites an earlier one. Directory entries are skipped.
        ZipInputStream(ByteArrayInputStream(byteArray))
            .use { zip ->
                generateSequence { zip.nextEntry }
                    .filter { zipEntry ->
                        !zipEntry.isDirectory
                    }
                    .forEach { zipEntry ->
                        FileOutputStream(
                            File(
                                context.getDir("podium_rules", Context.MODE_PRIVATE),
                                zipEntry.name.substringAfterLast("/")
                            )
                        )
                            .use {
                                // readBytes reads only the current entry, up to its end.
                                // generateSequence stops when nextEntry returns null.
                                it.write(zip.readBytes())
                            }
                    }
            }
    }

    internal fun readVersion(context: Context): String? {
        // Any failure, such as no version.json, invalid JSON or no version field, yields null
        // instead of throwing.
        return kotlin.runCatching {
            context.getDir("podium_rules", Context.MODE_PRIVATE)
                .let { dir ->
                    JsonParser
                        .parseString(File(dir, "version.json").readText())
                        .asJsonObject.run {
                            get("version").asString
                        }
                }
        }
            .getOrNull()
    }

    internal inline fun updateRules(podiumRules: BrasaLor.PodiumRules): Result<Unit> {
        return kotlin.runCatching {
            // Versions compare as strings, lexicographically, with "0000" used when none is
            // stored. So "0012" beats "0009", but "9" also beats "0010".
            if (podiumRules.version > (readVersion(PureLiveLivenessSDK.requireContext()) ?: "0000")) {
                Logger2.log("PureLiveLivenessSDK", "Updating podium rules from AB constants..")
                // Only standard Base64 passes: a length that is a multiple of four, correct
                // padding and no line breaks, matching the NO_WRAP decode. A failed require throws
                // IllegalArgumentException, which runCatching captures.
                require(
                    Regex("^(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$")
                        .matches(podiumRules.base64)
                ) { "Field doesn't match a base64 format" }
                // The bundle is extracted over the existing files. The stored version changes only
                // if the bundle contains its own version.json.
                unzipRules(
                    context = PureLiveLivenessSDK.requireContext(),
                    byteArray = Base64.decode(podiumRules.base64, Base64.NO_WRAP)
                )
            }
        }
            .onFailure {
                // Failures are logged with their message and stack trace and are still returned in
                // the Result to the caller.
                Logger2.log("PureLiveLivenessSDK", "${it.message ?: ""}\n${it.stackTrace.joinToString("\n")}")
            }
    }
}
