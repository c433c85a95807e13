package app.crypto;

import app.codec.StringTable2;
import app.platform.BufferSizer;

/**
 * The token depends on mode, userName and userKey, so the setters for those keep it in step.
 */
public class ClientSettings extends BaseRecord {
    public static final String MODE_LABEL_0 = StringTable2.decode(0, 5, 40);
    public static final String MODE_LABEL_1 = StringTable2.decode(5, 6, 97);
    public static final String MODE_LABEL_2 = StringTable2.decode(11, 11, 55);
    public static final String MODE_LABEL_3 = StringTable2.decode(22, 4, 1);
    public static final String MODE_LABEL_4 = StringTable2.decode(26, 4, 86);
    public static final String MODE_LABEL_5 = StringTable2.decode(30, 9, 97);
    public static final String MODE_LABEL_6 = StringTable2.decode(39, 9, 75);
    public String token = "";
    public String userKey = "";
    public int port = 80;
    public String extraInfo = "";
    public int authMode = 0;
    public String userName = "";
    public int mode = 0;
    public String serverAddress = "";
    public boolean verbose = false;
    public String label = "";
    public String sourceName = "";
    public String payloadName = "";
    public boolean debugEnabled = false;

    /**
     * Reads only on one OS and returns false elsewhere. The value counts as true only if it is
     * exactly "1". On a read error, failOnError decides between returning false and throwing
     * CryptoException2.
     */
    public static boolean readBooleanSetting(boolean failOnError) throws CryptoException2 {
        if (!Session.isOs(StringTable2.decode(116, 7, 65))) {
            return false;
        }
        try {
            return BufferSizer.readValue(StringTable2.decode(123, 59, 107), StringTable2.decode(182, 11, 101)).equals("1");
        } catch (Exception e) {
            if (!failOnError) {
                return false;
            }
            throw new CryptoException2(0, CryptoException2.describe(e));
        }
    }

    /**
     * Same pattern as readBooleanSetting, with "" in place of false.
     */
    public static String readStringSetting(boolean failOnError) throws CryptoException2 {
        if (!Session.isOs(StringTable2.decode(193, 7, 35))) {
            return "";
        }
        try {
            return BufferSizer.readValue(StringTable2.decode(200, 59, 68), StringTable2.decode(259, 11, 49));
        } catch (Exception e) {
            if (!failOnError) {
                return "";
            }
            throw new CryptoException2(0, CryptoException2.describe(e));
        }
    }

    /**
     * Any read error denies the request instead of propagating.
     */
    public static boolean isAllowed(String host, int port, String address) {
        if (!Session.isOs(StringTable2.decode(270, 7, 21))) {
            return false;
        }
        try {
            return matchesRules(BufferSizer.readValue(StringTable2.decode(277, 59, 61), StringTable2.decode(336, 13, 66)), host, port, address);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Rules are separated by ';', then trimmed and lowercased. They are tried in order: the
     * address (a fixed suffix is appended if missing), then the port as decimal text, then the
     * host exactly or by '*' wildcard. Null or blank rules, no match, or any exception give false.
     */
    public static boolean matchesRules(String rules, String host, int port, String address) {
        try {
            if (rules != null && rules.trim().length() != 0) {
                String[] entries = rules.split(";");
                for (int i = 0; i < entries.length; i++) {
                    entries[i] = entries[i].trim().toLowerCase();
                }
                if (entries.length == 0) {
                    return false;
                }
                if (address != null && address.trim().length() > 0) {
                    String normalized = address.trim().toLowerCase();
                    if (!normalized.endsWith(StringTable2.decode(349, 3, 3))) {
                        normalized = normalized + StringTable2.decode(352, 3, 110);
                    }
                    for (int i = 0; i < entries.length; i++) {
                        if (entries[i].equals(normalized)) {
                            return true;
                        }
                    }
                }
                // Ports of 0 or below never match. Example: port 8080 matches the entry "8080".
                if (port > 0) {
                    for (int i = 0; i < entries.length; i++) {
                        if (entries[i].equals("" + port)) {
                            return true;
                        }
                    }
                }
                if (host != null && host.trim().length() > 0) {
                    String normalized = host.trim().toLowerCase();
                    for (int i = 0; i < entries.length; i++) {
                        if (entries[i].toLowerCase().equals(normalized)) {
                            return true;
                        }
                        if (entries[i].contains("*")) {
                            String pattern = entries[i];
                            String text = normalized;
                            boolean matched;
                            // wildcard match where '*' stands for any run of characters
                            while (true) {
                                if (text.length() > 0 && pattern.length() > 0) {
                                    if ("*".equals(pattern)) {
                                        matched = true;
                                        break;
                                    }
                                    if (pattern.charAt(0) != '*') {
                                        int starIndex = pattern.indexOf("*");
                                        if (starIndex < 0) {
                                            matched = pattern.equals(text);
                                            break;
                                        }
                                        if (text.substring(0, starIndex).equals(pattern.substring(0, starIndex))) {
                                            text = text.substring(starIndex);
                                            pattern = pattern.substring(starIndex);
                                            continue;
                                        }
                                    } else {
                                        while (pattern.length() > 0 && pattern.charAt(0) == '*') {
                                            pattern = pattern.substring(1);
                                        }
                                        if (pattern.length() == 0) {
                                            matched = true;
                                            break;
                                        }
                                        int starIndex = pattern.indexOf("*");
                                        int found = text.indexOf(starIndex < 0 ? pattern : pattern.substring(0, starIndex));
                                        if (found >= 0) {
                                            text = text.substring(found);
                                            continue;
                                        }
                                    }
                                }
                                matched = false;
                                break;
                            }
                            if (matched) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPayloadName() {
        return this.payloadName;
    }

    public void setPayloadName(String payloadName) {
        this.payloadName = payloadName;
    }

    public int getPort() {
        return this.port;
    }

    public void setDebugEnabled(boolean enabled) {
        this.debugEnabled = enabled;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * null becomes "" because refreshToken reads the length.
     */
    public void setUserName(String userName) {
        this.userName = Base64Util.nullToEmptyString(userName);
        refreshToken();
    }

    public String getUserKey() {
        return this.userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = Base64Util.nullToEmptyString(userKey);
        refreshToken();
    }

    /**
     * Setting a token directly switches to mode 2, where refreshToken does not rebuild it.
     */
    public void setToken(String token) {
        if (token == null) {
            token = "";
        }
        this.token = token;
        this.mode = 2;
    }

    public String getToken() {
        return this.token;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Changing mode discards the token, and switching to 3 also clears the credentials. Setting
     * the current mode again keeps everything.
     */
    public void setMode(int mode) {
        if (this.mode != mode) {
            this.token = "";
            if (mode == 3) {
                this.userKey = "";
                this.userName = "";
            }
        }
        this.mode = mode;
    }

    public String getModeLabel() {
        String str;
        switch (this.mode) {
            case 0:
                str = MODE_LABEL_0;
                break;
            case 1:
                str = MODE_LABEL_1;
                break;
            case 2:
                str = MODE_LABEL_2;
                break;
            case 3:
                str = MODE_LABEL_3;
                break;
            case 4:
                str = MODE_LABEL_4;
                break;
            case 5:
                str = MODE_LABEL_5;
                break;
            case 6:
                str = MODE_LABEL_6;
                break;
            default:
                str = "";
                break;
        }
        return str;
    }

    /**
     * An empty name or key clears the token. In mode 0 the token is rebuilt as a fixed prefix plus
     * "userName:userKey" passed through Base64Util.encodeStringWith.
     */
    public final void refreshToken() {
        if (this.userName.length() == 0 || this.userKey.length() == 0) {
            this.token = "";
        }
        if (this.mode == 0) {
            this.token = StringTable2.decode(355, 6, 46) + Base64Util.encodeStringWith(1, this.userName + ":" + this.userKey);
        }
    }

    public int getAuthMode() {
        return this.authMode;
    }

    /**
     * Maps authMode 0 to 3, but only when assumeNone is true.
     */
    public int getEffectiveAuthMode(boolean assumeNone) {
        int current = this.authMode;
        return (current != 0 || !assumeNone) ? current : 3;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        if (extraInfo == null) {
            extraInfo = "";
        }
        this.extraInfo = extraInfo;
    }

    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
