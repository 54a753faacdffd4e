/*
 * Tests the clerk's order list screen on the borrow and return tabs. Before each test, ten orders
 * borrowed in the last ten hours are added to the server's seed. Together with the three seeded
 * ones, this gives a 10-row first page and a 3-row second page. The tests cover loading more, the
 * filter pop-up's keyword, time order and reading-time tags, reset, and switching to the return
 * tab. They also check that a reload closes any expanded row. Helpers reduce each row to its JY
 * serial number.
 */
package com.calnerix.studyhousekeeper.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The clerk's order lists (searchOrders, 10 a page, load more, tabs, filter pop-up). */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends TestSupport {
    private OrderListActivity screen;
    private RecyclerView borrow;

    @Before
    public void open() throws Exception {
        login("1", "我是店员", "13800000001", "clerk123");
        // The orders are added before the screen is built, so its first query already returns a
        // full page.
        addBorrowedOrders();
        // Opened with comeshowIndex 0, the screen loads the borrow list first.
        screen = Robolectric.buildActivity(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderListActivity.class).putExtra("comeshowIndex", 0)).setup().get();
        borrow = list(screen.borrowFragment, R.id.fragment_borrow_rv);
        // 13 borrowed orders at 10 a page: the first page shows 10.
        waitUntil(() -> borrow.getAdapter().getItemCount() == 10);
    }

    @Test
    public void pagesTabsAndFilter() {
        // Newest first: JY202599001 was borrowed one hour ago.
        assertEquals("JY202599001", serials(borrow).get(0));
        // Scrolled to the end of a full page: page 2 is appended.
        borrow.smoothScrollToPosition(9);
        // Scrolling to row 9 appends the remaining 3; the oldest seeded order, JY202501005, ends
        // up last.
        waitAsTimePasses(() -> borrow.getAdapter().getItemCount() == 13);
        assertEquals("JY202501005", serials(borrow).get(12));

        View pop = openFilter();
        ((EditText) pop.findViewById(R.id.pop_filter_keyword_et)).setText("JY20250100");
        // The second time tag orders oldest first, so 005, 004, 003.
        tags(pop, R.id.pop_filter_time_tag).getChildAt(1).performClick(); // 由远到近
        pop.findViewById(R.id.filter_sure).performClick();
        assertFalse(screen.filterPopup.isShowing());
        waitUntil(() -> serials(borrow).equals(Arrays.asList("JY202501005", "JY202501004", "JY202501003")));

        screen.return_rb.performClick();
        // The return tab is page 1 of the view pager.
        assertEquals(1, screen.viewpager.getCurrentItem());
        RecyclerView returned = list(screen.returnFragment, R.id.fragment_return_rv);
        waitUntil(() -> serials(returned).equals(Arrays.asList("JY202501006", "JY202501007", "JY202501008")));
        // a row opened: the lending time reads as a local date and time, as the return time does
        waitUntil(() -> returned.findViewHolderForAdapterPosition(0) != null);
        View row = returned.findViewHolderForAdapterPosition(0).itemView;
        // Expanding a row reveals its lending time, which has to read as yyyy-MM-dd HH:mm:ss.
        click(row.findViewById(R.id.item_return_more));
        String lent = ((TextView) row.findViewById(R.id.item_return_borrowtime)).getText().toString();
        assertTrue(lent, lent.matches("出借时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** Reading time is the 0-based tag position, the collapsed blocks keep three tags, reset empties the filter. */
    @Test
    public void filterValuesResetAndCollapsedTags() {
        View pop = openFilter();
        // The time block has two tags, and the reading-time block starts collapsed at three.
        assertEquals(2, tags(pop, R.id.pop_filter_time_tag).getChildCount());
        ViewGroup readtime = tags(pop, R.id.pop_filter_readtime_tag);
        assertEquals(3, readtime.getChildCount());
        // The tag's 0-based position is sent as the reading-time value; only JY202501004 falls in
        // that range.
        readtime.getChildAt(2).performClick(); // 10-20天
        pop.findViewById(R.id.filter_sure).performClick();
        waitUntil(() -> serials(borrow).equals(Arrays.asList("JY202501004")));

        pop = openFilter();
        readtime = tags(pop, R.id.pop_filter_readtime_tag);
        assertEquals(3, readtime.getChildCount());
        // "More" expands the block to five tags.
        pop.findViewById(R.id.pop_filter_readtime_more).performClick();
        assertEquals(5, readtime.getChildCount());
        readtime.getChildAt(4).performClick(); // 大于30天
        // The tags allow one choice at a time: checking tag 4 unchecks tag 2.
        assertTrue(((CheckBox) readtime.getChildAt(4)).isChecked());
        assertFalse(((CheckBox) readtime.getChildAt(2)).isChecked());
        pop.findViewById(R.id.filter_sure).performClick();
        waitUntil(() -> serials(borrow).equals(Arrays.asList("JY202501005")));

        pop = openFilter();
        ((EditText) pop.findViewById(R.id.pop_filter_keyword_et)).setText("JY");
        // Reset empties the keyword and checks reading-time tag 0 again.
        pop.findViewById(R.id.filter_reset).performClick();
        assertEquals("", ((EditText) pop.findViewById(R.id.pop_filter_keyword_et)).getText().toString());
        assertTrue(((CheckBox) tags(pop, R.id.pop_filter_readtime_tag).getChildAt(0)).isChecked());
        pop.findViewById(R.id.filter_sure).performClick();
        // With the filter cleared, the full first page comes back, newest first.
        waitUntil(() -> borrow.getAdapter().getItemCount() == 10 && serials(borrow).get(0).equals("JY202599001"));
    }

    /** A row opened, then the list reloaded: the rows bound again show their own (closed) state, in both lists. */
    @Test
    public void reloadedRowsShowTheirOwnOpenState() {
        reloadAfterOpening(borrow, R.id.item_borrow_more, R.id.item_borrow_more_ll);
        screen.return_rb.performClick();
        RecyclerView returned = list(screen.returnFragment, R.id.fragment_return_rv);
        waitUntil(() -> returned.getAdapter().getItemCount() == 3);
        reloadAfterOpening(returned, R.id.item_return_more, R.id.item_return_more_ll);
    }

    private static void reloadAfterOpening(RecyclerView list, int more, int moreLl) {
        // Waits for row 0 to be bound, then expands it and checks that an expanded block is
        // showing.
        waitAsTimePasses(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(more));
        assertTrue(anyOpen(list, moreLl));
        // The list's direct parent must be its SwipeRefreshLayout, or the cast fails.
        pull((SwipeRefreshLayout) list.getParent());
        // After the reload, every bound row must show its block closed.
        waitAsTimePasses(() -> !anyOpen(list, moreLl));
    }

    private static boolean anyOpen(RecyclerView list, int moreLl) {
        // Only the rows currently attached to the list are checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(moreLl).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private View openFilter() {
        screen.rightTextView.performClick();
        assertTrue(screen.filterPopup.isShowing());
        return screen.filterPopup.getContentView();
    }

    private static ViewGroup tags(View pop, int id) {
        return (ViewGroup) pop.findViewById(id);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    private static List<String> serials(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String row : rowTexts(list)) {
            // Takes the first JY serial in the row text; a row without one is kept whole, so a
            // mismatch stays visible in the assertion.
            Matcher m = Pattern.compile("JY\\d+").matcher(row);
            out.add(m.find() ? m.group() : row);
        }
        return out;
    }

    /** Ten more orders borrowed at store 1 within the last ten hours (the seed has three), so the list has two pages. */
    private void addBorrowedOrders() throws Exception {
        List<Object> orders = seedList("orders");
        // The server's Order class is loaded by name, and Gson builds each order from JSON text.
        Class<?> order = Class.forName("stubserver.StubServer$Order");
        long now = System.currentTimeMillis();
        // The seed list is changed while holding the server's lock, so other code that
        // synchronizes on the server does not see it half changed.
        synchronized (server) {
            for (int i = 1; i <= 10; i++) {
                // Order i was borrowed i hours ago: i = 1 is one hour ago, i = 10 is ten hours
                // ago.
                long t = now - i * 3600000L;
                // %03d pads the serial to JY202599001 through JY202599010, and created_at and
                // borrow_at are both set to that time in milliseconds.
                orders.add(new Gson().fromJson(String.format("{id:'X%d',serial_number:'JY202599%03d',isbn13:'9787544100076',"
                        + "username:'会员',mobile:'13900000099',status:'borrowed',store_id:1,borrow_store_id:1,created_at:%d,"
                        + "borrow_at:%d}", i, i, t, t), order));
            }
        }
    }
}
