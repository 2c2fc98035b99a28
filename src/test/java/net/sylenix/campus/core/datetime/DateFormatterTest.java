package net.sylenix.campus.core.datetime;

import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** The UTC text form the database and the server use, under a default zone far from UTC. */
public class DateFormatterTest {
  private TimeZone saved;

  @Before
  public void setUp() {
    saved = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(saved);
  }

  @Test
  public void timestampsAreWrittenInUtcAndPatternsInTheDefaultZone() {
    Date date = DateUtils.toUtcDateTimeWithSeconds(2024, 1, 31, 23, 5, 7);
    assertEquals(Instant.parse("2024-01-31T23:05:07Z").toEpochMilli(), date.getTime());
    assertEquals("2024-01-31 23:05", DateFormatter.formatUtcTimestamp(date));
    assertEquals("2024-01-31 23:05:07", DateFormatter.formatUtcTimestampWithSeconds(date));
    assertEquals("2024-02-01 08:05", DateFormatter.formatWithPattern(date, "yyyy-MM-dd HH:mm"));
  }

  @Test
  public void parsingReadsUtcFieldsAndShortTextGivesNull() {
    assertEquals(Date.from(Instant.parse("2024-03-05T00:00:00Z")), DateFormatter.parseDate("2024-03-05"));
    Date parsed = DateFormatter.parseDateTime("2024-03-05T09:07:00");
    assertEquals(Date.from(Instant.parse("2024-03-05T09:07:00Z")), parsed);
    assertEquals("2024-03-05 09:07", DateFormatter.formatUtcTimestamp(DateFormatter.parseDateTime("2024-03-05 09:07")));
    assertNull(DateFormatter.parseDate("2024-03"));
    assertNull(DateFormatter.parseDateTime("2024-03-05 09"));
  }
}
