/*
 * Groups two nested holders: ForumHolder keeps a Post under the name forum, and ExceptionHolder
 * keeps a MyException in a final field, so it cannot be replaced after construction.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;

public final class PostErrors {
    public static final class ForumHolder {
        private Post forum;

        public ForumHolder(Post post){
            this.forum = post;
        }

        public final Post getForum(){
            return this.forum;
        }
    }

    public static final class ExceptionHolder {
        private final MyException myException;

        public ExceptionHolder(MyException myException){
            this.myException = myException;
        }

        public final MyException getException(){
            return this.myException;
        }
    }
}
