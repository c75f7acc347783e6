/*
 * Shows the sub-menus of one screen's menu as tabs over a swipeable pager. newInstance packs a
 * screen id and a menu id into the arguments, and onCreate reads them back, turning the screen id
 * into a Menu through MenuUtil. onViewCreated then binds the inflated layout, fills a
 * MenuPagerAdapter from the sub-menu list, links the tab strip to the pager and opens the tab for
 * the requested menu id.
 */
package com.norrolor.jixiuapp.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.api.Navigator;
import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.ui.binding.ViewPagerBinding;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.jixiuapp.android.app.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuPagerFragment extends BaseFragment {

    ViewPagerBinding binding;
    private Menu menu;
    private int menuId;

    /**
     * The argument keys written here must match the ones onCreate reads, or onCreate gets 0 for
     * the missing key.
     */
    public static MenuPagerFragment newInstance(int screenId, int menuId) {
        Bundle args = new Bundle();
        args.putInt("screen_id", screenId);
        args.putInt("MENU_ID", menuId);
        MenuPagerFragment menuPagerFragment = new MenuPagerFragment();
        menuPagerFragment.setArguments(args);
        return menuPagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null menu is allowed here; onViewCreated checks for it and then leaves the pager
        // empty.
        menu = MenuUtil.getMenu(getActivity(), getArguments().getInt("screen_id"));
        menuId = getArguments().getInt("MENU_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_pager, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is inflated plainly in onCreateView and only bound here, once the view
        // exists.
        binding = DataBindingUtil.bind(view);
        // With no menu, or a null or empty sub-menu list, no adapter is set and the tab strip
        // stays empty.
        if (menu != null && menu.getSubMenuList() != null && !menu.getSubMenuList().isEmpty()) {
            MenuPagerAdapter menuPagerAdapter = new MenuPagerAdapter(getChildFragmentManager(), menu.getSubMenuList());
            // Keeps up to two pages on each side of the visible one alive, instead of the pager's
            // default of one.
            binding.viewPager.setOffscreenPageLimit(2);
            binding.viewPager.setAdapter(menuPagerAdapter);
            binding.tab.setupWithViewPager(binding.viewPager);
            // Runs after setAdapter so the index refers to the adapter's pages; a menu id with no
            // page falls back to the first tab.
            binding.viewPager.setCurrentItem(menuPagerAdapter.getPositionByMenuId(menuId));
        }
    }

    @Override
    public String fragmentName()
    {
        return getClass().getSimpleName();
    }

    /**
     * Creates every page fragment up front in the constructor. titles, fragments and menuIds are
     * appended together, so one index points to the same page in all three lists.
     */
    private final class MenuPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();
        private List<Integer> menuIds = new ArrayList<>();
        public MenuPagerAdapter(FragmentManager fm, ArrayList<Menu> menus) {
            super(fm);
            for (Menu menu: menus) {
                // Sub-menus without a screen model, or whose screen id Navigator turns into no
                // fragment, are skipped, so pager positions can differ from positions in the
                // sub-menu list.
                if (menu.getScreenModel() == null)
                    continue;
                Fragment fragment = Navigator.getFragmentLayout(menu.getScreenModel().ScreenId,
                        menu);
                if (fragment != null) {
                    titles.add(menu.getName());
                    fragments.add(fragment);
                    menuIds.add(menu.getMenuId());
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Linear search over menuIds. For sub-menus with ids 5 (skipped), 7 and 9, menuIds is [7,
         * 9], so id 9 gives 1 and id 5 gives 0, the first tab. The Integer is unboxed before ==,
         * so values are compared, not references.
         */
        public int getPositionByMenuId(int menuId) {
            for (int i = 0; i < menuIds.size(); i++) {
                if (menuIds.get(i) == menuId) {
                    return i;
                }
            }
            return 0;
        }
    }
}
