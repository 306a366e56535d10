/*
 * Lists a Schedule's segments for seven days starting today, grouped under a date header per day,
 * in a RecyclerView. onCreate gets weekday-keyed segment lists from the schedule and flattens them
 * into data. Each day that has segments gets a Text header followed by that day's segments, and
 * days without segments add nothing. SegmentAdapter turns Text items into TITLE rows and segments
 * into SEGMENT rows. It marks the last segment of each day and hands each holder the navigator
 * that onViewCreated resolves.
 */
package com.cyrizo.concierge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrizo.android.kernel.ContentAnalytics;
import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.concierge.ConciergeFragment;
import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.Utils;
import com.cyrizo.concierge.models.BaseTemplate;
import com.cyrizo.concierge.models.Schedule;
import com.cyrizo.concierge.models.ScheduleSegment;
import com.cyrizo.concierge.models.Text;
import com.cyrizo.concierge.viewholders.CyrizoViewHolder;
import com.cyrizo.concierge.viewholders.ScheduleSegmentViewHolder;
import com.cyrizo.concierge.viewholders.ScheduleTitleViewHolder;
import com.cyrizo.concierge.viewpopulators.ScheduleViewPopulator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fragment used to display {@link com.cyrizo.concierge.models.Schedule} to users.
 */
public class ScheduleFeedFragment extends Fragment {

    /**
     * Ordinals serve as RecyclerView view types; getItemViewType and onCreateViewHolder both
     * convert through this enum.
     */
    public enum ScheduleCellType {
        TITLE, SEGMENT
    }

    //region Fields
    private static final String ARG_SCHEDULE = "cyrizo_con_arg_schedule";
    /**
     * Counts today as the first day.
     */
    private static final int DAYS_SHOWN = 7;
    private Schedule schedule;

    /**
     * Built only in onCreate; the adapter reads it without a null check, so the fragment needs a
     * non-null schedule from newInstance.
     */
    private List<BaseTemplate> data;
    /**
     * Keyed by Utils.getWeekDayString of a date; onCreate looks each shown day up by that key.
     */
    private Map<String, LinkedList<ScheduleSegment>> weekSegments;

    private CyrizoNavigator cyrizoNavigator;
    private ScheduleViewPopulator scheduleViewPopulator;

    private RecyclerView recyclerView;
    //endregion

    //region Lifecycle
    public static ScheduleFeedFragment newInstance(Schedule schedule) {
        ScheduleFeedFragment scheduleFeedFragment = new ScheduleFeedFragment();

        Bundle b = new Bundle();
        b.putParcelable(ARG_SCHEDULE, schedule);
        scheduleFeedFragment.setArguments(b);

        return scheduleFeedFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once and shared by every segment view holder.
        scheduleViewPopulator = new ScheduleViewPopulator(new ContentAnalytics(getContext().getApplicationContext()));

        if (getArguments() != null) {
            schedule = getArguments().getParcelable(ARG_SCHEDULE);
            // A missing schedule leaves data unset, and nothing is listed.
            if (schedule == null) {
                return;
            }
            weekSegments = schedule.generateSegmentList();
            data = new ArrayList<>();
            // Starts at the current date and moves forward one day per iteration.
            Calendar calendar = Calendar.getInstance();

            // If today is Friday, the loop checks Friday through Thursday, and a weekday with no
            // segments gets neither a header nor rows.
            for (int i = 0; i < DAYS_SHOWN; i++) {
                String key = Utils.getWeekDayString(calendar.getTime());
                LinkedList<ScheduleSegment> segments = weekSegments.get(key);
                if (segments != null) {
                    // Add a date header
                    Text dateHeader = new Text();
                    // The header text is the formatted date, stored under the device's current
                    // language.
                    String lang = Locale.getDefault().getLanguage();
                    LocalizedValue header = new LocalizedValue(lang, lang);
                    header.addValue(lang, Utils.getDateString(calendar.getTime()));
                    dateHeader.header = header;
                    data.add(dateHeader);
                    for (ScheduleSegment segment : segments) {
                        data.add(segment);
                    }
                }
                // Calendar is lenient by default, so stepping past the last day of the year rolls
                // over to the next year's first day.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cyrizo_con_fragment_schedule_feed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.cyrizo_con_fragment_schedule_feed_lytRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binding reads cyrizoNavigator, which is assigned below. Binding happens on a later
        // layout pass, after this method returns.
        recyclerView.setAdapter(new SegmentAdapter());

        // Navigation goes through the hosting ConciergeFragment when there is one. Otherwise the
        // activity must implement CyrizoNavigator, or the cast throws.
        ConciergeFragment fragment = Utils.getConciergeFragment(requireActivity());
        if (fragment != null) {
            cyrizoNavigator = fragment;
        } else {
            cyrizoNavigator = (CyrizoNavigator) requireActivity();
        }
    }
    //endregion

    //region ViewHolderFactoryClass
    public class SegmentAdapter extends RecyclerView.Adapter<CyrizoViewHolder<? extends BaseTemplate>> {
        /**
         * Only this fragment creates the adapter, in onViewCreated.
         */
        private SegmentAdapter() {}

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a ScheduleSegment, in practice the Text date headers, is drawn
            // as a title row.
            BaseTemplate template = data.get(position);
            if (template instanceof ScheduleSegment) {
                return ScheduleCellType.SEGMENT.ordinal();
            }
            return ScheduleCellType.TITLE.ordinal();
        }

        @Override
        public void onBindViewHolder(@NonNull CyrizoViewHolder holder, int position) {
            // Every row, title or segment, receives the same navigator.
            holder.bindData(data.get(position), cyrizoNavigator);
            if (holder instanceof ScheduleSegmentViewHolder) {
                ((ScheduleSegmentViewHolder) holder).setLast(
                        // A segment is the last of its day when it ends the list or a date header follows it
                        position == getItemCount() - 1 || data.get(position + 1) instanceof Text
                );
            }
        }

        @NonNull
        @Override
        public CyrizoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is an ordinal produced by getItemViewType, so it maps back to the same
            // constant.
            ScheduleCellType type = ScheduleCellType.values()[viewType];
            switch (type) {
                case TITLE:
                    return new ScheduleTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cyrizo_con_item_template_schedule_title, parent, false));
                case SEGMENT:
                    // Segment holders also get the navigator and the shared populator at creation
                    // time, not only at bind time.
                    return new ScheduleSegmentViewHolder(cyrizoNavigator, LayoutInflater.from(parent.getContext()).inflate(R.layout.cyrizo_con_item_template_schedule_segment, parent, false), scheduleViewPopulator);
            }
            return null;
        }
    }
    //endregion

}
