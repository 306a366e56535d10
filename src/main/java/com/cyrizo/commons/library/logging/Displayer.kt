package com.cyrizo.commons.library.logging

/**
 * Messages are not written anywhere; the logging methods only report whether
 * the given level is enabled by the current verbosity.
 */
class Displayer(var tag: String = TAG, verbosity: VerbosityLevel = VerbosityLevel.NONE) {
    companion object {
        const val TAG = "CyrizoSDK"
    }

    var verbosity: VerbosityLevel = verbosity

    private fun isAboveVerbosityLevel(checkVerbosity: VerbosityLevel): Boolean {
        // A level counts as enabled when the current verbosity's level is equal to or greater than
        // the checked one.
        return verbosity.level >= checkVerbosity.level
    }

    /**
     * For Internal Cyrizo Use Only.
     * Internal tags begin with "CyrizoSDK" followed by more identifiers.
     */
    fun appendTag(filter: String): Displayer {
        // Longer filters leave the tag as it was. For example, "cyrizo_encryption" (18
        // characters) is not applied, while "Auth" gives "CyrizoSDK.Auth".
        if(filter.length <= 13)
            tag = "CyrizoSDK.$filter"

        // Returns the same instance, so calls can be chained; tag is mutated in place, not copied.
        return this
    }

    /**
     * @param tag this new custom tag will appear before Internal Cyrizo tags.
     */
    @Deprecated("Deprecated in version 2.1.0, will be removed in version 4.0.0", ReplaceWith("appendTag(String)", "com.cyrizo.commons.library.logging.Displayer"))
    fun changeTag(tag: String) : Displayer {
        this.tag = tag
        return this
    }


    fun d(msg: String): Boolean {
        return if (isAboveVerbosityLevel(VerbosityLevel.DEBUG)) {
            true
        } else false
    }

    fun e(msg: String): Boolean {
        return if (isAboveVerbosityLevel(VerbosityLevel.ERROR)) {
            true
        } else false
    }

    fun exception(sdkMethod: String, e: Exception): Boolean {
        return if (isAboveVerbosityLevel(VerbosityLevel.FATAL)) {
            // A stack trace is printed only when FATAL is enabled; msg and sdkMethod are never
            // used.
            e.printStackTrace()
            true
        } else false
    }

    fun i(msg: String): Boolean {
        return if (isAboveVerbosityLevel(VerbosityLevel.INFO)) {
            true
        } else false
    }

    internal fun setVerbosity(verbosity: VerbosityLevel): Displayer {
        this.verbosity = verbosity
        return this
    }

    fun w(msg: String): Boolean {
        return if (isAboveVerbosityLevel(VerbosityLevel.WARNINGS)) {
            true
        } else false
    }

    fun e(msg: String, exception: Exception): Boolean {
        // A null localizedMessage is rendered as "msg - null". The result follows ERROR verbosity.
        return e("$msg - ${exception.localizedMessage}")
    }
}
