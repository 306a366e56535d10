/*
 * Supplies four welcome pages to a ViewPager, with the same strings and images that
 * updatePageContent in the welcome activity uses per page. Each page is inflated when asked for,
 * filled by position, added to the container and returned as its own key, so isViewFromObject
 * compares by identity, and destroyItem removes that same view. Views are not cached, so a page is
 * inflated again each time it is instantiated.
 */
package com.bridenix.ui.welcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bridenix.AppResources;

import androidx.viewpager.widget.PagerAdapter;

public class WelcomePagerAdapter extends PagerAdapter {

    /**
     * Used both to inflate the pages and to look up their strings, and held for the adapter's
     * lifetime.
     */
    public final Context context;

    public WelcomePagerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view returned by instantiateItem, which is why the cast to View
        // holds.
        container.removeView((View) object);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // attachToRoot is false so the returned view is the page root itself, not the container;
        // it is added explicitly below and also serves as the page key.
        ViewGroup rootView = (ViewGroup) LayoutInflater
                .from(context)
                .inflate(AppResources.layout.item_welcome_page, container, false);

        TextView titleText = rootView.findViewById(AppResources.id.tv_title);
        TextView descriptionText = rootView.findViewById(AppResources.id.tv_description);
        ImageView firstImage = rootView.findViewById(AppResources.id.img_first);
        ImageView secondImage = rootView.findViewById(AppResources.id.img_second);

        // A position outside 0 to 3 would keep the layout's default content, but getCount limits
        // positions to 0 to 3.
        switch (position) {
            case 0:
                titleText.setText(context.getString(AppResources.string.welcome_title_1));
                descriptionText.setText(context.getString(AppResources.string.welcome_description_1));
                firstImage.setImageResource(AppResources.drawable.welcome_1_first);
                secondImage.setImageResource(AppResources.drawable.welcome_1_second);
                break;

            case 1:
                titleText.setText(context.getString(AppResources.string.welcome_title_2));
                descriptionText.setText(context.getString(AppResources.string.welcome_description_2));
                firstImage.setImageResource(AppResources.drawable.welcome_2_first);
                secondImage.setImageResource(AppResources.drawable.welcome_2_second);
                break;

            case 2:
                titleText.setText(context.getString(AppResources.string.welcome_title_3));
                descriptionText.setText(context.getString(AppResources.string.welcome_description_3));
                firstImage.setImageResource(AppResources.drawable.welcome_3_first);
                secondImage.setImageResource(AppResources.drawable.welcome_3_second);
                break;

            case 3:
                titleText.setText(context.getString(AppResources.string.welcome_title_4));
                descriptionText.setText(context.getString(AppResources.string.welcome_description_4));
                firstImage.setImageResource(AppResources.drawable.welcome_4_first);
                secondImage.setImageResource(AppResources.drawable.welcome_4_second);
                break;
        }

        // Under the PagerAdapter contract the adapter adds the page to the container itself;
        // returning the same view makes it the key that isViewFromObject checks.
        container.addView(rootView);
        return rootView;
    }

    @Override
    public int getCount() {
        // Matches the four switch cases above and the bound of 4 used by the activity's swipe
        // handlers.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the view as its own key.
        return view == object;
    }

}
