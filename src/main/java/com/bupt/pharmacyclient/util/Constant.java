/*
 * String constants used as shared keys: two item usernames, two message attribute names for call
 * kinds, and an account-removed marker.
 */
package com.bupt.pharmacyclient.util;

public class Constant {

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String ACCOUNT_REMOVED = "account_removed";

}
