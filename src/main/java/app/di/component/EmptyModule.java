/*
 * A Dagger module that declares no bindings, so installing it adds none.
 */
package app.di.component;

import dagger.Module;

@Module
public class EmptyModule {
}
