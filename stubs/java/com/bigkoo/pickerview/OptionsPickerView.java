// Stand-in for Android-PickerView's OptionsPickerView: one to three linked NumberPicker columns in a bottom dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final PickerDialog dialog;
    private final OnOptionsSelectListener listener;
    private final int[] select;
    private List<?> items1, items2, items3;

    private OptionsPickerView(Builder builder) {
        dialog = builder.dialog;
        listener = builder.listener;
        select = builder.select;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    public void show() {
        LinearLayout row = new LinearLayout(dialog.context);
        final NumberPicker w1 = dialog.wheel(row);
        final NumberPicker w2 = items2 == null ? null : dialog.wheel(row);
        final NumberPicker w3 = items2 == null || items3 == null ? null : dialog.wheel(row);
        fill(w1, items1, select[0]);
        // Only the first two starting positions can be set through this Builder, so a third column
        // always opens on its first row.
        if (w2 != null) fill(w2, at(items2, w1.getValue()), select[1]);
        if (w3 != null) fill(w3, at(at(items3, w1.getValue()), w2.getValue()), select[2]);
        NumberPicker.OnValueChangeListener link = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == w1) fill(w2, at(items2, w1.getValue()), 0);
                if (w3 != null) fill(w3, at(at(items3, w1.getValue()), w2.getValue()), 0);
            }
        };
        if (w2 != null) {
            w1.setOnValueChangedListener(link);
            w2.setOnValueChangedListener(link);
        }
        dialog.show(row, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionsSelect(w1.getValue(), w2 == null ? 0 : w2.getValue(), w3 == null ? 0 : w3.getValue(), v);
            }
        });
    }

    private static List<?> at(List<?> list, int i) {
        return list != null && i < list.size() ? (List<?>) list.get(i) : null;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(n, 1)];
        labels[0] = "";
        for (int i = 0; i < n; i++) {
            Object o = items.get(i);
            String s = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
            labels[i] = s == null ? "" : s;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(selected);
    }

    public static class Builder {
        private final PickerDialog dialog;
        private final OnOptionsSelectListener listener;
        private final int[] select = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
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

        public Builder setCancelColor(int color) {
            dialog.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            dialog.submitColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            dialog.titleBgColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            dialog.textColor = color;
            return this;
        }

        // NumberPicker draws its own divider and has no setter for its colour.
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentTextSize(int sp) {
            dialog.textSize = sp;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            dialog.outSideCancelable = cancelable;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            select[0] = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            select[0] = option1;
            select[1] = option2;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
