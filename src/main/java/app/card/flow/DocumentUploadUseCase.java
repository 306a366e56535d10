/*
 * Runs a document upload flow, acting both as the UI side that a presenter drives and as the view
 * callback that answers it. Each step method creates its screen through the injected Injector on
 * first use, then blocks in presenter.ask under one of four UUID keys until a matching reply or
 * complete releases it. The screen fields are shared state: loading and error calls go to the
 * first non-null screen, onUndo nulls the screen being left, and clear finishes and drops them
 * when the flow completes or aborts. attach sets state and presenter, which the steps read, so it
 * has to run first.
 */
package app.card.flow;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase2.UploadDocument;

import lib.ibm.uc.ManagerException;

public class DocumentUploadUseCase implements UploadDocument.UploadDocumentUi<FlowState>, DocumentUpload.DocumentUploadView, DataCallback<FlowState> {

    /**
     * Each key ties one ask to the call that releases it: listId to showDocuments, initId to next,
     * resultId to showDocument or refresh, and uploadId to reset for both showDuplicate and
     * showMissingDocument.
     */
    public static final UUID listId = InstanceIdStore.loadOrCreateUuid(1, DocumentUploadUseCase.class);
    public static final UUID initId = InstanceIdStore.loadOrCreateUuid(2, DocumentUploadUseCase.class);
    public static final UUID resultId = InstanceIdStore.loadOrCreateUuid(3, DocumentUploadUseCase.class);
    public static final UUID uploadId = InstanceIdStore.loadOrCreateUuid(4, DocumentUploadUseCase.class);

    public final Injector repository;
    public FlowState state;
    public Presenter presenter;

    /**
     * A screen field is created by its step method when needed and reused while non-null, so a
     * null field means that screen is not open.
     */
    public DocumentUpload.DocumentSubmitListener jaldeRioRequest;
    public DocumentUpload.DocumentSelectionCallback passportRequest;
    public DocumentUpload.UploadListener uploadRequest;
    public DocumentUpload.UploadCallback textRequest;
    public DocumentUpload.UploadProgressListener resultRequest;
    public DocumentUpload.UploadInitListener initRequest;
    /**
     * Created in attach and left alone by clear, so it is the last fallback for loading and error
     * calls; only onAbort finishes and drops it.
     */
    public DocumentUpload.UploadErrorListener defaultRequest;

    @Inject
    public DocumentUploadUseCase(Injector repository) {
        this.repository = repository;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        this.state = state;
        this.presenter = presenter;

        // The null check means a second attach keeps the existing error screen instead of creating
        // another one.
        if (defaultRequest == null) {
            defaultRequest = repository.create(DocumentUpload.UploadErrorListener.class);
        }
    }

    /**
     * Finishes every open step screen except defaultRequest, then nulls each one so later steps
     * build fresh screens; being final, subclasses cannot change this cleanup.
     */
    public final void clear() {
        if (jaldeRioRequest != null) {
            jaldeRioRequest.finishScreen();
        }
        if (initRequest != null) {
            initRequest.finishScreen();
        }
        if (resultRequest != null) {
            resultRequest.finishScreen();
        }
        if (uploadRequest != null) {
            uploadRequest.finishScreen();
        }
        if (passportRequest != null) {
            passportRequest.finishScreen();
        }
        if (textRequest != null) {
            textRequest.finishScreen();
        }
        jaldeRioRequest = null;
        initRequest = null;
        resultRequest = null;
        uploadRequest = null;
        passportRequest = null;
        textRequest = null;
    }

    @Override
    public void setListener(NavigationTarget destination) {
        // Leaving the document submit screen aborts the whole flow, while any other destination
        // calls undo instead.
        if (destination == jaldeRioRequest) {
            presenter.abort();
        } else {
            presenter.undo();
        }
    }

    @Override
    public void next() {
        presenter.complete(initId);
    }

    /**
     * The first non-null view hides its progress, in this fixed order. uploadRequest is never
     * reached, and the argument is not used. The same order is repeated in onFailed and showError.
     */
    @Override
    public void onLoaded(FlowState documentType) {
        if (initRequest != null) {
            initRequest.hideLoading();
        } else if (resultRequest != null) {
            resultRequest.hideLoading();
        } else if (jaldeRioRequest != null) {
            jaldeRioRequest.hideLoading();
        } else if (passportRequest != null) {
            passportRequest.hideLoading();
        } else if (textRequest != null) {
            textRequest.hideLoading();
        } else if (defaultRequest != null) {
            defaultRequest.hideLoading();
        }
    }

    @Override
    public void onFailed(FlowState documentType) {
        // On failure, loading is shown rather than an error, on the same screen that onLoaded
        // would hide it on.
        if (initRequest != null) {
            initRequest.showLoading();
        } else if (resultRequest != null) {
            resultRequest.showLoading();
        } else if (jaldeRioRequest != null) {
            jaldeRioRequest.showLoading();
        } else if (passportRequest != null) {
            passportRequest.showLoading();
        } else if (textRequest != null) {
            textRequest.showLoading();
        } else if (defaultRequest != null) {
            defaultRequest.showLoading();
        }
    }

    @Override
    public void onUndo(NavigationTarget destination, boolean success) {
        // Only a successful undo changes anything. The matching field is nulled so that step
        // recreates its screen if it is reached again, and the destination is finished even when
        // it matches none of the fields, as with defaultRequest.
        if (success) {
            if (destination == jaldeRioRequest) {
                jaldeRioRequest = null;
            } else if (destination == passportRequest) {
                passportRequest = null;
            } else if (destination == resultRequest) {
                resultRequest = null;
            } else if (destination == uploadRequest) {
                uploadRequest = null;
            } else if (destination == initRequest) {
                initRequest = null;
            } else if (destination == textRequest) {
                textRequest = null;
            }

            if (destination != null) {
                destination.finishScreen();
            }
        }
    }

    @Override
    public void onItemUpdated(FlowState state, int progress) {
    }

    @Override
    public void reset() {
        // The reply under uploadId releases whichever of showDuplicate or showMissingDocument is
        // waiting, and hands back textRequest, which is null if the duplicate screen was never
        // opened.
        presenter.reply(uploadId, textRequest);
    }

    @Override
    public void showDocument(CustomerProfile info) {
        presenter.reply(resultId, info);
    }

    @Override
    public void showDuplicate(String message) throws UndoException, InterruptedException {
        // The message is shown only when the screen is first created, so a repeat call with a new
        // message asks again on the existing screen without updating its text.
        if (textRequest == null) {
            textRequest = repository.create(DocumentUpload.UploadCallback.class);
            textRequest.showMessage(message);
        }
        presenter.ask(this, textRequest, uploadId);
    }

    @Override
    public void showError(Exception e) {
        // Only these two exception types are shown and then followed by presenter.reset; any other
        // exception does nothing here. For example, a ManagerException while initRequest is null
        // but resultRequest is open goes to resultRequest.
        if (e instanceof ManagerException | e instanceof ExecutionException) {
            if (initRequest != null) {
                initRequest.showError(e);
            } else if (resultRequest != null) {
                resultRequest.showError(e);
            } else if (jaldeRioRequest != null) {
                jaldeRioRequest.showError(e);
            } else if (passportRequest != null) {
                passportRequest.showError(e);
            } else if (textRequest != null) {
                textRequest.showError(e);
            } else if (defaultRequest != null) {
                defaultRequest.showError(e);
            }

            presenter.reset();
        }
    }

    @Override
    public FlowState getDocumentType() {
        return state;
    }

    @Override
    public List<KycDocument> getDocumentsFor(String documentDataRef) throws UndoException, InterruptedException {
        // The state with id 2013 uses the passport selection screen with PASSPORT, and any other
        // state uses the submit screen with EMIRATES_ID. The data reference is submitted only when
        // the screen is created, so a repeat call reuses the first reference.
        if (state == FlowState.fromId(2013)) {
            if (passportRequest == null) {
                passportRequest = repository.create(DocumentUpload.DocumentSelectionCallback.class);
                passportRequest.onDocumentSubmitted(DocumentUpload.DocumentType.PASSPORT, documentDataRef);
            }
        } else {
            if (jaldeRioRequest == null) {
                jaldeRioRequest = repository.create(DocumentUpload.DocumentSubmitListener.class);
                jaldeRioRequest.onDocumentSubmitted(DocumentUpload.DocumentType.EMIRATES_ID, documentDataRef);
            }
        }

        // Blocks until showDocuments replies under listId. Because of the raw List cast, the
        // element type is not checked here.
        return (List) presenter.ask(
                this,
                state == FlowState.fromId(2013) ? passportRequest : jaldeRioRequest,
                listId
        );
    }

    @Override
    public void showDocuments(List<KycDocument> templates) {
        presenter.reply(listId, templates);
    }

    @Override
    public void showMissingDocument() throws UndoException, InterruptedException {
        if (uploadRequest == null) {
            uploadRequest = repository.create(DocumentUpload.UploadListener.class);
        }
        presenter.ask(this, uploadRequest, uploadId);
    }

    @Override
    public CustomerProfile getDocumentDetails() throws UndoException, InterruptedException {
        if (resultRequest == null) {
            resultRequest = repository.create(DocumentUpload.UploadProgressListener.class);
            // The progress argument is 0 for the states with ids 113 and 2014 and 1 for any other
            // state, so a state of fromId(2013) gives 1. It is set only when the screen is
            // created.
            resultRequest.onProgress(
                    state != FlowState.fromId(113) && state != FlowState.fromId(2014) ? 1 : 0
            );
        }
        // The reply from showDocument under resultId becomes the returned profile.
        return (CustomerProfile) presenter.ask(
                this,
                resultRequest,
                resultId
        );
    }

    @Override
    public void showUploadResult(boolean success) throws UndoException, InterruptedException {
        if (initRequest == null) {
            initRequest = repository.create(DocumentUpload.UploadInitListener.class);
            // The success flag is applied only on creation, and next completes initId to release
            // this ask.
            initRequest.init(success);
        }
        presenter.ask(
                this,
                initRequest,
                initId
        );
    }

    @Override
    public void refresh() {
        presenter.complete(resultId);
    }

    @Override
    public void onComplete(FlowState state) {
        // Completion finishes the step screens but keeps defaultRequest for a later run.
        clear();
    }

    @Override
    public void onAbort(FlowState state) {
        // Unlike completion, an abort also drops defaultRequest, so the next attach creates a new
        // one.
        if (defaultRequest != null) {
            defaultRequest.finishScreen();
        }
        defaultRequest = null;

        // presenter.abort runs before clear, while the step screens are still set.
        presenter.abort();
        clear();
    }
}
