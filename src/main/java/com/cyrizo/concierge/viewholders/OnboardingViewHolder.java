package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.fragments.OnboardingFragment;
import com.cyrizo.concierge.models.Onboarding;
import com.cyrizo.concierge.viewpopulators.OnboardingViewPopulator;

import app.constants.ViewUtils;

/**
 * <p>
 *     <h3>OnboardingViewHolder</h3>
 *     Viewholder used to populate {@link Onboarding} data.
 * </p>
 */
public class OnboardingViewHolder extends CyrizoViewHolder<Onboarding> {
    // Local view reference.
    private View thisView;
    private TextView titleTextView;
    // View populator
    private OnboardingViewPopulator onboardingViewPopulator;

    public OnboardingViewHolder(View itemView, OnboardingViewPopulator onboardingViewPopulator) {
        super(itemView);
        thisView = itemView;
        // Only the title view is looked up, so the populator fills nothing else.
        titleTextView = itemView.findViewById(R.id.cyrizo_con_item_on_boarding_txtTitle);
        // Set the view populator.
        this.onboardingViewPopulator = onboardingViewPopulator;
    }

    /**
     * The click listener is set again on each bind. This way a recycled row opens the fragment for
     * the current data and not for an earlier item.
     */
    @Override
    public void bindData(@NonNull final Onboarding data, final CyrizoNavigator cyrizoNavigator) {
        // Call view populator.
        onboardingViewPopulator.populate(data, titleTextView);
        // Set click listener for this local view. Pipe to a new fragment when clicked.
        ViewUtils.setClickListener(thisView,
            view -> cyrizoNavigator.openFragment(OnboardingFragment.newInstance(data), true));
    }
}
