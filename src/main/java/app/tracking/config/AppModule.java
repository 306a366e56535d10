/*
 * Dagger module that builds the refund manager as a RefundRepository from a context, a refund
 * cache and a payee, with a no-op listener.
 */
package app.tracking.config;

import android.content.Context;

import app.context.Payee;
import app.di.ApplicationScope;
import app.refund.RefundDetailsViewModel;
import app.usecase.NoOpListener;

import com.bridenix.banking.RefundRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    /**
     * Application-scoped, so the component builds one manager and hands the same one to every
     * injection.
     */
    @Provides
    @ApplicationScope
    public RefundDetailsViewModel.RefundManager provideClient(Context context, RefundRepository.RefundCache refundCache, Payee payeeUseCase) {
        return new RefundRepository(context, refundCache, payeeUseCase, NoOpListener.getInstance());
    }
}
