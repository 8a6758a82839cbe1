/*
 * Shows a list of data items as swipeable pages in a ViewPager, with a row of dot images laid over
 * its bottom center. setPages installs an adapter that asks the holder creator for a fresh Holder
 * for each page and wires taps to the item click listener, and setPageIndicator supplies the two
 * dot images. Both setters rebuild the dots, so they may be called in either order. A page-change
 * listener keeps the dots in step with swipes and with the self-reposting task that startTurning
 * schedules on this view.
 */
package and.zhima.jiaduobao.library.bigkoo.convenientbanner;

import and.zhima.jiaduobao.library.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import and.zhima.jiaduobao.library.bigkoo.convenientbanner.holder.Holder;
import and.zhima.jiaduobao.library.bigkoo.convenientbanner.listener.OnItemClickListener;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of banners with indicator dots along the bottom. Once startTurning is called it moves to
 * the next page every interval, back to the first after the last.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Replaced by setPages; the adapter, the dot count and the turning modulus all read it.
     */
    private List<T> datas = new ArrayList<T>();
    private CBViewHolderCreator holderCreator;
    /**
     * [0] marks the current page, [1] the others.
     */
    private int[] pageIndicatorId;
    /**
     * Holds one dot per data item, at the same index as its page, so updateIndicator can mark dot
     * i for page i.
     */
    private List<ImageView> dots = new ArrayList<ImageView>();
    private OnItemClickListener onItemClickListener;
    private long turningTime;

    /**
     * Advances one page and wraps with the modulus: with 3 pages, from page 2 it goes to (2+1)%3 =
     * 0. With zero or one page it skips the move but still reposts itself, so turning goes on once
     * more pages are set.
     */
    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size());
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Fires for both user swipes and turningTask's setCurrentItem calls, so the dots follow
        // either.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
        buildIndicator();
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        this.turningTime = turningTime;
        // Drops any pending run first, so calling startTurning again changes the interval instead
        // of running two loops.
        removeCallbacks(turningTask);
        postDelayed(turningTask, turningTime);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        dots.clear();
        // Without indicator images no dots are built, and dots stays empty, so updateIndicator
        // does nothing.
        if (pageIndicatorId == null) {
            return;
        }
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, padding, padding, padding);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        // Marks the page shown now, which matters when the dots are rebuilt after the pager has
        // already moved.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? pageIndicatorId[0] : pageIndicatorId[1]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every page instantiation gets a new holder and view, and nothing is reused;
            // destroyItem only detaches the view.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            // The listener is read at tap time, so setting it after setPages still works; the
            // captured position is the index into datas.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
