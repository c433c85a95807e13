/*
 * Holds process-wide settings in static fields. Each instance adds a lock owner, one pending
 * exception, a call-once toggle, a flag bitmask and a LocaleCharset logger. Static blocks run in
 * source order: the first fills the CR/LF byte arrays, and the last reads system properties to set
 * the line separator and the host restriction, after the field initializers have run. configure
 * and execute read or change a setting by name, returning its current value as text for a bare
 * entry. setError records at most one exception under the owner's lock, and checkError rethrows
 * and clears it.
 */
package app.crypto;

import app.codec.StringTable2;
import java.io.File;
import java.lang.reflect.Method;
import java.security.Provider;
import java.security.Security;
import java.util.Locale;
import text.StringUtil;

/**
 * ライブラリの設定と、記録された例外を管理するオブジェクトである。
 */
public class CryptoSession {
    /**
     * Shared zero-length arrays; having no elements, they can be handed out freely.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final char[] EMPTY_CHARS = new char[0];

    /**
     * Filled in by the static block that follows; until it runs, every element is zero.
     */
    public static final byte[] CR_BYTE = new byte[1];
    public static final byte[] LF_BYTE = new byte[1];
    public static final byte[] CRLF_BYTES = new byte[2];
    public static final byte[] CRLF_DOUBLE_BYTES = new byte[4];

    static {
        CR_BYTE[0] = '\r';
        LF_BYTE[0] = '\n';
        CRLF_BYTES[0] = '\r';
        CRLF_BYTES[1] = '\n';
        CRLF_DOUBLE_BYTES[0] = '\r';
        CRLF_DOUBLE_BYTES[1] = '\n';
        CRLF_DOUBLE_BYTES[2] = '\r';
        CRLF_DOUBLE_BYTES[3] = '\n';
    }

    /**
     * Both are final and are assigned only in the static block near the end of the class, which is
     * why they have no initializer here.
     */
    public static final String LINE_SEPARATOR;
    public static final String FILE_SEPARATOR;

    /**
     * 制限されたホストであることを表わすフラグとする。
     */
    public static boolean hostRestricted;

    /**
     * 制限されたホストでは偽に固定される設定である。
     */
    public static boolean strictFlag = true;

    /**
     * プロバイダの使用が有効な場合、真とする。
     */
    public static boolean providerEnabled;

    /**
     * ダイジェスト処理を許可する場合、真とする。
     */
    public static boolean active;

    /**
     * オプションで設定されるフラグである。
     */
    public static boolean optional;

    /**
     * 制限されたホストでは有効にできない。
     */
    public static void setStrictFlag(boolean value) {
        if (value) {
            // The message is decoded before the check, so it is computed even when no exception
            // follows.
            String message = StringTable2.decode(0, 78, 60);

            // Only turning the flag on is refused on a restricted host, with code 702; turning it
            // off always succeeds.
            if (hostRestricted)
                throw new CryptoException2(702, message);
        }

        strictFlag = value;
    }

    /**
     * errored keeps the first recorded exception until checkError or setError(null) clears it.
     * exceptionErrored is thrown by checkError only on a call where errored is null.
     */
    public boolean closed = false;
    public CryptoException2 errored = null;
    public CryptoException2 exceptionErrored = null;
    /**
     * Becomes true after the first reload and stays true, so onToggle receives true only once.
     */
    public boolean toggled = false;
    public Object owner = null;
    /**
     * Bit 0x01 is driven by setFlag and bit 0x40000000 by the provider setting in configure. Any
     * non-zero value makes isActive true.
     */
    public int flags = 0;
    public LocaleCharset logger = new LocaleCharset(false);

    public CryptoSession(Object owner) {
        // setOwner runs first so that a null owner fails with code 202, and so that every later
        // synchronized block has a non-null lock.
        setOwner(owner);

        // JavaVMの既定のロケールに基づいて、ログを出力するロケールを決定する。
        Locale defaultLocale = Locale.getDefault();

        // Matches only ja_JP and plain ja exactly; any other locale, including ja_JP with a
        // variant, yields mode 0.
        boolean japanese = defaultLocale.equals(Locale.JAPAN) || defaultLocale.equals(Locale.JAPANESE);

        logger.setMode(japanese ? 1 : 0);
    }

    /**
     * 未呼び出しかどうかを渡してonToggleを呼び出し、呼び出し済みとして記録する。
     */
    public void reload() {
        try {
            // The first call passes true because toggled is still false; every later call passes
            // false.
            onToggle(!toggled);
        } finally {
            // Set in finally, so even a first call whose onToggle throws counts as done, and the
            // next reload passes false.
            toggled = true;
        }
    }

    /**
     * 事前処理をコール元に要求するメソッドである。
     */
    public void onToggle(boolean b) {
    }

    /**
     * 入力エラーを通知する。
     * 
     * @param errorCode
     *            エラーコード
     * @param errorDetail
     *            詳細メッセージ
     */
    public void onError(int errorCode, String errorDetail) {
    }

    /**
     * 内部処理で必要とするオブジェクトを設定する。
     */
    public void setOwner(Object newOwner) {
        // Rejecting null keeps owner usable as the monitor for setError and checkError.
        if (newOwner == null)
            throw new CryptoException2(202, StringTable2.decode(110, 38, 33));

        owner = newOwner;
    }

    /**
     * 例外を記録する。
     * 
     * @param exc
     *            記録する例外
     */
    public void setError(Exception exc) {
        // Locks on owner, so sessions sharing one owner serialize their error recording.
        synchronized (owner) {
            if (exc == null) {
                errored = null;
            } else if (errored == null) {
                errored = exc instanceof CryptoException2 ? (CryptoException2) exc : new CryptoException2(exc);
            }
        }
    }

    /**
     * 記録された例外オブジェクトがあれば、それをスローして記録を消去する。
     */
    public void checkError() throws CryptoException2 {
        synchronized (owner) {
            if (errored != null) {
                try {
                    // The finally clears the field as the exception leaves, so each recorded error
                    // is thrown exactly once.
                    throw errored;
                } finally {
                    errored = null;
                }
            }

            // Reached only when errored was null, because throwing errored leaves the method.
            if (exceptionErrored != null) {
                try {
                    throw exceptionErrored;
                } finally {
                    exceptionErrored = null;
                }
            }
        }
    }

    /**
     * フラグが設定されているか、制限が無効な場合、真とする。
     */
    public boolean isActive() {
        // Example: flags 0 with strictFlag and hostRestricted both false gives true. On a
        // restricted host the static block forces strictFlag false, but hostRestricted is true, so
        // the result is false unless a flag bit is set.
        return (flags != 0 || (!strictFlag && !hostRestricted));
    }

    /**
     * 例外を通知する。
     * 
     * @param exception
     *            例外
     */
    public void reportError(CryptoException2 exception) {
        // A null exception is reported as code 0 with an empty detail instead of failing.
        if (exception != null)
            onError(exception.errorCode, exception.getMessage());
        else
            onError(0, "");
    }

    /**
     * 文字列の大小を大文字と小文字を同一視して比較する。
     * 
     * @param a
     *            比較元文字列
     * @param b
     *            比較先文字列
     * @return 比較元文字列が辞書順で比較先文字列よりも大きい場合には、正の整数値を返す。両者が等しい場合には、0
     *         を返す。小さい場合には、負の整数値を返す。
     * 
     */
    public int compareIgnoreCase(String a, String b) {
        // Both strings are lowercased with the JVM default locale before an ordinary compareTo; a
        // null argument throws NullPointerException.
        return (a.toLowerCase().compareTo(b.toLowerCase()));
    }

    static {
        // Falls back to CR LF when the property is absent, and passes the result to LineBreaks
        // before the rest of this block runs.
        LINE_SEPARATOR = System.getProperty(StringTable2.decode(78, 14, 93), "\r\n");
        LineBreaks.setDefault(LINE_SEPARATOR);
        FILE_SEPARATOR = File.separator;

        // A matching property value, compared case-insensitively, marks the host restricted; a
        // missing property leaves the defaults.
        String version = System.getProperty(StringTable2.decode(92, 12, 106));

        if (version != null && version.equalsIgnoreCase(StringTable2.decode(104, 6, 58))) {
            hostRestricted = true;
            // Static initializers run in source order, so this overrides the true from
            // strictFlag's declaration, which ran earlier.
            strictFlag = false;
        }

        // These assignments also run after the field declarations and fix the starting values:
        // provider off, digest processing allowed, optional on.
        providerEnabled = false;

        active = true;
        optional = true;
    }

    /**
     * 入力値に応じたフラグのON/OFFを設定する。
     */
    public void setFlag(boolean switchFlag) {
        if (switchFlag) {
            // Only bit 0x01 is touched; other bits, such as 0x40000000 from the provider setting,
            // keep their values.
            flags |= 0x01;
        } else {
            flags &= ~0x01;
        }
    }

    /**
     * 文字セットと言語を連結した文字列を返却する。
     */
    public String getPath() {
        // A null charset counts as empty. Example: charset UTF-8 and language en give UTF-8/en,
        // and charset null with language en gives en. When charset and language are equal, the
        // value appears once.
        String path = logger.charset != null ? logger.charset : "";

        if (logger.language != null && logger.language.length() > 0 && !path.equals(logger.language)) {
            if (path.length() > 0)
                path = StringUtil.concat(path, "/");

            path = StringUtil.newBuilder(path).append(logger.language).toString();
        }

        return (path);
    }

    /**
     * ロガーの文字セット指定を設定する。
     * 
     * @param name
     *            文字セットの指定
     */
    public void logLine(String name) {
        // The name is passed on unchanged; how it is split or checked is left to LocaleCharset.
        logger.setCharsetSpec(name);
    }

    /**
     * ライブラリのシステム設定を構成する。
     */
    public String configure(ConfigEntry entry) throws CryptoException2 {
        // Setter branches leave this empty, so only a bare entry returns text.
        String path = "";

        if (entry.matchesName(StringTable2.decode(148, 22, 120))) {
            if (entry.bare) {
                path = StringUtil.newBuilder("").append(strictFlag).toString();
            } else {
                // Goes through setStrictFlag, so a restricted host rejects true with code 702.
                setStrictFlag(entry.getBoolean());
            }
        } else if (entry.matchesName(StringTable2.decode(170, 22, 94)) || entry.matchesName(StringTable2.decode(192, 21, 83))) {
            // Either of two names maps to the same flag with inverted sense. Reading returns the
            // negation of strictFlag, and writing stores the negation of the given value, still
            // subject to the restricted-host check.
            if (entry.bare) {
                path = StringUtil.newBuilder("").append(!strictFlag).toString();
            } else {
                setStrictFlag(!entry.getBoolean());
            }
        } else if (entry.matchesName(StringTable2.decode(213, 19, 6))) {
            if (entry.bare) {
                path = StringUtil.newBuilder("").append(providerEnabled).toString();
            } else {
                boolean useProvider = entry.getBoolean();

                if (useProvider) {
                    // Enabling requires this security provider to be registered; a null lookup
                    // fails at once.
                    Provider provider = Security.getProvider(StringTable2.decode(232, 6, 16));

                    if (provider == null) {
                        throw new CryptoException2(StringTable2.decode(238, 64, 123));
                    } else {
                        try {
                            // Loads a class by name and invokes its no-argument method, unboxing a
                            // Boolean. A false result, a null result or any reflection failure
                            // ends up in the catch below.
                            Class providerCheck = Class.forName(StringTable2.decode(302, 47, 37));
                            Method method = providerCheck.getDeclaredMethod(StringTable2.decode(349, 20, 20));

                            boolean providerFlag = (Boolean) method.invoke(providerCheck);
                            if (!providerFlag) {
                                throw new CryptoException2(StringTable2.decode(369, 204, 0));
                            }
                        } catch (Exception exc) {
                            // The exception thrown for a false result is itself an Exception and
                            // lands here too, so every failure in this block surfaces as code 702
                            // with the cause's message appended.
                            throw new CryptoException2(702, StringTable2.decode(573, 74, 106) + exc.getMessage());
                        }
                    }

                    // Reached only after all checks pass, so a failed enable leaves flags,
                    // providerEnabled and the provider instance unchanged.
                    flags |= 0x40000000;
                } else {
                    // 0xbfffffff has every bit set except 0x40000000, so only the provider bit is
                    // cleared.
                    flags &= 0xbfffffff;
                }

                // The entry's boolean is read a second time. The provider instance then switches
                // to the name for 2 when enabled, or for 1 when disabled.
                providerEnabled = entry.getBoolean();
                CryptoProvider3.setInstance(CryptoProvider3.nameOf(providerEnabled ? 2 : 1));
            }
        } else if (entry.matchesName(StringTable2.decode(647, 14, 15))) {
            if (entry.bare) {
                // Reading returns the current instance's name; writing passes the raw entry value
                // to setInstance.
                path = CryptoProvider3.instance.getName();
            } else {
                CryptoProvider3.setInstance(entry.value);
            }
        } else if (entry.matchesName(StringTable2.decode(661, 7, 81)) || entry.matchesName(StringTable2.decode(668, 8, 19))) {
            if (entry.bare) {
                // Either of two names reads the combined charset/language text or sets the charset
                // spec.
                path = getPath();
            } else {
                logLine(entry.value);
            }
        } else if (entry.matchesName(StringTable2.decode(676, 11, 60))) {
            if (entry.bare) {
                path = StringUtil.newBuilder("").append(logger.mode).toString();
            } else {
                // The value is converted by getInt before the logger is touched.
                int mode = entry.getInt();
                logger.setMode(mode);
            }
        } else if (entry.matchesName(StringTable2.decode(687, 19, 33))) {
            if (entry.bare) {
                path = StringUtil.newBuilder("").append(active).toString();
            } else {
                // Md5Digest.update and finish check this static switch and throw code 702 while it
                // is false.
                active = entry.getBoolean();
            }
        } else if (entry.matchesName(StringTable2.decode(706, 19, 120))) {
            if (entry.bare) {
                path = StringUtil.newBuilder("").append(optional).toString();
            } else {
                optional = entry.getBoolean();
            }
        } else {
            // Any name not matched above fails with code 202, and the message ends with the entry
            // name and a closing quote and period.
            throw new CryptoException2(202, StringUtil.concatParts(new StringBuilder().append(StringTable2.decode(725, 30, 40)), entry.name, "\"."));
        }

        return (path);
    }

    /**
     * 設定行を解析して、ライブラリのシステム設定を構成する。
     */
    public String execute(String line) throws CryptoException2 {
        // One call both parses the line into an entry and reads or applies the named setting.
        return configure(new ConfigEntry(line));
    }
}
