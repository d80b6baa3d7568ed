package ZendeLia;

/**
 * A formula node that references a cell, or a whole column or row, on the formula's sheet or on a
 * given one.
 */
public class CellReference extends FormulaNode
{
    private final Coordinate column;
    private final Coordinate row;
    private final int sheet;
    private final FormulaEngine engine;

    /**
     * Keeps the given coordinates themselves, so that adjusting the reference moves them for every
     * node that holds them.
     */
    public CellReference(Coordinate column, Coordinate row, int sheet, FormulaEngine engine)
    {
        this.column = column;
        this.row = row;
        this.sheet = sheet;
        this.engine = engine;
    }

    /**
     * The referenced sheet, or -1 for the formula's own sheet.
     */
    public int getSheet()
    {
        return sheet;
    }

    public Coordinate getColumn()
    {
        return column;
    }

    public Coordinate getRow()
    {
        return row;
    }

    /**
     * A reference is the range from itself to itself.
     */
    @Override
    protected Object evaluate(int col, int row, int sheet, EvalOptions opts)
    {
        return new ReferenceRange(this, this, engine).evaluate(col, row, sheet, opts);
    }

    @Override
    public String toFormula(int col, int row, int sheet)
    {
        return format(column, this.row, col, row, this.sheet, sheet, engine);
    }

    @Override
    public FormulaNode adjust(int col, int row, int sheet)
    {
        return adjust(col, row, sheet, false);
    }

    /**
     * Applies the engine's shift, the removal of rows (kind 1) or columns (kind 4), to this
     * reference's coordinates in place. It gives the reference back, or an INVALID_REFERENCE error
     * node when its cell was removed. col, row and sheet give the formula's cell after the removal.
     * preferLower settles a coordinate that lies exactly at the shift index, a tie that only an
     * insertion has; a removal has none.
     */
    public FormulaNode adjust(int col, int row, int sheet, boolean preferLower)
    {
        ShiftInfo shift = engine.getShift();
        boolean rows = shift.getKind() == 1;

        if (!rows && shift.getKind() != 4)
            return this;

        Coordinate c = rows ? this.row : column;
        int base = rows ? row : col;
        int index = shift.getIndex();
        int count = shift.getCount();
        // The formula's own cell moved back with the removal when it lies past it on that sheet.
        int target = c.resolve(sheet == shift.getSheet() && base >= index ? base + count : base);

        if (target == -1)
            return this;
        if ((this.sheet == -1 ? sheet : this.sheet) == shift.getSheet())
        {
            if (target >= index + count)
                target -= count;
            else if (target >= index)
                return new ErrorNode(ErrorValue.INVALID_REFERENCE);
        }
        c.setValue(c.isRelative() ? target - base : target);
        return this;
    }

    @Override
    protected Object clone()
        throws CloneNotSupportedException
    {
        // The copy gets coordinates of its own; resolve(0) gives the stored value.
        return new CellReference(new Coordinate(column.resolve(0), column.isRelative()),
                                 new Coordinate(row.resolve(0), row.isRelative()), sheet, engine);
    }

    /**
     * The text of a reference to column c and row r seen from the cell (col, row): A1 form with $
     * before absolute parts, or R1C1 form when the engine uses it. A part without a value is left
     * out, as in A:C. A refSheet other than -1 and the formula's sheet adds that sheet's name and !.
     */
    public static String format(Coordinate c, Coordinate r, int col, int row, int refSheet, int sheet,
                                FormulaEngine e)
    {
        StringBuffer sbuf = new StringBuffer();

        if (refSheet != -1 && refSheet != sheet)
            sbuf.append(e.workbook.getSheet(refSheet).name).append('!');

        int ci = c.resolve(col);
        int ri = r.resolve(row);

        if (e.r1c1)
        {
            if (ri != -1)
                sbuf.append('R').append(r1c1(r, ri, row));
            if (ci != -1)
                sbuf.append('C').append(r1c1(c, ci, col));
            return sbuf.toString();
        }
        if (ci != -1)
            sbuf.append(c.isRelative() ? "" : "$").append(ExcelHelper.columnIndexToName(ci));
        if (ri != -1)
            sbuf.append(r.isRelative() ? "" : "$").append(ri + 1);

        return sbuf.toString();
    }

    /**
     * The R1C1 number of an index: 1-based when absolute, [offset] when relative, nothing for offset 0.
     */
    private static String r1c1(Coordinate c, int index, int base)
    {
        if (!c.isRelative())
            return String.valueOf(index + 1);

        return index == base ? "" : "[" + (index - base) + "]";
    }
}
