/*
 * Loads the signed-in user's profile into a shared Applicant held by an AccountHolder, and answers
 * the login, logout, account-update and language flows from that same object. getProfile either
 * returns the held account, reads a bundled JSON asset, or runs fetchProfile through the
 * Presenter. fetchProfile starts a configurations request and a profile request, then replies
 * under authenticatorId with the filled account or a LoadDataException. Subclasses create the
 * account and fill its account, personal and contact parts from each response. attach must run
 * first, because the loading paths use the view and executor it sets.
 */
package com.bridenix.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bridenix.banking.ConfigurationsRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.UpdateLanguageRequest;
import com.bridenix.banking.ValueConsumer;
import com.bridenix.mfp.home.GetProfile;
import com.bridenix.mfp.home.UpdateNotificationPrefsRequest;
import com.morkim.tectonic.usecase.Presenter;
import com.morkim.tectonic.usecase.UndoException;

import app.payment.FeatureFlags;

import app.core2.AppUtils;
import app.core2.ProfileImageUtils;

import biometric.FailureHolder;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.json.JsonFields;

import lib.ibm.model.Address;
import lib.ibm.model.Applicant;
import lib.ibm.model.BankDetails;
import lib.ibm.model.City;
import lib.ibm.model.Country;
import lib.ibm.model.Region;
import lib.ibm.uc.ApplyAccountUpdateUseCase;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.LanguageChangeUseCase;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.Logout;
import lib.ibm.uc.ManagerException;

import app.navigation.NavigationTarget;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AddressEditor;
import app.context.DimenUtils;
import app.context.TextValue;

import app.usecase.DataCallback;
import app.usecase.LoadProfile;

/**
 * U is the type argument passed to Applicant<U> in fillAccountDetails; the other fill hooks take a
 * raw Applicant.
 */
public abstract class AbstractProfileAuthenticator<U extends TextValue> implements
    LoadProfile.ProfileManager<FlowState>, AuthenticateLogin.AccountSession<FlowState>,
    Logout.RemoteLogout<FlowState>, ApplyAccountUpdateUseCase.AccountUpdateSource<FlowState>,
    LanguageChangeUseCase.SettingsSource<FlowState>, AuthenticateLogin.LoginInputs<FlowState> {

  /**
   * Key for every reply sent to the Presenter: fetch success, fetch failure and the asset path all
   * reply under it, and getProfile waits under it in runOperation. It is set once, at class
   * initialization, from InstanceIdStore.loadOrCreateUuid.
   */
  public static final UUID authenticatorId = InstanceIdStore.loadOrCreateUuid(1, AuthenticatorImpl.class);
  public Context context;

  /**
   * view and executor stay null until attach runs; getProfile passes view to the session
   * callbacks, and both loading paths reply through executor.
   */
  public FlowState view;
  /**
   * Owns the Applicant that every fill, clear and copy in this class writes into. No method here
   * assigns a new object to holder.account, so other holders of that reference see each change.
   */
  public AccountHolder holder;
  public Presenter executor;
  public DataCallback<FlowState> sessionManager;
  public FeatureFlags appSettings;

  public AbstractProfileAuthenticator(AccountHolder holder,
      Context context, DataCallback<FlowState> sessionManager,
      FeatureFlags appSettings) {

    this.holder = holder;
    this.context = context;
    this.sessionManager = sessionManager;
    this.appSettings = appSettings;

  }

  /**
   * Runs inside executor.runOperation from getProfile. loadConfigurations starts a separate
   * request that writes bank details into the same account whenever it answers; nothing waits for
   * it, so the reply sent below can go out before the bank details are set.
   */
  private void fetchProfile() {
    loadConfigurations();
    new GetProfile(new ResponseListener() {

      @Override
      public void onSuccess(int statusCode, JSONObject JSONResponse) {
        try {

          // The subclass hooks run after these three names and before the remaining setters, so a
          // hook that sets one of those later fields has its value overwritten.
          holder.account.setFirstName(JsonFields.getValue(JSONResponse, "firstName", ""));
          holder.account.setLastName(JsonFields.getValue(JSONResponse, "surname", ""));
          holder.account.setOccupation(JsonFields.getValue(JSONResponse, "uniqueUserID", ""));

          fillAccountDetails(holder.account, JSONResponse);
          fillPersonalDetails(holder.account, JSONResponse);
          fillContactDetails(holder.account, JSONResponse);
          holder.account
              .setBirthDate(JsonFields.getDateWithFormat(JSONResponse, "dateOfBirth", "yyyy-MM-dd", 0));
          // crmID goes into middleName, which hasAccountInfo tests against null.
          holder.account.setMiddleName(JsonFields.getValue(JSONResponse, "crmID", ""));
          holder.account.setNationality(JsonFields.getValue(JSONResponse, "referralCode", ""));
          // The response's language value is stored through setGender, and syncLanguage reads it
          // back through getGender, so this setter must run before that call.
          holder.account.setGender(JsonFields.getValue(JSONResponse, "language", ""));
          holder.account.setEmployer(JsonFields.getValue(JSONResponse, "nationality", ""));
          holder.account.setReferenceCode(JsonFields.getValue(JSONResponse, "nationalID", ""));
          holder.account.setRegistrationDate(
              JsonFields.getDateWithFormat(JSONResponse, "nationalIDExpiryDate", "yyyy-MM-dd", 0));
          fillCommunicationPrefs(holder.account, JSONResponse);
          fillAddress(holder.account, JSONResponse);
          // A JSONException from any step above skips both the language sync and the account
          // reply; the catch replies with a LoadDataException instead.
          syncLanguage(holder.account.getGender());
          executor.reply(authenticatorId, holder.account);
        } catch (JSONException e) {

          executor.reply(authenticatorId, new LoadDataException(e));
        }
      }

      @Override
      public void onError(Exception exception) {
        // Setting "" rather than null makes hasAccountInfo return true after a failed fetch. An
        // UndoException is replied unwrapped; any other error is wrapped in LoadDataException.
        holder.account.setMiddleName("");
        executor.reply(authenticatorId,
            exception instanceof UndoException ? exception : new LoadDataException(exception));
      }

    }).execute();
  }

  @Override
  public Applicant getProfile() throws LoadDataException, UndoException, InterruptedException {
    // When this flag is on, the held account is returned as it is, with no session callbacks and
    // no request.
    if (appSettings.isEnabled()) return holder.account;

    try {

      // onFailed(view) is paired with onLoaded(view) in the finally block, which runs on the asset
      // path, after runOperation, and when an exception leaves the try.
      sessionManager.onFailed(view);

      if (AppUtils.enabled) {
        // read the profile from the bundled assets instead of calling the service
        try {
          // Applies the same field mapping as fetchProfile, synchronously, to the asset's JSON.
          // Unlike fetchProfile, this path never calls loadConfigurations, so bank details keep
          // whatever value they already had.
          String response = AppUtils.readAssetText("home/get_profile.json", context);

          JSONObject JSONResponse = new JSONObject(response);

          holder.account.setFirstName(JsonFields.getValue(JSONResponse, "firstName", ""));
          holder.account.setLastName(JsonFields.getValue(JSONResponse, "surname", ""));
          holder.account.setOccupation(JsonFields.getValue(JSONResponse, "uniqueUserID", ""));

          fillAccountDetails(holder.account, JSONResponse);
          fillPersonalDetails(holder.account, JSONResponse);
          fillContactDetails(holder.account, JSONResponse);
          holder.account
              .setBirthDate(JsonFields.getDateWithFormat(JSONResponse, "dateOfBirth", "yyyy-MM-dd", 0));
          holder.account.setMiddleName(JsonFields.getValue(JSONResponse, "crmID", ""));
          holder.account.setNationality(JsonFields.getValue(JSONResponse, "referralCode", ""));
          holder.account.setGender(JsonFields.getValue(JSONResponse, "language", ""));
          holder.account.setEmployer(JsonFields.getValue(JSONResponse, "nationality", ""));
          holder.account.setReferenceCode(JsonFields.getValue(JSONResponse, "nationalID", ""));
          holder.account.setRegistrationDate(
              JsonFields.getDateWithFormat(JSONResponse, "nationalIDExpiryDate", "yyyy-MM-dd", 0));

          fillCommunicationPrefs(holder.account, JSONResponse);
          fillAddress(holder.account, JSONResponse);
          syncLanguage(holder.account.getGender());
          executor.reply(authenticatorId, holder.account);
        } catch (JSONException e) {
          executor.reply(authenticatorId, new LoadDataException(e));
        }

      } else {
        // The fetch runs and this waits for what it replies under authenticatorId: the loaded
        // account, or the LoadDataException that the catch below rethrows.
        executor.runOperation(this, authenticatorId, this::fetchProfile);
      }
    } catch (ExecutionException exce) {
      // An ExecutionException from runOperation is wrapped in a FailureHolder and checked for a
      // LoadDataException cause. If that check returns instead of throwing, control falls through
      // and the held account is returned.
      FailureHolder failure = new FailureHolder();
      failure.failure = exce;
      failure.rethrowIfCause(LoadDataException.class);
    } finally {
      sessionManager.onLoaded(view);
    }

    // Returns the holder's account, which the fetch has filled.
    return holder.account;
  }

  /**
   * apiLang is the language stored on the account. "english", in any case, maps to "en"; every
   * other value, including "", maps to "ar". Example: apiLang "ENGLISH" with device language "ar"
   * is a mismatch, so with the pre-login flag set the flag is cleared and "ARABIC" is sent;
   * without the flag, only appSettings.setSkippable(true) is called. apiLang must be non-null,
   * because equalsIgnoreCase is called on it.
   */
  public final void syncLanguage(String apiLang) {
    String current = apiLang.equalsIgnoreCase("english") ? "en" : "ar";
    String selected = LocaleUtils.getLanguage(context);

    if (!selected.equals(current)) {
      if (isPreLoginLanguageSet()) {
        // The flag is cleared before the request is sent, so a failed request is not retried on
        // the next sync; a later mismatch takes the setSkippable branch instead.
        setPreLoginLanguage(false);
        String l = selected.equals("en") ? "ENGLISH" : "ARABIC";
        new UpdateLanguageRequest(l, new ResponseListener() {
          @Override
          public void onSuccess(int statusCode, JSONObject JSONResponse) {
            try {
              // The service's answer replaces the stored language only when it is non-empty.
              // Request errors and JSON errors leave the account unchanged.
              String l = JsonFields.getValue(JSONResponse, "language", "");
              if (org.apache.commons.lang3.StringUtils.isNotEmpty(l)) {
                holder.account.setGender(l);

                holder.account.getGender();
              }
            } catch (JSONException e) {
              e.getMessage();
            }
          }

          @Override
          public void onError(Exception exception) {

          }

        }).execute();
      } else {
        appSettings.setSkippable(true);
      }
    }
  }

  /**
   * Reads the pre-login language flag from the default SharedPreferences and gets false when the
   * key was never written; setPreLoginLanguage writes the same key.
   */
  public final boolean isPreLoginLanguageSet() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prelogin.language.key", false);
  }

  public final void setPreLoginLanguage(boolean set) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putBoolean("prelogin.language.key", set);
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // isPreLoginLanguageSet sees the new value immediately.
    editor.apply();
  }

  /**
   * success receives the response's isSuccessful value, or Boolean.FALSE when the key is missing.
   * A JSON error or a failed request goes to error with the exception message, which can be null.
   */
  public void updateNotificationPrefs(String deviceToken, boolean email, boolean push,
      ValueConsumer<Boolean> success, ValueConsumer<String> error) {
    new UpdateNotificationPrefsRequest(deviceToken, email, push, new ResponseListener() {

      @Override
      public void onSuccess(int statusCode, JSONObject JSONResponse) {
        try {
          Boolean isSuccessful = JsonFields.getValue(JSONResponse, "isSuccessful", Boolean.FALSE);
          success.accept(isSuccessful);
        } catch (JSONException e) {
          e.getMessage();
          error.accept(e.getMessage());
        }
      }

      @Override
      public void onError(Exception exception) {
        error.accept(exception.getMessage());
      }
    }).execute();

  }

  /**
   * Runs independently of the profile request and writes only bankDetails on the held account. A
   * missing bankDetails object makes getJSONObject throw, and the catch keeps the previous
   * details; missing inner keys become "" through optString. Example: device locale "en" reads
   * branchAddressEn, and any other locale reads branchAddressAr.
   */
  public final void loadConfigurations() {
    new ConfigurationsRequest(new ResponseListener() {

      @Override
      public void onSuccess(int statusCode, JSONObject JSONResponse) {
        try {
          String lang = LocaleUtils.getLanguage(context);
          JSONObject bankJson = JSONResponse.getJSONObject("bankDetails");
          BankDetails details = new BankDetails();
          details.bankName = bankJson.optString("bankName", "");
          details.branchAddress = bankJson.optString("en".equals(lang) ? "branchAddressEn" : "branchAddressAr", "");
          details.swiftCode = bankJson.optString("swiftCode", "");
          holder.account.setBankDetails(details);
        } catch (JSONException e) {
          e.getMessage();
        }
      }

      @Override
      public void onError(Exception exception) {

      }
    }).execute();
  }

  /**
   * fetchProfile and the asset path call these three hooks in the order account, personal,
   * contact. A JSONException from any of them ends in a LoadDataException reply.
   */
  public abstract void fillPersonalDetails(Applicant account, JSONObject JSONResponse)
      throws JSONException;

  public abstract void fillAccountDetails(Applicant<U> account, JSONObject JSONResponse)
      throws JSONException;

  public abstract void fillContactDetails(Applicant account, JSONObject JSONResponse) throws JSONException;

  /**
   * getUsername and getPassword delegate to these two methods, so each subclass decides where the
   * login credentials come from.
   */
  public abstract String getEmailId() throws InterruptedException, UndoException, ExecutionException;

  public abstract String getProfileId() throws InterruptedException, UndoException, ExecutionException;

  /** The login name is the profile's email id (the username mirrors the email). */
  @Override
  public String getUsername() throws InterruptedException, UndoException, ExecutionException {
    return getEmailId();
  }

  /** The login secret is the profile id. */
  @Override
  public String getPassword() throws InterruptedException, UndoException, ExecutionException {
    return getProfileId();
  }

  /**
   * Only the exact lowercase string "true" counts: a missing key gives "false", and values such as
   * "TRUE" or "yes" also give false. The two flags are passed to DimenUtils in the order (email,
   * push).
   */
  public void fillCommunicationPrefs(Applicant account, JSONObject reponse) throws JSONException {
    boolean emailSubscription = JsonFields.getValue(reponse, "emailCommunications", "false")
        .equals("true");
    boolean pushSubscription = JsonFields
        .getValue(reponse, "pushNotificationCommunications", "false").equals("true");

    account.setSettings(new DimenUtils(emailSubscription, pushSubscription));
  }

  /**
   * Response keys go into Address fields exactly as written: buildingNumber into zipCode,
   * postalCode into street, unitNumber into additionalInfo and additionalNumbers into
   * buildingName. A missing country becomes Country.EMPTY, other missing keys become "", and each
   * call replaces the account's address with a new Address.
   */
  public void fillAddress(Applicant account, JSONObject reponse) throws JSONException {
    Address address = new Address();
    address.zipCode = JsonFields.getValue(reponse, "buildingNumber", "");
    address.line1 = JsonFields.getValue(reponse, "street", "");
    address.region = new Region(JsonFields.getValue(reponse, "neighborhood", ""));
    address.street = JsonFields.getValue(reponse, "postalCode", "");
    address.city = new City(JsonFields.getValue(reponse, "city", ""));
    address.country = JsonFields.getCountry(reponse, "country", Country.EMPTY);
    address.additionalInfo = JsonFields.getValue(reponse, "unitNumber", "");
    address.buildingName = JsonFields.getValue(reponse, "additionalNumbers", "");

    account.setAddress(address);
  }

  /**
   * True whenever middleName is non-null: after a successful fetch it holds crmID, and after a
   * failed fetch it holds "". clearRemoteSession sets it back to null.
   */
  public boolean hasAccountInfo() {
    return holder.account.getMiddleName() != null;
  }

  /**
   * Must run before getProfile, which uses both view and executor.
   */
  @Override
  public void attach(FlowState view, Presenter executor) {
    this.view = view;
    this.executor = executor;
  }

  /**
   * The flow callbacks below are empty; nothing is reset when a flow completes, aborts or is
   * undone.
   */
  @Override
  public void onComplete(FlowState view) {

  }

  @Override
  public void onAbort(FlowState view) {

  }

  @Override
  public void onUndo(NavigationTarget target, boolean flipped) {

  }

  @Override
  public Applicant getUserProfile() {

    return holder.account;
  }

  /**
   * Returns the given account unchanged, without sending a request or touching the holder's
   * account.
   */
  @Override
  public Applicant updateAccount(Applicant updatedAccount, AddressEditor editor)
      throws InterruptedException, ManagerException, UndoException {
    return updatedAccount;
  }

  @Override
  public void saveAccount(Applicant account) {
    // Copies into the existing held object instead of replacing it, so code holding holder.account
    // sees the saved values.
    holder.account.copyFrom(account);
  }

  @Override
  public void refreshSession() {
    // Clears the session fields first, then deletes the stored profile image.
    clearRemoteSession();
    ProfileImageUtils.deleteProfileImage(context);

  }

  @Override
  public void clearRemoteSession() {
    // Nulling middleName makes hasAccountInfo return false until the next profile load sets it
    // again.
    holder.account.setEmployer(null);
    holder.account.setMiddleName(null);
    holder.account.setPhone(null);
  }

  /**
   * Supplies the Applicant that the authenticator reads and writes throughout.
   */
  public static abstract class AccountHolder {

    public Applicant account;

    public AccountHolder() {
      // createAccount runs from the base constructor, before a subclass's field initializers and
      // constructor body, so an override must not rely on the subclass's own fields.
      this.account = createAccount();
    }

    public Applicant getAccount() {
      return account;
    }

    public abstract Applicant createAccount();
  }
}
