/*
 * Holds one feed post as parsed from JSON by Gson, which matches JSON keys to the exact field
 * names, so capitalised names such as PostId and CreateDate are the wire keys. Most String getters
 * replace a null field with "" and store it back, so reading a post changes what toString later
 * emits. Identity rests on PostId alone through equals and hashCode, while sorting uses CreateDate
 * with the newest first. The int Type code is turned into a ContentType for type checks, and
 * lowercase flags such as isExpand carry screen state beside the server data.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.DateUtil;
import com.norrolor.jixiuapp.basemodule.event.EventParticipants;
import com.norrolor.jixiuapp.basemodule.guildmodel.Guild;
import com.norrolor.jixiuapp.basemodule.guildmodel.GuildRole;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Post implements Comparable<Post> {

	/// <summary>
	/// Post is listing the system as a POST, IMAGE, VIDEO, LOCATION type
	/// </summary>
	public enum ContentType {
		POST(0),
		IMAGE(1),
		VIDEO(2),
		LOCATION(3),
		FILE(4),
		POLL(5),
		POI(6), // -- Point Of Interest
		PRODUCT(7),
		HTML(8),
		INVENTORY(9),
		PLAYER(10),
		GAME(11),
		TEAM(12),
		VENUE(13),
		LEAGUE(14),
		EMOJI(15),
		SCHEDULE(16),
		ACTIVITY(17),
		EVENT(18),
		TASK(19),
		INTERACTIVE(21),
		VOUCHER(23),

		REVIEW(253),
		FORUM(254),
		/**
		 * NONE's code 244 is below REVIEW's 253 although it is declared last, so ordinal() order
		 * differs from value() order; compare or store value() rather than ordinal().
		 */
		NONE(244);

		/**
		 * Set once in the constructor; convert relies on each constant having a distinct code,
		 * which the codes listed above are.
		 */
		private final int value;

		private ContentType(int value) {
			this.value = value;
		}

		public final int value() {
			return this.value;
		}

		/**
		 * Scans values() in declaration order and returns the first constant whose code matches;
		 * an unknown code falls back to POST rather than NONE, so convert(20) and convert(-1) both
		 * give POST.
		 */
		public static ContentType convert(int value) {
			for (ContentType type : values()) {
				if (type.value() == value) {
					return type;
				}
			}

			return POST;
		}
	}
	
	/**
	 * Status codes 0 to 4 follow declaration order, so here each code equals the constant's
	 * ordinal.
	 */
	public enum ActivityEventPostStatus {
		Active(0),
		Canceled(1),
		Postponed(2),
		GoingOn(3),
		Over(4);
		
		private int value;
		
		ActivityEventPostStatus(int value) {
			this.value = value;
		}
		
		public final int getValue() {
			return value;
		}
		
		/**
		 * Overloads the compiler-made valueOf(String) with a lookup by code; an unmatched code
		 * such as 5 or -1 yields Active instead of throwing.
		 */
		public static ActivityEventPostStatus valueOf(int value) {
			ActivityEventPostStatus[] status = values();
			
			for (ActivityEventPostStatus act : status) {
				if (act.getValue() == value) {
					return act;
				}
			}
			
			return ActivityEventPostStatus.Active;
		}
	}

	/**
	 * Gson calls this no-argument constructor, so the field initialisers run and list fields start
	 * empty whenever their keys are missing from the JSON.
	 */
	public Post() {
	};

	/**
	 * Filled only by Gson or by direct assignment, since there is no setter; it is null when the
	 * JSON has no PostInfo key.
	 */
	public PostInfo PostInfo;

	public Activity Activity; // 17
	public PlayerModel PlayerModel;

	/**
	 * Gson throws JsonSyntaxException on malformed input, and JSON keys that match no field are
	 * ignored.
	 */
	public static Post deserialize(String json) {
		return new Gson().fromJson(json, Post.class);
	}

	public static ArrayList<Post> deserilizeList(String json) {
		/* Deserilize a list */
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the element type ArrayList<Post>, which erasure
		// would drop; without it Gson would build generic maps instead of Post objects.
		Type type = new TypeToken<ArrayList<Post>>() {
		}.getType();
		return gson.fromJson(json, type);
	}

	public PostInfo getPostInfo() {
		return PostInfo;
	}

	/**
	 * Private, yet Gson still reads and writes it by reflection under the key TravelProduct.
	 */
	private Product TravelProduct;

	public Product getTravelProduct() {
		return TravelProduct;
	}

	public void setTravelProduct(Product travelProduct) {
		this.TravelProduct = travelProduct;
	}

	// -- translation
	private String translatedHtml;
	private String translatedDescription;

	public String getTranslatedHtml() {
		return translatedHtml;
	}

	public void setTranslatedHtml(String translatedHtml) {
		this.translatedHtml = translatedHtml;
	}

	public String getTranslatedDescription() {
		return translatedDescription;
	}

	public void setTranslatedDescription(String translatedDescription) {
		this.translatedDescription = translatedDescription;
	}

	/**
	 * Local display choice between translated and original text; it starts false on every new
	 * instance, including those Gson builds.
	 */
	private boolean isShowOriginal = false;

	public boolean isShowOriginal() {
		return isShowOriginal;
	}

	public void setShowOriginal(boolean isShowOriginal) {
		this.isShowOriginal = isShowOriginal;
	}

	/**
	 * Same effect as setShowOriginal; both names write isShowOriginal.
	 */
	public void setIsShowOriginal(boolean isShowOriginal) {
		this.isShowOriginal = isShowOriginal;
	}

	private String translatedTitle;

	public String getTranslatedTitle() {
		return translatedTitle;
	}

	public void setTranslatedTitle(String translatedTitle) {
		this.translatedTitle = translatedTitle;
	}

	// -- for json response
	private ArrayList<Translation> TranslationList = new ArrayList<Translation>();

	/**
	 * Returns the live list, so changes made by the caller alter this post.
	 */
	public ArrayList<Translation> getTranslationList() {
		return TranslationList;
	}

	public void setTranslationList(ArrayList<Translation> translationList) {
		this.TranslationList = translationList;
	}

	/**
	 * These screen flags are not transient, so toString and any Gson serialisation include them
	 * next to the server fields.
	 */
	public boolean isExpand = false;
	public boolean isDownloading = false;
	public boolean isXmlDownload = false;
	public boolean isButton = false;
	public boolean isEmptyView = false;

	private String DeepLink;

	public String getDeepLink() {
		return DeepLink;
	}

	public void setDeepLink(String deepLink) {
		this.DeepLink = deepLink;
	}

	/**
	 * Public and initialised empty, but the setter accepts null, which is why
	 * isHasCategoryDetailList checks for null.
	 */
	public ArrayList<Category> CategoryDetailList = new ArrayList<Category>();

	public ArrayList<Photo> PhotoList = new ArrayList<Photo>();

	public ArrayList<VideoPost> VideoList = new ArrayList<VideoPost>();

	public ArrayList<File> FileList = new ArrayList<File>();

	/**
	 * Nested posts of the same type; toString serialises them recursively together with their own
	 * sub-posts.
	 */
	public ArrayList<Post> SubPostList = new ArrayList<Post>();

	/**
	 * Lowercase unlike the server fields, so its JSON key is sectionHeader.
	 */
	public String sectionHeader;

	private int PostRating;

	public int getPostRating() {
		return PostRating;
	}

	public void setPostRating(int postRating) {
		this.PostRating = postRating;
	}

	private AppUser TaggedUser;

	public AppUser getTaggedUser() {
		return TaggedUser;
	}

	public void setTaggedUser(AppUser taggedUser) {
		this.TaggedUser = taggedUser;
	}

	public boolean isHasCategoryDetailList() {
		return CategoryDetailList != null && !CategoryDetailList.isEmpty();
	}

	public String getCreateDate() {
		// A null date is stored as "" first so the contains and split calls below cannot throw.
		if (CreateDate == null) {
			this.setCreateDate("");
		}

		// Keeps only the text before the first T, so a value of the form dateTtime yields just the
		// date part; a value with no T comes back whole. compareTo reads the raw field instead,
		// time part included.
		return CreateDate.contains("T") ? CreateDate.split("T")[0] : CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		// instanceof is false for null as well, so any non-Post argument returns false here.
		if (obj instanceof Post == false) {
			return false;
		}

		Post post = (Post) obj;
		// TextUtils.equals counts two null ids as equal, so two posts without a PostId equal each
		// other.
		return TextUtils.equals(this.PostId, post.PostId);
	}

	@Override
	public int hashCode() {
		// Null maps to 0 to stay consistent with equals; once getPostId() turns a null id into "",
		// the hash is still 0 but the post no longer equals one whose PostId is still null.
		return PostId == null ? 0 : PostId.hashCode();
	}

	public boolean isContentTypeEquals(ContentType contentType) {
		// Goes through convert, so a code with no constant counts as POST; with Type 20,
		// isContentTypeEquals(POST) is true.
		return ContentType.convert(this.getType()) == contentType;
	}

	@Override
	public int compareTo(Post other) {
		// Parsing of the stored strings is left to DateUtil.getDate, called on the raw fields
		// rather than on the getters.
		Calendar thisDate = DateUtil.getDate(this.CreateDate);
		Calendar otherDate = DateUtil.getDate(other.CreateDate);
		// other is compared to this, reversing natural order so the later date sorts first; equal
		// dates return 0 even when the PostIds differ.
		return otherDate.compareTo(thisDate);
	}

	@Override
	public String toString() {
		// Emits every non-transient field, including screen flags and sub-posts; Gson leaves out
		// fields that are still null, so the output depends on which getters have already run.
		return new Gson().toJson(this);
	}

	public int getAlbumCommentsCount() {
		return AlbumCommentsCount;
	}

	public void setAlbumCommentsCount(int albumCommentsCount) {
		AlbumCommentsCount = albumCommentsCount;
	}

	public int getAlbumLikesCount() {
		return AlbumLikesCount;
	}

	public void setAlbumLikesCount(int albumLikesCount) {
		AlbumLikesCount = albumLikesCount;
	}

	public int getAlbumShareCount() {
		return AlbumShareCount;
	}

	public void setAlbumShareCount(int albumShareCount) {
		AlbumShareCount = albumShareCount;
	}

	public ArrayList<Category> getCategoryDetailList() {
		return CategoryDetailList;
	}

	public void setCategoryDetailList(ArrayList<Category> categoryDetailList) {
		CategoryDetailList = categoryDetailList;
	}

	public int getCommentsCount() {
		return CommentsCount;
	}

	public void setCommentsCount(int commentsCount) {
		CommentsCount = commentsCount;
	}

	public String getContestId() {
		// Same lazy default as getCreateDate: the field itself becomes "", so it is no longer null
		// afterwards.
		if (ContestId == null) {
			this.setContestId("");
		}

		return ContestId;
	}

	public void setContestId(String contestId) {
		ContestId = contestId;
	}

	public Coordinate getCoordinate() {
		return Coordinate;
	}

	public void setCoordinate(Coordinate coordinate) {
		Coordinate = coordinate;
	}

	public Creator getCreator() {
		return Creator;
	}

	public void setCreator(Creator creator) {
		Creator = creator;
	}

	public String getDescription() {
		if (Description == null) {
			this.setDescription("");
		}

		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getDislikesCount() {
		return DislikesCount;
	}

	public void setDislikesCount(int dislikesCount) {
		DislikesCount = dislikesCount;
	}

	public ArrayList<File> getFileList() {
		return FileList;
	}

	public void setFileList(ArrayList<File> fileList) {
		FileList = fileList;
	}

	public GameModel getGameModel() {
		return GameModel;
	}

	public void setGameModel(GameModel gameModel) {
		GameModel = gameModel;
	}

	public String getGameTitle() {
		if (GameTitle == null) {
			this.setGameTitle("");
		}

		return GameTitle;
	}

	public void setGameTitle(String gameTitle) {
		GameTitle = gameTitle;
	}

	public String getHtml() {
		if (Html == null) {
			this.setHtml("");
		}

		return Html;
	}

	public void setHtml(String html) {
		Html = html;
	}

	public boolean isButton() {
		return isButton;
	}

	public void setIsButton(boolean isButton) {
		this.isButton = isButton;
	}

	public boolean isContest() {
		return IsContest;
	}

	public void setIsContest(boolean isContest) {
		IsContest = isContest;
	}

	public boolean isDisliked() {
		return IsDisliked;
	}

	public void setIsDisliked(boolean isDisliked) {
		IsDisliked = isDisliked;
	}

	public boolean isDownloading() {
		return isDownloading;
	}

	public void setIsDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
	}

	public boolean isEmptyView() {
		return isEmptyView;
	}

	public void setIsEmptyView(boolean isEmptyView) {
		this.isEmptyView = isEmptyView;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setIsExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isFavourite() {
		return IsFavourite;
	}

	public void setIsFavourite(boolean isFavourite) {
		IsFavourite = isFavourite;
	}

	public boolean isFeatured() {
		return IsFeatured;
	}

	public void setIsFeatured(boolean isFeatured) {
		IsFeatured = isFeatured;
	}

	public boolean isLiked() {
		return IsLiked;
	}

	public void setIsLiked(boolean isLiked) {
		IsLiked = isLiked;
	}

	public boolean isRejected() {
		return IsRejected;
	}

	public void setIsRejected(boolean isRejected) {
		IsRejected = isRejected;
	}

	public boolean isUrlPost() {
		return IsUrlPost;
	}

	public void setIsUrlPost(boolean isUrlPost) {
		IsUrlPost = isUrlPost;
	}

	public boolean isVerified() {
		return IsVerified;
	}

	public void setIsVerified(boolean isVerified) {
		IsVerified = isVerified;
	}

	public boolean isXmlDownload() {
		return isXmlDownload;
	}

	public void setIsXmlDownload(boolean isXmlDownload) {
		this.isXmlDownload = isXmlDownload;
	}

	public String getLastUpdateDate() {
		if (LastUpdateDate == null) {
			this.setLastUpdateDate("");
		}

		return LastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		LastUpdateDate = lastUpdateDate;
	}

	public int getLikesCount() {
		return LikesCount;
	}

	public void setLikesCount(int likesCount) {
		LikesCount = likesCount;
	}

	public int getNewCommentCount() {
		return NewCommentCount;
	}

	public void setNewCommentCount(int newCommentCount) {
		NewCommentCount = newCommentCount;
	}

	public ArrayList<Photo> getPhotoList() {
		return PhotoList;
	}

	public void setPhotoList(ArrayList<Photo> photoList) {
		PhotoList = photoList;
	}

	public PlayerModel getPlayerModel() {
		return PlayerModel;
	}

	public void setPlayerModel(PlayerModel playerModel) {
		PlayerModel = playerModel;
	}

	public ArrayList<PlayerStatisticList> getPlayerStatisticList() {
		return PlayerStatisticList;
	}

	public void setPlayerStatisticList(
			ArrayList<PlayerStatisticList> playerStatisticList) {
		PlayerStatisticList = playerStatisticList;
	}

	public ArrayList<PollChoice> getPollChoiceList() {
		return PollChoiceList;
	}

	public void setPollChoiceList(ArrayList<PollChoice> pollChoiceList) {
		PollChoiceList = pollChoiceList;
	}

	/**
	 * Once called, PostId is no longer null, which changes equality as described at hashCode.
	 */
	public String getPostId() {
		if (PostId == null) {
			this.setPostId("");
		}

		return PostId;
	}

	public void setPostId(String postId) {
		PostId = postId;
	}

	public String getQuizExpiredDate() {
		if (QuizExpiredDate == null) {
			this.setQuizExpiredDate("");
		}
		return QuizExpiredDate;

	}

	public void setQuizExpiredDate(String quizExpiredDate) {
		QuizExpiredDate = quizExpiredDate;
	}

	public boolean isRevealLater() {
		return RevealLater;
	}

	public void setRevealLater(boolean revealLater) {
		RevealLater = revealLater;
	}

	public int getReviewAverageStarRating() {
		return ReviewAverageStarRating;
	}

	public void setReviewAverageStarRating(int reviewAverageStarRating) {
		ReviewAverageStarRating = reviewAverageStarRating;
	}

	public int getReviewsCount() {
		return ReviewsCount;
	}

	public void setReviewsCount(int reviewsCount) {
		ReviewsCount = reviewsCount;
	}

	public int getReviewStarRating() {
		return ReviewStarRating;
	}

	public void setReviewStarRating(int reviewStarRating) {
		ReviewStarRating = reviewStarRating;
	}

	public String getSectionHeader() {
		if (sectionHeader == null) {
			this.setSectionHeader("");
		}
		return sectionHeader;
	}

	public void setSectionHeader(String sectionHeader) {
		this.sectionHeader = sectionHeader;
	}

	public int getShareCount() {
		return ShareCount;
	}

	public void setShareCount(int shareCount) {
		ShareCount = shareCount;
	}

	public String getStatus() {
		if (Status == null) {
			this.setStatus("");
		}
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public ArrayList<Post> getSubPostList() {
		return SubPostList;
	}

	public void setSubPostList(ArrayList<Post> subPostList) {
		SubPostList = subPostList;
	}

	public String getTitle() {
		if (Title == null) {
			this.setTitle("");
		}
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * Raw code as sent by the server; isContentTypeEquals compares it so that unknown codes are
	 * treated as POST.
	 */
	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getVerificationDate() {
		if (VerificationDate == null) {
			this.setVerificationDate("");
		}

		return VerificationDate;
	}

	public void setVerificationDate(String verificationDate) {
		VerificationDate = verificationDate;
	}

	public ArrayList<VideoPost> getVideoList() {
		return VideoList;
	}

	public void setVideoList(ArrayList<VideoPost> videoList) {
		VideoList = videoList;
	}

	public int getViewCount() {
		return ViewCount;
	}

	public void setViewCount(int viewCount) {
		ViewCount = viewCount;
	}

	public String getWebsiteLink() {
		if (WebsiteLink == null) {
			this.setWebsiteLink("");
		}
		return WebsiteLink;
	}

	public void setWebsiteLink(String websiteLink) {
		WebsiteLink = websiteLink;
	}

	public int getAlbumDislikesCount() {
		return AlbumDislikesCount;
	}

	public void setAlbumDislikesCount(int albumDislikesCount) {
		AlbumDislikesCount = albumDislikesCount;
	}

	/**
	 * Public fields sit beside getters, so code reading them directly bypasses the null-to-""
	 * defaults.
	 */
	public String Html;

	public int AlbumCommentsCount;

	public int AlbumLikesCount;

	/**
	 * Private unlike the other album counters, so it is reached only through its getter and
	 * setter.
	 */
	private int AlbumDislikesCount;

	public int AlbumShareCount;

	public int CommentsCount;

	public String ContestId;

	public Coordinate Coordinate;

	/**
	 * Raw timestamp string; getCreateDate cuts it at the first T while compareTo parses it whole.
	 */
	public String CreateDate;

	public Creator Creator;

	public String Description;

	public int DislikesCount;

	public GameModel GameModel;

	public String GameTitle;

	public boolean IsContest;

	public boolean IsDisliked;

	public boolean IsFavourite;

	public boolean IsFeatured;

	public boolean IsLiked;

	public boolean IsRejected;

	public boolean IsUrlPost;

	public boolean IsVerified;

	public String LastUpdateDate;

	public int LikesCount;

	public int NewCommentCount;

	public ArrayList<PlayerStatisticList> PlayerStatisticList;

	public ArrayList<PollChoice> PollChoiceList;

	/**
	 * The only field used by equals and hashCode.
	 */
	public String PostId;

	public String QuizExpiredDate;

	public boolean RevealLater;

	public int ReviewAverageStarRating;

	public int ReviewsCount;

	public int ReviewStarRating;

	public int ShareCount;

	public String Status;

	public String Title;

	/**
	 * Primitive, so a missing key leaves 0, which convert maps to POST.
	 */
	public int Type;

	public String VerificationDate;

	public int ViewCount;

	public String WebsiteLink;

	private String Address;

	private int ParticipantCount;

	private String EventDate;

	/**
	 * Named like its type; inside this class the bare name refers to the field. It starts empty,
	 * but the setter may store null.
	 */
	private List<EventParticipants> EventParticipants = new ArrayList<>();

	public boolean IsRead;

	public String NewCommentText;

	/**
	 * Holds a Guild under the JSON key GroupModel.
	 */
	private Guild GroupModel;

	private boolean IsRegister;

	/**
	 * 当前的讚的数量的用户
	 */
	public ArrayList<AppUser> LikeUserList;
	/**
	 * 当前的公会的人员表包含他们的脑阶
	 */
	private ArrayList<GuildRole> RoleList;

	public int getParticipantCount() {
		return ParticipantCount;
	}

	public void setParticipantCount(int participantCount) {
		ParticipantCount = participantCount;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public List<EventParticipants> getEventParticipants() {
		return EventParticipants;

	}

	public void setEventParticipants(List<EventParticipants> eventParticipants) {
		EventParticipants = eventParticipants;
	}

	public Activity getActivity() {
		return Activity;
	}

	public void setActivity(Activity activity) {
		Activity = activity;
	}

	public String getEventDate() {
		if (EventDate == null) {
			this.setEventDate("");
		}

		return EventDate;
	}

	public void setEventDate(String EventDate) {
		this.EventDate = EventDate;
	}

	public String getAddress() {
		if (Address == null) {
			this.setAddress("");
		}

		return Address;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public boolean isRead() {
		return IsRead;
	}

	public void setIsRead(boolean IsRead) {
		this.IsRead = IsRead;
	}

	public String getNewCommentText() {
		// Unlike the getters above, maps both null and "" to "" without writing back, so the field
		// stays null.
		return TextUtils.isEmpty(NewCommentText) ? "" : NewCommentText;
	}

	public void setNewCommentText(String NewCommentText) {
		this.NewCommentText = NewCommentText;
	}

	public Guild getGroupModel() {
		return GroupModel;
	}

	public void setGroupModel(Guild groupModel) {
		this.GroupModel = groupModel;
	}

	public String NewCommentCreatedDate;

	public String getNewCommentCreatedDate() {
		// Returns "" for null without storing it, so the field keeps its null.
		return NewCommentCreatedDate == null ? "" : NewCommentCreatedDate;
	}

	public void setNewCommentCreatedDate(String newCommentCreatedDate) {
		NewCommentCreatedDate = newCommentCreatedDate;
	}

	public boolean isRegister() {
		return IsRegister;
	}

	/**
	 * The setter name drops the Is prefix, but Gson ignores setters and uses the field name
	 * IsRegister as the key.
	 */
	public void setRegister(boolean isRegister) {
		this.IsRegister = isRegister;
	}

	public ArrayList<AppUser> getLikeUserList() {
		// No initial value, so this returns null when the JSON lacked the key, unlike PhotoList
		// and the other initialised lists.
		return LikeUserList;
	}

	public void setLikeUserList(ArrayList<AppUser> likeUserList) {
		LikeUserList = likeUserList;
	}

	public ArrayList<GuildRole> getRoleList() {
		// Also null when the key is missing, as the field has no initial value.
		return RoleList;
	}

	public void setRoleList(ArrayList<GuildRole> RoleList) {
		this.RoleList = RoleList;
	}
}
