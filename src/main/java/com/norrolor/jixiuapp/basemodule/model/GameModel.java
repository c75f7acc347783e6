/*
 * Summary of one game: four Post references, a start date string, scores and live or end flags,
 * filled by Gson.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class GameModel {
    public Post HomeTeamModel;
    public Post AwayTeamModel;
    public Post LeagueModel;
    public Post VenueModel;

    public String GameStartDate;
    /**
     * Primitive ints default to 0 when absent.
     */
    public int HomeScore;
    public int AwayScore;
    public boolean IsLive;
    public boolean IsGameEnd;
    public String GameStatus;

}
