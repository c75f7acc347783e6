/*
 * Gives EventBus a prebuilt table of subscriber classes and their handler methods, so that, once
 * this index is installed, registering a listed class needs no reflective scan for handlers. The
 * static initializer fills a single map, keyed by subscriber class, through putIndex; after that
 * the map is only read, by getSubscriberInfo. Each entry lists, per handler, the method name, the
 * event type it takes, the thread mode and, for some, a priority and a sticky flag. A class not in
 * the map gets null, and EventBus then finds that class's handlers by reflection.
 */
package com.norrolor.jixiuapp.ui;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the event handler methods it declares. */
public final class UiSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact Class object, so a subclass of a listed class is not matched by this lookup.
     * Two classes with the same simple name in different packages, such as the two
     * CreateForumFragment classes below, get separate entries.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // putIndex is private and called only in this block, so the map does not change after
        // class initialization. That initialization finishes before any thread can call
        // getSubscriberInfo, so every reader sees the finished map.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // FanPageFragment declares eight handlers. Six share the name onEventMainThread and differ
        // only by parameter type; EventBus finds each by name plus event type, so the overloads
        // stay distinct. The StickyRefreshEvent entry uses the five-argument form, priority 0 and
        // sticky true, so on registration the fragment also receives the last StickyRefreshEvent
        // posted with postSticky.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.fansclub.FanPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.GroupEvents.GroupLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.RightsLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.GroupJoined.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.GroupLeft.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.FanPageFragment.StickyRefreshEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onHandle", com.norrolor.jixiuapp.ui.fansclub.events.PostEvents.GroupPostListLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OnUpdateGroupProfilePictureSuccess", com.norrolor.jixiuapp.ui.fansclub.events.PostEvents.ImageUrls.class, ThreadMode.MAIN),
        }));

        // The forum package's CreateForumFragment has three handlers, each taking a holder type.
        // PlainHolder is also handled by the fansclub CreateForumFragment further down, so one
        // post reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.forum.CreateForumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.PlainHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.Holders.CategoryHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.Holders.EmptyResult.class, ThreadMode.MAIN),
        }));

        // UserInfoEvent is handled here and in RegistrationLoginDialog; one post reaches every
        // registered instance of either class.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.login2.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.umeng.weibo.event.UserInfoEvent.class, ThreadMode.MAIN),
        }));

        // Every method name in this table must match a method declared on the subscriber class
        // with exactly that one parameter type. EventBus resolves it with getDeclaredMethod when
        // the class registers and throws an EventBusException if none matches. ExceptionEvent is
        // handled here and also by AfterSalesActivity and SelectWuLiuCompanyActivity.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.order.ShouHouActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.order.event.TravelEvents.TravelEnumEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.order.event.ProductRefundEvents.ProductRefundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.order.event.PhotoUploadEvents.PhotoRefundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.basemodule.event.ExceptionEvent.class, ThreadMode.MAIN),
        }));

        // With ThreadMode.MAIN, a post from the main thread is delivered right away inside post,
        // while a post from any other thread is queued to the main looper. Handlers like these two
        // may therefore touch views directly.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.aftersales.WuLiuDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.aftersales.event.CourierEvents.CourierSelected.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.aftersales.event.ShipmentEvents.ShipmentSubmitted.class, ThreadMode.MAIN),
        }));

        // ProfileFragment and HomeFragment both take UnreadCountEvent through a method named
        // onHandle. Any name works as long as the class declares a method by that name with this
        // parameter type.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.profile.ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", com.norrolor.jixiuapp.ui.jobs.results.ResultEvents.UnreadCountEvent.class, ThreadMode.MAIN),
        }));

        // MemberEvents.StatisticLoaded is handled by three classes in this table: this one,
        // MemberDetailFragment and FollowingBottomSheetActivity.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.schedule.ParticipantBottomSheetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.StatisticLoaded.class, ThreadMode.MAIN),
        }));

        // AfterSalesActivity has four handlers. EmptyRefundEvent is marked sticky, so if one was
        // posted with postSticky before the activity registers, it is delivered right after
        // registration.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.aftersales.AfterSalesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.aftersales.event.RefundStatusEvents.RefundStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.basemodule.event.ExceptionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.aftersales.event.RefundListEvents.RefundListLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.order.event.RefundResultEvents.EmptyRefundEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The index describes handler methods, not live subscribers: FollowerActivity receives
        // FollowerPlaceholder only while an instance is registered with EventBus.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.follower.FollowerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.follower.b.FollowerPlaceholder.class, ThreadMode.MAIN),
        }));

        // SelectWuLiuCompanyActivity shares both event types with ShouHouActivity, TravelEnumEvent
        // and ExceptionEvent, so both screens react when either is posted while they are
        // registered.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.aftersales.SelectWuLiuCompanyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.order.event.TravelEvents.TravelEnumEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.basemodule.event.ExceptionEvent.class, ThreadMode.MAIN),
        }));

        // GuildListFragment has the longest list here: ten handlers, all named onEventMainThread
        // and told apart by event type. They cover chatroom results, group and guild lists and
        // errors, and member join, leave and error events.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.fansclub.GuildListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.ChatroomResults.ChatroomDetailResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.GroupEvents.GroupListLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.GroupEvents.GroupError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.GuildEvents.GuildListLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.GroupJoined.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.GuildEvents.GuildError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.ChatroomResults.ResultText.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.ChatroomResults.UnreadCountResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.GroupLeft.class, ThreadMode.MAIN),
        }));

        // MemberError is handled in five classes: FanPageFragment, GuildListFragment, this
        // fragment, PendingMembersFragment and MemberListFragment. A single post reaches every
        // registered one of them.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.fansclub.MemberDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.StatisticLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberError.class, ThreadMode.MAIN),
        }));

        // The three-argument SubscriberMethodInfo used here leaves priority at 0 and sticky off.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.follower.FollowingBottomSheetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.StatisticLoaded.class, ThreadMode.MAIN),
        }));

        // By EventBus's default event inheritance, a posted subclass of NotificationListLoaded
        // also reaches this handler.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.notification.systemnotification.NotificationListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", com.norrolor.jixiuapp.ui.notification.systemnotification.NotificationEvents.NotificationListLoaded.class, ThreadMode.MAIN),
        }));

        // HomeFragment mixes onHandle for UnreadCountEvent with two onEventMainThread overloads,
        // for the UserEvents Failed and Pending types.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.home.HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", com.norrolor.jixiuapp.ui.jobs.results.ResultEvents.UnreadCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.user.event.UserEvents.Failed.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.user.event.UserEvents.Pending.class, ThreadMode.MAIN),
        }));

        // PaypalVerifyEvent is handled here, in MultiOrderActivity and in OrderActivity.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.order.MyOrderDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.PaypalVerifyEvent.class, ThreadMode.MAIN),
        }));

        // Every handler here has priority 0, so priority orders none of them ahead of another when
        // several receive the same event.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.notification.CommentNotificationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", com.norrolor.jixiuapp.ui.notification.event.CommentEvent.class, ThreadMode.MAIN),
        }));

        // RegistrationLoginDialog handles UserInfoEvent, which LoginActivity also takes, and its
        // own nested ActivityResultEvent type.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.umeng.weibo.event.UserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog.ActivityResultEvent.class, ThreadMode.MAIN),
        }));

        // For a listed class EventBus uses only the methods named here. A handler added to
        // ForumListFragment but not listed here is not registered through the index.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.forum.ForumListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.jobs.results.PostHolder.class, ThreadMode.MAIN),
        }));

        // AddressFragment uses four separate method names, one for each LocationLists type
        // (country, state, city and region), rather than overloads of one name.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.profile.AddressFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetAddressSuccess", com.norrolor.jixiuapp.ui.jobs.results.LocationLists.CountryList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetStateSuccess", com.norrolor.jixiuapp.ui.jobs.results.LocationLists.StateList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetCitySuccess", com.norrolor.jixiuapp.ui.jobs.results.LocationLists.CityList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetRegionSuccess", com.norrolor.jixiuapp.ui.jobs.results.LocationLists.RegionList.class, ThreadMode.MAIN),
        }));

        // MultiOrderActivity's five handlers match OrderActivity's list entry for entry, sticky
        // PlaceholderEvent included. A PlaceholderEvent posted with postSticky is therefore
        // delivered to each of them when it registers.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.mall.MultiOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.CartEvents.CartUpdatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.CartEvents.CartErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.ProductEvents.ProductListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.PaypalVerifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.PlaceholderEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // PendingMembersFragment handles member list, added, id and error events, all on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.fansclub.view.PendingMembersFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberListLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberAdded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberIdEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberError.class, ThreadMode.MAIN),
        }));

        // HomeActivity handles EmojiGroup, the profile Updated event and FailureEvent.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.HomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.emojimodel.EmojiGroup.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.user.event.ProfileEvents.Updated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.jobs.results.ResultEvents.FailureEvent.class, ThreadMode.MAIN),
        }));

        // EventBus accepts any object as a subscriber, so WallPostView receives these six playback
        // and music-loading updates only while an instance of it is registered.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.wall.holder.WallPostView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.audiopost.event.AudioPostModels.PlaybackState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.audiopost.event.AudioPostModels.PlaybackEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.music.MusicModels.PostLoadingProgress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.music.MusicModels.PostMax.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.music.MusicModels.PostIdHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.music.MusicServiceHolder.class, ThreadMode.MAIN),
        }));

        // OrderListFragment handles only ShippingUpdatedEvent.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.order.OrderListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.order.event.ShippingEvents.ShippingUpdatedEvent.class, ThreadMode.MAIN),
        }));

        // WallPostDetailFragment uses onEvent for ForumFilter and onGetLikeList for LikeUserList;
        // UserListFragment also takes LikeUserList.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.wall.WallPostDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.norrolor.jixiuapp.ui.forum.ForumFilter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetLikeList", com.norrolor.jixiuapp.ui.jobs.results.LikeUserList.class, ThreadMode.MAIN),
        }));

        // UserListFragment's four handler names are used as they stand and must match the declared
        // methods letter for letter, case included, since getDeclaredMethod compares names
        // exactly. BuyerList is shared with ProductDetailFragment.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.schedule.UserListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetParticantListSuccess", com.norrolor.jixiuapp.ui.schedule.event.ScheduleResults.ParticipantsLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetParticipantListFailed", com.norrolor.jixiuapp.ui.schedule.event.ScheduleResults.ErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetLikeListSUccess", com.norrolor.jixiuapp.ui.jobs.results.LikeUserList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetBuyerListSuccess", com.norrolor.jixiuapp.ui.jobs.results.BuyerList.class, ThreadMode.MAIN),
        }));

        // Since MAIN handlers always run on the main thread, SplashScreenActivity can update its
        // views directly from the PhotoResult handler.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.SplashScreenActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.PhotoResults.PhotoResult.class, ThreadMode.MAIN),
        }));

        // OfflineVideoActivity handles only EmptyHolder.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.offline.OfflineVideoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.EmptyHolder.class, ThreadMode.MAIN),
        }));

        // ProductDetailFragment handles PlaceholderBase and BuyerList.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.mall.ProductDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.PlaceholderBase.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.jobs.results.BuyerList.class, ThreadMode.MAIN),
        }));

        // OrderActivity lists the same five handlers as MultiOrderActivity, with the same sticky
        // PlaceholderEvent entry.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.mall.OrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.CartEvents.CartUpdatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.CartEvents.CartErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.ProductEvents.ProductListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.PaypalVerifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.PlaceholderEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // ProductDetailActivity handles VisibilityHolder and TitledItem.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.mall.ProductDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.VisibilityHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.mall.event.TitledItem.class, ThreadMode.MAIN),
        }));

        // MemberListFragment has eight handlers. Seven are named onEventMainThread, while the
        // RoleError entry names onEvenMainThread, so the fragment must declare a method by that
        // exact name taking RoleError, or its registration throws.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.fansclub.MemberListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberListLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.ExceptionHolders.StateListHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.ExceptionHolders.ExceptionHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.RoleEvents.RoleListLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvenMainThread", com.norrolor.jixiuapp.ui.fansclub.events.RoleEvents.RoleError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberDetail.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents.MemberRemoved.class, ThreadMode.MAIN),
        }));

        // The fansclub CreateForumFragment is a different Class from the forum one above, so both
        // keys coexist in the map; this one handles only PlainHolder.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.fansclub.CreateForumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.holder.PlainHolder.class, ThreadMode.MAIN),
        }));

        // WallFragment handles SongTrackHolder and SongPositionHolder.
        putIndex(new SimpleSubscriberInfo(com.norrolor.jixiuapp.ui.wall.WallFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.music.MusicModels.SongTrackHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", com.norrolor.jixiuapp.ui.music.MusicModels.SongPositionHolder.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces any earlier entry for the same class, so a class listed twice would
     * keep only its last SubscriberInfo; each call above uses a different class.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this with the registering object's class and again for superclasses as it
     * walks up the hierarchy. It returns that class's entry, or null for an unlisted class, in
     * which case EventBus finds that class's handlers by reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
