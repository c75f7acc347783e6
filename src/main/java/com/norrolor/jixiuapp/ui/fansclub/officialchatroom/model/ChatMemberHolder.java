/*
 * Holds one name string, set once in the constructor and read back through getName.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.model;

public final class ChatMemberHolder {


	public static final class NameHolder {

		private String name;

		public NameHolder(String name) {
			this.name = name;
		}

		public final String getName() {
			return name;
		}
	}

}
