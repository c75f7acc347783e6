/*
 * One team's value and total for a statistic column, filled by Gson.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class GameStatisticList {
    public boolean IsHomeTeam;
    public int TeamId;
    public int TotalValue;
    public int Value;
}
