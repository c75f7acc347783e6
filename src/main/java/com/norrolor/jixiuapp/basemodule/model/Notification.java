/*
 * Holds one notification record parsed from JSON by Gson, which matches JSON keys to the
 * capitalised field names directly rather than going through the getters. The raw ActionType
 * integer is stored as received and is turned into ActionTypeEnum only when getActionTypeEnum is
 * called. toString and the two deserialise methods form a round trip: toString writes the same
 * field-named JSON that deserialise reads back.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Notification {
    private String CreateDate;
    private String DeepLink;
    private int HistoryId;
    private String Image;
    private int PnTo;
    private String Title;
    private String URL;
    private String Html;
    private int ActionType;

    public int getHistoryId() {
        return HistoryId;
    }

    public void setHistoryId(int historyId) {
        HistoryId = historyId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getPnTo() {
        return PnTo;
    }

    public void setPnTo(int pnTo) {
        PnTo = pnTo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getHtml() {
        return Html;
    }

    public void setHtml(String html) {
        Html = html;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getDeepLink() {
        return DeepLink;
    }

    public void setDeepLink(String deepLink) {
        DeepLink = deepLink;
    }

    /**
     * Numeric codes for ActionType. valueOf(int) scans values() in order and falls back to NONE
     * for any unmatched code, so getActionTypeEnum never returns null. For example, ActionType 3
     * gives HTML, while 7 or -1 give NONE. A missing JSON key leaves ActionType at 0, which also
     * gives NONE.
     */
    public enum ActionTypeEnum {
        NONE(0),
        URL(1),
        SCREEN(2),
        HTML(3),
        DIRECT_MESSAGE(4),
        POST(5);

        private int value;

        ActionTypeEnum(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static ActionTypeEnum valueOf(int value){
            for (ActionTypeEnum type : ActionTypeEnum.values())
                if (type.value == value)
                    return type;

            return NONE;
        }
    }

    public ActionTypeEnum getActionTypeEnum(){
        return ActionTypeEnum.valueOf((getActionType()));
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static Notification deserialise(String value) {
        return new Gson().fromJson(value, Notification.class);
    }

    public static ArrayList<Notification> deserialiseList(String data){
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<Notification> element type past
        // erasure; without it Gson would not know to build Notification elements.
        return gson.fromJson(data, new TypeToken<ArrayList<Notification>>() {}.getType());
    }
}
