/*
 * Builds a mall screen from the menu that MenuUtil.getMenu returns for 8019. Each submenu becomes
 * a tab holding a ProductListFragment for its category, and the banners of all submenus are pooled
 * into one auto-scrolling banner. Tapping a banner opens PhotoViewPagerActivity at that photo's
 * index in the pooled list, with a scale-up animation from the banner's bounds. A boolean argument
 * picks the first or second tab at start, and the cart button is shown and wired only when a user
 * access token exists.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.MallFragmentBinding;
import com.norrolor.jixiuapp.ui.mall.adapter.BannerAdapter;
import com.norrolor.jixiuapp.ui.shopping.ShoppingCartActivity;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;

public class MallFragment extends BaseFragment {
    private static final String TAG = MallFragment.class.getSimpleName();

    /**
     * The flag is stored under the key "MENU_ID", and onCreate reads the same key back, so both
     * places must change together.
     */
    public static Fragment newInstance(boolean startOnSecondTab) {
        MallFragment fragment = new MallFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("MENU_ID", startOnSecondTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    private BannerAdapter bannerAdapter;
    private CategoryPagerAdapter pagerAdapter;
    private MallFragmentBinding binding;
    /**
     * Read from the arguments in onCreate; true makes onViewCreated select pager index 1 instead
     * of 0.
     */
    private boolean startOnSecondTab;
    /**
     * Banner photos of every submenu, kept in submenu order. The banner adapter and the banner
     * click handler both work on this same list instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<Photo> bannerPhotos = new ArrayList<>();

    private View.OnClickListener cartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is attached only to the cart button, and only when a token exists.
            if (v == binding.cart) {
                ShoppingCartActivity.start(getActivity());
            }

        }
    };

    private BannerAdapter.OnBannerClickListener bannerClickListener = new BannerAdapter.OnBannerClickListener() {
        @Override
        public void onBannerClick(Photo model) {
            // The zoom animation starts from the banner's whole visible area, from (0,0) to its
            // current width and height.
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeScaleUpAnimation(binding.banner, 0, 0, binding.banner.getWidth(), binding.banner.getHeight());

            // Finds the tapped photo by equals(), taking the first match if there are duplicates;
            // if no entry matches, -1 is passed on unchanged.
            int indexPhoto = -1;
            for (int index = 0; index < bannerPhotos.size(); index++) {
                if (bannerPhotos.get(index).equals(model)) {
                    indexPhoto = index;
                    break;
                }
            }

            PhotoViewPagerActivity.show(getActivity(), bannerPhotos, indexPhoto, options.toBundle(), "");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance, in which case
        // this line throws.
        startOnSecondTab = getArguments().getBoolean("MENU_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        Menu menu = MenuUtil.getMenu(getActivity(), 8019);
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Clearing first keeps a recreated view from appending the same banners a second time.
        bannerPhotos.clear();
        // With three submenus where only the first and third have banners, bannerPhotos holds the
        // first's photos and then the third's, and the pager gets three tabs titled by each
        // submenu's Name.
        for (int i = 0; i < menu.getSubMenuList().size(); i++) {
            if (menu.getSubMenuList().get(i).getBannerList() != null && !menu.getSubMenuList().get(i).getBannerList().isEmpty()) {
                bannerPhotos.addAll(menu.getSubMenuList().get(i).getBannerList());
            }
            // Tabs, titles and fragments share one index, so the titles list must stay parallel to
            // the fragments list.
            Fragment fragment = ProductListFragment.newInstance(menu.getSubMenuList().get(i).CategoryModel);
            titles.add(menu.getSubMenuList().get(i).Name);
            fragments.add(fragment);
        }

        // setInfiniteLoop returns the adapter itself, which allows the call to be chained here.
        bannerAdapter = new BannerAdapter(getActivity(), bannerPhotos).setInfiniteLoop(true);
        bannerAdapter.setBannerClickListener(bannerClickListener);
        binding.banner.setAdapter(bannerAdapter);
        // The banner advances every 5000 ms and pauses while the user touches it.
        binding.banner.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        binding.banner.setStopScrollWhenTouch(true);
        binding.banner.setInterval(5000L);
        binding.banner.startAutoScroll();

        // The child fragment manager nests the product fragments inside this fragment's lifecycle.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewpager.setAdapter(pagerAdapter);
        // The TabLayout takes its tab labels from getPageTitle.
        binding.tab.setupWithViewPager(binding.viewpager);
        binding.viewpager.setCurrentItem(startOnSecondTab ? 1 : 0);

        // Without a token the cart is hidden and gets no listener.
        if (!TokenPreferences.isUserAccessTokenExist(getActivity())) {
            binding.cart.setVisibility(View.GONE);
        } else {
            binding.cart.setVisibility(View.VISIBLE);
            binding.cart.setOnClickListener(cartClickListener);
        }
    }

    @Override
    public String fragmentName() {
        return MallFragment.class.getSimpleName();
    }

    /**
     * Serves prebuilt fragments instead of creating them in getItem, so each position returns the
     * same instance each time it is asked for.
     */
    private final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        public CategoryPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * This only delegates; the superclass handles saving and removing the page's fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
