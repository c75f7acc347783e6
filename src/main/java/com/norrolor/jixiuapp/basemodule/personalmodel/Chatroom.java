/*
 * Chatroom record whose identity rests on ForumId alone, so sets and lists treat two objects with
 * the same ForumId as one chatroom whatever their other fields hold.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

public class Chatroom {

    public String ForumId;
    public String Title;
    public AppUser Creator;
    public String PhotoUrl;
    public String ThumbnailUrl;
    public int ForumType;
    public String LastMessageDate;
    public boolean IsParticipated;
    public int TotalMessages;
    public int TotalParticipants;

    /**
     * Hash uses only ForumId, matching equals: 31 * 1 + its hash, so a null ForumId gives 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((ForumId == null) ? 0 : ForumId.hashCode());
        return result;
    }

    /**
     * An exact class match is required, and two null ForumIds count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Chatroom other = (Chatroom) obj;
        if (ForumId == null) {
            if (other.ForumId != null)
                return false;
        } else if (!ForumId.equals(other.ForumId))
            return false;
        return true;
    }
}
