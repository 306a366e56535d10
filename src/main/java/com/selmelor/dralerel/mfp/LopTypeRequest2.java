package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a single value so it is sent as one "lopType" key.
 */
public class LopTypeRequest2 {

	@SerializedName("lopType")
	private String lopType;

	public void setLopType(String lopType){
		this.lopType = lopType;
	}

}
