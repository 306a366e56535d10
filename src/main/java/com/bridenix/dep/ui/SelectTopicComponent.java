/*
 * Declares injection of LeaveInquiryActivity and SelectTopicActivity from LeaveInquiryModule plus
 * an AppComponent. TopicComponentImpl implements both and gives them one cached Applicant.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.SelectTopicActivity;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;

@ApplicationScope
@Component(modules = {
    LeaveInquiryModule.class
}, dependencies = AppComponent.class)
public interface SelectTopicComponent {
    void injectLeaveInquiry(LeaveInquiryActivity profileActivity);

    void attach(SelectTopicActivity profileActivity);
}
