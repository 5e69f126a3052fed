package autoscrollvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that, once startAutoScroll is called, moves to the next page every interval ms;
 * with setCycle(true) it wraps from the last page to the first.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private boolean cycle;
    private boolean autoScroll;
    private Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount() || cycle)
                    setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            postDelayed(scrollNext, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scrollNext);
        postDelayed(scrollNext, interval);
    }

    /**
     * A new interval also restarts the wait for the next page when auto-scroll is running.
     */
    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll)
            startAutoScroll();
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * Multiplies the duration of the page-change animation by factor (1 keeps the normal speed).
     */
    public void setAutoScrollDurationFactor(final double factor) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
