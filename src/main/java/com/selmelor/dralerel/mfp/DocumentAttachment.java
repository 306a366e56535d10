/*
 * Carries a document to attach for Gson to serialize: body, file name and file type as strings. It
 * has setters only.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class DocumentAttachment {

	

	/**
	 * The body is held as one String and is sent without change; no encoding or size check happens
	 * here.
	 */
	@SerializedName("documentBody" )
private String documentBody;
@SerializedName("fileName" )
private String fileName;
@SerializedName("fileType" )
private String fileType;

public void setDocumentBody(String documentBody){
	this.documentBody = documentBody;
}

public void setFileName(String fileName){
	this.fileName = fileName;
}

public void setFileType(String fileType){
	this.fileType = fileType;
}

}
