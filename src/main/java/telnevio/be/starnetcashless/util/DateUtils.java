/*
 * Turns Unix timestamps given in seconds into display strings. Each method multiplies the seconds
 * by 1000 to get milliseconds, wraps them in a Date, and formats them with a new SimpleDateFormat,
 * which uses the device's default locale and time zone. The two range methods format both ends
 * with the same pattern and join them with " - ".
 */
package telnevio.be.starnetcashless.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String timestampToFormattedDate(Integer timestamp){

        // Widening to long before multiplying avoids int overflow: 1600000000 * 1000 does not fit
        // in an int. A null timestamp throws a NullPointerException when it is unboxed.
        long timeStampInMillis = Long.valueOf(timestamp) * 1000L;
        Date date = new Date(timeStampInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        return sdf.format(date);
    }

    /**
     * Gives output such as "03 Mar - 07 Mar". Nothing checks that the start comes before the end.
     */
    public static String timestampsToFormattedFromToDate(Integer startDate, Integer endDate){

        long timeStampInMillis = Long.valueOf(startDate) * 1000L;
        Date from = new Date(timeStampInMillis);

        long endTimeStampInMillis = Long.valueOf(endDate) * 1000L;
        Date to = new Date(endTimeStampInMillis);

        SimpleDateFormat sdfFrom = new SimpleDateFormat("dd MMM");
        SimpleDateFormat sdfTo = new SimpleDateFormat("dd MMM");

        String fromFormatted = sdfFrom.format(from);
        String toFormatted = sdfTo.format(to);

        return fromFormatted + " - " + toFormatted;
    }

    public static String timestampsToFormattedFromToDateLong(Integer startDate, Integer endDate){

        long timeStampInMillis = Long.valueOf(startDate) * 1000L;
        Date from = new Date(timeStampInMillis);

        long endTimeStampInMillis = Long.valueOf(endDate) * 1000L;
        Date to = new Date(endTimeStampInMillis);

        // Full month name plus year, for example "03 March 2020".
        SimpleDateFormat sdfFrom = new SimpleDateFormat("dd MMMM yyyy");
        SimpleDateFormat sdfTo = new SimpleDateFormat("dd MMMM yyyy");

        String fromFormatted = sdfFrom.format(from);
        String toFormatted = sdfTo.format(to);

        return fromFormatted + " - " + toFormatted;
    }
}
