package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the MoPub SDK's banner view: an empty frame whose load answers "no fill". */
public class MoPubView extends FrameLayout {
    public enum MoPubAdSize { MATCH_VIEW, HEIGHT_50, HEIGHT_90, HEIGHT_250, HEIGHT_280 }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private MoPubAdSize adSize = MoPubAdSize.MATCH_VIEW;
    private String adUnitId;
    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubAdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(MoPubAdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    /**
     * Unlike the SDK, never requests or shows a banner: onBannerFailed with NO_FILL is posted to
     * the main thread, and the frame stays empty.
     */
    public void loadAd() {
        MoPubAds.answer(adUnitId, () -> {
            if (bannerAdListener != null) bannerAdListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    public void destroy() {
        bannerAdListener = null;
    }
}
