/*
 * Supplies a RequestService from AppModule.uiPresenterBinding with no inputs; each get() calls the
 * module again.
 */
package app.di;

import com.bridenix.ui.RequestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.QualifierMetadata
public final class ViewFactory implements Factory<RequestService> {
  public final AppModule module;

  public ViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RequestService get() {
    return provideView(module);
  }

  public static ViewFactory create(AppModule module) {
    return new ViewFactory(module);
  }

  public static RequestService provideView(AppModule module) {
    // A null from uiPresenterBinding fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.uiPresenterBinding());
  }
}
