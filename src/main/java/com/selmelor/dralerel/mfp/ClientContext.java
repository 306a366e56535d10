/*
 * Holds the request context as four strings for Gson: country code, IP address, origin and
 * timestamp.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ClientContext {

	@SerializedName("countrycode")
    private String countrycode;
    @SerializedName("ipaddress")
    private String ipaddress;
    @SerializedName("origin")
    private String origin;
    /**
     * timestamp is kept as a String, so this class does no date parsing or format check. Whatever
     * text the caller sets is sent as it stands.
     */
    @SerializedName("timestamp")
    private String timestamp;

	public String getCountrycode() {
		return countrycode;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public String getOrigin() {
		return origin;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
