/*
 * Carries a single language string to Gson; it can only be set.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class LanguageRequest {
	@SerializedName("language")
	private String language;

	public void setLanguage(String language) {
		this.language = language;
	}

}
