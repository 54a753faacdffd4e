/*
 * Creates one SVProgressHUD bound to the activity in onCreate, so subclasses must call
 * super.onCreate before touching mSVProgressHUD.
 */
package com.calnerix.studyhousekeeper.live.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bigkoo.svprogresshud.SVProgressHUD;

public class BaseActivity extends Activity {
    public SVProgressHUD mSVProgressHUD;
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSVProgressHUD = new SVProgressHUD(this);
    }

}
