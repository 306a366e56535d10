/*
 * Loads the native toolkit library once, when the class is first used, and declares the native
 * entry points that CardReader and Toolkit call. Each native method returns a Result that callers
 * check for status and read data from. initializeService is the one Java-side wrapper: it turns a
 * native initialization status into either a normal return or a ToolkitException. The static
 * loader prints any load exception and does not rethrow it, so class initialization still
 * completes.
 */
package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.internal.ErrorCode;
import ae.jalderio.idcard.toolkit.internal.Result;
import ae.jalderio.idcard.toolkit.util.NativeUtils;

/**
 * Class defining the native methods for card reader.
 *
 **/

final class CardReaderJNI
{
   private static String path;
   static {
      // The static initializer runs before any method of this class is first called, so the
      // library is loaded before a native method is invoked.
      try
      {
         initReaderJNI();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.err.println("Exception in loading dynamic library.");

      }
   }

   /**
    * Any exception from NativeUtils is wrapped in a ToolkitException so that the static
    * initializer has a single exception type to catch.
    */
   private static void initReaderJNI() throws ToolkitException
   {
      try
      {
         NativeUtils.loadLibraryFromJar();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         throw new ToolkitException(e);
      }

   }
   
   /**
    * A null Result or a non-zero status throws; a status-0 result returns 0, so a normal return is
    * always 0. For example, a status of 5 with a message throws with that message text, and a
    * status of 5 without a message throws UNSPECIFIED.
    */
   public static long initializeService(boolean isDetailedLogs, String configPath, int platformId)
         throws ToolkitException
   {
      Result status;
      status = initialize(isDetailedLogs, configPath, platformId);
      if (status == null) throw new ToolkitException(ErrorCode.UNSPECIFIED);

      if (status.getStatus() != 0)
      {
         if (status.getMessage() == null) throw new ToolkitException(ErrorCode.UNSPECIFIED);
         throw new ToolkitException(new String(status.getMessage()));
      }

      return status.getStatus();

   }
   
   public CardReaderJNI()
   {
   }

   public static native Result cadesSign(String json);

   public static native Result cadesVerify(String json);

   public static native Result checkCardSatus(int handle, String requestID);

   public static native Result cleanup();

   /**
    * CardReader stores the Result's int data as its handle and uses 0 to mean disconnected.
    */
   public static native Result connect(String name);

   public static native Result disConnect(int handle);
   
   public static native Result discoverReaders();

   public static native Result exportPKICertificates(String pin);

   public static native Result getCardVersion(int handle);
   
   public static native Result getCSN(int handle);
 
   public static native Result getDataProtectionKey();

   public static native Result getDeviceID();

   /**
    * CardReader expects the string data to hold four comma-separated integers, read as two
    * index-and-id pairs; any other count yields no finger data.
    */
   public static native Result getFingerIndex(int handle);

   public static native Result getInterfaceType(int handle);

   public static native Result getLicenseExpiryDate();

   public static native Result getReaderWithJaldeRio();

   public static native Result getToolkitVersion();

   public static native Result initialize(boolean isDetailedLogs, String configPath, int platformId);
   
   public static native Result isCardGenuine(int handle);
   
   public static native Result launchCameraActivity(Object context, int livenessEnabled);

   public static native Result matchOnCard(int handle, String requestID, int fingerIndex,
         int fingerIndex1, int match_algorithm);

   public static native Result padesSign(String json);

   public static native Result padesVerify(String json);

   public static native Result parseEFData(byte[] efData);
   
   public static native Result parseMRZ(String mrzData);

   /**
    * The argument order differs from unblockPin below (index, PIN, mode, id here versus PIN,
    * index, id, mode there), so callers must match each signature.
    */
   public static native Result pinReset(int index, String newPIN, int isAuth, int fingerID);

   public static native Result pkiAuth(String pin);
   
   /**
    * Toolkit passes handle 0 here when no reader is connected.
    */
   public static native Result prepareRequest(String requestId, int handle);
   
   public static native Result readFamilyBook(String pin);
   
   public static native Result readPublicData(int handle, String requestId,
         boolean readNonModifiableData, boolean readModifiableData, boolean readPhoto,
         boolean readRootCertificate, boolean includeCA);

   public static native Result readPublicDataEF(int handle, int PublicDataType, boolean includeCA);

   public static native Result registerDevice(String userName, String pwd, String CN);

   public static native Result resetPINWithoutAuthenticateBiometric(String pin);

   /**
    * CardReader calls this with authSelection 0 when passing the three strings with a null MRZ, or
    * with 1 when passing empty strings plus MRZ data.
    */
   public static native Result setBACParams(int handle, String SensorNum, String SensorDate,
         String SensorEndDate, String MRZ_Elements, int authSelection);

   public static native Result setContext(Object context);

   public static native Result setNfcMode(Object tag);
   
   public static native Result signChallenge(String pin, byte[] dataTobeSigned,
         int plainOrHashed);

   /**
    * plainOrHashed receives the index of ToolkitConstants.HASHED_DATA or PLAIN_DATA.
    */
   public static native Result signData(String pin, byte[] hashedData, int plainOrHashed);

   public static native Result signatureValidation(String requestId, byte[] data,
         byte[] signature, boolean isEncodingRequired);

   public static native Result unblockPin(String newPIN, int index, int fingerID, int isAuth);

   public static native Result validateCardAndCaptureFace(int handle, String requestId,
         Object context, int livenessEnabled);
   
   public static native Result verifyBiometric(int handle, String requestId, int index,
         int fingerID);
   
   public static native Result verifyFaceBiometric(String username);
   
   public static native Result verifyPIN(String pin);

   /**
    * CardReader passes each array's own length as the matching length argument.
    */
   public static native Result verifySignature(byte[] data, int dataLength,
         byte[] signature, int signatureLength, byte[] cert, int certLength,
         int plainOrHashed);

   public static native Result xadesSign(String json);

   public static native Result xadesVerify(String json);
   
   public static native Result SetConfigPath(String configPath );


}
