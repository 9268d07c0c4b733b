package com.pelletia.cviccpr.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

public class DateUtil {

	/**
	 * Parses text with the pattern, strictly.
	 */
	public static Calendar getCalendar(String text, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(text.trim()));
		return calendar;
	}

	/**
	 * The whole calendar days from one day to the other, time of day ignored; negative when to is
	 * before from.
	 */
	public static int compare(Calendar from, Calendar to) {
		return (int) ChronoUnit.DAYS.between(day(from), day(to));
	}

	/**
	 * true when the text is not null and not blank.
	 */
	public static boolean verifyNull(String text) {
		return text != null && !text.trim().isEmpty();
	}

	private static LocalDate day(Calendar calendar) {
		return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH));
	}
}
