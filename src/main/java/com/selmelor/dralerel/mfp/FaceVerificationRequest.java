/*
 * Holds a face verification request for Gson: a transaction ID, the face data as a string and an
 * application ID.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class FaceVerificationRequest {

	/**
	 * The Java names end in "Id" while the keys end in "ID", so the JSON uses "transactionID" and
	 * "applicationID".
	 */
	@SerializedName("transactionID" )
private String transactionId;
@SerializedName("faceData" )
private String faceData;
@SerializedName("applicationID" )
private String applicationId;

public String getApplicationId() {
	return applicationId;
}

public String getFaceData() {
	return faceData;
}

public String getTransactionId() {
	return transactionId;
}

public void setApplicationId(String applicationId) {
	this.applicationId = applicationId;
}

public void setFaceData(String faceData) {
	this.faceData = faceData;
}

public void setTransactionId(String transactionId) {
	this.transactionId = transactionId;
}

}
