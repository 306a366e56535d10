package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.internal.ErrorCode;
import ae.jalderio.idcard.toolkit.internal.Result;

/**
 * STAND-IN for the JNI binding of the Emirates ID card toolkit (the native toolkit library that
 * src/main/java/ae/jalderio/idcard/toolkit/CardReaderJNI.java loads; it cannot be had here).
 * Same class and methods, written in Java. The toolkit is licensed: its initialization validates
 * the licence with the validation gateway, which is not reachable here, so initialize always
 * refuses (fails closed) and every other call answers that the toolkit is not initialized.
 */
final class CardReaderJNI
{
   static final String LICENCE_REFUSED = "Toolkit licence could not be validated";
   static final String NOT_INITIALIZED = "Toolkit is not initialized";

   public static long initializeService(boolean isDetailedLogs, String configPath, int platformId)
         throws ToolkitException
   {
      Result status = initialize(isDetailedLogs, configPath, platformId);
      if (status == null) throw new ToolkitException(ErrorCode.UNSPECIFIED);
      if (status.getStatus() != 0)
      {
         if (status.getMessage() == null) throw new ToolkitException(ErrorCode.UNSPECIFIED);
         throw new ToolkitException(status.getMessage());
      }
      return status.getStatus();
   }

   public CardReaderJNI()
   {
   }

   public static Result initialize(boolean isDetailedLogs, String configPath, int platformId)
   {
      return new Result(ErrorCode.UNSPECIFIED.getCode(), LICENCE_REFUSED);
   }

   private static Result notInitialized()
   {
      return new Result(ErrorCode.UNSPECIFIED.getCode(), NOT_INITIALIZED);
   }

   public static Result cadesSign(String json)
   {
      return notInitialized();
   }

   public static Result cadesVerify(String json)
   {
      return notInitialized();
   }

   public static Result checkCardSatus(int handle, String requestID)
   {
      return notInitialized();
   }

   public static Result cleanup()
   {
      return notInitialized();
   }

   public static Result connect(String name)
   {
      return notInitialized();
   }

   public static Result disConnect(int handle)
   {
      return notInitialized();
   }

   public static Result discoverReaders()
   {
      return notInitialized();
   }

   public static Result exportPKICertificates(String pin)
   {
      return notInitialized();
   }

   public static Result getCardVersion(int handle)
   {
      return notInitialized();
   }

   public static Result getCSN(int handle)
   {
      return notInitialized();
   }

   public static Result getDataProtectionKey()
   {
      return notInitialized();
   }

   public static Result getDeviceID()
   {
      return notInitialized();
   }

   public static Result getFingerIndex(int handle)
   {
      return notInitialized();
   }

   public static Result getInterfaceType(int handle)
   {
      return notInitialized();
   }

   public static Result getLicenseExpiryDate()
   {
      return notInitialized();
   }

   public static Result getReaderWithJaldeRio()
   {
      return notInitialized();
   }

   public static Result getToolkitVersion()
   {
      return notInitialized();
   }

   public static Result isCardGenuine(int handle)
   {
      return notInitialized();
   }

   public static Result launchCameraActivity(Object context, int livenessEnabled)
   {
      return notInitialized();
   }

   public static Result matchOnCard(int handle, String requestID, int fingerIndex, int fingerIndex1, int match_algorithm)
   {
      return notInitialized();
   }

   public static Result padesSign(String json)
   {
      return notInitialized();
   }

   public static Result padesVerify(String json)
   {
      return notInitialized();
   }

   public static Result parseEFData(byte[] efData)
   {
      return notInitialized();
   }

   public static Result parseMRZ(String mrzData)
   {
      return notInitialized();
   }

   public static Result pinReset(int index, String newPIN, int isAuth, int fingerID)
   {
      return notInitialized();
   }

   public static Result pkiAuth(String pin)
   {
      return notInitialized();
   }

   public static Result prepareRequest(String requestId, int handle)
   {
      return notInitialized();
   }

   public static Result readFamilyBook(String pin)
   {
      return notInitialized();
   }

   public static Result readPublicData(int handle, String requestId, boolean readNonModifiableData, boolean readModifiableData, boolean readPhoto, boolean readRootCertificate, boolean includeCA)
   {
      return notInitialized();
   }

   public static Result readPublicDataEF(int handle, int PublicDataType, boolean includeCA)
   {
      return notInitialized();
   }

   public static Result registerDevice(String userName, String pwd, String CN)
   {
      return notInitialized();
   }

   public static Result resetPINWithoutAuthenticateBiometric(String pin)
   {
      return notInitialized();
   }

   public static Result setBACParams(int handle, String SensorNum, String SensorDate, String SensorEndDate, String MRZ_Elements, int authSelection)
   {
      return notInitialized();
   }

   public static Result setContext(Object context)
   {
      return notInitialized();
   }

   public static Result setNfcMode(Object tag)
   {
      return notInitialized();
   }

   public static Result signChallenge(String pin, byte[] dataTobeSigned, int plainOrHashed)
   {
      return notInitialized();
   }

   public static Result signData(String pin, byte[] hashedData, int plainOrHashed)
   {
      return notInitialized();
   }

   public static Result signatureValidation(String requestId, byte[] data, byte[] signature, boolean isEncodingRequired)
   {
      return notInitialized();
   }

   public static Result unblockPin(String newPIN, int index, int fingerID, int isAuth)
   {
      return notInitialized();
   }

   public static Result validateCardAndCaptureFace(int handle, String requestId, Object context, int livenessEnabled)
   {
      return notInitialized();
   }

   public static Result verifyBiometric(int handle, String requestId, int index, int fingerID)
   {
      return notInitialized();
   }

   public static Result verifyFaceBiometric(String username)
   {
      return notInitialized();
   }

   public static Result verifyPIN(String pin)
   {
      return notInitialized();
   }

   public static Result verifySignature(byte[] data, int dataLength, byte[] signature, int signatureLength, byte[] cert, int certLength, int plainOrHashed)
   {
      return notInitialized();
   }

   public static Result xadesSign(String json)
   {
      return notInitialized();
   }

   public static Result xadesVerify(String json)
   {
      return notInitialized();
   }

   public static Result SetConfigPath(String configPath)
   {
      return notInitialized();
   }

   public static Result authenticateCardAndBiometric(int handle, String requestID, int fingerIndex, int fingerId)
   {
      return notInitialized();
   }
}
