package com.facebook;

/**
 * Stand-in for the Facebook SDK's Profile: the signed-in user's profile, set by a successful
 * sign-in and cleared by a sign-out.
 */
public class Profile {
    private static Profile current = null;
    private final String id;

    /**
     * Holds only an id, unlike the real Profile, which also has names and a link.
     */
    public Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
