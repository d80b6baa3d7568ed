/*
 * Carries out one row operation on a spreadsheet table, named by the request's "operation" value:
 * UpdateRow, AppendRow or DeleteRow. execute fills parameters through the inherited
 * buildProperties. It then sends either a single row built from the query's values through
 * dispatchOperation, or every row read through the connection's table accessor through
 * executeBatchOperation. Each chosen operation runs with this object as its listener, so
 * handleResponse collects the rows it reports into resultRows, which both paths read afterwards to
 * build results. When the CloseFile parameter is true, the file is closed after the operation has
 * run.
 */
package ZendeLia;

import java.util.HashMap;
import java.util.Vector;

public class ExcelRowOperation extends ExcelOpenOperation implements StreamHandler,
		ResponseListener {
	private String operationName;

	// Rows reported back by the executed operations.
	private Vector resultRows = new Vector();

	@Override
	public void execute(RequestMap req) throws DataException {
		// The name is checked before context is set or any parameters are built, so a null or
		// empty name fails at once.
		this.operationName = req.getValue("operation");
		if (this.operationName == null || this.operationName.length() <= 0) {
			throw ExceptionFactory.create("ExecuteOperationException",
					"The operation to execute was not specified.", new Object[0]);
		}
		context = req;
		RowParams params = req.newParams();
		buildProperties(params);
		// A missing query, or one that QueryStringBuilder does not identify as a batch, takes the
		// single-row path.
		if (query == null
				|| !QueryStringBuilder.isBatchQuery(query.getQueryInfo())) {
			dispatchOperation(this.context, this.operationName, params);
		} else {
			this.executeBatchOperation(this.context, this.operationName, params);
		}
		// CloseFile defaults to false when absent, and the close runs only after the chosen
		// operation has finished.
		Boolean close = OsUtil.toBoolean(params.get("CloseFile"), false);
		if (close) {
			this.context.run(new CloseFileOperation(), params,
					new EmptyResponse());
		}

	}

	@Override
	public String getDescription() {
		return "";
	}

	@Override
	public void handleResponse(RowParams row) throws DataException {
		// Cache each row.
		this.resultRows.add(row);
	}

	/**
	 * Copies only the row id column and rows@next from the request's own parameters into p; every
	 * other name, including the three matched first, is left out.
	 */
	private void copyParameters(RowParams p) throws DataException {
		RowParams srcParams = context.getParams();
		String[] names = srcParams.names();
		for (int i = 0; i < names.length; i++) {
			if (StringUtil.equals(names[i], "table")
					|| StringUtil.equals(names[i], "@x-http-method")
					|| StringUtil.equals(names[i], "operation")) {
				// These request parameters are not copied.
			} else if (StringUtil.equals(names[i], rowIdColumn)) {
				p.put(rowIdColumn, srcParams.get(names[i]));
			} else if (StringUtil.equals(names[i], "rows@next")) {
				p.put("rows@next",
						srcParams.get(names[i]));
			}
		}
	}

	/**
	 * Turns the values in the query's rows into cells of p, matching each value's name against the
	 * columns of the query's table without regard to case. isAppendRow selects the insert rules: a
	 * RowId value becomes the row id, and without a header every value is written even if no table
	 * column matches. Any failure, including one from the column lookup, is rethrown as a
	 * DataException.
	 */
	private void fillColumnInfo(RowParams p, boolean isAppendRow)
			throws DataException {
		try {
			QueryInfo queryInfo = query.getQueryInfo();
			TableRef loc = queryInfo.getLocation();
			ColumnList colmList = QueryStringBuilder.getColumnList(this.connection,
							loc.getCatalog(), loc.getSchema(), loc.getTableName());

			ExpressionList valueList = queryInfo.getRows();
			boolean useInternalColumnName = ConfigHolder.settings
					.getBoolean(ConnectionProperty.UseInternalName, false);
			boolean lastColumnWritten = false;
			boolean hasColumn = false;
			boolean isHeader = WorkbookOperation.hasHeader(p);

			int colmSize = colmList.count();

			// The last table column's display name and internal name are both kept, so either
			// spelling counts when checking whether it was written.
			ColumnDefinition lastColm = colmList.get(colmSize - 1);
			String lastColmName = lastColm.getName();
			String internalColmName = lastColm
					.getAttribute("internalcolumnname");
			for (int i = 0; i < valueList.size(); i++) {
				QueryExpression expr = valueList.get(i);
				String colName = expr.getName();
				// Defaults used when no column matches or the matched column is hidden: type 12
				// and the null value text.
				int dataType = 12;
				String dataVal = NullValues.nullValue.toString();
				boolean isTableColumn = false;
				for (int j = 0; j < colmSize; j++) {
					ColumnDefinition cDef = colmList.get(j);
					if (OsUtil.equalsIgnoreCase(colName, cDef.getName())) {
						isTableColumn = true;
						if (useInternalColumnName) {
							colName = cDef.getAttribute("internalcolumnname");
						}
						if (cDef != null && !cDef.isHidden()) {
							dataType = cDef.getType();
						}
						break;
					}
				}
				// A null expression keeps the null value text instead of reading its value.
				if (!expr.isNull()) {
					dataVal = expr.getValueExpression().getValue((String)null);
				}
				if (OsUtil.equalsIgnoreCase(colName, lastColmName)
						|| OsUtil.equalsIgnoreCase(colName, internalColmName)) {
					lastColumnWritten = true;
				}
				// Rowid is consumed, don't add it into cell.
				if (isAppendRow && OsUtil.equalsIgnoreCase("RowId", colName)
						&& dataVal != null) {
					p.put(rowIdColumn, dataVal);
				} else if (isTableColumn || (isAppendRow && !isHeader)) {
					// Only columns of the table, or every column when
					// appending without a header.
					p.put("cell#", colName);
					// cell#, dataType# and value# are put together for each written value, so
					// entries at the same position describe one cell.
					p.put("dataType#", dataType + "");
					p.put("value#", dataVal);
				}
			}

			// When appending, the last column is always written.
			if (isAppendRow && !lastColumnWritten) {
				// The filler cell follows the same naming setting as the other cells and carries
				// the null value text.
				if (useInternalColumnName) {
					lastColmName = internalColmName;
				}
				p.put("cell#", lastColmName);
				p.put("dataType#", lastColm.getType() + "");
				p.put("value#", NullValues.nullValue.toString());
			}

			// A row id found in the select list is put after the loop, after any value taken from
			// a RowId cell or copied from the request.
			QueryItem rowidItem = QueryStringBuilder.findQueryItem(
					queryInfo.getSelectList(), rowIdColumn, false);
			if (rowidItem != null) {
				p.put(rowIdColumn, rowidItem.getValueExpression().getValue((String)null));
			}

		} catch (Exception e) {
			throw new DataException("ExcelException",
					"The retrieving columns operation failed.", e);
		}
	}

	/**
	 * Batch counterpart of fillColumnInfo: for each value in the query's rows, takes the first
	 * non-hidden table column with the same name, ignoring case, and adds its cell name, display
	 * name and type. The cell name is the internal name when that setting is on and the column has
	 * one, otherwise the display name. columnname# always keeps the display name, because
	 * fillRowValues reads row values by it. Values matching no visible column are skipped, and a
	 * null column array adds nothing.
	 */
	private void fillColumnNames(RowParams p, ResultMeta resultMeta)
			throws DataException {
		try {
			QueryInfo queryInfo = resultMeta.getQueryInfo();
			ExpressionList valueList = queryInfo.getRows();
			ColumnDefinition[] colmList =
					QueryStringBuilder.getColumns(this.connection,
													resultMeta.getQueryInfo().getTableName());
			boolean useInternalColumnName = ConfigHolder.settings
					.getBoolean(ConnectionProperty.UseInternalName, false);
			if (colmList == null)
				return;
			for (int i = 0; i < valueList.size(); i++) {
				QueryExpression expr = valueList.get(i);
				for (int j = 0; j < colmList.length; j++) {
					ColumnDefinition col = colmList[j];
					if (!OsUtil.equalsIgnoreCase(expr.getName(), col.getName())
							|| col.isHidden())
						continue;
					String columnName = null;
					if (useInternalColumnName) {
						columnName = col.getAttribute("internalcolumnname");
					}
					if (OsUtil.isEmpty(columnName)) {
						columnName = col.getName();
					}
					p.put("cell#", columnName);
					p.put("columnname#", col.getName());
					p.put("dataType#", col.getType() + "");
					break;
				}
			}
		} catch (Exception e) {
			throw new DataException("ExcelException",
					"The retrieving columns operation failed.", e);
		}
	}

	private void fillRowValues(RowParams p, RowParams[] values)
			throws DataException {
		// Adds the values of each row as value, value1, value2, ...
		if (values == null)
			return;

		// Example: 3 rows and 2 named columns give properties value, value1 and value2, each
		// holding 2 indexed entries; a value missing from a row is stored as an empty string.
		int columnSize = p.count("columnname");
		for (int i = 0; i < values.length; i++) {
			String name = "value" + (i == 0 ? "" : i);
			for (int j = 0; j < columnSize; j++) {
				String col = p.get("columnname", j);
				String value = values[i].get(col);
				p.setIndexedProperty(name, value == null ? "" : value, j);
			}

			// RowId# and RowValueAttr# pair each row's id with the property name that holds its
			// values.
			p.put("RowId#", values[i].get(rowIdColumn));
			p.put("RowValueAttr#", name);
		}
	}

	/**
	 * Runs one operation for a single row, then reports through request whether the operation
	 * reported any row back and, if so, the row id from the first reported row. For all three
	 * operations, p gets the copied request parameters and the cells from fillColumnInfo.
	 * AppendRow uses FastInsertOperation when the connection's useFastInsert is true.
	 */
	private void dispatchOperation(RequestMap request,
                                   String operationName,
	                               RowParams p)
	                                 throws DataException {
		copyParameters(p);
		if (StringUtil.equals(operationName, "UpdateRow")) {
			fillColumnInfo(p, false);
			request.run(new UpdateRowOperation(), p, this);
		} else if (StringUtil.equals(operationName, "AppendRow")) {
			fillColumnInfo(p, true);
			boolean fastInsert = this.connection.getBoolean("useFastInsert",
					false);
			if (fastInsert) {
				request.run(new FastInsertOperation(), p, this);
			} else {
				request.run(new InsertRowOperation(), p, this);
			}
		} else if (StringUtil.equals(operationName, "DeleteRow")) {
			fillColumnInfo(p, false);
			// Only one row will be deleted at a time.
			p.put("count", "1");
			request.run(new DeleteRowOperation(), p, this);
		} else {
			throw ExceptionFactory.create("ExcecuteOperationException",
					"The operation [{0}] is not supported.", new Object[]{operationName});
		}
		int resultRowSize = this.resultRows.size();
		int rowSize = 0;
		if (resultRowSize > 0) {
			rowSize = 1;
		}
		// Affected rows is 1 when at least one row was reported and 0 otherwise, however many came
		// back; two reported rows still give 1.
		request.setResult("@affectedrows", rowSize < 1 ? "0" : "1");
		request.flush();
		
		if (resultRowSize > 0) {
			// Read after the run completes, since handleResponse fills resultRows during
			// request.run.
			String rowid = ((RowParams) this.resultRows.get(0)).get(rowIdColumn);
			request.setResult(rowIdColumn, rowid);
			request.flush();
		}
	}

	/**
	 * Applies the operation to every row stored in the query's table, then writes one
	 * LastResultInfo entry per row to the accessor. Update and append send all rows at once as
	 * indexed values, while delete sends each row id. An empty or missing table returns before any
	 * operation runs or any result is written.
	 */
	private void executeBatchOperation(RequestMap request,
                                       String operationName,
	                                   RowParams p)
	                                     throws DataException  {
		String tableName = QueryStringBuilder.getTableName(query.getQueryInfo());
		TableAccessor accessor = this.connection.getTableAccessor();
		RowParams[] allRows = null;
		try {
			allRows = accessor.getRows(tableName);
		} catch (Exception e) {
			throw new DataException("ExecuteOperation",
					OsUtil.getMessage(e));
		}
		if (allRows == null || allRows.length == 0)
			return;

		if (StringUtil.equals(operationName, "UpdateRow")) {
			fillColumnNames(p, query);
			fillRowValues(p, allRows);
			request.run(new UpdateRowOperation(), p, this);
		} else if (StringUtil.equals(operationName, "AppendRow")) {
			fillColumnNames(p, query);
			fillRowValues(p, allRows);
			boolean fastInsert = this.connection.getBoolean("useFastInsert",
					false);
			if (fastInsert) {
				// Only the fast-insert path is told that the values hold several rows.
				p.put("batchInsert", "true");
				request.run(new FastInsertOperation(), p, this);
			} else {
				request.run(new InsertRowOperation(), p, this);
			}
		} else if (StringUtil.equals(operationName, "DeleteRow")) {
			p.put("count", "1");
			// Each row's id is added under RowId#, while count stays 1 as in the single-row path.
			for (int i = 0; i < allRows.length; i++) {
				p.put("RowId#", allRows[i].get(rowIdColumn));
			}
			request.run(new DeleteRowOperation(), p, this);
		} else {
			throw ExceptionFactory.create("ExcecuteOperationException",
					"The operation [{0}] is not supported.", new Object[]{operationName});
		}

		try {
			// Column definitions on the accessor are cleared after the operation runs and before
			// the results are written; a failure here becomes a DataException with an empty code.
			accessor.setColumns((ColumnDefinition[]) null);
		} catch (Exception e1) {
			throw new DataException("", OsUtil.getMessage(e1));
		}

		// The result of each row is stored as LastResultInfo, with a header
		// and the values.
		final String ErrorDescription = "ErrorDescription";
		final String ErrorMessage = "ErrorMessage";
		final String ErrorStatusCode = "ErrorStatusCode";
		final String Success = "Success";
		String lastrowid = rowIdColumn;
		final String AffectedRows = "AffectedRows";
		// Maps each result field name to its column position, 0 through 5; the values added below
		// follow this same order.
		HashMap h = new HashMap();
		int index = 0;
		h.put(Success, index++);
		h.put(ErrorStatusCode, index++);
		h.put(ErrorMessage, index++);
		h.put(ErrorDescription, index++);
		h.put(lastrowid, index++);
		h.put(AffectedRows, index++);

		// Collects the row ids reported back by the operation.
		Vector<String> rowids = new Vector<String>();
		// Only the first reported row is read, and its indexed row id values list every row the
		// operation reported back.
		if (resultRows.size() > 0) {
			RowParams firstResult = (RowParams) this.resultRows.get(0);
			int cnt = firstResult.count(rowIdColumn);
			for (int k = 0; k < cnt; k++) {
				rowids.add(firstResult.get(rowIdColumn, k));
			}
		}
		// Example: rows with ids 1 and 2, with only 2 reported back by a delete, give Success
		// false for row 1 and true for row 2. AppendRow gives true for every row, and AffectedRows
		// is 1 in each entry.
		for (int j = 0; j < allRows.length; j++) {
			RowParams allRow = allRows[j];
			RowParams lastResult = request.newParams();
			lastResult.setStrict(true);
			Vector values = new Vector();

			String currentRowId = allRow.get(rowIdColumn);
			if (StringUtil.equals(operationName, "AppendRow")) {
				values.add("true");
			} else {
				// Otherwise success depends on whether the row id was
				// reported back.
				values.add(rowids.contains(currentRowId) + "");
			}
			values.add(""); // ErrorStatusCode
			values.add(""); // ErrorMessage
			values.add(""); // ErrorDescription
			values.add(currentRowId); // RowId
			values.add("1");
			lastResult.setHeader(h);
			lastResult.setValues(values);
			try {
				accessor.setProperty("LastResultInfo",
						lastResult);
			} catch (Exception e) {
				throw new DataException("", OsUtil.getMessage(e));
			}
		}
	}
}
