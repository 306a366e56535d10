/*
 * Supplies IsamInterceptor through DataModule.isamClient, resolving six inputs from their
 * providers on each get(). The module builds the interceptor from the context, a language lambda
 * over LocaleUtils, the Payee's country and the DeviceProvider. The use case and string
 * transformer are resolved and passed through, though isamClient does not read them. Since the
 * module method is @Singleton, a scoped wrapper around this factory keeps the first interceptor,
 * which the OkHttpClient chain and the ManagerView binding then share. A null from the module
 * raises NullPointerException.
 */
package app.di;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.banking.StringTransformer;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class IsamFactory implements dagger.internal.Factory<IsamInterceptor> {
    public final DataModule module;

    public final Provider<Context> contextProvider;

    /**
     * Resolved at each get() and handed to the module along with the rest.
     */
    public final Provider<UseCase2<FlowState>> useCaseProvider;

    public final Provider<StringTransformer> prefixProvider;

    public final Provider<LocaleUtils> hostProvider;

    /**
     * The module reads the country from this Payee when the interceptor is built.
     */
    public final Provider<Payee> servicesProvider;

    /**
     * Produces the DeviceProvider through IsamConfigFactory's binding; each resolution makes a new
     * PIN requester.
     */
    public final Provider<IsamInterceptor.DeviceProvider> configProvider;

    public IsamFactory(
            DataModule module,
            Provider<Context> contextProvider,
            Provider<UseCase2<FlowState>> useCaseProvider,
            Provider<StringTransformer> prefixProvider,
            Provider<LocaleUtils> hostProvider,
            Provider<Payee> servicesProvider,
            Provider<IsamInterceptor.DeviceProvider> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.prefixProvider = prefixProvider;
        this.hostProvider = hostProvider;
        this.servicesProvider = servicesProvider;
        this.configProvider = configProvider;
    }

    @Override
    public IsamInterceptor get() {
        // Every provider is asked at each call, so all six dependencies are built or fetched even
        // if the interceptor is later cached by a scope.
        return provideIsamClient(
                module,
                contextProvider.get(),
                useCaseProvider.get(),
                prefixProvider.get(),
                hostProvider.get(),
                servicesProvider.get(),
                configProvider.get());
    }

    public static IsamFactory create(
            DataModule module,
            Provider<Context> contextProvider,
            Provider<UseCase2<FlowState>> useCaseProvider,
            Provider<StringTransformer> prefixProvider,
            Provider<LocaleUtils> hostProvider,
            Provider<Payee> servicesProvider,
            Provider<IsamInterceptor.DeviceProvider> configProvider) {
        return new IsamFactory(
                module,
                contextProvider,
                useCaseProvider,
                prefixProvider,
                hostProvider,
                servicesProvider,
                configProvider);
    }

    /**
     * Callers that already hold the six values can call this directly; the result is null-checked.
     */
    public static IsamInterceptor provideIsamClient(
            DataModule instance,
            Context context,
            UseCase2<FlowState> useCase,
            StringTransformer transformer,
            LocaleUtils host,
            Payee services,
            IsamInterceptor.DeviceProvider config) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.isamClient(
                        context, useCase, transformer, host, services, config));
    }
}
