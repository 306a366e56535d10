/*
 * Records whether the credit shield and the accident shield were chosen for an application ID, as
 * JSON through Gson.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ShieldOptions {

	/**
	 * Both flags are primitive booleans that start false and are always sent, so an option never
	 * set counts as not chosen.
	 */
	@SerializedName("creditShieldOpted" )
private boolean creditShieldOpted;
@SerializedName("accidentShieldOpted" )
private boolean accidentShieldOpted;
@SerializedName("applicationID" )
private String applicationID;

public String getApplicationID() {
	return applicationID;
}

public boolean getAccidentShieldOpted() {
	return accidentShieldOpted;
}

public boolean getCreditShieldOpted() {
	return creditShieldOpted;
}

public void setAccidentShieldOpted(boolean accidentShieldOpted) {
	this.accidentShieldOpted = accidentShieldOpted;
}

public void setApplicationID(String applicationID) {
	this.applicationID = applicationID;
}

public void setCreditShieldOpted(boolean creditShieldOpted) {
	this.creditShieldOpted = creditShieldOpted;
}

}
