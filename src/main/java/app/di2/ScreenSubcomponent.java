package app.di2;

import dagger.Subcomponent;
import app.di.SessionScope;

/**
 * Declares no modules of its own; all bindings come from its parent component.
 */
@Subcomponent
@SessionScope
public interface ScreenSubcomponent extends AddBeneficiaryComponent {
}
