package com.norrolor.jixiuapp.ui.follower.event;

/**
 * Posted after a follow or unfollow, so the follower screen reloads.
 */
public class FollowerRefreshEvent {
}
