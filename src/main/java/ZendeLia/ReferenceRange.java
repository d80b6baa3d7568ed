package ZendeLia;

/**
 * Range operator joining two references into a range of the form A1:B2.
 */
class ReferenceRange extends OperatorNode
{
    /**
     * Passed only to the second end's adjust, and carried into adjusted and cloned copies.
     */
    private boolean preferLower;

    public ReferenceRange(FormulaNode left, FormulaNode right, FormulaEngine eng)
    {
        super(OperatorType.RANGE, left, right, eng);
        preferLower = false;
    }

    public ReferenceRange(FormulaNode left, FormulaNode right, FormulaEngine eng, boolean toLeft)
    {
        super(OperatorType.RANGE, left, right, eng);

        preferLower = toLeft;
    }
    @Override
    protected Object evaluate(int col, int row, int sheet, EvalOptions opts)
    {
        // An empty range is a value error. A range that covers the evaluating cell is circular
        // unless the options allow self reference.
        CellRange mbr = intersect(col, row, sheet);

        if (mbr == CellRange.EMPTY)
            return ErrorValue.INVALID_VALUE;

        if (mbr.contains(sheet, col, row) && !opts.allowsSelfReference())
            return ErrorValue.CIRCULAR_REFERENCE;

        return new RangeValue(mbr, engine);
    }
    /**
     * Resolves both ends to one rectangle on one sheet. Each end may be a CellReference or a
     * WrapperNode holding one; any other shape gives EMPTY.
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
            FormulaNode mrt = ((WrapperNode)getRight()).getOperand();

            if (mrt instanceof CellReference)
            {
                ref0 = (CellReference)getLeft();
                ref1 = (CellReference)mrt;
            }

        }
        else if (getLeft() instanceof WrapperNode && getRight() instanceof CellReference)
        {
            FormulaNode mrt = ((WrapperNode)getLeft()).getOperand();

            if (mrt instanceof CellReference)
            {
                ref0 = (CellReference)mrt;
                ref1 = (CellReference)getRight();
            }
        }
        else if (getLeft() instanceof WrapperNode && getRight() instanceof WrapperNode)
        {
            FormulaNode mrt0 = ((WrapperNode)getLeft()).getOperand();
            FormulaNode mrt1 = ((WrapperNode)getRight()).getOperand();

            if (mrt0 instanceof CellReference &&
                mrt1 instanceof CellReference)
            {
                ref0 = (CellReference)mrt0;
                ref1 = (CellReference)mrt1;
            }
        }

        if (ref0 != null && ref1 != null)
        {
            int prw0 = -1;
            int prw1 = -1;
            int pcl0 = -1;
            int pcl1 = -1;

            int sht0 = ref0.getSheet();
            // A left end with no sheet (-1) takes the evaluating sheet. A right end with -1 never
            // counts as a mismatch.
            if (sht0 == -1)
                sht0 = sheet;
            int sht1 = ref1.getSheet();

            if (sht0 != -1 &&
                sht1 != -1 &&
                sht0 != sht1)
            {
                return CellRange.EMPTY;
            }

            // An unavailable sheet yields EMPTY rather than a range.
            if (Sheets.isUnavailable(engine.workbook.getSheet(sht0)))
            {
                return CellRange.EMPTY;
            }

            // Relative coordinates resolve against the evaluating cell. An absolute -1 means the
            // reference gives no column or row; a relative one that lands at -1 is off the sheet.
            pcl0 = ref0.getColumn().resolve(col);
            prw0 = ref0.getRow().resolve(row);
            pcl1 = ref1.getColumn().resolve(col);
            prw1 = ref1.getRow().resolve(row);

            int mxc = engine.workbook.getMaxColumn(sht0);
            int mxr = engine.workbook.getMaxRow(sht0);

            // neither reference gives a column: span every column
            if (pcl0 == -1 && !ref0.getColumn().isRelative() &&
                pcl1 == -1 && !ref1.getColumn().isRelative())
            {
                pcl0 = 0;
                pcl1 = mxc;
            }
            // neither reference gives a row: span every row
            if (prw0 == -1 && !ref0.getRow().isRelative() &&
                prw1 == -1 && !ref1.getRow().isRelative())
            {
                prw0 = 0;
                prw1 = mxr;
            }

            int swap;

            // Ends are ordered so the range runs from the top-left corner. For example, columns
            // 2..0 become 0..2, so C5:A1 covers A1:C5.
            if (pcl0 > pcl1)
            {
                swap = pcl0;
                pcl0 = pcl1;
                pcl1 = swap;
            }
            if (prw0 > prw1)
            {
                swap = prw0;
                prw0 = prw1;
                prw1 = swap;
            }
            // Both corners must pass the sheet's bounds check, or the result is EMPTY.
            if (Bounds.isValid(mxc, mxr, pcl0, prw0) &&
                Bounds.isValid(mxc, mxr, pcl1, prw1))
            {
                return new CellRange(sht0,
                                  pcl0,
                                  prw0,
                                  pcl1,
                                  prw1);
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
        // Writes the lesser column and row first, so the text is always in normalized order. Only
        // the start carries a sheet prefix, taken from the left reference.
        if (getLeft() instanceof CellReference &&
            getRight() instanceof CellReference)
        {
            CellReference r1 = (CellReference)getLeft();
            CellReference r2 = (CellReference)getRight();
            Coordinate start;
            Coordinate end;

            start = Coordinate.lesser(r1.getColumn(),
                                          r2.getColumn(),
                                          col, engine.r1c1);

            // Compared by identity with r1's column: if start is that object, r2's column ends the
            // range, otherwise r1's.
            end = ((start == r1.getColumn())?r2.getColumn():r1.getColumn());

            Coordinate top;
            Coordinate bot;

            top = Coordinate.lesser(r1.getRow(),
                                        r2.getRow(),
                                        row, engine.r1c1);
            bot = ((top == r1.getRow())?r2.getRow():r1.getRow());

            StringBuffer sbuf = new StringBuffer();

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
     * The sheet comes from the left end only. It looks through one WrapperNode and into the left
     * end of a nested range, and falls back to the given sheet when none is set.
     */
    public int resolveId(int sheet)
    {
        int ref = -1;

        if (getLeft() instanceof CellReference)
        {
            ref = ((CellReference)getLeft()).getSheet();
        }
        else if (getLeft() instanceof WrapperNode)
        {
            FormulaNode mrt = ((WrapperNode)getLeft()).getOperand();

            if (mrt instanceof CellReference)
            {
                ref = ((CellReference)mrt).getSheet();
            }
            else if (mrt instanceof ReferenceRange)
            {
                mrt = ((ReferenceRange)mrt).getLeft();

                if (mrt instanceof CellReference)
                    ref = ((CellReference)mrt).getSheet();
            }
        }
        if (ref == -1)
            ref = sheet;

        return ref;
    }
    @Override
    public FormulaNode adjust(int col, int row, int sheet)
    {
        ShiftInfo pts = engine.getShift();

        CellReference ref0 = null;
        CellReference ref1 = null;
        boolean lfp = engine.r1c1;

        if (getLeft() instanceof CellReference)
            ref0 = (CellReference)getLeft();
        else if (getLeft() instanceof WrapperNode)
        {
            FormulaNode mrt = ((WrapperNode)getLeft()).getOperand();

            if (mrt instanceof CellReference)
                ref0 = (CellReference)mrt;
        }

        if (getRight() instanceof CellReference)
            ref1 = (CellReference)getRight();
        else if (getRight() instanceof WrapperNode)
        {
            FormulaNode mrt = ((WrapperNode)getRight()).getOperand();

            if (mrt instanceof CellReference)
                ref1 = (CellReference)mrt;
        }
        if (ref0 != null && ref1 != null)
        {
            Coordinate cl0 = ref0.getColumn();
            Coordinate rw0 = ref0.getRow();

            Coordinate cl1 = ref1.getColumn();
            Coordinate rw1 = ref1.getRow();

            // Both ends are swapped so that ref0 holds the lesser column and row. Both rebuilt
            // references use the sheet from resolveId.
            Coordinate mnc = Coordinate.lesser(cl0, cl1, col, lfp);

            int sheetId = resolveId(sheet);

            if(cl0 != mnc)
            {
                Coordinate smp;

                smp = cl0;
                cl0 = cl1;
                cl1 = smp;
            }
            if (rw0 != Coordinate.lesser(rw0, rw1, row, lfp))
            {
                Coordinate smp;

                smp = rw0;
                rw0 = rw1;
                rw1 = smp;
            }
            ref0 = new CellReference(cl0, rw0, sheetId, engine);
            ref1 = new CellReference(cl1, rw1, sheetId, engine);

            FormulaNode mrt0 = ref0.adjust(col, row, sheet);

            // Only the far end gets preferLower.
            FormulaNode mrt1 = ref1.adjust(col, row, sheet, preferLower);

            boolean is0 = isFailure(mrt0);
            boolean is1 = isFailure(mrt1);

            // If both ends become invalid references, the whole range is invalid and the first
            // error is returned.
            if (is0 && is1)
                return mrt0;

            // If only one end is invalid, that end is clamped to the shift index: rows for kind 1,
            // columns for kind 4. A relative coordinate stores the offset from the evaluating
            // cell. For example, index 10 seen from row 4 stores 6.
            if (is0)
            {
                if (pts.getKind() == 1)
                {
                    if (rw0.isRelative())
                        rw0.setValue(pts.getIndex() - row);
                    else
                        rw0.setValue(pts.getIndex());
                }
                else if (pts.getKind() == 4)
                {
                    if (cl0.isRelative())
                        cl0.setValue(pts.getIndex() - col);
                    else
                        cl0.setValue(pts.getIndex());
                }
            }
            else if (is1)
            {
                // The far end stops one before the index. With index 10 it stores 9 absolute, or 5
                // relative from row 4.
                if (pts.getKind() == 1)
                {
                    if (rw1.isRelative())
                        rw1.setValue((pts.getIndex() - 1) - row);
                    else
                        rw1.setValue(pts.getIndex() - 1);
                }
                else if (pts.getKind() == 4)
                {
                    if (cl1.isRelative())
                        cl1.setValue((pts.getIndex() - 1) - col);
                    else
                        cl1.setValue(pts.getIndex() - 1);
                }
            }
        }
        return new ReferenceRange(getLeft(), getRight(), engine, preferLower);
    }
    /**
     * Only an ErrorNode holding INVALID_REFERENCE counts; other errors do not.
     */
    private boolean isFailure(FormulaNode mrt)
    {
        if (mrt instanceof ErrorNode)
            if (((ErrorNode)mrt).getError() == ErrorValue.INVALID_REFERENCE)
                return true;

        return false;
    }
    @Override
    public void registerDependencies(FormulaEngine.CellContext es)
    {
        CellRange me;

        resolveId(es.sheet);

        me = intersect(es.column, es.row, es.sheet);

        // An empty range registers no dependency.
        if (me == CellRange.EMPTY)
            return;

        engine.dependencies.add(es, me);
    }
    @Override
    protected Object clone()
        throws CloneNotSupportedException
    {
        // Both operands are cloned and preferLower is kept.
        return new ReferenceRange((FormulaNode)getLeft().clone(),
                                (FormulaNode)getRight().clone(),
                                engine, preferLower);
    }
    @Override
    public void resolve()
        throws FormulaException
    {
        if (getLeft() != null)
            getLeft().resolve();
        if (getRight() != null)
            getRight().resolve();
    }
}
