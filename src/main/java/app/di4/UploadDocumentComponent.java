/*
 * Declares a @RequestScope document-upload graph from DocumentUploadModule and the AppComponent
 * and NetworkComponent bindings. As a single-argument void method, release injects an
 * UploadDocument's members.
 */
package app.di4;

import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.RequestScope;
import app.usecase2.UploadDocument;
import com.selmelor.dralerel.contract.flow.DocumentUpload;
import dagger.Component;

@RequestScope
@Component(
        dependencies = {AppComponent.class, NetworkComponent.class},
        modules = DocumentUploadModule.class
)
public interface UploadDocumentComponent {
    void release(UploadDocument presenter);

    DocumentUpload.DocumentUploadView documentUploadView();
}
