/*
 * Receives values by row; the integer call takes the value before the row number.
 */
package ZendeLia;

public interface ValueSink {
   void onStringValue(int rowNumber, String value);
   void onIntValue(long value, int rowNumber);
}
