/*
 * Holds one guild role's display data, which Gson maps to and from JSON, along with two
 * code-to-enum tables. RoleRight.convert is what Guild.isContain uses to turn stored rights codes
 * into constants. Both convert methods scan the constants in order and return a fixed constant
 * when no code matches.
 */
package com.norrolor.jixiuapp.basemodule.guildmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GuildRole {
    /**
     * Private fields are still read and written by Gson under their own names.
     */
    private String ImageUrl;
    private String Name;
    private String RoleId;
    private String ThumbnailUrl;

    public GuildRole() {
    }

    public String getImageUrl() {
        return this.ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return this.ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.ThumbnailUrl = thumbnailUrl;
    }

    public String getRoleId() {
        return this.RoleId;
    }

    public void setRoleId(String roleId) {
        this.RoleId = roleId;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String toJson() {
        return (new Gson()).toJson(this);
    }

    public static ArrayList<GuildRole> deserilizeList(String json) {
        // Gson returns null for null input. The TypeToken subclass tells Gson to build GuildRole
        // elements for the list.
        return (new Gson()).fromJson(json, (new TypeToken<ArrayList<GuildRole>>() {

        }).getType());
    }


    @Deprecated
    public static enum Type {
        GUILD_MASTER(1),
        VICE_GUILD_MASTER(2),
        MEMBER(3);

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * Any code other than 1 to 3 returns VICE_GUILD_MASTER, the same constant as 2. For
         * example, convert(0) gives VICE_GUILD_MASTER.
         */
        public static GuildRole.Type convert(int value) {
            GuildRole.Type[] types = values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                GuildRole.Type type = types[i];
                if (type.value() == value) {
                    return type;
                }
            }

            return VICE_GUILD_MASTER;
        }

        public final int value() {
            return this.value;
        }
    }

    public static enum RoleRight {
        NONE(0),
        PROMOTE_MEMBER(1),
        APPROVE_MEMBER(2),
        REJECT_MEMBER(3),
        KICK_MEMBER(4),
        PURCHASE(5),
        DELETE_POST(6),
        SET_FEATURE_POST(7),
        CREATE_PHOTO(8),
        CREATE_VIDEO(9);

        private final int value;

        private RoleRight(int value) {
            this.value = value;
        }

        /**
         * Any unmatched code, such as 12, returns NONE, the same constant as 0. Because of this,
         * Guild.isContain(NONE) is true whenever a guild holds an unknown rights code.
         */
        public static GuildRole.RoleRight convert(int value) {
            GuildRole.RoleRight[] rights = values();
            int length = rights.length;

            for (int i = 0; i < length; ++i) {
                GuildRole.RoleRight right = rights[i];
                if (right.value() == value) {
                    return right;
                }
            }

            return NONE;
        }

        public final int value() {
            return this.value;
        }
    }
}
