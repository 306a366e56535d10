/*
 * Shows one schedule segment's time range and description, with a button that opens a
 * VideoFragment for the segment's url. newInstance packs the segment into the arguments, and
 * onCreate unpacks it. onViewCreated resolves the CyrizoNavigator used for navigation, then fills
 * the views and binds the button.
 */
package com.cyrizo.concierge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyrizo.concierge.ConciergeFragment;
import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.Utils;
import com.cyrizo.concierge.models.ScheduleSegment;

import app.constants.ViewUtils;

/**
 * Fragment used to display {@link ScheduleSegment} details to users.
 */
public class ScheduleSegmentFragment extends Fragment {

    //region Fields
    private static final String ARG_SCHEDULE_SEGMENT = "cyrizo_con_arg_schedule_segment";
    /**
     * Dereferenced in onViewCreated without a null check, so the fragment must be created through
     * newInstance with a segment.
     */
    private ScheduleSegment scheduleSegment;

    private CyrizoNavigator cyrizoNavigator;
    //endregion

    //region Lifecycle
    public static ScheduleSegmentFragment newInstance(ScheduleSegment scheduleSegment) {
        ScheduleSegmentFragment fragment = new ScheduleSegmentFragment();

        Bundle b = new Bundle();
        b.putParcelable(ARG_SCHEDULE_SEGMENT, scheduleSegment);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scheduleSegment = getArguments().getParcelable(ARG_SCHEDULE_SEGMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cyrizo_con_fragment_schedule_segment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txtTimeRange = view.findViewById(R.id.cyrizo_con_fragment_schedule_segment_txtTimeRange);
        TextView txtDescription = view.findViewById(R.id.cyrizo_con_fragment_schedule_segment_txtDescription);
        Button btnCallToAction = view.findViewById(R.id.cyrizo_con_fragment_schedule_segment_btnCallToAction);
        // Resolved once and used for both the ConciergeFragment lookup and the fallback cast.
        FragmentActivity activity = requireActivity();
        // Navigation goes through the hosting ConciergeFragment when there is one. Otherwise the
        // activity must implement CyrizoNavigator, or the cast throws.
        ConciergeFragment fragment = Utils.getConciergeFragment(activity);
        if (fragment != null) {
            cyrizoNavigator = fragment;
        } else {
            cyrizoNavigator = (CyrizoNavigator) activity;
        }

        txtDescription.setText(scheduleSegment.description.getValue());
        // Utils formats the range from the segment's start and end day-times.
        txtTimeRange.setText(Utils.getTimeRange(scheduleSegment.getStartDayTime(), scheduleSegment.getEndDayTime()));

        // Each tap builds a new VideoFragment from the segment's url and passes it to the
        // navigator resolved above.
        ViewUtils.bindClick(btnCallToAction, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoFragment fragment = VideoFragment.newInstance(scheduleSegment.url);
                cyrizoNavigator.openFragment(fragment, true);
            }
        });

    }


    //endregion
}
