/*
 * Describes an image or banner entry read from JSON via Gson, whose public capitalised fields
 * double as the JSON keys. Equality rests only on the two banner status strings. The raw LinkType
 * integer is interpreted through BannerLinkType when isLinkTypeEqual is called.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Photo {
	public String Title;
	public String ThumbnailUrl;
	public String ImageUrl;
	public String BannerStatus1;
	public String BannerStatus2;
	public String ImageId;
	public String PhotoId;
	public String BannerId;
	public String CreateDate;
	public String OrderId;
	public String DeepLink;
	public String Url;
	public String LinkId;
	public int LinkType;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getThumbnailUrl() {
		return ThumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		ThumbnailUrl = thumbnailUrl;
	}

	/**
	 * Only BannerStatus1 and BannerStatus2 are compared, null-safely. Two photos with different
	 * URLs or ids but matching statuses are therefore equal, which governs contains, indexOf and
	 * hash-based collections.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Photo)) return false;

		Photo photo = (Photo) o;

        if (BannerStatus1 != null ? !BannerStatus1.equals(photo.BannerStatus1) : photo.BannerStatus1 != null)
			return false;
        return !(BannerStatus2 != null ? !BannerStatus2.equals(photo.BannerStatus2) : photo.BannerStatus2 != null);
    }

	@Override
	public int hashCode() {
        // Mirrors equals by hashing the same two fields, with a null field counting as 0. Both
        // null gives 0; BannerStatus1 null with BannerStatus2 "a" gives 31 * 0 + 97 = 97.
        int result = BannerStatus1 != null ? BannerStatus1.hashCode() : 0;
        result = 31 * result + (BannerStatus2 != null ? BannerStatus2.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
	
	public static Photo toObject(String photo){
		return new Gson().fromJson(photo, Photo.class);
	}
	
	public static ArrayList<Photo> toList(String photo){
		return new Gson().fromJson(photo, new TypeToken<ArrayList<Photo>>() {}.getType());
	}

    /**
     * Because valueOf maps unknown codes to NONE, a LinkType of 5 counts as NONE here, and passing
     * null always yields false.
     */
    public boolean isLinkTypeEqual(BannerLinkType linkType){
        return BannerLinkType.valueOf(LinkType) == linkType;
    }

    public enum BannerLinkType{
        NONE(0),
        NOTIFICATION(1),
        CONTEST(2),
        CHATROOM(3),
        FORUM(4),
        MENU(6),
        INAPP_BROWSER(254),
        EXTERNAL_BROWSER(255);

        private int value;

        public final int getValue() {
            return value;
        }

        BannerLinkType(int value) {
            this.value = value;
        }

        public static BannerLinkType valueOf(int value){
            for (BannerLinkType type : BannerLinkType.values())
                if (type.value == value)
                    return type;

            return NONE;
        }
    }
}
