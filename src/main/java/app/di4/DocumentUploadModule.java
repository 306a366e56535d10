/*
 * Wires the document-upload screen around one DocumentUploadUseCase. The use case is built from an
 * Injector that resolves targets through the ActivityHolder, and that same object is then returned
 * as the DataCallback<FlowState>, the DocumentUpload.DocumentUploadView and the
 * UploadDocument.UploadDocumentUi. The upload manager is a DraleRelManager that receives that
 * DataCallback, so the manager's results flow back into the use case. Every provider carries
 * @RequestScope, so one component instance holds a single use case for all these roles.
 */
package app.di4;

import android.content.Context;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.DocumentUploadUseCase;
import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase2.UploadDocument;
import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.dralerel.manager.DraleRelManager;
import dagger.Module;
import dagger.Provides;
import com.bridenix.ui.BaseActivity;

@Module
public class DocumentUploadModule {
    public FlowState tokenSource;

    public DocumentUploadModule(FlowState token) {
        tokenSource = token;
    }

    @RequestScope
    @Provides
    public DocumentUploadUseCase provideDocumentUploadUseCase(Injector or) {
        return new DocumentUploadUseCase(or);
    }

    @RequestScope
    @Provides
    public UploadDocument.UploadManager provideUploadManager(Context context, Payee messageBus, DataCallback<FlowState> callback) {
        return new DraleRelManager(context, messageBus, callback);
    }

    @RequestScope
    @Provides
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        // The holder is captured by the anonymous class as well as passed to the base navigator,
        // so resolve looks targets up in that same holder.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> type, String arguments) {
                return activityHolder.find(type, arguments);
            }
        };
    }

    @RequestScope
    @Provides
    public DataCallback<FlowState> provideDataCallback(DocumentUploadUseCase useCase) {
        return useCase;
    }

    @RequestScope
    @Provides
    public DocumentUpload.DocumentUploadView provideDocumentUploadView(DocumentUploadUseCase useCase) {
        return useCase;
    }

    @RequestScope
    @Provides
    public UploadDocument.UploadDocumentUi provideUploadDocumentUi(DocumentUploadUseCase useCase) {
        return useCase;
    }

}
