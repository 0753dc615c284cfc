package com.fenrotec.fragment.limit;

import android.app.Activity;

import com.fenrotec.view.AlertDialog;

/**
 * Builds the shared AlertDialog for LimitFragment's screen from the given activity, listener,
 * title, message and button labels.
 */
final class LimitAlertDialog extends AlertDialog {

    LimitAlertDialog(LimitFragment limitFragment, Activity activity, ClickListener clickListener, String title, String message, String cancel, String confirm) {
        super(activity, clickListener, title, message, cancel, confirm);
    }
}
