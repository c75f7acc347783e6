/*
 * Declares no fields, so Gson builds empty instances and drops every key of each menu-action
 * element.
 */
package com.norrolor.jixiuapp.basemodule.checkinmodule;

public class RewardMenuActionEarnedDetails {
}
