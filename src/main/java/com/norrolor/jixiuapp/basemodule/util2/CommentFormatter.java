/*
 * Encodes a user mention as a marker in comment text and turns that marker back into a bold @name
 * for display.
 */
package com.norrolor.jixiuapp.basemodule.util2;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Comment;

public final class CommentFormatter {


    public static SpannableString getComment(Comment comment) {
        SpannableString spanComment = new SpannableString(comment.Text);
        if (comment.Text.contains("@@@") && comment.Text.contains("##")) {
            String beforeComment = comment.Text.replace("@@@", "@");
            int indexNickAsSpace = beforeComment.lastIndexOf("##");
            String afterComment = beforeComment.replace("##", "  ");
            spanComment = new SpannableString(afterComment);
            // The start index comes from the raw text and the end index comes after @@@ shrank to
            // @. Replacing ## with two spaces keeps the length the same, so the end index still
            // fits: @@@Ann## hi becomes @Ann   hi, with characters 0 to 4 (@Ann) in bold.
            spanComment.setSpan(new StyleSpan(Typeface.BOLD), comment.Text.indexOf("@"), indexNickAsSpace, 0);
        }
        return spanComment;
    }

    /**
     * Builds the marker that getComment looks for, or returns an empty string for a null user.
     */
    public static String getTagName(AppUser appUser) {
        if (appUser != null) {
            return "@@@" + appUser.getName() + "##" + " ";
        } else {
            return "";
        }
    }


}
