/*
 * Parses a sheet's comments XML into an author list and a map of cell comments keyed by
 * SheetUtil.cellKey(column, row), and writes them back as XML or VML. Parsing is a small state
 * machine driven by startElement and endElement. Authors must come before commentList so that each
 * comment's authorId can be resolved. Inserting or deleting rows and columns rebuilds the map,
 * because moving a comment changes its key, and the LinkedHashMap keeps the parsed order. extLst
 * content is captured as raw text and written again at the end of toXml.
 */
package ZendeLia;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

public class CommentsPart extends XmlPartReader {

    private Vector authors;
    /**
     * Parser state: 0 outside any tracked section, 1 inside authors, 2 inside commentList, 3
     * inside extLst, 4 inside a rich-text run.
     */
    private int state = 0;
    private CellComment currentComment;
    private TextRun currentRun;
    private String extraXml;
    private String producer = "sheetworks";

    /**
     * Keyed by cell, so at most one comment is kept per cell; a second comment for the same cell
     * replaces the first.
     */
    private LinkedHashMap<Long, CellComment> comments;

    private Worksheet sheet;

    public CommentsPart(Worksheet sheet) {
        this.sheet = sheet;
        this.state = 0;
        authors = new Vector();
        comments = new LinkedHashMap<Long, CellComment>();
    }

    public void clear() {
        state = 0;
        authors.clear();
        comments.clear();
        currentComment = null;
        extraXml = null;
    }

    public int getCount() {
        return comments.size();
    }

    public boolean hasComment(long key) {
        return comments.containsKey(key);
    }

    public void removeComment(long key) {
        if (comments.containsKey(key)) {
            comments.remove(key);
        }
    }

    /**
     * A missing key gives an empty string rather than null.
     */
    public String getCommentText(long key) {
        if (comments.containsKey(key)) {
            return comments.get(key).getText();
        } else {
            return "";
        }
    }

    public void setCommentAuthor(long key, CommentModel.Author author) {
        if (comments.containsKey(key)) {
            comments.get(key).setAuthor(author);
        }
    }

    public String toXml() {
        StringBuffer data = new StringBuffer();

        // With no comments nothing is written at all, even when authors were parsed.
        if (this.comments.size() > 0) {
            data.append("<comments xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">");

            data.append("<authors>");
            // Authors are written in list order, which keeps each comment's numeric authorId
            // pointing at the same name.
            for (int i = 0; i < authors.size(); i++) {
                data.append(OsUtil.format("<author>{0}</author>", new String[]{OsUtil.escapeXml(authors.get(i).toString())}));
            }
            data.append("</authors>");

            data.append("<commentList>");
            Iterator i = this.comments.values().iterator();
            while (i.hasNext()) {
                CellComment c = (CellComment) i.next();
                data.append(c.toXml());
            }
            data.append("</commentList>");
            if (!OsUtil.isEmpty(extraXml)) {
                data.append(extraXml);
            }
            data.append("</comments>");
        }

        return data.toString();
    }

    public String toVml() {
        StringBuffer data = new StringBuffer();

        Iterator i = this.comments.values().iterator();
        while (i.hasNext()) {
            CellComment c = (CellComment) i.next();
            data.append(c.toVml());
        }

        return data.toString();
    }

    public void insertRows(int rowIndex, int shiftCount) {
        // A shiftCount of zero or less leaves the map alone. Otherwise every comment goes to
        // shiftRows and is re-keyed from its resulting row.
        if (shiftCount > 0) {
            if (this.comments.size() > 0) {
                LinkedHashMap newComments = new LinkedHashMap();
                Iterator i = this.comments.values().iterator();
                while (i.hasNext()) {
                    CellComment c = (CellComment) i.next();
                    c.shiftRows(rowIndex, shiftCount);
                    newComments.put(Long.valueOf(SheetUtil.cellKey(c.getColumn(), c.getRow())), c);
                }
                this.comments = newComments;
            }
        }
    }

    public void deleteRows(int rowIndex, int shiftAmount) {
        if (shiftAmount > 0) {
            if (this.comments.size() > 0) {
                LinkedHashMap newComments = new LinkedHashMap<Long, CellComment>();

                //Remove all comments that will be affected
                //by the shiftAmount.  Others will be adjusted.
                Iterator i = this.comments.values().iterator();
                while (i.hasNext()) {
                    CellComment c = (CellComment) i.next();
                    int commentRow = c.getRow();
                    // Comments inside the deleted block are dropped: rowIndex 5 with shiftAmount 3
                    // removes those on rows 5, 6 and 7. Every other comment goes to shiftRows with
                    // -3.
                    if (commentRow >= rowIndex && commentRow < rowIndex + shiftAmount) {
                        //Comment within shiftAmount range; skip
                        continue;
                    }
                    //Shift remaining comments up by shiftAmount
                    c.shiftRows(rowIndex, -shiftAmount);
                    // Because keys are rebuilt after the shift, two comments that land on one cell
                    // collapse into the later one.
                    newComments.put(Long.valueOf(SheetUtil.cellKey(c.getColumn(), c.getRow())), c);
                }
                this.comments = newComments;
            }
        }
    }

    public void insertColumns(int colIndex, int shiftAmount) {
        if (shiftAmount > 0) {
            if (this.comments.size() > 0) {
                LinkedHashMap newComments = new LinkedHashMap<Long, CellComment>();
                Iterator i = this.comments.values().iterator();
                while (i.hasNext()) {
                    CellComment c = (CellComment) i.next();
                    c.shiftColumns(colIndex, shiftAmount);
                    newComments.put(Long.valueOf(SheetUtil.cellKey(c.getColumn(), c.getRow())), c);
                }
                this.comments = newComments;
            }
        }
    }

    public void deleteColumns(int colIndex, int shiftAmount) {
        if (shiftAmount > 0) {
            if (this.comments.size() > 0) {
                LinkedHashMap newComments = new LinkedHashMap<Long, CellComment>();

                //Remove all commens that will be affected
                //by the shiftAmount.  Others will be adjusted.
                Iterator i = this.comments.values().iterator();
                while (i.hasNext()) {
                    CellComment c = (CellComment) i.next();
                    int commentCol = c.getColumn();
                    // This follows the same rule as deleteRows, for columns: colIndex 2 with
                    // shiftAmount 2 drops the comments in columns 2 and 3.
                    if (commentCol >= colIndex && commentCol < colIndex + shiftAmount) {
                        //Comment within shiftAmount range; skip
                        continue;
                    }
                    //Shift remaining comments left by shiftAmount
                    c.shiftColumns(colIndex, -shiftAmount);
                    newComments.put(Long.valueOf(SheetUtil.cellKey(c.getColumn(), c.getRow())), c);
                }
                this.comments = newComments;
            }
        }
    }

    @Override
    protected void startElement(String uri, String localName, String qName, boolean piiProtect) {
        if (localName.equals("authors")) {
            state = 1;
        } else if (localName.equals("commentList")) {
            state = 2;
        } else if (localName.equals("extLst")) {
            state = 3;
            // The whole extLst subtree is captured as it stands until endElement stores it in
            // extraXml.
            beginCapture();
        } else if (localName.equals("comment") && state == 2) {
            currentComment = new CellComment();
            // authorId is converted with 0 passed as the default. It indexes authors directly, so
            // an id beyond the parsed list makes Vector.get throw ArrayIndexOutOfBoundsException.
            currentComment.setAuthorId(OsUtil.toInt(getAttribute("authorId"), 0));
            currentComment.setReference(getAttribute("ref"));
            currentComment.setShapeId(getAttribute("shapeId"));
            // For author "A" the prefix is "A:". It is later compared with the first run's text to
            // pick out the author label.
            currentComment.setAuthorPrefix((String) authors.get(currentComment.getAuthorId()) + ":");
        } else if (localName.equals("r") && state == 2) {
            // Moving to state 4 routes t and rPr elements to currentRun; endElement for r returns
            // the parser to state 2.
            state = 4;
            currentRun = new TextRun();
        } else if (localName.equals("rPr") && state == 4) {
            beginCapture();
        } else if (localName.equals("commentPr") && state == 2) {
            beginCapture();
        }
    }

    @Override
    protected void endElement(String uri, String localName, String qName, boolean piiProtect) {
        if (localName.equals("authors")) {
            state = 0;
        } else if (localName.equals("commentList")) {
            state = 0;
        } else if (localName.equals("extLst")) {
            this.extraXml = endCapture();
            this.state = 0;
        } else if (localName.equals("author") && state == 1) {
            authors.add(getText());
        } else if (localName.equals("comment") && state == 2) {
            long key = SheetUtil.cellKey(currentComment.getColumn(), currentComment.getRow());
            comments.put(key, currentComment);
            // ensureCell is called for the same column and row the comment was keyed by.
            sheet.ensureCell(currentComment.getColumn(), currentComment.getRow());
        } else if (localName.equals("commentPr") && state == 2) {
            currentComment.setProperties(endCapture());
        } else if (localName.equals("r") && state == 4) {
            // Only when no runs have been added yet and the run text equals the prefix, such as
            // "A:", does the run become the author run instead of body text.
            if (currentComment.getRunCount() <= 0 && currentComment.getAuthorPrefix().equals(currentRun.text)) {
                currentComment.setAuthorRun(currentRun);
            } else {
                currentComment.addRun(currentRun);
            }
            state = 2;
        } else if (localName.equals("t") && state == 2) {
            currentRun = new TextRun();
            currentRun.text = getText();
            currentComment.addRun(currentRun);
        } else if (localName.equals("t") && state == 4) {
            currentRun.text = getText();
        } else if (localName.equals("rPr") && state == 4) {
            currentRun.properties = endCapture();
        }
    }

}
