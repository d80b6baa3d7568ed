/*
 * Implements a one-argument PROPER function: an error argument is returned unchanged, and any
 * other argument is taken as text and rewritten so each space-separated word starts with an
 * uppercase ASCII letter and continues in lowercase.
 */
package ZendeLia;

class ProperFunction extends CoreFunction {

  @Override
  public Object evaluate(Object[] args, boolean isArrayFormula){
    if(args[0] instanceof ErrorValue)
      return args[0];
    return toProperCase(ValueConverter.asText(args[0]));
  }
  
  @Override
  public int minArgs(){
    return 1;
  }
  
  @Override
  public int maxArgs(){
    return 1;
  }
  
  @Override
  public String getName(){
    return "PROPER";
  }
  
  private String toProperCase(String str) {
    if(ValueConverter.isAlreadyProper(str))
      return str;
    StringBuffer sb = new StringBuffer();
    int offset = 0;
    int end = str.length();
    // Leading and trailing spaces are copied unchanged around the converted middle.
    while(offset < end && str.charAt(offset) == ' ')
      offset++;
    while(offset < end && str.charAt(end - 1) == ' ')
      end--;
    sb.append(str.substring(0, offset));
    boolean isWordStart = true;
    for(int i = offset; i < end; i++){
      char ch = str.charAt(i);
      if(ch == ' '){
        sb.append(ch);
        isWordStart = true;
      }
      else{
        // Non-letters are copied and leave the word-start flag as it is, so 1abc becomes 1Abc and
        // o'neil becomes O'neil; only ASCII letters change case, by 32.
        if(ch >= 'a' && ch <= 'z'){
          if(isWordStart)
            ch = (char)(ch - 32);
          isWordStart = false;
        }
        else if(ch >= 'A' && ch <= 'Z'){
          if(!isWordStart)
            ch = (char)(ch + 32);
          isWordStart = false;
        }
        sb.append(ch);
      }
    }
    sb.append(str.substring(end));
    return sb.toString();
  }
}
