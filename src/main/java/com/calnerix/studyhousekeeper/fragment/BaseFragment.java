package com.calnerix.studyhousekeeper.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bigkoo.svprogresshud.SVProgressHUD;

/**
 * Base of the app's fragments: a HUD over the host activity, ready from onAttach.
 */
public class BaseFragment extends Fragment {
    public SVProgressHUD mSVProgressHUD;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mSVProgressHUD = new SVProgressHUD(context);
    }
}
