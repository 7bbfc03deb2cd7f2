// Stand-in for com.bigkoo convenientbanner, written for this project.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.PageHolder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A small banner: a ViewPager of pages made by the creator's holders, one page per data item, and
 * a row of indicator dots at the bottom. Turning runs on the main looper only while attached.
 */
public class ConvenientBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout dotlayout;
    private final List<ImageView> dots = new ArrayList<>();
    private List<?> data = new ArrayList<>();
    private CBViewHolderCreator<?> creator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorids;
    private long turningtime;
    private boolean turning;

    private final Runnable turnrunnable = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (count > 1) {
                // The adapter has exactly data.size() pages, so turning jumps by index from the
                // last page back to the first. The library's banner loops its pages by default, so
                // there a swipe by hand also wraps; here a swipe stops at either end.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            // Turning goes on while the user touches the pager. The library's banner pauses
            // turning on touch and starts it again on release.
            postDelayed(this, turningtime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotlayout = new LinearLayout(context);
        dotlayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(dotlayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatedots(position);
            }
        });
    }

    /**
     * One page per item of data; each page gets a fresh holder from the creator.
     */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        this.creator = creator;
        this.data = data;
        viewPager.setAdapter(new BannerPagerAdapter());
        return this;
    }

    /**
     * Moves to the next page every ms milliseconds, wrapping to the first after the last.
     */
    public ConvenientBanner startTurning(long ms) {
        turningtime = ms;
        turning = true;
        removeCallbacks(turnrunnable);
        if (isAttachedToWindow()) {
            postDelayed(turnrunnable, ms);
        }
        return this;
    }

    /**
     * One dot per page: ids[0] for the other pages, ids[1] for the current one.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorids = ids;
        dotlayout.removeAllViews();
        dots.clear();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 12);
            dotlayout.addView(dot);
            dots.add(dot);
        }
        updatedots(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private void updatedots(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorids[i == position ? 1 : 0]);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnrunnable);
            postDelayed(turnrunnable, turningtime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnrunnable);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            PageHolder<Object> holder = (PageHolder<Object>) creator.createHolder();
            View view = holder.makeView(getContext());
            holder.fillView(data.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
