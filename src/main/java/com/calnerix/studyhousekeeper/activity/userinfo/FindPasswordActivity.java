/*
 * Runs a two-step password reset inside a ViewPager whose two pages are inflated by hand. The
 * first page takes a phone number and a verification code; the second takes the new password
 * twice. Asking for a code goes through a dialog that masks the number. Confirming it makes
 * GetCodeTask request a "reset_password" code and starts a CountDownTimerUtils on the request
 * button. Moving to page two needs only a non-empty code. CompleteTask then sends the phone, code
 * and password kept in fields, and on success opens a dialog whose button closes the screen.
 */
package com.calnerix.studyhousekeeper.activity.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.http.JHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.utils.CountDownTimerUtils;
import com.calnerix.studyhousekeeper.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FindPasswordActivity extends BaseActivity {
    @BindView(R.id.left_line_1)
    View leftLine1;
    @BindView(R.id.number_1)
    TextView number1;
    @BindView(R.id.right_line_1)
    View rightLine1;
    @BindView(R.id.left_line_2)
    View leftLine2;
    @BindView(R.id.number_2)
    TextView number2;
    @BindView(R.id.right_line_2)
    View rightLine2;
    @BindView(R.id.viewpage)
    NoScrollViewPager viewPager;
    /**
     * Index 0 is the verify page and index 1 the password page; the adapter and setCurrentItem(1)
     * rely on this order.
     */
    List<View> viewList;
    View verifyView, inputView;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;

    /**
     * These views live inside the inflated pages, not the activity layout, so initViewPage finds
     * them by id instead of binding them.
     */
    TextView get_verify;
    EditText phoneEt;
    Button next_find_view;
    EditText codeEt;

    Dialog verifyDialog, successDialog;
    /**
     * phone and code are taken at the next click and password at the done click; CompleteTask
     * sends all three together.
     */
    String code, phone, password;

    // number shown in and used by the reused verify dialog
    TextView verifyPhoneTv;
    String verifyPhone;

    EditText psw_1, psw_2;
    Button done;

    CheckBox cb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initTitle("找回密码");
        setNormalBackImage();
        initViewPage();

    }

    void initViewPage() {
        // from is the static LayoutInflater.from. The pages are inflated without a parent because
        // the adapter attaches them to the pager.
        LayoutInflater lf = getLayoutInflater().from(this);
        verifyView = lf.inflate(R.layout.view_find_password, null);
        inputView = lf.inflate(R.layout.view_find_password_input, null);

        viewList = new ArrayList<>();
        viewList.add(verifyView);

        viewList.add(inputView);

        viewPager.setAdapter(new FindPasswordActivity.MyViewPagerAdapter(viewList));

        get_verify = (TextView) verifyView.findViewById(R.id.get_verify);
        phoneEt = (EditText) verifyView.findViewById(R.id.psw_phone_et);
        next_find_view = (Button) verifyView.findViewById(R.id.next_find_view);
        next_find_view.setClickable(false);
        codeEt = (EditText) verifyView.findViewById(R.id.code_findpwd_et);

        verifyView.findViewById(R.id.next_find_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is read again here, so CompleteTask sends whatever number the field
                // holds now. Only the code is checked, for being non-empty, before moving on.
                phone = phoneEt.getText().toString();
                code = codeEt.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    mSVProgressHUD.showInfoWithStatus("请输入验证码！");
                } else {
                    //跳转
                    leftLine1.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    rightLine1.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    leftLine2.setBackgroundColor(getResources().getColor(R.color.blue));
                    rightLine2.setBackgroundColor(getResources().getColor(R.color.blue));
                    number1.setBackground(getResources().getDrawable(R.mipmap.point_bg_2));
                    number2.setBackground(getResources().getDrawable(R.mipmap.point_bg_1));

                    text1.setTextColor(getResources().getColor(R.color.text_color_gray));
                    text2.setTextColor(getResources().getColor(R.color.blue));

                    viewPager.setCurrentItem(1);
                }

            }
        });

        verifyView.findViewById(R.id.get_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-empty text opens the confirmation dialog.
                phone = phoneEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    mSVProgressHUD.showInfoWithStatus("请输入手机号！");
                } else {
                    showVerifyDialog(phone);
                }

            }
        });

        psw_1 = (EditText) inputView.findViewById(R.id.psw_1_find);
        psw_2 = (EditText) inputView.findViewById(R.id.psw_2_find);

        done = (Button) inputView.findViewById(R.id.done_find_psw);

        inputView.findViewById(R.id.done_find_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String p_1 = psw_1.getText().toString();
                String p_2 = psw_2.getText().toString();
                // Checks run in order: first field empty, second empty, mismatch, then length.
                // "abc123" twice passes at 6 characters, "abc12" fails the 6-12 rule, and "abc123"
                // against "abc124" fails as different.
                if (TextUtils.isEmpty(p_1)) {
                    mSVProgressHUD.showInfoWithStatus("请输入密码");
                } else if (TextUtils.isEmpty(p_2)) {
                    mSVProgressHUD.showInfoWithStatus("请输入密码");
                } else if (!p_1.equals(p_2)) {
                    mSVProgressHUD.showInfoWithStatus("两次输入的密码不同");
                } else {
                    password = p_1;
                    if (password.length() < 6 || password.length() > 12) {
                        mSVProgressHUD.showInfoWithStatus("密码长度为6-12位");
                    } else {
                        CompleteTask();
                    }
                }
            }
        });
    }

    private void CountTime() {
        // CountDownTimerUtils is given get_verify, a span of 60 * 1000 = 60 000 ms and a 1 000 ms
        // step.
        CountDownTimerUtils timerUtils = new CountDownTimerUtils(get_verify, 60 * 1000, 1000);
        timerUtils.start();
    }

    public void showVerifyDialog(final String p) {
        // The dialog and its listeners are built only on the first call, so a listener capturing p
        // would keep the first number. They read verifyPhone instead, which is reassigned on every
        // call.
        if (verifyDialog == null) {
            verifyDialog = new Dialog(this, R.style.dialognew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_password, null);
            verifyDialog.setCanceledOnTouchOutside(true);
            verifyDialog.setContentView(view);
            verifyPhoneTv = (TextView) view.findViewById(R.id.verify_phone_tv);

            view.findViewById(R.id.cancel_phone_password).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifyDialog.dismiss();
                }
            });
            view.findViewById(R.id.sure_phone_password).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // GetCodeTask returns before the reply arrives, so the countdown starts and
                    // the dialog closes whatever the request's outcome.
                    GetCodeTask(verifyPhone);
                    CountTime();
                    verifyDialog.dismiss();
                }
            });
            Window win = verifyDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        verifyPhone = p;
        // Keeps the first 3 and last 4 digits of an 11-digit run: "12345678901" becomes
        // "123****8901". Text without 11 consecutive digits, such as "12345", is shown unchanged.
        String phone = p.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        verifyPhoneTv.setText(phone);
        verifyDialog.show();
    }

    public void showSuccessDialog() {
        // Built lazily once and reused, like verifyDialog.
        if (successDialog == null) {
            successDialog = new Dialog(this, R.style.dialognew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_success_password, null);
            successDialog.setCanceledOnTouchOutside(true);
            successDialog.setContentView(view);

            view.findViewById(R.id.go_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                    // Closing the activity returns to whichever screen opened the reset flow.
                    finish();
                }
            });
            Window win = successDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        successDialog.show();
    }

    //获取验证码
    void GetCodeTask(String phone) {
        // "reset_password" is passed as the purpose of the code request.
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        JHttp.getCode(phone, "reset_password", BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {

                mSVProgressHUD.dismissImmediately();

                // A null result is treated as a network failure. Both failure paths set the next
                // button clickable; success only shows "已发送".
                if (t == null) {
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                    next_find_view.setClickable(true);
                } else {
                    BaseBean demo = (BaseBean) t;
                    int status = demo.getCode();
                    if (status == 200) {
                        mSVProgressHUD.showSuccessWithStatus("已发送");
                    } else {
                        mSVProgressHUD.showInfoWithStatus(demo.getMsg());
                        next_find_view.setClickable(true);
                    }
                }
            }
        });
    }

    void CompleteTask() {
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        JHttp.ResetPsw(phone, password, code, BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {

                mSVProgressHUD.dismissImmediately();

                // Null shows a network error. Code 200 shows a success HUD and then the dialog.
                // Any other code shows the server's msg and leaves page two in place for another
                // try.
                if (t == null) {
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                } else {
                    BaseBean demo = (BaseBean) t;
                    int status = demo.getCode();
                    if (status == 200) {
                        mSVProgressHUD.showSuccessWithStatus("修改成功");
                        showSuccessDialog();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(demo.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Serves a fixed list of prebuilt views, each view being its own page key, so text typed on a
     * page survives paging.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        //界面列表
        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;//构造方法，参数是界面
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));//删除页卡
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
            // The insertion index does not matter for lookup, since pages are matched through
            // isViewFromObject.
            container.addView(mListViews.get(position), 0);//添加页卡
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();//返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the very view it added.
            return arg0 == arg1;
        }
    }
}
