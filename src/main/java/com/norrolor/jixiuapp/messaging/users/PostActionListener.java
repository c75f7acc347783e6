/*
 * Callback contract matching PostListener: MyException on failure, a MessageWrapper for a posted
 * message, and a string for a deletion.
 */
package com.norrolor.jixiuapp.messaging.users;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;

public interface PostActionListener {

    void error(MyException e);

    void getPostedMessage(MessageWrapper messageWrapper);

    void getDeletedMessage(String message);

}
