package ae.jalderio.idcard.toolkit.datamodel;

/**
 * The ResponseStatus value of a toolkit response.
 */
public enum ResponseStatus {
    SUCCESS,
    FAILURE
}
