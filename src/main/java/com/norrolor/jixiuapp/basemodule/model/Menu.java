/*
 * A menu node parsed from JSON with Gson, which can hold child menus, banners, screen and category
 * models, and display info. Besides the server fields, it carries private values such as the icon
 * resource and local description that callers set after parsing. Gson also serialises these in
 * toString. equals and hashCode cover the same chosen subset of fields, so two menus match by id,
 * order, parent, flags, name, dates and nested models, whatever their URLs, text or display
 * settings.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Menu {
    /**
     * Primitive ids default to 0 when the JSON key is missing.
     */
    public int MenuId;
    public int Sequence;
    public int ParentMenuId;
    public String Description;
    public String IconImageUrl;
    public String Name;
    public String CreatedDate;
    public String UpdatedDate;
    public boolean IsDefault;
    public boolean IsHidden;
    public String ImageUrl;
    public String FileUrl;
    public ScreenModel ScreenModel;
    public Category CategoryModel;
    /**
     * Recursive: each child is itself a Menu, so equals and hashCode walk the whole subtree.
     */
    public ArrayList<Menu> SubMenuList;
    public ArrayList<Photo> BannerList;
    /**
     * Not part of equals or hashCode.
     */
    public int Result;
    public MenuInfo MenuInfo;
    /**
     * The lowercase name means Gson reads and writes the key "lastDate", unlike the capitalised
     * keys around it.
     */
    public String lastDate;
    /**
     * Private fields are still included by Gson in both directions.
     */
    private boolean isDisplayIcon;
    private int resIcon;
    private String localDesc;
    private String ExternalValue;

    public Menu() {
    }

    public static Menu deserialize(String content) {
        // Returns null for null or empty content, and throws on malformed JSON.
        return new Gson().fromJson(content, Menu.class);
    }

    public static ArrayList<Menu> deserilizeList(String content) {
        Gson gson = new Gson();
        // The TypeToken keeps Menu as the element type, so nested lists come back as typed
        // objects.
        Type type = new TypeToken<ArrayList<Menu>>() {
        }.getType();
        return gson.fromJson(content, type);
    }

    public String getIconImageUrl() {
        return IconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        IconImageUrl = iconImageUrl;
    }

    public MenuInfo getMenuInfo() {
        return MenuInfo;
    }

    public void setMenuInfo(MenuInfo menuInfo) {
        MenuInfo = menuInfo;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public boolean isDisplayIcon() {
        return isDisplayIcon;
    }

    /**
     * The setter name keeps the "Is" prefix, while the getter is isDisplayIcon.
     */
    public void setIsDisplayIcon(boolean isDisplayIcon) {
        this.isDisplayIcon = isDisplayIcon;
    }

    public int getMenuId() {
        return MenuId;
    }

    public void setMenuId(int menuId) {
        MenuId = menuId;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public int getParentMenuId() {
        return ParentMenuId;
    }

    public void setParentMenuId(int parentMenuId) {
        ParentMenuId = parentMenuId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    public boolean isHidden() {
        return IsHidden;
    }

    public void setIsHidden(boolean isHidden) {
        IsHidden = isHidden;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public ScreenModel getScreenModel() {
        return ScreenModel;
    }

    public void setScreenModel(ScreenModel screenModel) {
        ScreenModel = screenModel;
    }

    public Category getCategoryModel() {
        return CategoryModel;
    }

    public void setCategoryModel(Category categoryModel) {
        CategoryModel = categoryModel;
    }

    public ArrayList<Menu> getSubMenuList() {
        return SubMenuList;
    }

    public void setSubMenuList(ArrayList<Menu> subMenuList) {
        SubMenuList = subMenuList;
    }

    public ArrayList<Photo> getBannerList() {
        return BannerList;
    }

    public void setBannerList(ArrayList<Photo> bannerList) {
        BannerList = bannerList;
    }

    @Override
    public String toString() {
        // Dumps the full tree as JSON, including child menus and the private local fields.
        return new Gson().toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets a subclass instance equal a Menu; any non-Menu or null gives
        // false.
        if (!(o instanceof Menu)) return false;

        Menu menu = (Menu) o;

        // Primitive fields go first, so cheap mismatches end the check before any object
        // comparison.
        if (MenuId != menu.MenuId) return false;
        if (Sequence != menu.Sequence) return false;
        if (ParentMenuId != menu.ParentMenuId) return false;
        if (IsDefault != menu.IsDefault) return false;
        if (IsHidden != menu.IsHidden) return false;
        // Null-safe comparison: two null names match, while null against a value does not.
        if (Name != null ? !Name.equals(menu.Name) : menu.Name != null) return false;
        if (CreatedDate != null ? !CreatedDate.equals(menu.CreatedDate) : menu.CreatedDate != null)
            return false;
        if (UpdatedDate != null ? !UpdatedDate.equals(menu.UpdatedDate) : menu.UpdatedDate != null)
            return false;
        if (ScreenModel != null ? !ScreenModel.equals(menu.ScreenModel) : menu.ScreenModel != null)
            return false;
        if (CategoryModel != null ? !CategoryModel.equals(menu.CategoryModel) : menu.CategoryModel != null)
            return false;
        // ArrayList.equals compares element by element in order, calling Menu.equals recursively,
        // so the same children in another order do not match.
        if (SubMenuList != null ? !SubMenuList.equals(menu.SubMenuList) : menu.SubMenuList != null)
            return false;
        return BannerList != null ? BannerList.equals(menu.BannerList) : menu.BannerList == null;

    }

    @Override
    public int hashCode() {
        // Builds the hash from the same fields as equals, in the usual 31-multiplier pattern. For
        // example, MenuId 1, Sequence 2, ParentMenuId 0 gives 31*1+2 = 33, then 33*31+0 = 1023
        // before the string fields. Overflow just wraps around.
        int result = MenuId;
        result = 31 * result + Sequence;
        result = 31 * result + ParentMenuId;
        result = 31 * result + (Name != null ? Name.hashCode() : 0);
        result = 31 * result + (CreatedDate != null ? CreatedDate.hashCode() : 0);
        result = 31 * result + (UpdatedDate != null ? UpdatedDate.hashCode() : 0);
        // Booleans count as 1 or 0, so the flags change the hash.
        result = 31 * result + (IsDefault ? 1 : 0);
        result = 31 * result + (IsHidden ? 1 : 0);
        result = 31 * result + (ScreenModel != null ? ScreenModel.hashCode() : 0);
        result = 31 * result + (CategoryModel != null ? CategoryModel.hashCode() : 0);
        result = 31 * result + (SubMenuList != null ? SubMenuList.hashCode() : 0);
        result = 31 * result + (BannerList != null ? BannerList.hashCode() : 0);
        return result;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public String getLocalDesc() {
        return localDesc;
    }

    public void setLocalDesc(String localDesc) {
        this.localDesc = localDesc;
    }

    public String getExternalValue() {
        // Turns null or empty into "", unlike most other getters here.
        return TextUtils.isEmpty(this.ExternalValue) ? "" : this.ExternalValue;
    }

    public void setExternalValue(String ExternalValue) {
        this.ExternalValue = ExternalValue;
    }
}
