/*
 * Static builders of AlertDialogs that show at once. confirm and alert are for messages, prompt
 * asks for one line of text, and checkItems offers a single choice from a list. Results come back
 * through DialogInterface listeners or the two callback interfaces here, when the user taps a
 * button or an item.
 */
package com.bravivio.android.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class DialogUtils {

    /**
     * Gets whether OK was pressed and the field's text, which is passed for either button.
     */
    public interface OnPromptCallBack {
        void promptResult(boolean result, String inputValue);
    }

    /**
     * Gets the picked item's text and its index in the items array.
     */
    public interface OnCheckCallBack {
        void onCheck(String title, int position);
    }

    /** Two buttons; the listener runs on the positive one only. */
    public static void confirm(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        confirm(context, title, message, "取消", "确定", onOk);
    }

    /** cancelText only closes the dialog; okText runs the listener. */
    public static void confirm(Context context, String title, String message, String cancelText, String okText,
                               DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText, null).setPositiveButton(okText, onOk).show();
    }

    public static void alert(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        // Title may be null, as the base fragment passes it; a null onOk makes the button only
        // close the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", onOk).show();
    }

    /** An input dialog; the callback gets false on cancel. */
    public static void prompt(Context context, String title, String hint, final OnPromptCallBack callBack) {
        final EditText input = new EditText(context);
        input.setHint(hint);
        // Both buttons share one listener and which tells them apart. Dismissing by back or an
        // outside touch presses no button, so the callback does not run then.
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is read at click time, so it is the typed value even when result is
                // false.
                callBack.promptResult(which == DialogInterface.BUTTON_POSITIVE, input.getText().toString());
            }
        };
        new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setNegativeButton("取消", l).setPositiveButton("确定", l).show();
    }

    /** A single-choice list; picking an item closes it and reports the item's text and index. */
    public static void checkItems(Context context, String title, final String[] items, int checked, final OnCheckCallBack callBack) {
        // checked preselects that index; -1 preselects none.
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes on the first pick, so each dialog reports at most one choice.
                dialog.dismiss();
                callBack.onCheck(items[which], which);
            }
        }).show();
    }
}
