/*
 * Holds a header and a description, both plain strings mapped by Gson, with getters and setters.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DescriptionSection {
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("header")
	@Expose
	private String header;

	public String getDescription() {
		return description;
	}

	public String getHeader() {
		return header;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
