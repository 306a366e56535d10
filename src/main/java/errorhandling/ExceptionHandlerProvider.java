/*
 * Declares the single accessor through which callers obtain the uncaught exception handler.
 */
package errorhandling;

public interface ExceptionHandlerProvider {
  Thread.UncaughtExceptionHandler uncaughtExceptionHandler();
}
