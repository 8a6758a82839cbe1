/*
 * Feeds a ViewPager one LiveListFragment per tag, with each tag's name as the page title. Call
 * setTags first, because it creates the fragments that getCount, getItem and setShares use.
 */
package and.zhima.jiaduobao.index.adapter;

import and.zhima.jiaduobao.index.activity.LiveListFragment;
import and.zhima.jiaduobao.index.model.ShareBean;
import and.zhima.jiaduobao.index.model.TagBean;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentMainAdapter extends FragmentPagerAdapter {

    private List<TagBean> tags = new ArrayList<>();
    private List<LiveListFragment> fragments = new ArrayList<>();

    @Override
    public Fragment getItem(int i) {
        return createFragment(i);
    }

    public FragmentMainAdapter(FragmentManager fm) {
        super(fm);
    }

    public LiveListFragment createFragment(int pos) {
        // Reuses the fragment made in setTags and hands it the tag's id through setLiveType, which
        // returns the fragment itself.
        return fragments.get(pos).setLiveType(tags.get(pos).tagId);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the tag list.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).tagName;
    }

    /**
     * Appends one new fragment for each tag without clearing earlier ones. For example, 3 tags
     * give 3 fragments.
     */
    public void setTags(List<TagBean> tags) {
        this.tags = tags;
        for (int i = 0; i < this.tags.size(); i++) {
            fragments.add(new LiveListFragment());
        }
    }

    /**
     * Passes the same share list to every existing fragment, so it only reaches fragments created
     * by an earlier setTags.
     */
    public void setShares(List<ShareBean> shareBeans) {
        for (LiveListFragment fragment : fragments) {
            fragment.setShareBeans(shareBeans);
        }
    }
}
