/*
 * Base fragment that keeps its host activity from onAttach and opens other activities from it.
 */
package com.garbedor.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 基础Fragment
 */
public class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    public void start2Activity(Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        // CLEAR_TOP closes the activities above an instance of clazz already in the task, rather
        // than stacking a second copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
