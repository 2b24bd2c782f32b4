/*
 * Draws a horizontal two-thumb range bar and lets the user drag either thumb to set a low and a
 * high bound. Thumb positions are kept as pixel x-centres in mOffsetLow and mOffsetHigh, which
 * stay inside half a thumb width of each end. onMeasure turns the stored percentages into those
 * centres, and onTouchEvent classifies each press with getAreaFlag and moves the centres while
 * dragging. Every refresh() redraws through onDraw, which paints the bar and reports progress on a
 * 0–500 scale to the listener. setProgressLow/High take 0–100 and silence that report until the
 * next press.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravivio.dcxj.jjr.R;

import java.math.BigDecimal;

public class SeekBarPressure extends View {
    /**
     * Values of mFlag. getAreaFlag sets it on ACTION_DOWN, and every later ACTION_MOVE reads it
     * until the next press. ON_LOW and ON_HIGH mean a thumb was hit; IN_LOW_AREA and IN_HIGH_AREA
     * mean the track on that thumb's side of the midpoint was hit.
     */
    private static final int CLICK_INVAILD = 0; // 无效点击
    private static final int CLICK_ON_LOW = 1; // 点击低谷范围
    private static final int CLICK_ON_HIGH = 2; // 点击尖峰范围
    private static final int CLICK_IN_LOW_AREA = 3; // 点击小于区域
    private static final int CLICK_IN_HIGH_AREA = 4; // 点击大于区域
    private static final int CLICK_OUT_AREA = 5; // 点击区域外

    private static final int STATE_NORMAL[] = {};
    /**
     * Drawable state set used while a thumb is held; STATE_NORMAL, an empty set, restores it on
     * ACTION_UP.
     */
    private static final int STATE_PRESSED[] = {android.R.attr.state_pressed,
            android.R.attr.state_window_focused};

    private Drawable notScrollBarBg; // 未选滚动条背景
    private Drawable hasScrollBarBg; // 已选滚动条背景

    private Drawable mThumbLow; // 默认图
    private Drawable mThumbHigh; // 默认图

    /**
     * onMeasure overwrites this with the measured view width, so the track spans the whole view.
     */
    private int mScollBarWidth; // 滚动条背景宽度
    private int mScollBarHeight; // 滚动条背景高度


    private int mThumbWidth;
    private int mThumbHeight;
    /**
     * Pixel x-centre of the low thumb, from mThumbWidth / 2 up to mDistance + mThumbWidth / 2.
     * mOffsetHigh has the same range, and the drag code keeps it no lower than this one.
     */
    private double mOffsetLow = 0.0; // 低谷位置
    private double mOffsetHigh = 0.0; // 尖峰位置
    /**
     * Pixels a thumb centre can travel: the view width minus one thumb width. It stays 0 until the
     * first onMeasure.
     */
    private int mDistance = 0; // 可移动总距离
    private int mThumbMarginTop = 30;
    private int mFlag = 0; // 点击标识
    /**
     * Percentages from 0 to 100, kept so that each onMeasure can rebuild the centres for a new
     * width; setProgressLow and setProgressHigh replace them.
     */
    private double defaultScreenLow = 0.0;
    private double defaultScreenHigh = 100.0;
    /**
     * True after a programmatic set, which makes onDraw skip the callback. ACTION_DOWN clears it
     * only when a listener is set.
     */
    private boolean isEdit = false;

    private OnSeekBarChangeListener mBarChangeListener;

    private static final String TAG = "SeekBarPressure";

    /**
     * 回调接口
     */
    public interface OnSeekBarChangeListener {
        /**
         * onProgressBefore runs on ACTION_DOWN, onProgressAfter on ACTION_UP, and
         * onProgressChanged on each redraw with values from 0 to 500.
         */
        void onProgressAfter();

        void onProgressBefore();

        void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHight);
    }

    public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        notScrollBarBg = res.getDrawable(R.mipmap.seekbarpressure_bg_progress);
        hasScrollBarBg = res.getDrawable(R.mipmap.seekbarpressure_bg_normal);
        mThumbLow = res.getDrawable(R.mipmap.seekbarpressure_thumb);
        mThumbHigh = res.getDrawable(R.mipmap.seekbarpressure_thumb);
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);

        // The track height and thumb size come from the drawables' intrinsic sizes. Both thumbs
        // load one resource, so a single thumb size serves both.
        mScollBarWidth = notScrollBarBg.getIntrinsicWidth();
        mScollBarHeight = notScrollBarBg.getIntrinsicHeight();
        mThumbWidth = mThumbLow.getIntrinsicWidth();
        mThumbHeight = mThumbLow.getIntrinsicHeight();
    }

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Width is the spec size in every mode. heightMeasureSpec is ignored: the height is the top
     * margin plus the thumb height plus 2 pixels.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        mScollBarWidth = width;
        mOffsetHigh = width - mThumbWidth / 2;
        mOffsetLow = mThumbWidth / 2;
        mDistance = width - mThumbWidth;
        // Example: width 600 and thumb 40 give mDistance 560, so defaultScreenLow 25 gives 140 +
        // 20 = 160 and defaultScreenHigh 100 gives 560 + 20 = 580. mThumbWidth / 2 is integer
        // division, so a thumb of width 41 adds 20.
        mOffsetLow = formatDouble(defaultScreenLow / 100 * mDistance) + mThumbWidth / 2;
        mOffsetHigh = formatDouble(defaultScreenHigh / 100 * mDistance) + mThumbWidth / 2;
        setMeasuredDimension(width, mThumbHeight + mThumbMarginTop + 2);
    }

    private int measureWidth(int size) {
        return MeasureSpec.getSize(size);
    }

    /**
     * Returns the spec size in EXACTLY mode and 100 in the other modes.
     */
    private int measureHeight(int size) {
        int specModle = MeasureSpec.getMode(size);
        int specSize = MeasureSpec.getSize(size);

        int result = 100;
        switch (specModle) {
            case MeasureSpec.AT_MOST:

                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        return result;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint pt = new Paint();
        pt.setTextAlign(Paint.Align.CENTER);
        pt.setColor(Color.RED);
        pt.setTextSize(20);
        // Centres the track on the thumbs: its top sits half the track height above the thumbs'
        // midline.
        int mScollBarTop = mThumbMarginTop + mThumbHeight / 2 - mScollBarHeight / 2;
        int mScollBarBottom = mScollBarTop + mScollBarHeight;
        // The unselected track runs between the two extreme thumb centres. The selected segment
        // between the current centres is drawn over it afterwards, so this order matters.
        notScrollBarBg.setBounds(mThumbWidth / 2, mScollBarTop, mScollBarWidth - mThumbWidth / 2,
                mScollBarBottom);
        notScrollBarBg.draw(canvas);

        hasScrollBarBg.setBounds((int) mOffsetLow, mScollBarTop, (int) mOffsetHigh,
                mScollBarBottom);
        hasScrollBarBg.draw(canvas);

        mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetLow + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
        mThumbLow.draw(canvas);

        mThumbHigh.setBounds((int) (mOffsetHigh - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetHigh + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
        mThumbHigh.draw(canvas);

        // 往回调回去的值是（0--500）
        double progressLow = formatInt(((mOffsetLow - mThumbWidth / 2) * 500.0 / mDistance));
        // Maps a centre back to 0–500. With the numbers above, centre 160 gives (160 − 20) × 500 /
        // 560 = 125 and centre 580 gives 500.
        double progressHigh = formatInt(((mOffsetHigh - mThumbWidth / 2) * 500.0 / mDistance));

        // The callback fires from drawing, so any redraw reports the current range, not only a
        // touch.
        if (mBarChangeListener != null && !isEdit) {
            mBarChangeListener.onProgressChanged(this, progressLow, progressHigh);
        }
    }

    /**
     * Returns true for every event so that the view keeps receiving the MOVE and UP events of the
     * gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressBefore();
                isEdit = false;
            }
            // The flag is kept for the MOVE events that follow. Only CLICK_ON_LOW and
            // CLICK_ON_HIGH let a drag move a thumb, so a tap on the track moves a thumb once and
            // later MOVE events leave it in place.
            mFlag = getAreaFlag(event); // 获取点击的标志位
            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_IN_LOW_AREA) {//点在范围内的最低点
                mThumbLow.setState(STATE_PRESSED);
                // A tap at or left of the first centre snaps the low thumb to the start and a tap
                // past the last centre snaps it to the end. Otherwise the centre jumps to the tap,
                // rounded to two decimals.
                if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {//点在周边最小值
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {//点在周边的最大值
                    mOffsetLow = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                }
            } else if (mFlag == CLICK_IN_HIGH_AREA) {//点在范围内的最高点
                mThumbHigh.setState(STATE_PRESSED);
                // Clamped only on the right, because CLICK_IN_HIGH_AREA needs x above the midpoint
                // between the centres, which is at least the low centre.
                if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                }
            }

            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mFlag == CLICK_ON_LOW) {

                if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {//点在周边最小值
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
                    // Dragging the low thumb past the right end puts both thumbs at the end, so
                    // the low one never ends right of the high one.
                    mOffsetHigh = mOffsetLow = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                    // 尖峰不能小于低谷
                    if (mOffsetHigh - mOffsetLow <= 0) {
                        // Pushes the high thumb along when the low one reaches it, so the two
                        // never cross. Example: with high at 300, dragging low to 320 sets both to
                        // 320.
                        mOffsetHigh = mOffsetLow <= mDistance + mThumbWidth / 2 ? mOffsetLow : mDistance + mThumbWidth / 2;
                    }
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                if (event.getX() < mThumbWidth / 2) {
                    // Mirrors the low-thumb case. Dragging the high thumb left of the start
                    // collapses both to the start, and passing the low thumb carries it down too.
                    mOffsetHigh = mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                    // 尖峰不能小于低谷
                    if (mOffsetHigh - mOffsetLow <= 0) {
                        mOffsetLow = mOffsetHigh >= mThumbWidth / 2 ? mOffsetHigh : mThumbWidth / 2;
                    }
                }
            }
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Resets both thumbs, whichever one was pressed.
            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressAfter();
            }
        }

        return true;
    }

    /**
     * 获取点击的区域
     */
    public int getAreaFlag(MotionEvent event) {
        // Every result except CLICK_OUT_AREA needs y inside the thumb band, from mThumbMarginTop
        // to the thumb bottom. The low thumb is tested first, so where the thumbs overlap a press
        // goes to the low one.
        int lowAreaMinY = mThumbMarginTop;
        int highAreaMaxX = mScollBarWidth;
        int highAreaMaxY = mThumbMarginTop + mThumbHeight;
        // The midpoint between the centres splits the track between the thumbs. With centres 160
        // and 580 and thumb 40, x = 300 gives CLICK_IN_LOW_AREA and x = 400 gives
        // CLICK_IN_HIGH_AREA.
        double lowAreaMaxX = (mOffsetHigh + mOffsetLow) / 2;
        double highAreaMinX = (mOffsetHigh + mOffsetLow) / 2;
        if (event.getY() >= lowAreaMinY && event.getY() <= highAreaMaxY && event.getX() >= mOffsetLow - mThumbWidth / 2 && event.getX() <= mOffsetLow + mThumbWidth / 2) {
            return CLICK_ON_LOW;
        } else if (event.getY() >= lowAreaMinY && event.getY() <= highAreaMaxY && event.getX() >= mOffsetHigh - mThumbWidth / 2 && event.getX() <= mOffsetHigh + mThumbWidth / 2) {
            return CLICK_ON_HIGH;
        } else if (event.getY() >= lowAreaMinY && event.getY() <= highAreaMaxY && ((event.getX() >= 0 && event.getX() < mOffsetLow - mThumbWidth / 2) || ((event.getX() > mOffsetLow + mThumbWidth / 2) && event.getX() <= lowAreaMaxX))) {
            return CLICK_IN_LOW_AREA;
        } else if (event.getY() >= lowAreaMinY && event.getY() <= highAreaMaxY && ((event.getX() > highAreaMinX && event.getX() < mOffsetHigh - mThumbWidth / 2) || ((event.getX() > mOffsetHigh + mThumbWidth / 2) && event.getX() <= highAreaMaxX))) {
            return CLICK_IN_HIGH_AREA;
        } else if (event.getX() >= 0 && event.getX() <= mScollBarWidth && event.getY() >= lowAreaMinY && event.getY() <= highAreaMaxY) {
            //界面点击无效区域，但可触摸
            return CLICK_INVAILD;
        }

        return CLICK_OUT_AREA;
    }

    private void refresh() {
        invalidate();
    }

    public void setProgressLow(double progressLow) {
        defaultScreenLow = progressLow;//新的defaultScreenLow
        // Uses the same percent-to-pixel formula as onMeasure. Before the first measure mDistance
        // is 0 and the thumb sits at the start, but the stored percentage is applied on the next
        // onMeasure. Example: 50 with mDistance 560 and thumb 40 gives 300, which onDraw reports
        // as 250.
        mOffsetLow = formatDouble(progressLow / 100 * mDistance) + mThumbWidth / 2;
        isEdit = true;
        refresh();
    }

    public void setProgressHigh(double progressHight) {
        defaultScreenHigh = progressHight;//新的defaultScreenHigh
        mOffsetHigh = formatDouble(progressHight / 100 * mDistance) + mThumbWidth / 2;
        isEdit = true;
        refresh();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.mBarChangeListener = listener;
    }

    private int formatInt(double value) {
        // Rounds to a whole number with halves going up: 124.5 becomes 125.
        BigDecimal mData = new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP);
        return mData.intValue();
    }

    public static double formatDouble(double d) {
        // Rounds to two decimals with halves going up: 123.456 becomes 123.46.
        BigDecimal bg = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bg.doubleValue();
    }
}
