/*
 * Maps integer role codes to the UserRole enum, following the same pattern as MediaTypes.
 */
package com.norrolor.jixiuapp.basemodule.enums;

public final class UserRoles {
    public enum UserRole {
         EndUser(0)
        ,Admin(1)
        ,AppOwner(2)
        ;

        private final int code;

        UserRole(int code) {
            this.code = code;
        }

        public final int value() {
            return code;
        }

        public static UserRole convert(int code) {
            for (UserRole status : UserRole.values())
                if (status.value() == code)
                    return status;
            // Unknown codes fall back to EndUser, so convert(5) and convert(0) both return EndUser
            // and there is no separate unknown value.
            return EndUser;
        }
    }
}
