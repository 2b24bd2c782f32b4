/*
 * Wraps a Banner widget as an auto-playing image carousel built from a list of image paths. The
 * constructor inflates the layout into this frame, stretches the banner to full height, and sets
 * its style, image loader, images, animation and timing. It calls start last, once every setting
 * is in place.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 轮播图片
 */

public class BannerView extends FrameLayout {
    private Banner banner;

    public BannerView(Context context, List<String> images) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.my_banner_view, this);
        banner = findViewById(R.id.banner);
        // This cast needs the banner's parent in the layout to be a LinearLayout; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        banner.setLayoutParams(layoutParams);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Accordion);
        // Auto play is paired with the 3000 ms delay set next, so each image stays for 3 seconds.
        banner.isAutoPlay(true);
        // 设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.start();

    }

    public Banner getBanner() {
        // When the field is null, a new, unconfigured Banner is returned instead of null.
        return banner == null ? new Banner(getContext()) : banner;
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each path is cast to String, so the image list must hold Strings. Images are
            // center-cropped to fill the slide.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayImage(imageView, (String) path);
        }
    }
}
