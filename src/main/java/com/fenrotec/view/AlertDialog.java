/*
 * Wraps the platform AlertDialog so that all three buttons report to this object, which passes
 * confirm and cancel taps on to one ClickListener. The close button takes its label from the
 * string resource qg_close, and a tap on it only lets the platform dismiss the dialog.
 */
package com.fenrotec.view;

import android.content.Context;
import android.content.DialogInterface;

import com.fenrotec.fragment.BaseFragment;

/** Title, message and cancel, confirm and close buttons; an empty cancel text hides cancel. */
public class AlertDialog extends android.app.AlertDialog implements DialogInterface.OnClickListener {
    /**
     * Can be replaced after construction through setClickListener, and it must be non-null before
     * a confirm or cancel tap reaches onClick.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        void onCancel();

        void onConfirm();
    }

    public AlertDialog(Context context, ClickListener clickListener, String title, String message, String cancel, String confirm) {
        super(context);
        this.clickListener = clickListener;
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_NEGATIVE, cancel, this);
        setButton(BUTTON_POSITIVE, confirm, this);
        setButton(BUTTON_NEUTRAL, context.getString(BaseFragment.getIdByName(context, "R.string.qg_close")), this);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void hideClose() {
        // An empty label hides the button, just as an empty cancel text hides cancel. This takes
        // effect only if it is called before the dialog is first shown.
        setButton(BUTTON_NEUTRAL, "", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // BUTTON_NEUTRAL matches neither test, so close calls no listener method.
        if (which == BUTTON_POSITIVE) {
            clickListener.onConfirm();
        } else if (which == BUTTON_NEGATIVE) {
            clickListener.onCancel();
        }
    }
}
