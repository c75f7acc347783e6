/*
 * Deprecated empty subclass of the model package's RewardEarnedModel that adds no members.
 */
package com.norrolor.jixiuapp.basemodule.gamemodel;

@Deprecated
public class RewardEarnedModel extends com.norrolor.jixiuapp.basemodule.model.RewardEarnedModel {
}
