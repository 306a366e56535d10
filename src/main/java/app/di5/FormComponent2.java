package app.di5;

import requestdetails.RaiseRequestViewModel;
import app.raiserequest.SubRequestViewModel;
import requestsuccess.RequestSuccessViewModel;

/**
 * MainInjectorComponent implements this interface. Each method fills the injected fields of its
 * target view model.
 */
public interface FormComponent2 {

    void injectSettingsScreen(RaiseRequestViewModel target);

    void injectPaymentScreen(SubRequestViewModel target);

    void injectDetailScreen(RequestSuccessViewModel target);
}
