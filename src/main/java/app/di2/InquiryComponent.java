package app.di2;

import dagger.Component;

import app.di.AppComponent;
import app.di.ApplicationScope;
import transfer.TransferInquiryViewModel;
import wj.LeaveInquiryViewModel;

/**
 * Application-scoped. AppComponent must be supplied when building, and InquiryModule supplies the
 * rest.
 */
@Component(
    dependencies = AppComponent.class,
    modules = InquiryModule.class
)
@ApplicationScope
public interface InquiryComponent {

    void inject(TransferInquiryViewModel inquiry);

    void inject(LeaveInquiryViewModel leave);

}
