/*
 * Accepts 6 to 12 characters, each a letter, digit, dot or @; the anchors make find match the
 * whole string.
 */
package cn.fenvifen.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountValidator {
    public static boolean isValidAccount(String account) {
        String regExp = "^[a-zA-Z\\d\\.@]{6,12}$";

        Pattern p = Pattern.compile(regExp);

        Matcher m = p.matcher(account);

        return m.find();
    }
}
