/*
 * Keeps the driver's fixed descriptive data in static members and hands it out through static
 * accessors, with no per-instance state. Identity strings sit in public fields. Four arrays group
 * property names by how they are handled. getConnectionProperties lays out every connection
 * setting as one flat run of strings and wraps it in a PropertyMetaList. getInfo answers keyed
 * questions about the product, mostly with literals and a few calls into license and runtime code.
 * Two accessors fill a cache on first use and reuse it afterwards, and lookup, getTelemetry and
 * enableFipsMode only pass work on to other classes.
 */
package ZendeLia;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers reach everything through the class name. The compiler still
 * adds a public no-argument constructor, but an instance would hold nothing of its own. The
 * arrays, the two lazily filled caches and the public fields are one copy per class loader, shared
 * by all callers and all threads.
 */
public class ExcelProviderInfo {

	/**
	 * Public, static and not final, like every field up to jarName, so any code can reassign it at
	 * run time. Its digits are the same as the third dotted part of the text getInfo returns for
	 * the Version key. The two are written separately, so changing one leaves the other as it was.
	 */
	public static String buildNumber = "7930";
	/**
	 * A dotted package name kept as plain text. No member of this class reads it, and nothing here
	 * loads classes from it.
	 */
	public static String driverPackage = "cdata.jdbc.excel";
	/**
	 * Held as an opaque literal. No member of this class reads it, so its meaning depends entirely
	 * on outside callers.
	 */
	public static String productCode = "RXRGV";
	/**
	 * Of these public fields, this is the only one another member reads. getInfo returns it for
	 * the Datasource key, reading the field at call time, so a reassignment here changes that
	 * answer from then on.
	 */
	public static String dataSourceName = "Excel";
	/**
	 * Includes its trailing colon. Text appended to it therefore starts right after the colon,
	 * with no separator added by this class.
	 */
	public static String urlPrefix = "jdbc:excel:";
	/**
	 * These identity strings are read by no member of this class. They exist only for outside
	 * callers, and because none is final, a caller can replace them at run time.
	 */
	public static String vendorName = "Acme Corp.";
	public static String vendorUrl = "www.acme.example";
	public static String copyrightNotice = "All rights reserved.";
	/**
	 * A bare archive file name with the .jar extension and no directory part. The getInfo Location
	 * branch finds the running code's path on its own and does not use this name.
	 */
	public static String jarName = "cdata.jdbc.excel.jar";

	// The list of passwordProperties
	private static String[] passwordProperties = { "FirewallPassword", "OdaPassword", "Password", "ProxyPassword", "PWD", "SSHClientCertPassword", "SSLClientCertPassword", "SSOPassword" };

	/**
	 * Returns the array field itself, not a copy, so every caller shares one instance and a write
	 * to an element is seen by all later callers. Five of its eight names carry the PASSWORD tag
	 * in the tenth slot of their getConnectionProperties record: Password, SSLClientCertPassword,
	 * SSHClientCertPassword, FirewallPassword and ProxyPassword. The other three have no record
	 * there. No name here is also in the sensitive array.
	 */
	public static String[] getPasswordProperties() {
		return passwordProperties;
	}

	// The list of sensitiveProperties
	private static String[] sensitiveProperties = { "AuthKey", "AuthToken", "AWSAccessKey", "AWSSecretKey", "AWSSessionToken", "AzureAccessKey",
		"AzureSharedAccessSignature", "MFAToken", "OAuthAccessToken", "OAuthAccessTokenSecret", "OAuthClientSecret", "OAuthEncryptKey", "OAuthRefreshToken", 
		"OAuthVerifier", "OEMKey", "PLI", "SSLClientCert" };

	/**
	 * Hands out the shared field just as the password getter does. Fourteen of its seventeen names
	 * carry the SENSITIVE tag in the tenth slot of their getConnectionProperties record, and every
	 * record tagged SENSITIVE is named here. OAuthEncryptKey, OEMKey and PLI have no record in
	 * that list, so this array names more keys than the tags do.
	 */
	public static String[] getSensitiveProperties() {
		return sensitiveProperties;
	}

	// The list of oauth properties
	private static String[] oauthProperties = { "OAuthAccessToken", "OAuthAccessTokenSecret", "OAuthExpiresIn", "OAuthRefreshToken", "OAuthTokenTimestamp" }; 

	/**
	 * The five names here are exactly the records whose ninth slot is "true" in
	 * getConnectionProperties; no other record sets that slot. The field is returned without
	 * copying, so every caller sees the same array.
	 */
	public static String[] getOAuthProperties() {
		return oauthProperties;
	}

	// The list of oauth token properties
	private static String[] oauthTokenProperties = { "OAuthAccessToken", "OAuthAccessTokenSecret" }; 

	/**
	 * A two-name subset of the getOAuthProperties array, and both names are also in the sensitive
	 * array. In getConnectionProperties these two records alone carry the applicability text
	 * InitiateOAuth=REFRESH,OFF instead of the AuthScheme rule their neighbours share. The field
	 * is handed out as is.
	 */
	public static String[] getOAuthTokenProperties() {
		return oauthTokenProperties;
	}

	/**
	 * Passes the name straight to ConfigRegistry.lookup and returns its result unchanged. Nothing
	 * here checks, trims or changes the case of the name, so null and unknown names get whatever
	 * that method gives them.
	 */
	public static ConfigEntry lookup(String name) {
		return ConfigRegistry.lookup(name);
	}

	/**
	 * Builds a new list on each call and adds strings in fixed groups of fourteen, one group per
	 * connection setting. The slots are: label, description, type name, comma-joined valid values,
	 * default, category, four unlabeled slots, the setting's name, two numeric slots and an
	 * applicability rule. The list ends with 124 groups (1736 strings) and is copied into a String
	 * array of that length for PropertyMetaList. Nothing separates one group from the next, so
	 * adding or dropping one add call shifts every later value into the wrong slot.
	 */
	public static PropertyMetaList getConnectionProperties() {
		// A raw List, so the compiler does not check element types. Every add below passes a
		// String, and the final copy into String[] depends on that: a non-String element would
		// make toArray throw ArrayStoreException.
		List properties = new ArrayList();
		// First record of the Authentication category. Its valid values are a single comma-joined
		// string, and the first entry, None, is also the default. The applicability rule has the
		// form Name=value,value. Here the name is URI, a record defined further down, with
		// patterns ending in an asterisk, so rules can refer forward to any setting in the list.
		properties.add(/*Label*/"Auth Scheme");
		properties.add(/*Description*/"The type of authentication to use when connecting to remote services.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"None,Basic,Auto,Digest,NTLM,Negotiate,OAuth,OAuthJWT,SFTP,FTP,SSLCertificate,AwsRootKeys,AwsIAMRoles,AwsEC2Roles,AwsMFA,AwsTempCredentials,AwsCredentialsFile,AzureAD,AzureServicePrincipal,AzureMSI,OKTA,ADFS,OneLogin,PingFederate");
		properties.add(/*Default*/"None");
		properties.add(/*Category*/"Authentication");
		// Slots seven to ten carry no label in the code. Across all 124 records, slot seven is
		// "true" or "false", slot eight is empty, and slot nine is "true" only for the five names
		// in getOAuthProperties. Slot ten is empty, PASSWORD or SENSITIVE, and the tag agrees with
		// membership in the password and sensitive arrays for every record that has one.
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AuthScheme");
		// The twelfth and thirteenth slots are numbers written as text. Within each category the
		// thirteenth holds one value for the whole run, and the twelfth rises from record to
		// record; for example, Authentication runs 1, 5, 6, 7 with 1 in the thirteenth. Read in
		// list order, the category values are 1, 2, 3, 4, 5, 6, 10, 15, 20, 21, 25, 26, 30, 35, 40
		// and 99.
		properties.add("1");
		properties.add("1");
		properties.add(/*Applicability*/"URI=http://*,https://*");
		// User and Password set slot seven to "true" and carry identical applicability text.
		// Editing the scheme list in one without the other would make them apply under different
		// schemes.
		properties.add(/*Label*/"User");
		properties.add(/*Description*/"The Excel user account used to authenticate.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"User");
		properties.add("5");
		properties.add("1");
		properties.add(/*Applicability*/"AuthScheme=Auto,Password,Basic,NTLM,Digest,Negotiate,SharePointOnline,AzureHDInsight");
		// The PASSWORD tag in slot ten marks this record, as it does the SSL, SSH, firewall and
		// proxy passwords further down. The name is also in the array from getPasswordProperties.
		properties.add(/*Label*/"Password");
		properties.add(/*Description*/"The password used to authenticate the user.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("PASSWORD");
		properties.add(/*Name*/"Password");
		properties.add("6");
		properties.add("1");
		properties.add(/*Applicability*/"AuthScheme=Auto,Password,Basic,NTLM,Digest,Negotiate,SharePointOnline,AzureHDInsight");
		// Closes the Authentication run with twelfth slot 7. Its applicability text is empty, and
		// its default is the first of its two valid values.
		properties.add(/*Label*/"Share Point Edition");
		properties.add(/*Description*/"The edition of SharePoint being used. Set either SharePointOnline or SharePointOnPremise.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"SharePointOnline,SharePointOnPremise");
		properties.add(/*Default*/"SharePointOnline");
		properties.add(/*Category*/"Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SharePointEdition");
		properties.add("7");
		properties.add("1");
		properties.add(/*Applicability*/"");
		// Opens the Connection category, where the thirteenth slot is 2 for all eleven records.
		// The AuthScheme rule and the three Azure key rules name URI on their left side, so
		// renaming this record would leave those rules naming a setting that no record has.
		properties.add(/*Label*/"URI");
		properties.add(/*Description*/"The Uniform Resource Identifier (URI) for the Excel resource location.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"URI");
		properties.add("2");
		properties.add("2");
		properties.add(/*Applicability*/"");
		// Connection records in this stretch have empty valid values, slot seven "false" and no
		// applicability rule. The twelfth slot climbs 3, 4, 5, 6, 7 here before jumping to 10 at
		// Region.
		properties.add(/*Label*/"Define Tables");
		properties.add(/*Description*/"Map Excel ranges to table names.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"DefineTables");
		properties.add("3");
		properties.add("2");
		properties.add(/*Applicability*/"");
		// The type slot is free text set per record and is not derived from the default. Header is
		// declared String with the default true, while BufferChanges below is declared Boolean
		// with the same default.
		properties.add(/*Label*/"Header");
		properties.add(/*Description*/"Indicates whether the first row should be used as a column header.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"true");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Header");
		properties.add("4");
		properties.add("2");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Orientation");
		properties.add(/*Description*/"Indicates whether the data in Excel is laid out horizontally or vertically.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"Horizontal,Vertical");
		properties.add(/*Default*/"Vertical");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Orientation");
		properties.add("5");
		properties.add("2");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Excel File");
		properties.add(/*Description*/"The location of an Excel file.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ExcelFile");
		properties.add("6");
		properties.add("2");
		properties.add(/*Applicability*/"");
		// One of the Boolean records. Its default is the lowercase word true held as a String,
		// like every other default in the list, since the array passed on holds nothing but
		// Strings.
		properties.add(/*Label*/"Buffer Changes");
		properties.add(/*Description*/"Indicates whether to hold changes to the data in memory until the connection is closed.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"true");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"BufferChanges");
		properties.add("7");
		properties.add("2");
		properties.add(/*Applicability*/"");
		// From here the Connection run's twelfth slot jumps in steps: 10 for Region, then 15, 20,
		// 25 and 35 for ProjectId, OracleNamespace, StorageBaseURL and UseVirtualHosting. Gaps in
		// that numbering are allowed; only the rising order within the category holds.
		properties.add(/*Label*/"Region");
		properties.add(/*Description*/"The hosting region for your S3-like Web Services.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Region");
		properties.add("10");
		properties.add("2");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Project Id");
		properties.add(/*Description*/"The id of the project where your Google Cloud Storage instance resides.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ProjectId");
		properties.add("15");
		properties.add("2");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Oracle Namespace");
		properties.add(/*Description*/"The Oracle Cloud Object Storage namespace to use.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OracleNamespace");
		properties.add("20");
		properties.add("2");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Storage Base URL");
		properties.add(/*Description*/"The URL of a cloud storage service provider.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"StorageBaseURL");
		properties.add("25");
		properties.add("2");
		properties.add(/*Applicability*/"");
		// The description is stored verbatim as one string even though it holds several sentences
		// and example request forms. Each field sits in its own add call, so commas and periods
		// inside a value do not split it.
		properties.add(/*Label*/"Use Virtual Hosting");
		properties.add(/*Description*/"If true (default), buckets will be referenced in the request using the hosted-style request: http://yourbucket.s3.amazonaws.com/yourobject. If set to false, the bean will use the path-style request: http://s3.amazonaws.com/yourbucket/yourobject. Note that this property will be set to false, in case of an S3 based custom service when the CustomURL is specified.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"true");
		properties.add(/*Category*/"Connection");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"UseVirtualHosting");
		properties.add("35");
		properties.add("2");
		properties.add(/*Applicability*/"");
		// Opens the AWS Authentication category, with thirteenth slot 3 for its eight records.
		// Both key records set slot seven to "true" and slot ten to SENSITIVE, and both are named
		// in the sensitive array. Their rule limits them to AwsRootKeys and AwsIAMRoles, two of
		// AuthScheme's listed valid values.
		properties.add(/*Label*/"AWS Access Key");
		properties.add(/*Description*/"Your AWS account access key. This value is accessible from your AWS security credentials page.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"AWS Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"AWSAccessKey");
		properties.add("5");
		properties.add("3");
		properties.add(/*Applicability*/"AuthScheme=AwsRootKeys,AwsIAMRoles");
		properties.add(/*Label*/"AWS Secret Key");
		properties.add(/*Description*/"Your AWS account secret key. This value is accessible from your AWS security credentials page.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"AWS Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"AWSSecretKey");
		properties.add("6");
		properties.add("3");
		properties.add(/*Applicability*/"AuthScheme=AwsRootKeys,AwsIAMRoles");
		// The rule's right side lists several scheme values, and its left side is AuthScheme like
		// most rules in this run. AWSPrincipalArn below narrows the list to two of those values.
		properties.add(/*Label*/"AWS Role ARN");
		properties.add(/*Description*/"The Amazon Resource Name of the role to use when authenticating.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"AWS Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AWSRoleARN");
		properties.add("10");
		properties.add("3");
		properties.add(/*Applicability*/"AuthScheme=ADFS,AwsIAMRoles,,AwsEC2Roles,AwsMFA,AwsCredentialsFile,Okta,TemporaryCredentials");
		properties.add(/*Label*/"AWS Principal Arn");
		properties.add(/*Description*/"The ARN of the SAML Identity provider in your AWS account.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"AWS Authentication");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AWSPrincipalArn");
		properties.add("15");
		properties.add("3");
		properties.add(/*Applicability*/"AuthScheme=ADFS,Okta");
		// Valid values are uppercase region names, and the default is one of them. The
		// applicability text is empty, so unlike the key records around it this one carries no
		// condition.
		properties.add(/*Label*/"AWS Region");
		properties.add(/*Description*/"The hosting region for your Amazon Web Services.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"OHIO,NORTHERNVIRGINIA,NORTHERNCALIFORNIA,OREGON,CAPETOWN,HONGKONG,MUMBAI,OSAKA,SEOUL,SINGAPORE,SYDNEY,TOKYO,CENTRAL,BEIJING,NINGXIA,FRANKFURT,IRELAND,LONDON,MILAN,PARIS,STOCKHOLM,BAHRAIN,SAOPAULO,GOVCLOUDEAST,GOVCLOUDWEST");
		properties.add(/*Default*/"NORTHERNVIRGINIA");
		properties.add(/*Category*/"AWS Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AWSRegion");
		properties.add("20");
		properties.add("3");
		properties.add(/*Applicability*/"");
		// Tagged SENSITIVE and named in the sensitive array, but with slot seven "false" and no
		// applicability rule, unlike the access and secret key records.
		properties.add(/*Label*/"AWS Session Token");
		properties.add(/*Description*/"Your AWS session token.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"AWS Authentication");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"AWSSessionToken");
		properties.add("35");
		properties.add("3");
		properties.add(/*Applicability*/"");
		// MFASerialNumber and MFAToken take twelfth slots 50 and 51 and share the rule
		// AuthScheme=AwsMFA. Only the token carries the SENSITIVE tag.
		properties.add(/*Label*/"MFA Serial Number");
		properties.add(/*Description*/"The serial number of the MFA device if one is being used.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"AWS Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"MFASerialNumber");
		properties.add("50");
		properties.add("3");
		properties.add(/*Applicability*/"AuthScheme=AwsMFA");
		properties.add(/*Label*/"MFA Token");
		properties.add(/*Description*/"The temporary token available from your MFA device.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"AWS Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"MFAToken");
		properties.add("51");
		properties.add("3");
		properties.add(/*Applicability*/"AuthScheme=AwsMFA");
		// Opens the Azure Authentication category, with thirteenth slot 4. Its first three records
		// share one applicability text naming URI with five scheme patterns, and the access key
		// and shared access signature records are tagged SENSITIVE.
		properties.add(/*Label*/"Azure Storage Account");
		properties.add(/*Description*/"The name of your Azure storage account.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Azure Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AzureStorageAccount");
		properties.add("5");
		properties.add("4");
		properties.add(/*Applicability*/"URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*");
		properties.add(/*Label*/"Azure Access Key");
		properties.add(/*Description*/"The storage key associated with your Excel account.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Azure Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"AzureAccessKey");
		properties.add("10");
		properties.add("4");
		properties.add(/*Applicability*/"URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*");
		properties.add(/*Label*/"Azure Shared Access Signature");
		properties.add(/*Description*/"A shared access key signature that may be used for authentication.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Azure Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"AzureSharedAccessSignature");
		properties.add("15");
		properties.add("4");
		properties.add(/*Applicability*/"URI=azureblob://*,azuredatalakestore://*,adl://*,abfs://*,abfss://*");
		properties.add(/*Label*/"Azure Tenant");
		properties.add(/*Description*/"The Microsoft Online tenant being used to access data. If not specified, your default tentant will be used.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Azure Authentication");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AzureTenant");
		properties.add("20");
		properties.add("4");
		properties.add(/*Applicability*/"");
		// Five uppercase valid values, with GLOBAL as the default. Slot seven is "false" here,
		// while the four Azure records above it set "true".
		properties.add(/*Label*/"Azure Environment");
		properties.add(/*Description*/"The Azure Environment to use when establishing a connection.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"GLOBAL,CHINA,GERMANY,USGOVT,USGOVTDOD");
		properties.add(/*Default*/"GLOBAL");
		properties.add(/*Category*/"Azure Authentication");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AzureEnvironment");
		properties.add("30");
		properties.add("4");
		properties.add(/*Applicability*/"");
		// The SSO category has two records, thirteenth slot 5 and twelfth slots 8 and 10. Both
		// share the same four-scheme rule.
		properties.add(/*Label*/"SSO Login URL");
		properties.add(/*Description*/"The identity provider's login URL.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"SSO");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSOLoginURL");
		properties.add("8");
		properties.add("5");
		properties.add(/*Applicability*/"AuthScheme=ADFS,Okta,OneLogin,PingFederate");
		properties.add(/*Label*/"SSO Properties");
		properties.add(/*Description*/"Additional properties required to connect to the identity provider in a semicolon-separated list.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"SSO");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSOProperties");
		properties.add("10");
		properties.add("5");
		properties.add(/*Applicability*/"AuthScheme=ADFS,Okta,OneLogin,PingFederate");
		// Opens the Data category, with thirteenth slot 6. Its twelfth slots run 1 through 9 and
		// then 11 for UseFastInsert. None of its ten records has an applicability rule.
		properties.add(/*Label*/"Allow Formula");
		properties.add(/*Description*/"Whether or not to treat values starting with an equals (=) sign as formulas during inserts and updates.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"true");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AllowFormula");
		properties.add("1");
		properties.add("6");
		properties.add(/*Applicability*/"");
		// EmptyValueMode and NullValueMode, four records apart, offer the same two values in
		// opposite order. Each default is the first entry of its own list: ReadAsEmpty here and
		// ReadAsNull for NullValueMode.
		properties.add(/*Label*/"Empty Value Mode");
		properties.add(/*Description*/"Indicates whether to read the empty values as empty or as null.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"ReadAsEmpty,ReadAsNull");
		properties.add(/*Default*/"ReadAsEmpty");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"EmptyValueMode");
		properties.add("2");
		properties.add("6");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Null Values");
		properties.add(/*Description*/"A comma separated list which will be replaced with nulls if there are found in the CSV file.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"NullValues");
		properties.add("3");
		properties.add("6");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Ignore Calc Error");
		properties.add(/*Description*/"Indicates whether to ignore errors that occurred during the calculation.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"IgnoreCalcError");
		properties.add("4");
		properties.add("6");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Null Value Mode");
		properties.add(/*Description*/"Indicates whether to read empty cells as null or as empty.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"ReadAsNull,ReadAsEmpty");
		properties.add(/*Default*/"ReadAsNull");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"NullValueMode");
		properties.add("5");
		properties.add("6");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Has Cross Sheet References");
		properties.add(/*Description*/"Indicates how cross sheet references are handled.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"HasCrossSheetReferences");
		properties.add("6");
		properties.add("6");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Recalculate");
		properties.add(/*Description*/"Indicates whether to recalculate all formulas when data is read.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"true");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Recalculate");
		properties.add("7");
		properties.add("6");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Show Empty Rows");
		properties.add(/*Description*/"Indicates whether or not the empty rows should be pushed.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ShowEmptyRows");
		properties.add("8");
		properties.add("6");
		properties.add(/*Applicability*/"");
		// Three valid values with the last, ColumnFormat, as the default. This shows that a
		// default's position in the valid-values string is not fixed.
		properties.add(/*Label*/"Type Detection Scheme");
		properties.add(/*Description*/"Determines how the provider detects the data types of columns.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"None,RowScan,ColumnFormat");
		properties.add(/*Default*/"ColumnFormat");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"TypeDetectionScheme");
		properties.add("9");
		properties.add("6");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Use Fast Insert");
		properties.add(/*Description*/"Indicates whether to use the fastInsert when executing Insert Statement.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Data");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"UseFastInsert");
		properties.add("11");
		properties.add("6");
		properties.add(/*Applicability*/"");
		// Opens the OAuth category, with thirteenth slot 10 for all 21 records and twelfth slots
		// climbing from 1 to 40. Most records share the rule
		// AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD. The token records and the two
		// OAuthVersion-bound records below use other rules.
		properties.add(/*Label*/"Initiate OAuth");
		properties.add(/*Description*/"Set this property to initiate the process to obtain or refresh the OAuth access token when you connect.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"OFF,GETANDREFRESH,REFRESH");
		properties.add(/*Default*/"OFF");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"InitiateOAuth");
		properties.add("1");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Version");
		properties.add(/*Description*/"The version of OAuth being used.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"Disabled,1.0,2.0");
		properties.add(/*Default*/"Disabled");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthVersion");
		properties.add("2");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		// The client id has no tag in slot ten, while the client secret just below carries
		// SENSITIVE and is named in the sensitive array.
		properties.add(/*Label*/"OAuth Client Id");
		properties.add(/*Description*/"The client ID assigned when you register your application with an OAuth authorization server.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthClientId");
		properties.add("3");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Client Secret");
		properties.add(/*Description*/"The client secret assigned when you register your application with an OAuth authorization server.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"OAuthClientSecret");
		properties.add("4");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		// OAuthAccessToken appears in all three of the sensitive, OAuth and OAuth token arrays.
		// Its rule names InitiateOAuth and two of that record's three valid values, REFRESH and
		// OFF.
		properties.add(/*Label*/"OAuth Access Token");
		properties.add(/*Description*/"The access token for connecting using OAuth.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("true");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"OAuthAccessToken");
		properties.add("5");
		properties.add("10");
		properties.add(/*Applicability*/"InitiateOAuth=REFRESH,OFF");
		properties.add(/*Label*/"OAuth Access Token Secret");
		properties.add(/*Description*/"The OAuth access token secret for connecting using OAuth.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("true");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"OAuthAccessTokenSecret");
		properties.add("6");
		properties.add("10");
		properties.add(/*Applicability*/"InitiateOAuth=REFRESH,OFF");
		// The default is written with doubled backslashes, so the string holds single backslashes
		// at run time. %APPDATA% stays as literal text; nothing in this method expands it.
		properties.add(/*Label*/"OAuth Settings Location");
		properties.add(/*Description*/"The location of the settings file where OAuth values are saved when InitiateOAuth is set to GETANDREFRESH or REFRESH. Alternatively, this can be held in memory by specifying a value starting with memory://.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"%APPDATA%\\Acme\\Excel Data Provider\\OAuthSettings.txt");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthSettingsLocation");
		properties.add("10");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"Callback URL");
		properties.add(/*Description*/"The OAuth callback URL to return to when authenticating. This value must match the callback URL you specify in your app settings.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"CallbackURL");
		properties.add("15");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		// CODE, the first of three valid values, is the default. OAuthPasswordGrantMode below also
		// defaults to the first of its two values.
		properties.add(/*Label*/"OAuth Grant Type");
		properties.add(/*Description*/"The grant type for the OAuth flow.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"CODE,CLIENT,PASSWORD");
		properties.add(/*Default*/"CODE");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthGrantType");
		properties.add("20");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Password Grant Mode");
		properties.add(/*Description*/"How to pass Client ID and Secret with OAuthGrantType is set to Password.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"Post,Basic");
		properties.add(/*Default*/"Post");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthPasswordGrantMode");
		properties.add("21");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Authorization URL");
		properties.add(/*Description*/"The authorization URL for the OAuth service.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthAuthorizationURL");
		properties.add("25");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Access Token URL");
		properties.add(/*Description*/"The URL to retrieve the OAuth access token from.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthAccessTokenURL");
		properties.add("26");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Refresh Token URL");
		properties.add(/*Description*/"The URL to refresh the OAuth token from.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthRefreshTokenURL");
		properties.add("27");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Request Token URL");
		properties.add(/*Description*/"The URL the service provides to retrieve request tokens from. This is required in OAuth 1.0.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthRequestTokenURL");
		properties.add("28");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Verifier");
		properties.add(/*Description*/"The verifier code returned from the OAuth authorization URL.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"OAuthVerifier");
		properties.add("30");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		// AuthToken and AuthKey use the rule OAuthVersion=1.0, so a rule's left side can be any
		// record's name, and its value is compared as text. Here 1.0 is one of OAuthVersion's
		// three valid values, and the default Disabled is not.
		properties.add(/*Label*/"Auth Token");
		properties.add(/*Description*/"The authentication token used to request and obtain the OAuth Access Token.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"AuthToken");
		properties.add("31");
		properties.add("10");
		properties.add(/*Applicability*/"OAuthVersion=1.0");
		properties.add(/*Label*/"Auth Key");
		properties.add(/*Description*/"The authentication secret used to request and obtain the OAuth Access Token.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"AuthKey");
		properties.add("32");
		properties.add("10");
		properties.add(/*Applicability*/"OAuthVersion=1.0");
		properties.add(/*Label*/"OAuth Params");
		properties.add(/*Description*/"A comma-separated list of other parameters to submit in the request for the OAuth access token in the format paramname=value.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"OAuthParams");
		properties.add("35");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		// The refresh token is tagged SENSITIVE and sets slot nine to "true", so it belongs to
		// both the sensitive and the OAuth arrays, though not to the two-name token array.
		properties.add(/*Label*/"OAuth Refresh Token");
		properties.add(/*Description*/"The OAuth refresh token for the corresponding OAuth access token.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("true");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"OAuthRefreshToken");
		properties.add("36");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		// OAuthExpiresIn and OAuthTokenTimestamp are declared String with empty defaults although
		// their descriptions speak of seconds and milliseconds. Both set slot nine to "true" and
		// carry no tag in slot ten.
		properties.add(/*Label*/"OAuth Expires In");
		properties.add(/*Description*/"The lifetime in seconds of the OAuth AccessToken.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("true");
		properties.add("");
		properties.add(/*Name*/"OAuthExpiresIn");
		properties.add("37");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		properties.add(/*Label*/"OAuth Token Timestamp");
		properties.add(/*Description*/"The Unix epoch timestamp in milliseconds when the current Access Token was created.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"OAuth");
		properties.add("false");
		properties.add("");
		properties.add("true");
		properties.add("");
		properties.add(/*Name*/"OAuthTokenTimestamp");
		properties.add("40");
		properties.add("10");
		properties.add(/*Applicability*/"AuthScheme=Auto,OAuth,OAuth2,OAuthJWT,AzureAD");
		// The only record in the Kerberos category: twelfth slot 20, thirteenth 15, and no rule.
		properties.add(/*Label*/"Kerberos Keytab File");
		properties.add(/*Description*/"The Keytab file containing your pairs of Kerberos principals and encrypted keys.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Kerberos");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"KerberosKeytabFile");
		properties.add("20");
		properties.add("15");
		properties.add(/*Applicability*/"");
		// Opens the SSL category, with thirteenth slot 20. SSLClientCert is tagged SENSITIVE, and
		// the next three records are tied to it by the rule SSLClientCert=NotEmpty, which puts the
		// literal NotEmpty where a value list would go.
		properties.add(/*Label*/"SSL Client Cert");
		properties.add(/*Description*/"The TLS/SSL client certificate store for SSL Client Authentication (2-way SSL).");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"SSL");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("SENSITIVE");
		properties.add(/*Name*/"SSLClientCert");
		properties.add("1");
		properties.add("20");
		properties.add(/*Applicability*/"");
		// Sixteen valid key-store types, with USER as the default. The SSH client cert type record
		// below lists eighteen types in a different order and uses a different default.
		properties.add(/*Label*/"SSL Client Cert Type");
		properties.add(/*Description*/"The type of key store containing the TLS/SSL client certificate.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB");
		properties.add(/*Default*/"USER");
		properties.add(/*Category*/"SSL");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSLClientCertType");
		properties.add("2");
		properties.add("20");
		properties.add(/*Applicability*/"SSLClientCert=NotEmpty");
		properties.add(/*Label*/"SSL Client Cert Password");
		properties.add(/*Description*/"The password for the TLS/SSL client certificate.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"SSL");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("PASSWORD");
		properties.add(/*Name*/"SSLClientCertPassword");
		properties.add("3");
		properties.add("20");
		properties.add(/*Applicability*/"SSLClientCert=NotEmpty");
		properties.add(/*Label*/"SSL Client Cert Subject");
		properties.add(/*Description*/"The subject of the TLS/SSL client certificate.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"*");
		properties.add(/*Category*/"SSL");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSLClientCertSubject");
		properties.add("4");
		properties.add("20");
		properties.add(/*Applicability*/"SSLClientCert=NotEmpty");
		// Set apart from the other SSL records by slot seven "true" and a rule on AuthScheme=FTP;
		// its default is the first of four values.
		properties.add(/*Label*/"SSL Mode");
		properties.add(/*Description*/"The authentication mechanism to be used when connecting to the FTP or FTPS server.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"AUTOMATIC,NONE,IMPLICIT,EXPLICIT");
		properties.add(/*Default*/"AUTOMATIC");
		properties.add(/*Category*/"SSL");
		properties.add("true");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSLMode");
		properties.add("5");
		properties.add("20");
		properties.add(/*Applicability*/"AuthScheme=FTP");
		properties.add(/*Label*/"SSL Server Cert");
		properties.add(/*Description*/"The certificate to be accepted from the server when connecting using TLS/SSL.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"SSL");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSLServerCert");
		properties.add("11");
		properties.add("20");
		properties.add(/*Applicability*/"");
		// Opens the SSH category, with thirteenth slot 21 and twelfth slots 1, 2, 3, 5. The three
		// records after this one depend on SSHAuthMode=Public_Key, one of this record's values.
		// The default Password is not that value, so the rule's value differs from the default.
		properties.add(/*Label*/"SSH Auth Mode");
		properties.add(/*Description*/"The authentication method to be used to log on to an SFTP server.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"None,Password,Public_Key");
		properties.add(/*Default*/"Password");
		properties.add(/*Category*/"SSH");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSHAuthMode");
		properties.add("1");
		properties.add("21");
		properties.add(/*Applicability*/"AuthScheme=SFTP");
		properties.add(/*Label*/"SSH Client Cert");
		properties.add(/*Description*/"A certificate to be used for authenticating the user.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"SSH");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSHClientCert");
		properties.add("2");
		properties.add("21");
		properties.add(/*Applicability*/"SSHAuthMode=Public_Key");
		properties.add(/*Label*/"SSH Client Cert Password");
		properties.add(/*Description*/"The password of the SSHClientCert certificate if it has one.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"SSH");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("PASSWORD");
		properties.add(/*Name*/"SSHClientCertPassword");
		properties.add("3");
		properties.add("21");
		properties.add(/*Applicability*/"SSHAuthMode=Public_Key");
		// Eighteen valid values, including P7BBLOB and PPKBLOB, which the SSL client cert type
		// list lacks. The default is PUBLIC_KEY_FILE.
		properties.add(/*Label*/"SSH Client Cert Type");
		properties.add(/*Description*/"The type of SSHClientCert certificate.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_BLOB,P7BFILE,P7BBLOB,SSHPUBLIC_KEY_FILE,PPKFILE,PPKBLOB,XMLFILE,XMLBLOB");
		properties.add(/*Default*/"PUBLIC_KEY_FILE");
		properties.add(/*Category*/"SSH");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SSHClientCertType");
		properties.add("5");
		properties.add("21");
		properties.add(/*Applicability*/"SSHAuthMode=Public_Key");
		// Opens the Firewall category, with thirteenth slot 25. The rules chain in two steps.
		// FirewallServer applies for TUNNEL, SOCKS4 or SOCKS5, which is every value except the
		// default NONE. The port, user and password records then depend on
		// FirewallServer=NotEmpty.
		properties.add(/*Label*/"Firewall Type");
		properties.add(/*Description*/"The protocol used by a proxy-based firewall.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"NONE,TUNNEL,SOCKS4,SOCKS5");
		properties.add(/*Default*/"NONE");
		properties.add(/*Category*/"Firewall");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"FirewallType");
		properties.add("1");
		properties.add("25");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Firewall Server");
		properties.add(/*Description*/"The name or IP address of a proxy-based firewall.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Firewall");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"FirewallServer");
		properties.add("2");
		properties.add("25");
		properties.add(/*Applicability*/"FirewallType=TUNNEL,SOCKS4,SOCKS5");
		// Declared Integer with the default "0", held as text like every other slot.
		properties.add(/*Label*/"Firewall Port");
		properties.add(/*Description*/"The TCP port for a proxy-based firewall.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"0");
		properties.add(/*Category*/"Firewall");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"FirewallPort");
		properties.add("3");
		properties.add("25");
		properties.add(/*Applicability*/"FirewallServer=NotEmpty");
		properties.add(/*Label*/"Firewall User");
		properties.add(/*Description*/"The user name to use to authenticate with a proxy-based firewall.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Firewall");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"FirewallUser");
		properties.add("4");
		properties.add("25");
		properties.add(/*Applicability*/"FirewallServer=NotEmpty");
		properties.add(/*Label*/"Firewall Password");
		properties.add(/*Description*/"A password used to authenticate to a proxy-based firewall.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Firewall");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("PASSWORD");
		properties.add(/*Name*/"FirewallPassword");
		properties.add("5");
		properties.add("25");
		properties.add(/*Applicability*/"FirewallServer=NotEmpty");
		// Opens the Proxy category, with thirteenth slot 26. The default is spelled False with a
		// capital, while the ProxyServer and ProxyAuthScheme rules test for lowercase false. Any
		// match between the two depends on how case is handled outside this method.
		properties.add(/*Label*/"Proxy Auto Detect");
		properties.add(/*Description*/"This indicates whether to use the system proxy settings or not. This takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect to FALSE in order use custom proxy settings.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"False");
		properties.add(/*Category*/"Proxy");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ProxyAutoDetect");
		properties.add("1");
		properties.add("26");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Proxy Server");
		properties.add(/*Description*/"The hostname or IP address of a proxy to route HTTP traffic through.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Proxy");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ProxyServer");
		properties.add("2");
		properties.add("26");
		properties.add(/*Applicability*/"ProxyAutoDetect=false");
		// Integer default 80 as text, applying under ProxyServer=NotEmpty, the same rule
		// ProxySSLType and ProxyExceptions use.
		properties.add(/*Label*/"Proxy Port");
		properties.add(/*Description*/"The TCP port the ProxyServer proxy is running on.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"80");
		properties.add(/*Category*/"Proxy");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ProxyPort");
		properties.add("3");
		properties.add("26");
		properties.add(/*Applicability*/"ProxyServer=NotEmpty");
		// Six valid values with BASIC as the default. The ProxyUser and ProxyPassword rules list
		// every value except NONE, so the default satisfies them.
		properties.add(/*Label*/"Proxy Auth Scheme");
		properties.add(/*Description*/"The authentication type to use to authenticate to the ProxyServer proxy.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY");
		properties.add(/*Default*/"BASIC");
		properties.add(/*Category*/"Proxy");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ProxyAuthScheme");
		properties.add("4");
		properties.add("26");
		properties.add(/*Applicability*/"ProxyAutoDetect=false");
		properties.add(/*Label*/"Proxy User");
		properties.add(/*Description*/"A user name to be used to authenticate to the ProxyServer proxy.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Proxy");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ProxyUser");
		properties.add("5");
		properties.add("26");
		properties.add(/*Applicability*/"ProxyAuthScheme=BASIC,DIGEST,NEGOTIATE,NTLM,PROPRIETARY");
		properties.add(/*Label*/"Proxy Password");
		properties.add(/*Description*/"A password to be used to authenticate to the ProxyServer proxy.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Proxy");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("PASSWORD");
		properties.add(/*Name*/"ProxyPassword");
		properties.add("6");
		properties.add("26");
		properties.add(/*Applicability*/"ProxyAuthScheme=BASIC,DIGEST,NEGOTIATE,NTLM,PROPRIETARY");
		properties.add(/*Label*/"Proxy SSL Type");
		properties.add(/*Description*/"The SSL type to use when connecting to the ProxyServer proxy.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"AUTO,ALWAYS,NEVER,TUNNEL");
		properties.add(/*Default*/"AUTO");
		properties.add(/*Category*/"Proxy");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ProxySSLType");
		properties.add("7");
		properties.add("26");
		properties.add(/*Applicability*/"ProxyServer=NotEmpty");
		// Last Proxy record. Its twelfth slot jumps from 7 to 10, the same kind of gap the other
		// categories show.
		properties.add(/*Label*/"Proxy Exceptions");
		properties.add(/*Description*/"A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Proxy");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ProxyExceptions");
		properties.add("10");
		properties.add("26");
		properties.add(/*Applicability*/"ProxyServer=NotEmpty");
		// Opens the Logging category, with thirteenth slot 30 and twelfth slots 1, 5, 6, 10, 11.
		// The two size and count records below depend on Logfile=NotEmpty.
		properties.add(/*Label*/"Logfile");
		properties.add(/*Description*/"A filepath which designates the name and location of the log file.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Logging");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Logfile");
		properties.add("1");
		properties.add("30");
		properties.add(/*Applicability*/"");
		// Declared String with the default "1", so its numeric form lives only in the text.
		properties.add(/*Label*/"Verbosity");
		properties.add(/*Description*/"The verbosity level that determines the amount of detail included in the log file.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"1");
		properties.add(/*Category*/"Logging");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Verbosity");
		properties.add("5");
		properties.add("30");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Log Modules");
		properties.add(/*Description*/"Core modules to be included in the log file.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Logging");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"LogModules");
		properties.add("6");
		properties.add("30");
		properties.add(/*Applicability*/"");
		// MaxLogFileSize is declared String with a unit-suffixed default (100MB), while
		// MaxLogFileCount next to it is declared Integer with the default "-1".
		properties.add(/*Label*/"Max Log File Size");
		properties.add(/*Description*/"A string specifying the maximum size in bytes for a log file (for example, 10 MB).");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"100MB");
		properties.add(/*Category*/"Logging");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"MaxLogFileSize");
		properties.add("10");
		properties.add("30");
		properties.add(/*Applicability*/"Logfile=NotEmpty");
		properties.add(/*Label*/"Max Log File Count");
		properties.add(/*Description*/"A string specifying the maximum file count of log files.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"-1");
		properties.add(/*Category*/"Logging");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"MaxLogFileCount");
		properties.add("11");
		properties.add("30");
		properties.add(/*Applicability*/"Logfile=NotEmpty");
		// Opens the Schema category, with thirteenth slot 35. The default here is the same text
		// that getDefaultLocation returns, but the two literals are written separately.
		properties.add(/*Label*/"Location");
		properties.add(/*Description*/"A path to the directory that contains the schema files defining tables, views, and stored procedures.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"%APPDATA%\\Acme\\Excel Data Provider\\Schema");
		properties.add(/*Category*/"Schema");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Location");
		properties.add("1");
		properties.add("35");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Browsable Schemas");
		properties.add(/*Description*/"This property restricts the schemas reported to a subset of the available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Schema");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"BrowsableSchemas");
		properties.add("2");
		properties.add("35");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Tables");
		properties.add(/*Description*/"This property restricts the tables reported to a subset of the available tables. For example, Tables=TableA,TableB,TableC.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Schema");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Tables");
		properties.add("3");
		properties.add("35");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Views");
		properties.add(/*Description*/"Restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Schema");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Views");
		properties.add("4");
		properties.add("35");
		properties.add(/*Applicability*/"");
		// Opens the Caching category, with thirteenth slot 40 and twelfth slots 1, 3, 5, 10, 15,
		// 16, 20. None of its seven records carries an applicability rule.
		properties.add(/*Label*/"Auto Cache");
		properties.add(/*Description*/"Automatically caches the results of SELECT queries into a cache database specified by either CacheLocation or both of CacheConnection and CacheProvider .");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Caching");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"AutoCache");
		properties.add("1");
		properties.add("40");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Cache Driver");
		properties.add(/*Description*/"The database driver to be used to cache data.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Caching");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"CacheDriver");
		properties.add("3");
		properties.add("40");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Cache Connection");
		properties.add(/*Description*/"The connection string for the cache database. This property is always used in conjunction with CacheProvider . Setting both properties will override the value set for CacheLocation for caching data.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Caching");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"CacheConnection");
		properties.add("5");
		properties.add("40");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Cache Location");
		properties.add(/*Description*/"Specifies the path to the cache when caching to a file.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		// Same directory text as the Schema Location default minus its final segment. It is also
		// written out in full rather than built from a shared value.
		properties.add(/*Default*/"%APPDATA%\\Acme\\Excel Data Provider");
		properties.add(/*Category*/"Caching");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"CacheLocation");
		properties.add("10");
		properties.add("40");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Cache Tolerance");
		properties.add(/*Description*/"The tolerance for stale data in the cache specified in seconds when using AutoCache .");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"600");
		properties.add(/*Category*/"Caching");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"CacheTolerance");
		properties.add("15");
		properties.add("40");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Offline");
		properties.add(/*Description*/"Use offline mode to get the data from the cache instead of the live source.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Caching");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Offline");
		properties.add("16");
		properties.add("40");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Cache Metadata");
		properties.add(/*Description*/"This property determines whether or not to cache the table metadata to a file store.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Caching");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"CacheMetadata");
		properties.add("20");
		properties.add("40");
		properties.add(/*Applicability*/"");
		// Opens the Miscellaneous category: thirteenth slot 99, an empty twelfth slot in all 23
		// records, and names in case-insensitive alphabetical order, from BatchSize to
		// UseConnectionPooling. A new record placed out of that order would be the only one to
		// break it.
		properties.add(/*Label*/"Batch Size");
		properties.add(/*Description*/"The maximum size of each batch operation to submit.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"0");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"BatchSize");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Charset");
		properties.add(/*Description*/"Specifies the session character set for encoding and decoding character data transferred to and from the Excel file. The default value is UTF-8.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"UTF-8");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Charset");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Client Culture");
		properties.add(/*Description*/"This property can be used to specify the format of data (e.g., currency values) that is accepted by the client application.  This property can be used when the client application does not support the machine's culture settings. For example, Microsoft Access requires 'en-US'.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ClientCulture");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		// ConnectionLifeTime and the four Pool records depend on UseConnectionPooling=true, which
		// names the last record in the list. Its default is spelled False with a capital.
		properties.add(/*Label*/"Connection Life Time");
		properties.add(/*Description*/"The maximum lifetime of a connection in seconds. Once the time has elapsed, the connection object is disposed.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"0");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ConnectionLifeTime");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"UseConnectionPooling=true");
		properties.add(/*Label*/"Connect On Open");
		properties.add(/*Description*/"This property species whether to connect to the Excel when the connection is opened.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"ConnectOnOpen");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Culture");
		properties.add(/*Description*/"This setting can be used to specify culture settings that determine how the provider interprets certain data types that are passed into the provider. For example, setting Culture='de-DE' will output German formats even on an American machine.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Culture");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Custom Headers");
		properties.add(/*Description*/"Other headers as determined by the user (optional).");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"CustomHeaders");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Custom Url Params");
		properties.add(/*Description*/"The custom query string to be included in the request.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"CustomUrlParams");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Include Dropbox Team Resources");
		properties.add(/*Description*/"Indicates if you want to include Dropbox team files and folders.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"False");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"IncludeDropboxTeamResources");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		// The default is a two-item comma-joined list held in the default slot itself, so a
		// default can have the same shape as a valid-values string.
		properties.add(/*Label*/"Include Files");
		properties.add(/*Description*/"Comma-separated list of file extensions to include into the set of the files modeled as tables.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"TXT,TAB");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"IncludeFiles");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		// Integer default -1, the same value MaxLogFileCount uses.
		properties.add(/*Label*/"Max Rows");
		properties.add(/*Description*/"Limits the number of rows returned rows when no aggregation or group by is used in the query. This helps avoid performance issues at design time.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"-1");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"MaxRows");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Other");
		properties.add(/*Description*/"These hidden properties are used only in specific use cases.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Other");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		// PoolIdleTimeout, PoolMaxSize, PoolMinSize and PoolWaitTime have Integer defaults of 60,
		// 100, 1 and 60, all under the same pooling rule.
		properties.add(/*Label*/"Pool Idle Timeout");
		properties.add(/*Description*/"The allowed idle time for a connection before it is closed.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"60");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"PoolIdleTimeout");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"UseConnectionPooling=true");
		properties.add(/*Label*/"Pool Max Size");
		properties.add(/*Description*/"The maximum connections in the pool.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"100");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"PoolMaxSize");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"UseConnectionPooling=true");
		properties.add(/*Label*/"Pool Min Size");
		properties.add(/*Description*/"The minimum number of connections in the pool.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"1");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"PoolMinSize");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"UseConnectionPooling=true");
		properties.add(/*Label*/"Pool Wait Time");
		properties.add(/*Description*/"The max seconds to wait for an available connection.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"60");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"PoolWaitTime");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"UseConnectionPooling=true");
		properties.add(/*Label*/"Pseudo Columns");
		properties.add(/*Description*/"This property indicates whether or not to include pseudo columns as columns to the table.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"PseudoColumns");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Readonly");
		properties.add(/*Description*/"You can use this property to enforce read-only access to Excel from the provider.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"false");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Readonly");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Row Scan Depth");
		properties.add(/*Description*/"The maximum number of rows to scan to look for the columns available in a table.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"15");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"RowScanDepth");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"RTK");
		properties.add(/*Description*/"The runtime key used for licensing.");
		properties.add(/*Type*/"String");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"RTK");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Support Enhanced SQL");
		properties.add(/*Description*/"This property enhances SQL functionality beyond what can be supported through the API directly, by enabling in-memory client-side processing.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"true");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"SupportEnhancedSQL");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		properties.add(/*Label*/"Timeout");
		properties.add(/*Description*/"The value in seconds until the timeout error is thrown, canceling the operation.");
		properties.add(/*Type*/"Integer");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"60");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"Timeout");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		// The final record; the loop-free build ends here. Its name is the left side of the rules
		// on the five pooling-related records above, so they refer to a setting that comes after
		// them.
		properties.add(/*Label*/"Use Connection Pooling");
		properties.add(/*Description*/"This property enables connection pooling.");
		properties.add(/*Type*/"Boolean");
		properties.add(/*ValidValues*/"");
		properties.add(/*Default*/"False");
		properties.add(/*Category*/"Miscellaneous");
		properties.add("false");
		properties.add("");
		properties.add("false");
		properties.add("");
		properties.add(/*Name*/"UseConnectionPooling");
		properties.add("");
		properties.add("99");
		properties.add(/*Applicability*/"");
		// Copies into a String array sized by size(), so toArray fills that array in place instead
		// of allocating a new one. The cast is needed because toArray on the raw List is declared
		// to return Object[].
		return new PropertyMetaList((String[])properties.toArray(new String[properties.size()]));
	}

	/**
	 * Creates a ConnectionSettings and applies one connection-string pair to it. The instance is
	 * neither kept nor returned, so any lasting effect comes only from what applyConnectionString
	 * does beyond that object. UseFIPSCompliantAPI has no record in getConnectionProperties.
	 */
	public static void enableFipsMode() { 
		new ConnectionSettings().applyConnectionString("UseFIPSCompliantAPI=true");
	}

	/**
	 * Cache filled on the first call to getQueryKeywords and reused afterwards. It stays null
	 * until that call.
	 */
	private static String queryKeywords;
	public static String getQueryKeywords() { 
		// The check is not synchronized, so two threads can both find null and both assign. Both
		// assign the same interned literal, so either way the field ends up holding the same
		// String instance.
		if (queryKeywords == null) {
			// A comma-separated keyword list ending in a comma. String.split(",") drops the
			// trailing empty token, while a splitter that keeps empty tokens would yield one empty
			// entry at the end.
			queryKeywords = "oauth,assignedid,limit,select,insert,update,delete,bulkinsert,bulkupdate,bulkdelete,create,drop,";
		}
		return queryKeywords;
	}

	/**
	 * Cache for getComparisonOperators, null until the first call builds it.
	 */
	private static String[] comparisonOperators;
	public static String[] getComparisonOperators() { 
		// Unsynchronized like the keyword cache. Racing threads may each build their own array and
		// the last assignment stays, but every such array holds the same four entries in the same
		// order.
		if (comparisonOperators == null) {
			List comparisonOperatorsList = new ArrayList();
			comparisonOperatorsList.add(">");
			comparisonOperatorsList.add("<");
			comparisonOperatorsList.add(">=");
			comparisonOperatorsList.add("<=");
			// toArray with a zero-length argument allocates a new String array of the list's size,
			// four here. The result order is the order of the add calls.
			comparisonOperators = (String[])comparisonOperatorsList.toArray(new String[0]);
		}
		// The cached array itself is returned, so a caller that writes into it changes what every
		// later caller receives.
		return comparisonOperators;
	}

	/**
	 * Compares the key against each literal with equalsIgnoreCase called on the literal, so
	 * "version" and "VERSION" both reach the Version branch. A null key makes every comparison
	 * false and falls through to the final null. The keys are all distinct, so at most one branch
	 * can match, and reordering the checks changes only how many comparisons run.
	 */
	public static String getInfo(String key) {
		if (("Product".equalsIgnoreCase(key))) {
			return "Acme JDBC Driver for Excel 2021";
		}
		if (("Edition".equalsIgnoreCase(key))) {
			return "JDBC";
		}
		if (("Version".equalsIgnoreCase(key))) {
			// Its third dotted part equals the digits of buildNumber, but the two are written
			// separately.
			return "21.0.7930.0";
		}
		if (("Datasource".equalsIgnoreCase(key))) {
			return dataSourceName;
		}
		if (("NodeId".equalsIgnoreCase(key))) {
			// Returns NodeIdProvider.LIC_GETNODEID's result unchanged; nothing here catches what
			// it throws.
			return NodeIdProvider.LIC_GETNODEID();
		}
		if (("HelpURL".equalsIgnoreCase(key))) {
			return "https://cdn.acme.example/help/RXG/jdbc/default.htm";
		}
		if (("SKU".equalsIgnoreCase(key))) {
			return "RXG";
		}
		if (("Lang".equalsIgnoreCase(key))) {
			return "en";
		}
		if (("License".equalsIgnoreCase(key))) {
			return LicenseManager.getLicenseDesc();
		}
		if (("Location".equalsIgnoreCase(key))) {
			// URL.getPath returns the path still percent-encoded, so a directory name containing a
			// space comes back with %20 in its place. The value is the location the class was
			// loaded from.
			return ExcelProviderInfo.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		}
		if (("Environment".equalsIgnoreCase(key))) {
			// Reports the running Java version from the standard java.version system property.
			return System.getProperty("java.version");
		}
		if (("DataSyncVersion".equalsIgnoreCase(key))) {
			return "Starter";
		}
		if (("DataSyncCategory".equalsIgnoreCase(key))) {
			return "Source";
		}
		if (("AppCfg".equalsIgnoreCase(key))) {
			// Two empty literals joined, which the compiler folds into an empty string. Callers
			// get "" here, which they can tell apart from the null returned for unknown keys.
			return "" + "";
		}
		if (("DefaultLocation".equalsIgnoreCase(key))) {
			return getDefaultLocation();
		}
		if (("EnterpriseHubVersion".equalsIgnoreCase(key))) {
			// The empty suffix leaves the result equal to "Standard"; the concatenation is folded
			// at compile time.
			return "Standard" + "";
		}
		if (("RealDB".equalsIgnoreCase(key))) {
			// Returned as the text false, not a Boolean, matching every other branch's String
			// result.
			return "false";
		}
		if (("MarketingCategory".equalsIgnoreCase(key))) {
			return "file";
		}
		// The only branch that catches. Any Exception from getSerialNumber is dropped and null is
		// returned, the same value an unknown key gets, so callers cannot tell a failure from a
		// missing entry. Errors still propagate.
		if (("SNO".equalsIgnoreCase(key))) {
			try {
				// Each null is cast so the compiler knows its static type. If getSerialNumber has
				// overloads, these casts fix which one is called.
				return LicenseManager.getSerialNumber((boolean[])null, (boolean[])null, (int[])null);
			} catch (Exception e) {
			}
			return null;
		}
		// Any key that matched none of the branches, including null, ends here.
		return null;
	}

	/**
	 * Returns null for every id; the argument is not read.
	 */
	public static String getResourceString(int id) { 
		return null;
	}

	/**
	 * Passes straight through to LicenseManager.getTelemetryInstance and returns its result as is.
	 */
	public static TelemetryReporter getTelemetry() { 
		return LicenseManager.getTelemetryInstance();
	}

	/**
	 * Returns the same text as the Schema Location default in getConnectionProperties. The two are
	 * separate literals, so editing one leaves the other unchanged, and getInfo's DefaultLocation
	 * answer comes from here.
	 */
	private static String getDefaultLocation() {
		return "%APPDATA%\\Acme\\Excel Data Provider\\Schema";
	}
}
