/*
 * Callback contract for message post results: posted messages arrive as a list, a deletion as a
 * string, and failures as MyException.
 */
package com.norrolor.jixiuapp.messaging.list;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

import java.util.List;

public interface PostedMessageListener {
    void getPostedMessage(List<Message> messageArray);

    void getDeletedMessage(String message);

    void error(MyException e);
}
