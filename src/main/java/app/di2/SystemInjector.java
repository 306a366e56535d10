/*
 * Implements ReportComponent by filling two fields of a FingerprintPromptUseCase from an
 * AppComponent. handle delegates to injectSystemFields. Instances come from InjectorBuilder, whose
 * build requires setAppComponent to have been called first.
 */
package app.di2;

import app.di.AppComponent;
import biometric.FingerprintPromptUseCase;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SystemInjector implements ReportComponent {
	public final AppComponent appComponent;

	public final SystemInjector self = this;

	public SystemInjector(AppComponent appComponent) {
		this.appComponent = appComponent;
	}

	@CanIgnoreReturnValue
	public final FingerprintPromptUseCase injectSystemFields(FingerprintPromptUseCase instance) {
		// Both values come from AppComponent accessors. checkNotNullFromComponent throws
		// NullPointerException if either is null, and if the second check fails, module stays
		// assigned.
		instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
		instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
		return instance;
	}

	@Override
	public void handle(FingerprintPromptUseCase target) {
		injectSystemFields(target);
	}

	public static InjectorBuilder builder() {
		return new InjectorBuilder();
	}

	public static final class InjectorBuilder {
		public AppComponent appComponent;

		@Deprecated
		public InjectorBuilder addModule(FingerprintPromptModule module) {
			// The module is checked for null but not stored; the built SystemInjector never
			// receives it.
			Objects.requireNonNull(module);
			return this;
		}

		public InjectorBuilder setAppComponent(AppComponent appComponent) {
			this.appComponent = Objects.requireNonNull(appComponent);
			return this;
		}

		public ReportComponent build() {
			// Throws IllegalStateException when setAppComponent was never called.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new SystemInjector(appComponent);
		}

		private InjectorBuilder() {}
	}
}
