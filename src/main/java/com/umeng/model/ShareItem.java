package com.umeng.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Each constructor fills at most one of media and shareMedia, so the other one stays null.
 */
public final class ShareItem {

    private SHARE_MEDIA shareMedia;
    private ShareChannel media;
    private String name;
    private int iconRes;
    private boolean more = false;

    public ShareItem(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public ShareItem(String name, ShareChannel media, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.media = media;
    }

    public ShareItem(String name, SHARE_MEDIA shareMedia, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.shareMedia = shareMedia;
    }

    public final ShareItem setIsMore(boolean isMore) {
        this.more = isMore;
        return this;
    }

    public final String getName() {
        return this.name;
    }

    public final ShareChannel getMedia() {
        return this.media;
    }

    public final SHARE_MEDIA getShareMedia() {
        return this.shareMedia;
    }

    /**
     * Only valid for items built with a ShareChannel, since media is null otherwise. The lookup is
     * by constant name, so each ShareChannel name must also exist in SHARE_MEDIA.
     */
    public final SHARE_MEDIA getSupportMedia() {
        return SHARE_MEDIA.valueOf(media.name());
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final boolean isMore() {
        return this.more;
    }

}
