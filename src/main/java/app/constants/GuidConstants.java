/*
 * Holds one GUID string constant that other code reads as a shared fixed value.
 */
package app.constants;

public final class GuidConstants {

    public static final String GUID = "00000000-0000-0000-0000-000000000000";
}
