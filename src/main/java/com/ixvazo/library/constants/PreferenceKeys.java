/*
 * Groups string constants used as preference keys, each a distinct literal, so callers share one
 * spelling.
 */
package com.ixvazo.library.constants;

public interface PreferenceKeys {

    String KEY_TOKEN = "key_token";
    String KEY_USER = "key_user";
    String KEY_RONGYUN_TOKEN = "key_ry_token";

    String KEY_OWN_ICODE = "key_own_code";
    String KEY_OTHER_INVITATION = "key_other_invitation";

    String KEY_BIND_PHONE = "key_phone";

}
