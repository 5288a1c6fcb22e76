/*
 * Holds a mutable year and month; the setters accept any int, so callers must keep the month
 * within 1 to 12.
 */
package calendar.widget.view.model.date;

/**
 * 年与月（月从 1 起），旧版按月翻页时的游标
 */
public class YearMonth {
	private int year;
	private int month;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}
}
