package com.selmelor.dralerel.mfp;

import com.bridenix.banking.ResponseListener;
import com.bridenix.mfp.account.ReissueCardRequest;

import lib.ibm.model.Address;

//class used to convert sdk address to service address
public class ReissueCardAddressRequest extends ReissueCardRequest {

    public ReissueCardAddressRequest(ResponseListener responseHandler) {
        super(responseHandler);
    }

    /**
     * Copies the SDK address into the request body and replaces any address details set earlier. A
     * null address, or a null area, unit type, city, region or country, throws
     * NullPointerException.
     */
    @Override
    public void setAddress(Address address) {

        AddressDetails2 addressDetails2 = new AddressDetails2();
        addressDetails2.setAdditionalInfo(address.getAdditionalInfo());
        // The zip code goes into the building field, and below, the unit number goes into the
        // floor field.
        addressDetails2.setBuilding(address.getZipCode());
        addressDetails2.setLine1(address.getLine1());
        // Area and city are sent by id, but region and country are sent by name.
        addressDetails2.setArea(address.getArea().getId());
        addressDetails2.setUnitType(address.getUnitType().name());
        addressDetails2.setFloor(address.getUnitNumber());
        addressDetails2.setCity(address.getCity().getId());
        addressDetails2.setRegion(address.getRegion().getName());
        addressDetails2.setStreet(address.getStreet());
        addressDetails2.setCountry(address.getCountry().getName());
        requestBody.setAddressDetails(addressDetails2);
    }
}
