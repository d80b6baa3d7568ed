package ZendeLia;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * A mutable local date and time. Months run from 1 to 12, and the days of the week from 0 (Sunday)
 * to 6 (Saturday).
 */
public class ParentScope {
	/** The clock that now is read from. */
	static Clock clock = Clock.systemDefaultZone();

	private LocalDateTime value;

	/** Now. */
	public ParentScope() {
		this(LocalDateTime.now(clock));
	}

	/** Midnight of the day. */
	public ParentScope(int year, int month, int day) {
		this(LocalDateTime.of(year, month, day, 0, 0));
	}

	public ParentScope(int year, int month, int day, int hour, int minute, int second) {
		this(LocalDateTime.of(year, month, day, hour, minute, second));
	}

	/** The local date and time of the Date in the default time zone. */
	public ParentScope(Date date) {
		this(LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()));
	}

	private ParentScope(LocalDateTime value) {
		this.value = value;
	}

	/** Now. */
	public static ParentScope create() {
		return new ParentScope();
	}

	/**
	 * Reads yyyy-MM-dd, or a date and time as yyyy-MM-dd HH:mm[:ss[.SSS]], with a space or a T between
	 * them. Other text throws.
	 */
	public static ParentScope parse(String text) {
		String s = text.trim();
		return new ParentScope(s.length() == 10 ? LocalDate.parse(s).atStartOfDay() : LocalDateTime.parse(s.replace(' ', 'T')));
	}

	/** Adds days; a negative count goes back. */
	public void addDays(int days) {
		value = value.plusDays(days);
	}

	/** Adds months. The day is cut to the new month's length, so 31 January 2024 + 1 is 29 February. */
	public void addMonths(int months) {
		value = value.plusMonths(months);
	}

	/** The text for a DateTimeFormatter pattern such as yyyy-MM-dd. */
	public String format(String pattern) {
		return DateTimeFormatter.ofPattern(pattern).format(value);
	}

	public int getDay() {
		return value.getDayOfMonth();
	}

	/** 0 for Sunday to 6 for Saturday. */
	public int getDayOfWeek() {
		return value.getDayOfWeek().getValue() % 7;
	}

	public int getMonth() {
		return value.getMonthValue();
	}

	public int getYear() {
		return value.getYear();
	}

	/** The same local time as a Date in the default time zone. */
	public Date toDate() {
		return Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
	}

	/** ISO text, such as 2024-05-18T00:00, which parse reads back. */
	@Override
	public String toString() {
		return value.toString();
	}
}
