/*
 * Inflates a screen whose layout and title are given as resource names of the form "R.type.name"
 * and resolved to ids at run time. It sets the activity title and then hands the view to the
 * subclass's initView. The hosting activity is kept in a static field, which getStringByName also
 * reads.
 */
package com.fenrotec.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A screen that names its layout and title by resource name ("R.layout.…"). */
public abstract class BaseFragment extends Fragment {
    public static Activity activity;

    protected abstract String getLayoutName();

    protected abstract String getTitleName();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(getIdByName(activity, getLayoutName()), container, false);
        // A null title name leaves the activity's title unchanged.
        if (getTitleName() != null) {
            activity.setTitle(getStringByName(getTitleName()));
        }
        initView(view);
        return view;
    }

    protected String getStringByName(String name) {
        return activity.getString(getIdByName(activity, name));
    }

    public static int getIdByName(Context context, String name) {
        // For example, "R.string.qg_close" splits into R, string and qg_close, and getIdentifier
        // looks up qg_close of type string in this package. A name with fewer than three parts
        // throws, and an unknown resource gives 0.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
