package ZendeLia;

/**
 * Parses cell and range references such as "B2" and "$A$1:C4".
 */
public class RefParser
{
    /**
     * {startColumn, endColumn, startRow, endRow}, all 1-based: "A1:C4" gives {1,3,1,4} and a single
     * cell "B2" gives {2,2,2,2}. '$' marks are ignored.
     */
    public static int[] parseRange(String ref)
    {
        String[] cells = ref.replace("$", "").split(":");
        int[] range = new int[4];
        for(int i = 0; i < 2; i++)
        {
            String cell = cells[Math.min(i, cells.length - 1)].trim();
            char[] chars = cell.toCharArray();
            int letters = 0;
            while(letters < chars.length && Character.isLetter(chars[letters]))
            {
                letters++;
            }
            range[i] = parseColumnLetters(chars, 0, chars.length);
            range[i + 2] = letters < chars.length ? Integer.parseInt(cell.substring(letters)) : 0;
        }
        return range;
    }

    /**
     * The 1-based column of the leading letters, case ignored: "AB12" gives 28, no letters give 0.
     */
    public static int parseColumnLetters(char[] chars, int offset, int length)
    {
        // parseCellAddress gives the 0-based column in the low 32 bits, -1 for no letters.
        return (int) ExcelHelper.parseCellAddress(new String(chars, offset, length)) + 1;
    }
}
