/*
 * Defines the string keys under which an action's type, id, content, API and title travel in
 * messages. Also defines an ActionType enum that maps the numeric codes 0–5 to kinds of content.
 */
package com.norrolor.jixiuapp.baidu.action;

/**
 * Action keys and types for messages.
 */

public final class Action {

    public static final String PN_TYPE = "AgmoActionType";
    public static final String ID = "AgmoActionId";
    public static final String CONTENT = "AgmoActionContent";
    public static final String API = "AgmoActionApi";

    public static final String TITLE =  "Title";

    public enum ActionType {
        Text(0),
        Photo(1),
        Video(2),
        Location(3),
        File(4),
        Poll(5);

        private final int code;

        private ActionType(int code){
            this.code = code;
        }

        public int value()
        {
            return this.code;
        }

        /**
         * Searches values() in order, and an unknown code falls back to Text. For example,
         * convert(3) gives Location and convert(9) gives Text.
         */
        public static ActionType convert(int code){

            ActionType type = ActionType.Text;

            for(ActionType tp : ActionType.values()){
                if(tp.value() == code){
                    type = tp;
                    break;
                }
            }
            return type;
        }
    }
}
