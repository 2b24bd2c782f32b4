/*
 * Shows a set of swipeable intro images with dot indicators, then hands off to the agreement or
 * login screen. onCreate first asks showWelcomePage whether the intro is needed. If it is not, the
 * code routes straight to XieYiActivity or LaunchActivity, based on the saved "xieyi" agreement
 * flag. Otherwise the pager gets one page and one dot per image. Reaching the last page marks the
 * first launch as done, hides the dots and makes that page tappable to move on.
 */
package com.bravivio.dcxj.jjr.activity.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.adapter.WelcomePagerAdapter;
import com.bravivio.dcxj.jjr.utils.LaunchUtils;
import com.bravivio.dcxj.jjr.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 欢迎界面
 */
public class WelcomeActivity extends BravivioBaseActivity {
    /**
     * 存放图片
     **/
    private int[] imgs = {
            R.mipmap.jjr_welcome_one, R.mipmap.jjr_welcome_two, R.mipmap.jjr_welcome_three
    };
    private LinearLayout llIndicator;
    private ViewPager viewPager;
    private List<View> viewList;
    /**
     * Holds one dot per entry in imgs, indexed the same as the pages, so a page position is also a
     * dot index.
     */
    private ImageView[] indicatorImgs;  //存放引导图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView; finish does not end onCreate, so the layout and pager are
        // still built after a redirect.
        showWelcomePage();
        setContentView(R.layout.activity_welcome);
        fullScreen();
        initView();
        initData();
        initClick();
    }


    /**
     * 是否显示欢迎界面
     */
    private void showWelcomePage() {
        if (!LaunchUtils.isShowWelcome()) {
            // The route depends only on the "xieyi" flag, with or without stored user info: false
            // opens the agreement screen, true opens LaunchActivity.
            if (JJRApplication.getInstance().getUserInfo() == null) {
                boolean mBoolean = SPUtils.getBoolPreferences(context, "xieyi", false);
                if (!mBoolean) {  //未同意协议时显示协议
                    getActivity(XieYiActivity.class).startActivity();
                } else {
                    getActivity(LaunchActivity.class).startActivity();
                }
            } else {
                boolean mBoolean = SPUtils.getBoolPreferences(context, "xieyi", false);
                if (!mBoolean) {
                    getActivity(XieYiActivity.class).startActivity();
                } else {
                    getActivity(LaunchActivity.class).startActivity();
                }
            }
            finish();
        }
    }

    private void initView() {
        llIndicator = (LinearLayout) getView(R.id.llIndicator);
        viewPager = (ViewPager) getView(R.id.ViewPager);
        viewList = new ArrayList<>();
        indicatorImgs = new ImageView[imgs.length];
    }

    private void initData() {
        for (int i = 0; i < imgs.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_welcome_view, null);
            view.findViewById(R.id.img_welcome).setBackgroundResource(imgs[i]);
            viewList.add(view);

            indicatorImgs[i] = new ImageView(this);
            // The first dot starts selected with no margin; each later dot gets a 20px left margin
            // (pixels, not dp) to space it from the one before.
            if (i == 0) {
                indicatorImgs[0].setImageResource(
                        R.mipmap.icon_point_selected);
            } else {
                indicatorImgs[i].setImageResource(
                        R.mipmap.icon_point_default);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(20, 0, 0, 0);
                indicatorImgs[i].setLayoutParams(lp);
            }
            llIndicator.addView(indicatorImgs[i]);
        }
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(viewList);
        viewPager.setAdapter(adapter);

    }

    private void initClick() {

        /**
         * 下标选中 引导
         */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setInditor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 设置下标
     *
     * @param position
     */
    private void setInditor(int position) {
        // With three images, position 2 is the last page.
        if ((position + 1) == indicatorImgs.length) {
            // The first-launch flag is cleared as soon as the last page is shown, before the user
            // taps it.
            LaunchUtils.setIsFirstIntoApp(false);  //标记已非第一次进入APP
            for (int i = 0; i < indicatorImgs.length; i++) {
                indicatorImgs[i].setVisibility(View.GONE);
            }
            // The listener is attached each time the last page is selected and replaces the
            // previous one on that view. A tap goes to the agreement screen if "xieyi" is false,
            // otherwise to LoginActivity rather than the LaunchActivity used when the intro is
            // skipped.
            viewList.get(position).setOnClickListener(new View.OnClickListener() { //最后一页点击进入下一页面
                @Override
                public void onClick(View v) {
                    boolean mBoolean = SPUtils.getBoolPreferences(context, "xieyi", false);
                    if (!mBoolean) {
                        getActivity(XieYiActivity.class).startActivity();
                    } else {   //进入登录
                        getActivity(LoginActivity.class).startActivity();
                    }
                    finish();
                }
            });
        } else {
            // Swiping back from the last page makes the dots visible again; all are reset to
            // default before the current one is marked, so only one dot shows as selected.
            for (int i = 0; i < indicatorImgs.length; i++) {
                indicatorImgs[i].setVisibility(View.VISIBLE);
                indicatorImgs[i].setImageResource(
                        R.mipmap.icon_point_default);
            }
            indicatorImgs[position].setImageResource(
                    R.mipmap.icon_point_selected);
        }
    }
}
