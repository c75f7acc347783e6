/*
 * Callback contract for receiving an application error as a MyException.
 */
package com.norrolor.jixiuapp.basemodule.util2;

import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface ErrorListener {

    public void setError(MyException myException);

}
