/*
 * Bottom-anchored, full-width comment input dialog. The constructor inflates the layout, finds the
 * views and wires the caller's two listeners; show() then restyles the window, and getComment()
 * reads the typed text. The static keyboard helpers work on any EditText and do nothing when the
 * field or context is null. closeKey() changes behaviour after construction: it hides the
 * completion row and stops the field from taking text input once it is touched.
 */
package com.bravivio.dcxj.jjr.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.R;

/**
 * 留言
 */

public class CommentDialogUtils extends Dialog {

    /**
     * 文本框
     */
    private EditText edit_comment;
    /**
     * 留言文本框
     */
    private TextView text_to_comment;
    /**
     * 完成按钮
     */
    private TextView text_edit_complete;
    /**
     * 发送按钮
     */
    private ImageView img_send_comment;
    /**
     * 完成按钮的父容器
     */
    private LinearLayout ll_complete;

    /**
     * clickListener goes to the completion text and sendListener to the send image; the lookups
     * must follow setContentView, or findViewById finds nothing.
     */
    public CommentDialogUtils(Context context, View.OnClickListener clickListener, View.OnClickListener sendListener) {
        super(context, R.style.MyDialog);
        //加载布局
        setContentView(R.layout.item_comment_dialog_view);
        edit_comment = (EditText) findViewById(R.id.edit_comment);
        text_to_comment = (TextView) findViewById(R.id.text_to_comment);
        img_send_comment = (ImageView) findViewById(R.id.img_send_comment);
        img_send_comment.setOnClickListener(sendListener);
        text_edit_complete = (TextView) findViewById(R.id.text_edit_complete);
        text_edit_complete.setOnClickListener(clickListener);
        ll_complete = (LinearLayout) findViewById(R.id.ll_complete);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), so bottom gravity, full width and
        // zero decor padding apply to the window that is now showing.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 以下这两句是为了保证按钮可以水平满屏
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置显示位置
        getWindow().setAttributes(wl);
    }

    /**
     * 取消软键盘
     */
    public static void hideSoftKeyboard(EditText mEditText, Context context) {
        if (mEditText != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard by the field's window token with no extra flags.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboard(EditText mEditText, Context context) {
        if (mEditText != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Requests the keyboard for this field with no flags, so it is not forced.
            imm.showSoftInput(mEditText, 0);
        }
    }

    /**
     * 隐藏完成按钮，并在点击输入框时不再弹出软键盘
     */
    public void closeKey() {
        ll_complete.setVisibility(View.GONE);
        // The listener returns false, so the touch still reaches the EditText; the first touch
        // after closeKey() sets TYPE_NULL, and nothing here restores the earlier input type.
        edit_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_comment.setInputType(InputType.TYPE_NULL);
                return false;
            }
        });

    }

    /**
     * 获取输入框内容
     *
     * @return 评论内容
     */
    public String getComment() {
        // Returns the field's current text; an empty field yields an empty string.
        return edit_comment.getText().toString() != null ? edit_comment.getText().toString() : "";
    }

}
