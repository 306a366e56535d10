/*
 * Subclass of the reissue-card request that overrides setAddress to copy an Address into a
 * DetailedAddress and store it on the inherited params as the address details. The constructor
 * only hands the response listener to the parent.
 */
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
     * Area and city are copied by id, region and country by name, and unit type by its enum name;
     * zip code goes into building and unit number into floor. If area, unit type, city, region or
     * country is null, this throws a NullPointerException before params is touched.
     */
    @Override
    public void setAddress(Address address) {

        DetailedAddress detailedAddress = new DetailedAddress();
        detailedAddress.setAdditionalInfo(address.getAdditionalInfo());
        detailedAddress.setBuilding(address.getZipCode());
        detailedAddress.setLine1(address.getLine1());
        detailedAddress.setArea(address.getArea().getId());
        detailedAddress.setUnitType(address.getUnitType().name());
        detailedAddress.setFloor(address.getUnitNumber());
        detailedAddress.setCity(address.getCity().getId());
        detailedAddress.setRegion(address.getRegion().getName());
        detailedAddress.setStreet(address.getStreet());
        detailedAddress.setCountry(address.getCountry().getName());
        // Replaces any address details already set on params with this newly built object.
        params.setAddressDetails(detailedAddress);
    }
}
