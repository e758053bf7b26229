// Stand-in for Banner 1.x (com.youth.banner) OnBannerClickListener: a tap on the page at position (from 0).
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
