package app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope marker for bindings kept once per activity component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivityScope {}
