/*
 * Pairs a tag name and code with an optional app user; the two-argument constructor leaves the
 * user null, and toString yields the code, so printing a tag shows its code.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

public class UserTag {

    public String Name;
    public String Code;

    private AppUser User;

    public UserTag(String name, String code){
        Name = name;
        Code = code;
    }

    public UserTag(String name, String code, AppUser user){
        Name = name;
        Code = code;
        User = user;
    }

    public String getName() {
        return Name;
    }

    public String getCode() {
        return Code;
    }

    public AppUser getUser() {
        return User;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setUser(AppUser user) {
        User = user;
    }

    /**
     * Returns null when Code is null, since the field is passed through unchanged.
     */
    @Override
    public String toString() {
        return this.Code;
    }
}
