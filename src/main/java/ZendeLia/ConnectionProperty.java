package ZendeLia;

/**
 * This enumeration defines connection property names. The name of each declared member is
 * the name of the property.
 */
public enum ConnectionProperty
{
	/**
	 * This property specifies whether the full column name is used in case of joins.
	 */
	ADOOpsFullColumnNameForJoins,
	/**
	 * This property specifies whether the table alias is used as a prefix for the column names.
	 */
	ADOOpsTableAliasAsPrefix,
	/**
	 * This property specifies whether the connection should allow date literals.
	 */
	AllowDateLiterals,
	/**
	 * This property specifies whether to allow extra columns that do not exist in the table
	 * during an update or insert.
	 */
	AllowListExtraColumns,
	/**
	 * This property specifies whether to allow multiple catalogs and schemas.
	 */
	AllowMultipleSchemas,
	/**
	 * This property specifies whether to allow updates without any update keys specified.
	 */
	AllowUpdatesWithoutKey,
	/**
	 * This property specifies whether to allow updates on the key columns.
	 */
	AllowUpdateKeys,
	/**
	 * This property specifies whether to allow updating a view.
	 */
	AllowUpdateView,
	/**
	 * This property specifies whether to allow normalizing SQL.
	 */
	AllowNormalizeSQL,
	/**
	 * This property specifies whether to allow criteria to be evaluated.
	 */
	AllowEvaluateCriteria,
	/**
	 * This property specifies whether to allow scalar functions.
	 */
	AllowScalarFunctions,
	/**
     * This property specifies an alternative query processor.
     */
	AltQueryProcessor,
	/**
	 * This property specifies the batch operation mode.
	 */
	BatchOperationMode,
	/**
	 * This property specifies the binary data format.
	 */
	BinaryDataFormat,
	/**
	 * This property specifies the binary data operation.
	 */
	BinaryDataOperation,
	/**
	 * This property specifies whether to cache key properties.
	 */
	CacheKeyProperties,
	/**
	 * This property specifies whether to cache metadata - catalogs and schemas.
	 */
	CacheMetadataSchemas,
	/**
	 * This property specifies whether to cache metadata - tables.
	 */
	CacheMetadataTables,
	/**
	 * This property specifies whether to cache metadata - table columns.
	 */
	CacheMetadataTableColumns,
	/**
	 * This property specifies whether to cache metadata - procedures.
	 */
	CacheMetadataProcedures,
	/**
	 * This property specifies whether to cache metadata - procedure parameters.
	 */
	CacheMetadataProcedureParameters,
	/**
	 * This property specifies whether to cache metadata - indexes.
	 */
	CacheMetadataIndex,
	/**
	 * This property specifies whether table and column names are case-sensitive.
	 */
	CaseSensitive,
	/**
	 * This property specifies the catalog property.
	 */
	CatalogProperty,
	/**
	 * This property specifies the ClusterManager class name.
	 */
	ClusterManager,
	/**
	 * This property specifies the culture name.
	 */
	CultureName,
	/**
	 * The member name is the property name, so renaming a member changes the key it matches.
	 */
	CustomizedProviderFunctionFilter,
	/**
	 * This property enables customization of the system table SysCatalogs.
	 */
	CustomizedSysCatalogs,
	/**
	 * This property enables customization of the system table SysTableColumns.
	 */
	CustomizedSysTableColumns,
	/**
	 * This property enables customization of the system view SysViewColumns.
	 */
	CustomizedSysViewColumns,
	/**
	 * This property enables customization of the system table SysTables.
	 */
	CustomizedSysTables,
	/**
	 * This property enables customization of the system view SysViews.
	 */
	CustomizedSysViews,
	/**
	 * This property specifies a customized table type extension.
	 */
	CustomizedTableTypeExtension,
	/**
	 * This property customizes the driver capabilities.
	 */
	CustomizedCapabilities,
	/**
	 * This property keeps custom token stores information for OAuth connections.
	 */
	CustomTokenStores,

	/**
	 * This property specifies whether to use the parent id in the cache check.
	 */
	CheckCacheUseParentId,
	/**
	 * This property specifies the client paging mode.
	 */
	ClientPagingMode,

	/**
	 * This property specifies whether to create schema procedures.
	 */
	CreateSchemaProcedures,
	/**
	 * This property specifies the date filter for criteria.
	 */
	CriteriaDateFilter,

	/**
	 * This property specifies the DataTypeExtension class name.
	 */
	DataTypeExtensionClass,
	/**
	 * This property specifies the data context chain.
	 */
	DataContextChain,
	/**
	 * This property specifies the default catalog.
	 */
	DefaultCatalog,
	/**
	 * This property specifies the dialect.
	 */
	Dialect,
	/**
	 * This property specifies whether to disable auto commit in batch.
	 */
	DisableAutoCommitInBatch,
	/**
	 * This property tells whether to disable engine optimization.
	 */
	DisableEngineOptimization,
	/**
	 * This property tells whether advanced query features are enabled.
	 */
	EnableEFAdvancedQuery,
	/**
	 * This property tells whether to expand the asterisk column in SQL.
	 */
	ExpandAsteriskColumn,
	/**
	 * This property tells whether external bulk scripts should contain the column information.
	 */
	ExternalBulkInfoColumns,
	/**
	 * This property specifies whether to expand schemas with catalogs.
	 */
	ExpandCatalogSchemas,
	/**
	 * This property tells the fixed page size.
	 */
	FixedPageSize,
	/**
	 * This property specifies whether the schema is flexible.
	 */ FlexibleSchema,
	/**
	 * This property specifies the function resolver extension class name.
	 */
	FunctionResolverExtension,
	/**
	 * This property tells whether there is a dynamic property.
	 */
	HasDynamicProperty,
	/**
	 * This property tells whether there is an embedded OAuth token.
	 */
	HasEmbeddedOAuthToken,
	/**
	 * This property specifies the identifier close quote.
	 */
	IdentifierCloseQuote,
	/**
	 * This property specifies the identifier open quote.
	 */
	IdentifierOpenQuote,
	/**
	 * This property specifies the pattern for valid identifiers.
	 */
	IdentifierPattern,

	/**
	 * This property specifies the insert optimization behavior.
	 */
	InsertOptimizationBehavior,
	/**
	 * This property specifies whether bulk mode is supported.
	 */
	IsBulkModeSupport,
	/**
	 * This property tells the connection URL pattern for JDBC.
	 */
	JdbcDbUrlPattern,
	/**
	 * This property tells the key properties.
	 */
	KeyProperties,
	/**
	 * This property specifies the maximum number of cache pages.
	 */
	MaxCachePageCount,
	/**
	 * This property tells the maximum number of request retries.
	 */
	MaximumRequestRetries,

	/**
	 * This property defines the maximum size allowed for key columns.
	 */
	MaxKeyColumnSize,

	/**
	 * This property tells whether to always use the merge operation.
	 */
	MergeAlways,

	/**
	 * This property tells whether to use the new general evaluation.
	 */
	NewGeneralEvaluation,
	/**
	 * This property tells the normalization options.
	 */
	NormalizationOptions,
	/**
	 * This property tells whether numeric functions are supported.
	 */
	NumericFunctions,
	/**
	 * This property tells the refresh percentage before OAuth token expiration.
	 */
	OAuthRefreshPercent,
	/**
	 * Like every member, the exact spelling is the property key.
	 */
	OptimizationEtc,
	/**
	 * This property indicates the source of the page size value.
	 */
	PageSizeValueSource,
	/**
	 * This property specifies the parallel level.
	 */
	ParallelLevel,
	/**
	 * This property specifies the parallel page provider queue size.
	 */
	ParallelPageProviderQueueSize,
	/**
	 * This property tells the maximum length for parameter names.
	 */
	ParameterNameMaxLength,
	/**
	 * This property specifies whether to parse SQL.
	 */
	ParseSql,

	/**
	 * This property specifies the internal tables to persist.
	 */
	PersistingInternalTables,
    /**
     * This property specifies the preferred cache options.
     */
    PreferredCacheOptions,
	/**
	 * This property tells the preferred date formats.
	 */
	PreferredDateFormats,
	/**
	 * This property specifies the ProviderOptionsExtension class name.
	 */
	ProviderOptionsExtensionClass,
	/**
	 * This property specifies the pseudo column names.
	 */
	PseudoColumns,
	/**
	 * This property specifies the pseudo function names.
	 */
	PseudoFunctions,
	/**
	 * This property specifies the pseudo table provider.
	 */
	PseudoTableProvider,
	/**
	 * This property specifies the paging mode.
	 */
	PagingMode,
	/**
	 * This property specifies the maximum number of buffered pages.
	 */
	PageBufferMaxPages,
	/**
	 * This property specifies the query evaluation.
	 */
	QueryEvaluation,
	/**
	 * This property specifies whether to query the full metadata.
	 */
	QueryFullMetadata,
	/**
	 * This property specifies an alternative name of the passthrough query.
	 */
	QueryPassthroughAlternativeName,
	/**
	 * This property specifies the query slicer.
	 */
	QuerySlicer,

	/**
	 * This property tells whether to query individual records during replication.
	 */
	ReplicateQueryIndividualRecords,
	/**
	 * This property tells the buffer for getting deleted records during replication.
	 */
	ReplicationGetDeletedBuffer,
	/**
	 * This property tells the query for the maximum replication date.
	 */
	ReplicationMaxDateQuery,
	/**
	 * This property tells the function for the maximum replication value.
	 */
	ReplicationMaxFunction,
	/**
	 * This property tells the query for the minimum replication date.
	 */
	ReplicationMinDateQuery,
	/**
	 * This property tells the function for the minimum replication value.
	 */
	ReplicationMinFunction,
	/**
	 * This property tells the replication start date.
	 */
	ReplicationStartDate,
	/**
	 * This property is used to skip getting deleted records during replication.
	 */
	ReplicationSkipGetDeleted,
	/**
	 * This property tells whether getting deleted records is supported during replication.
	 */
	ReplicationSupportDeleted,
	/**
	 * This property tells the time check columns used for replication.
	 */
	ReplicationTimeCheckColumns,
    /**
     * This property is used to ignore intervals on the initial replicate.
     */
    IgnoreIntervalsOnInitialReplicate,
    /**
     * This property is used to replace invalid dates with null during replication.
     */
    ReplicationReplaceInvalidDatesWithNull,
	/**
	 * This property is used to skip replication of the listed tables.
	 */
	ReplicationSkipTables,
	/**
	 * This property tells whether GMT time is reported.
	 */
	ReportsGMTTime,
	/**
	 * This property tells whether input arguments are required.
	 */
	RequiresInputArgs,
	/**
	 * This property specifies the retry wait time.
	 */
	RetryWaitTime,
	/**
	 * This property tells whether to reset the schema cache on DDL.
	 */
	ResetSchemaCacheOnDDL,
	/**
	 * This property tells the RSB known operations.
	 */
	RSBKnownOperations,
	/**
	 * This property specifies whether to include the schema in results.
	 */
	ResultsIncludeSchema,

	/**
	 * This property specifies the schema property.
	 */
	SchemaProperty,
	/**
	 * This property tells the server-side functions.
	 */
	ServerSideFunctions,
	/**
	 * This property tells whether to sort procedures.
	 */
	SortProcedures,
	/**
	 * This property tells whether to sort tables.
	 */
	SortTables,
    /**
	 * This property tells the source datetime string format.
	 */
    SourceDatetimeStringFormat,
	/**
	 * This property tells the source date string format.
	 */
    SourceDateStringFormat,
	/**
	 * This property tells the source time string format.
	 */
    SourceTimeStringFormat,
	/**
	 * This property tells whether the source resolves aliases.
	 */
	SourceResolvesAliases,
	/**
	 * This property tells whether the source resolves the batch size.
	 */
	SourceResolvesBatchSize,
	/**
	 * This property tells whether the source resolves constant columns.
	 */
	SourceResolvesConstantColumns,
	/**
	 * This property tells whether the source resolves functions.
	 */
	SourceResolvesFunctions,
	/**
	 * This property tells the custom compare operators of the SQL dialect.
	 */
	SQLDialectCustomCompareOp,
	/**
	 * This property tells the SQL capability criteria.
	 */
	SQLCapabilityCriteria,
	/**
	 * This property tells the SSIS source define class name.
	 */
	SSISSourceDefineClass,
	/**
	 * This property specifies whether string functions are supported.
	 */
	StringFunctions,

	/**
	 * This property tells whether selecting multiple ids is supported.
	 */
	SupportsAccessMultipleIdSelect,
	/**
	 * This property tells whether date literals are supported.
	 */
	SupportsDateLiterals,
	/**
	 * This property tells whether delete all is supported.
	 */
	SupportDeleteAll,
	/**
	 * This property tells whether interval expressions are supported.
	 */
	SupportIntervalExpressions,
	/**
	 * This property specifies whether the meta query filter is supported.
	 */
	SupportMetaQueryFilter,
	/**
	 * This property tells whether a select statement without a table is supported.
	 */
	SupportNoTableQuery,
	/**
	 * This property specifies whether the prepared query schema is supported.
	 */
	SupportPreparedQuerySchema,
	/**
	 * This property tells whether schema only queries are supported.
	 */
	SupportSchemaOnlyQuery,
	/**
	 * This property tells whether multiple catalogs are supported.
	 */
	SupportsMultipleCatalogs,
	/**
	 * This property specifies whether multiple schemas are supported.
	 */
	SupportsMultipleSchemas,
	/**
	 * This property specifies whether only catalogs or schemas are supported.
	 */
	SupportsOnlyCatalogOrSchema,
	/**
	 * This property tells whether transactions are supported.
	 */
	SupportTransaction,
	/**
	 * This property tells whether an exact filter on metadata tables is supported.
	 */
	SupportsMetadataTableExactFilter,
	/**
	 * This property tells whether indexes are supported in the provider.
	 */
	SupportIndexInProvider,
	/**
	 * This property specifies whether system functions are supported.
	 */
	SystemFunctions,
	/**
	 * This property specifies the test connection operation.
	 */
	TestConnectionOp,
	/**
	 * This property specifies whether time and date functions are supported.
	 */
	TimeDateFunctions,

	/**
	 * This property keeps the value of whether to use connection pooling.
	 */
	UseConnectionPooling,
	/**
	 * This property indicates whether dates should be sent in GMT.
	 */
	UseGMTForDates,
	/**
	 * This property tells whether to use the internal name.
	 */
	UseInternalName,
	/**
	 * This property tells whether to use ICoreConnection in the provider.
	 */
	UseICoreConnectionInProvider,
	/**
	 * This property tells whether to use mapped input.
	 */
	UseMappedInput,
	/**
	 * This property tells whether to use the new HTTP API.
	 */
	UseNewHttpApi,
	/**
	 * This property tells whether to use the new result set policy.
	 */
	UseNewResultSetPolicy,
	/**
	 * This property tells whether to use OAuth authentication.
	 */
	UseOAuth,
	/**
	 * This property tells whether to use RSB time.
	 */
	UseRSBTime,
	/**
	 * This property tells whether to use SSL.
	 */
	UseSSL,
	/**
	 * This property specifies whether to use vector items in batch.
	 */
	UseVectorItemsInBatch,
	/**
	 * This property tells whether to use the new batch.
	 */
	UseNewBatch,
	/**
	 * This property tells whether to validate insert columns.
	 */
	ValidateInsertColumns,
	/**
	 * This property tells whether to verify the query table qualifier.
	 */
	VerifyQueryTableQualifier,

    /**
     * The exact spelling is the property key.
     */
    XAuthProperties,
	
    /**
     * The exact spelling is the property key.
     */
    HttpInBufferSize,
    
    /** This property is the list of additional SQL keywords. */
    SQLKeywords
}
