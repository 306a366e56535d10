/*
 * Holds one rules document as Gson parses it: each SerializedName ties a property to its JSON key,
 * covering two version strings, an action name, raw constant objects, callback names, the stages
 * and the capture settings.
 */
package app.stage

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal data class ActionRulesContainer(
    @SerializedName("podium_version") val podiumVersion: String,
    @SerializedName("rules_version") val rulesVersion: String,
    @SerializedName("action") val action: String,
    @SerializedName("constants") val constants: List<JsonObject>,
    @SerializedName("callbacks") val callbacks: List<String>,
    @SerializedName("stages") val stages: StageContainer,
    @SerializedName("capture") val captureValues: List<CaptureValue>,
)
