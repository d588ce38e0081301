package com.solradex.livefamilytracker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;
import java.util.regex.Pattern;

public class PNI_Utils {

    // Characters a group id is made of: upper-case letters and digits.
    private static final String GROUP_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int GROUP_ID_LENGTH = 6;

    /**
     * The form of every group id that generateGroupId() makes: 6 upper-case letters or digits,
     * e.g. "K7Q2ZD". PNI_GroupIdView checks entered ids against it.
     */
    public static final String GROUP_ID_REGEX = "[A-Z0-9]{" + GROUP_ID_LENGTH + "}";

    // The form of an email address that sign up stores and login accepts.
    public static final String EMAIL_REGEX = "^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$";

    private static final Random random = new Random();

    // True when the connectivity service reports an active network that is connected.
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // True when the whole text matches the regex, not just a part of it.
    public static boolean isPatternMatched(String regex, String text) {
        return Pattern.matches(regex, text);
    }

    /**
     * A new random group id of the GROUP_ID_REGEX form. Ids can repeat, so the callers check the
     * existing groups and generate again on a collision.
     */
    public static String generateGroupId() {
        StringBuilder groupId = new StringBuilder(GROUP_ID_LENGTH);
        for (int i = 0; i < GROUP_ID_LENGTH; i++) {
            groupId.append(GROUP_ID_CHARS.charAt(random.nextInt(GROUP_ID_CHARS.length())));
        }
        return groupId.toString();
    }
}
