/*
 * A plain Gson-mapped row linking a player and team to one GameEventModel.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class GameDetailList {
    public int TeamId;
    public boolean IsHomeTeam;
    public int PlayerId;
    public String PlayerName;
    public GameEventModel GameEventModel;
}
