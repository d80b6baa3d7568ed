/*
 * Streams rows out of a spreadsheet package. The constructors open the package and load the
 * workbook, relationships, styles and cell formats; open resolves a sheet name and starts a
 * SheetXmlHandler that calls back into this object. The callbacks build each row as an Object
 * array, with the row number in slot 0 and each cell in the slot given by its column number, and
 * pass it to the RowHandler. Row bounds come from setDimension, the sheet's dimension callback or
 * CellRange.DEFAULT, and are sent to the handler before the first row, so setDimension and
 * setSettings belong before open.
 */
package ZendeLia;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

public final class SpreadsheetReader implements SheetCallback {
   
   /**
    * Subtracted from column numbers to get row slots; at 0 the column number is used as the slot
    * directly.
    */
   private static final int ZERO_INDEX = 0;
   
   //core fields
   private ExcelPackage parser;
   private Workbook workbook;
   private RelationshipReader relationships;
   private Styles styles;
   private CellFormats cellFormats;
   
   //config
   private boolean use1904Dates = false;
   
   //state
   private RowHandler rowHandler;
   private SheetXmlHandler sheetReader;
   private CellRange dimension;
   private boolean dimensionSet;
   /**
    * The row being built; its length is the column count plus one, the extra slot holding the row
    * number.
    */
   private Object[] rowValues;
   /**
    * Row number of the last row written, or the start row once bounds are sent; gap filling counts
    * from it.
    */
   private int lastRow;
   /**
    * Maps a style reference to its reduced format code, filled as cells are read; only applyConfig
    * creates it.
    */
   private HashMap<String, String> formatCache;
   
   //settings
   private ReadSettings settings;
   
   //locks
   private Object lock = new Object();
   
   public SpreadsheetReader(String fileName) throws Exception {
      this(fileName, null);
   }
   
   /**
    * If loading fails, the package is closed before the exception propagates, so the file is not
    * left open.
    */
   public SpreadsheetReader(String fileName, ReaderConfig config) throws Exception {
      parser  = new ExcelPackage(lock);
      parser.open(fileName);
      try{
         applyConfig(config);
      }catch(Exception ex){
         parser.close();
         throw ex;
      }
   }
   
   /**
    * With hasLookups only the workbook is loaded. The relationships, styles, cell formats and
    * format cache stay unset, and the 1904 flag stays false.
    */
   public SpreadsheetReader(String fileName, boolean hasLookups) throws Exception {
      parser  = new ExcelPackage(lock);
      parser.open(fileName);
      try{
         if(hasLookups)
            ensureWorkbook();
         else
            applyConfig(null);
      }catch(Exception ex){
         parser.close();
         throw ex;
      }
   }
   
   /**
    * Loads every part as the file constructor does with no config.
    */
   public SpreadsheetReader(InputStream input) throws Exception {
      parser = new ExcelPackage(lock);
      parser.open(input);
      try{
         applyConfig(null);
      }catch(Exception ex){
         parser.close();
         throw ex;
      }
   }
   
   /**
    * The returned config holds the same loaded objects, so another reader given it skips reloading
    * them; closing either reader calls close on those shared objects.
    */
   public ReaderConfig getConfig(){
      ReaderConfig config = new ReaderConfig();
      config.workbook = workbook;
      config.sharedStrings = relationships;
      config.styles = styles;
      config.cellFormats = cellFormats;
      return config;
   }
   
   /**
    * Returns the workbook's value for a name only when resolveName gives nothing for it and the
    * value is non-empty; otherwise the name itself comes back.
    */
   public String lookupValue(String name) throws Exception{
      String returnVal = name;
      if(workbook != null && OsUtil.isEmpty(workbook.resolveName(name))){
         String value = workbook.getValue(name);
         if(!OsUtil.isEmpty(value))
            returnVal = value;
      }
      return returnVal;
   }
   
   public SheetDescriptor[] getSheets(){
      // Never null: without a workbook or a sheet list the result is an empty array.
      SheetDescriptor[] sheets = new SheetDescriptor[0];
      if(workbook != null){
         ArrayList list = workbook.listSheets();
         if(list != null){
            sheets = new SheetDescriptor[list.size()];
            int i = 0; 
            while(i < list.size()){
               Workbook.SheetInfo info = (Workbook.SheetInfo)list.get(i);
               SheetDescriptor descriptor = new SheetDescriptor();
               descriptor.name = info.name;
               descriptor.id = info.id;
               sheets[i] = descriptor;
               i++;
            }
         }
      }
      return sheets;
   }
   
   public Hashtable<String, String> getProperties() throws Exception{
      if(workbook != null)
         return workbook.getProperties();
      return new Hashtable<String, String>();
   }
   
   public void setSettings(ReadSettings settings){
      this.settings = settings;
   }
   
   public void setDimension(String dimension){
      if(!OsUtil.isEmpty(dimension)){
         // parseRange's four values go to CellRange in the same order onDimension passes its
         // arguments: start column, end column, start row, end row; an empty string leaves the
         // dimension as it is.
         int[] range = RefParser.parseRange(dimension);
         this.dimension = new CellRange(range[0], range[1], range[2], range[3]);
         dimensionSet = true;
      }
   }
      
   /**
    * Needs both the workbook and the relationships, which the hasLookups constructor leaves unset;
    * an unknown sheet name throws.
    */
   public void open(String sheetName, RowHandler handler) throws Exception { 
      // Resetting the earlier handler lets one reader open several sheets in turn.
      if(sheetReader != null)
         sheetReader.reset();
      
      String sheetRef = workbook.resolveName(sheetName);
      if(OsUtil.isEmpty(sheetRef))
         throw ExceptionFactory.create("","Sheet is invalid: {0}", new Object[]{sheetName}); //$NON-NLS-1$
      // The dimension of an earlier sheet does not carry over; one set by setDimension does.
      if(!dimensionSet)
         dimension = null;
      
      //get the sheet name and prepare the reader
      String sheet = relationships.getTarget(sheetRef);
      sheetReader = parser.openSheet(sheet, this);
      sheetReader.setPrefix(workbook.getNamespacePrefix());
      rowHandler = handler;
      
      //emit the range for existing dimensions
      if(dimension != null){
         // A preset dimension is sent before any row, and onDimension then finds it set and sends
         // nothing.
         emitRange(dimension);
      }
      
      //advance the sheet reader
      if(sheetReader != null)
         sheetReader.isFinished();
   }

   /**
    * Closes the package and each loaded part; parts still null are skipped.
    */
   public void close() {
      if(parser != null)
         parser.close();
      if(workbook != null)
         workbook.close();
      if(relationships != null)
         relationships.close();
      if(styles != null)
         styles.close();
      if(cellFormats != null)
         cellFormats.close();
      if(sheetReader != null)
         sheetReader.reset();
   }

   /**
    * Returns false before any open, and otherwise passes on the sheet handler's isFinished result.
    */
   public boolean hasNext() throws Exception {
      return sheetReader != null && sheetReader.isFinished();
   }
   
   //sheet callback
   @Override
   public void onDimension(int startCol, int endCol, int startRow, int endRow){
      // Only the first dimension counts; one from setDimension or an earlier callback wins.
      if(dimension == null){
         dimension = new CellRange(startCol, endCol, startRow, endRow);
         emitRange(dimension);
      }
   }
   
   @Override
   public void onRowStart(int rowNumber){
      
      //emit the dimensions if not done earlier
      if(dimension == null){
         // Without any dimension, CellRange.DEFAULT is sent so rowValues can be sized.
         dimension = CellRange.DEFAULT;
         emitRange(dimension);
      }
      
      //check for missing rows
      int rowDiff = rowNumber - lastRow;
      if(rowDiff > 1){
         for(int i=0;i<rowDiff - 1;i++){
            Object[] values = new Object[dimension.colCount + 1];
            values[0] = lastRow + 1 + i;
            rowHandler.writeRow(values);
         }
      }
      
      //initialize current row
      rowValues = new Object[dimension.colCount + 1];
      rowValues[0] = rowNumber;
   }
   
   @Override
   public void onRowEnd(int rowNumber){
      // The row is handed over whole at its end; lastRow is updated afterwards so the next start
      // measures its gap from this row.
      rowHandler.writeRow(rowValues);
      lastRow = rowNumber;
   }
   
   @Override
   public void onCellValue(int rowNumber, int colNumber, Object text, String styleRef, String type){
      
      //skip empty cells
      if(null == text)
         return;
      
      // Null text leaves the slot empty, and columns past the dimension width are dropped.
      int colIndex = colNumber - ZERO_INDEX;
      if(colIndex >= rowValues.length)
         return;
      
      //skip formulas if necessary
      if(this.settings != null && this.settings.skipFormulas && text != null && text instanceof String 
         && ((String)text).startsWith("#") && CellRefUtil.matchesKeyword("FORMULA", (String)text))
         return;

      //handle strings
      if("s".equals(type)){ //$NON-NLS-1$
         // For type s the text is parsed as an integer index passed to styles.getString.
         rowValues[colIndex] = styles.getString(Integer.parseInt((String)text));
         return;
      }
      //handle plain and inline strings
      else if("str".equals(type) || "inlineStr".equals(type)){ //$NON-NLS-1$
         rowValues[colIndex] = text;
         return;
      }
      //handle booleans
      else if("b".equals(type)){ //$NON-NLS-1$
         // Only the text 1 is true; any other text is false.
         rowValues[colIndex] = "1".equals(text) ? true : false; //$NON-NLS-1$
         return;
      }
      //handle dates
      else if(styleRef != null){
         // Any other styled cell may be a date; each style reference's format code is looked up
         // and reduced once, then served from formatCache.
         String format = null;
         if(formatCache.containsKey(styleRef)){
            format = formatCache.get(styleRef);
         }else{
            format = cellFormats.getFormat(Integer.parseInt(styleRef));
            format = CellRefUtil.formatCode(format);
            formatCache.put(styleRef, format);
         }
         
         //handle date
         if("date".equals(format)){ //$NON-NLS-1$
            // An out-of-range serial keeps the raw text; a date is stored wrapped in a
            // ParentScope.
            Date date = DateConverter.toDate(Double.parseDouble((String)text), use1904Dates);
            if(date == null)
               rowValues[colIndex] = text;
            else{
               rowValues[colIndex] = new ParentScope(date);
            }
            return;
         }
      }
      
      //keep raw values or parse numbers
      if(this.settings != null && this.settings.rawValues){
         // With rawValues set the text is stored as is; otherwise numeric text becomes a Double
         // and anything unparsable stays text, including styled cells that are not dates.
         rowValues[colIndex] = text;
      }else{
         Double decimal;
         try{
            decimal = Double.parseDouble((String)text);
         }catch(Exception ex){
            rowValues[colIndex] = text;
            return;
         }
         rowValues[colIndex] = decimal;
      }
   }
   
   @Override
   public void onCellType(int colNumber, String styleRef){
      // Cell types can arrive before any row, so bounds are sent here too when none were.
      if(dimension == null){
         dimension = CellRange.DEFAULT;
         emitRange(dimension);
      }
      // A cell without a style is reported with the format s.
      String format = "s"; //$NON-NLS-1$
      if(styleRef != null){
         format = cellFormats.getFormat(Integer.parseInt(styleRef));
         format = CellRefUtil.formatCode(format);
      }
      rowHandler.setCellType(colNumber, format);
   }
   
   /********* Helper Methods *********/
   
   private void applyConfig(ReaderConfig config) throws Exception{
      // Parts supplied in config are reused and only missing ones are created and loaded from the
      // package; the 1904 flag and a fresh format cache are set either way.
      if(config != null){
         workbook = config.workbook;
         relationships = config.sharedStrings;
         styles = config.styles;
         cellFormats = config.cellFormats;
      }
      if(workbook == null){
         workbook = parser.newWorkbook();
         workbook.init();
      }
      if(relationships == null){
         relationships = parser.getRelationshipReader();
         relationships.load();
      }
      if(styles == null){
         styles = parser.newStyles();
         styles.init();
      }
      if(cellFormats == null){
         cellFormats = parser.newCellFormats();
         cellFormats.init();
      }
      if(workbook != null)
         use1904Dates = workbook.is1904();
      formatCache = new HashMap<String, String>();
   }
   
   private void ensureWorkbook() throws Exception{
      if(workbook == null){
         workbook = parser.newWorkbook();
         workbook.init();
      }
   }
 
   /**
    * Sends the dimension field rather than the argument, then sets lastRow to the start row so gap
    * filling counts from there.
    */
   private void emitRange(CellRange range){
      if(range != null){
         rowHandler.setBounds(dimension.startCol, dimension.colCount, dimension.startRow, dimension.rowCount);
         lastRow = dimension.startRow;
      }
   }
   
   /**
    * Converts a serial day number to a Date: toTicks turns days into ticks, ticksToMillis
    * subtracts EPOCH_TICKS and divides by TICKS_PER_MILLI, and toDate shifts the result by the
    * default zone's offsets.
    */
   static class DateConverter {

      private static final long EPOCH_TICKS = 621355968000000000L;
      private static final long TICKS_PER_MILLI = 10000;

      public static Date toDate(double value, boolean use1904) {
         // Serials past the upper bound return the Date for Long.MAX_VALUE instead of failing.
         if (value > 2958465.99) {
            return new Date(Long.MAX_VALUE);
         }
         if(use1904){
            // 1904-based serials are moved up by 1462 days before the shared conversion.
            value += 1462;
         }
         // Serials below 60 get one day added; 60 and above do not.
         if (value < 60) {
            value++;
         }
         // toTicks signals an out-of-range serial with -1, which becomes a null Date.
         long ticks = toTicks(value);
         if(ticks == -1)
            return null;
         long millis = ticksToMillis(ticks);
         Calendar calendar = Calendar.getInstance();
         calendar.clear();
         calendar.setTimeInMillis(millis);
         // The zone and DST offsets at the computed instant are subtracted, so the Date shows the
         // same wall-clock time in the default zone; if the zone offset differs at the shifted
         // instant, that new offset is used instead.
         int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
         int dstOffset = calendar.get(Calendar.DST_OFFSET);
         long local = millis - (dstOffset + zoneOffset);
         calendar.setTimeInMillis(local);
         if(zoneOffset != calendar.get(Calendar.ZONE_OFFSET)){
            local = millis - (dstOffset + calendar.get(Calendar.ZONE_OFFSET));
         }
         return new Date(local);
      }

      private static long toTicks(double d) {
         // Validate parameter
         if ((d >= 2958466) || (d <= -657435)){
            // Serials of at least 2958466 or at most -657435 are rejected.
            return -1;
         }
         // Rounds to the nearest millisecond, halves away from zero.
         long millis = (long)(d * 86400000  + (d >= 0 ? 0.5 : -0.5));
         if (millis < 0) {
             // For negative values, millis%86400000 is negative, so subtracting twice that
             // remainder mirrors the time of day. Example: -1.25 days is -108000000 ms, the
             // remainder is -21600000, and the result is -64800000, or -0.75 days.
             millis -= (millis%86400000 * 2);
         }
         long ticks = millis + 59926435200000L;
         // Tick values below 0 or at or above the upper limit return -1.
         if (ticks < 0 || ticks >= 315537897600000L){
             return -1;
         }
         return ticks * TICKS_PER_MILLI;
      }

      private static long ticksToMillis(long ticks) {
         return (ticks - EPOCH_TICKS) / TICKS_PER_MILLI;
      }
   }

}
