package ZendeLia;

import java.util.ArrayList;

/**
 * The comment of one cell: its reference, author, text runs and raw comment properties. The
 * author run, when there is one, is the leading "Name:" run that Excel writes.
 */
public class CellComment {
    private int authorId;
    private String reference;
    private int column;
    private int row;
    private String shapeId;
    private String authorPrefix;
    private String properties;
    private TextRun authorRun;
    private final ArrayList<TextRun> runs = new ArrayList<TextRun>();

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getAuthorId() {
        return authorId;
    }

    /**
     * Also sets the 0-based column and row from the reference, such as "B2".
     */
    public void setReference(String reference) {
        this.reference = reference;
        long address = ExcelHelper.parseCellAddress(reference);
        column = (int) address;
        row = (int) (address >> 32);
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public void setShapeId(String shapeId) {
        this.shapeId = shapeId;
    }

    public void setAuthorPrefix(String authorPrefix) {
        this.authorPrefix = authorPrefix;
    }

    public String getAuthorPrefix() {
        return authorPrefix;
    }

    /**
     * The raw commentPr element.
     */
    public void setProperties(String properties) {
        this.properties = properties;
    }

    /**
     * The number of text runs, the author run left out.
     */
    public int getRunCount() {
        return runs.size();
    }

    public void setAuthorRun(TextRun authorRun) {
        this.authorRun = authorRun;
    }

    public void addRun(TextRun run) {
        runs.add(run);
    }

    /**
     * The comment's text: its runs joined, the author run left out.
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (TextRun run : runs) {
            if (run.text != null) {
                text.append(run.text);
            }
        }
        return text.toString();
    }

    /**
     * Makes the author the comment's author, with the author run "Name:".
     */
    public void setAuthor(CommentModel.Author author) {
        authorId = author.id;
        authorPrefix = author.name + ":";
        if (authorRun == null) {
            authorRun = new TextRun();
        }
        authorRun.text = authorPrefix;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("<comment ref=\"").append(reference).append("\" authorId=\"").append(authorId).append('"');
        if (shapeId != null) {
            xml.append(" shapeId=\"").append(OsUtil.escapeXml(shapeId)).append('"');
        }
        xml.append("><text>");
        if (authorRun != null) {
            appendRun(xml, authorRun);
        }
        for (TextRun run : runs) {
            appendRun(xml, run);
        }
        xml.append("</text>");
        if (properties != null) {
            xml.append(properties);
        }
        return xml.append("</comment>").toString();
    }

    /**
     * The legacy drawing of the comment's note, anchored at its 0-based row and column.
     */
    public String toVml() {
        return "<v:shape type=\"#_x0000_t202\" style=\"visibility:hidden\" fillcolor=\"#ffffe1\" o:insetmode=\"auto\">"
                + "<v:fill color2=\"#ffffe1\"/><v:shadow on=\"t\" color=\"black\" obscured=\"t\"/><v:textbox/>"
                + "<x:ClientData ObjectType=\"Note\"><x:MoveWithCells/><x:SizeWithCells/><x:AutoFill>False</x:AutoFill>"
                + "<x:Row>" + row + "</x:Row><x:Column>" + column + "</x:Column></x:ClientData></v:shape>";
    }

    /**
     * Moves the comment n rows down (up for a negative n) when it lies at or below rowIndex.
     */
    public void shiftRows(int rowIndex, int n) {
        if (row >= rowIndex) {
            row += n;
            reference = ExcelHelper.cellAddress(row, column);
        }
    }

    /**
     * Moves the comment n columns right (left for a negative n) when it lies at or right of
     * colIndex.
     */
    public void shiftColumns(int colIndex, int n) {
        if (column >= colIndex) {
            column += n;
            reference = ExcelHelper.cellAddress(row, column);
        }
    }

    private static void appendRun(StringBuilder xml, TextRun run) {
        xml.append("<r>");
        if (run.properties != null) {
            xml.append(run.properties);
        }
        xml.append("<t xml:space=\"preserve\">").append(OsUtil.escapeXml(run.text == null ? "" : run.text)).append("</t></r>");
    }
}
