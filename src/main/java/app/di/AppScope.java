package app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope marker for bindings that live as long as the component that holds them.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {}
