/*
 * Turns a ViewPager one page at a time on a main-thread Handler. onStart schedules a runnable that
 * posts itself again after each turn, and onStop cancels it. The listener from
 * getOnPageChangeListener, once attached to the pager, restarts the wait when the user starts
 * dragging. The started flag tells that listener whether to schedule anything, so a drag while
 * stopped schedules nothing.
 */
package mobi.ixtevan.raylibrary.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Turns a ViewPager's pages by itself every few seconds while started, going back to the first page
 * after the last. A page the user drags to restarts the wait, through getOnPageChangeListener.
 */
public class PagerScheduleProxy {

    private final ViewPager viewPager;
    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter != null ? adapter.getCount() : 0;
            // With 0 or 1 pages nothing moves, but the runnable still posts itself again, so
            // turning begins once pages arrive.
            if (count > 1) {
                // Wraps around with modulo: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, intervalMs);
        }
    };

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING && started) {
                handler.removeCallbacks(nextPage);
                handler.postDelayed(nextPage, intervalMs);
            }
        }
    };

    public PagerScheduleProxy(ViewPager viewPager, int intervalSeconds) {
        this.viewPager = viewPager;
        this.intervalMs = intervalSeconds * 1000L;
    }

    public void onStart() {
        // Removing the callback first keeps repeated onStart calls from running two chains at
        // once.
        handler.removeCallbacks(nextPage);
        started = true;
        handler.postDelayed(nextPage, intervalMs);
    }

    public void onStop() {
        started = false;
        handler.removeCallbacks(nextPage);
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }
}
