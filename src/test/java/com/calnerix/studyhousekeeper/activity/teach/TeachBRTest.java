/*
 * Robolectric tests of the school bookshelf screen (TeachBRActivity) and the screens it opens to
 * add books: the agent-shelf chooser BLChooseBookActivity and its group filter ScreenBookActivity.
 * Robolectric only records activities started for a result. Each test therefore builds the next
 * screen from the recorded intent and hands its result back with receiveResult. The helpers grid,
 * books and cell reach into a list and its bound cells, scrollToEnd and each walk whole lists, and
 * seed refills the server's data before a test. Outcomes are checked on screen and against the
 * server's shelf for the AGENT account.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.adapter.teach.TeachBRAdapter;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.bean.teach.BookParentBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.view.recycleview.RecyclerUniversalAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntFunction;

@RunWith(RobolectricTestRunner.class)
public class TeachBRTest extends TestSupport {
    /**
     * Phone number of the teaching-affairs login; it also keys the server's school shelf in
     * server.schoolShelf.
     */
    static final String AGENT = "13800000004";

    /** The grid inside a MyRecycleView. */
    static RecyclerView grid(Activity a, int id) {
        // Expects the view with this id to be a container whose first child is a
        // SwipeRefreshLayout; any other first child fails the cast with ClassCastException.
        ViewGroup refresh = (SwipeRefreshLayout) ((ViewGroup) a.findViewById(id)).getChildAt(0);
        // The scan has no end condition, so the refresh layout must hold a RecyclerView child;
        // other children before it are skipped.
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
    }

    static List<?> books(RecyclerView grid) {
        // Gives the adapter's data list, not its item count, and the two differ on the shelf (10
        // books show as 13 items). A list with no adapter yet reads as empty, so the waits can
        // poll before the first load.
        return grid.getAdapter() == null ? Collections.emptyList() : ((RecyclerUniversalAdapter<?>) grid.getAdapter()).getList();
    }

    static View cell(RecyclerView grid, int position, int id) {
        // Runs pending main-thread work first so the cell is laid out and bound.
        // findViewHolderForAdapterPosition gives null for a position not laid out, and the next
        // call would then throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // The shelf 9 a page (the next once the end shows, also when a full page fits the phone's screen),
    // long-press delete, and adding from the agent shelf by group and by keyword.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void schoolBookshelf() {
        // Logs in as role 4 with the agent's name, phone and password before the screen is built,
        // so its first load runs as that account.
        login("4", "我是教务", AGENT, "teach123");
        TeachBRActivity a = Robolectric.buildActivity(TeachBRActivity.class).setup().get();
        RecyclerView shelf = grid(a, R.id.activity_teachbr_recycleview);
        // Ten books: the shelf starts with 1, 2, 3, 5, 6, 7, 8, 11, 12 and 13. The first page of 9
        // fits this 360x640dp screen, so the second page, with one book, loads as well.
        waitUntil(() -> books(shelf).size() == 10);
        // 13 items = 10 books padded to 12 (four rows of three) plus the foot row, as in
        // rowsOfThree.
        assertEquals(13, shelf.getAdapter().getItemCount());
        assertThat(screenText(a), containsString("猜猜我有多爱你|"));

        // A long press on a cover switches the shelf to delete mode: checkboxes, a 取消 button, and
        // the complete button relabelled 删除.
        cell(shelf, 0, R.id.item_activity_teachbr_img).performLongClick();
        cell(shelf, 0, R.id.item_activity_teachbr_cb).performClick();     // book 1
        cell(shelf, 1, R.id.item_activity_teachbr_cb).performClick();     // book 2
        assertThat(screenText(a), containsString("取消|"));
        TextView complete = a.findViewById(R.id.activity_teachbr_complete);
        assertEquals("删除", complete.getText().toString());
        click(complete);
        // After the delete the shelf reloads with the 8 books left.
        waitUntil(() -> books(shelf).size() == 8);
        // The server keeps the shelf's order with books 1 and 2 gone.
        assertEquals(Arrays.asList(3, 5, 6, 7, 8, 11, 12, 13), server.schoolShelf(AGENT));
        // Once the delete is done the shelf leaves delete mode, and the same button again adds
        // from the agent shelf.
        assertEquals("从书库加书", complete.getText().toString());

        click(complete);
        // The intent is kept so the chooser's result can be handed back to the shelf later.
        Intent chooseIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        BLChooseBookActivity c = Robolectric.buildActivity(BLChooseBookActivity.class, chooseIntent).setup().get();
        RecyclerView agentShelf = grid(c, R.id.activity_blchoosebook_recycleview);
        waitUntil(() -> books(agentShelf).size() == 14);
        // The count button opens the group filter for a result.
        click(c.findViewById(R.id.activity_blchoosebook_num));
        Intent screenIntent = shadowOf(c).getNextStartedActivityForResult().intent;
        ScreenBookActivity s = Robolectric.buildActivity(ScreenBookActivity.class, screenIntent).setup().get();
        RecyclerView groups = s.findViewById(R.id.activity_screenbook_group_recyclerview);
        waitUntil(() -> groups.getAdapter().getItemCount() == 3);
        cell(groups, 1, R.id.item_activity_screenbook_cb).performClick();  // 科普
        // The filter has set its result on the tick alone, without finishing; the test delivers it
        // to the chooser.
        shadowOf(c).receiveResult(screenIntent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // Filtered to group 科普, the list holds 5 books, and the group's name shows.
        waitUntil(() -> books(agentShelf).size() == 5);
        assertThat(screenText(c), containsString("科普|"));
        // Ticks book 9, fourth in the filtered list; the tick must survive the search that
        // follows.
        cell(agentShelf, 3, R.id.item_activity_blchoosebook_cb).performClick();  // book 9 宇宙的奥秘

        click(c.findViewById(R.id.activity_blchoosebook_search));
        EditText keyword = c.findViewById(R.id.activity_blchoosebook_search_et);
        keyword.setText("草房");
        // Focus on the EditText lets the Enter key event sent to the activity reach it and submit
        // the search.
        keyword.requestFocus();
        c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> books(agentShelf).size() == 1);
        cell(agentShelf, 0, R.id.item_activity_blchoosebook_cb).performClick();  // book 14 草房子
        // Completing sends both ticks, the one from the filtered list and the one from the search
        // results, and closes the chooser.
        click(c.findViewById(R.id.activity_blchoosebook_complete));
        waitUntil(c::isFinishing);
        // The server puts the added books 9 and 14 ahead of the eight already there: 2 + 8 = 10.
        assertEquals(Arrays.asList(9, 14, 3, 5, 6, 7, 8, 11, 12, 13), server.schoolShelf(AGENT));

        shadowOf(a).receiveResult(chooseIntent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // Requiring book 14 at index 1 keeps the list of 10 from before the delete, which had book
        // 2 there, from passing the wait.
        waitUntil(() -> books(shelf).size() == 10 && ((BookParentBean) books(shelf).get(1)).getId() == 14);
        // Again 10 books, padded to 12, plus the foot row.
        assertEquals(13, shelf.getAdapter().getItemCount());
        assertThat(screenText(a), containsString("小王子|"));
    }

    // Rule: the shelf pads the books to whole rows of three and adds one foot row.
    @Test
    public void rowsOfThree() {
        // Worked: 0 books → 0 + 1 foot = 1; 1 → 3 + 1 = 4; 3 → 3 + 1 = 4; 4 → 6 + 1 = 7; 9 → 9 + 1
        // = 10.
        int[] expected = {1, 4, 4, 7, 10};
        int[] sizes = {0, 1, 3, 4, 9};
        for (int i = 0; i < sizes.length; i++) {
            // Only the size varies between cases, so one empty bean repeated fills the list.
            List<BookParentBean> list = new ArrayList<>(Collections.nCopies(sizes[i], new BookParentBean()));
            TeachBRAdapter adapter = new TeachBRAdapter(RuntimeEnvironment.getApplication(), list, R.layout.item_activity_teachbr, null, null);
            assertEquals("books: " + sizes[i], expected[i], adapter.getItemCount());
        }
    }

    // Rule: deleting or adding with nothing ticked only tells the user to choose, and sends nothing.
    @Test
    public void emptySelections() {
        login("4", "我是教务", AGENT, "teach123");
        // Snapshot of the server's shelf, to show at the end that nothing was sent.
        List<Integer> before = server.schoolShelf(AGENT);
        TeachBRActivity a = Robolectric.buildActivity(TeachBRActivity.class).setup().get();
        RecyclerView shelf = grid(a, R.id.activity_teachbr_recycleview);
        // At least 9, because it does not matter here whether the second page has arrived yet.
        waitUntil(() -> books(shelf).size() >= 9);
        // Enters delete mode with no book ticked, then presses 删除.
        cell(shelf, 0, R.id.item_activity_teachbr_img).performLongClick();
        click(a.findViewById(R.id.activity_teachbr_complete));
        waitForText(a, "请选择要删除的书籍");

        BLChooseBookActivity c = Robolectric.buildActivity(BLChooseBookActivity.class).setup().get();
        waitUntil(() -> books(grid(c, R.id.activity_blchoosebook_recycleview)).size() >= 9);
        click(c.findViewById(R.id.activity_blchoosebook_complete));
        waitForText(c, "请选择要添加的书籍");
        // The chooser stays open instead of finishing with an empty result.
        assertEquals(false, c.isFinishing());
        // Neither screen changed the server's shelf.
        assertEquals(before, server.schoolShelf(AGENT));
    }

    // Cancelling a search puts back the browse list with the ticks as the search left them (a book unticked in
    // the results shows unticked) and loads more after that list's own last page.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cancelSearch() {
        login("4", "我是教务", AGENT, "teach123");
        BLChooseBookActivity c = Robolectric.buildActivity(BLChooseBookActivity.class).setup().get();
        RecyclerView agentShelf = grid(c, R.id.activity_blchoosebook_recycleview);
        waitUntil(() -> books(agentShelf).size() == 14);
        cell(agentShelf, 0, R.id.item_activity_blchoosebook_cb).performClick();  // book 1 猜猜我有多爱你
        click(c.findViewById(R.id.activity_blchoosebook_search));
        EditText keyword = c.findViewById(R.id.activity_blchoosebook_search_et);
        keyword.setText("猜猜");
        keyword.requestFocus();
        c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> books(agentShelf).size() == 1);
        CheckBox found = (CheckBox) cell(agentShelf, 0, R.id.item_activity_blchoosebook_cb);
        // The search result shows the tick given in the browse list.
        assertTrue(found.isChecked());
        found.performClick();
        click(c.findViewById(R.id.activity_blchoosebook_cancel));
        // No wait here: cancelling restores the 14-book browse list at once, without a new load.
        assertEquals(14, books(agentShelf).size());
        // Book 1 shows unticked, as the search left it.
        assertFalse(((CheckBox) cell(agentShelf, 0, R.id.item_activity_blchoosebook_cb)).isChecked());

        // Scrolls far past the end so any load-more would start.
        agentShelf.scrollBy(0, 5000);
        long end = System.currentTimeMillis() + 2000;
        // Lets two seconds of wall-clock time pass, so a load started by the scroll could land
        // before the count is checked.
        waitUntil(() -> System.currentTimeMillis() > end);
        // Still 14, because the browse list had already reached its own last page.
        assertEquals(14, books(agentShelf).size());
    }

    // Rule: a reused row shows and acts for its own item: past the group in use no other shows checked; the cover
    // of a book without image neither long-presses nor ticks the book with image its cell showed before.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void reusedRows() throws Exception {
        // Replaces the server's groups with 99 named 组1 to 组99, more than one screen holds, so
        // rows get reused while scrolling.
        seed("shelf_groups", "Group", 99, i -> "{id:" + i + ",name:'组" + i + "'}");
        // 50 books, 书1 to 书50. i / 14 == 1 holds only for 14 to 27 (14 / 14 = 1, 27 / 14 = 1, 28 /
        // 14 = 2), so only those have a cover image.
        seed("shelf_books", "ShelfBook", 50, i -> "{id:" + i + ",title:'书" + i + "',img:'" + (i / 14 == 1 ? "covers/1.jpg" : "") + "'}");
        login("4", "我是教务", AGENT, "teach123");
        StringBuilder ids = new StringBuilder("4");
        // Each step puts the next lower id in front: "4" → "50,4" → "49,50,4" … → "14,15,…,50,4".
        for (int i = 50; i > 13; i--) ids.insert(0, i + ",");
        // Adds those books to the school shelf by calling the HTTP API directly, before the screen
        // opens.
        request(l -> MHttp.schoolBookShelfAddBook(ids.toString(), BaseBean.class, l));  // 14-27 have images
        TeachBRActivity a = Robolectric.buildActivity(TeachBRActivity.class).setup().get();
        RecyclerView shelf = grid(a, R.id.activity_teachbr_recycleview);
        TextView complete = a.findViewById(R.id.activity_teachbr_complete);
        // In normal mode, long-presses each cover in the rows shown at the list's end. The next
        // line checks that none of them switched to delete mode.
        each(scrollToEnd(shelf, 49, row -> { }), R.id.item_activity_teachbr_img, View::performLongClick);
        assertEquals("从书库加书", complete.getText().toString());
        shelf.scrollToPosition(0);
        // Enters delete mode from the top cell, so that cover clicks from here on tick books
        // instead.
        cell(shelf, 0, R.id.item_activity_teachbr_img).performLongClick();
        List<View> cells = scrollToEnd(shelf, 49, row -> { });
        each(cells, R.id.item_activity_teachbr_img, View::performClick);
        // Clicking those covers must tick no checkbox in the shown rows.
        each(cells, R.id.item_activity_teachbr_cb, cb -> assertFalse(((CheckBox) cb).isChecked()));
        click(complete);
        // The prompt shows no book on the whole shelf is ticked, not only none of the shown ones.
        waitForText(a, "请选择要删除的书籍");

        BLChooseBookActivity c = Robolectric.buildActivity(BLChooseBookActivity.class).setup().get();
        // 50 items for 50 books: the chooser's list adds no padding or foot row.
        cells = scrollToEnd(grid(c, R.id.activity_blchoosebook_recycleview), 50, row -> { });
        each(cells, R.id.item_activity_blchoosebook_img, View::performClick);
        each(cells, R.id.item_activity_blchoosebook_cb, cb -> assertFalse(((CheckBox) cb).isChecked()));
        click(c.findViewById(R.id.activity_blchoosebook_complete));
        waitForText(c, "请选择要添加的书籍");

        // the filter as the filter button opens it with 组1 in use
        ScreenBookActivity s = Robolectric.buildActivity(ScreenBookActivity.class, new Intent().putExtra("group_id", 1)).setup().get();
        // Each group row is itself a CheckBox labelled with the group's name. Across all 99, a
        // checked row must read 组1, the group passed in group_id.
        scrollToEnd(s.findViewById(R.id.activity_screenbook_group_recyclerview), 99,
                row -> assertFalse(((CheckBox) row).isChecked() && !((CheckBox) row).getText().equals("组1")));
    }

    /** Scrolls from the top to the end twice (all n rows loaded), checking the shown rows; gives those at the end. */
    static List<View> scrollToEnd(RecyclerView list, int n, Consumer<View> check) {
        // Holds only the rows attached at the last poll, since each poll clears it first.
        List<View> rows = new ArrayList<>();
        // The first pass scrolls while pages load. The second starts from the top once all n items
        // are present, so rows are bound again from the full list and checked once more.
        for (int pass = 0; pass < 2; pass++) {
            list.scrollToPosition(0);
            waitUntil(() -> {
                // Moving 60 pixels a poll attaches, and so checks, every row at some point on the
                // way down.
                list.scrollBy(0, 60);
                rows.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    rows.add(list.getChildAt(i));
                    check.accept(list.getChildAt(i));
                }
                // Done only when the adapter holds n items and the list cannot scroll further
                // down.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == n && !list.canScrollVertically(1);
            });
        }
        return rows;
    }

    /** Runs act on the view of that id in each row that has one. */
    static void each(List<View> rows, int id, Consumer<View> act) {
        for (View row : rows) {
            // Rows without a view of that id are skipped.
            if (row.findViewById(id) != null) act.accept(row.findViewById(id));
        }
    }

    /** Fills the running stand-in server's seed list with n items made from JSON. */
    private void seed(String list, String type, int n, IntFunction<String> item) throws Exception {
        List<Object> items = seedList(list);
        // Clears the named list first, so only the n new items remain.
        items.clear();
        // Items are numbered 1 to n. Gson accepts the callers' single quotes and unquoted keys.
        // type names the nested class, e.g. Group → stubserver.StubServer$Group.
        for (int i = 1; i <= n; i++) items.add(new Gson().fromJson(item.apply(i), Class.forName("stubserver.StubServer$" + type)));
    }
}
