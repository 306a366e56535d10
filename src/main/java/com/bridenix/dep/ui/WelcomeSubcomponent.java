/*
 * Subcomponent with no modules of its own that injects a WelcomeViewModel from its parent's graph.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.welcome.WelcomeViewModel;

import dagger.Subcomponent;
import app.di.ApplicationScope;

@ApplicationScope
@Subcomponent
public interface WelcomeSubcomponent {
    void register(WelcomeViewModel viewModel);
}
