package telnevio.be.starnetcashless.util;

import java.util.regex.Pattern;

public class EmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

    /**
     * True when the whole string has the form name@domain.tld.
     */
    public static boolean validate(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }
}
