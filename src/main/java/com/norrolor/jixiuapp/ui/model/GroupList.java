/*
 * Gson model of a group as returned in lists, with getters and setters for every field. Three
 * nested enums turn stored integer codes into named states. toList and deserialize build instances
 * from JSON, and each enum's convert maps a code back to a constant, falling back to a default for
 * unknown codes. Counts such as TotalMember are kept as strings exactly as received, not as
 * numbers.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GroupList {

    /**
     * Gson fills fields by their exact names, so these capitalized names are the JSON keys.
     * Renaming one leaves that value null or default after parsing, with no error.
     */
    private String GroupId;

    private String Name;

    private String Description;

    private String GroupType;

    private String CreateDate;

    private String UpdateDate;

    private int GroupStatus;

    private boolean IsGroupAdmin;

    private boolean IsApprove;

    /**
     * Kept as a string, while the enums' convert methods take an int. Any lookup against them
     * needs this value parsed first.
     */
    private String UserStatus;

    private boolean IsGroupFollowing;

    private String TotalFollowing;

    private String TotalMember;

    private String TotalGongXian;

    private String ImageUrl;

    private String ThumbnailUrl;

    /**
     * Both lists stay null when their keys are missing from the JSON. The getters return the
     * stored list itself, so a caller's changes alter this object.
     */
    private ArrayList<String> BadgesList;

    private ArrayList<Integer> RoleRightList;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getGroupType() {
        return GroupType;
    }

    public void setGroupType(String GroupType) {
        this.GroupType = GroupType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int GroupStatus) {
        this.GroupStatus = GroupStatus;
    }

    public ArrayList<Integer> getRoleRightList() {
        return RoleRightList;
    }

    public void setRoleRightList(ArrayList<Integer> RoleRightList) {
        this.RoleRightList = RoleRightList;
    }

    public boolean isGroupAdmin() {
        return IsGroupAdmin;
    }

    public void setGroupAdmin(boolean isGroupAdmin) {
        this.IsGroupAdmin = isGroupAdmin;
    }

    public boolean isApprove() {
        return IsApprove;
    }

    public void setApprove(boolean isApprove) {
        this.IsApprove = isApprove;
    }

    public ArrayList<String> getBadgesList() {
        return BadgesList;
    }

    public void setBadgesList(ArrayList<String> BadgesList) {
        this.BadgesList = BadgesList;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String UserStatus) {
        this.UserStatus = UserStatus;
    }

    public boolean isGroupFollowing() {
        return IsGroupFollowing;
    }

    public void setGroupFollowing(boolean isGroupFollowing) {
        this.IsGroupFollowing = isGroupFollowing;
    }

    public String getTotalFollowing() {
        return TotalFollowing;
    }

    public void setTotalFollowing(String TotalFollowing) {
        this.TotalFollowing = TotalFollowing;
    }

    public String getTotalMember() {
        return TotalMember;
    }

    public void setTotalMember(String TotalMember) {
        this.TotalMember = TotalMember;
    }

    public String getTotalGongXian() {
        return TotalGongXian;
    }

    public void setTotalGongXian(String TotalGongXian) {
        this.TotalGongXian = TotalGongXian;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String ThumbnailUrl) {
        this.ThumbnailUrl = ThumbnailUrl;
    }

    /**
     * The anonymous TypeToken keeps GroupList as the element type, so entries are not parsed as
     * plain maps.
     */
    public static ArrayList<GroupList> toList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<GroupList>>() {
        }.getType());
    }

    public static GroupList deserialize(String json) {
        return new Gson().fromJson(json, GroupList.class);
    }

    /**
     * UNKNOWN and MEMBER_NOT_JOIN carry the same note, yet they stay distinct codes, 0 and 5.
     */
    public enum UserStatusType {
        UNKNOWN(0), /*未加入*/
        ADMIN(1), /*已加入(管理员)／已关注*/
        ADMIN_PENDING(2), /*已申请(管理员)*/
        MEMBER_JOINED(3), /*已加入(成员)*/
        MEMBER_PENDING(4), /*已申请(成员)*/
        MEMBER_NOT_JOIN(5), /*未加入*/
        MEMBER_BLOCKED_JOIN(6); /*已屏蔽*/

        private final int value;

        UserStatusType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Scans the seven constants in order. Any code without a match, such as 7 or -1, yields
         * UNKNOWN, so the result cannot tell an unknown code from a real 0.
         */
        public static UserStatusType convert(int status) {
            for (UserStatusType role : UserStatusType.values()) {
                if (role.value() == status)
                    return role;
            }
            return UNKNOWN;
        }
    }

    public enum MemberType {
        ALL(0), APPROVED(1), PENDING(2);
        private final int value;

        MemberType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Unmatched codes fall back to ALL. For example, convert(5) gives ALL, the same result as
         * convert(0).
         */
        public static MemberType convert(int memberType) {
            for (MemberType role : MemberType.values()) {
                if (role.value() == memberType)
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


        private final int value;

        GroupStatusType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * ALL is both code 4 and the fallback, so convert(4) and convert(9) both give ALL.
         */
        public static GroupStatusType convert(int groupStatusType) {
            for (GroupStatusType role : GroupStatusType.values()) {
                if (role.value() == groupStatusType)
                    return role;
            }
            return ALL;//the default value will return all
        }

    }
}
