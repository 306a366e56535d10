/*
 * Holds the SDK settings read from JSON by Gson, with each property mapped to its JSON key by
 * @SerializedName. The settings cover attempt limits, logging, video recording, camera setup,
 * podium rules and several feature switches. Every top-level property is nullable and defaults to
 * null, so a key that is absent from the JSON or set to null leaves its property null. The nested
 * classes only group related keys and add nothing beyond data-class equality and copy.
 */
package brasalor

import com.google.gson.annotations.SerializedName

/**
 * The JSON key does not always follow the property name: disallowMultipleOutputs reads
 * "disable_mediarecorder", and encodersBanned reads "encoders_disabled". Renaming a property
 * leaves the wire format unchanged, but editing an annotation changes which key is read.
 */
data class BrasaLor(
        /**
         * Количество попыток
         */
        @SerializedName("attempts_count")
        val attemptsCount: AttemptsCount? = null,
        /**
         * Длительность коротких действий
         */
        @SerializedName("short_action_duration")
        val shortActionDuration: Int? = null,
        /**
         * Уровень логирования в SDK
         */
        @SerializedName("log_level")
        val logLevel: String? = null,
        /**
         * Настройки записи видео
         */
        @SerializedName("record_settings")
        val recordSettings: RecordSettings? = null,
        /**
         * Записывать видео при неудачном наведении
         */
        @SerializedName("save_failed_align_video")
        val saveFailedAlignVideo: Boolean? = null,
        /**
         * Записывать видео при неудачном действии
         */
        @SerializedName("save_failed_action_video")
        val saveFailedActionVideo: Boolean? = null,
        /**
         * Запрет использования нескольких энкодеров
         */
        @SerializedName("disable_mediarecorder")
        val disallowMultipleOutputs: Boolean? = null,
        /**
         * Оптимизация обработки semi-planar кадров
         */
        @SerializedName("optimize_semi_planar")
        val optimizeSemiPlanar: Boolean? = null,
        /**
         * Включить/выключить отправку лучшего кадра
         */
        @SerializedName("send_best_shot")
        val sendBestShot: Boolean? = null,
        /**
         * Включить/выключить отправку кадров с устройства
         */
        @SerializedName("send_ondevice_frames")
        val sendOnDeviceFrames: Boolean? = null,
        /**
         * Правила podium
         */
        @SerializedName("podium_rules")
        val podiumRules: PodiumRules? = null,
        /**
         * Использовать ли CameraX
         */
        @SerializedName("camerax_enabled")
        val cameraXEnabled: Boolean? = null,
        /**
         * Конфигурация некоторых параметров камеры
         */
        @SerializedName("camera_configuration")
        val cameraConfiguration: CameraConfiguration? = null,
        /**
         * Запрещенные энкодеры
         */
        @SerializedName("encoders_disabled")
        val encodersBanned: List<String>? = null,
        @SerializedName("renderscript_enabled")
        val renderScriptEnabled: Boolean? = null,
        @SerializedName("face_check_enabled")
        val faceCheckEnabled: Boolean? = null,
        @SerializedName("liveness_check_enabled")
        val livenessCheckEnabled: Boolean? = null
) {
    // Neither limit has a default value, so Kotlin code that builds this class must pass both,
    // even if only as null.
    data class AttemptsCount(
            /**
             * Максимальное количество попыток
             */
            @SerializedName("common")
            val common: Int?,
            /**
             * Максимальное количество попыток для одного действия
             */
            @SerializedName("single")
            val single: Int?
    )

    // Both fields are nullable, so the bitrate can be set without a resolution, or the reverse.
    data class RecordSettings(
            /**
             * Битрейт кодека
             */
            @SerializedName("bitrate")
            val bitrate: Int?,
            /**
             * Разрешение записанного видео
             */
            @SerializedName("resolution")
            val resolution: Resolution?
    ) {
        /**
         * Unlike most fields here, width and height are non-null Int values; for example, a
         * 1280x720 video would be width 1280 and height 720.
         */
        data class Resolution(
                @SerializedName("width")
                val width: Int,
                @SerializedName("height")
                val height: Int
        )
    }

    // Both strings are non-nullable in Kotlin. The rules are kept as base64 text, and nothing in
    // this class decodes them.
    data class PodiumRules(
            /**
             * Версия применяемых правил
             */
            @SerializedName("version")
            val version: String,
            /**
             * Набор правил в base64
             */
            @SerializedName("base_64")
            val base64: String
    )

    // All four fields default to null, so an empty JSON object gives an instance with nothing set.
    data class CameraConfiguration(
            @SerializedName("orientation")
            val orientation: Int? = null,
            @SerializedName("preview_rotation")
            val previewRotation: Int? = null,
            @SerializedName("native_nv")
            val nativeNV: Boolean? = null,
            @SerializedName("swap_uv")
            val swapUV: Boolean? = null
    )
}
