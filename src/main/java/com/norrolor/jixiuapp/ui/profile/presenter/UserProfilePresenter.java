/*
 * Queues background jobs that fetch follower and following counts, for another user or for the
 * current one, and a user's follow status, birth date and gender, then passes the replies to a
 * StatisticListener. Each job carries this presenter's hashCode(), which is Object's identity hash
 * because the class does not override it. Each reply handler drops results whose code differs, so
 * several presenters listening to the same events only take their own replies. Replies are handled
 * through the EventBusHelper registration made in onStart and removed in onStop.
 */
package com.norrolor.jixiuapp.ui.profile.presenter;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.job.UserProfileJob;
import com.norrolor.jixiuapp.ui.job.UserStatisticOwnerJob;
import com.norrolor.jixiuapp.ui.job.UserStatisticJob;
import com.norrolor.jixiuapp.ui.jobs.results.AppUserHash;
import com.norrolor.jixiuapp.ui.jobs.results.FollowerCounts;
import com.norrolor.jixiuapp.ui.profile.view.StatisticListener;

/*
** presenter for get either self / obtain user follower / following number
**
*/
public final class UserProfilePresenter {
   private StatisticListener view;

   public UserProfilePresenter(StatisticListener view) {
      this.view = view;
   }

   /*
   ** obtain user follower / following number
   */
   public final void getUserProfileStatistic(String AppuserId) {
      MyApplication.getInstance();
      // hashCode() is the tag that the matching reply must carry back to pass the check in
      // onEventMainThread.
      MyApplication.getJobManager().addJob(new UserStatisticJob(AppuserId,hashCode()));
   }

   /*
   ** get self follower / following number
   */
   public final void getUserProfileStatisticOwner() {
      MyApplication.getInstance();
      MyApplication.getJobManager().addJob(new UserStatisticOwnerJob(hashCode()));
   }

   /*
   ** obtain user followed status / DOB / Gender
   */
   public final void getAppUserLatest(String AppUserId) {
      MyApplication.getInstance();
      MyApplication.getJobManager().addJob(new UserProfileJob(AppUserId, hashCode()));
   }

   /*
   ** view rendering
   */
   public final void onEventMainThread(FollowerCounts Followers) {
      if (Followers.getHashcode() == hashCode()) {
         // Following count is passed first, then follower count, matching the listener's parameter
         // order.
         view.onStatisticReply(Followers.getFollowingCount(), Followers.getFollowerCount());
      }
   }

   // return from above API
   public final void onEventMainThread(AppUserHash userhash) {
      if (userhash.getHashCode() == hashCode()) {
         view.onCheckFollowingReply(userhash.getAppUser().isFollowing(), userhash.getAppUser().DOB, userhash.getAppUser().Gender);
      }
   }

   // regular  event subscribe
   public final void onStart() {
      EventBusHelper.register(this);
   }

   // regular  event unsubscribe
   public final void onStop() {
      EventBusHelper.unregister(this);
   }
}
