/*
 * Reads XML text incrementally and reports what it finds to an optional ParseHandler. appendString
 * and appendChars add a chunk to an internal StringBuffer and run parseLoop, a
 * character-by-character state machine, from the current position to the new end of the buffer.
 * The recognised pieces are text, tags, attribute values, references, comments, processing
 * instructions, declarations and CDATA sections, and each one is passed to a fire method. The
 * state and the index fields persist between appends, so a token may be split across chunks.
 * compactBuffer drops consumed input before each append, and finishDocument, finishText or
 * endDocument flush pending text at the end.
 */
package ZendeLia;

import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmlParser{

	public static final int ERROR_NAMESPACE_INDEX = 202;
	
	public static final int MAX_BUFFER_SIZE = 10000;
	
	public static final int ERROR_UNBALANCED_TAG = 201;
	public static final int ERROR_UNKNOWN_ELEMENT_PREFIX = 202;
	public static final int ERROR_UNKNOWN_ATTR_PREFIX = 203;
	public static final int ERROR_COMMENT_SYNTAX = 204;
	public static final int ERROR_END_STATE = 205;
	public static final int ERROR_CODE_206 = 206;
	public static final int ERROR_CODE_207 = 207;
	public static final int ERROR_CODE_208 = 208;
	public static final int ERROR_CODE_209 = 209;
	public static final int ERROR_CODE_210 = 210;
	public static final int ERROR_CODE_107 = 107;
	public static final int ERROR_CODE_10201 = 10201;
	
	//state enums
	private static final int STATE_START        =  0;
	private static final int STATE_TAG_OPEN     =  1;
	private static final int STATE_LT      		=  2;
	private static final int STATE_TAG_END_MARK =  3;

	/**
	 * These values are the case labels of parseLoop's switch. STATE_TEXT shares 0 with
	 * STATE_START, so a freshly reset parser begins by reading character data, and setting
	 * STATE_START later also means "back to text".
	 */
	private static final int STATE_TEXT         =  0;
	private static final int STATE_TAG_NAME     =  1;
	private static final int STATE_TAG_OPENED   =  2;
	private static final int STATE_TAG_ATTRS    =  3;
	private static final int STATE_ATTR_NAME    =  4;
	private static final int STATE_ATTR_NAME_END=  5;
	private static final int STATE_ATTR_EQUALS  =  6;
	private static final int STATE_ATTR_VALUE_BARE = 7;
	private static final int STATE_TAG_CLOSE    =  8;
	private static final int STATE_RESERVED_9   =  9;
	private static final int STATE_RESERVED_10  = 10;
	private static final int STATE_ATTR_VALUE_SQ = 11;
	private static final int STATE_ATTR_VALUE_DQ = 12;
	private static final int STATE_END_TAG_OPEN = 13;
	private static final int STATE_END_TAG_NAME = 29;
	private static final int STATE_ENTITY_TEXT  = 14;
	private static final int STATE_ENTITY_ATTR  = 15;
	private static final int STATE_ENTITY_SQ    = 16;
	private static final int STATE_ENTITY_DQ    = 17;
	private static final int STATE_SKIP_TO_GT   = 18;
	private static final int STATE_BANG_DASH    = 19;
	private static final int STATE_COMMENT_BODY = 20;
	private static final int STATE_PI_BODY      = 21;
	private static final int STATE_BANG         = 22;
	private static final int STATE_DECL_BODY    = 23;
	private static final int STATE_CDATA_BODY   = 24;
	private static final int STATE_CDATA_OPEN   = 25;
	private static final int STATE_DECL_SQ      = 26;
	private static final int STATE_DECL_DQ      = 27;
	private static final int STATE_DECL_BRACKET = 28;
	private static final int STATE_COMMENT_DASH = 30;	//'-' が出てきたComment用
	private static final int STATE_COMMENT_CLOSE = 31;	//2つ目の'-' が出現

	private static final int STATE_UNDERSCORE_REF = 32;
	
	/**
	 * Bit flags stored together in each byte of a character table, so one char may carry several
	 * of them.
	 */
	private static final byte WHITESPACE_FLAG = 1;
	private static final byte NAME_START_FLAG = 2;
	private static final byte NAME_CHAR_FLAG  = 4;

	/**
	 * Bits of parseFlags. Each setter changes only its own bit.
	 */
	private static final int  NAMESPACE_AWARE_FLAG = 1;
	private static final int  STRICT_FLAG          = 2;
	private static final String EMPTY_STRING = "";
	
	public static final int DOC_NOT_STARTED = 0;
	public static final int DOC_PARSING = 1;
	public static final int DOC_FINISHED = 2;
	
	/**
	 * Group 1 is the name, group 2 the optional opening quote, and group 3 the value. The
	 * lookbehinds take everything up to the matching quote when the value is quoted, and otherwise
	 * only word characters. For example, version="1.0" yields name version and value 1.0.
	 */
	private static Pattern attrPattern = Pattern.compile("(\\w*)=(\"|')?((?:(?<=')[^']*)|(?:(?<=\")[^\"]*)|[\\w]*)\\2?");

	private static final String SCRIPT_TAG = "SCRIPT";
	private static final String XMLNS_ATTR = "xmlns";
	private static final String UNBALANCED_TAG_MESSAGE = "Unbalanced element tag: ";
	
	/**
	 * Holds one entry per char value, indexed directly by the char and filled by the static block.
	 * It is shared by every parser, so per-instance changes go through ensureOwnCharTable.
	 */
	public static final byte[] charTable = new byte[0x10000];
	
	/**
	 * Starts out pointing at the shared table and is replaced by a private copy before this parser
	 * changes any flag.
	 */
	private byte[] charFlags = charTable;

	private int state = STATE_START;

	private Slicer slicer = null;
	private String tagName = null;
	private String attrName = null;
	
	/**
	 * Holds input that has been appended but not yet discarded. Every index field below points
	 * into it and is shifted by compactBuffer.
	 */
	protected StringBuffer buffer = null;
	protected Stack<String> tagStack = null;
	
	private NamespaceTable namespaces;

	protected Vector namespaceList = null;
	
	private boolean validating = true;
	
	protected EntityMap entityMap = null;

	private String namePrefixChars;
	private String whitespaceChars;
	private int parseFlags = (NAMESPACE_AWARE_FLAG | STRICT_FLAG);
	private boolean skipWhitespace = false;
	private boolean inDtd = false;

	/**
	 * Index of the next char parseLoop will read. After each append it equals the buffer length,
	 * because parseLoop only returns when it reaches the limit.
	 */
	private int position = 0;
	/**
	 * retainStart is the earliest index still needed, and compactBuffer deletes everything before
	 * it. eventStart marks the end of the last completed event and is copied into retainStart once
	 * that event has been reported.
	 */
	private int retainStart, eventStart;
	/**
	 * Range of pending character data that has not yet been reported. When textStart >= textEnd,
	 * no text is pending.
	 */
	private int textStart, textEnd;
	/**
	 * Range of the current tag name, attribute name or value, or markup body.
	 */
	private int tokenStart, tokenEnd;
	/**
	 * Name of the reference currently being read, between '&' or '_' and its terminator.
	 */
	private int entityStart, entityEnd;
	
	/**
	 * Collects the pieces of an attribute value that contains references. textBuilding stays true
	 * until captureAttrValue has reported the value, so getText returns the joined value during
	 * that callback.
	 */
	private StringBuffer textBuffer = new StringBuffer();
	private boolean textBuilding = false;
	
	/**
	 * Set to the index of '<' when a tag begins.
	 */
	private int tagStart;
	
	private ParseHandler handler = null;

	private boolean expandEntities = true;
	private boolean standalone = false;
	private boolean dtdMode = false;
	/**
	 * Bit 0x01 enables decoding of '&' references in decodeCharRef. Bit 0x02 enables '_x....'
	 * references in decodeNameRef. With the default 0, references are passed on as their raw text.
	 */
	private int entityMode = 0;
	/**
	 * When true, decoded references are not offered to the handler through fireEntity.
	 */
	private boolean entityLiteral = false;
	
	/**
	 * Receives the encoding value found in a processing instruction by
	 * handleProcessingInstruction.
	 */
	private String encoding = EMPTY_STRING;
	
	/**
	 * parser用のネームスタック
	 */
	private Stack<ElementName> elementStack = new Stack<ElementName>();
	static {
		int ch;
		// Space, tab, line feed, carriage return and form feed are the default whitespace
		// characters.
		charTable[0x0020] |= WHITESPACE_FLAG;
		charTable[0x0009] |= WHITESPACE_FLAG;
		charTable[0x000a] |= WHITESPACE_FLAG;
		charTable[0x000d] |= WHITESPACE_FLAG;
		charTable[0x000c] |= WHITESPACE_FLAG;
		
		// Every name-start character also gets NAME_CHAR_FLAG, so a name-char test accepts any
		// character that may start a name.
		charTable[0x003a] |= NAME_START_FLAG | NAME_CHAR_FLAG;
		charTable[0x005f] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x0041; ch<=0x005a; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x0061; ch<=0x007a; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x00c0; ch<=0x00d6; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x00d8; ch<=0x00f6; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x00f8; ch<=0x02ff; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x0370; ch<=0x037d; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x037f; ch<=0x1fff; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x200c; ch<=0x200d; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x2070; ch<=0x218f; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x2c00; ch<=0x2fef; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0x3001; ch<=0xd7ff; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0xf900; ch<=0xfdcf; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		for(ch=0xfdf0; ch<=0xfffd; ch++)
			charTable[ch] |= NAME_START_FLAG | NAME_CHAR_FLAG;

		// These characters may continue a name but cannot start one. For example, "<1" is not a
		// tag opening, so STATE_TAG_OPENED hands it back as text.
		charTable[0x002d] |= NAME_CHAR_FLAG;
		charTable[0x002e] |= NAME_CHAR_FLAG;
		charTable[0x00b7] |= NAME_CHAR_FLAG;

		for(ch=0x0030; ch<=0x0039; ch++)
			charTable[ch] |= NAME_CHAR_FLAG;

		for(ch=0x0300; ch<=0x036f; ch++)
			charTable[ch] |= NAME_CHAR_FLAG;

		for(ch=0x203f; ch<=0x2040; ch++)
			charTable[ch] |= NAME_CHAR_FLAG;
	}

	/**
	 * The handler is stored only if it implements ParseHandler. Otherwise it stays null and every
	 * fire method does nothing.
	 */
	public XmlParser(Object handler, Object context){
		if(handler instanceof ParseHandler){
			this.handler = (ParseHandler)handler;
		}
		initState();
	}

	/**
	 * Replaces the stacks and namespace collections and clears all positions. Settings such as
	 * parseFlags, entityMode, dtdMode and the character table are kept.
	 */
	public void reset(){
		initState();
	}

	public void setHandler(Object h){
		if(h instanceof ParseHandler){
			handler = (ParseHandler)h;
		}
	}
	
	
	protected boolean isSkipWhitespace(){
		return skipWhitespace;
	}

	protected void setSkipWhitespace(boolean s){
		skipWhitespace = s;
	}

	/**
	 * Reports dtdMode. While it is set, '&' and '_' are ordinary characters in text and in quoted
	 * attribute values.
	 */
	protected boolean isInDtd(){
		return dtdMode;
	}

	protected void setInDtd(boolean s){
		dtdMode = s;
	}
	
	protected boolean isEntityLiteral(){
		return entityLiteral;
	}
	
	protected void setEntityLiteral(boolean s){
		entityLiteral = s;
	}

	protected int getEntityMode(){
		return entityMode;
	}

	/**
	 * Takes the bit mask described at the entityMode field.
	 */
	public void setEntityMode(int m){
		entityMode = m;
	}
	
	/**
	 * Does nothing. Text reaches a handler through fireText, not through this method.
	 */
	public void onText(String s){};
	
	public void setNamespaceAware(boolean s){
		parseFlags = s ? (parseFlags | NAMESPACE_AWARE_FLAG) : (parseFlags & ~NAMESPACE_AWARE_FLAG);
	}

	public boolean isNamespaceAware(){
		return (parseFlags & NAMESPACE_AWARE_FLAG) != 0;
	}

	public void setStrictMode(boolean s){
		parseFlags = s ? (parseFlags | STRICT_FLAG) : (parseFlags & ~STRICT_FLAG);
	}

	public boolean isStrictMode(){
		return (parseFlags & STRICT_FLAG) != 0;
	}

	public void setValidating(boolean value){
		validating = value;
	}

	/**
	 * Returns the empty string when the pending text range is empty or inverted.
	 */
	public String getTextContent(){
		return textEnd <= textStart ? EMPTY_STRING : StringUtil.substring(buffer, textStart, textEnd);
	}

	public String getTokenText(){
		return StringUtil.substring(buffer, tokenStart, tokenEnd);
	}

	public String getText(){
		// While an attribute value with references is being joined, the unread tail of the token
		// is added after the contents of textBuffer in the returned value.
		if(textBuilding){
			if(tokenStart < tokenEnd ) {
				return textBuffer.toString() + StringUtil.substring(buffer, tokenStart, tokenEnd);
			}
			
			return textBuffer.toString();
		}else
			return tokenEnd <= tokenStart ? EMPTY_STRING : StringUtil.substring(buffer, tokenStart, tokenEnd);
	}

	public String sliceBuffer(int start, int end){
		return StringUtil.substring(buffer, start, end);
	}

	/**
	 * Creates the collections before resetPosition, which clears them and needs them to be
	 * non-null.
	 */
	private void initState(){
		tagStack = new Stack<String>();
		namespaces = new NamespaceTable();
		namespaceList = new Vector<>();
		resetPosition();
	}

	/**
	 * Creates a new buffer and Slicer and sets every index to 0, so any partly read token is
	 * dropped. The handler, flags and character table are left as they are.
	 */
	private void resetPosition(){
		state    = STATE_START;
		tagName  = EMPTY_STRING;
		attrName = EMPTY_STRING;
		position = eventStart = 0;
		tagStart = retainStart = textStart = tokenStart = entityStart = 0;
		tokenEnd = textEnd = entityEnd = 0;

		tagStack.clear();
		namespaces.clear();
		entityMap = null;
		
		namespaceList.clear();
		
		slicer = new Slicer();
		buffer = new StringBuffer();
	}

	public String getCurrentText(){
		return getText();
	}

	/**
	 * Copies at most readDataNum chars of the current token into target. For a 5-char token and
	 * readDataNum 10, it copies 5 and returns 5. It returns 0 when the token is empty.
	 */
	public int readChars(char[] target, int offset, int readDataNum){
		int s = tokenStart;
		int e = tokenEnd;

		if((e-s) <= 0)
			return 0;

		readDataNum = Math.min(readDataNum, e-s);
		buffer.getChars(s, s + readDataNum, target, offset);

		return readDataNum;
	}

	/**
	 * Uses the caller's slicer rather than this parser's own, over the same token range as
	 * getText.
	 */
	public String sliceWith(Slicer slicer){
		int s = tokenStart;
		int e = tokenEnd;

		return (e-s) <= 0 ? EMPTY_STRING : slicer.slice(buffer, s, e);
	}

	public void endDocument() throws XmlParseException{
		finishEndState(true);
	}

	public void appendText(String text) throws XmlParseException{
		appendString(text);
	}

	/**
	 * Returns the empty string while entityMap is null, which resetPosition restores on every
	 * reset.
	 */
	public String resolveEntity(String entity) throws XmlParseException{
		return entityMap != null ? entityMap.resolve(entity) : EMPTY_STRING;
	}

	public void finishParse() throws XmlParseException{
		finishDocument();
	}

	/**
	 * The index is validated first, so a bad index raises XmlParseException with
	 * ERROR_NAMESPACE_INDEX instead of an array index error.
	 */
	public Namespace getNamespace(int index) throws XmlParseException{
		checkNamespaceIndex(index);

		return (Namespace)namespaceList.elementAt(index);
	}

	void checkNamespaceIndex(int index) throws XmlParseException{
		if(index < 0 || index >= namespaceList.size()){
			throw new XmlParseException(ERROR_NAMESPACE_INDEX, "Invalid NamespaceIndex.");
		}
	}

	/**
	 * Returns the field itself, so changes the caller makes affect the parser.
	 */
	public Vector getNamespaces(){
		return namespaceList;
	}

	public int getNamespaceCount(){
		return namespaceList.size();
	}

	public String getPublicId(){
		return namePrefixChars == null ? EMPTY_STRING : namePrefixChars;
	}

	/**
	 * Each character of the string becomes a name-start and name character in this parser's own
	 * table. For example, setPublicId("$") lets "<$a>" open a tag. Null or empty input changes
	 * nothing, bits are only ever added, and a reset does not undo them.
	 */
	public void setPublicId(String newId){
		if(newId==null || newId.length()==0){
			return;
		}

		ensureOwnCharTable();

		for(int i=0; i<newId.length(); i++){
			charFlags[newId.charAt(i)] |= (NAME_START_FLAG | NAME_CHAR_FLAG);
		}

		namePrefixChars = newId;
	}

	public String getSystemId(){
		return whitespaceChars == null ? EMPTY_STRING : whitespaceChars;
	}

	/**
	 * Each character of the string is treated as whitespace from then on, with the same
	 * copy-on-write and add-only rules as setPublicId.
	 */
	public void setSystemId(String newId){
		if(newId==null || newId.length()==0){
			return;
		}

		ensureOwnCharTable();

		for(int i=0; i<newId.length(); i++){
			charFlags[newId.charAt(i)] |= WHITESPACE_FLAG;
		}

		whitespaceChars = newId;
	}

	public boolean isStandalone(){
		return standalone;
	}

	/**
	 * Passing true makes the digits 0 to 9 name-start characters, so "<1a>" becomes a tag. Passing
	 * false leaves bits that were set earlier in place.
	 */
	public void setStandalone(boolean newValue){
		if(newValue){
			ensureOwnCharTable();
		}

		// Only a parser with its own copy of the table may change it.
		for(int i='0'; newValue && i<'9'+1; i++){
			charFlags[i] |= NAME_START_FLAG;
		}

		standalone = newValue;
	}

	public int getParseFlags(){
		return parseFlags;
	}

	public void setParseFlags(int flags){
		parseFlags = flags;
	}

	public int getDocumentPosition(){
		return position;
	}

	/**
	 * compactBuffer may shift position before the append. Because position equalled the old buffer
	 * end, position + count is the new end, so the whole chunk is parsed.
	 */
	public void appendString(String text) throws XmlParseException{
		appendToBuffer(text);

		int count = text.length();
		parseTo(position + count);
	}

	/**
	 * A null array or a negative offset is ignored silently. A count that runs past the array is
	 * cut back: with length 10, offset 8 and count 5, only 2 chars are used.
	 */
	public void appendChars(char[] array, int offset, int count) throws XmlParseException{
		if(array==null || offset<0)
			return;

		if(offset+count > array.length){
			count = array.length - offset;
		}

		appendCharsToBuffer(array, offset, count);
		parseTo(position + count);
	}

	/**
	 * Passing false leaves any pending text in place.
	 */
	public void flushText(boolean returnAllText){
		if(returnAllText)
			emitState(0);
	}

	/**
	 * Reports pending text as plain text if asked to, then resets, which discards any token that
	 * is still open.
	 */
	public void finishText(boolean isAllText){
		if(isAllText){
			emitState(0);
		}

		resetPosition();
	}

	/**
	 * If no text range is open yet, the range is extended to position so trailing text is still
	 * reported. For example, after "<a>hi" textStart and textEnd both sit at 3 and position is 5;
	 * textEnd becomes 5, and "hi" is sent through fireText.
	 */
	public void finishDocument(){
		if(textStart >= textEnd && (state == STATE_TAG_CLOSE || state == STATE_TEXT || state == STATE_ENTITY_TEXT || state == STATE_UNDERSCORE_REF)){
			textEnd = position;
		}

		emitState(0);
		resetPosition();
	}

	/**
	 * Uses emitState(2), so trailing whitespace of the final text goes to fireCData rather than
	 * fireText.
	 */
	void finishEndState(boolean finishing) throws XmlParseException{
		eventStart = position;

		if(textStart >= textEnd && (state == STATE_TAG_CLOSE || state == STATE_TEXT || state == STATE_ENTITY_TEXT || state == STATE_UNDERSCORE_REF)){
			textEnd = position;
		}

		emitState(2);

		// Only the text and tag-close states are accepted at the end. STATE_TEXT is also STATE_START.
		// Any other state means the input stopped inside markup.
		if(state != STATE_TEXT && state != STATE_TAG_CLOSE){
			throw new XmlParseException(ERROR_END_STATE, "Invalid end state for parser.");
		}
	}

	protected boolean isWhitespaceChar(char c){
		return (charFlags[c] & WHITESPACE_FLAG) != 0;
	}

	protected boolean isNameChar(char c){
		return (charFlags[c] & NAME_CHAR_FLAG) != 0;
	}
	
	protected boolean isNameStartChar(char c){
		return (charFlags[c] & NAME_START_FLAG) != 0;
	}

	/**
	 * Empty replacement strings fire nothing. After a non-empty one fires, consumed input up to
	 * eventStart may be compacted, and the next text starts where this text ended.
	 */
	private void emitText(String text){
		if(text.length() <= 0){
			return;
		}

		fireText(text);

		retainStart = eventStart;
		textStart = textEnd;
	}

	/**
	 * The flag chooses how the pending range is reported. 0 sends it as text and 1 as CDATA. 2
	 * sends it as text up to any trailing whitespace and sends that whitespace as CDATA, unless
	 * skipWhitespace is set. 3 sends only the part before the whitespace and keeps the whitespace
	 * pending. For example, with flag 2 the range "ab  " gives fireText("ab") and then fireCData("
	 * ").
	 */
	private void emitState(int flag){
		// When nothing is pending, textStart moves to the current position. The exception is
		// STATE_TAG_CLOSE without skipWhitespace, where textStart stays just after '>' so
		// whitespace after the tag still counts.
		if(textStart >= textEnd){
			if(skipWhitespace || state != STATE_TAG_CLOSE){
				textStart = position;
			}

			return;
		}

		int cutPoint;

		switch(flag){
		case 0:
			fireText(getTextContent());
			break;
		case 1:
			fireCData(getTextContent());
			break;
		case 2:
			cutPoint = textEnd;

			if(!skipWhitespace){
				while(cutPoint>textStart && (charFlags[buffer.charAt(cutPoint-1)] & WHITESPACE_FLAG) != 0){
					cutPoint--;
				}
			}

			if(cutPoint > textStart){
				fireText(StringUtil.substring(buffer, textStart, cutPoint));
			}

			if(cutPoint < textEnd){
				fireCData(StringUtil.substring(buffer, cutPoint, textEnd));
			}

			break;
		case 3:
			cutPoint = textEnd;

			while(cutPoint>textStart && (charFlags[buffer.charAt(cutPoint-1)] & WHITESPACE_FLAG) != 0){
				cutPoint--;
			}

			if(cutPoint > textStart){
				fireText(StringUtil.substring(buffer, textStart, cutPoint));
				retainStart = eventStart;
			}

			textStart = cutPoint;
			
			return;
		}

		retainStart = eventStart;
		textStart = textEnd;
	}

	/**
	 * char参照の処理
	 */
	private String decodeCharRef(char lookAhead){
		// Builds the replacement for an '&' reference. If bit 0x01 is off, or decoding fails, the
		// raw text is rebuilt: '&', then the name, then ';' only if ';' was the terminator. For
		// example, "&foo;" stays "&foo;", while "&foo " gives "&foo" and the caller re-reads the
		// space.
		StringBuffer result = new StringBuffer(16);
		
		if((entityMode & 0x01) != 0){
			decodeBuiltinEntity(buffer, entityStart, entityEnd, result);
		}
		
		if(result.length() == 0){
			String orig = sliceBuffer(entityStart, entityEnd);
			
			result.append('&');
			result.append(orig);
			
			if(lookAhead == ';'){
				result.append(lookAhead);
			}
		}
		if(!entityLiteral){
			fireEntity(sliceBuffer(entityStart, entityEnd), result);
		}
		
		return result.toString();
	}
	
	/**
	 * Buffer内の特殊文字参照をパースしてresultへappendする
	 */
	private void decodeBuiltinEntity(StringBuffer source, int start, int end, StringBuffer result){
		// end is an index, not a length, so len is the length of the reference name between
		// '&' and its terminator. "#x41" is parsed as hex 41 = 65, and "#65" as decimal 65. If
		// parsing fails, result stays empty and the caller falls back to the raw reference.
		int len = end - start;
		
		if(len==2 && source.charAt(start)=='l'
				&& source.charAt(start+1)=='t'){
			result.append('<');
		}else if(len==2 && source.charAt(start)=='g'
				&& source.charAt(start+1)=='t'){
			result.append('>');
		}else if(len==3 && source.charAt(start)=='a'
				&& source.charAt(start+1)=='m'
				&& source.charAt(start+2)=='p'){
			result.append('&');
		}else if(len==4 && source.charAt(start)=='a'
				&& source.charAt(start+1)=='p'
				&& source.charAt(start+2)=='o'
				&& source.charAt(start+3)=='s'){
			result.append('\'');
		}else if(len==4 && source.charAt(start)=='q'
				&& source.charAt(start+1)=='u'
				&& source.charAt(start+2)=='o'
				&& source.charAt(start+3)=='t'){
			result.append('\"');
		}else if(len > 0 && source.charAt(start)=='#'){
			try{
				// An out-of-range code point makes appendCodePoint throw, and the catch then
				// leaves the result empty, just as it does for bad digits.
				if(source.charAt(start+1) == 'x'){
					int num = Integer.parseInt(StringUtil.substring(source, start+2, end), 16);
					
					result.appendCodePoint(num);
				}else{
					int num = Integer.parseInt(StringUtil.substring(source, start+1, end));
					
					result.appendCodePoint(num);
				}
			}catch(Exception e){
				//parsing failed: continue
			}
		}
	}
	
	/**
	 * UniCode参照(16進)をParseしてtargetに詰め直す<br>
	 */
	private void decodeHexRef(StringBuffer source, int start, int end, StringBuffer target){
		//先頭が x 、その後に16進4桁
		if(source.charAt(start) != 'x' || (end-start)-1 != 4){
			return;
		}
		// The name must be exactly 'x' plus four characters. Anything else, or non-hex digits,
		// leaves target empty.
		try{
			int num = Integer.parseInt(StringUtil.substring(source, start+1, end), 16);
			
			target.append((char)num);
			
		}catch(Exception e){
			//parsing failed: continue
		}
	}
	
	/**
	 * Hex参照の処理
	 */
	private String decodeNameRef(char lookAhead){
		// Decodes only when bit 0x02 is set and the reference ended with '_'. Otherwise the raw
		// text is rebuilt as '_', then the name, then '_' when that was the terminator, so "_var "
		// yields "_var".
		StringBuffer result = new StringBuffer(16);
		
		if((entityMode & 0x02) != 0 && lookAhead == '_'){
			decodeHexRef(buffer, entityStart, entityEnd, result);
		}
		if(result.length() == 0){
			String orig = sliceBuffer(entityStart, entityEnd);
			
			result.append('_');
			result.append(orig);
			
			if(lookAhead == '_'){
				result.append(lookAhead);
			}
		}
		if(!entityLiteral){
			fireEntity(sliceBuffer(entityStart, entityEnd), result);
		}
		
		return result.toString();
	}
	
	/**
	 * tokenStart moves to position so that the next token begins after the name's terminator.
	 */
	private void captureTagName(){
		tagName = slicer.slice(buffer, tokenStart, tokenEnd);
		tokenStart = position;
		attrName = EMPTY_STRING;
	}

	private void captureAttrName(){
		attrName = slicer.slice(buffer, tokenStart, tokenEnd);
		tokenStart = position;
	}

	/**
	 * Only attrName is passed to fireDeclaration. A handler reads the value itself with getText
	 * during the callback, so textBuilding may be cleared only after that call.
	 */
	private void captureAttrValue(){
		fireDeclaration(attrName);
		attrName = EMPTY_STRING;
		tokenStart = position;
		textBuilding = false;
	}

	/**
	 * Pushes and then immediately pops the name, so the start and end events for an empty element
	 * always pair up.
	 */
	private void endEmptyElement() throws XmlParseException{
		startElement(true);
		endElement(true);
	}

	/**
	 * The namespace is always empty, and the raw name is passed as both the local and the
	 * qualified name.
	 */
	private void startElement(boolean isEmpty) throws XmlParseException{
		tagStack.push(tagName);
		fireStartElement("", this.tagName, this.tagName, isEmpty);
	}

	/**
	 * Pending text is flushed first so that it arrives before the end event. An empty stack raises
	 * ERROR_UNBALANCED_TAG. The name that is reported is the popped one when its length matches
	 * the end-tag token, and the token text otherwise. For example, "<a></bc>" reports "bc".
	 */
	private void endElement(boolean isEmpty) throws XmlParseException{
		emitState(0);
		
		if(tagStack.isEmpty()){
			throw new XmlParseException(ERROR_UNBALANCED_TAG, UNBALANCED_TAG_MESSAGE + slicer.slice(buffer, tokenStart, tokenEnd));
		}
		String tag = tagStack.pop();
		
		if(isEmpty){
			//斜線で閉じるときはtagNameから取得
			tag = tagName;
		}else{
			if(tag.length() != tokenEnd-tokenStart){
				tag = slicer.slice(buffer, tokenStart, tokenEnd);
			}
		}
		
		fireEndElement("", tag, tag, isEmpty);
		
		tokenStart = position;
		retainStart = eventStart;
	}

	/**
	 * Flushes pending text and then passes the comment body, without "<!--" and "--", to
	 * fireEndDocument.
	 */
	private void handleComment(){
		emitState(0);
		this.fireEndDocument(getTokenText());
		retainStart = eventStart;
	}

	
	/**
	 * Takes the text between "<?" and "?>". If it contains a space, the text after the first space
	 * is scanned for name=value pairs, and the last pair named encoding (any case) sets the
	 * encoding field. The whole text is then passed to fireStartDocument.
	 */
	private void handleProcessingInstruction(){
		emitState(0);
		String text;
		String k, v;
		
		if(tokenStart < tokenEnd){
			text = sliceBuffer(tokenStart, tokenEnd);
		}else{
			text = EMPTY_STRING;
		}
		
		int ind = text.indexOf(" ");
		
		//<?xml encoding="hoge" version="1.0"?>
		if(ind > -1){
			String attributes = text.substring(ind+1);
			Matcher matcher = attrPattern.matcher(attributes);
			
			if(matcher.find()){
				do{
					k = matcher.group(1);
					v = matcher.group(3);
					if(k.equalsIgnoreCase("encoding")){
						encoding = v;
					}
				}while(matcher.find());
			}
		}
		
		fireStartDocument(text);
		
		retainStart = eventStart;
		tokenStart = position;
	}

	/**
	 * Passes the text after "<!" up to '>' to fireWarning once pending text has been flushed.
	 */
	private void handleDeclaration(){
		emitState(0);
		this.fireWarning(getTokenText());
		retainStart = eventStart;
	}

	/**
	 * Does not flush pending text first. For "<![CDATA[x]]>", the token is "CDATA" and the text is
	 * "x", and both are passed to fireNamespace.
	 */
	private void handleCData(){
		String thisToken = getTokenText();
		String textValue = EMPTY_STRING;

		if (textEnd > textStart){
			textValue = getTextContent();
		}

		this.fireNamespace(thisToken.trim(), textValue);
		retainStart = eventStart;
		textStart   = position;
		tokenStart  = position;
	}

	private ElementName resolveElement(String qName, boolean isStart)
	throws XmlParseException{
		// A start tag pushes its parsed name. An end tag pops only when it matches the top of the
		// stack; otherwise it builds a fresh name and leaves the stack unchanged. An empty stack
		// raises ERROR_UNBALANCED_TAG.
		ElementName n = null;
		
		//開始タグ時は素直にパースしてスタックに積む
		if(isStart){
			n = buildElementName(qName);
			elementStack.push(n);
		}else{
			//終了タグ
			try{
				n = elementStack.peek();
			}catch(Exception e){
				//EmptyStackExceptionが発生する場合、閉じタグが多い
				throw new XmlParseException(ERROR_UNBALANCED_TAG, UNBALANCED_TAG_MESSAGE +qName);
			}
			//一致した場合、pop
			if(n.qualifiedName.equals(qName)){
				elementStack.pop();
			}else{
				n = buildElementName(qName);
			}
		}
		return n;
	}
	
	private ElementName buildElementName(String qName)
	throws XmlParseException{
		// Splits at the first ':' only when the colon is not the first character, so ":a" is
		// looked up with an empty prefix and local name ":a".
		String qnValue = qName;
		String lName = EMPTY_STRING;
		String namespace = EMPTY_STRING;
		int ind = qnValue.indexOf(':');
		String nsTag = EMPTY_STRING;
		
		if(ind > 0){
			lName = qnValue.substring(ind+1);
			nsTag = qnValue.substring(0, ind);
		}else{
			lName = qnValue;
		}
		
		namespace = lookupElementNamespace(nsTag);
		
		return new ElementName(nsTag, lName, namespace, qName);
	}
	
	/**
	 * Namespaceテーブルからurlを解決<br>
	 */
	private String lookupElementNamespace(String prefix){
		// For a prefix that is not in the table, strict mode reports ERROR_UNKNOWN_ELEMENT_PREFIX
		// through fireError and returns the empty string; otherwise it throws.
		Namespace ns = namespaces.lookup(prefix);
		
		if(ns==null){
			String message = "Unknown element prefix (can't find namespace).";
			if(!isStrictMode()){
				throw new XmlParseException(ERROR_UNKNOWN_ELEMENT_PREFIX, message);
			}else{
				this.fireError(ERROR_UNKNOWN_ELEMENT_PREFIX, message);
				return EMPTY_STRING;
			}
		}else{
			return ns.getUri();
		}
	}
	
	/**
	 * Namespaceテーブルから属性のnamespace解決
	 */
	private String lookupAttrNamespace(String prefix){
		// An empty prefix resolves to the empty string without a lookup. For an unknown prefix, a
		// namespace-aware parser reports the error through fireError; otherwise it throws.
		if(prefix == null || prefix.length() == 0){
			return EMPTY_STRING;
		}
		
		Namespace ns = namespaces.lookup(prefix);
		
		if(ns==null){
			String message = "Unknown attribute prefix (can't find namespace).";
			if(!isNamespaceAware()){
				throw new XmlParseException(ERROR_UNKNOWN_ATTR_PREFIX, message);
			}else{
				this.fireError(ERROR_UNKNOWN_ATTR_PREFIX, message);
				return EMPTY_STRING;
			}
		}else{
			return ns.getUri();
		}
		
	}
	
	private String stripPrefix(String s){
		String ret = s;
		int ind = s.indexOf(':');
		
		if(ind > 0){
			ret = s.substring(ind+1);
		}
		//else ret=s
		return ret;
	}
	
	/**
	 * StringBufferの一部削除<br>
	 * retainを削除後の先頭とする<br>
	 */
	private void compactBuffer(){
		
		// In the text state with text still pending before retainStart, only the bytes before
		// textStart are deleted, so the pending text survives. Every index is then shifted down by
		// the same amount and clamped at 0. For example, with retainStart 10, tokenStart 12 and
		// position 15, the results are 2 and 5.
		if(state == STATE_START && (textStart < retainStart)){
			buffer.delete(0, (textStart));
			retainStart = textStart;
		}else if(retainStart > 0){
			buffer.delete(0, retainStart < buffer.length() ? retainStart : buffer.length());
		}
		if(retainStart > 0){
			tokenStart  = tokenStart < retainStart ? 0 : tokenStart  - retainStart;
			tokenEnd    = tokenEnd < retainStart ?   0 : tokenEnd    - retainStart;
			textStart   = textStart < retainStart ?  0 : textStart   - retainStart;
			textEnd     = textEnd < retainStart ?    0 : textEnd     - retainStart;
			eventStart  = eventStart < retainStart ? 0 : eventStart  - retainStart;
			position    = position < retainStart ?   0 : position    - retainStart;
			entityStart = entityStart < retainStart ?0 : entityStart - retainStart;
			entityEnd   = entityEnd < retainStart ?  0 : entityEnd   - retainStart;
			retainStart = 0;
		}
	}

	private void appendToBuffer(String text){
		// Compaction has to happen before the append, while the indices still describe the current
		// contents.
		compactBuffer();
		buffer.append(text);
	}
	
	private void appendCharsToBuffer(char[] array, int offset, int count){
		compactBuffer();
		buffer.append(array, offset, count);
	}
	
	
	/**
	 * Same split rule as buildElementName, but an unprefixed attribute gets the empty namespace
	 * without a lookup.
	 */
	private ElementName buildAttrName(String qname) throws XmlParseException{
		String lName = qname;
		String namespace = EMPTY_STRING;

		int ind = qname.indexOf(':');
		String nsTag = EMPTY_STRING;

		if(ind > 0){
			nsTag = qname.substring(0, ind);
			if(nsTag.equals("xml")){
				String xmlNamespace = "http://www.w3.org/XML/1998/namespace";
			}
			lName = qname.substring(ind+1);
		}
		
		namespace = lookupAttrNamespace(nsTag);
		
		return new ElementName(nsTag, lName, namespace, qname);
	}
	
	/**
	 * buffer内の解析<br>
	 * posにたどり着くまで解析す<br>
	 */
	private void parseTo(int pos) throws XmlParseException{

		parseLoop(pos);
	}

	/**
	 * bufferの内容をchar単位に解析<br>
	 * buffer上のlimitに達するまで解析し、情報をhandlerに送る<br>
	 */
	private void parseLoop(int limit) throws XmlParseException{
		// Each pass reads one char and handles it in the current state. Inner loops read further
		// chars and return as soon as position reaches limit, and the next append resumes in the
		// same state. States that break out of the switch pass their char on to the text loop at
		// the bottom.
		char lookAhead;

		while(position!=limit){
			lookAhead = buffer.charAt(position++);

			switch(state){
				case STATE_TEXT:
					break;
	
				case STATE_TAG_OPENED:
					// Reached with the first char after '<'. If it cannot start a tag, the '<'
					// becomes text and the char is read again. For example, in "a < b" the space
					// turns "< " into text.
					tagStart = position - 2;

					if((charFlags[lookAhead] & NAME_START_FLAG) == 0 && lookAhead!='/' && lookAhead!='?' && lookAhead!='!'){
						textStart = position - 2;
						state = STATE_TEXT;
						position--;
						continue;
					}

					state = STATE_TAG_NAME;
				case STATE_TAG_NAME:
					while(state == STATE_TAG_NAME){
						if((charFlags[lookAhead] & NAME_CHAR_FLAG) != 0){
							if(position==limit) return;
							lookAhead = buffer.charAt(position++);
							continue;
						}

						// Whitespace ends the tag name; the element is started and attributes are
						// read next.
						if((charFlags[lookAhead] & WHITESPACE_FLAG) != 0){
							tokenEnd = position-1;
							captureTagName();
							textStart = position;
							
							if(buffer.charAt(position-2) == '/'){
								endEmptyElement();
							}else{
								startElement(false);
							}
							state = STATE_TAG_ATTRS;
							continue;
						}

						eventStart = position;

						// '!' and '?' flush pending text and switch to the markup states. '/'
						// opens an end tag only when the char before it is '<'; otherwise, as in
						// "<a/>", it marks an empty element.
						switch(lookAhead){
							case '!':
								tokenStart = position;
								emitState(0);
								state = STATE_BANG;
								continue;
							case '/':
								if(buffer.charAt(position-2) == '<'){
									state = STATE_END_TAG_OPEN;
									tokenStart = position;
									continue;
								}
								break;
							case '?':
								tokenStart = position;
								emitState(0);
								state = STATE_PI_BODY;
								continue;
						}

						// Any other terminator, normally '>', ends the name, and the element is
						// started.
						tokenEnd = position-1;
						captureTagName();
						textStart = position;
						
						// The '/' of "<a/>" is skipped in STATE_TAG_ATTRS, which then sees "/>"
						// and calls endElement(true).
						if(lookAhead == '/'){
							startElement(true);
							state = STATE_TAG_ATTRS;
							continue;
						}

						startElement(false);
						state = STATE_TAG_CLOSE;
					}
					continue;
				case STATE_TAG_ATTRS:
					// Whitespace and '/' between attributes are skipped, and textStart is kept
					// just past them.
					while((charFlags[lookAhead] & WHITESPACE_FLAG) != 0 || lookAhead == '/'){
						textStart = position;
						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}

					if(lookAhead == '>'){
						eventStart = position;
						textStart = position;

						// "/>" closes an empty element. retainStart then allows the whole tag to
						// be compacted away.
						if(buffer.charAt(position-2) == '/'){
							endElement(true);
						}
						state = STATE_TAG_CLOSE;
						retainStart = eventStart;
						continue;
					}

					tokenStart = position-1;
					state = STATE_ATTR_NAME;
					continue;

				case STATE_ATTR_NAME:
					// For "<input checked>", the '>' branch reports "checked" with an empty value
					// range, because captureAttrName moved tokenStart past tokenEnd.
					if(lookAhead == '='){
						tokenEnd = position-1;
						captureAttrName();
						state = STATE_ATTR_EQUALS;
					}else if((charFlags[lookAhead] & WHITESPACE_FLAG) != 0){
						tokenEnd = position-1;
						captureAttrName();
						state = STATE_ATTR_NAME_END;
						tokenStart = position;
					}else if(lookAhead == '>'){
						tokenEnd = position-1;
						captureAttrName();
						tokenEnd = position-1;
						captureAttrValue();
						textStart = position;
						if(buffer.charAt(position-2) == '/'){
							endElement(true);
						}
						state = STATE_TAG_CLOSE;
					}else if(lookAhead == '/'){//SPACE無しの</hoge>対応
						tokenEnd = position-1;
						captureAttrName();
						tokenEnd = position-1;
						captureAttrValue();
						state = STATE_ATTR_NAME_END;
					}
					continue;
				case STATE_ATTR_NAME_END:
					// After whitespace, '=' means a value follows and '>' ends the tag. Any other
					// char means the previous attribute had no value: it is reported, and a new
					// name begins at this char.
					while((charFlags[lookAhead] & WHITESPACE_FLAG) != 0){
						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					tokenStart = position-1;

					switch(lookAhead){
						case '=':
							state = STATE_ATTR_EQUALS;
							break;
						case '>':
						    eventStart = position;
							tokenEnd = position-1;
							captureAttrValue();
							if(buffer.charAt(position-2) == '/'){
								endElement(true);
							}
							state = STATE_TAG_CLOSE;
							break;
						default:
							tokenEnd = position-1;
							captureAttrValue();
							tokenStart = position-1;
							state = STATE_ATTR_NAME;
					}
					continue;
				case STATE_ATTR_EQUALS:
					while((charFlags[lookAhead] & WHITESPACE_FLAG) != 0){
						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}

					// Once whitespace after '=' is skipped, a quote opens a quoted value starting
					// after the quote. '&' starts a reference at once, collecting into textBuffer.
					// '>' reports an empty value, and anything else begins a bare value at this
					// char.
					switch(lookAhead){
						case '"':
							state = STATE_ATTR_VALUE_DQ;
							tokenStart = position;
							break;
						case '&':
							state = STATE_ENTITY_ATTR;
							entityStart = position;
							textBuilding = true;
							textBuffer.setLength(0); //reset it
							break;
						case '\'':
							state = STATE_ATTR_VALUE_SQ;
							tokenStart = position;
							break;
						case '>':
							eventStart = position;
							tokenEnd = position-1;
							captureAttrValue();
							if(buffer.charAt(position-2) == '/'){
								endElement(true);
							}
							state = STATE_TAG_CLOSE;
							break;
						default:
							tokenStart = position-1;
							state = STATE_ATTR_VALUE_BARE;
					}
					continue;
				case STATE_ATTR_VALUE_BARE:
					// grab everything until whitespace or '>'
					while(state == STATE_ATTR_VALUE_BARE){
						boolean isCloseTag = lookAhead == '>';

						// The value read so far ends before '&'. STATE_ENTITY_ATTR appends it and
						// the decoded reference to textBuffer.
						if(lookAhead == '&'){
							if(!textBuilding){
								textBuilding = true;
								textBuffer.setLength(0); //reset it
							}
							tokenEnd = position-1;
							state = STATE_ENTITY_ATTR;
							entityStart = position;
							continue;
						}
						
						if((charFlags[lookAhead] & WHITESPACE_FLAG) == 0 && !isCloseTag){
							if(position==limit) return;
							lookAhead = buffer.charAt(position++);
							continue;
						}

						tokenEnd = position-1;
						boolean isSingleTag = buffer.charAt(position-2) == '/';

						// Keeps the '/' of "/>" out of the value, so "a=1/>" gives the value "1".
						if(isCloseTag && isSingleTag){
							tokenEnd = position-2;
						}

						eventStart = position;
						captureAttrValue();

						if(isCloseTag){
							textStart = position;
							if(isSingleTag){
								endElement(true);
							}
							state = STATE_TAG_CLOSE;
							continue;
						}

						state = STATE_TAG_ATTRS;
					}
					continue;
				case STATE_TAG_CLOSE:
					// Marks where text starts, at the char just read. If a range is still pending,
					// emitState(1) reports it as CDATA; otherwise textStart stays put. When
					// skipWhitespace is set, only '<' does this.
					if(lookAhead=='<' || !skipWhitespace){
						eventStart = position-1;
						textEnd    = position-1;
						tokenStart = position-1;
						emitState(1);
					}

					state = STATE_TEXT; // consume this character in the text loop below
					break;
				case STATE_ATTR_VALUE_SQ:
					while(state == STATE_ATTR_VALUE_SQ){
						switch(lookAhead){
							case '&':
								// In dtdMode '&' is an ordinary character. Otherwise the value
								// read so far is saved, and the reference is parsed in
								// STATE_ENTITY_SQ, which returns here.
								if(!dtdMode){
									if(!textBuilding){
										textBuilding = true;
										textBuffer.setLength(0); //reset it
									}

									tokenEnd = position-1;
									entityStart = position;
									state = STATE_ENTITY_SQ;
									continue;
								}
								break;
							case '\'':
								tokenEnd = position-1;
								captureAttrValue();
								state = STATE_TAG_ATTRS;
								continue;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_ATTR_VALUE_DQ:
					while(state == STATE_ATTR_VALUE_DQ){
						switch(lookAhead){
							case '"':
								tokenEnd = position-1;
								captureAttrValue();
								state = STATE_TAG_ATTRS;
								continue;
							case '&':
								if(!dtdMode){
									if(!textBuilding){
										textBuilding = true;
										textBuffer.setLength(0); //reset it
									}
									
									tokenEnd = position-1;
									entityStart = position;
									state = STATE_ENTITY_DQ;
									continue;
								}
								break;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_END_TAG_OPEN:
					// A char that cannot start a name after "</", as in "</ a>", sends "</" back
					// to text, and the char is read again.
					if(buffer.charAt(position-2) == '/' && (charFlags[lookAhead] & NAME_START_FLAG) == 0){
						textStart--;
						state = STATE_TEXT;
						position--;
						continue;
					}

					// Consumes the end-tag name. tokenStart was set just after '/', and tokenEnd
					// stops at the first non-name char, which falls through.
					while((charFlags[lookAhead] & NAME_CHAR_FLAG) != 0){
						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}

					state = STATE_END_TAG_NAME;
					tokenEnd = position-1;
					
				case STATE_END_TAG_NAME:
					// Whitespace after the name is skipped one char per pass. The first other char
					// ends the element; if it is not '>', STATE_SKIP_TO_GT discards input up to
					// the next '>'.
					if((charFlags[lookAhead] & WHITESPACE_FLAG)==0){
						eventStart = position;
						endElement(false);
						state = (lookAhead == '>') ? STATE_TAG_CLOSE : STATE_SKIP_TO_GT;
					}
					continue;
				case STATE_ENTITY_TEXT:
					// Name chars and '#' extend the reference. Its terminator flushes the text
					// before '&' and emits the replacement. A ';' is consumed, while any other
					// terminator is read again as text. For example, "a&lt;b" with entityMode 1
					// gives "a", then "<", then "b".
					while(state==STATE_ENTITY_TEXT){
						//名前文字、もしくは'#'以外か
						if((charFlags[lookAhead] & NAME_CHAR_FLAG) == 0 && lookAhead != '#'){
							eventStart = position;
							entityEnd = position-1;
							emitState(0);
							String toEmit = decodeCharRef(lookAhead);
							textEnd = position;
							emitText(toEmit);
							state = STATE_TEXT;
							if(lookAhead == ';'){
								continue;
							}
							position--;
							textStart = position;
							break;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_ENTITY_ATTR:
					// Appends the value part saved before '&' and the replacement to textBuffer,
					// then returns to the bare value. After ';' the value resumes at the next
					// char; any other terminator is read again and may end the value.
					while(state==STATE_ENTITY_ATTR){
						//参照の途中だが名前文字以外か
						if((charFlags[lookAhead] & NAME_CHAR_FLAG) == 0 && lookAhead != '#'){
							eventStart = position;
							entityEnd = position-1;
							String toEmit = decodeCharRef(lookAhead);
							if(tokenEnd > tokenStart){
								textBuffer.append(sliceBuffer(tokenStart, tokenEnd));
							}
							textBuffer.append(toEmit);
							state = STATE_ATTR_VALUE_BARE;
							if(lookAhead == ';'){
								tokenStart = position;
								continue;
							}
							position--;
							break;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_ENTITY_SQ:
					// Same as STATE_ENTITY_ATTR, but returns to the single-quoted value.
					while(state==STATE_ENTITY_SQ){
						// not a name char
						if((charFlags[lookAhead] & NAME_CHAR_FLAG) == 0 && lookAhead != '#'){
							eventStart = position;
							entityEnd = position-1;
							String toEmit = decodeCharRef(lookAhead);
							textBuffer.append(sliceBuffer(tokenStart, tokenEnd));
							textBuffer.append(toEmit);
							state = STATE_ATTR_VALUE_SQ;
							if(lookAhead == ';'){
								tokenStart = position;
								continue;
							}

							position--;
							break;
						}
						
						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_ENTITY_DQ:
					// Same as STATE_ENTITY_ATTR, but returns to the double-quoted value.
					while(state==STATE_ENTITY_DQ){
						// not a name char
						if((charFlags[lookAhead] & NAME_CHAR_FLAG) == 0 && lookAhead != '#'){
							eventStart = position;
							entityEnd = position-1;
							String toEmit = decodeCharRef(lookAhead);
							textBuffer.append(sliceBuffer(tokenStart, tokenEnd));
							textBuffer.append(toEmit);
							state = STATE_ATTR_VALUE_DQ;
							if(lookAhead == ';'){
								tokenStart = position;
								continue;
							}
							position--;
							break;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_SKIP_TO_GT: // skip to '>'
					// STATE_START is the text state, so input after this '>' is read as text.
					if(lookAhead == '>'){
						state = STATE_START;
					}
					continue;
				case STATE_BANG_DASH: // <!-- .... -->
					// After "<!-", a second '-' starts the comment body at the next char. Anything
					// else is handled as a declaration.
					if(lookAhead == '-'){
						tokenStart = position;
						state = STATE_COMMENT_BODY;
						continue;
					}

					state = STATE_DECL_BODY;
					continue;
				case STATE_COMMENT_BODY: // <!-- .... -->
					while(state == STATE_COMMENT_BODY){
						if(lookAhead == '-'){
							state = STATE_COMMENT_DASH;
							break;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_PI_BODY: // <? ... ?>
					while(state == STATE_PI_BODY){
						// Ends at "?>". The token runs from after "<?" up to the '?', so "<?xml
						// a?>" yields "xml a".
						if(lookAhead == '>' && buffer.charAt(position-2) == '?'){
							eventStart = position;
							tokenEnd = position-2;
							handleProcessingInstruction();
							state = STATE_TAG_CLOSE;
							break;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_BANG:
					// Looks at the char right after "<!". '-' may begin a comment, "<!>" is passed
					// over, '[' begins CDATA, and anything else is a declaration.
					switch(lookAhead){
						case '-':
							state = STATE_BANG_DASH;
							continue;
						case '>':
							textStart = position;
							state = STATE_TAG_CLOSE;
							continue;
						case '[':
							tokenStart = position;
							state = STATE_CDATA_OPEN;
							continue;
						default:
							state = STATE_DECL_BODY;
							continue;
					}
				case STATE_DECL_BODY: // <!...
					// Quoted sections and [...] are skipped by their own states, so a '>' inside
					// them does not end the declaration. Each of those states resumes with the
					// char after the opening mark.
					while(state == STATE_DECL_BODY){
						switch(lookAhead){
							case '"':
								state = STATE_DECL_DQ;
								continue;
							case '\'':
								state = STATE_DECL_SQ;
								continue;
							case '>':
								eventStart = position;
								tokenEnd = position-1;
								handleDeclaration();
								state = STATE_TAG_CLOSE;
								continue;
							case '[':
								state = STATE_DECL_BRACKET;
								continue;
						}

						if(position==limit) return;
						
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_CDATA_BODY:
					while(state == STATE_CDATA_BODY){
						// The body ends at "]]>", and its text excludes the "]]".
						if( (lookAhead == '>') && (buffer.charAt(position-2) == ']') && (buffer.charAt(position-3) == ']')){
							eventStart = position;
							textEnd = position - 3;
							handleCData();
							state = STATE_TEXT;
							break;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_CDATA_OPEN:
					// Reads the keyword after "<![" up to the second '['. A "]>" before that ends
					// the section with a token and no body.
					while(state == STATE_CDATA_OPEN){
						if(lookAhead == '['){
							state = STATE_CDATA_BODY;
							textStart = position;
							tokenEnd = position-1;
							break;
						}

						if(lookAhead == '>' && buffer.charAt(position-2) == ']'){
							eventStart = position;
							tokenEnd = position - 2;
							handleCData();
							state = STATE_TEXT;

							break;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_DECL_SQ:
					while(state == STATE_DECL_SQ){
						if(lookAhead == '\''){
							state = STATE_DECL_BODY;
							continue;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_DECL_DQ:
					while(state == STATE_DECL_DQ){
						if(lookAhead == '"'){
							state = STATE_DECL_BODY;
							continue;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_DECL_BRACKET:
					while(state == STATE_DECL_BRACKET){
						if(lookAhead == ']'){
							state = STATE_DECL_BODY;
							continue;
						}

						if(position==limit) return;
						lookAhead = buffer.charAt(position++);
					}
					continue;
				case STATE_COMMENT_DASH:
					//期待文字＝'-'
					if(lookAhead == '-'){
						eventStart = position + 1;
						tokenEnd = position - 2;
						handleComment();
						//'--'までがComment文字列
						state = STATE_COMMENT_CLOSE;
						continue;
					}

					state = STATE_COMMENT_BODY;
					continue;
				case STATE_COMMENT_CLOSE:
					//Commentの終了位置 
					if(lookAhead != '>'){
						throw new XmlParseException(ERROR_COMMENT_SYNTAX, "Invalid XML: extra characters in comment declaration.");
					}
					textStart = position;
					state = STATE_TAG_CLOSE;
					continue;
				// char参照などと同じStyle
				case STATE_UNDERSCORE_REF:
					// Name chars other than '_' extend the reference. At the terminator, the text
					// before '_' is flushed and the replacement emitted. A terminator other than
					// '_' is read again. For example, "my_var " without bit 0x02 gives "my", then
					// "_var", and then the space as text.
					while(state == STATE_UNDERSCORE_REF){
						//終了文字まで(終了文字も含む)
						if(((charFlags[lookAhead] & NAME_CHAR_FLAG) != 0)
								&& lookAhead != '_'){
							
							if(position==limit) return;
							lookAhead = buffer.charAt(position++);
							continue;
						}
						eventStart = position;
						entityEnd = position-1;

						emitState(0);
						String toEmit = decodeNameRef(lookAhead);
						
						textEnd = position;
						emitText(toEmit);
						state = STATE_TEXT;
						
						if(lookAhead != '_'){
							textStart--;
							position--;
							eventStart = position;
							retainStart = eventStart;
							break;
						}
					}
					continue;
				default:
					continue;
			}

			// '&' and '_' start references unless dtdMode is set. '<' ends the text through
			// emitState(2), so whitespace just before a tag goes to fireCData.
			while(state == STATE_TEXT){
				switch(lookAhead){
					case '&':
						if(!dtdMode){
							textEnd = position-1;
							entityStart = position;
							state = STATE_ENTITY_TEXT;
							continue;
						}
						break;
					case '<':
						eventStart = position-1;
						textEnd = position-1;
						tokenStart = position;
						emitState(2);
						state = STATE_TAG_OPENED;
						continue;
					case '_':
						// _xHHHH_ 形式の参照
						if(!dtdMode){
							textEnd = position-1;
							entityStart = position;
							state = STATE_UNDERSCORE_REF;
							continue;
						}
						break;
				}

				if(position==limit) return;
				lookAhead = buffer.charAt(position++);
			}
		}
	}

	/**
	 * Copies the shared table on the first change only. Later calls keep the same copy, and the
	 * setters only add bits to it, so the shared table is never written after the static block.
	 */
	private void ensureOwnCharTable(){
		if(charFlags==charTable){
			charFlags = new byte[charTable.length];
			System.arraycopy(charTable, 0, charFlags, 0, charTable.length);
		}
	}
	
	/**
	 * Like every fire method below, this does nothing when no handler is set.
	 */
	public void fireText(String text){
		if(handler != null){
			handler.onText(text);
		}
	}
	
	public void fireProcessingInstruction(String pi, String text){
		if(handler != null){
			handler.onProcessingInstruction(pi, text);
		}
	}
	
	public void fireComment(String text){
		if(handler != null){
			handler.onComment(text);
		}
	}
	
	public void fireCData(String text){
		if(handler != null){
			handler.onCData(text);
		}
	}
	
	/**
	 * The handler receives a one-element array and may overwrite its entry. The value is then
	 * replaced with that entry, so a handler that sets "x" makes the reference expand to "x".
	 */
	public void fireEntity(String name, StringBuffer value){
		if(handler != null){
			String[] ary = new String[1];
			ary[0] = value.toString();
			handler.onEntity(name, ary);
			
			value.setLength(0);
			value.append(ary[0]);
		}
	}
	
	public void fireStartElement(String namespace, String localName, String qName, boolean isEmpty){
		if(handler != null){
			handler.onStartElement(namespace, localName, qName, isEmpty);
		}
	}
	
	public void fireEndElement(String namespace, String localName, String qName, boolean isEmpty){
		if(handler != null){
			handler.onEndElement(namespace, localName, qName, isEmpty);
		}
	}
	
	public void fireDeclaration(String decl){
		if(handler != null){
			handler.onDeclaration(decl);
		}
	}
	
	public void fireStartDocument(String decl){
		if(handler != null){
			handler.onStartDocument(decl);
		}
	}
	
	public void fireEndDocument(String comment){
		if(handler != null){
			handler.onEndDocument(comment);
		}
	}
	
	public void fireNamespace(String namespace, String declaration){
		if(handler != null){
			handler.onNamespace(namespace, declaration);
		}
	}
	
	public void fireWarning(String text){
		if(handler != null){
			handler.onWarning(text);
		}
	}
	
	public void fireError(int code, String message){
		if(handler != null){
			handler.onError(code, message);
		}
	}
}
