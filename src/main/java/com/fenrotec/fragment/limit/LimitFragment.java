/*
 * Builds the view for a limited account: a dialog with a title from a string resource shows the
 * intent's "message" extra and offers a single logout button, with no way to cancel or close it.
 */
package com.fenrotec.fragment.limit;

import android.view.View;

import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.view.AlertDialog;

public final class LimitFragment extends BaseFragment {

    @Override
    protected final String getLayoutName() {
        return "R.layout.qg_fragment_limit";
    }

    @Override
    protected final String getTitleName() {
        return null;
    }

    @Override
    protected final void initView(View view) {
        // This throws if the intent carries no extras, because getExtras() then returns null.
        String message = activity.getIntent().getExtras().getString("message");
        AlertDialog dialog = new LimitAlertDialog(this, activity, null, getStringByName("R.string.qg_limited_title"), message, "", getStringByName("R.string.qg_usercenter_limit_logout"));
        dialog.setClickListener(new LogoutListener(this, dialog));
        dialog.setCancelable(false);
        dialog.hideClose();
        dialog.show();

    }
}
