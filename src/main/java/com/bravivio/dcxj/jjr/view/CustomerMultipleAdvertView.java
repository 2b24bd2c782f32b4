/*
 * Shows advert images in a ViewPager carousel that wraps around, with an optional SegmentTabLayout
 * of category titles and a "current/total" text indicator. Callers chain setTitles and setImages
 * and then start. start builds one page per image, adds a copy of the last image in front and a
 * copy of the first at the end, then binds the adapter and selects page 1. The page and tab
 * listeners keep the tab bar, indicator and pager in step through the advert type stored as each
 * page's tag. A drag or settle on a padding page jumps silently to its real twin.
 * setOnAdvertListener must run before pages are instantiated for clicks to be reported as 0-based
 * image indexes.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.interfaces.OnAdvertListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CustomerMultipleAdvertView extends FrameLayout implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    private ViewPager viewPager;//广告图的容器
    /**
     * Page views in adapter order; with more than one image it holds count + 2 entries, index 0
     * and the last one being the wrap-around copies.
     */
    private List<View> viewList;//广告图
    private Context context;
    /**
     * Image count from setImages; toRealPosition divides by it, so it must be non-zero whenever a
     * click is handled.
     */
    private int count = 0;
    /**
     * Number of tab titles: 1 hides the tab bar, 2 or more makes every page carry its advert type
     * as a tag, and 0 means setImageList builds no pages.
     */
    private int titleCount = 0;
    private MyPagerAdapter adapter;
    private List<String> titleList;
    private TextView tv_indicator;
    private SegmentTabLayout tabLayout;
    private List<AdvertEntity> list;
    private OnAdvertListener listener;

    public CustomerMultipleAdvertView(Context context) {
        super(context);
        this.context = context;
        // Inflated with this view as root, so the layout's children are attached directly to this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_multiple_advert_view,this);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tl_2);

        tv_indicator = view.findViewById(R.id.tv_indicator);
        list = new ArrayList<>();
        viewList = new ArrayList<>();
    }

    /**
     * Must be called before start, since setImageList branches on titleCount and setData turns
     * titleList into the tab array.
     */
    public CustomerMultipleAdvertView setTitles(List<String> titleList) {
        this.titleList = titleList;
        titleCount = titleList.size();
        return this;
    }

    public CustomerMultipleAdvertView setImages(List<AdvertEntity> list) {
        this.list = list;
        count = list.size();
        return this;
    }

    /**
     * Can be called again; it rebuilds the pages and rebinds the existing adapter.
     */
    public CustomerMultipleAdvertView start() {
        setImageList(list);
        setData();
        return this;
    }

    private void setImageList(List<AdvertEntity> list) {
        if (list != null && list.size() > 0) {
            viewList.clear();
            if (titleCount == 1) {
                tabLayout.setVisibility(GONE);
                // With a single title the video badge follows only the first advert's type and is
                // applied to every page.
                String typeStr = list.get(0).getTypeStr();
                if (count > 1) {
                    // Builds count + 2 pages: for count = 3 the pages show adverts 3, 1, 2, 3, 1,
                    // so a position i from 1 to count shows list item i - 1.
                    for (int i = 0; i <= count + 1; i++) {
                        View view1 = LayoutInflater.from(context).inflate(R.layout.item_advert_view, null);
                        ImageView img_advert = view1.findViewById(R.id.img_advert);
                        ImageView img_video_button = view1.findViewById(R.id.img_video_button);
                        if (i == 0) {
                            ImageUtils.displayImage(img_advert,
                                    list.get(count - 1).getAdvertImageUrl(),
                                    R.mipmap.logo);
                        } else if (i == (count + 1)) {
                            ImageUtils.displayImage(img_advert,
                                    list.get(0).getAdvertImageUrl(),
                                    R.mipmap.logo);
                        } else {
                            ImageUtils.displayImage(img_advert,
                                    list.get(i - 1).getAdvertImageUrl(),
                                    R.mipmap.logo);
                        }
                        img_video_button.setVisibility("视频".equals(typeStr) ? View.VISIBLE : View.GONE);
                        viewList.add(view1);
                    }
                } else {
                    // A single image gets one page with no padding copies, so nothing wraps.
                    View view1 = LayoutInflater.from(context).inflate(R.layout.item_advert_view, null);
                    ImageView img_advert = view1.findViewById(R.id.img_advert);
                    ImageView img_video_button = view1.findViewById(R.id.img_video_button);
                    ImageUtils.displayImage(img_advert, list.get(0).getAdvertImageUrl(), R.mipmap.logo);
                    img_video_button.setVisibility("视频".equals(typeStr) ? View.VISIBLE : View.GONE);
                    viewList.add(view1);
                }
            } else if (titleCount >= 2) {
                // Same padding scheme as above, but each page also keeps its advert's type as a
                // tag for the tab listeners and sets its own video badge; count = 1 still yields
                // three pages here.
                for (int i = 0; i <= count + 1; i++) {
                    View view1 = LayoutInflater.from(context).inflate(R.layout.item_advert_view, null);
                    ImageView img_advert = view1.findViewById(R.id.img_advert);
                    String typeStr = "";
                    ImageView img_video_button = view1.findViewById(R.id.img_video_button);
                    if (i == 0) {
                        ImageUtils.displayImage(img_advert,
                                list.get(count - 1).getAdvertImageUrl(),
                                R.mipmap.logo);
                        view1.setTag(list.get(count - 1).getType());
                        typeStr = list.get(count - 1).getTypeStr();
                    } else if (i == (count + 1)) {
                        ImageUtils.displayImage(img_advert,
                                list.get(0).getAdvertImageUrl(),
                                R.mipmap.logo);
                        view1.setTag(list.get(0).getType());
                        typeStr = list.get(0).getTypeStr();
                    } else {
                        ImageUtils.displayImage(img_advert,
                                list.get(i - 1).getAdvertImageUrl(),
                                R.mipmap.logo);
                        view1.setTag(list.get(i - 1).getType());
                        typeStr = list.get(i - 1).getTypeStr();
                    }
                    img_video_button.setVisibility("视频".equals(typeStr) ? View.VISIBLE : View.GONE);
                    viewList.add(view1);
                }
            }
        } else {
            // A null or empty list leaves the pages from an earlier start in viewList, because
            // clear only runs inside the branch above.
            Log.e("TAG", "Please set the images data.");
        }
    }


    private void setData() {
        // The adapter and both listeners are created once, so repeated start calls do not register
        // the page and tab listeners twice.
        if (adapter == null) {
            adapter = new MyPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            tabLayout.setOnTabSelectListener(this);
        }
        tabLayout.setTabData(titleList.toArray(new String[titleCount]));
        viewPager.setAdapter(adapter);
        // Page 1 is the first real image, since page 0 is the copy of the last.
        viewPager.setCurrentItem(1);
        tv_indicator.setText("1/" + list.size());
    }

    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page view exists only once in viewList, so it relies on destroyItem having
            // removed it from the container before it is added again.
            container.addView(viewList.get(position));
            final View view = viewList.get(position);
            // The click listener is attached only if a listener was already set when this page was
            // instantiated; the position is converted to a 0-based image index.
            if (listener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdvertClick(toRealPosition(position));
                    }
                });
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Searches only real pages, skipping both padding copies, and moves to the first page
        // whose type tag equals the tab index; if none matches, the pager stays where it is.
        for (int i = 1; i < viewList.size() - 1; i++) {
            if (position == (int) viewList.get(i).getTag()) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int real;
        // Tags are read only with two or more titles, because only that branch of setImageList
        // sets them; padding pages carry their twin's tag, so the tab is already right during a
        // wrap.
        if (titleCount > 1) {
            int tag = (int) viewList.get(position).getTag();
            tabLayout.setCurrentTab(tag);
        }
        // Maps the pager position to a 1-based number: with 3 images, position 0 shows 3/3,
        // positions 1 to 3 show themselves, and position 4 shows 1/3.
        if (position == 0) {
            real = list.size();
        } else if (position <= list.size()) {
            real = position;
        } else {
            real = 1;
        }
        tv_indicator.setText(real + "/" + list.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int currentItem = viewPager.getCurrentItem();
        // In ViewPager's scroll states, 1 is dragging and 0 is idle. In either state a padding
        // page is swapped without animation for its real twin: with 3 images, page 4 becomes page
        // 1 and page 0 becomes page 3, so swiping can go on in the same direction.
        switch (state) {
            case 1:
                if (currentItem == (list.size() + 1)) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentItem == 0) {
                    viewPager.setCurrentItem(list.size(), false);
                }

                break;
            case 0:
                if (currentItem == 0) {
                    viewPager.setCurrentItem(list.size(), false);
                } else if (currentItem == (list.size() + 1)) {
                    viewPager.setCurrentItem(1, false);
                }

                break;
        }
    }

    public CustomerMultipleAdvertView setOnAdvertListener(OnAdvertListener action) {
        listener = action;
        return this;
    }


    /**
     * Turns an adapter position into a 0-based image index. With count = 3, position 0 gives (-1)
     * % 3 = -1, which is corrected to 2; position 4 gives 0 and position 2 gives 1. The correction
     * is needed because Java's % keeps the sign of the dividend.
     */
    public int toRealPosition(int position) {
        int realPosition = (position - 1) % count;
        if (realPosition < 0)
            realPosition += count;
        return realPosition;
    }


}
