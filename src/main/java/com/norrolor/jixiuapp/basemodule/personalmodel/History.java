/*
 * History entry record whose equality depends on HistoryId only.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class History {
    public String HistoryId;
    public String Title;
    public String Html;
    public String Image;
    public String URL;
    public int PnTo;
    public int ActionType;
    public String CreateDate;

    /**
     * The argument's HistoryId is dereferenced, so it must be non-null whenever o is a History.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof History) && ((History) o).HistoryId.equals(this.HistoryId);
    }
}
