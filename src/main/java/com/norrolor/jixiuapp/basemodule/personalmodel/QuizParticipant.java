package com.norrolor.jixiuapp.basemodule.personalmodel;

/**
 * Quiz Participant
 * Represents a quiz participant
 */
@Deprecated
public class QuizParticipant extends com.norrolor.jixiuapp.basemodule.model.QuizParticipant {



}
