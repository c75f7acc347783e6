package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.norrolor.jixiuapp.basemodule.model.AppUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a post's participant page. Participants is empty when the key is absent.
 */
public class ParticipantInfo {
    private List<AppUser> Participants = new ArrayList<>();

    public List<AppUser> getParticipants() {
        return Participants;
    }

    public static ParticipantInfo deserialize(String json) {
        return new Gson().fromJson(json, ParticipantInfo.class);
    }
}
