package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.di.AppRegistry;
import app.flow2.AnalyticsHolder;
import app.flow2.FlowState;

import com.bridenix.ui.ActivityFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.morkim.tectonic.usecase.UseCase2;
import com.selmelor.pbg.ae.dubaifirst.R;

/**
 * Base of the option dialogs: inflates the three-section layout, takes the flow trigger and the
 * screen navigator from the root graph, then lets the subclass bind its views and listeners.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    public View section1;
    public View section2;
    public View section3;

    public UseCase2<FlowState> triggers;
    public ActivityFactory navigator;

    public abstract void bindViews(View view);

    public abstract void setListeners();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        triggers = AppRegistry.getComponent().getUseCase();
        navigator = AppRegistry.getComponent().getActivityFactory();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_base_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setListeners();
    }

    public void trackEvent(String event, String flow) {
        if (AnalyticsHolder.getInstance().isEnabled()) {
            Bundle params = new Bundle();
            params.putString("flow", flow);
            FirebaseAnalytics.getInstance(requireContext()).logEvent(event, params);
        }
    }
}
