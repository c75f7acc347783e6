/*
 * Callback contract for a post or delete action: a posted message arrives wrapped in
 * MessageWrapper, and a deletion arrives as a string.
 */
package com.norrolor.jixiuapp.messaging.post;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;

public interface PostListener {

    void error(MyException e);

    void getPostedMessage(MessageWrapper messageWrapper);

    void getDeletedMessage(String message);

}
