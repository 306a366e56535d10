/*
 * Binds the document upload view from AppStores.documentUpload, read once per component on first
 * request and then reused.
 */
package app.di5;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import app.di.PerActivityScope;
import app.di3.AppStores;

import dagger.Module;
import dagger.Provides;

@Module
public class DocumentModule {

    @Provides
    @PerActivityScope
    public DocumentUpload.DocumentUploadView provideDocumentUpload() {
        return AppStores.documentUpload.get();
    }
}
