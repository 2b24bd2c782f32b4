// Stand-in for youth Banner's OnBannerListener: a click on a page, with its 0-based index in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
