/*
 * A dialog styled with R.style.MyDialog that shows a number code, the premise name and a QR code
 * encoded from str. It is closed through the caller's click listener on the cancel icon.
 */
package com.bravivio.dcxj.jjr.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.dcxj.jjr.R;
import com.google.zxing.WriterException;
import com.zxing.ZXingHelper;

public class TakeLookDialogUtils extends Dialog {

    private TextView textName,text_premiseName;
    private ImageView image_take_look;
    private ImageView img_cancel;

    public TakeLookDialogUtils(Context context, String numberCode,String premiseName, Integer reportId, String str, View.OnClickListener clickListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.view_takelook);
        textName=findViewById(R.id.text_take_look_name);
        text_premiseName=findViewById(R.id.text_premiseName);
        image_take_look=findViewById(R.id.image_take_look);
        img_cancel=findViewById(R.id.img_cancel);
        textName.setText(numberCode);
        // The premise name is prefixed with a fixed visit label and wrapped in quotes.
        text_premiseName.setText("到访：“"+premiseName+"”");
        img_cancel.setOnClickListener(clickListener);
        try {
            // The QR code is requested at 150dp converted to pixels. A WriterException from the
            // encoder is only printed, and the image stays empty.
            Bitmap bitmap=ZXingHelper.createQRCode(str,DensityUtils.dip2px(150));
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cast above requires context to be an Activity. A null bitmap shows a
                    // long toast instead of an image.
                    if (bitmap!=null){
                        image_take_look.setImageBitmap(bitmap);
                    }else ToastUtils.showToastLong(context,"生成英文二维码失败");
                }
            });
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }
}
