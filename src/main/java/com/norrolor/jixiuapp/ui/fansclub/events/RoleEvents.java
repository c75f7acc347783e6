/*
 * Event carriers for GroupRolesJob: RoleListLoaded holds the roles Role.toList parsed from a 200
 * response, and RoleError wraps the mapped exception for a non-200 status or a thrown error.
 */
package com.norrolor.jixiuapp.ui.fansclub.events;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.model.Role;

import java.util.ArrayList;

public final class RoleEvents {

    public static class RoleListLoaded {
        private ArrayList<Role> roles;

        public RoleListLoaded(ArrayList<Role> roles) {
            this.roles = roles;
        }

        public ArrayList<Role> getRoleList() {
            return roles;
        }
    }

    public static class RoleError {
        private MyException exception;

        public RoleError(MyException exception) {
            this.exception = exception;
        }

        public MyException getException() {
            return exception;
        }
    }
}
