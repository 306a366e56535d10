/*
 * Holds search parameters for Gson: search text, result count, instance and application ID.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {
	@SerializedName("searchParam")
	private String searchParam;
	/**
	 * The count starts at 1000 and is always sent, since it is a primitive int. A caller that
	 * never calls setSearchCount asks for 1000.
	 */
	@SerializedName("searchCount")
	private int searchCount = 1000;
	/**
	 * searchInstance starts as an empty string rather than null, so Gson sends the key even when
	 * it is never set.
	 */
	@SerializedName("searchInstance")
	private String searchInstance = "";
	@SerializedName("applicationID")
	private String applicationID;

	public String getApplicationID() {
		return applicationID;
	}

	public int getSearchCount() {
		return searchCount;
	}

	public String getSearchInstance() {
		return searchInstance;
	}

	public String getSearchParam() {
		return searchParam;
	}

	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}

	public void setSearchCount(int searchCount) {
		this.searchCount = searchCount;
	}

	public void setSearchInstance(String searchInstance) {
		this.searchInstance = searchInstance;
	}

	public void setSearchParam(String searchParam) {
		this.searchParam = searchParam;
	}

}
