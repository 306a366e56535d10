/*
 * Shows a booking screen whose layout, and the flow code its submit button fires, both depend on a
 * booking-type string. That string comes from the constructor and is kept across recreation
 * through the saved-instance bundle under the key "bookingType". The trigger use case is injected
 * in onViewCreated, so the submit handler can only run after that injection.
 */
package booknow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import androidx.annotation.Nullable;
import app.di3.AppStores;
import app.constants.ViewUtils;
import app.flow2.FlowState;

public class BookNowFragment extends Fragment {
    @Inject
    public UseCase2<FlowState> triggers;

    public String bookingType;

    public BookNowFragment(String bookingType) {
        this.bookingType = bookingType;
    }

    public BookNowFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the framework recreates the fragment it uses the no-argument constructor, so the
        // type has to come back from the bundle; on a first launch the bundle is null and the
        // constructor value stays.
        if (savedInstanceState != null) {
            bookingType = savedInstanceState.getString("bookingType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bookingType", bookingType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any value other than "QC", null included, falls through to the bt layout.
        if ("QC".equals(bookingType)) {
            return inflater.inflate(R.layout.layout_book_qc, container, false);
        } else {
            return inflater.inflate(R.layout.layout_book_bt, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before the click listener is attached, so triggers is set by the time
        // onSubmitClicked can fire.
        AppStores.appComponent.inject(this);

        Button s = view.findViewById(R.id.btn_submit);
        ViewUtils.setClickListener(s, this::onSubmitClicked);
    }


    private void onSubmitClicked(View v) {
        // "QC" sends flow code 2009; every other type sends 2010.
        if ("QC".equals(bookingType)) {
            triggers.execute(FlowState.of(2009));
        } else {
            triggers.execute(FlowState.of(2010));
        }
    }
}
