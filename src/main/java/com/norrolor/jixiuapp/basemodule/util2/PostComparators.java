/*
 * Orders posts with IsFeatured set ahead of those without, and treats posts within each group as
 * equal.
 */
package com.norrolor.jixiuapp.basemodule.util2;

import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.Comparator;

public final class PostComparators {

    public static final class FeaturedFirstComparator implements Comparator<Post> {

        @Override
        public final int compare(Post lhs, Post rhs) {
            // Returning 0 for two posts in the same group lets a stable sort keep their original
            // order.
            if (lhs.IsFeatured) {
                return rhs.IsFeatured ? 0 : -1;
            } else if (rhs.IsFeatured) {
                return 1;
            } else {
                return 0;
            }
        }

    }
}
