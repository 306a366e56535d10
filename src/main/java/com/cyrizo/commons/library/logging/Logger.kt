package com.cyrizo.commons.library.logging

object Logger {
    /**
     * One shared Displayer, so tag and verbosity changes affect every caller.
     */
    @JvmStatic
    internal val displayer: Displayer = Displayer()

    /**
     * For Internal Cyrizo Use Only.
     * Internal tags begin with "CyrizoSDK" followed by more identifiers.
     */
    @JvmStatic
    fun appendTag(filter:String) = displayer.appendTag(filter)

    /**
     * The Boolean result from the displayer is discarded by these wrappers.
     */
    @JvmStatic
    fun d(msg: String) {
        displayer.d(msg)
    }

    @JvmStatic
    fun e(msg: String) {
        displayer.e(msg)
    }

    @JvmStatic
    fun exception(sdkMethod: String, e: Exception) {
        displayer.exception(sdkMethod, e)
    }

    @JvmStatic
    fun i(msg: String) {
        displayer.i(msg)
    }

    /**
     * @param tag this new custom tag will appear before Internal Cyrizo tags.
     */
    @Deprecated("Deprecated in version 2.1.0, will be removed in version 4.0.0", ReplaceWith("appendTag(String)", "com.cyrizo.commons.library.logging.Logger"))
    @JvmStatic
    fun setTag(tag: String) : Displayer {
        // Sets the shared tag outright, without the "CyrizoSDK." prefix or any length check.
        return displayer.changeTag(tag)
    }

    @JvmStatic
    fun setVerbosity(level: VerbosityLevel) : Displayer {
        // Changes the verbosity for all logging through Logger.
        return displayer.setVerbosity(level)
    }

    @JvmStatic
    fun w(msg: String) {
        displayer.w(msg)
    }
}
