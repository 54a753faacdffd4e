/*
 * Tests the notice list screen for a logged-in clerk. The first test waits for the five seeded
 * notices and applies four filter options one by one. Each option has to change the title label
 * and narrow the rows. It then opens one row of each type and checks the detail screen it starts.
 * The second test adds seven notices through order actions, then checks paging at ten rows and
 * that a refresh starts over from page one. filter and heads reduce each row to type|title for
 * comparison.
 */
package com.calnerix.studyhousekeeper.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.http.MHttp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The store's notices, filtered, paged, each opening its own detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends TestSupport {
    /**
     * The seeded notices in list order, each as type|title.
     */
    private static final List<String> ALL = Arrays.asList("系统|系统维护通知", "还书|还书通知", "借出|借书通知", "还书|还书通知", "系统|新书上架");

    @Before
    public void logIn() {
        login("1", "我是店员", "13800000001", "clerk123");
    }

    @Test
    public void filterDialogNarrowsTheListAndRowsOpenTheirDetailScreens() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.activity_message_recyclerview);
        waitUntil(() -> heads(list).equals(ALL));

        // Each option is paired with the title label it sets (with a trailing space) and the rows
        // left after filtering.
        filter(messages, R.id.dialog_message_today, "借出消息 ", Arrays.asList("借出|借书通知"));
        filter(messages, R.id.dialog_message_week, "还书消息 ", Arrays.asList("还书|还书通知", "还书|还书通知"));
        filter(messages, R.id.dialog_message_one_month, "系统消息 ", Arrays.asList("系统|系统维护通知", "系统|新书上架"));
        filter(messages, R.id.dialog_message_all, "全部 ", ALL);

        // Waits until row 2 has a bound holder, since the clicks below need holders at positions 0
        // to 2.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A system notice opens the system detail screen, a returned one the return screen, and a
        // lent one the lending screen.
        String system = screenText(startedActivity(messages, MessageDetailSystemActivity.class));
        assertTrue(system, system.contains("本周六凌晨2点至4点系统维护，期间暂停借还书。"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        String returned = screenText(startedActivity(messages, MessageDetailReturnActivity.class));
        assertTrue(returned, returned.contains("稻草人") && returned.contains("还书成功") && returned.contains("O1006")
                && returned.contains("4天") && returned.contains("4元") && returned.contains("作        者：叶圣陶"));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        String lent = screenText(startedActivity(messages, MessageDetailActivity.class));
        assertTrue(lent, lent.contains("昆虫记") && lent.contains("借书成功") && lent.contains("O1003") && lent.contains("王大力"));
    }

    @Test
    public void scrollingToTheLastRowLoadsTheNextPageAndRefreshStartsOver() {
        // seven more notices of store 1: 12 in all, 10 a page
        String[][] actions = {{"O1001", "borrow"}, {"O1002", "borrow"}, {"O1003", "return"}, {"O1004", "return"},
                {"O1005", "return"}, {"O1001", "return"}, {"O1002", "return"}};
        // Each order action adds one notice for store 1: the 5 seeded plus these 7 make 12, which
        // at 10 a page is two pages.
        for (String[] a : actions) {
            request(l -> MHttp.bookOrderAction(a[0], a[1], null, null, BaseBean.class, l));
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.activity_message_recyclerview);
        // The first page holds 10 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Reaching row 9, the last of a full page, loads page 2 and appends its 2 rows.
        list.smoothScrollToPosition(9);
        waitAsTimePasses(() -> list.getAdapter().getItemCount() == 12);
        // The appended rows are the two oldest, the last two seeded notices.
        assertEquals(Arrays.asList("还书|还书通知", "系统|新书上架"), heads(list).subList(10, 12));

        // The list is scrolled back to the top and the looper drained before the pull.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(messages.swipeRefreshLayout);
        // A refresh reloads from page one, so the count drops from 12 back to 10.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    /** Picks the option in the filter dialog; waits for the title's label and the rows (type|title). */
    private static void filter(MessageActivity messages, int option, String label, List<String> rows) {
        // The right title text opens the filter dialog, and clicking an option applies it.
        click(messages.findViewById(R.id.public_right_tv));
        click(ShadowDialog.getLatestDialog().findViewById(option));
        TextView right = messages.findViewById(R.id.public_right_tv);
        RecyclerView list = messages.findViewById(R.id.activity_message_recyclerview);
        waitUntil(() -> heads(list).equals(rows));
        assertEquals(label, right.getText().toString());
    }

    /** Each row's type and title. */
    private static List<String> heads(RecyclerView list) {
        List<String> heads = new ArrayList<>();
        for (String row : rowTexts(list)) {
            // The bar is escaped because split takes a regex, and an unescaped "|" would split at
            // every character; each row needs at least two parts.
            String[] parts = row.split("\\|");
            heads.add(parts[0] + "|" + parts[1]);
        }
        return heads;
    }
}
