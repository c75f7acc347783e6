/*
 * Deprecated empty subclass of the model package's AndroidInfo, adding no members.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

@Deprecated
public class AndroidInfo extends com.norrolor.jixiuapp.basemodule.model.AndroidInfo {}
