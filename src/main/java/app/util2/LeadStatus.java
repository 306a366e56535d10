/*
 * Holds one process-wide lead status string behind static accessors, along with the status
 * constants it may take; nothing here ties the stored value to those constants.
 */
package app.util2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LeadStatus {

    public static String leadStatus;

    public static String getLeadStatus() {
        return leadStatus;
    }

    public static void setLeadStatus(String status) {
        leadStatus = status;
    }

    public static final String STATUS_NO_NFC = "LEAD_CREATED_NO_NFC";
    public static final String STATUS_OUTSIDE_UAE = "LEAD_CREATED_LOC_OUTSIDE_UAE";
    public static final String STATUS_LOC_DISABLED = "LEAD_CREATED_LOC_DISABLED";
    public static final String STATUS_LIVENESS_FAILED = "LEAD_CREATED_EFR_LIVENESS_FAILED";

    /**
     * With source retention, this annotation is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LeadStatusDef {

    }
}
