/*
 * Manages one shared NFC card-reader session for the ID card toolkit, held in two fields of a
 * singleton object. initializeToolkit builds the Toolkit on the given coroutine scope unless one
 * already exists, and reports the outcome to the callback on the main dispatcher.
 * initToolkitConnection needs that Toolkit and throws if it is missing. It then hands the toolkit
 * an NFC tag, connects the first listed reader and stores it, disconnecting any reader still
 * connected from before. setAuthenticationParameters passes card details to that reader only while
 * it is connected, and closeToolkitConnection disconnects it.
 */
package com.fenvabex.mnr.eida

import ae.jalderio.idcard.toolkit.CardReader
import ae.jalderio.idcard.toolkit.Toolkit
import ae.jalderio.idcard.toolkit.ToolkitException
import android.content.Context
import android.nfc.Tag
import com.fenvabex.mnr.NFCReaderSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.AppLogger
import com.bridenix.banking.ServerConfig

object ConnectionController {

    /**
     * Assigned only in initializeToolkit and stays null if the constructor throws, so
     * initToolkitConnection refuses to run until initialization has succeeded.
     */
    private var toolkit: Toolkit? = null
    /**
     * Replaced on each successful connect and cleared when initToolkitConnection hits any
     * exception; closeToolkitConnection disconnects the reader but leaves this reference in place.
     */
    private var cardReader: CardReader? = null

    fun closeToolkitConnection() {
        AppLogger.logMessage("invoked")
        // When no reader was ever stored this returns before the try, so the closing log is not
        // written.
        if (cardReader == null) return
        try {
            // Only a connected reader is disconnected; a ToolkitException from the check or the
            // disconnect is logged and not rethrown, and the finally log runs either way.
            if ((cardReader != null) && cardReader?.isConnected!!)
                cardReader?.disconnect()
        }
        catch (e: ToolkitException){
            AppLogger.logMessageAlways("closeToolkitConnection-> ToolkitException:failed to disconnect card reader! Error=${e.message}")
        }
        finally {
            AppLogger.logMessageAlways("closeToolkitConnection-> toolkit connection closed")
        }
    }

    /**
     * Returns the newly connected reader, or when the toolkit lists no readers, whatever
     * cardReader already held.
     */
    @Suppress("UNUSED_EXPRESSION")
    @Throws(ToolkitException::class)
    fun initToolkitConnection(tag: Tag?) : CardReader? {
        AppLogger.logMessage("invoked")
        val mToolkit = toolkit
        if (mToolkit == null){
            throw ToolkitException("initToolkitConnection-> toolkit is not initialized!")
        }
        try {
            // A reader still connected from an earlier tag is disconnected before the toolkit is
            // switched to the new tag.
            if ((null != cardReader) && cardReader?.isConnected!!) {
                closeToolkitConnection()
            }
            mToolkit.setNfcMode(tag)
            val readerList = mToolkit.listReaders()
            // A null or empty list only logs, leaving cardReader unchanged.
            if ((readerList == null) || readerList.isEmpty()) {
                AppLogger.logMessageAlways("initToolkitConnection-> No reader are founded")
            }
            else {
                // Use the first reader
                cardReader = CardReader(readerList[0].name).apply {
                    connect()
                }
            }
        }
        catch (e: ToolkitException) {
            AppLogger.logMessageAlways("initToolkitConnection-> ToolkitException:failed to connect with card reader! Error=${e.message}")
            // release object reference
            cardReader = null
            // Rethrown after clearing, so the caller sees the original exception and no partly
            // connected reader stays stored.
            throw e
        }
        catch (e: Exception) {
            AppLogger.logMessageAlways("initToolkitConnection-> failed to connect with card reader! Error=${e.message}")
            // release object reference
            cardReader = null
            throw e
        }

        return cardReader
    }

    /**
     * Initializes Emirates ID SDK
     * @property context Application context
     * @property coroutineScope Coroutine scope
     * @property callback Callback which will be invoked once Toolkit initialized
     */
    fun initializeToolkit(
        context: Context,
        coroutineScope: CoroutineScope,
        callback: (EIDAResult<Boolean>) -> Unit) {
        AppLogger.logMessage("invoked")
        coroutineScope.launch {
            // An existing Toolkit short-circuits to a success callback, so repeated calls reuse
            // it.
            if (toolkit != null) {
                withContext(Dispatchers.Main) {
                    AppLogger.logMessage("initializeToolkit-> Toolkit is already initialized")
                    callback(EIDAResult.success(true))
                }
                return@launch
            }
            try {
                // trimIndent drops the blank first line of only the first piece, so the text
                // starts at config_directory and each later key follows a newline. The config and
                // log directories share the SDK toolkit path, and the plugin directory gets a
                // trailing slash.
                val data = "\nconfig_directory =${NFCReaderSDK.mnrToolKitPath}".trimIndent() +
                        "\nlog_directory =${NFCReaderSDK.mnrToolKitPath}" +
                        "\nread_publicdata_offline = true" +
                        "\nvg_url =${ServerConfig.url("http://172.16.11.13/ValidationGatewayService")}" +
                        "\nplugin_directory_path =${context.applicationInfo.nativeLibraryDir}/"

                toolkit = Toolkit(true, data, context)
                val logMessage = "initializeToolkit-> Toolkit initialized successfully" +
                        " [Version=${toolkit!!.toolkitVerison}, Expiry=${toolkit!!.licenseExpiryDate}]"
                AppLogger.logMessage(logMessage)
                withContext(Dispatchers.Main) {
                    callback(EIDAResult.success(true))
                }
            }
            catch (e: ToolkitException) {
                // Only ToolkitException is turned into an error callback; any other exception
                // escapes the coroutine with no callback.
                e.printStackTrace()
                AppLogger.logMessageAlways("initializeToolkit-> Toolkit initialization failed! Error=${e.localizedMessage}")
                withContext(Dispatchers.Main) {
                    callback(EIDAResult.error("Toolkit initialization failed! Error=${e.localizedMessage}"))
                }
            }
        }
    }

    /**
     * Does nothing unless a reader is stored and connected, so it must follow
     * initToolkitConnection; null arguments are passed on unchanged.
     */
    @Throws(ToolkitException::class)
    fun setAuthenticationParameters(cardNumber : String?, dob: String?, expiryDate: String?) {
        AppLogger.logMessage("invoked")
        if ((null != cardReader) && (cardReader!!.isConnected)){
            cardReader!!.setNfcAuthenticationParameters(cardNumber, dob, expiryDate)
        }
    }
}
