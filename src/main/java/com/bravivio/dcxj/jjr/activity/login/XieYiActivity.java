/*
 * Shows the agreement consent screen and decides whether the user may go on to log in. initView
 * builds the tip text with updateTextStyle, which turns each bracketed title in a string resource
 * into a tappable, recoloured link; initListener then wires the four buttons to onClick.
 * Confirming needs the checkbox ticked, then stores a true flag under the key "xieyi", opens
 * LoginActivity and finishes. Cancelling goes through a confirm dialog whose listener finishes
 * this screen. The title links and the two text buttons open the same two browser pages.
 */
package com.bravivio.dcxj.jjr.activity.login;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.utils.SPUtils;

public class XieYiActivity extends BravivioBaseActivity {

    TextView tv_tip;
    CheckBox cb_xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_tip = getView(R.id.tv_tip);
        tv_tip.setText(updateTextStyle());
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance()); // Textview设置点击事件必须有此代码
        cb_xieyi = getView(R.id.cb_xieyi);
    }

    private void initData() {

    }

    private void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);

        // 勾选状态变化无需处理
        cb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
    }

    /**
     * All four buttons route here through the base class listener; super.onClick runs first so the
     * base class sees every click before the switch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel does not close at once: it shows a dialog holding the tip string
                // resource, and only the dialog's listener calls finish().
                DialogUtils.confirm(context, "温馨提示",
                        context.getResources().getString(R.string.tip),
                        "我知道了", "退出App",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        });
                break;
            // Opens the same page as the second and third bracketed titles in the tip text.
            case R.id.tv_privacy:
                AIntent.startBrowser(context, "https://www.agency.example/app/mobile/sysset/jumpXieYi?set=11");
                break;
            case R.id.tv_sure:
                // Consent is recorded only on this path; the boolean is saved before LoginActivity
                // starts, so the flag is already written when the next screen reads preferences.
                if (!cb_xieyi.isChecked()) {
                    toast("请选择是否同意示例经纪人 《用户协议》与《隐私政策》");
                } else {
                    SPUtils.saveBoolPreferences(context, "xieyi", true);
                    getActivity(LoginActivity.class).startActivity();
                    finish();
                }
                break;
            case R.id.tv_xieyi:
                // Opens the same page as the first bracketed title in the tip text.
                AIntent.startBrowser(context, "https://www.agency.example/app/mobile/sysset/jumpXieYi?set=2");
                break;
            default:
                break;
        }
    }

    /**
     * 设置高亮
     */
    private SpannableStringBuilder updateTextStyle() {
        // The resource text must contain the bracketed titles; if it has no bracket, indexOf
        // returns -1 and setSpan below throws IndexOutOfBoundsException.
        String text = context.getResources().getString(R.string.tip_authorize);
        /** 1.构造一个SpannableStringBuilder 对象 **/
        SpannableStringBuilder style = new SpannableStringBuilder();
        /** 2.设置文本 **/
        style.append(text);
        /** 3.设置若干不同的 Span*/
        UnderlineSpan what1 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EE732F"));
                ds.setUnderlineText(false);
            }
        };
        UnderlineSpan what2 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EE732F"));
                ds.setUnderlineText(false);
            }
        };
        UnderlineSpan what3 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EE732F"));
                ds.setUnderlineText(false);
            }
        };

        /** 4.设置给定的文字在textview中的位置 **/
        int start1 = text.indexOf("《");
        // The + 1 makes the end exclusive but still covers the closing bracket. Example: for
        // 请阅读《A》和《B》, start1 = 3 and end1 = 6, and the search from 6 gives start2 = 7 and end2 =
        // 10.
        int end1 = text.indexOf("》") + 1;
        int start2 = text.indexOf("《", end1);
        int end2 = text.indexOf("》", end1) + 1;
        // The last pair is searched from the end; with only two titles it equals the second range
        // (7 to 10 in the example above), so both spans land on the same text.
        int start3 = text.lastIndexOf("《");
        int end3 = text.lastIndexOf("》") + 1;


        /** 5.开始装载span  **/
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AIntent.startBrowser(context, "https://www.agency.example/app/mobile/sysset/jumpXieYi?set=2");
            }

        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AIntent.startBrowser(context, "https://www.agency.example/app/mobile/sysset/jumpXieYi?set=11");
            }
        };
        // The second and third ranges open the privacy page that tv_privacy opens, and the first
        // range opens the page that tv_xieyi opens.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AIntent.startBrowser(context, "https://www.agency.example/app/mobile/sysset/jumpXieYi?set=11");
            }

        }, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(clickableSpan3, start3, end3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(clickableSpan2, start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colour spans are added after the clickable spans on the same ranges.
        style.setSpan(what2, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(what3, start3, end3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(what1, start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }
}
