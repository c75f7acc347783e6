/*
 * Deprecated empty subclass of the model package's ContestInfo, adding no members.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

@Deprecated
public class ContestInfo extends com.norrolor.jixiuapp.basemodule.model.ContestInfo {}
