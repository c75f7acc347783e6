/*
 * Turns layout information into data-binding objects and property names. A caller holding a layout
 * tag string passes it to getLayoutId to get a layout id, then passes that id with the view and a
 * binding component to getDataBinder. getDataBinder hands the view and component to the static
 * bind method of one binding class and returns its result unchanged. The two methods share no
 * state and agree only through their matching lists, so a tag ends in a binding only when its
 * layout appears in both. convertBrIdToString is separate from that path: it indexes the static
 * name table in the nested holder class directly by id. No method needs another to have been
 * called first.
 */
package android.databinding;

import android.view.View;

import com.norrolor.jixiuapp.ui.binding.ActivityAfterSalesBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityChangeInfoBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityCheckInBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityCheckWuLiuBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityDownloadingVideoBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityEmailVerifyCodeBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityFollowerBinding;
import com.norrolor.jixiuapp.ui.binding.GatewayBottomSheetBinding;
import com.norrolor.jixiuapp.ui.binding.HomeBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityListViewBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityLoginBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityMultiOrderBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityMyCartBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityMyOrderBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityMyOrderDetailsBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityNotificationBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityOfficialRoomBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityOfflineVideoBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityOrderBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityPaymentSuccessBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityPendingMemberBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityPendingPaymentBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityPostDetailBinding;
import com.norrolor.jixiuapp.ui.binding.ProfileSettingBinding;
import com.norrolor.jixiuapp.ui.binding.RegisterUpdateInfoBinding;
import com.norrolor.jixiuapp.ui.binding.RequestTacCodeBinding;
import com.norrolor.jixiuapp.ui.binding.ScheduleBinding;
import com.norrolor.jixiuapp.ui.binding.ScheduleDetailBinding;
import com.norrolor.jixiuapp.ui.binding.SelectWuLiuCompanyBinding;
import com.norrolor.jixiuapp.ui.binding.ActivitySetPasswordBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityShouHouBinding;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.norrolor.jixiuapp.ui.binding.ActivitySongAlbumBinding;
import com.norrolor.jixiuapp.ui.binding.ActivitySongAlbumDetailsBinding;
import com.norrolor.jixiuapp.ui.binding.ActivitySplashScreenBinding;
import com.norrolor.jixiuapp.ui.binding.ViewEmojiBinding;
import com.norrolor.jixiuapp.ui.binding.BaseListViewBinding;
import com.norrolor.jixiuapp.ui.binding.ChangeAddressActivityBinding;
import com.norrolor.jixiuapp.ui.binding.ChangePasswordBinding;
import com.norrolor.jixiuapp.ui.binding.ContactLayoutBinding;
import com.norrolor.jixiuapp.ui.binding.CancelOrderDialogBinding;
import com.norrolor.jixiuapp.ui.binding.MessageDetailDialogBinding;
import com.norrolor.jixiuapp.ui.binding.RegistrationLoginDialogBinding;
import com.norrolor.jixiuapp.ui.binding.ShareExtendsDialogBinding;
import com.norrolor.jixiuapp.ui.binding.FollowerBottomSheetBinding;
import com.norrolor.jixiuapp.ui.binding.ForumDetailsBinding;
import com.norrolor.jixiuapp.ui.binding.ChangeAddressFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.ChatroomFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.CommentFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.CommentReplyFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.CommonMallBinding;
import com.norrolor.jixiuapp.ui.binding.CreateForumBinding;
import com.norrolor.jixiuapp.ui.binding.DetailPostBinding;
import com.norrolor.jixiuapp.ui.binding.FansPageBinding;
import com.norrolor.jixiuapp.ui.binding.FeedbackBinding;
import com.norrolor.jixiuapp.ui.binding.FragmentFollowerBinding;
import com.norrolor.jixiuapp.ui.binding.FragmentForumBinding;
import com.norrolor.jixiuapp.ui.binding.FragmentForumReportBinding;
import com.norrolor.jixiuapp.ui.binding.FragmentGridViewBinding;
import com.norrolor.jixiuapp.ui.binding.FragmentGuildBinding;
import com.norrolor.jixiuapp.ui.binding.FragmentGuildMemberListBinding;
import com.norrolor.jixiuapp.ui.binding.HomeFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.HomeMusicPlayerBinding;
import com.norrolor.jixiuapp.ui.binding.ListViewFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.MallFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.MemberListFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.MyPostFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.NotificationFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.PendingMemberFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.PostDetailFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.PostDetailHeaderFragmentBinding;
import com.norrolor.jixiuapp.ui.binding.ProductDetailBinding;
import com.norrolor.jixiuapp.ui.binding.ProfileBinding;
import com.norrolor.jixiuapp.ui.binding.SeriousBinding;
import com.norrolor.jixiuapp.ui.binding.TiebaDetailBinding;
import com.norrolor.jixiuapp.ui.binding.ViewPagerBinding;
import com.norrolor.jixiuapp.ui.binding.FragmentWallBinding;
import com.norrolor.jixiuapp.ui.binding.FragmentWallPostDetailBinding;
import com.norrolor.jixiuapp.ui.binding.FrameLayoutBinding;
import com.norrolor.jixiuapp.ui.binding.GalleryBinding;
import com.norrolor.jixiuapp.ui.binding.GuildChatroomViewBinding;
import com.norrolor.jixiuapp.ui.binding.GuildHeaderItemBinding;
import com.norrolor.jixiuapp.ui.binding.GuildJoinedListItemBinding;
import com.norrolor.jixiuapp.ui.binding.GuildListItemBinding;
import com.norrolor.jixiuapp.ui.binding.HeaderTitleBinding;
import com.norrolor.jixiuapp.ui.binding.HeaderViewNotificationBinding;
import com.norrolor.jixiuapp.ui.binding.HeaderWallAudioBinding;
import com.norrolor.jixiuapp.ui.binding.HeaderWallHtmlBinding;
import com.norrolor.jixiuapp.ui.binding.HeaderWallImageBinding;
import com.norrolor.jixiuapp.ui.binding.HeaderWallTextBinding;
import com.norrolor.jixiuapp.ui.binding.HeaderWallVideoBinding;
import com.norrolor.jixiuapp.ui.binding.ItemAfterSaleProductBinding;
import com.norrolor.jixiuapp.ui.binding.ItemMemberDetailBinding;
import com.norrolor.jixiuapp.ui.binding.ItemMemberPendingBinding;
import com.norrolor.jixiuapp.ui.binding.ItemOrderListBinding;
import com.norrolor.jixiuapp.ui.binding.ItemProductDetailBinding;
import com.norrolor.jixiuapp.ui.binding.ItemProductLayoutBinding;
import com.norrolor.jixiuapp.ui.binding.ItemRoleAssignBinding;
import com.norrolor.jixiuapp.ui.binding.LayoutAfterSaleHeaderBinding;
import com.norrolor.jixiuapp.ui.binding.AudioPostBinding;
import com.norrolor.jixiuapp.ui.binding.ChangeProductBinding;
import com.norrolor.jixiuapp.ui.binding.CommentViewBinding;
import com.norrolor.jixiuapp.ui.binding.CommentViewForumBinding;
import com.norrolor.jixiuapp.ui.binding.DialogLayoutBinding;
import com.norrolor.jixiuapp.ui.binding.ItemDialogBinding;
import com.norrolor.jixiuapp.ui.binding.PostItemBinding;
import com.norrolor.jixiuapp.ui.binding.ProgressBinding;
import com.norrolor.jixiuapp.ui.binding.RefundBinding;
import com.norrolor.jixiuapp.ui.binding.WallPostBinding;
import com.norrolor.jixiuapp.ui.binding.MemberListBinding;
import com.norrolor.jixiuapp.ui.binding.PaymentMethodBinding;
import com.norrolor.jixiuapp.ui.binding.AudioPostBinding2;
import com.norrolor.jixiuapp.ui.binding.CreatorBinding;
import com.norrolor.jixiuapp.ui.binding.DetailVideoBinding;
import com.norrolor.jixiuapp.ui.binding.ForumHeaderBinding;
import com.norrolor.jixiuapp.ui.binding.ForumItemBinding;
import com.norrolor.jixiuapp.ui.binding.GalleryVideoBinding;
import com.norrolor.jixiuapp.ui.binding.MyOrderBodyBinding;
import com.norrolor.jixiuapp.ui.binding.MyOrderHeaderBinding;
import com.norrolor.jixiuapp.ui.binding.MyPostBinding;
import com.norrolor.jixiuapp.ui.binding.OfflineVideoItemBinding;
import com.norrolor.jixiuapp.ui.binding.SongAlbumBinding;
import com.norrolor.jixiuapp.ui.binding.TextSubBinding;
import com.norrolor.jixiuapp.ui.binding.ViewTranslationPostBinding;
import com.norrolor.jixiuapp.ui.binding.WuliuDialogLayoutBinding;
import com.jixiuapp.android.app.R;

/**
 * Three lookups over fixed tables: layout id to binding object, layout tag string to layout id,
 * and property id to property name. getLayoutId and convertBrIdToString keep no state between
 * calls.
 */
final class DataBinderMapper {
  /**
   * The app's minimum SDK level; ViewDataBinding reads it when it is first loaded.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * DataBinderMapper has no instance fields, so the constructor sets nothing up and every instance
   * behaves the same.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class from layoutId alone and binds it to the view as given, passing
   * bindingComponent through unchanged. The view itself is not examined here. Any id without a
   * case gives null, so callers must check the result. This switch and the tag table in getLayoutId
   * list the same 125 layouts. A layout added to only one of them either has no id for its tag, or
   * has an id that binds to null.
   */
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch compiles only while the R.layout
    // fields are final. They are final in an application module but not in a library module. The
    // order of the cases does not change the result, and a duplicate label is a compile error.
    switch(layoutId) {
      // Cases here are in alphabetical order of layout name, which makes a missing or repeated
      // entry easy to spot against the tag list in getLayoutId.
      case R.layout.activity_after_sales:
        // This case shows the plain naming pattern: the activity_ layout name in camel case, with
        // Activity at the front and Binding at the end, so activity_after_sales becomes
        // ActivityAfterSalesBinding. Many cases below break that pattern, so each class name has
        // to be read from its own case.
        return ActivityAfterSalesBinding.bind(view, bindingComponent);
      // The binding class name does not follow the layout name here: activity_change_address binds
      // through ChangeAddressActivityBinding. Deriving the class name from the layout name by
      // pattern would miss it.
      case R.layout.activity_change_address:
        return ChangeAddressActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_change_info:
        // A case that follows the pattern still needs a matching tag in getLayoutId, here
        // "layout/activity_change_info_0". Without that tag, a caller starting from the tag gets 0
        // and never reaches this case.
        return ActivityChangeInfoBinding.bind(view, bindingComponent);
      // activity_change_password binds through ChangePasswordBinding, without the Activity prefix
      // that most other activity_ layouts carry into their class names.
      case R.layout.activity_change_password:
        return ChangePasswordBinding.bind(view, bindingComponent);
      case R.layout.activity_check_in:
        return ActivityCheckInBinding.bind(view, bindingComponent);
      case R.layout.activity_check_wu_liu:
        // The underscore in wu_liu becomes a word break, so the class is ActivityCheckWuLiuBinding
        // with separate Wu and Liu. WuliuDialogLayoutBinding at the end of this switch writes it
        // as one word.
        return ActivityCheckWuLiuBinding.bind(view, bindingComponent);
      case R.layout.activity_downloading_video:
        return ActivityDownloadingVideoBinding.bind(view, bindingComponent);
      case R.layout.activity_email_verify_code:
        return ActivityEmailVerifyCodeBinding.bind(view, bindingComponent);
      case R.layout.activity_follower:
        return ActivityFollowerBinding.bind(view, bindingComponent);
      // Layout and class names differ: activity_follower_bottom_sheet maps to
      // FollowerBottomSheetBinding, while activity_follower above maps to ActivityFollowerBinding.
      // The two must not be swapped.
      case R.layout.activity_follower_bottom_sheet:
        return FollowerBottomSheetBinding.bind(view, bindingComponent);
      // activity_forum_details binds through ForumDetailsBinding, not an Activity-prefixed class.
      case R.layout.activity_forum_details:
        return ForumDetailsBinding.bind(view, bindingComponent);
      // activity_frame_layout binds through FrameLayoutBinding; the class name drops the activity_
      // prefix.
      case R.layout.activity_frame_layout:
        return FrameLayoutBinding.bind(view, bindingComponent);
      // activity_gallery binds through GalleryBinding; the class name drops the activity_ prefix.
      case R.layout.activity_gallery:
        return GalleryBinding.bind(view, bindingComponent);
      case R.layout.activity_gateway_bottom_sheet:
        // activity_gateway_bottom_sheet binds through GatewayBottomSheetBinding, with no Activity
        // prefix. In this both bottom-sheet layouts match, since activity_follower_bottom_sheet
        // also binds through a class without the prefix.
        return GatewayBottomSheetBinding.bind(view, bindingComponent);
      case R.layout.activity_home:
        // activity_home binds through HomeBinding, while fragment_home further down binds through
        // HomeFragmentBinding. These are two separate classes, and each must stay paired with its
        // own layout id.
        return HomeBinding.bind(view, bindingComponent);
      case R.layout.activity_list_view:
        // Three list-view layouts each get their own class. activity_list_view gives
        // ActivityListViewBinding, base_listview gives BaseListViewBinding, and fragment_list_view
        // gives ListViewFragmentBinding.
        return ActivityListViewBinding.bind(view, bindingComponent);
      case R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_multi_order:
        return ActivityMultiOrderBinding.bind(view, bindingComponent);
      case R.layout.activity_my_cart:
        return ActivityMyCartBinding.bind(view, bindingComponent);
      case R.layout.activity_my_order:
        return ActivityMyOrderBinding.bind(view, bindingComponent);
      case R.layout.activity_my_order_details:
        // activity_my_order and activity_my_order_details are separate cases with separate
        // classes. getLayoutId matches only whole tags, so "layout/activity_my_order_0" does not
        // match the longer details tag.
        return ActivityMyOrderDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_notification:
        return ActivityNotificationBinding.bind(view, bindingComponent);
      case R.layout.activity_official_room:
        return ActivityOfficialRoomBinding.bind(view, bindingComponent);
      case R.layout.activity_offline_video:
        return ActivityOfflineVideoBinding.bind(view, bindingComponent);
      case R.layout.activity_order:
        return ActivityOrderBinding.bind(view, bindingComponent);
      case R.layout.activity_payment_success:
        return ActivityPaymentSuccessBinding.bind(view, bindingComponent);
      case R.layout.activity_pending_member:
        return ActivityPendingMemberBinding.bind(view, bindingComponent);
      case R.layout.activity_pending_payment:
        return ActivityPendingPaymentBinding.bind(view, bindingComponent);
      case R.layout.activity_post_detail:
        return ActivityPostDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_profile_setting:
        // activity_profile_setting binds through ProfileSettingBinding, without the Activity
        // prefix. This class is separate from ProfileBinding, which goes with fragment_profile.
        return ProfileSettingBinding.bind(view, bindingComponent);
      case R.layout.activity_register_update_info:
        return RegisterUpdateInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_request_tac_code:
        return RequestTacCodeBinding.bind(view, bindingComponent);
      case R.layout.activity_schedule:
        // activity_schedule and activity_schedule_detail bind through ScheduleBinding and
        // ScheduleDetailBinding. The Activity prefix is dropped for both, just as for the
        // register, request and select cases around them.
        return ScheduleBinding.bind(view, bindingComponent);
      case R.layout.activity_schedule_detail:
        return ScheduleDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_select_wu_liu_company:
        return SelectWuLiuCompanyBinding.bind(view, bindingComponent);
      case R.layout.activity_set_password:
        // activity_set_password goes back to the Activity prefix right after a run of cases
        // without it. Neither form can be assumed from a neighbouring case.
        return ActivitySetPasswordBinding.bind(view, bindingComponent);
      case R.layout.activity_shou_hou:
        return ActivityShouHouBinding.bind(view, bindingComponent);
      case R.layout.activity_simple:
        return ActivitySimpleBinding.bind(view, bindingComponent);
      case R.layout.activity_song_album:
        return ActivitySongAlbumBinding.bind(view, bindingComponent);
      case R.layout.activity_song_album_details:
        // Three classes carry the song_album words. ActivitySongAlbumBinding and
        // ActivitySongAlbumDetailsBinding go with the two activity_ layouts, and SongAlbumBinding
        // goes with view_song_album near the end.
        return ActivitySongAlbumDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_splash_screen:
        return ActivitySplashScreenBinding.bind(view, bindingComponent);
      case R.layout.activity_view_emoji:
        // activity_view_emoji binds through ViewEmojiBinding. The activity_ part is dropped but
        // the view_ part stays, so this class name starts with View.
        return ViewEmojiBinding.bind(view, bindingComponent);
      case R.layout.base_listview:
        // base_listview is one word in the layout name, but the class splits it as
        // BaseListViewBinding. The tag in getLayoutId follows the layout spelling, not the class
        // spelling.
        return BaseListViewBinding.bind(view, bindingComponent);
      case R.layout.contact_layout:
        return ContactLayoutBinding.bind(view, bindingComponent);
      case R.layout.dialog_cancel_order:
        // In dialog layouts the word dialog comes first in the layout name and last in the class
        // name, so dialog_cancel_order binds through CancelOrderDialogBinding. The three dialog_
        // cases below follow the same reversal.
        return CancelOrderDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_message_detail:
        return MessageDetailDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_registration_login:
        return RegistrationLoginDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_share_extends:
        return ShareExtendsDialogBinding.bind(view, bindingComponent);
      case R.layout.fragment_change_address:
        // fragment_change_address binds through ChangeAddressFragmentBinding. This is separate
        // from ChangeAddressActivityBinding, used for activity_change_address, and the two names
        // differ only in the Fragment or Activity word.
        return ChangeAddressFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_chatroom:
        // Fragment layouts use three naming forms in this switch. Fragment can come at the end
        // (ChatroomFragmentBinding), at the start (FragmentFollowerBinding) or not at all
        // (CommonMallBinding).
        return ChatroomFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_comment:
        return CommentFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_comment_reply:
        // fragment_comment and fragment_comment_reply each have their own case and class. Their
        // tags are also matched whole, so the shorter one never stands in for the longer.
        return CommentReplyFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_common_mall:
        return CommonMallBinding.bind(view, bindingComponent);
      case R.layout.fragment_create_forum:
        return CreateForumBinding.bind(view, bindingComponent);
      case R.layout.fragment_detail_post:
        // fragment_detail_post binds through DetailPostBinding, and fragment_post_detail binds
        // through PostDetailFragmentBinding further down. The two layout names use the same words
        // in opposite order, which makes them easy to swap by mistake.
        return DetailPostBinding.bind(view, bindingComponent);
      case R.layout.fragment_fans_page:
        return FansPageBinding.bind(view, bindingComponent);
      case R.layout.fragment_feedback:
        return FeedbackBinding.bind(view, bindingComponent);
      case R.layout.fragment_follower:
        return FragmentFollowerBinding.bind(view, bindingComponent);
      case R.layout.fragment_forum:
        return FragmentForumBinding.bind(view, bindingComponent);
      case R.layout.fragment_forum_report:
        return FragmentForumReportBinding.bind(view, bindingComponent);
      case R.layout.fragment_grid_view:
        return FragmentGridViewBinding.bind(view, bindingComponent);
      case R.layout.fragment_guild:
        return FragmentGuildBinding.bind(view, bindingComponent);
      case R.layout.fragment_guild_member_list:
        // fragment_guild_member_list keeps the Fragment prefix, as FragmentGuildMemberListBinding.
        // fragment_member_list puts Fragment last, as MemberListFragmentBinding, so the two
        // member-list fragments follow different forms.
        return FragmentGuildMemberListBinding.bind(view, bindingComponent);
      case R.layout.fragment_home:
        return HomeFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_home_music_player:
        // fragment_home_music_player binds through HomeMusicPlayerBinding with no Fragment word at
        // all, unlike HomeFragmentBinding just above.
        return HomeMusicPlayerBinding.bind(view, bindingComponent);
      case R.layout.fragment_list_view:
        return ListViewFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_mall:
        return MallFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_member_list:
        return MemberListFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_my_post:
        // fragment_my_post binds through MyPostFragmentBinding, while view_my_post binds through
        // MyPostBinding. Each class goes with its own layout id.
        return MyPostFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_notification:
        return NotificationFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_pending_member:
        return PendingMemberFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_post_detail:
        return PostDetailFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_post_detail_header:
        // Fragment is placed after the whole rest of the name, so fragment_post_detail_header
        // becomes PostDetailHeaderFragmentBinding and not PostDetailFragmentHeaderBinding.
        return PostDetailHeaderFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_product_detail:
        return ProductDetailBinding.bind(view, bindingComponent);
      case R.layout.fragment_profile:
        return ProfileBinding.bind(view, bindingComponent);
      case R.layout.fragment_serious:
        return SeriousBinding.bind(view, bindingComponent);
      case R.layout.fragment_tieba_detail:
        return TiebaDetailBinding.bind(view, bindingComponent);
      case R.layout.fragment_view_pager:
        return ViewPagerBinding.bind(view, bindingComponent);
      case R.layout.fragment_wall:
        return FragmentWallBinding.bind(view, bindingComponent);
      case R.layout.fragment_wall_post_detail:
        // fragment_wall_post_detail keeps the Fragment prefix, as FragmentWallPostDetailBinding,
        // while fragment_post_detail uses PostDetailFragmentBinding. Layouts with similar names do
        // not share a naming form.
        return FragmentWallPostDetailBinding.bind(view, bindingComponent);
      case R.layout.guild_chatroom_view:
        return GuildChatroomViewBinding.bind(view, bindingComponent);
      case R.layout.guild_header_item:
        return GuildHeaderItemBinding.bind(view, bindingComponent);
      case R.layout.guild_joined_list_item:
        return GuildJoinedListItemBinding.bind(view, bindingComponent);
      case R.layout.guild_list_item:
        // The guild_ layouts keep every word of their names, with nothing dropped or reordered:
        // for example guild_list_item becomes GuildListItemBinding.
        return GuildListItemBinding.bind(view, bindingComponent);
      case R.layout.header_title:
        return HeaderTitleBinding.bind(view, bindingComponent);
      case R.layout.header_view_notification:
        return HeaderViewNotificationBinding.bind(view, bindingComponent);
      case R.layout.header_wall_audio:
        return HeaderWallAudioBinding.bind(view, bindingComponent);
      case R.layout.header_wall_html:
        return HeaderWallHtmlBinding.bind(view, bindingComponent);
      case R.layout.header_wall_image:
        return HeaderWallImageBinding.bind(view, bindingComponent);
      case R.layout.header_wall_text:
        return HeaderWallTextBinding.bind(view, bindingComponent);
      case R.layout.header_wall_video:
        // The five header_wall_ layouts (audio, html, image, text and video) each bind through
        // their own class. The last word of the layout name alone selects which one.
        return HeaderWallVideoBinding.bind(view, bindingComponent);
      case R.layout.item_after_sale_product:
        return ItemAfterSaleProductBinding.bind(view, bindingComponent);
      case R.layout.item_member_detail:
        return ItemMemberDetailBinding.bind(view, bindingComponent);
      case R.layout.item_member_pending:
        return ItemMemberPendingBinding.bind(view, bindingComponent);
      case R.layout.item_order_list:
        return ItemOrderListBinding.bind(view, bindingComponent);
      case R.layout.item_product_detail:
        return ItemProductDetailBinding.bind(view, bindingComponent);
      case R.layout.item_product_layout:
        return ItemProductLayoutBinding.bind(view, bindingComponent);
      case R.layout.item_role_assign:
        return ItemRoleAssignBinding.bind(view, bindingComponent);
      case R.layout.layout_after_sale_header:
        // layout_after_sale_header keeps the Layout prefix in LayoutAfterSaleHeaderBinding, while
        // most layout_ cases below drop it.
        return LayoutAfterSaleHeaderBinding.bind(view, bindingComponent);
      case R.layout.layout_audio_post:
        // layout_audio_post binds through AudioPostBinding, and view_audio_post binds through
        // AudioPostBinding2. The trailing 2 is the only difference between the two class names.
        return AudioPostBinding.bind(view, bindingComponent);
      case R.layout.layout_change_product:
        return ChangeProductBinding.bind(view, bindingComponent);
      case R.layout.layout_comment_view:
        return CommentViewBinding.bind(view, bindingComponent);
      case R.layout.layout_comment_view_forum:
        return CommentViewForumBinding.bind(view, bindingComponent);
      case R.layout.layout_dialog:
        // layout_dialog binds through DialogLayoutBinding, with the words reversed, while
        // layout_item_dialog below binds through ItemDialogBinding, with the layout word dropped.
        return DialogLayoutBinding.bind(view, bindingComponent);
      case R.layout.layout_item_dialog:
        return ItemDialogBinding.bind(view, bindingComponent);
      case R.layout.layout_post_item:
        return PostItemBinding.bind(view, bindingComponent);
      case R.layout.layout_progress:
        return ProgressBinding.bind(view, bindingComponent);
      case R.layout.layout_refund:
        return RefundBinding.bind(view, bindingComponent);
      case R.layout.layout_wall_post:
        return WallPostBinding.bind(view, bindingComponent);
      case R.layout.listview_member_list:
        // listview_member_list binds through MemberListBinding. This is a separate class from
        // MemberListFragmentBinding for fragment_member_list.
        return MemberListBinding.bind(view, bindingComponent);
      case R.layout.payment_method_layout:
        // payment_method_layout binds through PaymentMethodBinding and drops the trailing layout
        // word, whereas wuliu_dialog_layout keeps it in WuliuDialogLayoutBinding.
        return PaymentMethodBinding.bind(view, bindingComponent);
      case R.layout.view_audio_post:
        // This is the second audio-post class. The layout name starts with view_ and the class has
        // a 2 in place of the View prefix, so AudioPostBinding and AudioPostBinding2 must not be
        // swapped.
        return AudioPostBinding2.bind(view, bindingComponent);
      case R.layout.view_creator:
        return CreatorBinding.bind(view, bindingComponent);
      case R.layout.view_detail_video:
        return DetailVideoBinding.bind(view, bindingComponent);
      case R.layout.view_forum_header:
        return ForumHeaderBinding.bind(view, bindingComponent);
      case R.layout.view_forum_item:
        return ForumItemBinding.bind(view, bindingComponent);
      case R.layout.view_gallery_video:
        return GalleryVideoBinding.bind(view, bindingComponent);
      case R.layout.view_my_order_body:
        return MyOrderBodyBinding.bind(view, bindingComponent);
      case R.layout.view_my_order_header:
        // view_my_order_body and view_my_order_header bind through MyOrderBodyBinding and
        // MyOrderHeaderBinding. These are separate from ActivityMyOrderBinding for
        // activity_my_order.
        return MyOrderHeaderBinding.bind(view, bindingComponent);
      case R.layout.view_my_post:
        return MyPostBinding.bind(view, bindingComponent);
      case R.layout.view_offline_video_item:
        // view_offline_video_item binds through OfflineVideoItemBinding, and
        // activity_offline_video binds through ActivityOfflineVideoBinding.
        return OfflineVideoItemBinding.bind(view, bindingComponent);
      case R.layout.view_song_album:
        return SongAlbumBinding.bind(view, bindingComponent);
      case R.layout.view_text_sub:
        return TextSubBinding.bind(view, bindingComponent);
      case R.layout.view_translation_post:
        // Unlike the other view_ layouts in this switch, view_translation_post keeps the View
        // prefix, as ViewTranslationPostBinding.
        return ViewTranslationPostBinding.bind(view, bindingComponent);
      // wuliu_dialog_layout is spelled without the underscore used in activity_check_wu_liu and
      // activity_select_wu_liu_company. Its tag in getLayoutId, "layout/wuliu_dialog_layout_0",
      // keeps that same spelling.
      case R.layout.wuliu_dialog_layout:
        return WuliuDialogLayoutBinding.bind(view, bindingComponent);
    }
    // Also reached for layoutId 0, which is what getLayoutId returns for an unknown tag. Android
    // resource ids are never 0, so chaining an unknown tag through both methods ends in null
    // rather than a wrong binding. For example, getLayoutId("layout/missing_0") gives 0, and
    // getDataBinder(c, v, 0) then gives null.
    return null;
  }

  // Maps a generated layout tag to its layout id; 0 when the tag is unknown.
  int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so null is turned into 0 before the
    // switch.
    if (tag == null) {
      // Only null is filtered here. Any other string goes on to the switch, and it returns 0
      // unless it equals a listed tag exactly.
      return 0;
    }
    // Matching is exact and case-sensitive. "layout/fragment_forum_0" gives
    // R.layout.fragment_forum. But "layout/fragment_forum", "layout/fragment_forum_1" and
    // "Layout/fragment_forum_0" all give 0, because only the "_0" form of each tag is listed.
    switch(tag) {
      // Tags are listed in no fixed order. A String switch compares hash codes and then equals, so
      // the order of cases has no effect on which one matches.
      case "layout/fragment_comment_reply_0":
        // Whole-string matching keeps this tag apart from "layout/fragment_comment_0", listed much
        // later. Each gives its own id even though one tag is a prefix of the other.
        return R.layout.fragment_comment_reply;
      case "layout/activity_check_wu_liu_0":
        // Tags here have the shape "layout/" plus the layout name plus "_0". For example,
        // "layout/activity_check_wu_liu_0" gives R.layout.activity_check_wu_liu, which
        // getDataBinder then binds through ActivityCheckWuLiuBinding.
        return R.layout.activity_check_wu_liu;
      case "layout/fragment_forum_0":
        // "layout/fragment_forum_0" and "layout/fragment_forum_report_0" are separate entries. A
        // tag with extra words after fragment_forum never falls back to this case.
        return R.layout.fragment_forum;
      case "layout/view_gallery_video_0":
        return R.layout.view_gallery_video;
      case "layout/fragment_serious_0":
        return R.layout.fragment_serious;
      case "layout/view_my_post_0":
        // view_my_post's id goes to MyPostBinding in getDataBinder. "layout/fragment_my_post_0"
        // gives a different id, bound through MyPostFragmentBinding.
        return R.layout.view_my_post;
      case "layout/fragment_notification_0":
        return R.layout.fragment_notification;
      case "layout/activity_order_0":
        return R.layout.activity_order;
      case "layout/activity_song_album_details_0":
        return R.layout.activity_song_album_details;
      case "layout/guild_joined_list_item_0":
        return R.layout.guild_joined_list_item;
      case "layout/activity_notification_0":
        return R.layout.activity_notification;
      case "layout/wuliu_dialog_layout_0":
        return R.layout.wuliu_dialog_layout;
      case "layout/activity_change_password_0":
        // The tag names the layout, not the class. So this tag keeps activity_ even though
        // getDataBinder binds the id through ChangePasswordBinding.
        return R.layout.activity_change_password;
      case "layout/layout_audio_post_0":
        // "layout/layout_audio_post_0" and "layout/view_audio_post_0" give different ids.
        // getDataBinder then binds them through AudioPostBinding and AudioPostBinding2.
        return R.layout.layout_audio_post;
      case "layout/dialog_share_extends_0":
        return R.layout.dialog_share_extends;
      case "layout/fragment_grid_view_0":
        return R.layout.fragment_grid_view;
      case "layout/activity_profile_setting_0":
        return R.layout.activity_profile_setting;
      case "layout/view_my_order_header_0":
        return R.layout.view_my_order_header;
      case "layout/dialog_cancel_order_0":
        return R.layout.dialog_cancel_order;
      case "layout/activity_change_address_0":
        // "layout/activity_change_address_0" and "layout/fragment_change_address_0" give different
        // ids. getDataBinder binds them through ChangeAddressActivityBinding and
        // ChangeAddressFragmentBinding.
        return R.layout.activity_change_address;
      case "layout/activity_post_detail_0":
        return R.layout.activity_post_detail;
      case "layout/header_title_0":
        return R.layout.header_title;
      case "layout/activity_forum_details_0":
        return R.layout.activity_forum_details;
      case "layout/base_listview_0":
        // A tag must use the layout's spelling. "layout/base_listview_0" matches, while
        // "layout/base_list_view_0", spelled after the class name BaseListViewBinding, gives 0.
        return R.layout.base_listview;
      case "layout/fragment_change_address_0":
        return R.layout.fragment_change_address;
      case "layout/fragment_home_0":
        // "layout/fragment_home_0" gives fragment_home, bound through HomeFragmentBinding.
        // "layout/fragment_home_music_player_0" gives a different id, bound through
        // HomeMusicPlayerBinding.
        return R.layout.fragment_home;
      case "layout/activity_schedule_0":
        return R.layout.activity_schedule;
      case "layout/item_product_detail_0":
        return R.layout.item_product_detail;
      case "layout/activity_shou_hou_0":
        return R.layout.activity_shou_hou;
      case "layout/fragment_fans_page_0":
        return R.layout.fragment_fans_page;
      case "layout/contact_layout_0":
        return R.layout.contact_layout;
      case "layout/fragment_detail_post_0":
        // fragment_detail_post and fragment_post_detail use the same words in opposite order. The
        // two tags give different ids, bound through DetailPostBinding and
        // PostDetailFragmentBinding.
        return R.layout.fragment_detail_post;
      case "layout/fragment_mall_0":
        return R.layout.fragment_mall;
      case "layout/payment_method_layout_0":
        return R.layout.payment_method_layout;
      case "layout/fragment_guild_0":
        return R.layout.fragment_guild;
      case "layout/fragment_common_mall_0":
        return R.layout.fragment_common_mall;
      case "layout/activity_check_in_0":
        return R.layout.activity_check_in;
      case "layout/header_wall_image_0":
        return R.layout.header_wall_image;
      case "layout/fragment_follower_0":
        return R.layout.fragment_follower;
      case "layout/activity_multi_order_0":
        return R.layout.activity_multi_order;
      case "layout/activity_pending_member_0":
        return R.layout.activity_pending_member;
      case "layout/activity_song_album_0":
        return R.layout.activity_song_album;
      case "layout/fragment_wall_0":
        // "layout/fragment_wall_0" and "layout/fragment_wall_post_detail_0" are separate entries
        // with separate ids. Only an exact string picks either one.
        return R.layout.fragment_wall;
      case "layout/fragment_post_detail_header_0":
        return R.layout.fragment_post_detail_header;
      case "layout/activity_my_cart_0":
        return R.layout.activity_my_cart;
      case "layout/listview_member_list_0":
        return R.layout.listview_member_list;
      case "layout/layout_comment_view_forum_0":
        // layout_comment_view_forum and layout_comment_view have separate tags. They map to
        // CommentViewForumBinding and CommentViewBinding in getDataBinder.
        return R.layout.layout_comment_view_forum;
      case "layout/activity_change_info_0":
        return R.layout.activity_change_info;
      case "layout/fragment_pending_member_0":
        return R.layout.fragment_pending_member;
      case "layout/layout_wall_post_0":
        return R.layout.layout_wall_post;
      case "layout/view_audio_post_0":
        return R.layout.view_audio_post;
      case "layout/activity_pending_payment_0":
        return R.layout.activity_pending_payment;
      case "layout/activity_simple_0":
        return R.layout.activity_simple;
      case "layout/activity_view_emoji_0":
        return R.layout.activity_view_emoji;
      case "layout/dialog_registration_login_0":
        return R.layout.dialog_registration_login;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/view_detail_video_0":
        return R.layout.view_detail_video;
      case "layout/layout_comment_view_0":
        return R.layout.layout_comment_view;
      case "layout/view_forum_header_0":
        return R.layout.view_forum_header;
      case "layout/guild_chatroom_view_0":
        return R.layout.guild_chatroom_view;
      case "layout/activity_official_room_0":
        return R.layout.activity_official_room;
      case "layout/fragment_create_forum_0":
        return R.layout.fragment_create_forum;
      case "layout/activity_select_wu_liu_company_0":
        return R.layout.activity_select_wu_liu_company;
      case "layout/fragment_wall_post_detail_0":
        return R.layout.fragment_wall_post_detail;
      case "layout/layout_item_dialog_0":
        // "layout/layout_item_dialog_0" and "layout/layout_dialog_0" give different ids.
        // getDataBinder binds them through ItemDialogBinding and DialogLayoutBinding.
        return R.layout.layout_item_dialog;
      case "layout/activity_downloading_video_0":
        return R.layout.activity_downloading_video;
      case "layout/activity_set_password_0":
        return R.layout.activity_set_password;
      case "layout/view_translation_post_0":
        return R.layout.view_translation_post;
      case "layout/fragment_post_detail_0":
        return R.layout.fragment_post_detail;
      case "layout/activity_frame_layout_0":
        return R.layout.activity_frame_layout;
      case "layout/fragment_home_music_player_0":
        return R.layout.fragment_home_music_player;
      case "layout/view_forum_item_0":
        return R.layout.view_forum_item;
      case "layout/header_view_notification_0":
        return R.layout.header_view_notification;
      case "layout/dialog_message_detail_0":
        return R.layout.dialog_message_detail;
      case "layout/item_role_assign_0":
        return R.layout.item_role_assign;
      case "layout/header_wall_html_0":
        return R.layout.header_wall_html;
      case "layout/activity_email_verify_code_0":
        return R.layout.activity_email_verify_code;
      case "layout/activity_home_0":
        // "layout/activity_home_0" gives activity_home, which getDataBinder binds through
        // HomeBinding, not through any Activity-prefixed class.
        return R.layout.activity_home;
      case "layout/activity_offline_video_0":
        return R.layout.activity_offline_video;
      case "layout/activity_request_tac_code_0":
        return R.layout.activity_request_tac_code;
      case "layout/view_creator_0":
        return R.layout.view_creator;
      case "layout/fragment_chatroom_0":
        return R.layout.fragment_chatroom;
      case "layout/fragment_product_detail_0":
        return R.layout.fragment_product_detail;
      case "layout/item_member_pending_0":
        return R.layout.item_member_pending;
      case "layout/activity_register_update_info_0":
        return R.layout.activity_register_update_info;
      case "layout/fragment_member_list_0":
        return R.layout.fragment_member_list;
      case "layout/header_wall_text_0":
        return R.layout.header_wall_text;
      case "layout/layout_refund_0":
        return R.layout.layout_refund;
      case "layout/activity_list_view_0":
        // The three list-view tags, "layout/activity_list_view_0", "layout/fragment_list_view_0"
        // and "layout/base_listview_0", give three different ids and three different binding
        // classes.
        return R.layout.activity_list_view;
      case "layout/view_offline_video_item_0":
        return R.layout.view_offline_video_item;
      case "layout/header_wall_audio_0":
        return R.layout.header_wall_audio;
      case "layout/item_product_layout_0":
        return R.layout.item_product_layout;
      case "layout/activity_gateway_bottom_sheet_0":
        return R.layout.activity_gateway_bottom_sheet;
      case "layout/fragment_forum_report_0":
        return R.layout.fragment_forum_report;
      case "layout/fragment_list_view_0":
        return R.layout.fragment_list_view;
      case "layout/item_order_list_0":
        return R.layout.item_order_list;
      case "layout/view_song_album_0":
        return R.layout.view_song_album;
      case "layout/item_after_sale_product_0":
        return R.layout.item_after_sale_product;
      case "layout/layout_dialog_0":
        return R.layout.layout_dialog;
      case "layout/fragment_view_pager_0":
        return R.layout.fragment_view_pager;
      case "layout/activity_my_order_0":
        // "layout/activity_my_order_0" and "layout/activity_my_order_details_0" give different
        // ids. getDataBinder binds them through ActivityMyOrderBinding and
        // ActivityMyOrderDetailsBinding.
        return R.layout.activity_my_order;
      case "layout/activity_payment_success_0":
        return R.layout.activity_payment_success;
      case "layout/item_member_detail_0":
        return R.layout.item_member_detail;
      case "layout/layout_progress_0":
        return R.layout.layout_progress;
      case "layout/fragment_guild_member_list_0":
        return R.layout.fragment_guild_member_list;
      case "layout/fragment_my_post_0":
        return R.layout.fragment_my_post;
      case "layout/layout_after_sale_header_0":
        return R.layout.layout_after_sale_header;
      case "layout/layout_change_product_0":
        return R.layout.layout_change_product;
      case "layout/fragment_comment_0":
        return R.layout.fragment_comment;
      case "layout/view_my_order_body_0":
        return R.layout.view_my_order_body;
      case "layout/activity_schedule_detail_0":
        return R.layout.activity_schedule_detail;
      case "layout/guild_list_item_0":
        return R.layout.guild_list_item;
      case "layout/activity_gallery_0":
        return R.layout.activity_gallery;
      case "layout/fragment_feedback_0":
        return R.layout.fragment_feedback;
      case "layout/activity_splash_screen_0":
        return R.layout.activity_splash_screen;
      case "layout/fragment_tieba_detail_0":
        return R.layout.fragment_tieba_detail;
      case "layout/activity_follower_0":
        // "layout/activity_follower_0" gives activity_follower, bound through
        // ActivityFollowerBinding. "layout/activity_follower_bottom_sheet_0" gives a separate id,
        // bound through FollowerBottomSheetBinding.
        return R.layout.activity_follower;
      case "layout/activity_after_sales_0":
        return R.layout.activity_after_sales;
      case "layout/header_wall_video_0":
        return R.layout.header_wall_video;
      case "layout/layout_post_item_0":
        return R.layout.layout_post_item;
      case "layout/fragment_profile_0":
        return R.layout.fragment_profile;
      case "layout/activity_follower_bottom_sheet_0":
        return R.layout.activity_follower_bottom_sheet;
      case "layout/view_text_sub_0":
        return R.layout.view_text_sub;
      case "layout/activity_my_order_details_0":
        return R.layout.activity_my_order_details;
      case "layout/guild_header_item_0":
        // guild_header_item pairs with GuildHeaderItemBinding. The other guild_ tags in this
        // switch are matched whole, so their shared prefix never picks the wrong id.
        return R.layout.guild_header_item;
    }
    // An unknown non-null tag ends here with the same 0 as a null tag, so a caller cannot tell the
    // two cases apart from the result.
    return 0;
  }

  // Returns the bindable property name for an id, or null when out of range.
  String convertBrIdToString(int br) {
    // Both bounds are checked, so an out-of-range id gives null instead of an
    // ArrayIndexOutOfBoundsException. The bound reads InnerBrLookup.sKeys.length at call time, so
    // it follows the table if entries are added. With the current table, convertBrIdToString(0) is
    // "_all", convertBrIdToString(16) is "user", and both convertBrIdToString(17) and
    // convertBrIdToString(-1) are null.
    return br >= 0 && br < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[br] : null;
  }

  /**
   * The names sit in a nested class, so the JVM builds this array only when InnerBrLookup is first
   * used. That happens on the first call to convertBrIdToString. Loading DataBinderMapper, calling
   * getLayoutId or calling getDataBinder does not create it.
   */
  private static final class InnerBrLookup {
    /**
     * A name's position in this array is its id, so order matters. Inserting or removing an entry
     * shifts the id of every name after it, and convertBrIdToString would then return a different
     * name for an id held elsewhere. There are 17 entries: index 0 holds "_all" and index 16 holds
     * "user".
     */
    static String[] sKeys = {"_all"
      ,"chatroomInfo"
      ,"comment"
      ,"fanPage"
      ,"feed"
      ,"guild"
      ,"handler"
      ,"member"
      ,"model"
      ,"orderModel"
      ,"post"
      ,"product"
      ,"refund"
      ,"role"
      ,"shipment"
      ,"shouhou"
      ,"user"};
  }
}
