/*
 * Holds one category record that Gson maps to and from JSON, with a nested list of child
 * categories of the same type. deserialize parses a single JSON object, deserilizeList parses a
 * JSON array, and toString writes the object back as JSON. equals and hashCode use only PostType
 * and CategoryId. Two categories with the same id but different post types are therefore distinct,
 * while differences in name, sequence or counts are ignored.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Category {

    /**
     * Exposed through the static getSORT_POST_TYPE; nothing else in this class reads it.
     */
    public static final int SORT_POST_TYPE = 1;
    public String CategoryId;
    public String CategoryName;
    /**
     * Gson fills the children recursively from the same JSON shape; the field stays null when the
     * JSON has no such key.
     */
    public ArrayList<Category> SubCategoryList;
    public String ParentCategoryId;
    public String Sequence;
    public int PostType;
    public int PostCounts;

    public Category() {
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static Category deserialize(String json) {
        return new Gson().fromJson(json, Category.class);
    }

    public static ArrayList<Category> deserilizeList(String json) {
        // An anonymous TypeToken subclass keeps the ArrayList<Category> element type, so Gson
        // builds Category items rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Category>>() {
        }.getType());
    }

    /*
        GET SET
     */
    public int getPostType() {
        return PostType;
    }

    public void setPostType(int postType) {
        PostType = postType;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public ArrayList<Category> getSubCategoryList() {
        return SubCategoryList;
    }

    public void setSubCategoryList(ArrayList<Category> subCategoryList) {
        SubCategoryList = subCategoryList;
    }

    public String getParentCategoryId() {
        return ParentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        ParentCategoryId = parentCategoryId;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public static int getSORT_POST_TYPE() {
        return SORT_POST_TYPE;
    }

    public int getPostCounts() {
        return PostCounts;
    }

    public void setPostCounts(int postCounts) {
        PostCounts = postCounts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof Category)) return false;

        Category category = (Category) obj;
        if (PostType != category.PostType) return false;
        // A null CategoryId matches only another null id; otherwise String.equals compares the
        // text.
        if (CategoryId != null ? !CategoryId.equals(category.CategoryId) : category.CategoryId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = PostType;
        // Mixes the same two fields that equals reads, so equal categories hash alike; for
        // example, PostType 1 with a null id gives 31 * 1 + 0 = 31.
        result = 31 * result + (CategoryId != null ? CategoryId.hashCode() : 0);
        return result;
    }
}
