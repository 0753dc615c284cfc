/*
 * On confirm, it dismisses the limit dialog, logs the user out through UserManager with the
 * fragment's shared activity, and then finishes that activity. Cancel does nothing.
 */
package com.fenrotec.fragment.limit;

import com.fenrotec.manager.UserManager;
import com.fenrotec.view.AlertDialog;

final class LogoutListener implements AlertDialog.ClickListener {
    private AlertDialog dialog;

    LogoutListener(LimitFragment limitFragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
        UserManager.getInstance().logout(LimitFragment.activity);
        LimitFragment.activity.finish();
    }
}
