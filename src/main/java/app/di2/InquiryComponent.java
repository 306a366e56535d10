package app.di2;

import dagger.Component;

import app.di.AppComponent;
import app.di.ApplicationScope;
import transfer.TransferInquiryViewModel;
import wj.LeaveInquiryViewModel;

/**
 * Application-scoped. AppComponent must be supplied when building, and ManagerModule2 supplies the
 * rest.
 */
@Component(
    dependencies = AppComponent.class,
    modules = ManagerModule2.class
)
@ApplicationScope
public interface InquiryComponent {

    void inject(TransferInquiryViewModel inquiry);

    void inject(LeaveInquiryViewModel leave);

}
