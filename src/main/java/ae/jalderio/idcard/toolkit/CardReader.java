package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.datamodel.CardCertificates;
import ae.jalderio.idcard.toolkit.datamodel.CardFamilyBookData;
import ae.jalderio.idcard.toolkit.datamodel.CardPublicData;
import ae.jalderio.idcard.toolkit.datamodel.FingerData;
import ae.jalderio.idcard.toolkit.datamodel.FingerIndex;
import ae.jalderio.idcard.toolkit.datamodel.PublicDataEFType;
import ae.jalderio.idcard.toolkit.datamodel.SignatureResponse;
import ae.jalderio.idcard.toolkit.datamodel.ToolkitResponse;
import ae.jalderio.idcard.toolkit.internal.ErrorCode;
import ae.jalderio.idcard.toolkit.internal.Result;
import ae.jalderio.idcard.toolkit.internal.ToolkitAssert;
import ae.jalderio.idcard.toolkit.internal.ToolkitConstants;
import ae.jalderio.idcard.toolkit.util.Console;

import android.content.Context;

/**
 * This class is the API entry point to access the card related functionalities like reading data
 * from the card, verifying biometrics, resetting PIN etc.
 *
 **/
public class CardReader
{

   /**
    * Shared zero-length result that getFingerData returns whenever the card gives no usable finger
    * data, so callers get an empty array rather than null.
    */
   private static final FingerData[] EMPTY_FINGER_DATA_ARRAY = new FingerData[0];
   /**
    * Handle value meaning "no connection". isConnected compares against it and disconnect writes
    * it back, so a native handle of 0 would also read as disconnected.
    */
   private static final int DISCONNECTED_HANDLE_VALUE = 0; // To represent disconnected state

   private static final int[] RESET_CODES = {
         ErrorCode.SMARTCARD_REMOVED.getCode(),
         ErrorCode.SMARDCARD_OPERATION_FAILED.getCode(),
         ErrorCode.PLUGIN_OPERATION_FAILED.getCode() };

   private static final String EMPTY_STRING = "";

   /**
    * Fixed at construction and passed to the native connect on every connect or reconnect.
    */
   private final String name;
   /**
    * Starts at the Java default 0, so a new reader is disconnected until connect succeeds.
    */
   private int handle;

   /**
    * <p>This constructor constructs a <b>CardReader</b> object from the <code>String</code> name
    * obtained from reader discovery.</p>
    *
    * @param name
    *           <code>String</code> name, discovered from reader discovery
    */
   public CardReader(String name)
   {
      // Rejecting null and "" here means connect never sends an empty reader name to the native
      // layer.
      if (name == null || name.length() == 0)
         throw new IllegalArgumentException("Card reader name must not be null or empty");

      this.name = name;
   }

   // Drops the connection when the native layer reports that the card was removed
   private void checkToDisconnectReader(Result result)
   {
      // Only SMARTCARD_REMOVED drops the handle. Other errors keep the connection so the caller
      // can retry. Most callers run this before ToolkitAssert.success, so the handle is cleared
      // before the error is thrown as an exception.
      if (result.isError())
      {
         if (ErrorCode.SMARTCARD_REMOVED.getCode() == result.getStatus())
         {
            try
            {
               // A failing disconnect is printed and swallowed, so the caller still sees the
               // original card error. Because disconnect clears the handle only on success, the
               // handle stays set in that case.
               disconnect();
            }
            catch (ToolkitException e)
            {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * <p>This method parses the provided EF files and returns the complete data as JSON</p>
    *
    * @param EFData
    *           <code>byte array</code> EF data to be parsed
    *
    * @return <code>String</code> JSON containing the parsed values from EF file data
    *
    * @throws ToolkitException
    */
   public static String parseEFData(byte[] EFData) throws ToolkitException
   {
      Result result;
      // Static and needs no connection. Null or empty input is rejected before the native call.
      ToolkitAssert.notNullOrEmpty(EFData, "EFData");
      result = CardReaderJNI.parseEFData(EFData);
      ToolkitAssert.success(result);
      return result.getStringData();
   }

   public ToolkitResponse authenticateBiometricOnServer(String username, FingerIndex fingerIndex,
         int fingerId) throws ToolkitException
   {
      Result result;
      // fingerIndex must be non-null because getIndex is called on it. The username is checked
      // under the label "Request Id".
      ToolkitAssert.connected(this);
      ToolkitAssert.notNullOrEmpty(username, "Request Id");
      // The username goes into the requestId slot of the native verifyBiometric.
      result = CardReaderJNI.verifyBiometric( handle, username, fingerIndex.getIndex(), fingerId );
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new ToolkitResponse(result.getStringData());
   }

   /**
    * <p>This method is used for authenticating the card and its holder.</p>
    *
    * @param Loggedin_Username
    *           <code>String</code> request identifier used as an input for authenticating the
    *           card and its holder
    *
    * @param fingerIndex
    *           <code>FingerIndex</code> refers the finger index (used as an input for
    *           authenticating the card and its holder)
    *
    * @param fingerId
    *           <code>int</code> refers the finger Id(used as an input for authenticating the card
    *           and its holder)
    *
    * @return <code>ToolkitResponse</code> is the response to access the result
    *
    * @throws ToolkitException
    */
   public ToolkitResponse authenticateCardAndBiometric(String Loggedin_Username,
         FingerIndex fingerIndex, int fingerId) throws ToolkitException
   {
      Result result;
      ToolkitAssert.connected(this);
      ToolkitAssert.notNullOrEmpty(Loggedin_Username, "Request Id");
      result = CardReaderJNI.authenticateCardAndBiometric(handle, Loggedin_Username,
            fingerIndex.getIndex(), fingerId);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new ToolkitResponse(result.getStringData());
   }

   public ToolkitResponse authenticateFaceOnServer(String username) throws ToolkitException
   {
      Result result;
      // The native call takes only the username and no handle, so this method checks neither the
      // connection nor the input.
      result = CardReaderJNI.verifyFaceBiometric(username);
      ToolkitAssert.success(result);
      return new ToolkitResponse(result.getStringData());
   }

   /**
    * <p>This method is used for authenticating the PIN of the card <b>by using the
    * encoded <code>String</code> PIN as captured from user</b>.</p>
    *
    * <p><b>The application must not persist or log the PIN.</b></p>
    *
    * @param encodedPin
    *           <code>String</code> encoded PIN
    *
    * @return <code>ToolkitResponse</code> object
    *
    * @throws ToolkitException
    */
   public ToolkitResponse authenticatePin(String encodedPin) throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(encodedPin, "Encoded Pin");
      ToolkitAssert.connected(this);
      // verifyPIN takes no handle. The connected check above only guards the Java-side state.
      result = CardReaderJNI.verifyPIN(encodedPin);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new ToolkitResponse(result.getStringData());
   }

   public ToolkitResponse authenticatePki(String pin) throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(pin, "Encoded Pin");
      ToolkitAssert.connected(this);
      result = CardReaderJNI.pkiAuth(pin);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new ToolkitResponse(result.getStringData());
   }

   /**
    * <p>To check the status of card, it is possible by this service</p>
    *
    * @param requestId
    *           <code>String</code> for the check card status
    *
    * @return <code>ToolkitResponse</code> object to access the request Id
    *
    * @throws ToolkitException
    */
   public ToolkitResponse checkCardStatus(String requestId) throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(requestId, "Request ID");
      ToolkitAssert.connected(this);
      result = CardReaderJNI.checkCardSatus(handle, requestId);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new ToolkitResponse(result.getStringData());
   }

   /**
    * <p>Creates the connection to the card through the card reader. If it is already connected
    * then it will be disconnected and reconnected to have fresh connection.</p>
    *
    * @throws ToolkitException
    *            if connection could not be established
    */
   public void connect() throws ToolkitException
   {
      Result result;
      // A reconnect first releases the current native handle before it is overwritten. If that
      // disconnect throws, connect stops and the old handle is kept.
      if (isConnected())
      {
         disconnect();
      }
      result = CardReaderJNI.connect(name);
      ToolkitAssert.success(result);
      Console.d("Card handle " + result.getIntData());
      // The handle is stored only after success. If the native connect fails after the disconnect
      // above, the reader stays at 0 (disconnected).
      handle = result.getIntData();
   }

   /**
    * Closes the connection with the card reader.
    *
    * @throws ToolkitException
    */
   public void disconnect() throws ToolkitException
   {
      // Throws when already disconnected, so a second disconnect is an error. The handle is reset
      // only after the native disconnect succeeds. If it fails, isConnected stays true.
      ToolkitAssert.connected(this);
      ToolkitAssert.success(CardReaderJNI.disConnect(handle));
      handle = DISCONNECTED_HANDLE_VALUE;
   }

   /**
    * Gets the Card Serial Number from the reader.
    *
    * @return Card serial number as <code>String</code>.
    *
    * @throws ToolkitException
    */
   public String getCardSerialNumber() throws ToolkitException
   {
      // There is no connected check here. When disconnected, the native layer receives handle 0.
      Result result = CardReaderJNI.getCSN(handle);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return result.getStringData();
   }

   /**
    * <p>Gets the version of the card as detected by the native layer.</p>
    *
    * @return <code>int</code> card version
    *
    * @throws ToolkitException
    */
   public int getCardVersion() throws ToolkitException
   {
      Result result;
      result = CardReaderJNI.getCardVersion(handle);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return result.getCardVersion();

   }

   /**
    * Gets the finger data of the authenticated user.
    * <br>Returned array of
    * {@linkplain FingerData} contains two entries, or none if the card provides no valid
    * finger data.
    * <br><br>
    * The card reader must be connected before calling this method.
    *
    * @return Array of {@linkplain FingerData}.
    *
    * @throws ToolkitException
    */
   public FingerData[] getFingerData() throws ToolkitException
   {
      Result result;
      ToolkitAssert.connected(this);
      result = CardReaderJNI.getFingerIndex(handle);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      // The expected format is four comma-separated integers, "index,id,index,id". For example,
      // "3,11,8,12" gives FingerData(3,11) and FingerData(8,12). Null or empty input gives the
      // empty array.
      if (result.getStringData() == null || result.getStringData().isEmpty()) return EMPTY_FINGER_DATA_ARRAY;

      String[] strs = new String(result.getStringData()).split(",");
      // Whitespace-only data also gives the empty array.
      if (new String(result.getStringData()).trim().isEmpty()) return EMPTY_FINGER_DATA_ARRAY;
      // Any other field count, such as "3,11" or "1,2,3,4,5", gives the empty array rather than
      // partial data.
      if (strs.length != 4) return EMPTY_FINGER_DATA_ARRAY;

      FingerData[] fingerData = new FingerData[2];
      // Non-numeric fields, or fields with surrounding spaces, make Integer.parseInt throw
      // NumberFormatException.
      fingerData[0] = new FingerData(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]));
      fingerData[1] = new FingerData(Integer.parseInt(strs[2]), Integer.parseInt(strs[3]));

      return fingerData;
   }

   /**
    * Gets the name of this card reader.
    *
    * @return <code>String</code> name of this card reader.
    */
   public String getName()
   {
      return this.name;
   }

   public CardCertificates getPkiCertificates(String pin) throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(pin, "Encoded Pin");
      ToolkitAssert.connected(this);
      result = CardReaderJNI.exportPKICertificates(pin);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new CardCertificates(result.getStringData());
   }

   /**
    * Method for checking or authenticating the card genuineness.
    *
    * @return <code>ToolkitResponse</code> object
    *
    * @throws ToolkitException
    */
   public ToolkitResponse isCardGenuine() throws ToolkitException
   {
      Result result;
      ToolkitAssert.connected(this);
      result = CardReaderJNI.isCardGenuine(handle);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new ToolkitResponse(result.getStringData());
   }

   public boolean isConnected()
   {
      // True for any non-zero handle, including negative values.
      return handle != DISCONNECTED_HANDLE_VALUE;
   }


   /**
    * <p>Prepares a request for the given request ID using the connected card.</p>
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
      ToolkitAssert.connected(this);
      // The native argument order here is requestId then handle, unlike most other native calls.
      result = CardReaderJNI.prepareRequest(requestId, handle);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return result.getStringData();
   }

   /**
    * Reads family book information from the card.
    *
    * <p><b>The application must not persist or log the PIN</b></p>
    *
    * @param pin
    *           encoded PIN
    * @return Family book data read from the card.
    *
    * @throws ToolkitException
    */
   public CardFamilyBookData readFamilyBook(String pin) throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(pin, "Encoded Pin");
      ToolkitAssert.connected(this);
      result = CardReaderJNI.readFamilyBook(pin);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      // Passes both the plain string data and the ASCII-encoded XML form to the data model.
      return new CardFamilyBookData(result.getStringData(), result.getAsciEncodedXmlString());
   }

   /**
    * <p>This method allows the application to read public data of card.</p>
    *
    * @param authResponse
    *           <code>String</code> request identifier
    * @param readNonModifiableData
    *           Whether to read non-modifiable data
    * @param readModifiableData
    *           Whether to read modifiable data
    * @param readPhoto
    *           Whether to read photo
    * @param readRootCertificate
    *           Whether to read Root Certificate
    * @param includeCA
    *           Whether to include CA with Root Certificate
    *
    * @return <code>CardPublicData</code> containing the result of reading.
    *
    * @throws ToolkitException
    */
   public CardPublicData readPublicData(String authResponse, boolean readNonModifiableData,
         boolean readModifiableData,
         boolean readPhoto, boolean readRootCertificate,
         boolean includeCA)
               throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(authResponse, "Request ID");
      ToolkitAssert.connected(this);
      result = CardReaderJNI.readPublicData(handle, authResponse,
            readNonModifiableData, readModifiableData,
            readPhoto, readRootCertificate, includeCA);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new CardPublicData(result.getStringData(), result.getAsciEncodedXmlString());
   }

   /**
    * Reads public data EF files from the card.
    *
    * @param publicDataEfType
    *           Type of public data file to be read
    *           The various values allowed are as follows:
    *             <ul>
    *             <li>1 : IDN_CN</li>
    *             <li>2 : ROOT_CERTIFICATE</li>
    *             <li>3 : NON_MODIFIABLE_DATA</li>
    *             <li>4 : MODIFIABLE_DATA</li>
    *             <li>5 : PHOTOGRAPHY</li>
    *             <li>6 : SIGNATURE_IMAGE</li>
    *             <li>7 : HOME_ADDRESS</li>
    *             <li>8 : WORK_ADDRESS</li>
    *             </ul>
    * @param includeCA
    *           Whether to include CA with Root Certificate
    *
    * @return Bytes of the desired file.
    *
    * @throws ToolkitException
    */
   public byte[] readPublicDataEF(int publicDataEfType, boolean includeCA) throws ToolkitException
   {
      ToolkitAssert.connected(this);
      Result result;
      int number = 0;
      // Maps the documented public codes 1..8 onto the PublicDataEFType values that the native
      // layer expects. The public code and the enum value need not be equal.
      switch (publicDataEfType)
      {
         case 1:
            number = PublicDataEFType.IDN_CN.getValue();
            break;
         case 2:
            number = PublicDataEFType.ROOT_CERTIFICATE.getValue();
            break;
         case 3:
            number = PublicDataEFType.NON_MODIFIABLE_DATA.getValue();
            break;
         case 4:
            number = PublicDataEFType.MODIFIABLE_DATA.getValue();
            break;
         case 5:
            number = PublicDataEFType.PHOTOGRAPHY.getValue();
            break;
         case 6:
            number = PublicDataEFType.SIGNATURE_IMAGE.getValue();
            break;
         case 7:
            number = PublicDataEFType.HOME_ADDRESS.getValue();
            break;
         case 8:
            number = PublicDataEFType.WORK_ADDRESS.getValue();
            break;
         default:
            // Unknown types are not rejected here. 0 is sent and the native result decides the
            // outcome.
            number = 0;
      }
      result = CardReaderJNI.readPublicDataEF(handle, number, includeCA);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return result.getByteData();
   }

   public ToolkitResponse resetPINWithoutAuthenticateBiometric(String username) throws ToolkitException
   {
      Result result = null;
      // The error label reads "pin" even though the argument is the username.
      ToolkitAssert.notNullOrEmpty(username, "pin");
      result = CardReaderJNI.resetPINWithoutAuthenticateBiometric(username);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      // A null or empty native reply yields a no-argument ToolkitResponse instead of one wrapping
      // an empty string.
      if (result.getStringData() == null || result.getStringData().isEmpty()) return new ToolkitResponse();
      else
         return new ToolkitResponse(result.getStringData());
   }

   /**
    * <p>Resets the PIN by authenticating biometric.</p>
    *
    * <p><b>The application must not persist or log the newPin</b></p>
    *
    * @param newPin
    *           <code>String</code> referring the encoded new PIN to be set
    * @param fingerData
    *           <code>FingerData</code> of the authenticated user holds both finger index and finger
    *           id(used as an input for authenticating the card and its holder)
    * @param authMode
    *           <code>int</code> authentication mode
    *
    * @return Either reset did not happen or happened
    *
    * @throws ToolkitException
    */
   public ToolkitResponse resetPin(String newPin, FingerData fingerData, int authMode)
         throws ToolkitException
   {
      Result result = null;
      ToolkitAssert.notNullOrEmpty(newPin, "Encoded Pin");
      ToolkitAssert.connected(this);

      // fingerData must be non-null. pinReset takes the finger index, the new PIN, the auth mode,
      // then the finger id. unblockPin below uses a different order.
      result = CardReaderJNI.pinReset(fingerData.getFingerIndex().getIndex(), newPin, authMode,
            fingerData.getFingerId());
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      if (result.getStringData() == null || result.getStringData().isEmpty()) return new ToolkitResponse();
      else
         return new ToolkitResponse(result.getStringData());
   }

   /**
    * Sets NFC applet authentication parameters.
    *
    * @param cardNumber
    *           <code>String</code> card number or may be sensor no
    * @param DOB
    *           <code>String</code> Date of Birth or may be sensor date
    * @param validity
    *           <code>String</code> Card Validity or may be sensor end date
    *
    * @throws ToolkitException
    */
   public void setNfcAuthenticationParameters(String cardNumber, String DOB, String validity)
         throws ToolkitException
   {
      Result result = null;
      ToolkitAssert.notNullOrEmpty(cardNumber, "Card Number");
      ToolkitAssert.notNullOrEmpty(DOB, "Date of Birth");
      ToolkitAssert.notNullOrEmpty(validity, "Expiry Date");
      ToolkitAssert.connected(this);
      // Auth selection 0 with a null MRZ uses the card number, date of birth and validity fields.
      // The MRZ overload sends 1 instead.
      result = CardReaderJNI.setBACParams(handle, cardNumber, DOB, validity, null, 0);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
   }

   /**
    * <p>Signs the given challenge with the card.</p>
    *
    * @param data
    *           <code>byte</code> array of the data to be signed
    * @param hashed
    *           <code>boolean</code> true, if the data is hashed
    * @param pin
    *           <code>String</code> referring to encoded PIN
    * @return <code>SignatureResponse</code> holding the signature
    * @throws ToolkitException
    */
   public SignatureResponse signChallenge(byte[] data, boolean hashed, String pin)
         throws ToolkitException
   {
      Result result = null;
      ToolkitAssert.notNullOrEmpty(pin, "Encoded Pin");
      ToolkitAssert.notNullOrEmpty(data, "Data to be signed");
      ToolkitAssert.connected(this);
      // The hashed flag picks the ToolkitConstants index that tells the native layer whether the
      // data is already a digest or plain data.
      if (hashed) result = CardReaderJNI.signChallenge(pin, data,
            ToolkitConstants.HASHED_DATA.getIndex());
      else result = CardReaderJNI.signChallenge(pin, data,
            ToolkitConstants.PLAIN_DATA.getIndex());
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new SignatureResponse(result.getStringData());
   }

   /**
    * <p>Generates the digital signature of the given data with the card.</p>
    *
    * @param data
    *           <code>byte</code> array of the data to be signed
    * @param hashed
    *           <code>boolean</code> true, if the data is hashed
    * @param pin
    *           <code>String</code> - encoded PIN
    * @return <code>SignatureResponse</code> holding the signature
    * @throws ToolkitException
    */
   public SignatureResponse signData(byte[] data, boolean hashed, String pin) throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(pin, "Encoded Pin");
      ToolkitAssert.notNullOrEmpty(data, "Data to be signed");
      ToolkitAssert.connected(this);
      if (hashed) result = CardReaderJNI.signData(pin, data, ToolkitConstants.HASHED_DATA.getIndex());
      else
         result = CardReaderJNI.signData(pin, data, ToolkitConstants.PLAIN_DATA.getIndex());
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      return new SignatureResponse(result.getStringData());
   }

   /**
    * <p>Unblocks a blocked PIN by authenticating biometric.</p>
    *
    * <p><b>The application must not persist or log the newPin</b></p>
    *
    * @param newPin
    *           <code>String</code> referring the new PIN.
    * @param fingerData
    *           <code>FingerData</code> of the authenticated user holds both finger index and finger
    *           id(used as an input for authenticating the card and its holder)
    * @param authMode
    *           <code>int</code> authentication mode
    *
    * @return Either unblocking did not happen or happened.
    * @throws ToolkitException
    */
   public ToolkitResponse unblockPin(String newPin, FingerData fingerData, int authMode)
         throws ToolkitException
   {
      Result result = null;
      ToolkitAssert.notNullOrEmpty(newPin, "New PIN");
      ToolkitAssert.connected(this);
      // Argument order here is new PIN, finger index, finger id, then auth mode, which differs
      // from pinReset.
      result = CardReaderJNI.unblockPin(newPin, fingerData.getFingerIndex().getIndex(),
            fingerData.getFingerId(), authMode);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
      if (result.getStringData() == null || result.getStringData().isEmpty()) return new ToolkitResponse();
      else
         return new ToolkitResponse(result.getStringData());
   }

   public void validateCardAndCaptureFace(Context context, String requestId, int livenessEnabled)
         throws ToolkitException
   {
      if (context == null || !(context instanceof Context))
         throw new ToolkitException(ErrorCode.UNSPECIFIED);
      Result result = CardReaderJNI.validateCardAndCaptureFace(handle, requestId, context,
            livenessEnabled);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
   }

   /**
    * <p>The signature is verified against the provided data and the certificate.</p>
    *
    * @param data
    *           <code>byte</code> array of original data
    * @param hashed
    *           <code>boolean</code> true, if the data is hashed
    * @param signature
    *           <code>byte</code> array, digital signature provided either from
    *           <code>signData()</code> or <code>signChallenge()</code>
    * @param certificate
    *           <code>byte</code> array of certificate bytes.
    * @throws ToolkitException
    *            throws if the verification is not successful
    */
   public void verifySignature(byte[] data, boolean hashed, byte[] signature, byte[] certificate)
         throws ToolkitException
   {
      ToolkitAssert.notNullOrEmpty(data, "Original Data");
      ToolkitAssert.notNullOrEmpty(signature, "Signature");
      ToolkitAssert.notNullOrEmpty(certificate, "Certificate");
      ToolkitAssert.connected(this);
      // The lengths passed are always the full array lengths, never a slice.
      int originalDataLen = data.length;
      int signatureLen = signature.length;
      int certificateLen = certificate.length;
      Result result;
      if (hashed) result = CardReaderJNI.verifySignature(data, originalDataLen, signature,
            signatureLen,
            certificate, certificateLen, ToolkitConstants.HASHED_DATA.getIndex());
      else
         result = CardReaderJNI.verifySignature(data, originalDataLen, signature, signatureLen,
               certificate, certificateLen, ToolkitConstants.PLAIN_DATA.getIndex());
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
   }

   public void setNfcAuthenticationParameters(String mrzData) throws ToolkitException
   {
      Result result;
      ToolkitAssert.notNullOrEmpty(mrzData, "MRZ Data");
      ToolkitAssert.connected(this);
      // Auth selection 1 selects MRZ data. The three card-field arguments are empty strings rather
      // than null.
      result = CardReaderJNI.setBACParams(handle, EMPTY_STRING, EMPTY_STRING, EMPTY_STRING, mrzData,
            1);
      checkToDisconnectReader(result);
      ToolkitAssert.success(result);
   }

}
