package com.fenvabex.mnr.passport

import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.util.Base64
import com.fenvabex.mnr.DocumentChipData
import com.fenvabex.mnr.NFCParams
import com.fenvabex.mnr.passport.data.AdditionalDocumentDetails
import com.fenvabex.mnr.passport.data.AdditionalPersonDetails
import com.fenvabex.mnr.passport.data.PersonDetails
import config.CardConfig
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.Signature
import java.security.spec.PSSParameterSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import net.sf.scuba.smartcards.CommandAPDU
import net.sf.scuba.smartcards.ResponseAPDU
import org.jmrtd.AccessDeniedException
import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import util.AppLogger

/**
 * Reads an ICAO passport chip over NFC: basic access control with the MRZ values of [NFCParams],
 * then the MRZ (DG1), the face (DG2), the optional holder and document details (DG11, DG12) and the
 * security object (SOD), whose document signer must be issued by one of the [CardConfig]
 * certificates when any are given.
 */
class NFCDocumentTag {

    fun readDocument(
        tag: Tag,
        params: NFCParams,
        cardConfig: CardConfig,
        scope: CoroutineScope,
        callback: (PassportCallback<DocumentChipData.PassportChipData>) -> Unit,
    ) {
        scope.launch {
            val result = read(tag, params, cardConfig)
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    private fun read(
        tag: Tag,
        params: NFCParams,
        cardConfig: CardConfig
    ): PassportCallback<DocumentChipData.PassportChipData> {
        val isoDep = IsoDep.get(tag)
            ?: return PassportCallback.create("The tag is not an ISO-DEP document.", PassportCallback.Status.UNKNOWN_CARD)
        isoDep.timeout = TIMEOUT_MS
        val service = PassportService(
            IsoDepCardService(isoDep),
            PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
            PassportService.DEFAULT_MAX_BLOCKSIZE,
            false,
            false
        )
        try {
            service.open()
            service.sendSelectApplet(false)
            try {
                service.doBAC(BACKey(params.documentNumber, params.dateOfBirth, params.dateOfExpiry))
            } catch (e: CardServiceException) {
                if (isTagLost(e)) throw e
                return PassportCallback.create("Basic access control failed: ${e.message}", PassportCallback.Status.INVALID_BAC_PARAMS)
            }
            val data = DocumentChipData.PassportChipData()

            val dg1Bytes = service.getInputStream(PassportService.EF_DG1).readBytes()
            val mrzInfo = DG1File(ByteArrayInputStream(dg1Bytes)).mrzInfo
            data.mrz = mrzInfo.toString()
            data.personDetails = PersonDetails(
                name = mrzInfo.secondaryIdentifier?.replace("<", " ")?.trim(),
                surname = mrzInfo.primaryIdentifier?.replace("<", " ")?.trim(),
                documentNumber = mrzInfo.documentNumber,
                nationality = mrzInfo.nationality,
                issuingState = mrzInfo.issuingState,
                dateOfBirth = mrzInfo.dateOfBirth,
                dateOfExpiry = mrzInfo.dateOfExpiry,
                gender = mrzInfo.gender?.toString(),
            )

            val dg2Bytes = service.getInputStream(PassportService.EF_DG2).readBytes()
            val faceImage = DG2File(ByteArrayInputStream(dg2Bytes)).faceInfos
                .flatMap { it.faceImageInfos }
                .firstOrNull()
            if (faceImage != null) {
                val bytes = faceImage.imageInputStream.use { it.readBytes() }
                data.face = Base64.encodeToString(bytes, Base64.NO_WRAP)
                data.portrait = data.face
            }

            val dg11Bytes = readOptional { service.getInputStream(PassportService.EF_DG11).readBytes() }
            dg11Bytes?.let { DG11File(ByteArrayInputStream(it)) }?.let {
                data.additionalPersonDetails = AdditionalPersonDetails(
                    nameOfHolder = it.nameOfHolder,
                    fullDateOfBirth = it.fullDateOfBirth,
                    placeOfBirth = it.placeOfBirth?.joinToString(" "),
                    permanentAddress = it.permanentAddress?.joinToString(" "),
                    telephone = it.telephone,
                    profession = it.profession,
                    personalNumber = it.personalNumber,
                )
            }
            val dg12Bytes = readOptional { service.getInputStream(PassportService.EF_DG12).readBytes() }
            dg12Bytes?.let { DG12File(ByteArrayInputStream(it)) }?.let {
                data.additionalDocumentDetails = AdditionalDocumentDetails(
                    issuingAuthority = it.issuingAuthority,
                    dateOfIssue = it.dateOfIssue,
                    endorsementsAndObservations = it.endorsementsAndObservations,
                    taxOrExitRequirements = it.taxOrExitRequirements,
                )
            }

            val sodFile = SODFile(service.getInputStream(PassportService.EF_SOD))
            if (!isSignatureValid(sodFile) ||
                !hashMatches(sodFile, 1, dg1Bytes) || !hashMatches(sodFile, 2, dg2Bytes) ||
                (dg11Bytes != null && !hashMatches(sodFile, 11, dg11Bytes)) ||
                (dg12Bytes != null && !hashMatches(sodFile, 12, dg12Bytes))
            ) {
                return PassportCallback.create("The document data failed verification.", PassportCallback.Status.ERROR)
            }
            if (!isSignerTrusted(sodFile, cardConfig)) {
                return PassportCallback.create("The document signer is not trusted.", PassportCallback.Status.ERROR)
            }
            data.sodFile = sodFile
            return PassportCallback.success(data)
        } catch (e: AccessDeniedException) {
            return PassportCallback.create("Access denied: ${e.message}", PassportCallback.Status.ACCESS_DENIED)
        } catch (e: Exception) {
            AppLogger.logMessageAlways("readDocument-> ${e.message}")
            if (isTagLost(e)) {
                return PassportCallback.create("The document was removed.", PassportCallback.Status.CARD_REMOVED)
            }
            return PassportCallback.create("Unable to read the document: ${e.message}", PassportCallback.Status.ERROR)
        } finally {
            service.close()
        }
    }

    /** A data group the chip may not hold: null when it is absent or access to it is denied. */
    private fun <T> readOptional(read: () -> T): T? {
        return try {
            read()
        } catch (e: CardServiceException) {
            if (isTagLost(e)) throw e
            null
        }
    }

    private fun isSignatureValid(sodFile: SODFile): Boolean {
        val signer = sodFile.docSigningCertificate ?: return false
        return try {
            val params = sodFile.digestEncryptionAlgorithmParams
            val signature = if (params is PSSParameterSpec) Signature.getInstance("RSASSA-PSS").apply { setParameter(params) }
                else Signature.getInstance(sodFile.digestEncryptionAlgorithm)
            signature.initVerify(signer)
            signature.update(sodFile.eContent)
            signature.verify(sodFile.encryptedDigest)
        } catch (e: Exception) {
            false
        }
    }

    private fun hashMatches(sodFile: SODFile, dataGroup: Int, bytes: ByteArray): Boolean {
        val expected = sodFile.dataGroupHashes[dataGroup] ?: return false
        val actual = MessageDigest.getInstance(sodFile.digestAlgorithm).digest(bytes)
        return MessageDigest.isEqual(expected, actual)
    }

    private fun isSignerTrusted(sodFile: SODFile, cardConfig: CardConfig): Boolean {
        if (cardConfig.certificates.isEmpty()) return true
        val signer = sodFile.docSigningCertificate ?: return false
        return cardConfig.certificates.any { anchor ->
            try {
                signer.verify(anchor.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    private fun isTagLost(e: Throwable): Boolean {
        var cause: Throwable? = e
        while (cause != null) {
            if (cause is TagLostException) return true
            cause = cause.cause
        }
        return false
    }

    /** Scuba card service over Android's ISO-DEP tag. */
    private class IsoDepCardService(private val isoDep: IsoDep) : CardService() {

        override fun open() {
            try {
                if (!isoDep.isConnected) isoDep.connect()
            } catch (e: IOException) {
                throw CardServiceException("Could not connect to the tag", e)
            }
            state = SESSION_STARTED_STATE
        }

        override fun isOpen(): Boolean = isoDep.isConnected

        override fun transmit(commandAPDU: CommandAPDU): ResponseAPDU {
            try {
                return ResponseAPDU(isoDep.transceive(commandAPDU.bytes))
            } catch (e: IOException) {
                throw CardServiceException("Could not transmit to the tag", e)
            }
        }

        override fun getATR(): ByteArray? = isoDep.historicalBytes ?: isoDep.hiLayerResponse

        override fun close() {
            try {
                isoDep.close()
            } catch (ignore: IOException) {
            }
            state = SESSION_STOPPED_STATE
        }

        override fun isConnectionLost(e: Exception): Boolean = e is TagLostException || e.cause is TagLostException
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
    }
}
