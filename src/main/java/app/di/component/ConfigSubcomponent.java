/*
 * An application-scoped subcomponent that declares nothing beyond NewBeneficiaryComponent, with
 * EmptyModule as its only module.
 */
package app.di.component;

import com.bridenix.dep.ui.NewBeneficiaryComponent;

import dagger.Subcomponent;

import app.di.ApplicationScope;

@ApplicationScope
@Subcomponent(modules = {EmptyModule.class})
public interface ConfigSubcomponent extends NewBeneficiaryComponent {
}
