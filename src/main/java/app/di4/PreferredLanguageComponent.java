/*
 * A request-scoped Dagger component over AppComponent and LanguageChangeModule that injects into a
 * PreferredLanguageActivity through its one declared method.
 */
package app.di4;

import app.di.AppComponent;
import app.di.RequestScope;
import app.di2.LanguageChangeModule;
import app.di2.RootComponent;
import com.selmelor.dralerel.ui.PreferredLanguageActivity;
import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = LanguageChangeModule.class
)
@RequestScope
public interface PreferredLanguageComponent extends RootComponent {
  void injectPreferredLanguage(PreferredLanguageActivity app);
}
