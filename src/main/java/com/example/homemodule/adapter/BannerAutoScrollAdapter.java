/*
 * Renders home-page banner images in a recycling pager and decides where a tap leads. getView
 * reuses a tagged Holder and maps the pager position back onto the banner list with a modulo, so
 * an infinite-loop count wraps around. It then loads the image and installs a click handler. The
 * handler logs an event and ignores banners not marked for redirect. It sends users with no stored
 * token or mobile to login, stashing the banner for the router helper. Otherwise it opens a mini
 * app, a web page or a scheme handler, depending on the banner's fields.
 */
package com.example.homemodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.utils.LoginThenRouterUtils;
import com.obmerel.mlib.view.autoscrollviewpager.RecyclingPagerAdapter;
import com.example.homemodule.R;
import com.example.homemodule.model.bean.HomepageEntity;
import com.example.homemodule.utils.HomeUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.GlideUtil;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.SharedPreferencesUtils;

import java.util.List;

public class BannerAutoScrollAdapter extends RecyclingPagerAdapter {

    /**
     * When true, getCount reports Integer.MAX_VALUE so the pager can keep scrolling forward, and
     * getView wraps each position back into the list.
     */
    private boolean isInfiniteLoop = false;
    private List<HomepageEntity.DataBean.HomeAdBannerBean> bannerBeans;
    private Context context;
    private LayoutInflater inflater;

    public BannerAutoScrollAdapter(Context context, List<HomepageEntity.DataBean.HomeAdBannerBean> list) {
        this.context = context;
        this.bannerBeans = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        Holder holder = null;
        // Each inflated view keeps its Holder in the tag, so the image view is looked up once per
        // view rather than on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.banner_scroll_layout, container, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // In infinite mode the position can exceed the list length; for example, page 7 with 3
        // banners shows banner 1.
        HomepageEntity.DataBean.HomeAdBannerBean bannerBean = bannerBeans.get(position % ListUtil.getSize(bannerBeans));
        if (bannerBean != null) {
            final HomepageEntity.DataBean.HomeAdBannerBean finalBannerBean = bannerBean;
            // The listener is replaced on every bind, so a recycled view always acts on the banner
            // it is currently showing.
            ClickUtils.setFastOnClickListener(holder.imageView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.sendEvent("android_homemodule_homefragment_banner", context, "banner点击");
                    if (context == null) return;
                    // A banner with redirect turned off is only tracked and opens nothing.
                    if (!finalBannerBean.isRedirect())
                        return;
                    // Login values are read from shared preferences; the passport id and token are
                    // also substituted into web URLs further down.
                    String token = SharedPreferencesUtils.getInstance().getString("token", "");
                    String openid_wx = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
                    String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", "");
                    // The user counts as logged out only when both token and mobile are empty. In
                    // that case the login page is pushed, and a RouterBean of type 6 holding this
                    // banner is stored in the LoginThenRouterUtils singleton.
                    if (TextUtils.isEmpty(token) && TextUtils.isEmpty(mobile)) {
                        HomeUtils.push(context, "RNLoginUsers", "Index");
                        LoginThenRouterUtils.RouterBean bean = new LoginThenRouterUtils.RouterBean(6, "", "", finalBannerBean);
                        LoginThenRouterUtils.getInstance().setBean(bean);
                        return;
                    }
                    String miniOriId = finalBannerBean.getMiniOriId();
                    String miniAppsUrl = finalBannerBean.getMiniAppsUrl();
                    // The mini app takes priority: it opens only when both its id and its URL are
                    // present. Otherwise the redirect URL decides the target.
                    if (!TextUtils.isEmpty(miniOriId) && !TextUtils.isEmpty(miniAppsUrl)) {
                        HomeUtils.openMiniApp(miniOriId, miniAppsUrl);
                    } else if (!TextUtils.isEmpty(finalBannerBean.getRedirectUrl())){
                        String redirectUrl = finalBannerBean.getRedirectUrl();
                        if (!TextUtils.isEmpty(redirectUrl) && (redirectUrl.startsWith("http") || redirectUrl.startsWith("https"))) {
                            // The ${passportId}, ${token} and ${timestamp} placeholders are filled
                            // in; for example, a URL ending "t=${timestamp}" gets the current time
                            // in milliseconds.
                            redirectUrl = redirectUrl.replace("${passportId}", openid_wx + "").replace("${token}", token + "").replace("${timestamp}", System.currentTimeMillis() + "");
                            if (redirectUrl.startsWith("http") || redirectUrl.startsWith("https")) {
                                // Opens the web view route with the banner title and a loading
                                // indicator, and with reload on restart turned off.
                                ARouter.getInstance()
                                        .build("/MineWebviewActivity/MineWebviewActivity")
                                        .withString("title", finalBannerBean.getTitle())
                                        .withBoolean("ishtml", false)
                                        .withBoolean("isNotReceivedTitle", false)
                                        .withBoolean("isNotReloadOnRestart", true)
                                        .withString("url", redirectUrl)
                                        .withBoolean("isShowLoading", true)
                                        .navigation();
                            }
                        } else if (redirectUrl != null && redirectUrl.startsWith("com.patient.scheme:url?")) {
                            // For patient-scheme links with a url query, the text after the first
                            // "load=" is used as the page address, under a fixed details title.
                            ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                    .withString("title", "查看详情")
                                    .withBoolean("ishtml", false)
                                    .withString("url", redirectUrl.split("load=")[1])
                                    .withBoolean("isShowLoading", true)
                                    .navigation();
                        } else if (redirectUrl != null && redirectUrl.startsWith("com.patient.scheme://")) {
                            // Other patient-scheme links go to HomeUtils.toBannerClick, and every
                            // remaining value falls through to HomeUtils.toScheme.
                            HomeUtils.toBannerClick(redirectUrl);
                        } else
                            HomeUtils.toScheme(context, redirectUrl);
                    }
                }
            });
            // The image is requested only for a non-empty URL, with the default rectangle drawable
            // as its placeholder.
            if (!TextUtils.isEmpty(bannerBean.getImageUrl())) {
                GlideUtil.load(context, bannerBean.getImageUrl(), holder.imageView, R.drawable.icon_default_rectangle);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // A missing or empty list reports 0 pages even when infinite looping is on.
        if (ListUtil.getSize(bannerBeans) > 0) {
            return isInfiniteLoop ? Integer.MAX_VALUE : ListUtil.getSize(bannerBeans);
        } else
            return 0;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public BannerAutoScrollAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public class Holder {
        ImageView imageView;

        public Holder(View itemView) {
            imageView = itemView.findViewById(R.id.banner_img);
        }
    }

}
