/*
 * Holds a single header string under the key "header", mapped by Gson.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderText {
	@SerializedName("header")
	@Expose
	private String header;

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
