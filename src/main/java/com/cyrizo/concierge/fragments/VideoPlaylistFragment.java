/*
 * Lists videos in a vertical RecyclerView under a header that shows how many there are. The list
 * arrives as a parcelable argument, and a null list is treated as empty by both the header and the
 * adapter. Every row uses the same layout and is bound by a VideoViewHolder that shares one
 * VideoViewPopulator and receives the navigator resolved from the host.
 */
package com.cyrizo.concierge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrizo.android.kernel.ContentAnalytics;
import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.Utils;
import com.cyrizo.concierge.models.Video;
import com.cyrizo.concierge.viewholders.VideoViewHolder;
import com.cyrizo.concierge.viewpopulators.VideoViewPopulator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.annotation.Nullable;

public class VideoPlaylistFragment extends Fragment {

  /**
   * Bundle key that newInstance writes the list under and onCreate reads it from.
   */
  private static final String ARG_VIDEOS = "cyrizo_con_playlist_args";

  private CyrizoNavigator cyrizoNavigator;
  /**
   * Null when the fragment has no arguments; the adapter and the header then behave as for an
   * empty list.
   */
  private List<Video> videos;

  private TextView titleView;
  private RecyclerView recyclerView;

  /**
   * One populator shared by every view holder the adapter creates.
   */
  private VideoViewPopulator videoViewPopulator;

  public VideoPlaylistFragment() {
    // Required empty public constructor
  }

  public static VideoPlaylistFragment newInstance(ArrayList<Video> videos) {
    VideoPlaylistFragment fragment = new VideoPlaylistFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList(ARG_VIDEOS, videos);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      videos = getArguments().getParcelableArrayList(ARG_VIDEOS);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.cyrizo_con_fragment_video_playlist, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The navigator comes from the activity when it implements CyrizoNavigator, otherwise from
    // the concierge fragment. Without an activity it stays null and is passed to every row as
    // null.
    if (getActivity() instanceof CyrizoNavigator) {
      cyrizoNavigator = (CyrizoNavigator) getActivity();
    } else if (getActivity() != null) {
      cyrizoNavigator = Utils.getConciergeFragment(getActivity());
    }

    // The analytics object gets the application context rather than the activity.
    videoViewPopulator = new VideoViewPopulator(new ContentAnalytics(getContext().getApplicationContext()));

    titleView = (TextView) view.findViewById(R.id.cyrizo_con_fragment_video_playlist_txtTitle);
    recyclerView = (RecyclerView) view.findViewById(R.id.cyrizo_con_fragment_video_playlist_lytRecycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter reads videos and cyrizoNavigator only when rows bind, so the navigator resolved
    // above is the one each row receives.
    recyclerView.setAdapter(new PlaylistAdapter());

    // Three videos give "3 Videos"; a null list gives "0 Videos".
    titleView.setText(String.format(Locale.getDefault(), "%d Videos", videos != null ? videos.size() : 0));
  }

  public class PlaylistAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    /**
     * Private, so only this fragment creates the adapter.
     */
    private PlaylistAdapter() {}

    @Override
    public int getItemCount() {
      return videos != null ? videos.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
      // Each row gets its video by position along with the shared navigator, which may be null.
      holder.bindData(videos.get(position), cyrizoNavigator);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Every row inflates the same item layout; viewType is not used.
      return new VideoViewHolder(videoViewPopulator, LayoutInflater.from(parent.getContext())
          .inflate(R.layout.cyrizo_con_item_template_video, parent, false));
    }
  }
}
