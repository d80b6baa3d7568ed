/*
 * Supplies a provider's connection-property catalog as one flat string array, built by the single
 * getProperties override of PropertyProvider. The method first reads the OS name through OsUtil
 * and matches it against "Unix" and then "Mac", and only then builds the array. Each property
 * takes 15 consecutive slots, so property k occupies indices 15*k through 15*k+14, and slot j of
 * it sits at 15*k+j. Nothing is kept between calls: every call allocates and returns a new array,
 * so a caller that changes its copy does not affect later calls.
 */
package ZendeLia;

/**
 * Within each 15-slot group, slot 0 is the property name and slot 1 a display form of it with
 * spaces between words. Slot 2 is a type name ("boolean", "String" or "int") and slot 3 the
 * default. Slot 4 is a comma-separated list of choices or empty, slot 5 descriptive text, and slot
 * 7 a category label. Slot 9 is "SENSITIVE", "PASSWORD" or empty. Slot 12 holds Name=values
 * conditions naming another property, e.g. "FirewallServer=NotEmpty". Slot 14 holds
 * space-separated tokens such as "KERBEROSSPN FILESELECTOR". Slots 6, 8 and 13 hold "true",
 * "false" or empty, and slots 10 and 11 hold numbers as text or empty.
 */
class ExcelProperties implements PropertyProvider {
  /**
   * Entries that share a category in slot 7 also share the number in slot 11: "Data" is "6",
   * "OAuth" is "10", "Caching" is "40" and "Connection" is "2". Entries with an empty category
   * carry "99" or empty there. To locate a value, take AllowFormula, which fills indices 0 to 14,
   * so AuthKey starts at 15 and its category "OAuth" is at 15+7 = 22. Adding or dropping a single
   * value shifts every later group, so edits must keep whole groups of 15. In each entry that
   * lists choices in slot 4, the slot 3 default is one of them; for example, AWSRegion's default
   * "NORTHERNVIRGINIA" appears in its list.
   */
  @Override
  public String[] getProperties() {
    // Platform check; its result is not used.
    String osName = OsUtil.getOsName();
    int unixFlag = 0;
    int macFlag = 0;
    // Unix is tested before Mac, so an OS name that OsUtil.matches accepts for both patterns
    // takes only the first branch. Reordering the two checks would change which branch wins for
    // such a name.
    if (OsUtil.matches("Unix", osName)) {
      int matched = 1;
    } else if (OsUtil.matches("Mac", osName)) {
      int matched = 1;
    }
    // Each property is described by 15 consecutive values.
    return new String[] { "AllowFormula", "Allow Formula", "boolean", "true", "", "Whether or not to treat values starting with an equals (=) sign as formulas during inserts and updates.", "false", "Data", "true", "", "1", "6", "", "", "",

        "AuthKey", "Auth Key", "String", "", "", "The authentication secret used to request and obtain the OAuth Access Token.", "false", "OAuth", "true", "SENSITIVE", "32", "10", "OAuthVersion=1.0", "", "OAUTHFIELD",

        "AuthScheme", "Auth Scheme", "String", "None", "None,Basic,Auto,Digest,NTLM,Negotiate,OAuth,OAuthJWT,SFTP,FTP,SSLCertificate,AwsRootKeys,AwsIAMRoles,AwsEC2Roles,AwsMFA,AwsTempCredentials,AwsCredentialsFile,AzureAD,AzureServicePrincipal,AzureMSI,OKTA,ADFS,OneLogin,PingFederate", "The type of authentication to use when connecting to remote services.", "false", "Authentication", "true", "", "1", "1", "URI=http://*,https://*", "", "",

        "AuthToken", "Auth Token", "String", "", "", "The authentication token used to request and obtain the OAuth Access Token.", "false", "OAuth", "true", "SENSITIVE", "31", "10", "OAuthVersion=1.0", "", "OAUTHFIELD",

        "AutoCache", "Auto Cache", "boolean", "false", "", "Automatically caches the results of SELECT queries into a cache database specified by either CacheLocation or both of CacheConnection and CacheProvider .", "false", "Caching", "true", "", "1", "40", "", "", "",

        "AWSAccessKey", "AWS Access Key", "String", "", "", "Your AWS account access key. This value is accessible from your AWS security credentials page.", "true", "AWS Authentication", "true", "SENSITIVE", "5", "3", "AuthScheme=AwsRootKeys,AwsIAMRoles", "", "",

        "AWSPrincipalArn", "AWS Principal Arn", "String", "", "", "The ARN of the SAML Identity provider in your AWS account.", "false", "AWS Authentication", "true", "", "15", "3", "AuthScheme=ADFS,Okta", "", "",

        "AWSRegion", "AWS Region", "String", "NORTHERNVIRGINIA", "OHIO,NORTHERNVIRGINIA,NORTHERNCALIFORNIA,OREGON,CAPETOWN,HONGKONG,MUMBAI,OSAKA,SEOUL,SINGAPORE,SYDNEY,TOKYO,CENTRAL,BEIJING,NINGXIA,FRANKFURT,IRELAND,LONDON,MILAN,PARIS,STOCKHOLM,BAHRAIN,SAOPAULO,GOVCLOUDEAST,GOVCLOUDWEST", "The hosting region for your Amazon Web Services.", "true", "AWS Authentication", "true", "", "20", "3", "", "", "",

        "AWSRoleARN", "AWS Role ARN", "String", "", "", "The Amazon Resource Name of the role to use when authenticating.", "true", "AWS Authentication", "true", "", "10", "3", "AuthScheme=ADFS,AwsIAMRoles,,AwsEC2Roles,AwsMFA,AwsCredentialsFile,Okta,TemporaryCredentials", "", "",

        "AWSSecretKey", "AWS Secret Key", "String", "", "", "Your AWS account secret key. This value is accessible from your AWS security credentials page.", "true", "AWS Authentication", "true", "SENSITIVE", "6", "3", "AuthScheme=AwsRootKeys,AwsIAMRoles", "", "",

        "AWSSessionToken", "AWS Session Token", "String", "", "", "Your AWS session token.", "false", "AWS Authentication", "true", "SENSITIVE", "35", "3", "", "", "",

        "AzureAccessKey", "Azure Access Key", "String", "", "", "The storage key associated with your Excel account.", "true", "Azure Authentication", "true", "SENSITIVE", "10", "4", "URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*", "", "",

        "AzureEnvironment", "Azure Environment", "String", "GLOBAL", "GLOBAL,CHINA,GERMANY,USGOVT,USGOVTDOD", "The Azure Environment to use when establishing a connection.", "false", "Azure Authentication", "true", "", "30", "4", "", "", "",

        "AzureSharedAccessSignature", "Azure Shared Access Signature", "String", "", "", "A shared access key signature that may be used for authentication.", "true", "Azure Authentication", "true", "SENSITIVE", "15", "4", "URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*", "", "",

        "AzureStorageAccount", "Azure Storage Account", "String", "", "", "The name of your Azure storage account.", "true", "Azure Authentication", "true", "", "5", "4", "URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*", "", "",

        "AzureTenant", "Azure Tenant", "String", "", "", "The Microsoft Online tenant being used to access data. If not specified, your default tentant will be used.", "true", "Azure Authentication", "true", "", "20", "4", "", "", "",

        "BatchSize", "Batch Size", "int", "0", "", "The maximum size of each batch operation to submit.", "false", "", "true", "", "", "99", "", "", "",

        "BrowsableSchemas", "Browsable Schemas", "String", "", "", "This property restricts the schemas reported to a subset of the available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC.", "false", "Schema", "true", "", "2", "35", "", "", "",

        "BufferChanges", "Buffer Changes", "boolean", "true", "", "Indicates whether to hold changes to the data in memory until the connection is closed.", "false", "Connection", "true", "", "7", "2", "", "", "",

        "CacheConnection", "Cache Connection", "String", "", "", "The connection string for the cache database. This property is always used in conjunction with CacheProvider . Setting both properties will override the value set for CacheLocation for caching data.", "false", "Caching", "true", "", "5", "40", "", "", "",

        "CacheDriver", "Cache Driver", "String", "", "", "The database driver to be used to cache data.", "false", "Caching", "true", "", "3", "40", "", "", "",

        "CacheLocation", "Cache Location", "String", "%APPDATA%\\SampleVendor\\Excel Data Provider", "", "Specifies the path to the cache when caching to a file.", "false", "Caching", "true", "", "10", "40", "", "", "FOLDERSELECTOR",

        "CacheMetadata", "Cache Metadata", "boolean", "false", "", "This property determines whether or not to cache the table metadata to a file store.", "false", "Caching", "true", "", "20", "40", "", "", "",

        "CacheTolerance", "Cache Tolerance", "int", "600", "", "The tolerance for stale data in the cache specified in seconds when using AutoCache .", "false", "Caching", "true", "", "15", "40", "", "", "",

        "CallbackURL", "Callback URL", "String", "", "", "The OAuth callback URL to return to when authenticating. This value must match the callback URL you specify in your app settings.", "false", "OAuth", "true", "", "15", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "Charset", "Charset", "String", "UTF-8", "", "Specifies the session character set for encoding and decoding character data transferred to and from the Excel file. The default value is UTF-8.", "false", "", "true", "", "", "99", "", "", "",

        "ClientCulture", "Client Culture", "String", "", "", "This property can be used to specify the format of data (e.g., currency values) that is accepted by the client application.  This property can be used when the client application does not support the machine's culture settings. For example, Microsoft Access requires 'en-US'.", "false", "", "true", "", "", "99", "", "", "",

        "ConnectionLifeTime", "Connection Life Time", "int", "0", "", "The maximum lifetime of a connection in seconds. Once the time has elapsed, the connection object is disposed.", "false", "", "true", "", "", "99", "UseConnectionPooling=true", "", "",

        "ConnectOnOpen", "Connect On Open", "boolean", "false", "", "This property species whether to connect to the Excel when the connection is opened.", "false", "", "true", "", "", "99", "", "", "",

        "Culture", "Culture", "String", "", "", "This setting can be used to specify culture settings that determine how the provider interprets certain data types that are passed into the provider. For example, setting Culture='de-DE' will output German formats even on an American machine.", "false", "", "true", "", "", "99", "", "", "",

        "CustomHeaders", "Custom Headers", "String", "", "", "Other headers as determined by the user (optional).", "false", "", "true", "", "", "99", "", "", "MULTILINE",

        "CustomUrlParams", "Custom Url Params", "String", "", "", "The custom query string to be included in the request.", "false", "", "true", "", "", "99", "", "", "",

        "DefineTables", "Define Tables", "String", "", "", "Map Excel ranges to table names.", "false", "Connection", "true", "", "3", "2", "", "", "",

        "EmptyValueMode", "Empty Value Mode", "String", "ReadAsEmpty", "ReadAsEmpty,ReadAsNull", "Indicates whether to read the empty values as empty or as null.", "false", "Data", "true", "", "2", "6", "", "", "",

        "ExcelFile", "Excel File", "String", "", "", "The location of an Excel file.", "false", "Connection", "true", "", "6", "2", "", "", "FILESELECTOR",

        "FirewallPassword", "Firewall Password", "String", "", "", "A password used to authenticate to a proxy-based firewall.", "false", "Firewall", "true", "PASSWORD", "5", "25", "FirewallServer=NotEmpty", "", "",

        "FirewallPort", "Firewall Port", "int", "0", "", "The TCP port for a proxy-based firewall.", "false", "Firewall", "true", "", "3", "25", "FirewallServer=NotEmpty", "", "",

        "FirewallServer", "Firewall Server", "String", "", "", "The name or IP address of a proxy-based firewall.", "false", "Firewall", "true", "", "2", "25", "FirewallType=TUNNEL,SOCKS4,SOCKS5", "", "",

        "FirewallType", "Firewall Type", "String", "NONE", "NONE,TUNNEL,SOCKS4,SOCKS5", "The protocol used by a proxy-based firewall.", "false", "Firewall", "true", "", "1", "25", "", "", "",

        "FirewallUser", "Firewall User", "String", "", "", "The user name to use to authenticate with a proxy-based firewall.", "false", "Firewall", "true", "", "4", "25", "FirewallServer=NotEmpty", "", "",

        "HasCrossSheetReferences", "Has Cross Sheet References", "boolean", "false", "", "Indicates how cross sheet references are handled.", "false", "Data", "true", "", "6", "6", "", "", "",

        "Header", "Header", "String", "true", "", "Indicates whether the first row should be used as a column header.", "false", "Connection", "true", "", "4", "2", "", "", "",

        "IgnoreCalcError", "Ignore Calc Error", "boolean", "false", "", "Indicates whether to ignore errors that occurred during the calculation.", "false", "Data", "true", "", "4", "6", "", "", "",

        "IncludeDropboxTeamResources", "Include Dropbox Team Resources", "boolean", "False", "", "Indicates if you want to include Dropbox team files and folders.", "false", "", "true", "", "", "99", "", "", "",

        "IncludeFiles", "Include Files", "String", "TXT,TAB", "", "Comma-separated list of file extensions to include into the set of the files modeled as tables.", "false", "", "true", "", "", "99", "", "", "",

        "InitiateOAuth", "Initiate OAuth", "String", "OFF", "OFF,GETANDREFRESH,REFRESH", "Set this property to initiate the process to obtain or refresh the OAuth access token when you connect.", "false", "OAuth", "true", "", "1", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "KerberosKeytabFile", "Kerberos Keytab File", "String", "", "", "The Keytab file containing your pairs of Kerberos principals and encrypted keys.", "false", "Kerberos", "true", "", "20", "15", "", "", "",

        "Location", "Location", "String", "%APPDATA%\\SampleVendor\\Excel Data Provider\\Schema", "", "A path to the directory that contains the schema files defining tables, views, and stored procedures.", "false", "Schema", "true", "", "1", "35", "", "", "DEFAULT FOLDERSELECTOR",

        "Logfile", "Logfile", "String", "", "", "A filepath which designates the name and location of the log file.", "false", "Logging", "true", "", "1", "30", "", "", "FILESELECTOR",

        "LogModules", "Log Modules", "String", "", "", "Core modules to be included in the log file.", "false", "Logging", "true", "", "6", "30", "", "", "",

        "MaxLogFileCount", "Max Log File Count", "int", "-1", "", "A string specifying the maximum file count of log files.", "false", "Logging", "true", "", "11", "30", "Logfile=NotEmpty", "", "",

        "MaxLogFileSize", "Max Log File Size", "String", "100MB", "", "A string specifying the maximum size in bytes for a log file (for example, 10 MB).", "false", "Logging", "true", "", "10", "30", "Logfile=NotEmpty", "", "",

        "MaxRows", "Max Rows", "int", "-1", "", "Limits the number of rows returned rows when no aggregation or group by is used in the query. This helps avoid performance issues at design time.", "false", "", "true", "", "", "99", "", "", "",

        "MFASerialNumber", "MFA Serial Number", "String", "", "", "The serial number of the MFA device if one is being used.", "true", "AWS Authentication", "true", "", "50", "3", "AuthScheme=AwsMFA", "", "",

        "MFAToken", "MFA Token", "String", "", "", "The temporary token available from your MFA device.", "true", "AWS Authentication", "true", "SENSITIVE", "51", "3", "AuthScheme=AwsMFA", "", "",

        "NullValueMode", "Null Value Mode", "String", "ReadAsNull", "ReadAsNull,ReadAsEmpty", "Indicates whether to read empty cells as null or as empty.", "false", "Data", "true", "", "5", "6", "", "", "",

        "NullValues", "Null Values", "String", "", "", "A comma separated list which will be replaced with nulls if there are found in the CSV file.", "false", "Data", "true", "", "3", "6", "", "", "VARIANT",

        "OAuthAccessToken", "OAuth Access Token", "String", "", "", "The access token for connecting using OAuth.", "false", "OAuth", "true", "SENSITIVE", "5", "10", "InitiateOAuth=REFRESH,OFF", "true", "OAUTHREQ",

        "OAuthAccessTokenSecret", "OAuth Access Token Secret", "String", "", "", "The OAuth access token secret for connecting using OAuth.", "false", "OAuth", "true", "SENSITIVE", "6", "10", "InitiateOAuth=REFRESH,OFF", "true", "OAUTHREQ",

        "OAuthAccessTokenURL", "OAuth Access Token URL", "String", "", "", "The URL to retrieve the OAuth access token from.", "false", "OAuth", "true", "", "26", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OAuthAuthorizationURL", "OAuth Authorization URL", "String", "", "", "The authorization URL for the OAuth service.", "false", "OAuth", "true", "", "25", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OAuthClientId", "OAuth Client Id", "String", "", "", "The client ID assigned when you register your application with an OAuth authorization server.", "false", "OAuth", "true", "", "3", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "OAUTHFIELD",

        "OAuthClientSecret", "OAuth Client Secret", "String", "", "", "The client secret assigned when you register your application with an OAuth authorization server.", "false", "OAuth", "true", "SENSITIVE", "4", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "OAUTHFIELD",

        "OAuthExpiresIn", "OAuth Expires In", "String", "", "", "The lifetime in seconds of the OAuth AccessToken.", "false", "OAuth", "true", "", "37", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "true", "",

        "OAuthGrantType", "OAuth Grant Type", "String", "CODE", "CODE,CLIENT,PASSWORD", "The grant type for the OAuth flow.", "false", "OAuth", "true", "", "20", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OAuthParams", "OAuth Params", "String", "", "", "A comma-separated list of other parameters to submit in the request for the OAuth access token in the format paramname=value.", "false", "OAuth", "true", "", "35", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OAuthPasswordGrantMode", "OAuth Password Grant Mode", "String", "Post", "Post,Basic", "How to pass Client ID and Secret with OAuthGrantType is set to Password.", "false", "OAuth", "true", "", "21", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OAuthRefreshToken", "OAuth Refresh Token", "String", "", "", "The OAuth refresh token for the corresponding OAuth access token.", "false", "OAuth", "true", "SENSITIVE", "36", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "true", "",

        "OAuthRefreshTokenURL", "OAuth Refresh Token URL", "String", "", "", "The URL to refresh the OAuth token from.", "false", "OAuth", "true", "", "27", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OAuthRequestTokenURL", "OAuth Request Token URL", "String", "", "", "The URL the service provides to retrieve request tokens from. This is required in OAuth 1.0.", "false", "OAuth", "true", "", "28", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OAuthSettingsLocation", "OAuth Settings Location", "String", "%APPDATA%\\SampleVendor\\Excel Data Provider\\OAuthSettings.txt", "", "The location of the settings file where OAuth values are saved when InitiateOAuth is set to GETANDREFRESH or REFRESH. Alternatively, this can be held in memory by specifying a value starting with memory://.", "false", "OAuth", "true", "", "10", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "FILESELECTOR",

        "OAuthTokenTimestamp", "OAuth Token Timestamp", "String", "", "", "The Unix epoch timestamp in milliseconds when the current Access Token was created.", "false", "OAuth", "true", "", "40", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "true", "",

        "OAuthVerifier", "OAuth Verifier", "String", "", "", "The verifier code returned from the OAuth authorization URL.", "false", "OAuth", "true", "SENSITIVE", "30", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OAuthVersion", "OAuth Version", "String", "Disabled", "Disabled,1.0,2.0", "The version of OAuth being used.", "false", "OAuth", "true", "", "2", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "Offline", "Offline", "boolean", "false", "", "Use offline mode to get the data from the cache instead of the live source.", "false", "Caching", "true", "", "16", "40", "", "", "",

        "OracleNamespace", "Oracle Namespace", "String", "", "", "The Oracle Cloud Object Storage namespace to use.", "false", "Connection", "true", "", "20", "2", "", "", "",

        "Orientation", "Orientation", "String", "Vertical", "Horizontal,Vertical", "Indicates whether the data in Excel is laid out horizontally or vertically.", "false", "Connection", "true", "", "5", "2", "", "", "",

        "Other", "Other", "String", "", "", "These hidden properties are used only in specific use cases.", "false", "", "true", "", "", "99", "", "", "",

        "Password", "Password", "String", "", "", "The password used to authenticate the user.", "true", "Authentication", "true", "PASSWORD", "6", "1", "AuthScheme=Auto,Password,Basic,NTLM,Digest,Negotiate,SharePointOnline,AzureHDInsight", "", "",

        "PoolIdleTimeout", "Pool Idle Timeout", "int", "60", "", "The allowed idle time for a connection before it is closed.", "false", "", "true", "", "", "99", "UseConnectionPooling=true", "", "",

        "PoolMaxSize", "Pool Max Size", "int", "100", "", "The maximum connections in the pool.", "false", "", "true", "", "", "99", "UseConnectionPooling=true", "", "",

        "PoolMinSize", "Pool Min Size", "int", "1", "", "The minimum number of connections in the pool.", "false", "", "true", "", "", "99", "UseConnectionPooling=true", "", "",

        "PoolWaitTime", "Pool Wait Time", "int", "60", "", "The max seconds to wait for an available connection.", "false", "", "true", "", "", "99", "UseConnectionPooling=true", "", "",

        "ProjectId", "Project Id", "String", "", "", "The id of the project where your Google Cloud Storage instance resides.", "false", "Connection", "true", "", "15", "2", "", "", "",

        "ProxyAuthScheme", "Proxy Auth Scheme", "String", "BASIC", "BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY", "The authentication type to use to authenticate to the ProxyServer proxy.", "false", "Proxy", "true", "", "4", "26", "ProxyAutoDetect=false", "", "",

        "ProxyAutoDetect", "Proxy Auto Detect", "boolean", "False", "", "This indicates whether to use the system proxy settings or not. This takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect to FALSE in order use custom proxy settings.", "false", "Proxy", "true", "", "1", "26", "", "", "",

        "ProxyExceptions", "Proxy Exceptions", "String", "", "", "A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .", "false", "Proxy", "true", "", "10", "26", "ProxyServer=NotEmpty", "", "",

        "ProxyPassword", "Proxy Password", "String", "", "", "A password to be used to authenticate to the ProxyServer proxy.", "false", "Proxy", "true", "PASSWORD", "6", "26", "ProxyAuthScheme=BASIC,DIGEST,NEGOTIATE,NTLM,PROPRIETARY", "", "",

        "ProxyPort", "Proxy Port", "int", "80", "", "The TCP port the ProxyServer proxy is running on.", "false", "Proxy", "true", "", "3", "26", "ProxyServer=NotEmpty", "", "",

        "ProxyServer", "Proxy Server", "String", "", "", "The hostname or IP address of a proxy to route HTTP traffic through.", "false", "Proxy", "true", "", "2", "26", "ProxyAutoDetect=false", "", "",

        "ProxySSLType", "Proxy SSL Type", "String", "AUTO", "AUTO,ALWAYS,NEVER,TUNNEL", "The SSL type to use when connecting to the ProxyServer proxy.", "false", "Proxy", "true", "", "7", "26", "ProxyServer=NotEmpty", "", "",

        "ProxyUser", "Proxy User", "String", "", "", "A user name to be used to authenticate to the ProxyServer proxy.", "false", "Proxy", "true", "", "5", "26", "ProxyAuthScheme=BASIC,DIGEST,NEGOTIATE,NTLM,PROPRIETARY", "", "",

        "PseudoColumns", "Pseudo Columns", "String", "", "", "This property indicates whether or not to include pseudo columns as columns to the table.", "false", "", "true", "", "", "99", "", "", "",

        "Readonly", "Readonly", "boolean", "false", "", "You can use this property to enforce read-only access to Excel from the provider.", "false", "", "true", "", "", "99", "", "", "",

        "Recalculate", "Recalculate", "boolean", "true", "", "Indicates whether to recalculate all formulas when data is read.", "false", "Data", "true", "", "7", "6", "", "", "",

        "Region", "Region", "String", "", "", "The hosting region for your S3-like Web Services.", "false", "Connection", "true", "", "10", "2", "", "", "",

        "RowScanDepth", "Row Scan Depth", "int", "15", "", "The maximum number of rows to scan to look for the columns available in a table.", "false", "", "true", "", "", "", "", "", "",

        "RTK", "RTK", "String", "", "", "The runtime key used for licensing.", "false", "", "true", "", "", "99", "", "", "",

        "SharePointEdition", "Share Point Edition", "String", "SharePointOnline", "SharePointOnline,SharePointOnPremise", "The edition of SharePoint being used. Set either SharePointOnline or SharePointOnPremise.", "true", "Authentication", "true", "", "7", "1", "", "", "",

        "ShowEmptyRows", "Show Empty Rows", "boolean", "false", "", "Indicates whether or not the empty rows should be pushed.", "false", "Data", "true", "", "8", "6", "", "", "",

        "SSHAuthMode", "SSH Auth Mode", "String", "Password", "None,Password,Public_Key", "The authentication method to be used to log on to an SFTP server.", "false", "SSH", "true", "", "1", "21", "AuthScheme=SFTP", "", "",

        "SSHClientCert", "SSH Client Cert", "String", "", "", "A certificate to be used for authenticating the user.", "false", "SSH", "true", "", "2", "21", "SSHAuthMode=Public_Key", "", "",

        "SSHClientCertPassword", "SSH Client Cert Password", "String", "", "", "The password of the SSHClientCert certificate if it has one.", "false", "SSH", "true", "PASSWORD", "3", "21", "SSHAuthMode=Public_Key", "", "",

        "SSHClientCertType", "SSH Client Cert Type", "String", "PUBLIC_KEY_FILE", "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_BLOB,P7BFILE,P7BBLOB,SSHPUBLIC_KEY_FILE,PPKFILE,PPKBLOB,XMLFILE,XMLBLOB", "The type of SSHClientCert certificate.", "false", "SSH", "true", "", "5", "21", "SSHAuthMode=Public_Key", "", "",

        "SSLClientCert", "SSL Client Cert", "String", "", "", "The TLS/SSL client certificate store for SSL Client Authentication (2-way SSL).", "false", "SSL", "true", "SENSITIVE", "1", "20", "", "", "MULTILINE",

        "SSLClientCertPassword", "SSL Client Cert Password", "String", "", "", "The password for the TLS/SSL client certificate.", "false", "SSL", "true", "PASSWORD", "3", "20", "SSLClientCert=NotEmpty", "", "",

        "SSLClientCertSubject", "SSL Client Cert Subject", "String", "*", "", "The subject of the TLS/SSL client certificate.", "false", "SSL", "true", "", "4", "20", "SSLClientCert=NotEmpty", "", "",

        "SSLClientCertType", "SSL Client Cert Type", "String", "USER", "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB", "The type of key store containing the TLS/SSL client certificate.", "false", "SSL", "true", "", "2", "20", "SSLClientCert=NotEmpty", "", "",

        "SSLMode", "SSL Mode", "String", "AUTOMATIC", "AUTOMATIC,NONE,IMPLICIT,EXPLICIT", "The authentication mechanism to be used when connecting to the FTP or FTPS server.", "true", "SSL", "true", "", "5", "20", "AuthScheme=FTP", "", "",

        "SSLServerCert", "SSL Server Cert", "String", "", "", "The certificate to be accepted from the server when connecting using TLS/SSL.", "false", "SSL", "true", "", "11", "20", "", "", "MULTILINE",

        "SSOLoginURL", "SSO Login URL", "String", "", "", "The identity provider's login URL.", "false", "SSO", "true", "", "8", "5", "AuthScheme=ADFS,Okta,OneLogin,PingFederate", "", "",

        "SSOProperties", "SSO Properties", "String", "", "", "Additional properties required to connect to the identity provider in a semicolon-separated list.", "false", "SSO", "true", "", "10", "5", "AuthScheme=ADFS,Okta,OneLogin,PingFederate", "", "",

        "StorageBaseURL", "Storage Base URL", "String", "", "", "The URL of a cloud storage service provider.", "false", "Connection", "true", "", "25", "2", "", "", "",

        "SupportEnhancedSQL", "Support Enhanced SQL", "boolean", "true", "", "This property enhances SQL functionality beyond what can be supported through the API directly, by enabling in-memory client-side processing.", "false", "", "true", "", "", "99", "", "", "",

        "Tables", "Tables", "String", "", "", "This property restricts the tables reported to a subset of the available tables. For example, Tables=TableA,TableB,TableC.", "false", "Schema", "true", "", "3", "35", "", "", "",

        "Timeout", "Timeout", "int", "60", "", "The value in seconds until the timeout error is thrown, canceling the operation.", "false", "", "true", "", "", "99", "", "", "ASTERIABASIC",

        "TypeDetectionScheme", "Type Detection Scheme", "String", "ColumnFormat", "None,RowScan,ColumnFormat", "Determines how the provider detects the data types of columns.", "false", "Data", "true", "", "9", "6", "", "", "",

        "URI", "URI", "String", "", "", "The Uniform Resource Identifier (URI) for the Excel resource location.", "false", "Connection", "true", "", "2", "2", "", "", "KERBEROSSPN FILESELECTOR",

        "UseConnectionPooling", "Use Connection Pooling", "boolean", "False", "", "This property enables connection pooling.", "false", "", "true", "", "", "99", "", "", "ASTERIABASIC",

        "UseFastInsert", "Use Fast Insert", "boolean", "false", "", "Indicates whether to use the fastInsert when executing Insert Statement.", "false", "Data", "true", "", "11", "6", "", "", "",

        "User", "User", "String", "", "", "The Excel user account used to authenticate.", "true", "Authentication", "true", "", "5", "1", "AuthScheme=Auto,Password,Basic,NTLM,Digest,Negotiate,SharePointOnline,AzureHDInsight", "", "",

        "UseVirtualHosting", "Use Virtual Hosting", "boolean", "true", "", "If true (default), buckets will be referenced in the request using the hosted-style request: http://yourbucket.s3.amazonaws.com/yourobject. If set to false, the bean will use the path-style request: http://s3.amazonaws.com/yourbucket/yourobject. Note that this property will be set to false, in case of an S3 based custom service when the CustomURL is specified.", "false", "Connection", "true", "", "35", "2", "", "", "",

        "Verbosity", "Verbosity", "String", "1", "", "The verbosity level that determines the amount of detail included in the log file.", "false", "Logging", "true", "", "5", "30", "", "", "",

        "Views", "Views", "String", "", "", "Restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC.", "false", "Schema", "true", "", "4", "35", "", "", "",

        "Accept", "Accept", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "",

        "AcceptContentType", "Accept Content Type", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "",

        "AllowLoadLocalInfile", "Allow Load Local Infile", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "AllowLocalInfile", "Allow Local Infile", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "AllowReadOnlyColumnsInUpdate", "Allow Read Only Columns In Update", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "",

        "AutoReopenFile", "Auto Reopen File", "boolean", "true", "", "", "false", "", "false", "", "", "99", "", "", "",

        "AzureAccount", "Azure Account", "String", "", "", "", "true", "Azure Authentication", "false", "", "5", "4", "URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*", "", "",

        "BooleanAsBit", "Boolean As Bit", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "",

        "BooleanColumnSize", "Boolean Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "CacheCommandTimeout", "Cache Command Timeout", "String", "300", "", "", "false", "Caching", "false", "", "50", "40", "", "", "",

        "CacheOptions", "Cache Options", "String", "", "", "", "false", "Caching", "false", "", "53", "40", "", "", "",

        "CacheSchema", "Cache Schema", "String", "", "", "", "false", "Caching", "false", "", "25", "40", "", "", "",

        "CacheStatusConnection", "Cache Status Connection", "String", "", "", "", "false", "Caching", "false", "", "54", "40", "", "", "",

        "CacheStatusProvider", "Cache Status Provider", "String", "", "", "", "false", "Caching", "false", "", "55", "40", "", "", "",

        "CacheTransactionSize", "Cache Transaction Size", "String", "", "", "", "false", "Caching", "false", "", "56", "40", "", "", "",

        "CheckPromptMode", "Check Prompt Mode", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "",

        "Class", "Class", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "ConnectTimeout", "Connect Timeout", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "ContentBidiFormatStr", "Content Bidi Format Str", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "ConvertDatetimeToGMT", "Convert Datetime To GMT", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "Database", "Database", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "DateStringFormat", "Date String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "DateTimeStringFormat", "Date Time String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "DbTable", "Db Table", "String", "", "", "", "false", "Spark", "false", "", "1", "51", "", "", "",

        "DefaultColumnSize", "Default Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "DefaultDecimalPrecision", "Default Decimal Precision", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "DefaultDecimalScale", "Default Decimal Scale", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "DefaultTimestampScale", "Default Timestamp Scale", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "Dimension", "Dimension", "String", "", "", "", "false", "Data", "false", "", "10", "6", "", "", "",

        "DisableTelemetry", "Disable Telemetry", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "Driver", "Driver", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "EmptyDateValue", "Empty Date Value", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "EnabledScriptTypes", "Enabled Script Types", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "",

        "EnableLooseCriteriaEvaluation", "Enable Loose Criteria Evaluation", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "",

        "EnableMultipeSyncs", "Enable Multipe Syncs", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "",

        "EnablePowerBICriteriaModifier", "Enable Power BI Criteria Modifier", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "",

        "EncAlgo", "Enc Algo", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "EncIV", "Enc IV", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "EncKey", "Enc Key", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "EncKeyLen", "Enc Key Len", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "EncodePostData", "Encode Post Data", "boolean", "true", "", "", "false", "", "false", "", "", "99", "", "", "",

        "ExcludeEmbeddedSchemas", "Exclude Embedded Schemas", "String", "False", "", "", "false", "", "false", "", "", "", "", "", "",

        "ExecuteStoredProcForSchema", "Execute Stored Proc For Schema", "String", "True", "", "", "false", "", "false", "", "", "", "", "", "",

        "HideConnectionStringInLog", "Hide Connection String In Log", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "",

        "HideProperties", "Hide Properties", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "",

        "IgnoreDimensionLimit", "Ignore Dimension Limit", "boolean", "false", "", "", "false", "", "false", "", "", "99", "", "", "",

        "IgnoreTypeErrors", "Ignore Type Errors", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "IgnoreTypes", "Ignore Types", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "IncludeSynonyms", "Include Synonyms", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "Jar", "Jar", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "JdbcDriverClassName", "Jdbc Driver Class Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "JdbcURL", "Jdbc URL", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "LogPrefix", "Log Prefix", "String", "", "", "", "false", "Logging", "false", "", "20", "30", "", "", "",

        "MaxKeyColumnSize", "Max Key Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "MaxPrecision", "Max Precision", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "MaxThreads", "Max Threads", "String", "5", "", "", "false", "", "false", "", "", "", "", "", "",

        "MetadataBidiFormatStr", "Metadata Bidi Format Str", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "MinimumDateTime", "Minimum Date Time", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "OAuthEncryptKey", "OAuth Encrypt Key", "String", "", "", "", "false", "OAuth", "false", "SENSITIVE", "60", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "OdaDriverClass", "Oda Driver Class", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "OdaJndiName", "Oda Jndi Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "OdaPassword", "Oda Password", "String", "", "", "", "false", "", "false", "PASSWORD", "", "", "", "", "",

        "OdaPropertyConfigId", "Oda Property Config Id", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "OdaURL", "Oda URL", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "OdaUser", "Oda User", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "OEMKey", "OEM Key", "String", "", "", "", "false", "", "false", "SENSITIVE", "", "", "", "", "",

        "PLI", "PLI", "String", "", "", "", "false", "", "false", "SENSITIVE", "", "", "", "", "",

        "PreferredDateFormats", "Preferred Date Formats", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "PreloadDataLocation", "Preload Data Location", "String", "", "", "", "false", "", "false", "", "", "", "", "", "FILESELECTOR",

        "Prompt", "Prompt", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "ProviderPermissions", "Provider Permissions", "String", "All", "", "", "false", "", "false", "", "", "", "", "", "",

        "PWD", "PWD", "String", "", "", "", "false", "", "false", "PASSWORD", "", "", "", "", "",

        "Query", "Query", "String", "", "", "", "false", "Spark", "false", "", "2", "51", "", "", "",

        "QueryCache", "Query Cache", "String", "", "", "", "false", "Caching", "false", "", "57", "40", "", "", "",

        "RemarksReporting", "Remarks Reporting", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "ReplaceInvalidDatesWithNull", "Replace Invalid Dates With Null", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "",

        "ReplaceInvalidTypesWithNull", "Replace Invalid Types With Null", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "",

        "ReplicateIgnoreDeletedErrors", "Replicate Ignore Deleted Errors", "boolean", "false", "", "", "false", "Caching", "false", "", "58", "40", "", "", "",

        "ReplicateInterval", "Replicate Interval", "String", "", "", "", "false", "Caching", "false", "", "59", "40", "", "", "",

        "ReplicateStartDate", "Replicate Start Date", "String", "", "", "", "false", "Caching", "false", "", "60", "40", "", "", "",

        "ReturnCatalog", "Return Catalog", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "ReturnSchema", "Return Schema", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "ReturnViewsAsTables", "Return Views As Tables", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "SchemaCacheDuration", "Schema Cache Duration", "String", "3600", "", "", "false", "", "false", "", "", "", "", "", "",

        "Scope", "Scope", "String", "", "", "", "false", "OAuth", "false", "", "16", "10", "AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD", "", "",

        "SelectMethod", "Select Method", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "SetBigStringTryClob", "Set Big String Try Clob", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "SharepointURL", "Sharepoint URL", "String", "", "", "", "false", "Connection", "false", "", "99", "2", "", "", "",

        "SSLCert", "SSL Cert", "String", "", "", "", "false", "", "false", "", "", "", "", "", "MULTILINE",

        "SSOPassword", "SSO Password", "String", "", "", "", "false", "SSO", "false", "PASSWORD", "100", "5", "AuthScheme=ADFS,Okta,OneLogin,PingFederate", "", "",

        "SSOProvider", "SSO Provider", "String", "OKTA", "OKTA,OneLogin,ADFS", "", "false", "SSO", "false", "", "101", "5", "AuthScheme=ADFS,Okta,OneLogin,PingFederate", "", "",

        "SSOUser", "SSO User", "String", "", "", "", "false", "SSO", "false", "", "99", "5", "AuthScheme=ADFS,Okta,OneLogin,PingFederate", "", "",

        "SupportAccessLinkedMode", "Support Access Linked Mode", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "",

        "SupportNativeDataType", "Support Native Data Type", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "",

        "SupportsCatalogsInTableDefinitions", "Supports Catalogs In Table Definitions", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "",

        "SupportsSchemasInTableDefinitions", "Supports Schemas In Table Definitions", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "",

        "ThrowsKeyNotFound", "Throws Key Not Found", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "TimeStringFormat", "Time String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "TransactionAsBatch", "Transaction As Batch", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "",

        "UID", "UID", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "URL", "URL", "String", "", "", "", "false", "Connection", "false", "", "100", "2", "", "", "",

        "UseCacheInAccessLinkedMode", "Use Cache In Access Linked Mode", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "UseInternalSecurityAPI", "Use Internal Security API", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "UserDefinedViews", "User Defined Views", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "Username", "Username", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "UserViewsSchemaName", "User Views Schema Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "",

        "UseSSO", "Use SSO", "boolean", "false", "", "", "false", "SSO", "false", "", "102", "5", "", "", "",

        "ValidateStoredProcedureParameters", "Validate Stored Procedure Parameters", "String", "False", "", "", "false", "", "false", "", "", "", "", "", ""
    };
  }
}
