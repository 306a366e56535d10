package annotations

/**
 * Marks a function that returns the content chosen by its registered view provider.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ViewProviderSpecified
