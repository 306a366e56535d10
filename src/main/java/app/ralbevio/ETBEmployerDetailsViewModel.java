/*
 * Employer-details step of the existing-customer application: onFirstResult resets
 * employmentModel, injects the fields and registers with repository. searchEmployer sends a
 * SearchEmployerETBRequest built from the typed name and the inherited category, name and code
 * fields. On success, parseEmployers handles the returned JSON. A LoadDataException replaces
 * employerList with a single "other" entry and posts it, and the listener ignores any other error.
 * proceedToNext passes the form to the flow and sends any exception to onError2.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import com.selmelor.dralerel.mfp.SearchEmployerETBRequest;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.NamedCode;
import com.selmelor.dralerel.model.PlainText;
import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;

import java.util.ArrayList;

import javax.inject.Inject;

import lib.ibm.uc.LoadDataException;

import org.json.JSONObject;

import contracts.ViewContracts;

public class ETBEmployerDetailsViewModel extends EmployerDetailsViewModel implements ViewContracts.EmployerDetailsView {

    @Inject
    public ViewContracts.ApplyCardFlowController flow;


    public ETBEmployerDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        // A new EmploymentForm replaces any earlier one on every first result, so nothing typed
        // before carries over.
        employmentModel = new EmploymentForm();
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow.cancelStep(this);
    }


    @Override
    public void searchEmployer(String query) {

        // Only the typed query is wrapped in PlainText; the other request arguments are inherited
        // fields passed as they stand.
        PlainText employerNameText = new PlainText();
        employerNameText.text = query;

        SearchEmployerETBRequest searchEmployerRequest = new SearchEmployerETBRequest(employerCategory, employerName, employerCode, employerNameText,
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        // when no employer is found, offer only the "other" entry
                        if (e instanceof LoadDataException) {
                            // The old list is replaced with a fresh one holding one entry that has
                            // only its name set, from the other_employee string.
                            employerList = new ArrayList<>();

                            NamedCode namedCode = new NamedCode();
                            namedCode.setName(getAppContext().getString(R.string.other_employee));
                            employerList.add(namedCode);

                            // Other exception types reach no branch, so the screen keeps whatever
                            // list it last received.
                            getEmployerListLiveData().postValue(employerList);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject debugOutput) {
                        // The JSON result goes to the inherited parseEmployers; this listener
                        // posts nothing itself on success.
                        parseEmployers(debugOutput);
                    }
                });
        searchEmployerRequest.execute();
    }

    @Override
    public void proceedToNext() {
        // Any exception from the flow goes to onError2 and does not escape proceedToNext.
        try {
            flow.setEmploymentForm(employmentModel);
        } catch (Exception e) {
            onError2(e);
        }
    }

}
