/*
 * Formula node for the range operator, built from two cell references that may be bare or wrapped
 * in a WrapperNode. intersect resolves both ends against the evaluating cell, widens to whole rows
 * or columns, orders the corners and checks bounds. evaluate and registerDependencies both build
 * on intersect. adjust reworks the ends when rows or columns shift, and toFormula writes the text
 * with the lesser corner first. The preferLower flag reaches only the right end's adjustment and
 * is carried into every copy.
 */
package ZendeLia;

/**
 * Range operator joining two references into a range of the form A1:B2.
 */
class ReferenceRange extends OperatorNode
{
    /**
     * Defaults to false; read only when adjust passes it to the right reference, and copied into
     * nodes made by adjust and clone.
     */
    private boolean preferLower;

    public ReferenceRange(FormulaNode left, FormulaNode right, FormulaEngine eng)
    {
        super(OperatorType.RANGE, left, right, eng);
        preferLower = false;
    }

    /**
     * Used by adjust and clone so the flag survives copying.
     */
    public ReferenceRange(FormulaNode left, FormulaNode right, FormulaEngine eng, boolean toLeft)
    {
        super(OperatorType.RANGE, left, right, eng);

        preferLower = toLeft;
    }
    @Override
    protected Object evaluate(int col, int row, int sheet, EvalOptions opts)
    {
        // When evaluated at B2 over A1:C3, the range contains the cell, so it yields
        // CIRCULAR_REFERENCE unless the options allow self reference.
        CellRange range = intersect(col, row, sheet);

        if (range == CellRange.EMPTY)
            return ErrorValue.INVALID_VALUE;

        if (range.contains(sheet, col, row) && !opts.allowsSelfReference())
            return ErrorValue.CIRCULAR_REFERENCE;

        return new RangeValue(range, engine);
    }
    /**
     * Handles four operand shapes: two bare references, or either side wrapped once around a
     * reference. Anything else, such as a nested range, gives EMPTY.
     */
    public CellRange intersect(int col, int row, int sheet)
    {
        CellReference ref0;
        CellReference ref1;

        ref0 = null;
        ref1 = null;

        if (getLeft() instanceof CellReference && getRight() instanceof CellReference)
        {
            ref0 = (CellReference)getLeft();
            ref1 = (CellReference)getRight();
        }
        else if (getLeft() instanceof CellReference && getRight() instanceof WrapperNode)
        {
            FormulaNode operand = ((WrapperNode)getRight()).getOperand();

            if (operand instanceof CellReference)
            {
                ref0 = (CellReference)getLeft();
                ref1 = (CellReference)operand;
            }

        }
        else if (getLeft() instanceof WrapperNode && getRight() instanceof CellReference)
        {
            FormulaNode operand = ((WrapperNode)getLeft()).getOperand();

            if (operand instanceof CellReference)
            {
                ref0 = (CellReference)operand;
                ref1 = (CellReference)getRight();
            }
        }
        else if (getLeft() instanceof WrapperNode && getRight() instanceof WrapperNode)
        {
            FormulaNode leftOperand = ((WrapperNode)getLeft()).getOperand();
            FormulaNode rightOperand = ((WrapperNode)getRight()).getOperand();

            if (leftOperand instanceof CellReference &&
                rightOperand instanceof CellReference)
            {
                ref0 = (CellReference)leftOperand;
                ref1 = (CellReference)rightOperand;
            }
        }

        if (ref0 != null && ref1 != null)
        {
            int row0 = -1;
            int row1 = -1;
            int col0 = -1;
            int col1 = -1;

            int sheet0 = ref0.getSheet();
            if (sheet0 == -1)
                sheet0 = sheet;
            // Only the left end falls back to the evaluating sheet; a right end with sheet -1 is
            // accepted, and the range is built on sheet0.
            int sheet1 = ref1.getSheet();

            // Two explicit, different sheets make no range.
            if (sheet0 != -1 &&
                sheet1 != -1 &&
                sheet0 != sheet1)
            {
                return CellRange.EMPTY;
            }

            if (Sheets.isUnavailable(engine.workbook.getSheet(sheet0)))
            {
                return CellRange.EMPTY;
            }

            // Relative coordinates resolve against the evaluating cell. An absolute -1 means the
            // reference gives no column or row; a relative one that lands at -1 is off the sheet.
            col0 = ref0.getColumn().resolve(col);
            row0 = ref0.getRow().resolve(row);
            col1 = ref1.getColumn().resolve(col);
            row1 = ref1.getRow().resolve(row);

            // Limits come from sheet0 alone.
            int maxCol = engine.workbook.getMaxColumn(sheet0);
            int maxRow = engine.workbook.getMaxRow(sheet0);

            // neither reference gives a column: span every column
            if (col0 == -1 && !ref0.getColumn().isRelative() &&
                col1 == -1 && !ref1.getColumn().isRelative())
            {
                // For a row-only form such as 1:3, both column coordinates are absolute -1, so
                // columns become 0 through maxCol.
                col0 = 0;
                col1 = maxCol;
            }
            // neither reference gives a row: span every row
            if (row0 == -1 && !ref0.getRow().isRelative() &&
                row1 == -1 && !ref1.getRow().isRelative())
            {
                row0 = 0;
                row1 = maxRow;
            }

            int swap;

            // Orders the corners: a range written with columns 2 and 0 and rows 2 and 0 becomes
            // columns 0–2, rows 0–2.
            if (col0 > col1)
            {
                swap = col0;
                col0 = col1;
                col1 = swap;
            }
            if (row0 > row1)
            {
                swap = row0;
                row0 = row1;
                row1 = swap;
            }
            // If either corner fails the bounds check against sheet0's limits, the result is
            // EMPTY.
            if (Bounds.isValid(maxCol, maxRow, col0, row0) &&
                Bounds.isValid(maxCol, maxRow, col1, row1))
            {
                return new CellRange(sheet0,
                                  col0,
                                  row0,
                                  col1,
                                  row1);
            }
        }
        return CellRange.EMPTY;
    }
    public void setPreferLower(boolean toLeft)
    {
        preferLower = toLeft;
    }
    @Override
    public String toFormula(int col, int row, int sheet)
    {
        // Only two bare references are written here; wrapped operands fall back to the parent's
        // text.
        if (getLeft() instanceof CellReference &&
            getRight() instanceof CellReference)
        {
            CellReference r1 = (CellReference)getLeft();
            CellReference r2 = (CellReference)getRight();
            Coordinate start;
            Coordinate end;

            // Coordinate.lesser picks between the two using the evaluating column and the R1C1
            // mode, so the text starts at the top-left corner.
            start = Coordinate.lesser(r1.getColumn(),
                                          r2.getColumn(),
                                          col, engine.r1c1);

            // The end is whichever column coordinate was not picked as start, compared by
            // identity.
            end = ((start == r1.getColumn())?r2.getColumn():r1.getColumn());

            Coordinate top;
            Coordinate bot;

            top = Coordinate.lesser(r1.getRow(),
                                        r2.getRow(),
                                        row, engine.r1c1);
            bot = ((top == r1.getRow())?r2.getRow():r1.getRow());

            StringBuffer sbuf = new StringBuffer();

            // Only the start carries r1's sheet, even when its coordinates came from r2; the end
            // is written with sheet -1.
            sbuf.append(CellReference.format(start, top, col, row,
                                         r1.getSheet(), sheet, engine));
            sbuf.append(":");

            sbuf.append(CellReference.format(end, bot, col, row, -1, sheet, engine));

            return sbuf.toString();
        }
        else
            return super.toFormula(col, row, sheet);
    }
    /**
     * Takes the sheet from the left side only. It looks through one WrapperNode, and through a
     * nested range's left end, then falls back to the given sheet when that is -1.
     */
    public int resolveId(int sheet)
    {
        int sheetId = -1;

        if (getLeft() instanceof CellReference)
        {
            sheetId = ((CellReference)getLeft()).getSheet();
        }
        else if (getLeft() instanceof WrapperNode)
        {
            FormulaNode operand = ((WrapperNode)getLeft()).getOperand();

            if (operand instanceof CellReference)
            {
                sheetId = ((CellReference)operand).getSheet();
            }
            else if (operand instanceof ReferenceRange)
            {
                operand = ((ReferenceRange)operand).getLeft();

                if (operand instanceof CellReference)
                    sheetId = ((CellReference)operand).getSheet();
            }
        }
        if (sheetId == -1)
            sheetId = sheet;

        return sheetId;
    }
    @Override
    public FormulaNode adjust(int col, int row, int sheet)
    {
        // The shift describes the row or column change being applied; kind 1 touches rows and kind
        // 4 columns below, and other kinds change nothing here.
        ShiftInfo shift = engine.getShift();

        CellReference ref0 = null;
        CellReference ref1 = null;
        boolean r1c1 = engine.r1c1;

        if (getLeft() instanceof CellReference)
            ref0 = (CellReference)getLeft();
        else if (getLeft() instanceof WrapperNode)
        {
            FormulaNode operand = ((WrapperNode)getLeft()).getOperand();

            if (operand instanceof CellReference)
                ref0 = (CellReference)operand;
        }

        if (getRight() instanceof CellReference)
            ref1 = (CellReference)getRight();
        else if (getRight() instanceof WrapperNode)
        {
            FormulaNode operand = ((WrapperNode)getRight()).getOperand();

            if (operand instanceof CellReference)
                ref1 = (CellReference)operand;
        }
        if (ref0 != null && ref1 != null)
        {
            Coordinate col0 = ref0.getColumn();
            Coordinate row0 = ref0.getRow();

            Coordinate col1 = ref1.getColumn();
            Coordinate row1 = ref1.getRow();

            Coordinate minCol = Coordinate.lesser(col0, col1, col, r1c1);

            int sheetId = resolveId(sheet);

            // Orders the column pair the same way toFormula does, so ref0 is the lesser end.
            if(col0 != minCol)
            {
                Coordinate swap;

                swap = col0;
                col0 = col1;
                col1 = swap;
            }
            if (row0 != Coordinate.lesser(row0, row1, row, r1c1))
            {
                Coordinate swap;

                swap = row0;
                row0 = row1;
                row1 = swap;
            }
            // Both new references use the sheet from resolveId, so the two ends always share one
            // sheet.
            ref0 = new CellReference(col0, row0, sheetId, engine);
            ref1 = new CellReference(col1, row1, sheetId, engine);

            FormulaNode adjusted0 = ref0.adjust(col, row, sheet);

            // Only the right end receives preferLower.
            FormulaNode adjusted1 = ref1.adjust(col, row, sheet, preferLower);

            boolean invalid0 = isFailure(adjusted0);
            boolean invalid1 = isFailure(adjusted1);

            // If both ends fail, the left end's error node is returned.
            if (invalid0 && invalid1)
                return adjusted0;

            if (invalid0)
            {
                // Worked example with shift index 5 at evaluating row 2: a relative start row
                // becomes 3 (5 - 2) and an absolute one becomes 5.
                if (shift.getKind() == 1)
                {
                    if (row0.isRelative())
                        row0.setValue(shift.getIndex() - row);
                    else
                        row0.setValue(shift.getIndex());
                }
                else if (shift.getKind() == 4)
                {
                    if (col0.isRelative())
                        col0.setValue(shift.getIndex() - col);
                    else
                        col0.setValue(shift.getIndex());
                }
            }
            else if (invalid1)
            {
                // The end stops just before the shift index. With index 5 at row 2, a relative end
                // row becomes 2 (5 - 1 - 2) and an absolute one becomes 4.
                if (shift.getKind() == 1)
                {
                    if (row1.isRelative())
                        row1.setValue((shift.getIndex() - 1) - row);
                    else
                        row1.setValue(shift.getIndex() - 1);
                }
                else if (shift.getKind() == 4)
                {
                    if (col1.isRelative())
                        col1.setValue((shift.getIndex() - 1) - col);
                    else
                        col1.setValue(shift.getIndex() - 1);
                }
            }
        }
        // The result is built from the current operands; the coordinates changed above are those
        // read from them.
        return new ReferenceRange(getLeft(), getRight(), engine, preferLower);
    }
    /**
     * Only INVALID_REFERENCE error nodes count as failures; other errors are treated as usable.
     */
    private boolean isFailure(FormulaNode node)
    {
        if (node instanceof ErrorNode)
            if (((ErrorNode)node).getError() == ErrorValue.INVALID_REFERENCE)
                return true;

        return false;
    }
    @Override
    public void registerDependencies(FormulaEngine.CellContext cell)
    {
        CellRange range;

        resolveId(cell.sheet);

        // Registers the whole range computed at this cell as one dependency; an EMPTY range
        // records nothing.
        range = intersect(cell.column, cell.row, cell.sheet);

        if (range == CellRange.EMPTY)
            return;

        engine.dependencies.add(cell, range);
    }
    @Override
    protected Object clone()
        throws CloneNotSupportedException
    {
        // Deep-copies both operands while keeping the same engine and flag.
        return new ReferenceRange((FormulaNode)getLeft().clone(),
                                (FormulaNode)getRight().clone(),
                                engine, preferLower);
    }
    @Override
    public void resolve()
        throws FormulaException
    {
        // Resolves the left operand before the right, skipping a null operand.
        if (getLeft() != null)
            getLeft().resolve();
        if (getRight() != null)
            getRight().resolve();
    }
}
