package com.cyrizo.concierge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Onboarding;
import com.cyrizo.concierge.models.OnboardingPage;
import com.cyrizo.concierge.viewpopulators.OnboardingViewPopulator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of an {@link Onboarding} template, one a page: title, text and logo.
 */
public class OnboardingFragment extends Fragment {
    private static final String ARG_ONBOARDING = "cyrizo_con_extra_onboarding";

    public static OnboardingFragment newInstance(Onboarding onboarding) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ONBOARDING, onboarding);
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cyrizo_con_fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Onboarding onboarding = getArguments() == null ? null : getArguments().getParcelable(ARG_ONBOARDING);
        final List<OnboardingPage> pages = onboarding == null || onboarding.onboardingPages == null
                ? new ArrayList<>() : onboarding.onboardingPages.getList();
        final OnboardingViewPopulator populator = new OnboardingViewPopulator();
        ViewPager viewPager = view.findViewById(R.id.cyrizo_con_fragment_onboarding_viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.cyrizo_con_item_onboarding_page, container, false);
                populator.populate(pages.get(position),
                        page.findViewById(R.id.cyrizo_con_onboarding_page_txtTitle),
                        page.findViewById(R.id.cyrizo_con_onboarding_page_txtBody),
                        page.findViewById(R.id.cyrizo_con_onboarding_page_imgLogo));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }
}
