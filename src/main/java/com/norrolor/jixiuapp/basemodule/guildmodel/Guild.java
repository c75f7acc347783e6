/*
 * Holds one guild record that Gson reads from JSON and writes back, using each field name
 * unchanged as its JSON key, so renaming any field, public or private, changes the format. Numeric
 * codes in the record become enum constants through each nested enum's convert, a linear scan that
 * falls back to a fixed constant on an unknown value. getUserStatus and getGroupId replace a
 * missing value with "0" and store it. The Int getters parse that stored string, so isUserJoined
 * still works on a record whose UserStatus was never set.
 */
package com.norrolor.jixiuapp.basemodule.guildmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Instances come from deserialize, from toList or from direct construction. Gson skips only static
 * and transient fields, so the isAddButton and isCreateSocietyButton flags are serialized along
 * with the data fields.
 */
public class Guild {

    public ArrayList<String> BadgesList;
    public String CreateDate;
    private String Description;
    public String GroupCapacity;
    public String GongXian;
    public String GroupId;
    public int GroupStatus;
    public String ImageUrl;
    public boolean IsApprove;
    public boolean IsGroupAdmin;
    public boolean IsGroupFollowing = false;
    public String Level;
    public String LevelImageUrl;
    public String Name;
    public String GroupType;
    public ArrayList<GuildRole> RoleList;
    /**
     * Raw RoleRight codes, kept as integers. isContain converts each one on every call, and any
     * code with no matching RoleRight counts as NONE.
     */
    public ArrayList<Integer> RoleRightList;
    public String ThumbnailUrl;
    public String TotalMember;
    public String UpdatedDate;
    public String UserStatus;
    /**
     * This is the only value GuildItemComparator compares, and it defaults to false when the JSON
     * has no such key.
     */
    public boolean isAddButton = false;
    public List<UserList> UserList;
    /**
     * Private, but Gson still reads and writes it under the key TotalFollowing. The same holds for
     * TotalGongXian and isCreateSocietyButton.
     */
    private int TotalFollowing;
    private int TotalGongXian;
    private boolean isCreateSocietyButton = false;

    public int getTotalGongXian() {
        return this.TotalGongXian;
    }

    public void setTotalGongXian(int totalGongXian) {
        this.TotalGongXian = totalGongXian;
    }

    public List<UserList> getUserList() {
        return this.UserList;
    }

    public void setUserList(List<UserList> userList) {
        this.UserList = userList;
    }

    public String getGroupType() {
        return this.GroupType;
    }

    public void setGroupType(String groupType) {
        this.GroupType = groupType;
    }

    /**
     * A null or empty status is replaced by "0" and written into the field. The first call
     * therefore changes the record, and a later toString includes "UserStatus":"0".
     */
    public String getUserStatus() {
        if (TextUtils.isEmpty(this.UserStatus)) {
            this.setUserStatus("0");
        }

        return this.UserStatus;
    }

    /**
     * Parses the defaulted status, so an unset status gives 0 and "03" gives 3. A non-numeric
     * value such as "x" throws NumberFormatException.
     */
    public int getUserStatusInt() {
        return Integer.parseInt(this.getUserStatus());
    }

    public void setUserStatus(String userStatus) {
        this.UserStatus = userStatus;
    }

    public String getTotalMember() {
        return this.TotalMember;
    }

    public void setTotalMember(String totalMember) {
        this.TotalMember = totalMember;
    }

    public String getGroupCapacity() {
        return this.GroupCapacity;
    }

    public void setGroupCapacity(String groupCapacity) {
        this.GroupCapacity = groupCapacity;
    }

    public String getGongXian() {
        return this.GongXian;
    }

    public void setGongXian(String gongXian) {
        this.GongXian = gongXian;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String createDate) {
        this.CreateDate = createDate;
    }

    public String getUpdatedDate() {
        return this.UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.UpdatedDate = updatedDate;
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

    public String getGroupId() {
        // Works like getUserStatus: a null or empty id is stored as "0" before it is returned.
        if (TextUtils.isEmpty(this.GroupId)) {
            this.setGroupId("0");
        }

        return this.GroupId;
    }

    /**
     * Parses the defaulted id, so an unset id gives 0. A non-numeric id throws
     * NumberFormatException.
     */
    public int getGroupIdInt() {
        return Integer.parseInt(this.getGroupId());
    }

    public void setGroupId(String groupId) {
        this.GroupId = groupId;
    }

    public int getGroupStatus() {
        return this.GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.GroupStatus = groupStatus;
    }

    public boolean isApprove() {
        return this.IsApprove;
    }

    public void setIsApprove(boolean isApprove) {
        this.IsApprove = isApprove;
    }

    public boolean isGroupAdmin() {
        return this.IsGroupAdmin;
    }

    public void setIsGroupAdmin(boolean isGroupAdmin) {
        this.IsGroupAdmin = isGroupAdmin;
    }

    public ArrayList<GuildRole> getRoleList() {
        return this.RoleList;
    }

    public void setRoleList(ArrayList<GuildRole> roleList) {
        this.RoleList = roleList;
    }

    public ArrayList<Integer> getRoleRightList() {
        return this.RoleRightList;
    }

    public void setRoleRightList(ArrayList<Integer> roleRightList) {
        this.RoleRightList = roleRightList;
    }

    public String getLevelImageUrl() {
        return this.LevelImageUrl;
    }

    public void setLevelImageUrl(String levelImageUrl) {
        this.LevelImageUrl = levelImageUrl;
    }

    public ArrayList<String> getBadgesList() {
        return this.BadgesList;
    }

    public void setBadgesList(ArrayList<String> badgesList) {
        this.BadgesList = badgesList;
    }

    public boolean isAddButton() {
        return this.isAddButton;
    }

    public void setIsAddButton(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call and returns the JSON form of every non-static,
        // non-transient field, including the private ones.
        return (new Gson()).toJson(this);
    }

    public static Guild deserialize(String json) {
        // Gson returns null for null input and throws JsonSyntaxException for malformed JSON.
        return (new Gson()).fromJson(json, Guild.class);
    }

    @Deprecated
    public static ArrayList<Guild> deserilizeList(String json) {
        // Delegates to toList, so both methods parse the same way and return the same result for
        // any input.
        return toList(json);
    }

    public boolean isContain(GuildRole.RoleRight right) {
        // Stays false unless some stored code converts to exactly the requested right. For
        // example, RoleRightList [2, 99] gives true for APPROVE_MEMBER. It also gives true for
        // NONE, because 99 matches no constant and converts to NONE.
        boolean contains = false;

        // RoleRightList must be set before this call, since a null list throws
        // NullPointerException at size().
        for (int i = 0; i < this.RoleRightList.size(); ++i) {
            if (GuildRole.RoleRight.convert(this.RoleRightList.get(i)) == right) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    public static ArrayList<Guild> toList(String json) {
        // The result is null for null or empty input.
        return (new Gson()).fromJson(json, (new TypeToken<ArrayList<Guild>>() {

        }).getType());
    }

    public boolean isCreateSocietyButton() {
        return this.isCreateSocietyButton;
    }

    public void setIsCreateSocietyButton(boolean isCreateSocietyButton) {
        this.isCreateSocietyButton = isCreateSocietyButton;
    }

    public boolean isGroupFollowing() {

        return this.IsGroupFollowing;
    }

    public void setIsGroupFollowing(boolean isGroupFollowing) {
        this.IsGroupFollowing = isGroupFollowing;
    }

    /**
     * 会社级别
     */
    public String getLevel() {
        return this.Level;
    }

    public void setLevel(String level) {
        this.Level = level;
    }

    public boolean isUserJoined() {
        // True only for the codes 1 (ADMIN) and 3 (MEMBER_JOINED). For example, "2" gives false,
        // and an empty status is read as "0", which also gives false.
        return this.getUserStatusInt() == UserStatusType.ADMIN.value() || this.getUserStatusInt() == UserStatusType.MEMBER_JOINED.value();
    }

    public int getTotalFollowing() {
        return this.TotalFollowing;
    }

    public void setTotalFollowing(int totalFollowing) {
        this.TotalFollowing = totalFollowing;
    }
    public enum MemberType {
        ALL(0),
        APPROVED(1),
        PENDING(2);

        private final int value;

        private MemberType(int value) {
            this.value = value;
        }

        /**
         * Any value outside 0 to 2 returns ALL, the same constant as 0. For example, convert(7)
         * and convert(0) cannot be told apart.
         */
        public static Guild.MemberType convert(int value) {
            Guild.MemberType[] types = values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                Guild.MemberType type = types[i];
                if (type.value() == value) {
                    return type;
                }
            }

            return ALL;
        }

        public final int value() {
            return this.value;
        }
    }

    /**
     * Sorts entries whose isAddButton is true after all the others. When two entries have the same
     * flag it returns 0, so their order depends on the sort used. With the stable List.sort, [add,
     * A, B] becomes [A, B, add].
     */
    public static class GuildItemComparator implements Comparator<Guild> {
        @Override
        public int compare(Guild guild, Guild otherGuild) {

            if (otherGuild.isAddButton == guild.isAddButton) {
                return 0;
            } else {
                // Reached only when exactly one of the two is flagged. If the second one is
                // flagged, the first sorts before it (-1). Otherwise the first one is the flagged
                // entry and sorts after (1).
                return otherGuild.isAddButton ? -1 : 1;
            }


        }
    }

    public static enum GroupStatusType {
        PENDING(0),
        APPROVED(1),
        GROUPUSER_PENDING(2),
        GROUP_USER_JOINED(3),
        ALL(4);

        private final int value;

        private GroupStatusType(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order. A value outside 0 to 4, such as 9, returns
         * ALL, which is the same constant 4 maps to.
         */
        public static GroupStatusType convert(int value) {
            GroupStatusType[] types = values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                GroupStatusType type = types[i];
                if (type.value() == value) {
                    return type;
                }
            }

            return ALL;
        }

        public final int value() {
            return this.value;
        }
    }

    /**
     * 用户在会社的状态
     */
    public static enum UserStatusType {
        UNKNOWN(0),  // 默认
        ADMIN(1),   // 会社管理员
        ADMIN_PENDING(2), // 申请管理员
        MEMBER_JOINED(3), //　已经加入会社
        MEMBER_PENDING(4), //　申请加入中
        MEMBER_NOT_JOIN(5), //　未加入会社
        MEMBER_BLOCKED_JOIN(6); // 禁止加入

        private final int value;

        private UserStatusType(int value) {
            this.value = value;
        }

        /**
         * Uses the same codes as GuildUserStatus.Status. A code outside 0 to 6 returns UNKNOWN,
         * the same constant as 0.
         */
        public static Guild.UserStatusType convert(int value) {
            Guild.UserStatusType[] types = values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                Guild.UserStatusType type = types[i];
                if (type.value() == value) {
                    return type;
                }
            }

            return UNKNOWN;
        }

        public final int value() {
            return this.value;
        }
    }
}
