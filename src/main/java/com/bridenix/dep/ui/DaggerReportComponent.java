/*
 * Builds a ReportComponent that fills a ReportDialog with a tracking service from AppComponent and
 * a confirm presenter from ReportModule. The builder creates a ReportModule when none was given
 * but requires an AppComponent. initialize() wraps ConfirmPresenterFactory in DoubleCheck, so
 * every dialog injected through one component instance gets the same presenter object.
 */
package com.bridenix.dep.ui;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.AppComponent;
import report.ReportDialog;
import app.view.ConfirmViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerReportComponent implements ReportComponent {
  public final DaggerReportComponent reportComponent = this;

  public final AppComponent appComponent;

  public Provider<ConfirmViews.ConfirmPresenter> configProvider;

  public DaggerReportComponent(ReportModule reportModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(reportModule, appComponent);
  }

  public static ReportComponentBuilder builder() {
    return new ReportComponentBuilder();
  }

  public static final class ReportComponentBuilder {
    public ReportModule reportModule;

    public AppComponent appComponent;

    private ReportComponentBuilder() {
    }

    public ReportComponentBuilder reportModule(ReportModule module) {
      this.reportModule = Preconditions.checkNotNull(module);
      return this;
    }

    public ReportComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReportComponent build() {
      // A missing module is replaced by a new ReportModule, which stays in the builder for any
      // later build() call.
      if (reportModule == null) {
        this.reportModule = new ReportModule();
      }
      // Throws IllegalStateException when appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerReportComponent(reportModule, appComponent);
    }
  }

  public final void initialize(final ReportModule reportModule, final AppComponent appComponent) {
    this.configProvider = DoubleCheck.provider(new ConfirmPresenterFactory(reportModule));
  }

  @CanIgnoreReturnValue
  public final ReportDialog injectReportDialog(ReportDialog instance) {
    // The tracking service is fetched from AppComponent on every injection. A null value throws
    // NullPointerException before confirmPresenter is assigned.
    instance.trackingService = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.confirmPresenter = configProvider.get();
    return instance;
  }

  @Override
  public void inject(ReportDialog dialog) {
    injectReportDialog(dialog);
  }
}
