/*
 * Event carrying one UserStatistic result, tagged with the hash of the object that requested it.
 */
package com.norrolor.rtmp.live.event;

import com.norrolor.rtmp.model.UserStatistic;

public final class UserStatisticEvent extends BaseEvent {

    private UserStatistic statistic;

    public UserStatisticEvent(int hashCode, UserStatistic statistic) {
        super(hashCode);
        this.statistic = statistic;
    }

    public final UserStatistic getStatistic() {
        return statistic;
    }
}
