/*
 * Fills an applicant's contact, address, communication and account details from JSON, and updates
 * the applicant's address through a server request run as a presenter operation. The fill methods
 * pass a default to every JsonFields read: empty strings, false or Country.EMPTY. updateAccount
 * signals the inherited session manager, runs updateAddress under updateAddressRequestId on the
 * inherited executor, and returns the applicant that the request's success listener replies with.
 * Email and profile ids are random UUIDs created on first request and reused afterwards.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import app.context.AddressEditor;
import app.core2.PhoneNumberFormatter;
import app.core2.RegionRegistry;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.model2.StringValue;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;

import com.selmelor.dralerel.mfp.UpdateAddressRequest;
import com.selmelor.dralerel.model.ApprovalStatus;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.banking.ResponseListener;
import com.bridenix.model.UserMobile;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Address;
import lib.ibm.model.Applicant;
import lib.ibm.model.Country;
import lib.ibm.uc.ManagerException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The <code>ProfileManager</code> class manages state and operations for a profile.
 */
public class ProfileManager extends AbstractProfileAuthenticator<StringValue> {


    /**
     * Operation id that InstanceIdStore keeps at slot 1 for this class; updateAddress replies
     * under it so that updateAccount receives the applicant.
     */
    public static final UUID updateAddressRequestId = InstanceIdStore.loadOrCreateUuid(1, ProfileManager.class);

    /**
     * Each is created by getProfileId or getEmailId on first use and then reused.
     */
    public UUID profileUuid;
    public UUID emailUuid;

    public ProfileManager(AccountHolder accountHolder, Context context,
                          DataCallback<FlowState> dataCallback, FeatureFlags
                                  featureFlags) {
        super(accountHolder, context, dataCallback, featureFlags);
    }


    @Override
    public void fillPersonalDetails(Applicant applicant, JSONObject jsonObject) throws JSONException {

    }

    /**
     * On success the applicant's address is replaced with the edited address before the reply, so
     * updateAccount returns the updated applicant; on error the exception is replied under the
     * same id.
     */
    private void updateAddress(AddressEditor address, Applicant applicant) {
        UpdateAddressRequest request = new UpdateAddressRequest(address, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                applicant.setAddress(address.getAddress());
                getPresenterCallback(ProfileManager.this).reply(updateAddressRequestId, applicant);
            }

            @Override
            public void onError(Exception e) {
                getErrorCallback(ProfileManager.this).reply(updateAddressRequestId, e);
            }
        });
        request.execute();
    }

    @Override
    public void fillContactDetails(Applicant applicant, JSONObject jsonObject) throws JSONException {
        // A missing phoneNumber is parsed as an empty string.
        applicant.setPhone(new UserMobile(PhoneNumberFormatter.parseNumber(JsonFields.getValue(jsonObject,
                "phoneNumber", ""))));
    }


    @Override
    public void fillAddress(Applicant applicant, JSONObject jsonObject) throws JSONException {

        // JSON keys do not map one to one: postalCode fills street, unitNumber fills
        // additionalInfo and floor fills unitNumber.
        Address address = new Address();
        address.buildingName = JsonFields.getValue(jsonObject, "building", "");
        address.line1 = JsonFields.getValue(jsonObject, "street", "");
        address.region = RegionRegistry.findRegion("");
        address.street = JsonFields.getValue(jsonObject, "postalCode", "");

        // The lookups chain: the city is found with an empty region name plus the city string, and
        // the area with the same city string plus the trimmed area.
        String areaString = JsonFields.getValue(jsonObject, "city", "");
        address.city = RegionRegistry.findCity("", areaString);

        String area = JsonFields.getValue(jsonObject, "area", "");
        address.area = RegionRegistry.findArea("", areaString, area.trim());


        address.country = JsonFields.getCountry(jsonObject, "country", Country.EMPTY);

        address.additionalInfo = JsonFields.getValue(jsonObject, "unitNumber", "");
        address.additionalNumbers = JsonFields.getValue(jsonObject, "additionalNumbers", "");
        address.unitNumber = JsonFields.getValue(jsonObject, "floor", "").trim();
        address.unitType = toUnitType(JsonFields.getValue(jsonObject, "unitType", ""));

        applicant.setAddress(address);
    }

    /**
     * Matches after lowercasing and trimming, so " Office " gives OFFICE; any other text,
     * including the empty default from fillAddress, gives NONE. value must be non-null.
     */
    public final Address.UnitType toUnitType(String value) {
        Address.UnitType unitType;

        switch (value.toLowerCase().trim()) {
            case "apartment":
                unitType = Address.UnitType.APARTMENT;
                break;
            case "office":
                unitType = Address.UnitType.OFFICE;
                break;
            case "house":
                unitType = Address.UnitType.HOUSE;
                break;
            default:
                unitType = Address.UnitType.NONE;
        }

        return unitType;
    }


    @Override
    public void fillCommunicationPrefs(Applicant applicant, JSONObject jsonObject) throws JSONException {
        // Missing preference keys default to false; the SMS flag is read from the key
        // SMSCommunications.
        boolean emailCommunication = JsonFields.getValue(jsonObject,
                "emailCommunications", Boolean.FALSE).booleanValue();
        boolean smsCommunication = JsonFields.getValue(jsonObject,
                "SMSCommunications", Boolean.FALSE).booleanValue();
        boolean pushCommunication = JsonFields.getValue(jsonObject,
                "pushNotificationCommunications", Boolean.FALSE).booleanValue();

        applicant.setSettings(new ApprovalStatus(emailCommunication, smsCommunication, pushCommunication));
    }

    public static UUID getUpdateAddressRequestId() {
        return updateAddressRequestId;
    }

    /**
     * Both accessors return the same inherited executor, so success replies and error replies go
     * through one presenter.
     */
    public static Presenter getPresenterCallback(ProfileManager pm) {
        return pm.executor;
    }

    public static Presenter getErrorCallback(ProfileManager pm) {
        return pm.executor;
    }

    @Override
    public void fillAccountDetails(Applicant<StringValue> entry, JSONObject jsonObject) throws JSONException {
        // The email must be set first, since the collection wraps getEmail().
        entry.setEmail(JsonFields.getValue(jsonObject, "email", ""));
        entry.setCollection(new StringValue(entry.getEmail()));
    }

    @Override
    public String getEmailId() throws InterruptedException, UndoException,
            ExecutionException {
        if(emailUuid == null) {
            emailUuid = UUID.randomUUID();
        }

        return emailUuid.toString();
    }

    @Override
    public String getProfileId() throws InterruptedException, UndoException,
            ExecutionException {
        if(profileUuid == null) {
            profileUuid = UUID.randomUUID();
        }

        return profileUuid.toString();
    }


    /**
     * Only ExecutionException is unwrapped, into a ManagerException carrying its cause;
     * interruption and undo propagate unchanged. onFailed is sent before the request and onLoaded
     * in finally.
     */
    @Override
    public Applicant updateAccount(Applicant applicant, AddressEditor address) throws
            InterruptedException, ManagerException, UndoException {
        sessionManager.onFailed(view);
        try {
            return (Applicant) executor.runOperation(this, updateAddressRequestId,
                    () -> updateAddress(address, applicant));
        } catch (ExecutionException e) {
            throw new ManagerException(e.getCause());
        } finally {
            sessionManager.onLoaded(view);
        }


    }


}
