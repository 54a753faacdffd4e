/*
 * Shows one return message passed in by MessageActivity under "data". The book, borrow and order
 * views are filled as on the borrow detail screen, and read time, return time and place, and
 * payment are added from the same MessageBean.DataBean. Everything is set once in onCreate from
 * that single object.
 */
package com.calnerix.studyhousekeeper.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.MessageBean;
import com.calnerix.studyhousekeeper.utils.DateUtil;

/**
 * 消息详情 - 归还消息
 */

public class MessageDetailReturnActivity extends BaseActivity {

    @BindView(R.id.activity_md_icon)
    SimpleDraweeView icon;
    @BindView(R.id.activity_md_name)
    TextView name;
    @BindView(R.id.activity_md_state)
    TextView state;
    @BindView(R.id.activity_md_author)
    TextView author;
    @BindView(R.id.activity_md_publishing)
    TextView publishing;
    @BindView(R.id.activity_md_publishing_time)
    TextView publishingTime;
    @BindView(R.id.activity_md_borrow_time)
    TextView borrowTime;
    @BindView(R.id.activity_md_borrow_address)
    TextView borrowAddress;
    @BindView(R.id.activity_md_username)
    TextView username;
    @BindView(R.id.activity_md_orderid)
    TextView orderid;
    @BindView(R.id.activity_md_read_time)
    TextView readTime;
    @BindView(R.id.activity_md_return_time)
    TextView returntTime;
    @BindView(R.id.activity_md_returnaddress)
    TextView returnAddress;
    @BindView(R.id.activity_md_consume)
    TextView consume;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetailreturn);
        ButterKnife.bind(this);
        initTitle("消息详情");
        setNormalBackImage();

        // A missing "data" extra leaves dataBean null, and the first getter call throws a
        // NullPointerException.
        MessageBean.DataBean dataBean = (MessageBean.DataBean) getIntent().getSerializableExtra("data");

        // The icon is set only for a non-empty URL; otherwise the layout's image stays.
        if (!TextUtils.isEmpty(dataBean.getImg())) {
            icon.setImageURI(dataBean.getImg());
        }
        name.setText(dataBean.getBook_name());
        // The status text is fixed for this screen and is not read from the message.
        state.setText("还书成功");
        if (!TextUtils.isEmpty(dataBean.getAuthor())) {
            // Turns list-style author text into a comma list, for example ["A","B"] becomes A,B
            // after the three replacements.
            author.setText("作        者：" + dataBean.getAuthor().replace("[\"", "").replace("\"]", "").replace("\",\"", ","));
        }
        publishing.setText("出  版  社：" + dataBean.getBook_publisher());
        publishingTime.setText("出版时间：" + dataBean.getBook_publish_time());
        // Borrow and return timestamps both pass through DateUtil.DateTZ2Normal, while read time
        // and payment are shown as received.
        borrowTime.setText(DateUtil.DateTZ2Normal(dataBean.getBorrow_at()));
        borrowAddress.setText(dataBean.getBorrow_store_name());
        username.setText(dataBean.getMember_name());
        orderid.setText(dataBean.getOrder_id());
        // Read time is shown as the server sent it, with no date conversion.
        readTime.setText(dataBean.getRead_time());
        returntTime.setText(DateUtil.DateTZ2Normal(dataBean.getReturn_at()));
        returnAddress.setText(dataBean.getReturn_store_name());
        consume.setText(dataBean.getPay());
    }
}
