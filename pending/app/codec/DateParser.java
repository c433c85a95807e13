package app.codec;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import app.crypto.CryptoException2;

/**
 * Date parsing and formatting utilities with support for a list of date formats.
 * <p>
 * Parsing tries each known format and picks a match. All formatting and
 * parsing uses {@link #locale}.
 *
 * <p><b>Thread Safety:</b> This class is not thread-safe. The internal {@link Calendar}
 * instance should not be shared between threads. Create separate instances for
 * concurrent use.
 */
public class DateParser {

    // ==================== INSTANCE FIELDS ====================
    public Calendar calendar = null;

    // ==================== DATE FORMAT CONSTANTS ====================

    /**
     * Format used by {@link #toString()}.
     */
    public static final String defaultPattern = StringTable.get(0, 19, 12);

    public static final String pattern1 = StringTable.get(19, 24, 60);

    public static final String pattern2 = StringTable.get(43, 26, 65);

    public static final String pattern3 = StringTable.get(69, 19, 108);

    public static final String pattern4 = StringTable.get(88, 21, 83);

    public static final String fallbackPattern = StringTable.get(109, 20, 60);

    static {
        StringTable.get(129, 18, 16);
        StringTable.get(147, 24, 6);
    }

    /**
     * Complete list of supported date formats for parsing.
     */
    public static final String[] dateFormats = new String[] {
            pattern1, pattern2, pattern3, pattern4,
            defaultPattern,
            StringTable.get(171, 29, 14), StringTable.get(200, 29, 73), StringTable.get(229, 30, 12),
            StringTable.get(259, 19, 14), StringTable.get(278, 16, 91), StringTable.get(294, 29, 23),
            StringTable.get(323, 25, 25), StringTable.get(348, 13, 73), StringTable.get(361, 15, 28),
            StringTable.get(376, 17, 111), StringTable.get(393, 15, 43), StringTable.get(408, 16, 86),
            StringTable.get(424, 18, 7), StringTable.get(442, 18, 127), fallbackPattern
    };

    /** Locale used for all date formatting and parsing (default: {@link Locale#US}) */
    public static Locale locale = Locale.US;

    // ==================== CONSTRUCTORS ====================

    /**
     * Constructs a new DateParser initialized to the current date and time.
     */
    public DateParser() {
        super();
        Date now = new Date();
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(now);
    }

    /**
     * Constructs a new DateParser set to the given time.
     *
     * @param time time in milliseconds since January 1, 1970 UTC
     */
    public DateParser(long time)
    {
        calendar = Calendar.getInstance();
        TimeZone zone = calendar.getTimeZone();
        calendar.setTimeZone(TimeZone.getTimeZone(StringTable.get(545, 3, 33)));
        calendar.setTime(new Date(time));
        calendar.setTimeZone(zone);
    }

    // ==================== PUBLIC METHODS ====================

    /**
     * Formats the date managed by this parser using the specified pattern.
     *
     * @param fmt the date format pattern (see {@link SimpleDateFormat} for syntax)
     * @return the formatted date string
     */
    public String format3(String fmt) {
        Date d = calendar.getTime();
        return formatDate(d, fmt);
    }

    @Override
    public String toString() {
        String fmt = defaultPattern;
        Date d = calendar.getTime();
        return formatDate(d, fmt);
    }

    // ==================== STATIC METHODS ====================

    /**
     * Parses a date string using all supported formats.
     *
     * @param val the date string to parse
     * @return a Date object representing the parsed date
     * @throws CryptoException2 if the date string cannot be parsed with any supported format
     */
    public static Date parseDate(String val) {
        return parseWithFormats(val, dateFormats);
    }

    /**
     * Formats a Date object using the specified pattern and {@link #locale}.
     *
     * @param date    the Date to format
     * @param pattern the format pattern (see {@link SimpleDateFormat} for syntax)
     * @return the formatted date string
     * @throws CryptoException2 if formatting fails
     */
    public static String formatDate(Date date, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern, locale);
            return df.format(date);
        } catch (Exception e) {
            throw new CryptoException2(202,
                    StringTable.get(505, 40, 14));
        }
    }

    /**
     * Parses a date string using a list of formats.
     * <p>
     * The method tries each format, collects all successful matches and
     * lets {@link #pickBestDate(Vector, Vector, String)} choose one.
     *
     * @param val     the date string to parse
     * @param formats array of date format patterns to try
     * @return the parsed Date object
     * @throws CryptoException2 if the date string cannot be parsed with any format
     */
    public static Date parseWithFormats(String val, String[] formats) {
        try {
            Vector<String> sel = new Vector<String>();
            Vector<Date> out = new Vector<Date>();

            for (int i = 0; i < formats.length; i++) {
                String format = formats[i];
                Date dt = null;
                try {
                    SimpleDateFormat df = new SimpleDateFormat(format, locale);
                    if (format.endsWith(StringTable.get(460, 3, 44))) {
                        df.setTimeZone(TimeZone.getTimeZone(StringTable.get(463, 3, 73)));
                    }
                    dt = df.parse(val);
                } catch (Exception e) {
                    // format does not match; try the next one
                }
                if (dt != null) {
                    sel.add(formats[i]);
                    out.add(dt);
                }
            }
            Date res = pickBestDate(sel, out, val);
            if (res != null) {
                return res;
            }
        } catch (Exception e) {
            // fall through to the error below
        }
        throw new CryptoException2(202,
                StringTable.get(469, 36, 108));
    }

    /**
     * Selects the best matching date from multiple successful parse results.
     * <p>
     * Searching from the last match, prefers a format with the 3-character
     * suffix checked below whose remaining length equals the input's length
     * without its last character; otherwise returns the first match.
     *
     * @param sel  vector of successful format patterns
     * @param out  vector of corresponding Date objects
     * @param val  the original input string
     * @return the best matching Date, or null if no matches
     */
    public static Date pickBestDate(Vector sel, Vector out, String val) {
        if (sel.size() == 0) return null;

        for (int i = sel.size() - 1; i >= 0; i--) {
            String fmt = (String)sel.get(i);
            if (fmt.endsWith(StringTable.get(466, 3, 69))
                && val.endsWith("")) {
                String fmtEnd = fmt.substring(0, fmt.length()-3);
                String valEnd = val.substring(0, val.length()-1);
                if (fmtEnd.length() == valEnd.length()) {
                    return (Date)out.get(i);
                }
            }
        }

        // no better match; use the first one
        return (Date)out.get(0);
    }


}
