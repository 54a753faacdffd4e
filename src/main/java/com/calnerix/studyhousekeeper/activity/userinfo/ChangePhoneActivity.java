/*
 * Shows the change-phone form, with fields for a new number and a verification code, sets its
 * title and back button, and asks for the soft keyboard on the new-number field. No click handling
 * is attached in this class.
 */
package com.calnerix.studyhousekeeper.activity.userinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.new_phone_et)
    EditText newPhoneEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.sure_change)
    Button sureChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);

        initTitle("更换手机号");
        setNormalBackImage();

        showKeyboard();
    }

    private void showKeyboard() {
        // Asks for the keyboard on newPhoneEt specifically, with no flags, instead of setting a
        // window-wide soft-input mode.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(newPhoneEt, 0);
    }
}
