/*
 * Builds FeedbackActivity with no login and no server call. It submits empty content to get the
 * notice, then sets text straight on the EditText and checks the length counter and the cut at 500
 * characters.
 */
package com.calnerix.studyhousekeeper.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback's empty-content notice and its 500-character cap with the counter. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends TestSupport {

    @Test
    public void emptyContentIsRefusedAndTextIsCutAt500WithCounter() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.activity_feedback_content);
        TextView counter = feedback.findViewById(R.id.activity_feedback_length);

        // click idles the main looper, and waitForText then finds the notice among the window's
        // texts.
        click(feedback.findViewById(R.id.activity_feedback_submit));
        waitForText(feedback, "输入内容不能为空！");

        content.setText("借阅很方便");
        // The counter is read right after setText, so it must follow text changes without any
        // looper run.
        assertEquals("5/500字", counter.getText().toString());
        StringBuilder longText = new StringBuilder();
        // 600 letters cycling a to z; the field must keep exactly the first 500 of them.
        for (int i = 0; i < 600; i++) {
            longText.append((char) ('a' + i % 26));
        }
        content.setText(longText);
        assertEquals(longText.substring(0, 500), content.getText().toString());
        assertEquals("500/500字", counter.getText().toString());
    }
}
