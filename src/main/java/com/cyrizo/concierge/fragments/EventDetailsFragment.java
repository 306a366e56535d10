package com.cyrizo.concierge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Event;
import com.cyrizo.concierge.viewpopulators.EventsViewPopulator;

/**
 * The details of one {@link Event}: cover photo, title, venue, dates, address, link, phone number
 * and description.
 */
public class EventDetailsFragment extends Fragment {
    private static final String ARG_EVENT = "cyrizo_con_extra_event_details";

    public static EventDetailsFragment newInstance(Event event) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_EVENT, event);
        EventDetailsFragment fragment = new EventDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cyrizo_con_fragment_event_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Event event = getArguments() == null ? null : getArguments().getParcelable(ARG_EVENT);
        if (event == null) {
            return;
        }
        new EventsViewPopulator().populate(event, null,
                view.findViewById(R.id.cyrizo_con_event_details_txtTitle),
                view.findViewById(R.id.cyrizo_con_event_details_txtLocation),
                view.findViewById(R.id.cyrizo_con_event_details_txtDate),
                view.findViewById(R.id.cyrizo_con_event_details_imgHeader),
                null,
                view.findViewById(R.id.cyrizo_con_event_details_txtAddress),
                view.findViewById(R.id.cyrizo_con_event_details_txtCta),
                view.findViewById(R.id.cyrizo_con_event_details_txtPhone),
                view.findViewById(R.id.cyrizo_con_event_details_txtDescription));
    }
}
