package com.calnerix.studyhousekeeper.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.MessageBean;

/**
 * 消息详情 - 系统消息
 */

public class MessageDetailSystemActivity extends BaseActivity {


    @BindView(R.id.activity_md_system_content)
    TextView activityMdSystemContent;

    /**
     * Opened for every message type other than "borrow" and "return". It shows the content of the
     * message that MessageActivity puts under "data".
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetailsystem);
        ButterKnife.bind(this);
        initTitle("消息详情");
        setNormalBackImage();
        activityMdSystemContent.setText(((MessageBean.DataBean) getIntent().getSerializableExtra("data")).getContent());
    }

}
