/*
 * Wraps one PostStatistic object, stored as passed and returned as is by getStatistic.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.PostStatistic;

public final class PostStatisticHolder {
    private PostStatistic statistic;

    public PostStatisticHolder(PostStatistic statistic){
        this.statistic = statistic;
    }

    public final PostStatistic getStatistic(){
        return this.statistic;
    }
}
