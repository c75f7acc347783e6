/*
 * Declares the request for post statistics, delivered to a PostStatisticView, plus
 * LifecycleListener's callbacks.
 */
package com.norrolor.jixiuapp.postaction;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.postview.PostView.PostStatisticView;

public interface PostStatisticPresenter extends LifecycleListener{

    void getStatistic(PostStatisticView statisticView);

}
