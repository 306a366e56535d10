package app.context;

/**
 * A reference value together with its own blankness test.
 */
public interface Reference {
   boolean isBlank();

   /** True when the reference need not pass the password checks. */
   boolean isOptional();

   String getValue();
}
