/*
 * Builds a popup menu on one vertical LinearLayout and shows it either inside a dimmed full-width
 * mask or as a bare window at an anchor. Items are added first, in call order, and text rows get
 * thin dividers between them. Every show method first closes any open window and unparents the
 * content, because the same content view is reused across shows. It then wraps the content in a
 * new PopupWindow whose dismiss reports to the optional listener.
 */
package com.bravivio.android.base.views.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravivio.android.base.listener.OnBravivioMenuClick;
import com.bravivio.android.base.listener.OnBravivioMenuListener;

import java.util.ArrayList;
import java.util.List;

/** A popup of stacked items, shown over a dim mask (bottom, centre, below an anchor) or at an anchor. */
public class BravivioPopupMenu {

    private final Context context;
    private final LinearLayout content;
    /**
     * Divider views are kept here so setLineColor can recolour the ones already added; later
     * dividers take lineColor when they are created.
     */
    private final List<View> lines = new ArrayList<>();
    private int lineColor = 0xffe5e5e5;
    /**
     * Zero means no fixed width, so each show method picks its own default.
     */
    private int menuWidth;
    /**
     * Replaced by a new PopupWindow on every show, so close only acts on the latest one.
     */
    private PopupWindow window;
    private OnBravivioMenuListener listener;

    private BravivioPopupMenu(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // A clickable content view takes taps inside the menu itself, so they do not reach the
        // mask's listener, which closes the menu.
        content.setClickable(true);
    }

    public static BravivioPopupMenu newInstance(Context context) {
        return new BravivioPopupMenu(context);
    }

    public BravivioPopupMenu addItem(View view) {
        content.addView(view);
        return this;
    }

    public BravivioPopupMenu addItem(int layoutRes) {
        return addItem(LayoutInflater.from(context).inflate(layoutRes, content, false));
    }

    public BravivioPopupMenu addItem(View view, LinearLayout.LayoutParams lp) {
        content.addView(view, lp);
        return this;
    }

    /** A text row; a click closes the menu, then reports the item. */
    public BravivioPopupMenu addItem(String title, final OnBravivioMenuClick click) {
        float d = context.getResources().getDisplayMetrics().density;
        // A divider goes in only when something is already in the menu, so the first row has no
        // line above it.
        if (content.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(lineColor);
            lines.add(line);
            // The cast applies to density before the division: a density of 3.0 gives 3 / 2 = 1
            // px, 4.0 gives 2 px, and 1.5 gives 1 / 2 = 0, which is raised to 1.
            content.addView(line, new LinearLayout.LayoutParams(-1, Math.max(1, (int) d / 2)));
        }
        final BravivioMenuItem item = new BravivioMenuItem(title);
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setTextSize(16);
        tv.setTextColor(0xff333333);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setPadding((int) (24 * d), (int) (14 * d), (int) (24 * d), (int) (14 * d));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes first, so the listener's close callbacks run before onItemClick
                // and then the row's own click.
                close();
                if (listener != null) {
                    listener.onItemClick(item);
                }
                click.onClick(item, v);
            }
        });
        content.addView(tv, new LinearLayout.LayoutParams(-1, -2));
        return this;
    }

    public BravivioPopupMenu setMenuWidth(int px) {
        menuWidth = px;
        return this;
    }

    public BravivioPopupMenu setLineColor(int color) {
        lineColor = color;
        for (View line : lines) {
            line.setBackgroundColor(color);
        }
        return this;
    }

    public void setOnBravivioMenuShowListener(OnBravivioMenuListener listener) {
        this.listener = listener;
    }

    public void showFromBottomMask() {
        showMask(Gravity.BOTTOM, null);
    }

    public void showFromCenterMask() {
        showMask(Gravity.CENTER, null);
    }

    /** Below the anchor, over a mask that fills the rest of the screen. */
    public void showFromTop(View anchor) {
        showMask(Gravity.TOP, anchor);
    }

    /** Below the anchor, right edges aligned. */
    public void showAnchorRight(View anchor) {
        // The content may still sit inside the mask from an earlier show, and a view can have only
        // one parent.
        detach();
        show(content, menuWidth != 0 ? menuWidth : -2, -2, anchor, Gravity.END);
    }

    /** Above the anchor. */
    public void showAnchorTop(View anchor) {
        detach();
        show(content, menuWidth != 0 ? menuWidth : -2, -2, anchor, Gravity.TOP);
    }

    public void bindLongClick(View target) {
        target.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true uses up the long press, so the target's plain click does not also
                // fire.
                showAnchorRight(v);
                return true;
            }
        });
    }

    public void close() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    private void showMask(int gravity, View anchor) {
        FrameLayout mask = new FrameLayout(context);
        mask.setBackgroundColor(0x80000000);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        detach();
        // A set menuWidth wins. Otherwise a centred menu wraps its content, while bottom and top
        // menus fill the mask's width (-1).
        int w = menuWidth != 0 ? menuWidth : gravity == Gravity.CENTER ? -2 : -1;
        mask.addView(content, new FrameLayout.LayoutParams(w, -2, gravity | Gravity.CENTER_HORIZONTAL));
        // Without an anchor the mask fills the window (-1). With one, the mask covers only the
        // part below the anchor: a root 1920 px tall and an anchor at y 200 that is 100 px high
        // leave 1920 - 200 - 100 = 1620 px.
        int h = -1;
        if (anchor != null) {
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            h = anchor.getRootView().getHeight() - loc[1] - anchor.getHeight();
        }
        // Where is BOTTOM, so an anchored mask takes the START drop-down branch and hangs from the
        // anchor's bottom-left corner.
        show(mask, -1, h, anchor, Gravity.BOTTOM);
    }

    private void detach() {
        close();
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
    }

    private void show(View root, int width, int height, View anchor, int where) {
        window = new PopupWindow(root, width, height, true) {
            @Override
            public void dismiss() {
                // PopupWindow can call dismiss by itself on an outside touch or back, and close
                // calls it too. This guard makes the listener's two close callbacks run once for
                // each showing.
                if (!isShowing()) {
                    return;
                }
                if (listener != null) {
                    listener.onBeforeClose(BravivioPopupMenu.this);
                }
                super.dismiss();
                if (listener != null) {
                    listener.close(BravivioPopupMenu.this);
                }
            }
        };
        // The transparent background lets an outside touch or back dismiss the window on platform
        // versions that need a background for that.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        if (listener != null) {
            listener.onBeforeShow(this);
        }
        if (anchor == null) {
            // With no anchor the window goes at the top-left of the activity's decor view, so the
            // menu must be built with an Activity context or this cast throws.
            window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        } else if (where == Gravity.TOP) {
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            // The window is not laid out yet, so the content is measured first. Its height sets y
            // so the menu's bottom meets the anchor's top: an anchor at y 800 and a menu 300 px
            // tall give y 500.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] - content.getMeasuredHeight());
        } else {
            // END lines the menu's right edge up with the anchor's. Any other where value lines up
            // the left edges.
            window.showAsDropDown(anchor, 0, 0, where == Gravity.END ? Gravity.END : Gravity.START);
        }
        if (listener != null) {
            listener.onAfterShow(this);
        }
    }
}
