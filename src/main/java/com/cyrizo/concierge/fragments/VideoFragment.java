/*
 * Plays a single video from a URL in a VideoView with standard media controls, with a title shown
 * above it. The URL and title come either from a Video argument or from a bare URL argument paired
 * with a generic title string. The playback position is written to a fragment-scoped view model in
 * onStop and sought to in the prepared listener, so playback continues from there when the view is
 * built again. A playback error shows a dialog and pops the back stack.
 */
package com.cyrizo.concierge.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Video;
import com.cyrizo.concierge.viewmodels.VideoViewModel;

import androidx.annotation.Nullable;

public class VideoFragment extends Fragment {

  /**
   * Each factory sets exactly one of these two keys.
   */
  private static final String ARG_VIDEO = "cyrizo_con_arg_video";
  private static final String ARG_URL = "cyrizo_con_arg_url";

  private String title;
  private String url;

  private VideoViewModel viewModel;

  private VideoView videoView;

  public VideoFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of this fragment using the provided parameters.
   *
   * @param video Video object to pass into it
   * @return A new instance of fragment VideoFragment.
   */
  public static VideoFragment newInstance(Video video) {
    VideoFragment fragment = new VideoFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_VIDEO, video);
    fragment.setArguments(args);
    return fragment;
  }

  public static VideoFragment newInstance(String url) {
    VideoFragment fragment = new VideoFragment();
    Bundle args = new Bundle();
    args.putString(ARG_URL, url);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      Video video = getArguments().getParcelable(ARG_VIDEO);
      // A Video argument supplies both values; otherwise the title falls back to a string resource
      // and the URL is read from the bare URL key.
      if(video != null){
        title = video.title.getValue();
        url = video.url;
      }else{
        title = getString(R.string.cyrizo_con_content_video);
        url = getArguments().getString(ARG_URL);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.cyrizo_con_fragment_video, container, false);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Saves the position while the VideoView still exists, so the prepared listener can seek back
    // to it later.
    viewModel.setSeekPosition(videoView.getCurrentPosition());
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Initialize the VM
    viewModel = new ViewModelProvider(this).get(VideoViewModel.class);

    videoView = (VideoView) view.findViewById(R.id.cyrizo_con_fragment_video_viewVideo);
    TextView textView = (TextView) view.findViewById(R.id.cyrizo_con_fragment_video_txtTitle);

    textView.setText(title);
    MediaController mediaController = new MediaController(getContext());
    mediaController.setAnchorView(videoView);
    Uri videoUri = Uri.parse(url);
    videoView.setMediaController(mediaController);
    videoView.setVideoURI(videoUri);
    videoView.requestFocus();
    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mediaPlayer) {
        // Seeks before starting, so playback resumes from the position last saved in onStop.
        videoView.seekTo(viewModel.getSeekPosition());
        videoView.start();
      }
    });
    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        new MaterialDialog.Builder(getActivity())
            .title(R.string.cyrizo_con_video_fragment_error_title)
            .content(R.string.cyrizo_con_video_fragment_error_message)
            .positiveText(R.string.cyrizo_con_ok)
            .show();

        getFragmentManager().popBackStack();
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // next to the one above.
        return true;
      }
    });
  }
}
