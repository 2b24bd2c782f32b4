package com.bravivio.android.base.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class EditUtils {

    /** The trimmed text, or null after toasting emptyMessage when the field is blank. */
    public static String checkNull(TextView view, String emptyMessage, Context context) {
        String text = view.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show();
            return null;
        }
        return text;
    }
}
