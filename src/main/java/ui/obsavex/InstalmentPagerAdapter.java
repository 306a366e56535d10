/*
 * Serves a growing list of fragments as pager pages with matching titles. addFragment appends to
 * both lists together, so index i in each refers to the same page, and the page count follows the
 * fragment list.
 */
package ui.obsavex;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

public class InstalmentPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public InstalmentPagerAdapter(FragmentManager fm) {
        // The second argument is passed to FragmentPagerAdapter as its behavior flag.
        super(fm, 1);
    }

    /**
     * Keeps the title list the same length as the fragment list, which getPageTitle relies on for
     * every position below getCount.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
