/*
 * Holds one named guild setting as an id, a name and a string value, which Gson maps to and from
 * JSON. The nested Type enum maps the numeric ids to constants.
 */
package com.norrolor.jixiuapp.basemodule.guildmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GuildSetting {
    private int SettingId;
    private String SettingName;
    /**
     * Kept as a string whatever the setting is, so callers must parse numeric or boolean values
     * themselves.
     */
    private String Value;

    public GuildSetting() {
    }

    public int getSettingId() {
        return this.SettingId;
    }

    public void setSettingId(int settingId) {
        this.SettingId = settingId;
    }

    public String getSettingName() {
        return this.SettingName;
    }

    public void setSettingName(String settingName) {
        this.SettingName = settingName;
    }

    public String getValue() {
        return this.Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }

    public static GuildSetting deserialise(String json) {
        return (new Gson()).fromJson(json, GuildSetting.class);
    }

    public static ArrayList<GuildSetting> deserialiseList(String json) {
        return (new Gson()).fromJson(json, (new TypeToken<ArrayList<GuildSetting>>() {

        }).getType());
    }

    public static enum Type {
        NONE(0),
        GROUPLIMIT(1),
        LEAVEGROUP(2),
        REJOINGROUP(3),
        GROUPCREATESTATUS(4),
        GROUPUSERJOINLIMIT(5);

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * Any code outside 0 to 5 returns GROUPCREATESTATUS, the same constant as 4, not NONE. For
         * example, convert(8) gives GROUPCREATESTATUS.
         */
        public static GuildSetting.Type convert(int value) {
            GuildSetting.Type[] types = values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                GuildSetting.Type type = types[i];
                if (type.value() == value) {
                    return type;
                }
            }

            return GROUPCREATESTATUS;
        }

        public final int value() {
            return this.value;
        }
    }
}
