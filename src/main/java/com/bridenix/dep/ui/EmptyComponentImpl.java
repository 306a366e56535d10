/*
 * Builds an EmptyComponent that holds no bindings: the constructor ignores its AppComponent, and
 * this class defines no injection methods. The builder still needs a non-null AppComponent.
 * appComponent(null) throws NullPointerException, and build() without one throws
 * IllegalStateException.
 */
package com.bridenix.dep.ui;

import app.di.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class EmptyComponentImpl implements EmptyComponent {
  public final EmptyComponentImpl emptyComponentImpl = this;

  /**
   * The argument is neither stored nor used.
   */
  public EmptyComponentImpl(AppComponent appComponent) {
  }

  public static EmptyComponentBuilder builder() {
    return new EmptyComponentBuilder();
  }

  public static final class EmptyComponentBuilder {
    public AppComponent appComponent;

    private EmptyComponentBuilder() {
    }

    // The module is not used by this component; it is only checked for null.
    @Deprecated
    public EmptyComponentBuilder appModule(AppModule accountModule) {
      Preconditions.checkNotNull(accountModule);
      return this;
    }

    public EmptyComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EmptyComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EmptyComponentImpl(appComponent);
    }
  }
}
