/*
 * Turns the streamed XML of a worksheet into SheetCallback events: the dimension range, a style
 * for each column of every col range, the start and end of each row, and every cell with its text,
 * style and type. The XmlParser calls startElement, setAttributeValue, the text methods and
 * endElement, and the single state field records which element is open so that each attribute and
 * each piece of text is routed correctly. Cell data builds up in one reused CellState and is
 * reported when the cell element closes. Rows and cells that carry no reference are numbered by
 * counting on from lastRow and lastColumn.
 */
package ZendeLia;

final class SheetXmlHandler extends BaseParser implements ContentHandler, ParseHandler
{
    /**
     * Range and style of the col element being read; reset when each col starts and reported when
     * it ends.
     */
    private class ColumnInfo
    {
        public int minColumn;
        public int maxColumn;
        public String style;
    }

    /**
     * Data of the current cell. Text stays a single String until a second piece arrives, and only
     * then is a StringBuilder made.
     */
    private class CellState
    {
        public int rowIndex;
        public int columnIndex;
        public String cellType;
        public String style;
        public StringBuilder textBuilder;
        public String pendingText;

        public CellState()
        {
        }

        /**
         * Merges any pending piece into the builder; an empty result is returned as null, so ""
         * and no text look the same to the sink.
         */
        public String getText()
        {
            if(textBuilder != null)
            {
                if(pendingText != null)
                {
                    textBuilder.append(pendingText);
                    pendingText = null;
                }
                return textBuilder.length() == 0 ? null : textBuilder.toString();
            }
            return pendingText == null || pendingText.length() == 0 ? null : pendingText;
        }

        /**
         * Example: "12" is kept as pendingText, then "3" makes a builder holding "123" and clears
         * the pending piece.
         */
        public void appendText(String text)
        {
            if(textBuilder != null)
            {
                textBuilder.append(text);
            }
            else if(pendingText == null)
            {
                pendingText = text;
            }
            else
            {
                textBuilder = new StringBuilder(pendingText.length() + text.length());
                textBuilder.append(pendingText).append(text);
                pendingText = null;
            }
        }

        /**
         * This clears only the text. endElement resets the index, style and type fields itself.
         */
        public void clear()
        {
            textBuilder = null;
            pendingText = null;
        }
    }

    private CellState cell = new CellState();
    private ColumnInfo columnInfo = new ColumnInfo();
    private SheetCallback sink;
    /**
     * Element states. Text is kept only in STATE_VALUE, so formula text inside f is never added to
     * the cell value.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_DIMENSION = 0;
    private static final int STATE_COLS = 1;
    private static final int STATE_ROW = 2;
    private static final int STATE_CELL = 3;
    private static final int STATE_VALUE = 4;
    private static final int STATE_FORMULA = 5;
    /**
     * True until the first unreferenced cell of the current row has been placed at column 1.
     */
    private boolean rowStart = true;
    private int state = STATE_NONE;
    /**
     * Last column reported and last row ended; used to number cells and rows that lack an r
     * attribute.
     */
    private int lastColumn = 0;
    private int lastRow = 0;
    private XmlParser textReader;
    private Slicer charDecoder;
    /**
     * readChars fills at most these 256 characters of an attribute value.
     */
    private char[] charBuffer = new char[256];
    private String prefix = null;

    public SheetXmlHandler(ParserContext context, Object source, SheetCallback sink)
    {
        super(context, source);
        this.sink = sink;
        textReader = new XmlParser(this, source);
        textReader.setEntityMode(1);
        charDecoder = new Slicer();
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public boolean isFinished() throws Exception
    {
        return delegate.isFinished();
    }

    @Override
    public void appendText(String data)
    {
        textReader.appendText(data);
    }

    @Override
    public void characters(char[] data, int start, int count)
    {
        textReader.appendChars(data, start, count);
    }

    @Override
    public void appendValue(String data)
    {
        // Text outside a v or t element is not added to the cell.
        if(state == STATE_VALUE)
        {
            cell.appendText(data);
        }
    }

    @Override
    public void startElement(String namespace, String name, String qName, boolean isTag)
    {
        // Drops prefix.length() characters without comparing them, so when a prefix is set, every
        // element name must begin with it.
        if(prefix != null)
        {
            name = name.substring(prefix.length());
        }

        // Branches on name length first: 'c' opens a cell, 'v' and 't' open value text, 'f' opens
        // a formula, "row" is length 3, "cols" length 4, and "dimension" falls to the default
        // branch.
        switch(name.length())
        {
        case 1:
            switch(name.charAt(0))
            {
            case 'c':
                state = STATE_CELL;
                break;
            case 'v':
            case 't':
                state = STATE_VALUE;
                break;
            case 'f':
                state = STATE_FORMULA;
                break;
            }
            break;
        default:
            if(name.equals("dimension"))
            {
                state = STATE_DIMENSION;
            }
            break;
        case 3:
            if(name.equals("row"))
            {
                state = STATE_ROW;
            }
            else if(state == STATE_COLS && name.equals("col"))
            {
                columnInfo.minColumn = -1;
                columnInfo.maxColumn = -1;
                columnInfo.style = null;
            }
            break;
        case 4:
            if(name.equals("cols"))
            {
                state = STATE_COLS;
            }
            break;
        }
    }

    @Override
    public void endElement(String namespace, String name, String qName, boolean isTag)
    {
        if(prefix != null)
        {
            name = name.substring(prefix.length());
        }

        // A cell ends in STATE_CELL or STATE_VALUE; leaving f returns the state to STATE_CELL so
        // that this test still matches.
        if((state == STATE_VALUE || state == STATE_CELL) && name.equals("c"))
        {
            // A column index of -1 or 0 means the cell had no usable r. After a row start, an
            // unnumbered row, or one repeating lastRow, becomes lastRow + 1 and is announced, and
            // the cell takes column 1. Later cells take lastColumn + 1; for example, a bare row
            // after row 4 becomes row 5 with cells 1, 2 and 3.
            if(cell.columnIndex == -1 || cell.columnIndex == 0)
            {
                if(rowStart)
                {
                    if(cell.rowIndex == 0 || cell.rowIndex == lastRow)
                    {
                        cell.rowIndex = lastRow + 1;
                        sink.onRowStart(cell.rowIndex);
                    }
                    cell.columnIndex = 1;
                    rowStart = false;
                }
                else
                {
                    cell.columnIndex = lastColumn + 1;
                }
            }

            sink.onCellValue(cell.rowIndex, cell.columnIndex, cell.getText(), cell.style, cell.cellType);

            lastColumn = cell.columnIndex;

            // Resets the cell for the next one and returns to STATE_ROW, so the next c or the end
            // of the row is recognized.
            cell.clear();
            cell.columnIndex = -1;
            cell.style = null;
            cell.cellType = null;
            state = STATE_ROW;
        }
        else
        {
            // lastRow is recorded so that a following row without r can be numbered, and rowStart
            // is re-armed for its first cell.
            if(state == STATE_ROW && name.equals("row"))
            {
                sink.onRowEnd(cell.rowIndex);

                lastRow = cell.rowIndex;

                rowStart = true;
            }
            else if(state == STATE_COLS && name.equals("col"))
            {
                // Reports the col element's style for every column in its range; min 2 and max 4
                // call onCellType for 2, 3 and 4.
                for(int i = columnInfo.minColumn; i <= columnInfo.maxColumn; i++)
                {
                    sink.onCellType(i, columnInfo.style);
                }
            }
            else if(state == STATE_FORMULA && name.equals("f"))
            {
                state = STATE_CELL;
            }
        }
    }

    @Override
    public void reset()
    {
        super.reset();
        textReader.reset();
    }

    /**
     * Called once for each attribute name while textReader holds its value; what is read depends
     * on the element currently open.
     */
    @Override
    public void setAttributeValue(String name)
    {
        switch(state)
        {
        case STATE_DIMENSION:
            if(OsUtil.equalsIgnoreCase("ref", name))
            {
                // The ref text is parsed into four integers, which are passed on in that order.
                int[] ref = RefParser.parseRange(textReader.getCurrentText());
                sink.onDimension(ref[0], ref[1], ref[2], ref[3]);
            }
            break;
        case STATE_COLS:
            if(OsUtil.equalsIgnoreCase("min", name))
            {
                columnInfo.minColumn = Integer.parseInt(textReader.getCurrentText());
            }
            else if(OsUtil.equalsIgnoreCase("max", name))
            {
                columnInfo.maxColumn = Integer.parseInt(textReader.getCurrentText());
            }
            else if(OsUtil.equalsIgnoreCase("style", name))
            {
                columnInfo.style = textReader.getCurrentText();
            }
            break;
        case STATE_ROW:
            // A row's r is its decimal row number, and the row is announced at once.
            if(isSingleChar(name, 'r'))
            {
                int rowIndex = parseIndex();
                cell.rowIndex = rowIndex;
                sink.onRowStart(rowIndex);
            }
            break;
        case STATE_CELL:
            if(name.length() == 1)
            {
                switch(name.charAt(0))
                {
                case 'r':
                    // The cell reference's characters are copied into charBuffer, and
                    // parseColumnLetters turns them into the column index.
                    int length = textReader.readChars(charBuffer, 0, charBuffer.length);
                    cell.columnIndex = RefParser.parseColumnLetters(charBuffer, 0, length);
                    break;
                case 't':
                    cell.cellType = textReader.sliceWith(charDecoder);
                    break;
                case 's':
                    cell.style = textReader.sliceWith(charDecoder);
                    break;
                }
            }
            break;
        }
    }

    private boolean isSingleChar(String name, char ch)
    {
        return name.length() == 1 && name.charAt(0) == ch;
    }

    /**
     * Reads the attribute as decimal digits, where 48 is the code of '0'; "27" gives 2 * 10 + 7 =
     * 27. Only digits are expected.
     */
    private int parseIndex()
    {
        int length = textReader.readChars(charBuffer, 0, charBuffer.length);
        int result = 0;
        for(int i = 0; i < length; i++)
        {
            result = result * 10 + (charBuffer[i] - 48);
        }
        return result;
    }
}
