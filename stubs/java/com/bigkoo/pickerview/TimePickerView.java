// Stand-in for Android-PickerView's TimePickerView: date/time columns in a bottom dialog, the choice sent as a Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    // columns: bit 0 year, 1 month, 2 day, 3 hour, 4 minute
    public enum Type {
        YEAR_MONTH_DAY(7), HOURS_MINS(24), YEAR_MONTH_DAY_HOUR_MIN(31);

        final int columns;

        Type(int columns) {
            this.columns = columns;
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] MIN = {1900, 1, 1, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59};
    private final PickerDialog dialog;
    private final OnTimeSelectListener listener;
    private final Type type;

    private TimePickerView(Builder builder) {
        dialog = builder.dialog;
        listener = builder.listener;
        type = builder.type;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        final NumberPicker[] w = new NumberPicker[5];
        LinearLayout row = new LinearLayout(dialog.context);
        for (int i = 0; i < 5; i++) {
            if ((type.columns >> i & 1) == 0) continue;
            // Each column is a framework NumberPicker in a dialog row, unlike Android-PickerView,
            // which draws its own wheel views.
            w[i] = dialog.wheel(row);
            w[i].setMinValue(MIN[i]);
            w[i].setMaxValue(MAX[i]);
            w[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        if (w[2] != null) {
            NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(w[0].getValue(), w[1].getValue() - 1, 1);
                    w[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            w[0].setOnValueChangedListener(days);
            w[1].setOnValueChangedListener(days);
            days.onValueChange(w[1], 0, 0);
        }
        dialog.show(row, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                for (int i = 0; i < 5; i++) {
                    if (w[i] != null) calendar.set(FIELDS[i], w[i].getValue() - (i == 1 ? 1 : 0));
                }
                listener.onTimeSelect(calendar.getTime(), v);
            }
        });
    }

    public static class Builder {
        private final PickerDialog dialog;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;

        public Builder(Context context, OnTimeSelectListener listener) {
            dialog = new PickerDialog(context);
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            dialog.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            dialog.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            dialog.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            dialog.titleBgColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
