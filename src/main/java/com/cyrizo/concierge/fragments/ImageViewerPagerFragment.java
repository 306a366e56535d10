package com.cyrizo.concierge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cyrizo.android.kernel.models.PagedArray;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images of an Images template full size, one a page, opening at the given index.
 */
public class ImageViewerPagerFragment extends Fragment {
    private static final String ARG_IMAGES = "cyrizo_con_extra_images";
    private static final String ARG_INDEX = "cyrizo_con_extra_index";

    public static ImageViewerPagerFragment newInstance(PagedArray<Images.Image> images, int index) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGES, images);
        args.putInt(ARG_INDEX, index);
        ImageViewerPagerFragment fragment = new ImageViewerPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cyrizo_con_fragment_image_viewer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        PagedArray<Images.Image> images = args == null ? null : args.getParcelable(ARG_IMAGES);
        final List<Images.Image> list = images == null ? new ArrayList<>() : images.getList();
        ViewPager viewPager = view.findViewById(R.id.cyrizo_con_fragment_image_viewer_viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(container.getContext()).load(list.get(position).url).into(imageView);
                container.addView(imageView);
                return imageView;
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
        viewPager.setCurrentItem(args == null ? 0 : args.getInt(ARG_INDEX, 0));
    }
}
