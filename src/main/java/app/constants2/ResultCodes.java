/*
 * Two shared integer result codes; interface fields are implicitly public static final.
 */
package app.constants2;

public interface ResultCodes {
    int RESULT_CODE_FIRST = 13201;
    int RESULT_CODE_SECOND = 13202;
}
