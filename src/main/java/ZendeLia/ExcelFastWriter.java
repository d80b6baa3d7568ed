/*
 * Writes rows into one worksheet of an existing spreadsheet package without loading the whole
 * sheet. open maps the given column letters to row positions and loads the workbook, relationship
 * reader and package stream. beginData then copies the sheet's XML into a temp file up to where
 * the sheet data ends. On the way it rewrites the dimension reference and keeps the bytes after
 * that point as a tail. writeRow appends one row element per call, and finish writes the closing
 * markup, the tail and the rest of the original entry, then puts the temp file in place of the
 * sheet entry. Calls must go open, beginData, writeRow any number of times, finish, then close.
 */
package ZendeLia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

public class ExcelFastWriter
{
    /**
     * Built with the shared lock object; supplies the workbook, relationship reader and package
     * stream, each created once in open.
     */
    private ExcelPackage factory;
    private Workbook workbook;
    private RelationshipReader relationships;
    private PackageStream sheetStream;

    /**
     * Path of the temp file that receives the rewritten sheet; set by beginData, used as the new
     * entry's source in finishSheet and deleted in close.
     */
    private String tempPath = null;

    /**
     * Set only when a scan finds the end of the sheet data; flushTail writes it after the new
     * rows.
     */
    private TailBuffer tail = null;
    private Object lock = new Object();
    private FileOutputStream tempOutput;

    private String sheetName = "";
	private String encoding = "utf-8";

    /**
     * Values for a cell's t attribute, chosen by cellTypeName from a SQL type code.
     */
    private static final String INLINE_STR = "inlineStr";
    private static final String NUMBER_TYPE = "n";
	private static final String BOOLEAN_TYPE = "b";
	private static final String DATE_TYPE = "d";

	/**
	 * When the sheet has this self-closing element, its bytes are left out of the tail and written
	 * back only if no row was added.
	 */
	private static final String EMPTY_SHEET_DATA = "<sheetData/>";
	private static final String EMPTY_INLINE_CELL = "<is></is></c>";
	private static final String EMPTY_VALUE_CELL = "<v></v></c>";

	private static final int BUFFER_SIZE = 4096;

	/**
	 * Modes of the scanChunk state machine: looking for '<', just after '<', inside
	 * '<sheetData/>', inside '<dimension ref="'.
	 */
	private static final int STATE_INITIAL = 0;
	private static final int STATE_OPENING = 1;
	private static final int STATE_EMPTY_SHEET_DATA = 2;
	private static final int STATE_DIMENSION = 3;

	/**
	 * Scan result that found the end of the sheet data; writeRows and flushTail read its
	 * hasSheetData and sheetDataPending flags.
	 */
	private ParseState parseState = null;
	/**
	 * Maps a sheet column index to the position of its value in the row and types vectors.
	 */
	private Hashtable<Integer, Integer> columnPositions = new Hashtable<Integer, Integer>();
    private int maxColumn = 0;
    /**
     * Starts at Integer.MAX_VALUE so the first mapped column lowers it; if no column is mapped it
     * stays there and every cell buildRowXml writes is empty.
     */
    private int minColumn = Integer.MAX_VALUE;
    private int rowOffset = 0;
    /**
     * Dimension value as read from the original sheet, not the widened one written out.
     */
    private String dimension = null;

    /**
     * Constructor.
     */
    public ExcelFastWriter()
    {
        super();
        this.factory = new ExcelPackage(this.lock);
    }

    /**
     *
     * @param datasetPath
     */
    public ExcelFastWriter(String datasetPath)
    {
        super();
        this.factory = new ExcelPackage(this.lock);
        this.factory.open(datasetPath);
    }

    /**
     * open
     * @param sheetName
     * @param columns
     * @param rowOffset
     */
    public void open(String sheetName, Vector<String> columns, int rowOffset) throws Exception
    {
    	// The sheet name is needed later by resolveSheetPath to find the sheet's entry in the
    	// package.
    	if (OsUtil.isEmpty(sheetName))
    	{
    		throw new DataException("ExcelFastWriter", "The sheetName must be specified when using the ExcelFastWriter");
    	}

        this.setSheetName(sheetName);
        this.computeColumns(columns);
        this.setRowOffset(rowOffset);

        // Each reader is created only on the first open, so later opens with another sheet reuse
        // them.
        if (this.workbook == null)
        {
			this.workbook = this.factory.newWorkbook();
			this.workbook.init();
        }

        if (this.relationships == null)
        {
            this.relationships = this.factory.getRelationshipReader();
            this.relationships.load();
        }

		if (this.sheetStream == null)
        {
        	this.sheetStream = this.factory.getPackageStream();
        }

    }

    /**
     * beginData
     */
    public void beginData() throws Exception
    {
		File tempFile = File.createTempFile("cdata", ".xml");
		this.tempPath = tempFile.getAbsolutePath();
		this.tempOutput = new FileOutputStream(tempFile);
		// resolveSheetPath returns "" unless open has loaded both readers first.
		this.sheetStream.openEntry(this.resolveSheetPath(this.sheetName));
		// Copies only up to the end of the sheet data; the rest of the entry stays unread in
		// sheetStream until flushTail.
		this.pipeSheetData(this.tempOutput);
    }

    public void writeRow(Vector<String> row, Vector<String> types) throws Exception
    {
		// Before beginData, tempOutput is null and writeRows writes nothing.
		this.writeRows(row, types, this.tempOutput);
    }

    /**
     * finish
     */
    public void finish() throws Exception
    {
	   	// flushTail also closes the temp output, so its contents are complete before finishSheet
	   	// points the new entry at the file.
	   	this.flushTail(this.tempOutput);
        this.finishSheet();
    }

    /**
     * close
     */
    public void close() throws Exception
    {
        if (this.factory != null)
        {
            this.factory.close();
        }

        if (this.workbook != null)
        {
            this.workbook.close();
        }

        if (this.relationships != null)
        {
        	this.relationships.close();
        }

        if (this.tempOutput != null)
        {
			this.tempOutput.close();
        }

		// Runs last, after the temp output is closed, so the file can be removed.
		if (OsUtil.fileExists(this.tempPath))
		{
			OsUtil.deleteFile(this.tempPath);
		}
    }

	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	public int getDimensionRowCount()
	{
		int count = 0;
		// Reads the original dimension, so the count is 0 before beginData or when the sheet has
		// none; range[3] is the last row of the range.
		if (OsUtil.isEmpty(this.dimension) == false)
		{
			int[] range = RefParser.parseRange(this.dimension);
			count = range[3];
		}

		return count;
	}

	protected void writeRows(Vector<String> row, Vector<String> types, OutputStream output) throws Exception
	{
		if (output != null)
		{
			ParseState parseState = this.getParseState();

			// Only for a sheet whose sheet data was self-closing: the opening tag goes out once,
			// before the first row.
			if (parseState.hasSheetData && parseState.sheetDataPending)
			{
				output.write(OsUtil.getBytes("<sheetData>", this.encoding));
				parseState.sheetDataPending = false;
			}
			output.write(OsUtil.getBytes(this.buildRowXml(row, types), this.encoding));
		}
	}

	protected ParseState copyWithParse(byte[] chunk, int offset, int byteCount, OutputStream output) throws Exception
	{
		int length = byteCount;
		// For encodings other than utf-8 the length is kept even, and the dropped byte is carried
		// into the next read.
		if (!OsUtil.equalsIgnoreCase(this.encoding, "utf-8") && ((length & 1) != 0))
		{
			length--;
		}
		length -= ExcelFastWriter.cutSequenceLength(chunk, offset, length, this.encoding);
		// endOffset comes back in bytes from the start of this chunk, counting only bytes before a
		// match or a partial match.
		ParseState state = this.scanChunk(OsUtil.decodeBytes(chunk, offset, length, this.encoding).toCharArray(), length);
		output.write(chunk, offset, state.endOffset);

		// A dimension was found: the bytes up to and including 'ref="' are already written, so the
		// old value is replaced by the widened one.
		if (!OsUtil.isEmpty(state.dimension))
		{
			int shift = OsUtil.getBytes(state.dimension, this.encoding).length;
			this.dimension = state.dimension;
			offset = state.endOffset + shift;

			// Write the dimension data out here.
			output.write(OsUtil.getBytes(
							this.updateDimension(state.dimension, this.minColumn, this.maxColumn, this.rowOffset),
							this.encoding));
			// Scanning resumes after the old value; e.g. with endOffset 40 and old value "A1:C3"
			// (5 bytes), it starts at byte 45, and the returned endOffset has 45 added so it
			// counts from the chunk start again.
			state = this.parseChunk(chunk, state.endOffset + shift, byteCount - state.endOffset - shift, offset, output);
		}

		if (state.complete)
		{
			this.tail = new TailBuffer();
			this.tail.buffer = chunk;
			int emptySheetDataLength = 0;
			if (state.hasSheetData)
			{
				emptySheetDataLength = OsUtil.getBytes(ExcelFastWriter.EMPTY_SHEET_DATA, this.encoding).length;
			}
			// For '</sheetData>' the tail starts at that tag, so new rows land inside the existing
			// sheet data; for '<sheetData/>' the element is skipped.
			this.tail.offset = state.endOffset + emptySheetDataLength;
			this.tail.length = byteCount - state.endOffset - emptySheetDataLength;
			this.setParseState(state);
		}
		else
		{	// move the unconsumed bytes to the front of the chunk buffer
			// Bytes from endOffset up to byteCount move to index 0. pipeSheetData then reads new
			// data in after them.
			this.compact(chunk, state.endOffset, byteCount);
		}

		return state;
	}

	protected void writeTail(OutputStream output, byte[] rows) throws Exception
	{
		// Unlike flushTail, this always writes a closing tag, appends the given bytes after the
		// tail and does not copy the rest of sheetStream.
		if (this.getParseState().hasSheetData)
		{
			output.write(OsUtil.getBytes("</sheetData>", this.encoding));
		}
		output.write(this.tail.buffer, this.tail.offset, this.tail.length);

		if (rows != null)
		{
			output.write(rows);
		}

		if (output != null)
		{
			output.close();
		}
	}

    /**
	 * @param sheetName the sheetName to set
	 */
	private void setSheetName(String sheetName)
	{
		this.sheetName = sheetName;
	}

	private ParseState parseChunk(byte[] chunk, int offset, int byteCount, int offsetAdjust, OutputStream output) throws Exception
	{
		int length = byteCount;
		if (!OsUtil.equalsIgnoreCase(this.encoding, "utf-8") && ((length & 1) != 0))
		{
			length--;
		}
		length -= ExcelFastWriter.cutSequenceLength(chunk, offset, length, this.encoding);
		ParseState state = this.scanChunk(OsUtil.decodeBytes(chunk, offset, length, this.encoding).toCharArray(), length);

		// Writes only the bytes before any match, then shifts endOffset by offsetAdjust so callers
		// can treat it as a position in the whole chunk.
		output.write(chunk, offset, state.endOffset);
		state.endOffset = state.endOffset + offsetAdjust;
		return state;
	}

    private void flushTail(OutputStream output) throws Exception
    {
		// Write out any remaining data from the original sheet. A "<sheetData/>" that got no rows
		// is written back as it was.
		if (this.getParseState().hasSheetData)
		{
			output.write(OsUtil.getBytes(this.getParseState().sheetDataPending ? EMPTY_SHEET_DATA : "</sheetData>", this.encoding));
		}

		output.write(this.tail.buffer, this.tail.offset, this.tail.length);

        // Copies whatever of the original entry follows the bytes already read into the chunk
        // buffer.
        if (this.sheetStream != null)
        {
			byte[] rawBytes = new byte[BUFFER_SIZE];
            int nRead = 0;
			while ((nRead = this.sheetStream.read(rawBytes, 0, ExcelFastWriter.BUFFER_SIZE)) > 0)
			{
				output.write(rawBytes, 0, nRead);
            }
        }

		if (output != null)
		{
			output.close();
		}
    }

    private void pipeSheetData(OutputStream output) throws Exception
    {
		byte[] rawBytes = new byte[BUFFER_SIZE];
		int nRead = 0;
		int leftOvers = 0;
		ParseState state = null;
		// New data is read in after the carried-over bytes, which compact has already moved to the
		// front.
		while ((nRead =
			this.sheetStream.read(rawBytes, leftOvers, BUFFER_SIZE - leftOvers)) > 0)
		{
			int bytesRead = nRead + leftOvers;
			state = this.copyWithParse(rawBytes, 0, bytesRead, output);
			// E.g. 4096 bytes with a partial '</sheet' match starting at 4090 gives endOffset
			// 4090, so 6 bytes carry over into the next read.
			leftOvers = bytesRead - state.endOffset;

			if (state.complete)
			{
				break;
			}
		}
    }

    private void finishSheet()
    {
        String sheetPath = this.resolveSheetPath(this.sheetName);
        // The old sheet entry is removed and a new one is added at the end of the entry list,
        // named with the same path and filled from the temp file.
        this.sheetStream.removeEntry(sheetPath);
        this.sheetStream.addEntry();
        int position = this.sheetStream.getEntries().size() - 1;
        PackageEntry entry =
			this.sheetStream.getEntries().get(position);
        entry.setName(sheetPath);
        entry.setSourceFile(this.tempPath);
        this.sheetStream.save();
    }

    private String resolveSheetPath(String value)
    {
        String result = "";

        if (!OsUtil.isEmpty(value) && this.relationships != null)
        {
			if (this.workbook != null)
			{
				result = this.relationships.getTarget(this.workbook.resolveName(value));
			}
        }

        return result;
    }

	private byte[] compact(byte[] chunk, int fromOffset, int length)
	{
		// Copies bytes from fromOffset up to length to index 0 and zeroes the rest; e.g.
		// fromOffset 4090 and length 4096 leave 6 bytes at indexes 0 to 5. The returned array is
		// the same one passed in.
		int srcPos = fromOffset;
		int destPos = 0;
		while (destPos < chunk.length)
		{
			if ((srcPos >= chunk.length) || (srcPos >= length))
			{
				chunk[destPos] = 0;
			}
			else
			{
				chunk[destPos] = chunk[srcPos];
				srcPos++;
			}
			destPos++;
		}

		return chunk;
	}

	private ParseState scanChunk(char[] chunk, int byteLength) throws EncodingException
	{
		ParseState state = this.new ParseState();
		// i counts the characters of the current pattern matched so far, including the leading
		// '<'; patternStart keeps the index of that '<'.
		int i = 0;
		int idx = 0;
		int length = chunk.length;
		int mode = STATE_INITIAL;
		int patternStart = 0;
		// Stops at the first complete end marker or the first dimension value, so one call reports
		// at most one of them.
		while ((idx < length) && (!state.complete) && OsUtil.isEmpty(state.dimension))
		{
			switch (mode)
			{
				case STATE_INITIAL:
				{	// Looking for '<'
					if (chunk[idx] == '<')
					{
						mode = STATE_OPENING;
						patternStart = idx;
						i++;
					}
					idx++;
					break;
				}

				case STATE_OPENING:
				{	// Looking for '</sheetData>', or the start of '<sheetData/>' or '<dimension'
					// After '<', 's' can only begin '<sheetData/>' and 'd' only '<dimension';
					// '</sheetData>' goes through the '/' branch below.
					if ((i == 1) && (chunk[idx] == 's'))
					{	// '<s'
						mode = STATE_EMPTY_SHEET_DATA;
						i++;
					}
					else if ((i == 1) && (chunk[idx] == 'd'))
					{	// '<d'
						mode = STATE_DIMENSION;
						i++;
					}
					else if (((i == 1) && (chunk[idx] == '/')) ||
					((i == 2) && (chunk[idx] == 's')) ||
								((i ==  3) && (chunk[idx] == 'h')) ||
								((i ==  4) && (chunk[idx] == 'e')) ||
								((i ==  5) && (chunk[idx] == 'e')) ||
								((i ==  6) && (chunk[idx] == 't')) ||
								((i ==  7) && (chunk[idx] == 'D')) ||
								((i ==  8) && (chunk[idx] == 'a')) ||
								((i ==  9) && (chunk[idx] == 't')) ||
								((i == 10) && (chunk[idx] == 'a')))
					{	// '</sheetData'
						i++;
					}
					else if (((i == 11) && (chunk[idx] == '>')))
					{	// '</sheetData>'
						state.complete = true;
						i = 0;
					}
					else if ((chunk[idx] == ' '))
					{	// just skip whitespace
					}
					else
					{	// Other non-whitespace, reset the state.
						mode = STATE_INITIAL;
						i = 0;
					}
					idx++;
					break;
				}

				case STATE_EMPTY_SHEET_DATA:
				{	// Looking for the rest of '<sheetData/>'
					if (((i ==  2) && (chunk[idx] == 'h')) ||
						((i ==  3) && (chunk[idx] == 'e')) ||
						((i ==  4) && (chunk[idx] == 'e')) ||
						((i ==  5) && (chunk[idx] == 't')) ||
						((i ==  6) && (chunk[idx] == 'D')) ||
						((i ==  7) && (chunk[idx] == 'a')) ||
						((i ==  8) && (chunk[idx] == 't')) ||
						((i ==  9) && (chunk[idx] == 'a')) ||
						((i == 10) && (chunk[idx] == '/')))
					{	// '<sheetData/'
						i++;
					}
					else if (((i == 11) && (chunk[idx] == '>')))
					{
						state.complete = true;
						state.hasSheetData = true;
						i = 0;
					}
					else if ((chunk[idx] == ' '))
					{	// just skip whitespace
					}
					else
					{
						mode = STATE_INITIAL;
						i = 0;
					}

					idx++;
					break;
				}

				case STATE_DIMENSION:
				{	// Looking for '<dimension ref="' and reading the value up to the closing quote
					if (((i ==  2) && (chunk[idx] == 'i')) ||
						((i ==  3) && (chunk[idx] == 'm')) ||
						((i ==  4) && (chunk[idx] == 'e')) ||
						((i ==  5) && (chunk[idx] == 'n')) ||
						((i ==  6) && (chunk[idx] == 's')) ||
						((i ==  7) && (chunk[idx] == 'i')) ||
						((i ==  8) && (chunk[idx] == 'o')) ||
						((i ==  9) && (chunk[idx] == 'n')) ||
						((i == 10) && (chunk[idx] == ' ')) ||
						((i == 11) && (chunk[idx] == 'r')) ||
						((i == 12) && (chunk[idx] == 'e')) ||
						((i == 13) && (chunk[idx] == 'f')) ||
						((i == 14) && (chunk[idx] == '=')) ||
						((i == 15) && (chunk[idx] == '"')))
					{
						i++;
					}
					else if (i >= 16)
					{
						if (chunk[idx] == '"')
						{	// the value starts right after '<dimension ref="'
							// The 16 characters of '<dimension ref="' are passed over, so
							// patternStart lands on the value; for ref="A1:C3" the value "A1:C3"
							// has i - 16 = 5 characters.
							patternStart += 16;
							state.dimension = new String(chunk, patternStart, i - 16);
							i = 0;
						}
						else
						{
							i++;
						}
					}
					else
					{
						mode = STATE_INITIAL;
						i = 0;
					}

					idx++;
					break;
				}
			}
		}

		// With no pattern in progress every byte is consumed; otherwise endOffset is the byte
		// position of patternStart, the '<' of a match or the start of the dimension value.
		if (mode == STATE_INITIAL)
		{
			state.endOffset = byteLength;
		}
		else
		{
			state.endOffset = byteLength - byteLength(chunk, patternStart, length, this.encoding);
		}

		return state;
	}

    /**
     * buildRowXml
     * @param row
     * @param types
     * @return
     */
	protected String buildRowXml(Vector<String> row, Vector<String> types) throws DataException
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<row>");

        // One cell is written for each index from 0 to maxColumn, so unmapped columns still get
        // empty inline-string cells and cell positions line up.
        for (int i = 0; i <= this.maxColumn; i++)
        {
			String type = INLINE_STR;
            String value = "";

            if (i >= this.minColumn && this.columnPositions.get(i) != null)
            {
                // A type string that isn't a number becomes -99, which cellTypeName maps to an
                // inline string.
                int sqlType = OsUtil.toInt(types.get(this.columnPositions.get(i)), -99);
                type = ExcelFastWriter.cellTypeName(sqlType);
                value = OsUtil.escapeXml(row.get(this.columnPositions.get(i)));
                // A boolean cell holds 1 or 0.
                if (type.equals(BOOLEAN_TYPE) && !ExcelFastWriter.isBlank(value))
                    value = OsUtil.toBoolean(value, false) ? "1" : "0";
            }
            builder.append("<c t = \"").append(type).append("\">");

            if (OsUtil.equalsIgnoreCase(type, INLINE_STR))
            {
				if (ExcelFastWriter.isBlank(value))
				{
					builder.append(ExcelFastWriter.EMPTY_INLINE_CELL);
				}
				else
				{
					builder.append("<is>").append("<t>").append(value).append("</t>").append("</is>").append("</c>");
				}
            }
            else
            {

				if (ExcelFastWriter.isBlank(value))
				{
					builder.append(ExcelFastWriter.EMPTY_VALUE_CELL);
				}
				else
				{
					builder.append("<v>").append(value).append("</v>").append("</c>");
				}
            }
        }

        builder.append("</row>");

        return builder.toString();
    }

    /**
     * Maps the java.sql.Types constants listed to boolean, number or date cell types; any other
     * code gives an inline string.
     */
    private static String cellTypeName(int dataType)
    {
        String name;
        switch (dataType) {
		case java.sql.Types.BOOLEAN:
            name = BOOLEAN_TYPE;
            break;
		case java.sql.Types.TINYINT:
		case java.sql.Types.BIGINT:
		case java.sql.Types.NUMERIC:
		case java.sql.Types.DECIMAL:
		case java.sql.Types.INTEGER:
		case java.sql.Types.SMALLINT:
		case java.sql.Types.FLOAT:
		case java.sql.Types.DOUBLE:
            name = NUMBER_TYPE;
            break;

		case java.sql.Types.TIMESTAMP:
        case java.sql.Types.DATE:
		case java.sql.Types.TIME:
            name = DATE_TYPE;
            break;

        default:
            name = INLINE_STR;
            break;
        }

        return name;
    }

	/**
	 * Number of bytes the characters from start to end take in the given encoding.
	 */
	private static int byteLength(char[] data, int start, int end, String encoding) throws EncodingException
	{
		return OsUtil.getBytes(new String(data, start, end - start), encoding).length;
	}

	/**
	 * In utf-8, the number of bytes at the end of chunk that start a character whose other bytes
	 * have not been read yet. Like the odd byte above, they are carried into the next read.
	 */
	private static int cutSequenceLength(byte[] chunk, int offset, int length, String encoding)
	{
		if (length <= 0 || !OsUtil.equalsIgnoreCase(encoding, "utf-8"))
		{
			return 0;
		}
		// Step back over continuation bytes (10xxxxxx) to the lead byte of the last character.
		int lead = offset + length - 1;
		// Looks back at most three bytes; e.g. a chunk ending in 0xE2 0x82 has lead byte 0xE2
		// (size 3) with 2 bytes present, so 2 is returned, while a complete last character returns
		// 0.
		while (lead > offset && lead > offset + length - 4 && (chunk[lead] & 0xC0) == 0x80)
		{
			lead--;
		}
		int b = chunk[lead] & 0xFF;
		int size = b >= 0xF0 ? 4 : b >= 0xE0 ? 3 : b >= 0xC0 ? 2 : 1;
		int present = offset + length - lead;
		return present < size ? present : 0;
	}

	private static boolean isBlank(String value)
	{
		// A value holding just a NUL character is treated as blank, like null or "".
		return (value == null) || (value.length() == 0) || ((value.length() == 1) && (value.charAt(0) == 0));
	}

	private void setParseState(ParseState state)
	{
		this.parseState = state;
	}

	private ParseState getParseState()
	{
		return this.parseState;
	}

	/**
	 * computeColumns
	 * @param columns
	 */
	protected void computeColumns(Vector<String> columns)
	{
		// Each call starts the mapping over; empty column names are skipped, so their values in a
		// row are never written.
		this.columnPositions.clear();
		this.maxColumn = 0;
		this.minColumn = Integer.MAX_VALUE;
		for (int i = 0; i < columns.size(); i++)
		{
			if (OsUtil.isEmpty(columns.get(i)) == false)
			{
				int columnIndex = ExcelHelper.columnNameToIndex(columns.get(i));
				this.maxColumn = Math.max(this.maxColumn, columnIndex);
				this.minColumn = Math.min(this.minColumn, columnIndex);
				// If two names give the same index, the later position replaces the earlier one.
				this.columnPositions.put(columnIndex, i);
			}
		}
	}

	/**
	 * updateDimension
	 * @param currDimension
	 * @return
	 */
	private String updateDimension(String currDimension, int start, int end, int rows)
	{
		// Columns are lowered by one before comparing with minColumn and maxColumn; e.g. range {1,
		// 3, 1, 10} with start 0, end 4 and rows 5 becomes {0, 4, 1, 15}.
		int [] range = RefParser.parseRange(currDimension);
		range[0] = Math.min(range[0] - 1, start);
		range[1] = Math.max(range[1] - 1, end);
		range[3] += rows;
		return this.formatDimension(range);
	}

	/**
	 * formatDimension
	 * @param range
	 * @return
	 */
	private String formatDimension(int [] range)
	{
		StringBuilder result = new StringBuilder();

		// An array that isn't four elements long gives an empty string.
		if ((range != null) && (range.length == 4))
		{
			result
				.append(ExcelHelper.columnIndexToName(range[0]))
				.append(OsUtil.intToString(range[2]))
				.append(":")
				.append(ExcelHelper.columnIndexToName(range[1]))
				.append(OsUtil.intToString(range[3]));
		}

		return result.toString();
	}

	/**
	 * setRowOffset
	 * @param offset
	 */
	protected void setRowOffset(int offset)
	{
		this.rowOffset = offset;
	}

	 /**
     * The remainder of the original sheet that follows the sheet data.
     */
    class TailBuffer
    {
        public byte[] buffer;
        public int offset;
        public int length;
    }

	 /**
     * The component for maintaining parsing state information
     */
    class ParseState
    {
        public boolean complete;
		public boolean hasSheetData;
		public boolean sheetDataPending;
		public String dimension;
        public int endOffset;

        public ParseState()
        {
            // sheetDataPending starts true so the first row written for a self-closing sheet data
            // element opens the tag.
            this.dimension = "";
            this.complete = false;
			this.hasSheetData = false;
			this.sheetDataPending = true;
            this.endOffset = 0;
        }
    }
}
