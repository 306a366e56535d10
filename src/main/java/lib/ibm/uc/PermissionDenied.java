package lib.ibm.uc;

/**
 * The user denied the permission asked.
 */
public class PermissionDenied extends Exception {
}
