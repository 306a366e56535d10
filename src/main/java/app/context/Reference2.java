package app.context;

/**
 * A reference value together with its own blankness test.
 */
public interface Reference2 {
   boolean isBlank();

   String getValue();
}
