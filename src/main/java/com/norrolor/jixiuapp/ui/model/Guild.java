/*
 * Gson model of a guild, with its roles, members, tags, nested groups and two UI flags, plus
 * integer-coded status enums and a comparator for list ordering. Most fields are public and also
 * have getters and setters. Some getters normalise data: getUserStatus and getGroupId replace an
 * empty value with "0" so their Int variants can parse it. isContain and isUserJoined derive
 * rights and membership from the stored codes, and toString, deserialize and toList convert to and
 * from JSON.
 */
package com.norrolor.jixiuapp.ui.model;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.guildmodel.GuildRole;
import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Guild {
    /**
     * Field names double as JSON keys for Gson, including private ones such as Description and
     * TotalGongXian. Renaming a field changes what is read and written.
     */
    public String GroupId;

    public String Name;

    private String Description;

    public String GroupType;

    public String CreateDate;

    public String UpdatedDate;

    public int GroupStatus;

    public boolean IsGroupAdmin;

    public boolean IsApprove;

    /**
     * Gson builds instances through the implicit no-argument constructor, so this false value, and
     * the other initialised flags, remain when their keys are absent from the JSON.
     */
    public boolean IsGroupFollowing = false;

    /**
     * RoleList, UserList, TagList and GroupList stay null when their keys are absent. Their
     * getters hand out the stored lists directly.
     */
    public ArrayList<GuildRole> RoleList;

    public String UserStatus;

    public String TotalMember;

    public String GongXian;

    public String GroupCapacity;

    public ArrayList<Integer> RoleRightList;

    public String Level;

    public String LevelImageUrl;
    public List<UserList> UserList;
    private int TotalGongXian;
    public String ImageUrl;

    public String ThumbnailUrl;

    public ArrayList<String> BadgesList;

    public List<String> TagList;

    public List<GroupList> GroupList;

    public String SystemMessage;



    /**
     * isAddButton drives the ordering in GuildItemComparator. Neither flag is transient, so Gson
     * writes both in toString output and reads them if they are present in JSON.
     */
    public boolean isAddButton = false;
    private boolean isCreateSocietyButton = false;

    private int TotalFollowing;


    public int getTotalGongXian() {
        return TotalGongXian;
    }

    public void setTotalGongXian(int totalGongXian) {
        TotalGongXian = totalGongXian;
    }

    public List<UserList> getUserList() {
        return UserList;
    }

    public void setUserList(List<UserList> userList) {
        UserList = userList;
    }

    public String getGroupType() {
        return GroupType;
    }

    public void setGroupType(String groupType) {
        GroupType = groupType;
    }

    public String getUserStatus() {
        // When the field is null or empty, this writes "0" back into it. The getter therefore
        // mutates the object, and later JSON output shows "0".
        if (TextUtils.isEmpty(UserStatus))
            setUserStatus("0");
        return UserStatus;
    }

    public int getUserStatusInt() {
        // Integer.parseInt throws NumberFormatException for a non-numeric status such as "1a". An
        // empty value parses as 0, because getUserStatus has already replaced it with "0".
        return Integer.parseInt(getUserStatus());
    }

    public void setUserStatus(String userStatus) {
        UserStatus = userStatus;
    }

    public String getTotalMember() {
        return TotalMember;
    }

    public void setTotalMember(String totalMember) {
        TotalMember = totalMember;
    }

    public String getGroupCapacity() {
        return GroupCapacity;
    }

    public void setGroupCapacity(String groupCapacity) {
        GroupCapacity = groupCapacity;
    }

    public String getGongXian() {
        return GongXian;
    }

    public void setGongXian(String gongXian) {
        GongXian = gongXian;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updateDate) {
        UpdatedDate = updateDate;
    }


    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getGroupId() {
        // Uses the same defaulting as getUserStatus: an empty id becomes "0" and stays stored, so
        // getGroupIdInt returns 0 for a guild without an id.
        if (TextUtils.isEmpty(GroupId))
            setGroupId("0");
        return GroupId;
    }

    public int getGroupIdInt() {
        return Integer.parseInt(getGroupId());
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        GroupStatus = groupStatus;
    }

    public boolean isApprove() {
        return IsApprove;
    }

    public void setIsApprove(boolean approve) {
        IsApprove = approve;
    }

    public boolean isGroupAdmin() {
        return IsGroupAdmin;
    }

    public void setIsGroupAdmin(boolean groupAdmin) {
        IsGroupAdmin = groupAdmin;
    }

    public ArrayList<GuildRole> getRoleList() {
        return RoleList;
    }

    public void setRoleList(ArrayList<GuildRole> roleList) {
        RoleList = roleList;
    }

    public ArrayList<Integer> getRoleRightList() {
        return RoleRightList;
    }

    public void setRoleRightList(ArrayList<Integer> roleRightList) {
        RoleRightList = roleRightList;
    }

    public String getLevelImageUrl() {
        return LevelImageUrl;
    }

    public void setLevelImageUrl(String LevelImageUrl) {
        this.LevelImageUrl = LevelImageUrl;
    }

    public ArrayList<String> getBadgesList() {
        return BadgesList;
    }

    public void setBadgesList(ArrayList<String> badgesList) {
        BadgesList = badgesList;
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public void setIsAddButton(boolean addButton) {
        isAddButton = addButton;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static Guild deserialize(String json) {
        return new Gson().fromJson(json, Guild.class);
    }

    /**
     * Kept as an alias that only forwards to toList.
     */
    @Deprecated
    public static ArrayList<Guild> deserilizeList(String json) {
        return toList(json);
    }


    /**
     * Maps each stored right code through GuildRole.RoleRight.convert and returns true at the
     * first match. An empty list gives false.
     */
    public boolean isContain(GuildRole.RoleRight right) {
        for (int i = 0; i < RoleRightList.size(); i++) {
            int type = RoleRightList.get(i);
            if (GuildRole.RoleRight.convert(type) == right)
                return true;
        }
        return false;
    }

    public static ArrayList<Guild> toList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<Guild>>() {
        }.getType());
    }

    public boolean isCreateSocietyButton() {
        return isCreateSocietyButton;
    }

    public void setIsCreateSocietyButton(boolean createSocietyButton) {
        isCreateSocietyButton = createSocietyButton;
    }

    public boolean isGroupFollowing() {
        return IsGroupFollowing;
    }

    public void setIsGroupFollowing(boolean groupFollowing) {
        IsGroupFollowing = groupFollowing;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    /**
     * Compares against the UserStatusType of the basemodule guild model, not the enum nested here.
     * An empty status is read as 0 through getUserStatusInt.
     */
    public boolean isUserJoined() {
        return getUserStatusInt() == com.norrolor.jixiuapp.basemodule.guildmodel.Guild.UserStatusType.ADMIN.value()
                || getUserStatusInt() == com.norrolor.jixiuapp.basemodule.guildmodel.Guild.UserStatusType.MEMBER_JOINED.value();
    }

    public int getTotalFollowing() {
        return TotalFollowing;
    }

    public void setTotalFollowing(int totalFollowing) {
        TotalFollowing = totalFollowing;
    }

    public List<GroupList> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<GroupList> groupList) {
        this.GroupList = groupList;
    }

    public String getSystemMessage() {
        return SystemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        SystemMessage = systemMessage;
    }

    /**
     * UserGroupStatusType and UserStatusType hold the same codes and the same lookup. valueOf(int)
     * overloads the built-in valueOf(String), so passing a string still looks a constant up by its
     * name.
     */
    public enum UserGroupStatusType {
        UNKNOWN(0), /*未加入*/
        ADMIN(1), /*已加入(管理员)*/
        ADMIN_PENDING(2), /*已申请(管理员)*/
        MEMBER_JOINED(3), /*已加入(成员)*/
        MEMBER_PENDING(4), /*已申请(成员)*/
        MEMBER_NOT_JOIN(5), /*未加入*/
        MEMBER_BLOCKED_JOIN(6); /*已屏蔽*/

        private int value;

        UserGroupStatusType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Any unmatched code, such as 9, returns UNKNOWN instead of throwing.
         */
        public static UserGroupStatusType valueOf(int status) {
            for (UserGroupStatusType role : UserGroupStatusType.values()) {
                if (role.getValue() == status)
                    return role;
            }
            return UNKNOWN;
        }
    }

    public enum UserStatusType {
        UNKNOWN(0), /*未加入*/
        ADMIN(1), /*已加入(管理员)／已关注*/
        ADMIN_PENDING(2), /*已申请(管理员)*/
        MEMBER_JOINED(3), /*已加入(成员)*/
        MEMBER_PENDING(4), /*已申请(成员)*/
        MEMBER_NOT_JOIN(5), /*未加入*/
        MEMBER_BLOCKED_JOIN(6); /*已屏蔽*/


        private int value;

        UserStatusType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static UserStatusType valueOf(int status) {
            for (UserStatusType role : UserStatusType.values()) {
                if (role.getValue() == status)
                    return role;
            }
            return UNKNOWN;
        }
    }


    /**
     * These enums use getValue and valueOf(int), where the GroupList enums of the same names use
     * value and convert. Code that switches between the two models must change these calls.
     */
    public enum MemberType {
        ALL(0), APPROVED(1), PENDING(2);
        private int value;

        MemberType(int type) {
            value = type;
        }

        public final int getValue() {
            return value;
        }

        public static MemberType valueOf(int memberType) {
            for (MemberType role : MemberType.values()) {
                if (role.getValue() == memberType)
                    return role;
            }
            return ALL;//the default value will return all
        }
    }

    public enum GroupStatusType {
        PENDING(0),
        APPROVED(1),
        GROUPUSER_PENDING(2),
        GROUP_USER_JOINED(3),
        ALL(4);


        private int value;

        GroupStatusType(int type) {
            value = type;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Code 4 and every unmatched code both return ALL.
         */
        public static GroupStatusType valueOf(int groupStatusType) {
            for (GroupStatusType role : GroupStatusType.values()) {
                if (role.getValue() == groupStatusType)
                    return role;
            }
            return ALL;//the default value will return all
        }

    }

    /**
     * Moves add-button entries after all others. For example, a plain lhs and an add-button rhs
     * give -1, so lhs sorts first. Two entries with the same flag compare equal, so a stable sort
     * such as Collections.sort keeps their original order.
     */
    public static class GuildItemComparator implements Comparator<Guild> {

        @Override
        public int compare(Guild lhs, Guild rhs) {
            if (rhs.isAddButton == lhs.isAddButton)
                return 0;
            return rhs.isAddButton ? -1 : 1;
        }
    }
}
