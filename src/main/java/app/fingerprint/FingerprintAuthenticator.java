/*
 * Runs a fingerprint check backed by an Android keystore key and passes its outcome to a
 * Presenter. init checks for hardware, permission, enrolled fingerprints and a secure lock screen,
 * then marks the device biometric-enabled. attach must set callback before getResult, because the
 * wait and every reply go through it. On its first call getResult creates the AES key, prepares an
 * encrypting cipher and starts the system scan, then blocks in callback.awaitOperation until
 * authCallback replies with a CryptoObject or a failure. The authenticating flag and
 * cancellationSignal are shared between these methods and the cancel listener, which reset them.
 */
package app.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.bridenix.uc.Init.BiometricAuthenticatorInitializable;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import lib.ibm.model.Device;
import lib.ibm.uc.BiometricAuthCancelled;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;

import androidx.core.content.ContextCompat;
import auth.AuthResult;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.model2.FingerprintCrypto;
import app.context.Reference;
import app.navigation.NavigationTarget;
import app.usecase.ExitApp.BiometricAuthenticatorStep;
import biometric.AuthenticateUseCase.ResultProvider;
import biometric.FailureHolder;

public class FingerprintAuthenticator implements BiometricAuthenticatorInitializable, ResultProvider<FlowState>,
    BiometricAuthenticatorStep, CancellationSignal.OnCancelListener {
  /**
   * Identifier under which every reply is sent and awaited; getResult and authCallback must use
   * the same value, or awaitOperation would not receive the replies.
   */
  public static final UUID classUuid = InstanceIdStore.loadOrCreateUuid(1, FingerprintAuthenticator.class);
  public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
  /**
   * Plain text encrypted by the authorized cipher on success; the resulting bytes are kept in
   * fingerprintToken.
   */
  public final String label = "Fingerprint.DF";
  /**
   * Turns the system scan outcomes into replies on callback; each of these four methods sends
   * exactly one reply per event.
   */
  public FingerprintManager.AuthenticationCallback authCallback = new FingerprintManager.AuthenticationCallback() {

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
      // A temporary or permanent lockout ends the attempt as terminated, a cancel becomes
      // cancelled, and any other error code is reported as an unknown failure.
      switch (errorCode) {
        case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
        case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
          callback.reply(classUuid, new BiometricAuthTerminated());
          break;
        case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
          callback.reply(classUuid, new BiometricAuthCancelled());
          break;
        default:
          callback.reply(classUuid, new UnknownBiometricAuthFailure());
          break;
      }
    }

    @Override
    public void onAuthenticationFailed() {
      callback.reply(classUuid, new BiometricAuthFailed("Unable to recognize fingerprint"));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
      // A help message is reported as a failure, and the signal is dropped so that onComplete has
      // nothing to cancel afterwards.
      cancellationSignal = null;
      callback.reply(classUuid, new BiometricAuthFailed("help fingerprint"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
      super.onAuthenticationSucceeded(result);
      // This cipher is the one wrapped in the CryptoObject; the key requires authentication for
      // every use, so doFinal is only permitted after this successful scan.
      Cipher cipher = result.getCryptoObject().getCipher();
      try {
        fingerprintToken = cipher.doFinal(label.getBytes(StandardCharsets.UTF_8));
        if (fingerprintToken != null) {
          callback.reply(classUuid, result.getCryptoObject());
        } else {
          cancellationSignal = null;
          callback.reply(classUuid, new BiometricAuthFailed("help fingerprint"));
        }
      } catch (BadPaddingException | IllegalBlockSizeException e) {
        cancellationSignal = null;
        callback.reply(classUuid, new BiometricAuthFailed("help fingerprint"));
      }
    }
  };
  /**
   * Assigned by createKey and loaded again in initCipher, so createKey must run first.
   */
  public KeyStore keyStore;
  /**
   * AES/CBC/PKCS7 cipher built by initCipher and wrapped in the CryptoObject that is passed to the
   * scan.
   */
  public Cipher cipher;
  public Context context;
  /**
   * True while a scan is running; a repeated getResult then waits on that scan instead of starting
   * another. Cleared by onComplete, onUndo and onCancel.
   */
  public boolean authenticating;
  /**
   * Cancels the running scan and notifies this object through onCancel; set to null when a reply
   * arrives that should not be cancelled later.
   */
  public CancellationSignal cancellationSignal;
  public byte[] fingerprintToken;
  public boolean initialized;
  public Device device;
  /**
   * Presenter set by attach; it carries the replies and the blocking wait.
   */
  public Presenter callback;

  public FingerprintAuthenticator(Context context, Device device) {
    this.context = context;
    this.device = device;
  }

  /**
   * Cancels a scan that is still running, if any, and clears the flag so that the next getResult
   * starts a new scan.
   */
  @Override
  public void onComplete(FlowState complete) {
    authenticating = false;
    if (cancellationSignal != null) {
      cancellationSignal.cancel();
    }
    cancellationSignal = null;
  }

  /**
   * Resets the same state as onComplete but drops the signal without cancelling it.
   */
  public void onUndo(FlowState undone) {
    authenticating = false;
    cancellationSignal = null;
  }

  /**
   * Returns the scan's CryptoObject wrapped as a FingerprintCrypto. Failure replies arrive as an
   * ExecutionException, and its cause is rethrown when it matches one of the four checked types,
   * tested in the order terminated, cancelled, failed, unknown; if none matches, execution reaches
   * the final return of null.
   */
  @Override
  public Reference getResult() throws BiometricAuthFailed, BiometricAuthTerminated,
      UndoException, InterruptedException, BiometricAuthCancelled, UnknownBiometricAuthFailure {
    try {
      // The first call sets up and starts a scan; later calls made while authenticating only wait
      // for the same reply.
      if (!authenticating) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // Missing service or hardware, a missing permission, no enrolled fingerprint or an
        // insecure lock screen each raise the same failure before any key work is done.
        if (fingerprintManager == null
            || !fingerprintManager.isHardwareDetected()) {
          throw new BiometricAuthFailed("fingerprint service not available");
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
            != PackageManager.PERMISSION_GRANTED) {
          throw new BiometricAuthFailed("fingerprint service not available");
        }
        if (!fingerprintManager.hasEnrolledFingerprints() || keyguardManager == null ||
            !keyguardManager.isKeyguardSecure()) {
          throw new BiometricAuthFailed("fingerprint service not available");
        }
        // A fresh signal is created for each scan, and registering this object as its listener
        // clears authenticating on cancel.
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(this);
        // The key is generated under its fixed alias on every fresh scan.
        createKey();
        // When initCipher returns false the scan is not started, and execution still continues to
        // the flag and the wait.
        if (initCipher()) {
          FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
          fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authCallback, null);
        }
        this.authenticating = true;
        // The reply is cast to a CryptoObject; failures are handled through the ExecutionException
        // caught below.
        return new FingerprintCrypto((FingerprintManager.CryptoObject) callback.awaitOperation(this, classUuid));
      } else {
        return new FingerprintCrypto((FingerprintManager.CryptoObject) callback.awaitOperation(this, classUuid));
      }
    } catch (ExecutionException exception) {
      FailureHolder failureHolder = new FailureHolder();
      failureHolder.failure = exception;
      failureHolder
          .rethrowIfCause(BiometricAuthTerminated.class)
          .rethrowIfCause(BiometricAuthCancelled.class)
          .rethrowIfCause(BiometricAuthFailed.class)
          .rethrowIfCause(UnknownBiometricAuthFailure.class);
    }
    return null;
  }

  @Override
  public void attach(FlowState trace, Presenter onCallback) {
    callback = onCallback;
  }

  /**
   * Builds an AES/CBC/PKCS7 cipher and initializes it for encryption with the key stored by
   * createKey. It returns false only when that key has been permanently invalidated and wraps
   * every other keystore or crypto error in a RuntimeException. It reads keyStore, so createKey
   * must run first.
   */
  @TargetApi(23)
  public boolean initCipher() {
    try {
      cipher = Cipher.getInstance(
          KeyProperties.KEY_ALGORITHM_AES + "/"
              + KeyProperties.BLOCK_MODE_CBC + "/"
              + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    } catch (NoSuchAlgorithmException |
        NoSuchPaddingException e) {
      throw new RuntimeException("Failed to get Cipher", e);
    }
    try {
      // AndroidKeyStore has to be loaded, with a null parameter, before its entries can be read.
      keyStore.load(null);
      // The alias must match the one in createKey; the key has no password.
      SecretKey key = (SecretKey) keyStore.getKey("theFabKey.Get.my.kee",
          null);
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return true;
    } catch (KeyPermanentlyInvalidatedException e) {
      return false;
    } catch (KeyStoreException | CertificateException
        | UnrecoverableKeyException | IOException
        | NoSuchAlgorithmException | InvalidKeyException e) {
      throw new RuntimeException("Failed to init Cipher", e);
    }
  }

  /**
   * Marks the device biometric-enabled only when every condition that getResult checks also holds;
   * initialized is set in either case.
   */
  @Override
  public void init() {
    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    if (fingerprintManager != null &&
        fingerprintManager.isHardwareDetected() &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
            == PackageManager.PERMISSION_GRANTED
        && fingerprintManager.hasEnrolledFingerprints()
        && keyguardManager != null
        && keyguardManager.isKeyguardSecure()) {
      device.setBiometricEnabled(true);
    }
    initialized = true;
  }

  @Override
  public boolean isInitialized() {
    return initialized;
  }

  /**
   * Reached through cancellationSignal when the scan is cancelled, which lets a later getResult
   * start a new scan.
   */
  @Override
  public void onCancel() {
    authenticating = false;
  }

  /**
   * Generates an AES key in the Android keystore for encryption and decryption with CBC and PKCS7
   * padding. A validity of -1 seconds together with required user authentication means each use
   * needs a fresh fingerprint. New biometric enrollment invalidates the key, which initCipher then
   * reports as false. Also assigns keyStore for initCipher.
   */
  public void createKey() {
    try {
      keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
    } catch (Exception e) {
      e.getMessage();
    }
    KeyGenerator keyGenerator;
    try {
      keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
    } catch (NoSuchAlgorithmException |
        NoSuchProviderException e) {
      throw new RuntimeException(
          "Failed to get KeyGenerator instance", e);
    }
    try {
      // The store is loaded before the key is generated.
      keyStore.load(null);
      keyGenerator.init(new KeyGenParameterSpec.Builder("theFabKey.Get.my.kee",
          KeyProperties.PURPOSE_ENCRYPT |
              KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
          .setUserAuthenticationValidityDurationSeconds(-1)
          .setUserAuthenticationRequired(true)
          .setInvalidatedByBiometricEnrollment(true)
          .setEncryptionPaddings(
              KeyProperties.ENCRYPTION_PADDING_PKCS7)
          .build());
      keyGenerator.generateKey();
    } catch (NoSuchAlgorithmException |
        InvalidAlgorithmParameterException
        | CertificateException | IOException exc) {
      throw new RuntimeException(exc);
    }
  }

  /**
   * Resets initialized so that isInitialized reports false until init runs again.
   */
  @Override
  public void run() {
    initialized = false;
  }

  @Override
  public void onUndo(NavigationTarget target, boolean chain) {

  }

  public void refresh() {

  }
}
