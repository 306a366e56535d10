package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.datamodel.DataProtectionKey;
import ae.jalderio.idcard.toolkit.datamodel.MRZData;
import ae.jalderio.idcard.toolkit.datamodel.RegisterDeviceResponse;
import ae.jalderio.idcard.toolkit.internal.Result;
import ae.jalderio.idcard.toolkit.internal.ToolkitAssert;

import android.content.Context;

/**
 * Reference implementation of Toolkit class which is used thorough out the SDK.
 *
 **/
public class Toolkit
{
   /**
    * Passed as the platformId to initializeService by both constructors.
    */
   private static final int DEFAULT_CLIENT_MODE = 0;

   /**
    * Static, so it is shared by all Toolkit instances. The last context-taking constructor or
    * setContext call wins.
    */
   private static Object context;

   private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

   private static final CardReader[] EMPTY_CARD_READER_ARRAY = new CardReader[0];

   /**
    * Used when no reader is connected. It is the same 0 that CardReader treats as the disconnected
    * handle.
    */
   private static final int BLANK_HANDLE = 0; // Handle passed when no reader is connected

   public Toolkit(boolean isDetailedLogs, String configPath) throws ToolkitException
   {
      // This constructor sets no context on either the Java or the native side before
      // initializing.
      CardReaderJNI.initializeService(isDetailedLogs, configPath, DEFAULT_CLIENT_MODE);
   }
  


   /**
    * <p>If the toolkit is initialized with an android <code>Context</code> then use this method
    * to get back the <code>Context</code>.</p>
    *
    * @return <code>Object</code> - Reference of an android <code>Context</code>.
    */
   public static Object getContext()
   {
      return context;
   }

   public static void setContext(Object context)
   {
      // Stores the Java field only. Unlike the three-argument constructor, it does not pass the
      // context to the native layer.
      Toolkit.context = context;
   }

   /**
    * <p>This method should be called to reset the state of the SDK. This is to be called during
    * orderly shutdown.</p>
    * <br>
    * <p><b>This is NOT to be called during SDK initialisation or during application start.</b></p>
    *
    * @throws ToolkitException
    *            - for error in reset
    */
   public void cleanup() throws ToolkitException
   {
      Result result;
      // A failing native cleanup is raised as a ToolkitException.
      result = CardReaderJNI.cleanup();
      ToolkitAssert.success(result);
   }

   /**
    * <p>Gets the <b>Data Protection Key</b>.</p>
    *
    * @return <code>DataProtectionKey</code> - An object containing relevant information to access
    *         the Data Protection key values.
    *
    * @throws ToolkitException
    */
   public DataProtectionKey getDataProtectionKey() throws ToolkitException

   {
      Result result;
      result = CardReaderJNI.getDataProtectionKey();
      ToolkitAssert.success(result);
      // The key is assembled from the byte data, modulus and exponent of one native Result.
      return new DataProtectionKey(result.getByteData(), result.getModulus(),
            result.getExponent());
   }

   /**
    * Gets the device ID of the toolkit.
    *
    * @return <code>String</code> Device ID of this toolkit
    *
    * @throws ToolkitException
    */
   public String getDeviceId() throws ToolkitException
   {
      Result result = CardReaderJNI.getDeviceID();
      ToolkitAssert.success(result);
      return result.getStringData();
   }

   /**
    * Gets the License expiry date.
    *
    * @return <code>String</code> representing the the date after which license will expire.
    * @throws ToolkitException
    */
   public String getLicenseExpiryDate() throws ToolkitException
   {
      Result result = CardReaderJNI.getLicenseExpiryDate();
      ToolkitAssert.success(result);
      return result.getStringData();
   }

   /**
    * This method gets the reader that has an Emirates ID card inserted.
    *
    * @return <code>CardReader</code> reader with Emirates ID card inserted
    *
    * @throws ToolkitException - if no such reader was found.
    */
   public CardReader getReaderWithJaldeRio() throws ToolkitException
   {
      Result result = CardReaderJNI.getReaderWithJaldeRio();
      ToolkitAssert.success(result);
      // A success with an empty name still counts as "not found". CardReader would reject an empty
      // name with IllegalArgumentException anyway.
      if (result.getStringData() == null || result.getStringData().isEmpty())
         throw new ToolkitException("Reader not found");
      return new CardReader(result.getStringData());
   }

   /**
    * Gets the version of the Toolkit.
    *
    * @return <code>String</code> : the version of the Toolkit.
    *
    * @throws ToolkitException
    */
   public String getToolkitVerison() throws ToolkitException
   {
      Result result;
      result = CardReaderJNI.getToolkitVersion();
      ToolkitAssert.success(result);
      return result.getStringData();
   }

   public void launchCameraActivity(Context context, int livenessEnabled)
   {
      if (context != null || context instanceof Context)
      {
         CardReaderJNI.launchCameraActivity(context, livenessEnabled);
      }
   }

   /**
    * List all the currently available card readers for this client.
    *
    * @return Array of {@link CardReader}, if no card reader found, the array of <code>CardReader</code> will contain 0 length
    * @throws ToolkitException
    */
   public CardReader[] listReaders() throws ToolkitException
   {
      CardReader[] cardReaders = null;
      Result result;
      result = CardReaderJNI.discoverReaders();
      ToolkitAssert.success(result);
      if (result.getStringData() == null || result.getStringData().isEmpty())
         return EMPTY_CARD_READER_ARRAY;
      // Reader names are NUL-separated. For example, "A\0B\0" gives ["A", "B"] because
      // String.split drops trailing empty strings. An empty name in the middle, as in "A\0\0B",
      // reaches CardReader and throws IllegalArgumentException.
      String[] readerNames = result.getStringData().split("\0");
      cardReaders = new CardReader[readerNames.length];
      for (int i = 0; i < readerNames.length; i++)
      {
         cardReaders[i] = new CardReader(readerNames[i]);
      }
      return cardReaders;
   }

   public MRZData parseMRZ(String mrzData) throws ToolkitException
   {
      ToolkitAssert.notNullOrEmpty(mrzData, "MRZ value");
      // Parsing needs no reader or connection.
      Result result = CardReaderJNI.parseMRZ(mrzData);
      ToolkitAssert.success(result);
      return new MRZData(result.getCardNumber(), result.getiDNumber(), result.getDocumentType(),
            result.getIssuedCountry(), result.getDateOfBirth(), result.getGender(),
            result.getNationality(), result.getFullName(), result.getCardExpiryDate());
   }

   /**
    * <p>Prepares a request for the given request ID without a connected reader.</p>
    *
    * @param requestId
    *           <code>String</code> request ID
    *
    * @return <code>String</code> prepared request
    *
    * @throws ToolkitException
    */
   public String prepareRequest(String requestId) throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(requestId, "Request ID");
      // Sends BLANK_HANDLE so the native layer prepares the request without a connected card,
      // unlike CardReader.prepareRequest.
      result = CardReaderJNI.prepareRequest(requestId, BLANK_HANDLE);
      ToolkitAssert.success(result);
      return result.getStringData();
   }

   /**
    * Method for device registration
    *
    * @param encodedUserName
    *           <code>String</code> user name to be used in the device registration
    * @param encodedPassword
    *           <code>String</code> password to be used in the device registration
    * @param computerName
    *           <code>String</code> device ID to be used in the device registration
    *
    * @return <code>RegisterDeviceResponse</code> object
    *
    * @throws ToolkitException
    */
   public RegisterDeviceResponse registerDevice(String encodedUserName, String encodedPassword,
         String computerName)
               throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(encodedUserName, "Encoded User ID");
      ToolkitAssert.notNullOrEmpty(encodedPassword, "Encoded Password");
      ToolkitAssert.notNullOrEmpty(computerName, "Device ID");
      result = CardReaderJNI.registerDevice(encodedUserName, encodedPassword, computerName);
      ToolkitAssert.success(result);
      return new RegisterDeviceResponse(result.getStringData());
   }

   /**
    * Sets the tag object for NFC.
    *
    * @param tag
    *           <code>Object</code> android Object
    * @throws ToolkitException
    */
   public void setNfcMode(Object tag) throws ToolkitException
   {
      // For an Object argument, this acts as a null check.
      ToolkitAssert.notNullOrEmpty(tag, "Tag Object");
      ToolkitAssert.success(CardReaderJNI.setNfcMode(tag));
   }

   /**
    * <p>To initialize the Emirates ID Toolkit SDK, library configuration and logging parameters are
    * passed during a toolkit initialization.</p>
    * 
    * @param isDetailedLogs
    *           <code>boolean</code> whether detailed logs are enabled
    * @param configPath
    *           configPath 
    * @param context_
    *           <code>Object</code>	Object for context
    * 
    * @throws ToolkitException
    */
   public Toolkit(boolean isDetailedLogs, String configPath, Object context_) throws ToolkitException
   {
      ToolkitAssert.notNullOrEmpty(context_, "Context Object");
      // The context is stored and handed to the native layer before initialization, so it is
      // already set when initializeService runs. If initialization then throws, the static context
      // stays set.
      context = context_;
      CardReaderJNI.setContext(context_);
      CardReaderJNI.initializeService(isDetailedLogs, configPath, DEFAULT_CLIENT_MODE);
   }
}
