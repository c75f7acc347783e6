package com.norrolor.jixiuapp.ui.profile.view;

/*
** renderer of profile statistic result
*/
public interface StatisticListener {
   /**
    * Called with the following count first, then the follower count.
    */
   void onStatisticReply(int followingCount, int followerCount);

   // whether current user follow this profile
   void onCheckFollowingReply(boolean followed, String DOB, int Gender);
}
