/*
 * Holds a file entry whose identity is FileId alone, ordered by Title, with a mutable isPlaying
 * flag that callers toggle.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class File implements Comparable<File> {
    public String FileId;
    public String Title;
    public String Url;
    public int Type;
    /**
     * Not part of equals or hashCode, so flipping it does not change how the object is found in a
     * set or map.
     */
    public boolean isPlaying = false;

    public File() {
    }

    @Override
    public int compareTo(File other) {
        // Throws NullPointerException if either Title is null. Items with equal titles compare as
        // 0 even when their FileIds differ, so sorted sets may merge them while equals keeps them
        // apart.
        return Title.compareTo(other.Title);
    }

    @Override
    public int hashCode() {
        int PRIME = 31;
        // Uses only FileId, matching equals, so two entries with the same id hash alike. An entry
        // with a null id hashes to 31.
        return PRIME + ((FileId == null) ? 0 : FileId.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        // The exact-class check means a subclass instance is never equal to a base File, even with
        // the same FileId.
        if (getClass() != other.getClass())
            return false;
        File rhs = (File) other;
        if (FileId == null) {
            if (rhs.FileId != null)
                return false;
        } else if (!FileId.equals(rhs.FileId))
            return false;
        return true;
    }
}
