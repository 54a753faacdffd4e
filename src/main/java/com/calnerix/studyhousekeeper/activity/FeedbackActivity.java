/*
 * Feedback screen with a text box capped at 500 characters and a live count of the characters
 * used. ButterKnife binds the views in onCreate, after setContentView and before the base-class
 * title helpers run. Pressing submit with an empty box shows a message in the HUD.
 */
package com.calnerix.studyhousekeeper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.activity_feedback_content)
    EditText content;
    @BindView(R.id.activity_feedback_length)
    TextView length;
    @BindView(R.id.activity_feedback_submit)
    Button submit;
    @BindView(R.id.activity_feedback_call)
    TextView call;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initTitle("意见反馈");
        setNormalBackImage();
    }

    @OnClick({R.id.activity_feedback_submit, R.id.activity_feedback_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_feedback_submit:
                if (content.getText().toString().length() == 0) {
                    mSVProgressHUD.showInfoWithStatus("输入内容不能为空！");
                }

                break;
            case R.id.activity_feedback_call:
                break;
        }
    }

    @OnTextChanged(R.id.activity_feedback_content)
    void OnTextChanged() {
        // Pasting 520 characters keeps the first 500 and shows 500/500字. setText fires this
        // listener again, but the second pass sees exactly 500 characters and does not trim, so it
        // stops there.
        if (content.getText().toString().length() > 500) {
            content.setText(content.getText().toString().substring(0, 500));
        }
        length.setText(content.getText().toString().length() + "/500字");
    }
}
