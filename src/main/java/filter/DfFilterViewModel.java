package filter;

import android.app.Application;

import androidx.annotation.NonNull;

import app.flow2.FlowState;
import app.transactionsfilter.TransactionFilterState;

import com.bridenix.model.FilterParams;
import com.bridenix.ui.FilterViewModel;
import com.selmelor.dralerel.ui.filter.DfFilterParams;
import com.morkim.tectonic.usecase.UseCase2;

import injection.ActivityInjector;

import javax.inject.Inject;

/**
 * Filter screen model of this app: the shared filter rules, with the app graph's screen hand-over,
 * use-case triggers and the scoped filter state that the transaction list reads.
 */
public class DfFilterViewModel extends FilterViewModel {

    @Inject
    public ActivityInjector injector;

    @Inject
    public UseCase2<FlowState> useCase;

    @Inject
    public TransactionFilterState transactionFilterState;

    public DfFilterViewModel(@NonNull Application application) {
        super(application);
    }

    /** The app's filter screen reads its plan flags from DfFilterParams. */
    @Override
    public FilterParams createDefaultFilterParams() {
        return new DfFilterParams();
    }
}
