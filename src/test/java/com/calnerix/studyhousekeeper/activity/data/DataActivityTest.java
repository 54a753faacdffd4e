/*
 * Checks the store's data screen from its default range through a picked start date. It logs in,
 * opens the screen, and waits for the top-books list and the figures list to load for the last
 * seven days. Then it picks 2025-03-05 in the date dialog and removes one book's authors on the
 * server before confirming. It checks the reloaded lists, including that book's now empty author
 * cell, and finally opens and closes the explanation dialog. noAuthors edits the server's book
 * list in place while holding the server's lock.
 */
package com.calnerix.studyhousekeeper.activity.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The store's figures and top books for a date range, re-queried when a start date is picked; the explanation. */
@RunWith(RobolectricTestRunner.class)
public class DataActivityTest extends TestSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone: two rows of the top books in view
    public void figuresAndTopBooksForThePickedRange() throws Exception {
        // Logs in before the screen is built, because the screen starts querying as soon as it is
        // set up.
        login("1", "我是店员", "13800000001", "clerk123");
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        // The default range runs from DateUtil.get7AgoDate() to DateUtil.getNowDate(), both read
        // as the text shown.
        assertEquals(DateUtil.get7AgoDate(), data.start_data_tv.getText().toString());
        assertEquals(DateUtil.getNowDate(), data.end_data_tv.getText().toString());
        // Last seven days: O1003 and O1006 lent, O1006-O1008 returned here.
        waitUntil(() -> rowTexts(data.toprecyclerView).size() == 2 && rowTexts(data.baserecyclerView).size() == 6);
        // Top-book rows read rank|title|author|ISBN|, with a trailing bar, and figure rows read
        // value|label|.
        assertEquals("1|昆虫记|法布尔|9787020100033|", rowTexts(data.toprecyclerView).get(0));
        assertEquals("2|借书数|", rowTexts(data.baserecyclerView).get(0));
        assertEquals("3|还书数|", rowTexts(data.baserecyclerView).get(1));

        click(data.start_data_tv);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.widget_picker_wheels);
        // Today is taken in GMT+8 so the expected wheel values match the day the picker opens on;
        // in another zone the two could differ by a day near midnight.
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        int[] shown = new int[3];
        // Children 0, 1 and 2 of the wheel group are year, month and day.
        for (int i = 0; i < 3; i++) {
            shown[i] = ((NumberPicker) wheels.getChildAt(i)).getValue();
        }
        // it opens on today, the last day that it offers
        assertArrayEquals(new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)}, shown);
        // The year wheel stops at the current year, so no future start date can be picked.
        assertEquals(today.get(Calendar.YEAR), ((NumberPicker) wheels.getChildAt(0)).getMaxValue());
        ((NumberPicker) wheels.getChildAt(0)).setValue(2025);
        ((NumberPicker) wheels.getChildAt(1)).setValue(3);
        ((NumberPicker) wheels.getChildAt(2)).setValue(5);
        // The authors are removed before OK is tapped, so the query that OK triggers already sees
        // the book without them.
        noAuthors("9787115100054"); // 稻草人, shown next in a row that showed an author
        click(picker.findViewById(R.id.widget_picker_ok));
        assertFalse(picker.isShowing());
        // OK writes the picked date as yyyy-MM-dd, so 2025 / 3 / 5 becomes "2025-03-05".
        assertEquals("2025-03-05", data.start_data_tv.getText().toString());
        // the figures and the top books come in two answers
        waitUntil(() -> rowTexts(data.toprecyclerView).size() == 4 && rowTexts(data.baserecyclerView).get(0).equals("5|借书数|"));
        assertEquals(Arrays.asList("1|昆虫记|法布尔|9787020100033|", "2|稻草人||9787115100054|",
                "3|西游记|吴承恩|9787532100019|", "4|城南旧事|林海音|9787563400041|"), rowTexts(data.toprecyclerView));
        // The whole screen's text is checked as well, so a recycled row that still showed an old
        // author would fail here.
        waitAsTimePasses(() -> screenText(data).contains("2|稻草人|"));
        assertTrue(screenText(data), screenText(data).contains("2|稻草人||9787115100054|"));

        // The right title text opens the dialog that explains how the figures are counted.
        click(data.findViewById(R.id.public_right_tv));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        assertEquals("数据统计值为昨日数据，数据更新时间为24:00,统计数据为从开始日期(包括)到结束日期(不包括)",
                ((TextView) intro.findViewById(R.id.dialog_show_msg_tv)).getText().toString());
        click(intro.findViewById(R.id.dialog_sure));
        assertFalse(intro.isShowing());
    }

    /** The stand-in server's book lists no authors from now on. */
    private void noAuthors(String isbn) throws Exception {
        // Locks the server so the edit cannot interleave with other code that also synchronizes on
        // it.
        synchronized (server) {
            for (Object book : seedList("books")) {
                // The fields are looked up on each element's own class; if a class lacks isbn13 or
                // author, getDeclaredField throws and the test fails.
                Field isbn13 = book.getClass().getDeclaredField("isbn13");
                Field author = book.getClass().getDeclaredField("author");
                isbn13.setAccessible(true);
                author.setAccessible(true);
                if (isbn.equals(isbn13.get(book))) {
                    // The author is set to an empty list rather than null, so the row shows an
                    // empty author cell.
                    author.set(book, new ArrayList<String>());
                }
            }
        }
    }
}
