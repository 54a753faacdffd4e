/*
 * Shows the book and borrow details handed over in the "data" extra and lets the user act on the
 * order named by the "order_id" extra. Cancel sends a delete request and closes the screen on a
 * 200 code. Confirm sends a "borrow" action with the app's stored latitude and longitude, and
 * keeps its button disabled while the request runs. After a successful borrow a dialog offers two
 * exits, both marking "refreshnum" true: back to MainActivity, or finishing with RESULT_OK for the
 * caller.
 */
package com.calnerix.studyhousekeeper.mvptest.view.borrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.MainActivity;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.bean.SureBorrowOrReturnBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.mvptest.presenter.borrow.BorrowPresenter;

/**
 * 展示借书界面-----确认借书信息界面
 */
public class BorrowActivity extends BaseActivity implements IBorrowView {

    @BindView(R.id.public_left_tv)
    TextView publicLeftTv;
    @BindView(R.id.public_right_iv1)
    ImageView publicRightIv1;
    @BindView(R.id.public_right_iv2)
    ImageView publicRightIv2;
    @BindView(R.id.public_right_tv)
    TextView publicRightTv;
    @BindView(R.id.public_bg)
    RelativeLayout publicBg;
    @BindView(R.id.activity_borrowbook_icon)
    SimpleDraweeView bookIcon;
    @BindView(R.id.activity_borrowbook_name)
    TextView bookName;
    @BindView(R.id.activity_borrowbook_author)
    TextView bookAuthor;
    @BindView(R.id.activity_borrowbook_publishing)
    TextView bookPublishing;
    @BindView(R.id.activity_borrowbook_publishing_time)
    TextView bookPublishingTime;
    @BindView(R.id.activity_borrowbook_type)
    TextView bookType;
    @BindView(R.id.activity_borrowbook_borrow_time)
    TextView bookBorrowTime;
    @BindView(R.id.activity_borrowbook_borrow_address)
    TextView bookBorrowAddress;
    @BindView(R.id.activity_borrowbook_cancel)
    TextView Cancel;
    @BindView(R.id.activity_borrowbook_sure)
    TextView Sure;
    Dialog dialog;

    String order_id;

    SureBorrowOrReturnBean sureBorrowOrReturnBean;

    /**
     * Created during construction, before onCreate runs; the presenter's constructor only stores
     * this view and creates an empty model.
     */
    private BorrowPresenter borrowPresenter = new BorrowPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrowbook);

        // Must follow setContentView, because binding looks the ids up under the window's decor
        // view; the bound fields are null until this runs.
        ButterKnife.bind(this);
        initTitle("借书信息确认");
        setNormalBackImage();

        order_id = getIntent().getStringExtra("order_id");
        // Every line below dereferences getData() on this object, so starting the screen without a
        // "data" extra throws a NullPointerException here.
        sureBorrowOrReturnBean = (SureBorrowOrReturnBean) getIntent().getSerializableExtra("data");

        bookIcon.setImageURI(sureBorrowOrReturnBean.getData().getImg());
        // For the author line below, an author value of ["Li","Wang"] is shown as Li,Wang and
        // ["Li"] as Li; a value without brackets or quotes passes through unchanged.
        bookName.setText("《" + sureBorrowOrReturnBean.getData().getTitle() + "》");
        // 作者字段为 JSON 数组形式，去掉括号和引号后以逗号分隔
        bookAuthor.setText("作      者：" + sureBorrowOrReturnBean.getData().getAuthor().replace("[\"", "").replace("\"]", "").replace("\",\"", ","));
        bookPublishing.setText("出  版  社：" + sureBorrowOrReturnBean.getData().getPublisher());
        bookPublishingTime.setText("出版时间：" + sureBorrowOrReturnBean.getData().getPubdate());
        bookBorrowTime.setText(sureBorrowOrReturnBean.getData().getBorrow_at());
        bookBorrowAddress.setText(sureBorrowOrReturnBean.getData().getBorrow_store_address());
        // Concatenating with "" turns whatever getBook_type returns into a String, and a null
        // value is shown as the text "null".
        bookType.setText("" + sureBorrowOrReturnBean.getData().getBook_type());

    }

    @OnClick(R.id.activity_borrowbook_cancel)
    public void onCancelClicked() {
        // A null bean is taken as a network failure. A 200 code finishes the screen without
        // setting a result, and any other code shows the server's message and keeps the screen
        // open.
        MHttp.bookOrderDeleteAction(order_id, BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T bean) {
                if (bean == null) {
                    mSVProgressHUD.showInfoWithStatus("网络连接失败！");
                } else {
                    BaseBean baseBean = (BaseBean) bean;
                    if (baseBean.getCode() == 200) {
                        finish();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(baseBean.getMsg());
                    }
                }

            }
        });
    }

    @OnClick(R.id.activity_borrowbook_sure)
    public void onSureClicked() {
        // Blocks repeat borrow requests while one is in flight; the button is re-enabled only on
        // failure, so after success it stays disabled and the dialog takes over.
        Sure.setEnabled(false);
        Sure.setClickable(false);
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        // Latitude and longitude are read from the application instance at click time, so they are
        // whatever values it holds at that moment.
        MHttp.bookOrderAction(order_id, "borrow", StudyHouseKeeperApp.getInstance().lat, StudyHouseKeeperApp.getInstance().lon, BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T bean) {
                // The progress HUD is hidden first so the info message that may follow can replace
                // it.
                mSVProgressHUD.dismissImmediately();
                if (bean == null) {
                    mSVProgressHUD.showInfoWithStatus("网络连接失败！");
                    Sure.setEnabled(true);
                    Sure.setClickable(true);
                } else {
                    BaseBean baseBean = (BaseBean) bean;
                    if (baseBean.getCode() == 200) {
                        showDialog();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(baseBean.getMsg());
                        Sure.setEnabled(true);
                        Sure.setClickable(true);
                    }
                }
            }
        });
    }

    /**
     * The dialog and its listeners are built once on first call and reused; later calls only show
     * it again.
     */
    void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_scan_book, null);
            dialog.setContentView(view);
            // Neither touching outside nor the back key dismisses it, so the dialog is closed by
            // one of its two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            // Centered, and sized to its content in both directions.
            win.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            view.findViewById(R.id.dialog_scan_book_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MainActivity with refreshnum set; CLEAR_TOP closes the activities
                    // above an existing MainActivity in the task, so this screen is not finished
                    // directly here.
                    dialog.dismiss();
                    Intent intent = new Intent(BorrowActivity.this, MainActivity.class);
                    intent.putExtra("refreshnum", true);
                    Log.e("lxy", "borrowmain");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            view.findViewById(R.id.dialog_scan_book_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands RESULT_OK and refreshnum back to the activity that started this one
                    // for a result, then closes this screen.
                    dialog.dismiss();
                    Intent result = new Intent();
                    result.putExtra("refreshnum", true);
                    BorrowActivity.this.setResult(RESULT_OK, result);
                    Log.e("lxy", "borrowback");
                    BorrowActivity.this.finish();
                }
            });
        }
        dialog.show();
    }

    /**
     * Each IBorrowView getter in this class returns null instead of reading the bound views.
     */
    @Override
    public String getBookname() {
        return null;
    }

    @Override
    public String getBookpic() {
        return null;
    }

    @Override
    public String getBookauthor() {
        return null;
    }

    @Override
    public String getBookpublish() {
        return null;
    }

    @Override
    public String getBookpublishtime() {
        return null;
    }

    @Override
    public String getBooktype() {
        return null;
    }

    @Override
    public String getBookborrowtime() {
        return null;
    }

    @Override
    public String getBookborrowaddress() {
        return null;
    }
}
