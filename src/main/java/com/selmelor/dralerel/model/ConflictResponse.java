/*
 * ConflictResponse is Gson-mapped and holds a message string and a conflict flag.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConflictResponse {

   @SerializedName("message")
   @Expose
   private String message;

   /**
    * A primitive boolean, so a missing "conflict" key reads as false, the same as an explicit
    * false.
    */
   @SerializedName("conflict")
   @Expose
   private boolean conflict;

    public String getMessage() {
        return message;
    }

    public boolean isConflict() {
        return conflict;
    }

    public void setConflict(boolean conflict) {
        this.conflict = conflict;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
