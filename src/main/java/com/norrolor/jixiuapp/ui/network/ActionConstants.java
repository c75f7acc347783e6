/*
 * Defines string keys and three enums that map integer codes to constants. Each convert scans
 * values() in order and falls back to a default when no code matches: EndUser for roles, NONE for
 * media types and Text for post types.
 */
package com.norrolor.jixiuapp.ui.network;

@SuppressWarnings("unused")
public final class ActionConstants
{
	public static final String API = "AgmoActionApi";
	public static final String ID = "AgmoActionId";
	public static final String TITLE = "Title";
	public static final String CONTENT = "AgmoActionContent";
	public static final String PN_TYPE = "AgmoActionType";

	public enum UserRole
	{
		EndUser(0), Admin(1), AppOwner(2);

		private final int value;

		private UserRole(int value)
		{
			this.value = value;
		}

		public final int value()
		{
			return this.value;
		}

		public static UserRole convert(int value)
		{
			for (UserRole val : UserRole.values())
			{
				if (val.value() == value)
				{
					return val;
				}
			}
			// An unknown code such as 7 gives EndUser, the same result as code 0.
			return EndUser;
		}
	}

	public enum MediaType
	{
		/**
		 * NONE's own code, 99999, and any unmatched code both convert to NONE.
		 */
		NONE(99999), AUDIO(1), VIDEO(2), DOC(3), PHOTO(4);

		private final int value;

		private MediaType(int value)
		{
			this.value = value;
		}

		public final int value()
		{
			return this.value;
		}

		public static MediaType convert(int value)
		{
			for (MediaType val : MediaType.values())
			{
				if (val.value() == value)
				{
					return val;
				}
			}
			return NONE;
		}

		/**
		 * Unknown codes also count as NONE, so isSame(0, NONE) is true.
		 */
		public static boolean isSame(int value, MediaType type)
		{
			return convert(value) == type;
		}

	}

	public enum PostType
	{
		/**
		 * The codes are not contiguous. Codes 6, 7 and 9 to 14 match nothing and convert to Text.
		 */
		Text(0), Photo(1), Video(2), Location(3), File(4), Poll(5), HTML(8), EMOJI(15);
		private final int value;

		private PostType(int value)
		{
			this.value = value;
		}

		public final int value()
		{
			return this.value;
		}

		public static PostType convert(int value)
		{
			for (PostType val : PostType.values())
			{
				if (val.value() == value)
				{
					return val;
				}
			}
			return Text;
		}

		/**
		 * Because of that fallback, isEqual(6, Text) is true.
		 */
		public static boolean isEqual(int value, PostType type)
		{
			return convert(value) == type;
		}
	}
}
