package com.bridenix.dep.ui;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Component of the rewards screens, built over AppComponent when a RedeemRewards flow starts.
 */
public final class RedeemRewardsUiComponent {

    public final AppComponent appComponent;

    private RedeemRewardsUiComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        /** A missing AppComponent throws IllegalStateException naming it. */
        public RedeemRewardsUiComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new RedeemRewardsUiComponent(appComponent);
        }
    }
}
