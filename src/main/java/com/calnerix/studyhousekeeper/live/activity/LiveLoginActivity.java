/*
 * Login screen for the live section. A click copies the phone and password text into username and
 * password, then calls LoginTask. toMainActivity opens LiveMainActivity and finishes this screen
 * so that Back does not return to it.
 */
package com.calnerix.studyhousekeeper.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;

public class LiveLoginActivity extends BaseActivity implements View.OnClickListener {
    EditText phone_et , password_et;
    TextView login_tv;
    String username , password ;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        phone_et = (EditText)findViewById(R.id.login_phone_et);

    }

    @Override
    public void onClick(View v) {
        // The texts are read at click time, so each click picks up the latest input.
        username = phone_et.getText().toString();
        password = password_et.getText().toString();


        LoginTask();

    }

    void LoginTask(){

    }

    void toMainActivity(){
        Intent intent = new Intent();
        intent.setClass(LiveLoginActivity.this , LiveMainActivity.class);
        startActivity(intent);
        finish();
    }
}
