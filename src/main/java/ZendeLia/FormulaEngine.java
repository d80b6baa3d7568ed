package ZendeLia;

import java.util.ArrayList;
import java.util.List;

/**
 * What the formulas of a workbook share: the workbook, the notation, the table of which cells
 * read which ranges, and the removal of rows or columns being applied.
 */
public class FormulaEngine
{
    public final Workbook workbook;

    /**
     * True when formulas are written in R1C1 notation.
     */
    public boolean r1c1;

    public final Dependencies dependencies = new Dependencies();

    private ShiftInfo shift;

    public FormulaEngine(Workbook workbook)
    {
        this.workbook = workbook;
    }

    /**
     * The removal of rows or columns that adjust applies to formulas now.
     */
    public ShiftInfo getShift()
    {
        return shift;
    }

    public void setShift(ShiftInfo shift)
    {
        this.shift = shift;
    }

    /**
     * The cell that a formula belongs to.
     */
    public static class CellContext
    {
        public final int sheet;
        public final int column;
        public final int row;

        public CellContext(int sheet, int column, int row)
        {
            this.sheet = sheet;
            this.column = column;
            this.row = row;
        }
    }

    /**
     * Which cells read which ranges, so that a changed cell finds the formulas to recalculate.
     */
    public static class Dependencies
    {
        private final List<CellContext> cells = new ArrayList<CellContext>();
        private final List<CellRange> ranges = new ArrayList<CellRange>();

        /**
         * Records that the formula of cell reads range.
         */
        public void add(CellContext cell, CellRange range)
        {
            cells.add(cell);
            ranges.add(range);
        }

        /**
         * The cells whose formulas read the given cell.
         */
        public List<CellContext> getDependents(int sheet, int col, int row)
        {
            List<CellContext> found = new ArrayList<CellContext>();

            for (int i = 0; i < ranges.size(); i++)
                if (ranges.get(i).contains(sheet, col, row))
                    found.add(cells.get(i));
            return found;
        }
    }
}
