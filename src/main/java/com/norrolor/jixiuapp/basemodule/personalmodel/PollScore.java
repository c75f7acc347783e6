/*
 * Deprecated empty subclass of the model package's PollScore, adding no members.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

@Deprecated
public class PollScore extends com.norrolor.jixiuapp.basemodule.model.PollScore { }
