package lib.ibm.uc;

/**
 * The location is needed but its permission is not granted.
 */
public class LocationPermissionsRequired extends Exception {
}
