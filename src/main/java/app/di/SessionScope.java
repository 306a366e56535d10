/*
 * Dagger scope annotation, kept at runtime, so each component carrying it holds one instance per
 * scoped binding.
 */
package app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SessionScope {}
