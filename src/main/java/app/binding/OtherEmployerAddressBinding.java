/*
 * Wraps the other-employer address form in a binding object that holds seven input widgets, a
 * title, a continue button and an included status bar. The input widgets are six
 * ActionableTextInputLayout and MobileNumberInputLayout fields plus a DropDownLayout. Each field
 * holds a view already resolved by the concrete subclass. The status bar is held as a nested
 * binding. The static methods bind an existing view or inflate the activity_other_employer_address
 * layout through ViewDataBinding. With no explicit component, the default component from
 * DataBindingUtil is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;

import androidx.annotation.Nullable;

public abstract class OtherEmployerAddressBinding extends ViewDataBinding {

    @NonNull
    public final Button continueButton;
    /**
     * A DropDownLayout rather than a text input, so its value is chosen from a list instead of
     * typed.
     */
    @NonNull
    public final DropDownLayout emirateDropDown;
    /**
     * Nested binding for the included status bar, not a plain view.
     */
    @NonNull
    public final StatusBarOnboardingBinding statusBar;
    @NonNull
    public final ActionableTextInputLayout areaLayout;
    @NonNull
    public final ActionableTextInputLayout buildingNameLayout;
    @NonNull
    public final ActionableTextInputLayout landmarkLayout;
    /**
     * The only field typed as MobileNumberInputLayout. The others are ActionableTextInputLayout or
     * plain widgets.
     */
    @NonNull
    public final MobileNumberInputLayout officePhoneLayout;
    @NonNull
    public final ActionableTextInputLayout officeUnitLayout;
    @NonNull
    public final ActionableTextInputLayout streetLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The argument order does not match the order of the layout's slots. The subclass casts each
     * slot to its parameter, so adding a field means changing this signature and the subclass call
     * together.
     */
    public OtherEmployerAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, Button continueButton, DropDownLayout emirateDropDown, StatusBarOnboardingBinding statusBar, ActionableTextInputLayout areaLayout, ActionableTextInputLayout buildingNameLayout, ActionableTextInputLayout landmarkLayout, MobileNumberInputLayout officePhoneLayout, ActionableTextInputLayout officeUnitLayout, ActionableTextInputLayout streetLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.continueButton = continueButton;
        this.emirateDropDown = emirateDropDown;
        this.statusBar = statusBar;
        this.areaLayout = areaLayout;
        this.buildingNameLayout = buildingNameLayout;
        this.landmarkLayout = landmarkLayout;
        this.officePhoneLayout = officePhoneLayout;
        this.officeUnitLayout = officeUnitLayout;
        this.streetLayout = streetLayout;
        this.titleText = titleText;
    }

    public static OtherEmployerAddressBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtherEmployerAddressBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the activity_other_employer_address id so the runtime picks the matching
        // implementation. A view from another layout does not fit the cast.
        return (OtherEmployerAddressBinding)bind(bindingComponent, view, R.layout.activity_other_employer_address);
    }

    @NonNull
    public static OtherEmployerAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtherEmployerAddressBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies the default component, then takes the deprecated path that accepts a component.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OtherEmployerAddressBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true, the inflated root is added to parent before it is returned.
        return (OtherEmployerAddressBinding)inflateInternal(inflater, R.layout.activity_other_employer_address, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static OtherEmployerAddressBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment, so the caller places the root view.
        return (OtherEmployerAddressBinding)inflateInternal(inflater, R.layout.activity_other_employer_address, null, false, bindingComponent);
    }
}
