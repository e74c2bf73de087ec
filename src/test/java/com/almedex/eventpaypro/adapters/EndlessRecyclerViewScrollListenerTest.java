/*
 * Checks when EndlessRecyclerViewScrollListener asks for the next page. It uses a layout manager
 * whose item count and last visible position are set by hand, and records each page passed to
 * onLoadMore.
 */
package com.almedex.eventpaypro.adapters;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {

    /** A list of count rows whose last visible row is last. */
    private static final class Rows extends LinearLayoutManager {
        /**
         * Values returned to the listener; the test changes them between onScrolled calls.
         */
        int count, last;

        Rows() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return last;
        }
    }

    @Test
    public void loadsTheNextPageOnceWhenTheLastVisibleRowComesWithinFiveOfTheEnd() {
        Rows rows = new Rows();
        List<Integer> pages = new ArrayList<>();
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(rows) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };
        rows.count = 10;
        rows.last = 5;
        // Row 5 of 10 requests nothing; row 6 requests page 2, and repeating the scroll before the
        // count grows requests nothing more.
        listener.onScrolled(null, 0, 0);
        assertEquals(List.of(), pages);

        rows.last = 6;
        listener.onScrolled(null, 0, 10);
        listener.onScrolled(null, 0, 10);
        assertEquals(List.of(2), pages);

        // After the count grows to 11, row 6 requests nothing and row 7 requests page 3.
        rows.count = 11;
        listener.onScrolled(null, 0, 0);
        assertEquals(List.of(2), pages);
        rows.last = 7;
        listener.onScrolled(null, 0, 10);
        assertEquals(List.of(2, 3), pages);

        // Shrinking the count to 4 and then growing it to 5 makes the next request page 2 again,
        // so the page number restarts when the list shrinks.
        rows.count = 4;
        rows.last = 3;
        listener.onScrolled(null, 0, 0);
        rows.count = 5;
        listener.onScrolled(null, 0, 0);
        assertEquals(List.of(2, 3, 2), pages);
    }
}
