package ZendeLia;

/**
 * Supplies the connection property definitions for this package through PropertyProvider. The
 * class is package-private, so only code in this package can use it directly.
 */
class ExcelConnectionProperties5 implements PropertyProvider {
	/**
	 * Builds and returns the full property table as one flat array of 15-string records. Session
	 * properties come first and non-session properties after them.
	 */
	@Override
	public String[] getProperties() {
		String osName = OsUtil.getOsName();
		boolean isLinux = false;
		if (OsUtil.matches("Unix", osName)) {
			isLinux = true;
		} else if (OsUtil.matches("Mac", osName)) {
			isLinux = true;
		} 
		
		// Each property takes exactly 15 consecutive strings, always in this order: 0 name, 1
		// short description, 2 type, 3 default value, 4 values, 5 description, 6 required, 7
		// category, 8 IsSessionProperty, 9 sensitivity, 10 property order, 11 category order, 12
		// hierarchy, 13 informational, 14 type modifier.
		String[] results = {
			"AllowFormula", //Property Name
			"Allow Formula", //Short Description
			"boolean", //Type
			"true", //Default Value
			"", //Values
			"Whether or not to treat values starting with an equals (=) sign as formulas during inserts and updates.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AuthKey", //Property Name
			"Auth Key", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The authentication secret used to request and obtain the OAuth Access Token.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"32", // PropertyOrder
			"10", // CatOrder
			"OAuthVersion=1.0", // Hierarchy ,
			"", // Informational ,
			"OAUTHFIELD", // Type Modifier
			
			"AuthScheme", //Property Name
			"Auth Scheme", //Short Description
			"String", //Type
			"None", //Default Value
			"None,Basic,Auto,Digest,NTLM,Negotiate,OAuth,OAuthJWT,SFTP,FTP,SSLCertificate,AwsRootKeys,AwsIAMRoles,AwsEC2Roles,AwsMFA,AwsTempCredentials,AwsCredentialsFile,AzureAD,AzureServicePrincipal,AzureMSI,OKTA,ADFS,OneLogin,PingFederate", //Values
			"The type of authentication to use when connecting to remote services.", //Description
			"false", //Required
			"Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"1", // CatOrder
			"URI=http://*,https://*", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AuthToken", //Property Name
			"Auth Token", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The authentication token used to request and obtain the OAuth Access Token.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"31", // PropertyOrder
			"10", // CatOrder
			"OAuthVersion=1.0", // Hierarchy ,
			"", // Informational ,
			"OAUTHFIELD", // Type Modifier
			
			"AutoCache", //Property Name
			"Auto Cache", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"Automatically caches the results of SELECT queries into a cache database specified by either CacheLocation or both of CacheConnection and CacheProvider .", //Description
			"false", //Required
			"Caching", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AWSAccessKey", //Property Name
			"AWS Access Key", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"Your AWS account access key. This value is accessible from your AWS security credentials page.", //Description
			"true", //Required
			"AWS Authentication", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"5", // PropertyOrder
			"3", // CatOrder
			"AuthScheme=AwsRootKeys,AwsIAMRoles", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AWSPrincipalArn", //Property Name
			"AWS Principal Arn", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The ARN of the SAML Identity provider in your AWS account.", //Description
			"false", //Required
			"AWS Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"15", // PropertyOrder
			"3", // CatOrder
			"AuthScheme=ADFS,Okta", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AWSRegion", //Property Name
			"AWS Region", //Short Description
			"String", //Type
			"NORTHERNVIRGINIA", //Default Value
			"OHIO,NORTHERNVIRGINIA,NORTHERNCALIFORNIA,OREGON,CAPETOWN,HONGKONG,MUMBAI,OSAKA,SEOUL,SINGAPORE,SYDNEY,TOKYO,CENTRAL,BEIJING,NINGXIA,FRANKFURT,IRELAND,LONDON,MILAN,PARIS,STOCKHOLM,BAHRAIN,SAOPAULO,GOVCLOUDEAST,GOVCLOUDWEST", //Values
			"The hosting region for your Amazon Web Services.", //Description
			"true", //Required
			"AWS Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"20", // PropertyOrder
			"3", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AWSRoleARN", //Property Name
			"AWS Role ARN", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The Amazon Resource Name of the role to use when authenticating.", //Description
			"true", //Required
			"AWS Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"10", // PropertyOrder
			"3", // CatOrder
			"AuthScheme=ADFS,AwsIAMRoles,,AwsEC2Roles,AwsMFA,AwsCredentialsFile,Okta,TemporaryCredentials", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AWSSecretKey", //Property Name
			"AWS Secret Key", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"Your AWS account secret key. This value is accessible from your AWS security credentials page.", //Description
			"true", //Required
			"AWS Authentication", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"6", // PropertyOrder
			"3", // CatOrder
			"AuthScheme=AwsRootKeys,AwsIAMRoles", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AWSSessionToken", //Property Name
			"AWS Session Token", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"Your AWS session token.", //Description
			"false", //Required
			"AWS Authentication", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"35", // PropertyOrder
			"3", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AzureAccessKey", //Property Name
			"Azure Access Key", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The storage key associated with your Excel account.", //Description
			"true", //Required
			"Azure Authentication", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"10", // PropertyOrder
			"4", // CatOrder
			"URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AzureEnvironment", //Property Name
			"Azure Environment", //Short Description
			"String", //Type
			"GLOBAL", //Default Value
			"GLOBAL,CHINA,GERMANY,USGOVT,USGOVTDOD", //Values
			"The Azure Environment to use when establishing a connection.", //Description
			"false", //Required
			"Azure Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"30", // PropertyOrder
			"4", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AzureSharedAccessSignature", //Property Name
			"Azure Shared Access Signature", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A shared access key signature that may be used for authentication.", //Description
			"true", //Required
			"Azure Authentication", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"15", // PropertyOrder
			"4", // CatOrder
			"URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AzureStorageAccount", //Property Name
			"Azure Storage Account", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The name of your Azure storage account.", //Description
			"true", //Required
			"Azure Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"4", // CatOrder
			"URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AzureTenant", //Property Name
			"Azure Tenant", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The Microsoft Online tenant being used to access data. If not specified, your default tentant will be used.", //Description
			"false", //Required
			"Azure Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"20", // PropertyOrder
			"4", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"BatchSize", //Property Name
			"Batch Size", //Short Description
			"int", //Type
			"0", //Default Value
			"", //Values
			"The maximum size of each batch operation to submit.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"BrowsableSchemas", //Property Name
			"Browsable Schemas", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"This property restricts the schemas reported to a subset of the available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC.", //Description
			"false", //Required
			"Schema", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"35", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"BufferChanges", //Property Name
			"Buffer Changes", //Short Description
			"boolean", //Type
			"true", //Default Value
			"", //Values
			"Indicates whether to hold changes to the data in memory until the connection is closed.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"7", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheConnection", //Property Name
			"Cache Connection", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The connection string for the cache database. This property is always used in conjunction with CacheProvider . Setting both properties will override the value set for CacheLocation for caching data.", //Description
			"false", //Required
			"Caching", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheDriver", //Property Name
			"Cache Driver", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The database driver to be used to cache data.", //Description
			"false", //Required
			"Caching", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"3", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheLocation", //Property Name
			"Cache Location", //Short Description
			"String", //Type
			"%APPDATA%\\ExampleVendor\\Excel Data Provider", //Default Value
			"", //Values
			"Specifies the path to the cache when caching to a file.", //Description
			"false", //Required
			"Caching", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"10", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"FOLDERSELECTOR", // Type Modifier
			
			"CacheMetadata", //Property Name
			"Cache Metadata", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"This property determines whether or not to cache the table metadata to a file store.", //Description
			"false", //Required
			"Caching", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"20", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheTolerance", //Property Name
			"Cache Tolerance", //Short Description
			"int", //Type
			"600", //Default Value
			"", //Values
			"The tolerance for stale data in the cache specified in seconds when using AutoCache .", //Description
			"false", //Required
			"Caching", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"15", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CallbackURL", //Property Name
			"Callback URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The OAuth callback URL to return to when authenticating. This value must match the callback URL you specify in your app settings.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"15", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Charset", //Property Name
			"Charset", //Short Description
			"String", //Type
			"UTF-8", //Default Value
			"", //Values
			"Specifies the session character set for encoding and decoding character data transferred to and from the Excel file. The default value is UTF-8.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ClientCulture", //Property Name
			"Client Culture", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"This property can be used to specify the format of data (e.g., currency values) that is accepted by the client application.  This property can be used when the client application does not support the machine's culture settings. For example, Microsoft Access requires 'en-US'.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ConnectionLifeTime", //Property Name
			"Connection Life Time", //Short Description
			"int", //Type
			"0", //Default Value
			"", //Values
			"The maximum lifetime of a connection in seconds. Once the time has elapsed, the connection object is disposed.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"UseConnectionPooling=true", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ConnectOnOpen", //Property Name
			"Connect On Open", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"This property species whether to connect to the Excel when the connection is opened.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Culture", //Property Name
			"Culture", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"This setting can be used to specify culture settings that determine how the provider interprets certain data types that are passed into the provider. For example, setting Culture='de-DE' will output German formats even on an American machine.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CustomHeaders", //Property Name
			"Custom Headers", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"Other headers as determined by the user (optional).", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"MULTILINE", // Type Modifier
			
			"CustomUrlParams", //Property Name
			"Custom Url Params", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The custom query string to be included in the request.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DefineTables", //Property Name
			"Define Tables", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"Map Excel ranges to table names.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"3", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EmptyValueMode", //Property Name
			"Empty Value Mode", //Short Description
			"String", //Type
			"ReadAsEmpty", //Default Value
			"ReadAsEmpty,ReadAsNull", //Values
			"Indicates whether to read the empty values as empty or as null.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ExcelFile", //Property Name
			"Excel File", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The location of an Excel file.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"6", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"FILESELECTOR", // Type Modifier
			
			"FirewallPassword", //Property Name
			"Firewall Password", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A password used to authenticate to a proxy-based firewall.", //Description
			"false", //Required
			"Firewall", //Category
			"true", //IsSessionProperty
			"PASSWORD", //Sensitivity
			"5", // PropertyOrder
			"25", // CatOrder
			"FirewallServer=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"FirewallPort", //Property Name
			"Firewall Port", //Short Description
			"int", //Type
			"0", //Default Value
			"", //Values
			"The TCP port for a proxy-based firewall.", //Description
			"false", //Required
			"Firewall", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"3", // PropertyOrder
			"25", // CatOrder
			"FirewallServer=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"FirewallServer", //Property Name
			"Firewall Server", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The name or IP address of a proxy-based firewall.", //Description
			"false", //Required
			"Firewall", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"25", // CatOrder
			"FirewallType=TUNNEL,SOCKS4,SOCKS5", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"FirewallType", //Property Name
			"Firewall Type", //Short Description
			"String", //Type
			"NONE", //Default Value
			"NONE,TUNNEL,SOCKS4,SOCKS5", //Values
			"The protocol used by a proxy-based firewall.", //Description
			"false", //Required
			"Firewall", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"25", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"FirewallUser", //Property Name
			"Firewall User", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The user name to use to authenticate with a proxy-based firewall.", //Description
			"false", //Required
			"Firewall", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"4", // PropertyOrder
			"25", // CatOrder
			"FirewallServer=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"HasCrossSheetReferences", //Property Name
			"Has Cross Sheet References", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"Indicates how cross sheet references are handled.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"6", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Header", //Property Name
			"Header", //Short Description
			"String", //Type
			"true", //Default Value
			"", //Values
			"Indicates whether the first row should be used as a column header.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"4", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"IgnoreCalcError", //Property Name
			"Ignore Calc Error", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"Indicates whether to ignore errors that occurred during the calculation.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"4", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"IncludeDropboxTeamResources", //Property Name
			"Include Dropbox Team Resources", //Short Description
			"boolean", //Type
			"False", //Default Value
			"", //Values
			"Indicates if you want to include Dropbox team files and folders.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"IncludeFiles", //Property Name
			"Include Files", //Short Description
			"String", //Type
			"TXT,TAB", //Default Value
			"", //Values
			"Comma-separated list of file extensions to include into the set of the files modeled as tables.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"InitiateOAuth", //Property Name
			"Initiate OAuth", //Short Description
			"String", //Type
			"OFF", //Default Value
			"OFF,GETANDREFRESH,REFRESH", //Values
			"Set this property to initiate the process to obtain or refresh the OAuth access token when you connect.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"KerberosKeytabFile", //Property Name
			"Kerberos Keytab File", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The Keytab file containing your pairs of Kerberos principals and encrypted keys.", //Description
			"false", //Required
			"Kerberos", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"20", // PropertyOrder
			"15", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Location", //Property Name
			"Location", //Short Description
			"String", //Type
			"%APPDATA%\\ExampleVendor\\Excel Data Provider\\Schema", //Default Value
			"", //Values
			"A path to the directory that contains the schema files defining tables, views, and stored procedures.", //Description
			"false", //Required
			"Schema", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"35", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"DEFAULT FOLDERSELECTOR", // Type Modifier
			
			"Logfile", //Property Name
			"Logfile", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A filepath which designates the name and location of the log file.", //Description
			"false", //Required
			"Logging", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"30", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"FILESELECTOR", // Type Modifier
			
			"LogModules", //Property Name
			"Log Modules", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"Core modules to be included in the log file.", //Description
			"false", //Required
			"Logging", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"6", // PropertyOrder
			"30", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MaxLogFileCount", //Property Name
			"Max Log File Count", //Short Description
			"int", //Type
			"-1", //Default Value
			"", //Values
			"A string specifying the maximum file count of log files.", //Description
			"false", //Required
			"Logging", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"11", // PropertyOrder
			"30", // CatOrder
			"Logfile=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MaxLogFileSize", //Property Name
			"Max Log File Size", //Short Description
			"String", //Type
			"100MB", //Default Value
			"", //Values
			"A string specifying the maximum size in bytes for a log file (for example, 10 MB).", //Description
			"false", //Required
			"Logging", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"10", // PropertyOrder
			"30", // CatOrder
			"Logfile=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MaxRows", //Property Name
			"Max Rows", //Short Description
			"int", //Type
			"-1", //Default Value
			"", //Values
			"Limits the number of rows returned rows when no aggregation or group by is used in the query. This helps avoid performance issues at design time.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MFASerialNumber", //Property Name
			"MFA Serial Number", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The serial number of the MFA device if one is being used.", //Description
			"true", //Required
			"AWS Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"50", // PropertyOrder
			"3", // CatOrder
			"AuthScheme=AwsMFA", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MFAToken", //Property Name
			"MFA Token", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The temporary token available from your MFA device.", //Description
			"true", //Required
			"AWS Authentication", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"51", // PropertyOrder
			"3", // CatOrder
			"AuthScheme=AwsMFA", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"NullValueMode", //Property Name
			"Null Value Mode", //Short Description
			"String", //Type
			"ReadAsNull", //Default Value
			"ReadAsNull,ReadAsEmpty", //Values
			"Indicates whether to read empty cells as null or as empty.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"NullValues", //Property Name
			"Null Values", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A comma separated list which will be replaced with nulls if there are found in the CSV file.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"3", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"VARIANT", // Type Modifier
			
			"OAuthAccessToken", //Property Name
			"OAuth Access Token", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The access token for connecting using OAuth.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"5", // PropertyOrder
			"10", // CatOrder
			"InitiateOAuth=REFRESH,OFF", // Hierarchy ,
			"true", // Informational ,
			"OAUTHREQ", // Type Modifier
			
			"OAuthAccessTokenSecret", //Property Name
			"OAuth Access Token Secret", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The OAuth access token secret for connecting using OAuth.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"6", // PropertyOrder
			"10", // CatOrder
			"InitiateOAuth=REFRESH,OFF", // Hierarchy ,
			"true", // Informational ,
			"OAUTHREQ", // Type Modifier
			
			"OAuthAccessTokenURL", //Property Name
			"OAuth Access Token URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The URL to retrieve the OAuth access token from.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"26", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthAuthorizationURL", //Property Name
			"OAuth Authorization URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The authorization URL for the OAuth service.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"25", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthClientId", //Property Name
			"OAuth Client Id", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The client ID assigned when you register your application with an OAuth authorization server.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"3", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"OAUTHFIELD", // Type Modifier
			
			"OAuthClientSecret", //Property Name
			"OAuth Client Secret", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The client secret assigned when you register your application with an OAuth authorization server.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"4", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"OAUTHFIELD", // Type Modifier
			
			"OAuthExpiresIn", //Property Name
			"OAuth Expires In", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The lifetime in seconds of the OAuth AccessToken.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"37", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"true", // Informational ,
			"", // Type Modifier
			
			"OAuthGrantType", //Property Name
			"OAuth Grant Type", //Short Description
			"String", //Type
			"CODE", //Default Value
			"CODE,CLIENT,PASSWORD", //Values
			"The grant type for the OAuth flow.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"20", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthParams", //Property Name
			"OAuth Params", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A comma-separated list of other parameters to submit in the request for the OAuth access token in the format paramname=value.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"35", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthPasswordGrantMode", //Property Name
			"OAuth Password Grant Mode", //Short Description
			"String", //Type
			"Post", //Default Value
			"Post,Basic", //Values
			"How to pass Client ID and Secret with OAuthGrantType is set to Password.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"21", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthRefreshToken", //Property Name
			"OAuth Refresh Token", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The OAuth refresh token for the corresponding OAuth access token.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"36", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"true", // Informational ,
			"", // Type Modifier
			
			"OAuthRefreshTokenURL", //Property Name
			"OAuth Refresh Token URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The URL to refresh the OAuth token from.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"27", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthRequestTokenURL", //Property Name
			"OAuth Request Token URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The URL the service provides to retrieve request tokens from. This is required in OAuth 1.0.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"28", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthSettingsLocation", //Property Name
			"OAuth Settings Location", //Short Description
			"String", //Type
			"%APPDATA%\\ExampleVendor\\Excel Data Provider\\OAuthSettings.txt", //Default Value
			"", //Values
			"The location of the settings file where OAuth values are saved when InitiateOAuth is set to GETANDREFRESH or REFRESH. Alternatively, this can be held in memory by specifying a value starting with memory://.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"10", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"FILESELECTOR", // Type Modifier
			
			"OAuthTokenTimestamp", //Property Name
			"OAuth Token Timestamp", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The Unix epoch timestamp in milliseconds when the current Access Token was created.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"40", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"true", // Informational ,
			"", // Type Modifier
			
			"OAuthVerifier", //Property Name
			"OAuth Verifier", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The verifier code returned from the OAuth authorization URL.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"30", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthVersion", //Property Name
			"OAuth Version", //Short Description
			"String", //Type
			"Disabled", //Default Value
			"Disabled,1.0,2.0", //Values
			"The version of OAuth being used.", //Description
			"false", //Required
			"OAuth", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Offline", //Property Name
			"Offline", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"Use offline mode to get the data from the cache instead of the live source.", //Description
			"false", //Required
			"Caching", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"16", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OracleNamespace", //Property Name
			"Oracle Namespace", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The Oracle Cloud Object Storage namespace to use.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"20", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Orientation", //Property Name
			"Orientation", //Short Description
			"String", //Type
			"Vertical", //Default Value
			"Horizontal,Vertical", //Values
			"Indicates whether the data in Excel is laid out horizontally or vertically.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Other", //Property Name
			"Other", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"These hidden properties are used only in specific use cases.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Password", //Property Name
			"Password", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The password used to authenticate the user.", //Description
			"true", //Required
			"Authentication", //Category
			"true", //IsSessionProperty
			"PASSWORD", //Sensitivity
			"6", // PropertyOrder
			"1", // CatOrder
			"AuthScheme=Auto,Password,Basic,NTLM,Digest,Negotiate,SharePointOnline,AzureHDInsight", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PoolIdleTimeout", //Property Name
			"Pool Idle Timeout", //Short Description
			"int", //Type
			"60", //Default Value
			"", //Values
			"The allowed idle time for a connection before it is closed.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"UseConnectionPooling=true", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PoolMaxSize", //Property Name
			"Pool Max Size", //Short Description
			"int", //Type
			"100", //Default Value
			"", //Values
			"The maximum connections in the pool.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"UseConnectionPooling=true", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PoolMinSize", //Property Name
			"Pool Min Size", //Short Description
			"int", //Type
			"1", //Default Value
			"", //Values
			"The minimum number of connections in the pool.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"UseConnectionPooling=true", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PoolWaitTime", //Property Name
			"Pool Wait Time", //Short Description
			"int", //Type
			"60", //Default Value
			"", //Values
			"The max seconds to wait for an available connection.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"UseConnectionPooling=true", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProjectId", //Property Name
			"Project Id", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The id of the project where your Google Cloud Storage instance resides.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"15", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProxyAuthScheme", //Property Name
			"Proxy Auth Scheme", //Short Description
			"String", //Type
			"BASIC", //Default Value
			"BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY", //Values
			"The authentication type to use to authenticate to the ProxyServer proxy.", //Description
			"false", //Required
			"Proxy", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"4", // PropertyOrder
			"26", // CatOrder
			"ProxyAutoDetect=false", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProxyAutoDetect", //Property Name
			"Proxy Auto Detect", //Short Description
			"boolean", //Type
			"False", //Default Value
			"", //Values
			"This indicates whether to use the system proxy settings or not. This takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect to FALSE in order use custom proxy settings.", //Description
			"false", //Required
			"Proxy", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"26", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProxyExceptions", //Property Name
			"Proxy Exceptions", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .", //Description
			"false", //Required
			"Proxy", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"10", // PropertyOrder
			"26", // CatOrder
			"ProxyServer=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProxyPassword", //Property Name
			"Proxy Password", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A password to be used to authenticate to the ProxyServer proxy.", //Description
			"false", //Required
			"Proxy", //Category
			"true", //IsSessionProperty
			"PASSWORD", //Sensitivity
			"6", // PropertyOrder
			"26", // CatOrder
			"ProxyAuthScheme=BASIC,DIGEST,NEGOTIATE,NTLM,PROPRIETARY", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProxyPort", //Property Name
			"Proxy Port", //Short Description
			"int", //Type
			"80", //Default Value
			"", //Values
			"The TCP port the ProxyServer proxy is running on.", //Description
			"false", //Required
			"Proxy", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"3", // PropertyOrder
			"26", // CatOrder
			"ProxyServer=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProxyServer", //Property Name
			"Proxy Server", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The hostname or IP address of a proxy to route HTTP traffic through.", //Description
			"false", //Required
			"Proxy", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"26", // CatOrder
			"ProxyAutoDetect=false", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProxySSLType", //Property Name
			"Proxy SSL Type", //Short Description
			"String", //Type
			"AUTO", //Default Value
			"AUTO,ALWAYS,NEVER,TUNNEL", //Values
			"The SSL type to use when connecting to the ProxyServer proxy.", //Description
			"false", //Required
			"Proxy", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"7", // PropertyOrder
			"26", // CatOrder
			"ProxyServer=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProxyUser", //Property Name
			"Proxy User", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A user name to be used to authenticate to the ProxyServer proxy.", //Description
			"false", //Required
			"Proxy", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"26", // CatOrder
			"ProxyAuthScheme=BASIC,DIGEST,NEGOTIATE,NTLM,PROPRIETARY", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PseudoColumns", //Property Name
			"Pseudo Columns", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"This property indicates whether or not to include pseudo columns as columns to the table.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Readonly", //Property Name
			"Readonly", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"You can use this property to enforce read-only access to Excel from the provider.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Recalculate", //Property Name
			"Recalculate", //Short Description
			"boolean", //Type
			"true", //Default Value
			"", //Values
			"Indicates whether to recalculate all formulas when data is read.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"7", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Region", //Property Name
			"Region", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The hosting region for your S3-like Web Services.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"10", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"RowScanDepth", //Property Name
			"Row Scan Depth", //Short Description
			"int", //Type
			"15", //Default Value
			"", //Values
			"The maximum number of rows to scan to look for the columns available in a table.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"RTK", //Property Name
			"RTK", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The runtime key used for licensing.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SharePointEdition", //Property Name
			"Share Point Edition", //Short Description
			"String", //Type
			"SharePointOnline", //Default Value
			"SharePointOnline,SharePointOnPremise", //Values
			"The edition of SharePoint being used. Set either SharePointOnline or SharePointOnPremise.", //Description
			"true", //Required
			"Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"7", // PropertyOrder
			"1", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ShowEmptyRows", //Property Name
			"" +
			"Show Empty Rows", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"Indicates whether or not the empty rows should be pushed.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"8", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSHAuthMode", //Property Name
			"SSH Auth Mode", //Short Description
			"String", //Type
			"Password", //Default Value
			"None,Password,Public_Key", //Values
			"The authentication method to be used to log on to an SFTP server.", //Description
			"false", //Required
			"SSH", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"21", // CatOrder
			"AuthScheme=SFTP", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSHClientCert", //Property Name
			"SSH Client Cert", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"A certificate to be used for authenticating the user.", //Description
			"false", //Required
			"SSH", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"21", // CatOrder
			"SSHAuthMode=Public_Key", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSHClientCertPassword", //Property Name
			"SSH Client Cert Password", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The password of the SSHClientCert certificate if it has one.", //Description
			"false", //Required
			"SSH", //Category
			"true", //IsSessionProperty
			"PASSWORD", //Sensitivity
			"3", // PropertyOrder
			"21", // CatOrder
			"SSHAuthMode=Public_Key", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSHClientCertType", //Property Name
			"SSH Client Cert Type", //Short Description
			"String", //Type
			"PUBLIC_KEY_FILE", //Default Value
			"USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_BLOB,P7BFILE,P7BBLOB,SSHPUBLIC_KEY_FILE,PPKFILE,PPKBLOB,XMLFILE,XMLBLOB", //Values
			"The type of SSHClientCert certificate.", //Description
			"false", //Required
			"SSH", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"21", // CatOrder
			"SSHAuthMode=Public_Key", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSLClientCert", //Property Name
			"SSL Client Cert", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The TLS/SSL client certificate store for SSL Client Authentication (2-way SSL).", //Description
			"false", //Required
			"SSL", //Category
			"true", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"1", // PropertyOrder
			"20", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"MULTILINE", // Type Modifier
			
			"SSLClientCertPassword", //Property Name
			"SSL Client Cert Password", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The password for the TLS/SSL client certificate.", //Description
			"false", //Required
			"SSL", //Category
			"true", //IsSessionProperty
			"PASSWORD", //Sensitivity
			"3", // PropertyOrder
			"20", // CatOrder
			"SSLClientCert=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSLClientCertSubject", //Property Name
			"SSL Client Cert Subject", //Short Description
			"String", //Type
			"*", //Default Value
			"", //Values
			"The subject of the TLS/SSL client certificate.", //Description
			"false", //Required
			"SSL", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"4", // PropertyOrder
			"20", // CatOrder
			"SSLClientCert=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSLClientCertType", //Property Name
			"SSL Client Cert Type", //Short Description
			"String", //Type
			"USER", //Default Value
			"USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB", //Values
			"The type of key store containing the TLS/SSL client certificate.", //Description
			"false", //Required
			"SSL", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"20", // CatOrder
			"SSLClientCert=NotEmpty", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSLMode", //Property Name
			"SSL Mode", //Short Description
			"String", //Type
			"AUTOMATIC", //Default Value
			"AUTOMATIC,NONE,IMPLICIT,EXPLICIT", //Values
			"The authentication mechanism to be used when connecting to the FTP or FTPS server.", //Description
			"true", //Required
			"SSL", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"20", // CatOrder
			"AuthScheme=FTP", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSLServerCert", //Property Name
			"SSL Server Cert", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The certificate to be accepted from the server when connecting using TLS/SSL.", //Description
			"false", //Required
			"SSL", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"11", // PropertyOrder
			"20", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"MULTILINE", // Type Modifier
			
			"SSOLoginURL", //Property Name
			"SSO Login URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The identity provider's login URL.", //Description
			"false", //Required
			"SSO", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"8", // PropertyOrder
			"5", // CatOrder
			"AuthScheme=ADFS,Okta,OneLogin,PingFederate", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSOProperties", //Property Name
			"SSO Properties", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"Additional properties required to connect to the identity provider in a semicolon-separated list.", //Description
			"false", //Required
			"SSO", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"10", // PropertyOrder
			"5", // CatOrder
			"AuthScheme=ADFS,Okta,OneLogin,PingFederate", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"StorageBaseURL", //Property Name
			"Storage Base URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The URL of a cloud storage service provider.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"25", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SupportEnhancedSQL", //Property Name
			"Support Enhanced SQL", //Short Description
			"boolean", //Type
			"true", //Default Value
			"", //Values
			"This property enhances SQL functionality beyond what can be supported through the API directly, by enabling in-memory client-side processing.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Tables", //Property Name
			"Tables", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"This property restricts the tables reported to a subset of the available tables. For example, Tables=TableA,TableB,TableC.", //Description
			"false", //Required
			"Schema", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"3", // PropertyOrder
			"35", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Timeout", //Property Name
			"Timeout", //Short Description
			"int", //Type
			"60", //Default Value
			"", //Values
			"The value in seconds until the timeout error is thrown, canceling the operation.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"ASTERIABASIC", // Type Modifier
			
			"TypeDetectionScheme", //Property Name
			"Type Detection Scheme", //Short Description
			"String", //Type
			"ColumnFormat", //Default Value
			"None,RowScan,ColumnFormat", //Values
			"Determines how the provider detects the data types of columns.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"9", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"URI", //Property Name
			"URI", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The Uniform Resource Identifier (URI) for the Excel resource location.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"KERBEROSSPN FILESELECTOR", // Type Modifier
			
			"UseConnectionPooling", //Property Name
			"Use Connection Pooling", //Short Description
			"boolean", //Type
			"False", //Default Value
			"", //Values
			"This property enables connection pooling.", //Description
			"false", //Required
			"", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"ASTERIABASIC", // Type Modifier
			
			"UseFastInsert", //Property Name
			"Use Fast Insert", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"Indicates whether to use the fastInsert when executing Insert Statement.", //Description
			"false", //Required
			"Data", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"11", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"User", //Property Name
			"User", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"The Excel user account used to authenticate.", //Description
			"true", //Required
			"Authentication", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"1", // CatOrder
			"AuthScheme=Auto,Password,Basic,NTLM,Digest,Negotiate,SharePointOnline,AzureHDInsight", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"UseVirtualHosting", //Property Name
			"Use Virtual Hosting", //Short Description
			"boolean", //Type
			"true", //Default Value
			"", //Values
			"If true (default), buckets will be referenced in the request using the hosted-style request: http://yourbucket.s3.amazonaws.com/yourobject. If set to false, the bean will use the path-style request: http://s3.amazonaws.com/yourbucket/yourobject. Note that this property will be set to false, in case of an S3 based custom service when the CustomURL is specified.", //Description
			"false", //Required
			"Connection", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"35", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Verbosity", //Property Name
			"Verbosity", //Short Description
			"String", //Type
			"1", //Default Value
			"", //Values
			"The verbosity level that determines the amount of detail included in the log file.", //Description
			"false", //Required
			"Logging", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"30", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Views", //Property Name
			"Views", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"Restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC.", //Description
			"false", //Required
			"Schema", //Category
			"true", //IsSessionProperty
			"", //Sensitivity
			"4", // PropertyOrder
			"35", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			// Properties that are not session properties:
			"Accept", //Property Name
			"Accept", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AcceptContentType", //Property Name
			"Accept Content Type", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AllowLoadLocalInfile", //Property Name
			"Allow Load Local Infile", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AllowLocalInfile", //Property Name
			"Allow Local Infile", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AllowReadOnlyColumnsInUpdate", //Property Name
			"Allow Read Only Columns In Update", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AutoReopenFile", //Property Name
			"Auto Reopen File", //Short Description
			"boolean", //Type
			"true", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"AzureAccount", //Property Name
			"Azure Account", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"true", //Required
			"Azure Authentication", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"5", // PropertyOrder
			"4", // CatOrder
			"URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"BooleanAsBit", //Property Name
			"Boolean As Bit", //Short Description
			"boolean", //Type
			"True", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"BooleanColumnSize", //Property Name
			"Boolean Column Size", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheCommandTimeout", //Property Name
			"Cache Command Timeout", //Short Description
			"String", //Type
			"300", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"50", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheOptions", //Property Name
			"Cache Options", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"53", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheSchema", //Property Name
			"Cache Schema", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"25", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheStatusConnection", //Property Name
			"Cache Status Connection", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"54", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheStatusProvider", //Property Name
			"Cache Status Provider", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"55", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CacheTransactionSize", //Property Name
			"Cache Transaction Size", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"56", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"CheckPromptMode", //Property Name
			"Check Prompt Mode", //Short Description
			"boolean", //Type
			"True", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Class", //Property Name
			"Class", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ConnectTimeout", //Property Name
			"Connect Timeout", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ContentBidiFormatStr", //Property Name
			"Content Bidi Format Str", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ConvertDatetimeToGMT", //Property Name
			"Convert Datetime To GMT", //Short Description
			"boolean", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Database", //Property Name
			"Database", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DateStringFormat", //Property Name
			"Date String Format", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DateTimeStringFormat", //Property Name
			"Date Time String Format", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DbTable", //Property Name
			"Db Table", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Spark", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"1", // PropertyOrder
			"51", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DefaultColumnSize", //Property Name
			"Default Column Size", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DefaultDecimalPrecision", //Property Name
			"Default Decimal Precision", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DefaultDecimalScale", //Property Name
			"Default Decimal Scale", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DefaultTimestampScale", //Property Name
			"Default Timestamp Scale", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Dimension", //Property Name
			"Dimension", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Data", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"10", // PropertyOrder
			"6", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"DisableTelemetry", //Property Name
			"Disable Telemetry", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Driver", //Property Name
			"Driver", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EmptyDateValue", //Property Name
			"Empty Date Value", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EnabledScriptTypes", //Property Name
			"Enabled Script Types", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EnableLooseCriteriaEvaluation", //Property Name
			"Enable Loose Criteria Evaluation", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EnableMultipeSyncs", //Property Name
			"Enable Multipe Syncs", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EnablePowerBICriteriaModifier", //Property Name
			"Enable Power BI Criteria Modifier", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EncAlgo", //Property Name
			"Enc Algo", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EncIV", //Property Name
			"Enc IV", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EncKey", //Property Name
			"Enc Key", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EncKeyLen", //Property Name
			"Enc Key Len", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"EncodePostData", //Property Name
			"Encode Post Data", //Short Description
			"boolean", //Type
			"true", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ExcludeEmbeddedSchemas", //Property Name
			"Exclude Embedded Schemas", //Short Description
			"String", //Type
			"False", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ExecuteStoredProcForSchema", //Property Name
			"Execute Stored Proc For Schema", //Short Description
			"String", //Type
			"True", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"HideConnectionStringInLog", //Property Name
			"Hide Connection String In Log", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"HideProperties", //Property Name
			"Hide Properties", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"IgnoreDimensionLimit", //Property Name
			"Ignore Dimension Limit", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"99", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"IgnoreTypeErrors", //Property Name
			"Ignore Type Errors", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"IgnoreTypes", //Property Name
			"Ignore Types", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"IncludeSynonyms", //Property Name
			"Include Synonyms", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Jar", //Property Name
			"Jar", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"JdbcDriverClassName", //Property Name
			"Jdbc Driver Class Name", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"JdbcURL", //Property Name
			"Jdbc URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"LogPrefix", //Property Name
			"Log Prefix", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Logging", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"20", // PropertyOrder
			"30", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MaxKeyColumnSize", //Property Name
			"Max Key Column Size", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MaxPrecision", //Property Name
			"Max Precision", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MaxThreads", //Property Name
			"Max Threads", //Short Description
			"String", //Type
			"5", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MetadataBidiFormatStr", //Property Name
			"Metadata Bidi Format Str", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"MinimumDateTime", //Property Name
			"Minimum Date Time", //Short Description
			"boolean", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OAuthEncryptKey", //Property Name
			"OAuth Encrypt Key", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"OAuth", //Category
			"false", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"60", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OdaDriverClass", //Property Name
			"Oda Driver Class", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OdaJndiName", //Property Name
			"Oda Jndi Name", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OdaPassword", //Property Name
			"Oda Password", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"PASSWORD", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OdaPropertyConfigId", //Property Name
			"Oda Property Config Id", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OdaURL", //Property Name
			"Oda URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OdaUser", //Property Name
			"Oda User", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"OEMKey", //Property Name
			"OEM Key", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PLI", //Property Name
			"PLI", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"SENSITIVE", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PreferredDateFormats", //Property Name
			"Preferred Date Formats", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PreloadDataLocation", //Property Name
			"Preload Data Location", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"FILESELECTOR", // Type Modifier
			
			"Prompt", //Property Name
			"Prompt", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ProviderPermissions", //Property Name
			"Provider Permissions", //Short Description
			"String", //Type
			"All", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"PWD", //Property Name
			"PWD", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"PASSWORD", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Query", //Property Name
			"Query", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Spark", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"2", // PropertyOrder
			"51", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"QueryCache", //Property Name
			"Query Cache", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"57", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"RemarksReporting", //Property Name
			"Remarks Reporting", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ReplaceInvalidDatesWithNull", //Property Name
			"Replace Invalid Dates With Null", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ReplaceInvalidTypesWithNull", //Property Name
			"Replace Invalid Types With Null", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ReplicateIgnoreDeletedErrors", //Property Name
			"Replicate Ignore Deleted Errors", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"58", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ReplicateInterval", //Property Name
			"Replicate Interval", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"59", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ReplicateStartDate", //Property Name
			"Replicate Start Date", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Caching", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"60", // PropertyOrder
			"40", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ReturnCatalog", //Property Name
			"Return Catalog", //Short Description
			"boolean", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ReturnSchema", //Property Name
			"Return Schema", //Short Description
			"boolean", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ReturnViewsAsTables", //Property Name
			"Return Views As Tables", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SchemaCacheDuration", //Property Name
			"Schema Cache Duration", //Short Description
			"String", //Type
			"3600", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Scope", //Property Name
			"Scope", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"OAuth", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"16", // PropertyOrder
			"10", // CatOrder
			"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SelectMethod", //Property Name
			"Select Method", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SetBigStringTryClob", //Property Name
			"Set Big String Try Clob", //Short Description
			"boolean", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SharepointURL", //Property Name
			"Sharepoint URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Connection", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"99", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSLCert", //Property Name
			"SSL Cert", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"MULTILINE", // Type Modifier
			
			"SSOPassword", //Property Name
			"SSO Password", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"SSO", //Category
			"false", //IsSessionProperty
			"PASSWORD", //Sensitivity
			"100", // PropertyOrder
			"5", // CatOrder
			"AuthScheme=ADFS,Okta,OneLogin,PingFederate", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSOProvider", //Property Name
			"SSO Provider", //Short Description
			"String", //Type
			"OKTA", //Default Value
			"OKTA,OneLogin,ADFS", //Values
			"", //Description
			"false", //Required
			"SSO", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"101", // PropertyOrder
			"5", // CatOrder
			"AuthScheme=ADFS,Okta,OneLogin,PingFederate", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SSOUser", //Property Name
			"SSO User", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"SSO", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"99", // PropertyOrder
			"5", // CatOrder
			"AuthScheme=ADFS,Okta,OneLogin,PingFederate", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SupportAccessLinkedMode", //Property Name
			"Support Access Linked Mode", //Short Description
			"boolean", //Type
			"True", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SupportNativeDataType", //Property Name
			"Support Native Data Type", //Short Description
			"boolean", //Type
			"False", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SupportsCatalogsInTableDefinitions", //Property Name
			"Supports Catalogs In Table Definitions", //Short Description
			"boolean", //Type
			"False", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"SupportsSchemasInTableDefinitions", //Property Name
			"Supports Schemas In Table Definitions", //Short Description
			"boolean", //Type
			"False", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ThrowsKeyNotFound", //Property Name
			"Throws Key Not Found", //Short Description
			"boolean", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"TimeStringFormat", //Property Name
			"Time String Format", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"TransactionAsBatch", //Property Name
			"Transaction As Batch", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"UID", //Property Name
			"UID", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"URL", //Property Name
			"URL", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"Connection", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"100", // PropertyOrder
			"2", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"UseCacheInAccessLinkedMode", //Property Name
			"Use Cache In Access Linked Mode", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"UseInternalSecurityAPI", //Property Name
			"Use Internal Security API", //Short Description
			"boolean", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"UserDefinedViews", //Property Name
			"User Defined Views", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"Username", //Property Name
			"Username", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"UserViewsSchemaName", //Property Name
			"User Views Schema Name", //Short Description
			"String", //Type
			"", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"UseSSO", //Property Name
			"Use SSO", //Short Description
			"boolean", //Type
			"false", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"SSO", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"102", // PropertyOrder
			"5", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"", // Type Modifier
			
			"ValidateStoredProcedureParameters", //Property Name
			"Validate Stored Procedure Parameters", //Short Description
			"String", //Type
			"False", //Default Value
			"", //Values
			"", //Description
			"false", //Required
			"", //Category
			"false", //IsSessionProperty
			"", //Sensitivity
			"", // PropertyOrder
			"", // CatOrder
			"", // Hierarchy ,
			"", // Informational ,
			"" // Type Modifier
		};

		// The array initializer builds a new array on every call. A caller that changes elements
		// changes only its own copy and does not affect later calls. The string elements are
		// literals shared between calls, and Java strings cannot be changed.
		return results;
	}
}
