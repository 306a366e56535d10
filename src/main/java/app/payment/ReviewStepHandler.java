/*
 * Acts only on abort: it creates an error view through the injector and asks it to finish all
 * activities. Completion, undo and attach do nothing.
 */
package app.payment;

import com.morkim.tectonic.usecase.Presenter;

import app.usecase.ExitApp;
import app.view.ErrorViews;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class ReviewStepHandler implements ExitApp.ExitAppView {
    public Injector useCaseFactory;

    public ReviewStepHandler(Injector useCaseFactory) {
        this.useCaseFactory = useCaseFactory;
    }

    @Override
    public void onComplete(Object request) {

    }

    @Override
    public void onAbort(Object request) {
        // A new error view is created on each abort; it is not cached.
        ErrorViews.ErrorView errorView = useCaseFactory.create(ErrorViews.ErrorView.class);
        errorView.finishAllActivities();
    }

    @Override
    public void onUndo(NavigationTarget target, boolean isUndo) {

    }

    @Override
    public void attach(Object request, Presenter executor) {

    }
}
