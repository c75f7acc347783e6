/*
 * Maps integer media codes to the MediaType enum. NONE carries 99999 and also serves as the
 * fallback for unknown codes.
 */
package com.norrolor.jixiuapp.basemodule.enums;

public final class MediaTypes {

    public enum MediaType {
          NONE(99999)
        , AUDIO(1)
        , VIDEO(2)
        , DOC(3)
        , PHOTO(4)
        ;

        private final int code;

        MediaType(int code) {
            this.code = code;
        }

        public final int value() {
            return code;
        }

        /**
         * Scans values() in order. For example, 3 gives DOC, and 7 matches nothing and gives NONE.
         */
        public static MediaType convert(int code) {
            for (MediaType status : MediaType.values())
                if (status.value() == code)
                    return status;
            return NONE;
        }

        public static boolean isSame(int code, MediaType type) {
            // isSame(99999, NONE) and isSame(7, NONE) are both true, because unknown codes convert
            // to NONE.
            return convert(code) == type;
        }
    }
}
