/*
 * Static helpers for spreadsheet cell data. They convert between column letters and zero-based
 * indexes, build and parse A1-style addresses, map cell type codes and type names onto string,
 * double, bool and datetime, and render raw cell text for display. formatValue is the main path:
 * by type name it chooses number formatting, TRUE/FALSE, serial-date conversion through
 * oleDateToDate, oleToTicks and ticksToMillis, or _xHHHH_ escape decoding. The require helpers
 * throw DataException when a named setting is empty or zero.
 */
package ZendeLia;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ExcelHelper {


  public static final String TYPE_STRING = "string";
  public static final String TYPE_DOUBLE = "double";
  public static final String TYPE_BOOL = "bool";
  public static final String TYPE_DATETIME = "datetime";

  public static final int MAX_ROW_COUNT = 1048576;

  protected static final int KIND_TEXT = 0;
  protected static final int KIND_NUMBER = 1;
  protected static final int KIND_BOOLEAN = 2;
  protected static final int KIND_ERROR = 3;
  protected static final int KIND_BLANK = 4;
  protected static final int KIND_DATE = 6;

  public static final String DATE_TIME_LABEL = "Date&Time";

  private static final long TICKS_AT_EPOCH = 621355968000000000L;
  private static final long TICKS_PER_MILLI = 10000L;

  /**
   * Reads the letters as a bijective base-26 number, with A worth 1 and Z worth 26, and then
   * subtracts one. For example, "AB" gives (1*26+2)-1 = 27. The input is expected to be uppercase
   * letters only.
   */
  public static int columnNameToIndex(String colName) {
    int columnIndex = 0;

    for (int i = 0; i < colName.length(); i++) {
      columnIndex = ((columnIndex * 26) + colName.charAt(i) - 'A') + 1;
    }
    return columnIndex - 1;
  }

  /**
   * The inverse of columnNameToIndex. Each step takes the last digit in the range 1..26, treating
   * a remainder of 0 as 26 (Z), and puts its letter in front. Index 27 gives i=28: 28%26=2 adds
   * "B" and leaves i=1, which adds "A", so the result is "AB". A negative index gives an empty
   * string.
   */
  public static String columnIndexToName(int index) {
    StringBuffer colName = new StringBuffer();
    
    for(int i = index + 1; i > 0; ) {
      int digitValue = i % 26;
      int digit = (digitValue == 0) ? 26 : digitValue;
      
      i = (i - digit) / 26;
      char letter = (char)('A' + digit - 1);
      colName.insert(0, letter + "");
    }
    
    return colName.toString();    
  }
  

  /**
   * Both indexes are zero-based, so row 0 and column 2 give "C1".
   */
  public static String cellAddress(int rowIndex, int colIndex) {

    String colname = columnIndexToName(colIndex);
    String rowname = (rowIndex + 1) + "";

    return colname + rowname;
  }

  public static String rangeAddress(int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
    String startCellAddr = cellAddress(startRowIndex, startColIndex);
    String endCellAddr = cellAddress(endRowIndex, endColIndex);

    return startCellAddr + ":" + endCellAddr;
  }

  /**
   * Packs the result into one long, with the zero-based column in the low 32 bits and the
   * zero-based row in the high 32 bits. "B3" gives (2L<<32)|1. Letters of either case count toward
   * the column.
   */
  public static long parseCellAddress(String address) {
    int columnIndex = 0;


    // First the column.
    for (int i = 0; i < address.length(); ++i) {
      // Allows lowercase letters; the first other character ends the column.
      char c = address.charAt(i);
      if (c >= 'a' && c <= 'z') {
        columnIndex = ((columnIndex * 26) + c - 'a') + 1;
      } else if (c >= 'A' && c <= 'Z') {
        columnIndex = ((columnIndex * 26) + c - 'A') + 1;
      } else {
        columnIndex--;
        // Now at the first character after the column letters; non-digits are skipped.
        int rowNumber = 0;
        // The scan runs to the end of the string, so digits after a later letter are also read:
        // "B3C4" gives row 34.
        for (int j = i; j < address.length(); ++j) {
          c = address.charAt(j);
          if (c >= '0' && c <= '9') {
            rowNumber = (rowNumber * 10) + c - '0';
          }
        }
        rowNumber--;
        // Masking each half to 32 bits stops a negative column or row from spreading its sign bits
        // into the other half.
        return ((rowNumber & 0xFFFFFFFFL) << 32) | (columnIndex & 0xFFFFFFFFL);
      }
    }
    columnIndex--;
    // No row number: the row part is -1.
    return ((-1 & 0xFFFFFFFFL) << 32) | (columnIndex & 0xFFFFFFFFL);
  }

	/**
	 * Converts an OLE date to .Net ticks.
	 */
	private static long oleToTicks(double value) {
		if ((value >= 2958466.0)
				|| (value <= -657435.0)) {
			// a valid OLE date lies strictly between -657435 and 2958466.
			return -1L;
		}
		// Converts days to milliseconds, rounding half away from zero.
		long millis = (long)((value * 86400000.0) + ((value >= 0.0) ? 0.5 : -0.5));
		// For a negative serial, the fraction counts forward from the whole day. -1.25 gives
		// -108000000 ms, the remainder is -21600000, and subtracting twice that gives -64800000,
		// which is minus one day plus six hours.
		if (millis < 0L) {
			millis -= ((millis % 86400000L) * 2L);
		}
		// A fixed offset moves the count onto the base used for ticks. Anything that is then
		// negative, or at or above the upper limit, is rejected with -1.
		millis = millis + 59926435200000L;
		if ((millis < 0L) || (millis >= 315537897600000L)) {
			return -1L;
		}
		return millis * TICKS_PER_MILLI;
	}

	/**
	 * Converts a .Net ticks to milliseconds since the UTC epoch.
	 */
	private static long ticksToMillis(long ticks) {
		return (ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLI;
	}

  /**
   * "d" or "date" give datetime, "n" gives double and "b" gives bool. Empty text, "e" and every
   * other code give string. Matching is case-sensitive.
   */
  public static String dataTypeOf(String type) {
  	if (OsUtil.isEmpty(type)) {
  		return TYPE_STRING;
	  }
    else if (type.equals("d") || type.equals("date")) {
    	return TYPE_DATETIME;
    }
    else if (type.equals("n")) {
    	return TYPE_DOUBLE;
    }
    else if (type.equals("b")) {
    	return TYPE_BOOL;
    }
    else if (type.equals ("e")) {
    	return TYPE_STRING;
    }
    else {
    	return TYPE_STRING;
    }
  }

  /**
   * Serials above the top of the range return Date(Long.MAX_VALUE), not null. In 1904 mode, 1462
   * is added before any other step, and serials that are still below 60 are then moved one day
   * later.
   */
  public static Date oleDateToDate(double oleDate, boolean is1904) {

	  if (oleDate > 2958465.99) {
		  return new Date(Long.MAX_VALUE);
	  }
	  if (is1904) {
		  oleDate += 1462.0;
	  }
	  if (oleDate < 60) {
		  oleDate += 1.0;
	  }
	  long ticks = oleToTicks(oleDate);
	  // Null signals a serial outside the range that oleToTicks accepts.
	  if (ticks == -1L) {
		  return null;
	  }
	  long millis = ticksToMillis(ticks);

	  // Shift from local time to UTC, re-checking the zone offset at the adjusted instant.
	  Calendar cal = Calendar.getInstance();
	  cal.clear();
	  cal.setTimeInMillis(millis);
	  int dstOffs = cal.get(Calendar.DST_OFFSET);
	  int rawOffs = cal.get(Calendar.ZONE_OFFSET);
	  // In a zone fixed at UTC+2 with no daylight saving, a midnight serial becomes 22:00 UTC on
	  // the previous day, and that instant shows as midnight when formatted in the local zone.
	  long adjMillis = millis - (long) (dstOffs + rawOffs);
	  cal.setTimeInMillis(adjMillis);
	  if (rawOffs != cal.get(Calendar.ZONE_OFFSET)) {
		  adjMillis = millis - (long)(dstOffs + cal.get(Calendar.ZONE_OFFSET));
	  }

	  return new Date(adjMillis);
  }

  /**
   * The parsed value is passed back through out[0]. Any parse failure, null text included, returns
   * false and leaves out[0] unchanged.
   */
  public static boolean tryParseDouble(String text, double[] out) {
    try {
      out[0] = Double.parseDouble(text);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Matching ignores case. Datetime and double both map to KIND_NUMBER, so typeNameOf depends on
   * its isParsableAsDate flag to tell them apart again.
   */
  public static int typeCodeOf(String typeName) {
    if (OsUtil.isEmpty(typeName)) {
      return KIND_TEXT;
    }
    else if (OsUtil.equalsIgnoreCase(typeName, TYPE_DOUBLE) || OsUtil.equalsIgnoreCase(typeName, TYPE_DATETIME)) {
      return KIND_NUMBER;
    }
    else if (OsUtil.equalsIgnoreCase(typeName, TYPE_BOOL)) {
      return KIND_BOOLEAN;
    }
    else {
      return KIND_TEXT;
    }

  }

  /**
   * Error, blank and unknown codes all come back as string.
   */
  public static String typeNameOf(int typeCode, boolean isParsableAsDate) {
    switch (typeCode) {
      case KIND_TEXT: return TYPE_STRING;
      case KIND_NUMBER: {
        return ((isParsableAsDate)
          ? TYPE_DATETIME : TYPE_DOUBLE);
      }
      case KIND_BOOLEAN: return TYPE_BOOL;
      case KIND_ERROR: return TYPE_STRING;
      case KIND_BLANK: return TYPE_STRING;
      case KIND_DATE: return TYPE_DATETIME;
      default: return TYPE_STRING;
    }
  }

  public static String formatNumber(String value, Locale locale) {
    double[] found = new double[1];
    if (tryParseDouble(value, found)) {
      // -0.0 compares equal to zero and is replaced by 0.0, so negative zero prints as "0" and not
      // "-0".
      if (found[0] == 0.00) {
        found[0] = 0.0;
      }
      // Output uses the locale's decimal separator, up to 100 fraction digits and no grouping:
      // 1234.5 with Locale.GERMANY gives "1234,5". Unparsable text is returned unchanged.
      NumberFormat format = NumberFormat.getInstance(locale);
      format.setMinimumFractionDigits(0);
      format.setMaximumFractionDigits(100);
      format.setGroupingUsed(false);
      return format.format(found[0]);
    } else {
      // value stays the same
      return value;
    }
  }

  /**
   * Dispatches on the type name, ignoring case. Double text is formatted as in formatNumber, bool
   * text becomes TRUE or FALSE, datetime serials become timestamps, and every other type has its
   * _xHHHH_ escapes decoded. Bool and datetime values that fail to convert fall back to the text
   * itself.
   */
  public static String formatValue(String value, String type, boolean is1904, Locale locale) {
    double[] found = new double[1];
    if (OsUtil.equalsIgnoreCase(type, TYPE_DOUBLE)) {
      if (tryParseDouble(value, found)) {
        if (found[0] == 0.00) {
          found[0] = 0.0;
        }
        NumberFormat format = NumberFormat.getInstance(locale);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(100);
        format.setGroupingUsed(false);
        return format.format(found[0]);
      }
      return value;
    } else if (OsUtil.equalsIgnoreCase(type, TYPE_BOOL)) {
      // Every value other than exactly "0", including "false" and "", gives TRUE. A null value
      // throws here.
      value = (value.equals("0")) ? "FALSE" : "TRUE";
    } else if (OsUtil.equalsIgnoreCase(type, TYPE_DATETIME)) {
      if (ExcelHelper.tryParseDouble(value, found)) {
        Date dval = ExcelHelper.oleDateToDate(found[0], is1904);
        // A serial out of the date range gives no date and is returned as it is.
        return dval == null ? value : DATE_FORMAT.format(dval);
      }
      return value;
    } else {
      return decodeEscapes(value);
    }
    return value;
  }

  /**
   * The single S field prints milliseconds without zero padding, so 5 ms appears as ".5". The
   * pattern is applied in the JVM's default time zone.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S");

  /**
   * If outStyle is the default style, inStyle itself is returned. Otherwise outStyle is changed in
   * place, with each negative id filled from inStyle.
   */
  public static CellStyle mergeStyles(CellStyle outStyle, CellStyle inStyle) {
    if (outStyle.isDefault()) {
      outStyle = inStyle;
    }
    else {
      if (outStyle.fontId < 0) outStyle.fontId = inStyle.fontId;
      if (outStyle.numberFormatId < 0) outStyle.numberFormatId = inStyle.numberFormatId;
      if (outStyle.fillId < 0) outStyle.fillId = inStyle.fillId;
      if (outStyle.borderId < 0) outStyle.borderId = inStyle.borderId;
    }
    return outStyle;
  }

  /**
   * A whole double prints with no decimal point or exponent: 3.0 gives "3" and 1e20 gives
   * "100000000000000000000". Other doubles use their plain string form, and any other object is
   * trimmed.
   */
  public static String toDisplayString(Object o) {

    if (o == null) { return null; }
    if (o instanceof Double) {
      return ((((Double) o).doubleValue() % 1) == 0.0)
        ? String.format("%.0f", o) : String.format("%s", o);
    }
    return o.toString().trim();
  }


  /**
   * Replaces each _xHHHH_ sequence with the character whose code is HHHH, so "A_x0042_C" gives
   * "ABC". An underscore opens a candidate, and the characters after it are held back until the
   * next underscore. The candidate is then either decoded or written back verbatim with both
   * underscores, so "a_b_c" stays "a_b_c". A candidate still open at the end is written back with
   * its leading underscore.
   */
  private static final String decodeEscapes(final String value) {
    if (value == null) {
      return value;
    }
    boolean bOpened = false;
    int openIndex = -1;
    StringBuffer decoded = new StringBuffer();
    for (int index = 0; index < value.length(); index++) {
      switch (value.charAt(index)) {
        case '_':
          if (bOpened) {
            // The text between the underscores must be exactly five characters starting with x.
            // The four after the x are parsed as hexadecimal.
            if (((index - openIndex) == 5) && (value.charAt(openIndex) == 'x')
              && ((index - (openIndex + 1)) == 4)) {
              // A non-hex digit, as in "_x55yF_", makes parseInt throw, and the candidate falls
              // through to the verbatim write-back.
              try {

                String hex = StringUtil.substring(value, openIndex + 1, index);
                int code = Integer.parseInt(hex, 16);

                decoded.append((char) code);
                bOpened = false;
                // This break leaves the switch, so the verbatim write-back below is skipped for a
                // decoded escape.
                break;
              } catch (Exception ex) {
                // unable to decode..
              }
            }
            bOpened = false;

            // this is an invalid escape.
            decoded.append("_");
            decoded.append(StringUtil.substring(value, openIndex, index));
            decoded.append("_");
          } else {
            bOpened = true;
            openIndex = index + 1;
          }
          break;
        default:
          if (!bOpened) {
            decoded.append(value.charAt(index));
          }
          break;
      }
    }
    if (bOpened) {
      decoded.append("_");
      decoded.append(StringUtil.substring(value, openIndex, value.length()));
    }
    return decoded.toString();
  }

  public static void requireValue(String name, RequestMap query) throws DataException {
  	if(OsUtil.isEmpty(query.getValue(name))) {
  		throw new DataException("CoreException", "A value must be specified for [" +
  				name + "]");
  	}
  }

	public static void requireValue(String name, DataItem schemaRow) throws DataException {
		if(OsUtil.isEmpty(schemaRow.getAttribute(name))) {
			throw new DataException("CoreException", "A value must be specified for [" +
					name + "]");
		}
	}

  /**
   * Here a value of zero counts as no value.
   */
  public static void requireNonZero(String name, DataItem schemaRow) throws DataException {
    if(schemaRow.getInt(name) == 0) {
      throw new DataException("CoreException", "A value must be specified for [" +
          name + "]");
    }
  }

  /**
   * Try it out..
   */
  public static void main(String[] args) {
    // Prints decodeEscapes results for null, empty, unclosed, malformed and well-formed inputs.
    System.out.println(  "Value:"  + decodeEscapes( null ));
    System.out.println(  "Value:"  + decodeEscapes( "" ));
    System.out.println(  "Value:"  + decodeEscapes( "_x" ));
    System.out.println(  "Value:"  + decodeEscapes( "_x5FF" ));
    System.out.println(  "Value:"  + decodeEscapes( "_x55FF" ));
    System.out.println(  "Value:"  + decodeEscapes( "_x55FF_" ));
    System.out.println(  "Value:"  + decodeEscapes( "_x55yFF_" ));
    System.out.println(  "Value:"  + decodeEscapes( "CCC_x000D_xDDD0_DD" ));
    System.out.println(  "Value:"  + decodeEscapes( "CCCm55FF_DDD" ));
    System.out.println(  "Value:"  + decodeEscapes( "CCCx55FF_DDD" ));
  }
}
