/*
 * Deprecated empty subclass of the model package's Coordinate, adding no members.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

@Deprecated
public class Coordinate extends com.norrolor.jixiuapp.basemodule.model.Coordinate {}
