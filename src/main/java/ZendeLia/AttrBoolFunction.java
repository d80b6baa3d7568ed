/*
 * Turns an attribute value into one of two strings. evaluate returns args[0] when OsUtil.toBoolean
 * reads the value as true and args[1] otherwise, with "true" and "false" as the defaults. describe
 * returns the markup that documents those two optional inputs.
 */
package ZendeLia;

public class AttrBoolFunction extends BaseFunction implements Describable {
  
  @Override
  public String describe() {

 
        return "<rsb:info title='[rss:attr | " + OsUtil.getFunctionName(this) 
        +"([iftrue][, iffalse])]' desc='Checks the attribute value and returns true (or iftrue) if true and false (or iffalse) if false.'>"
        +"<ns prefix=String         name=http://www.vendor.example/formatters/string />"
        +"<input name='iftrue' desc='The optional value returned if the attribute value is true.' default= 'true' />" 
        +"<input name='iffalse' desc='The optional value returned if the attribute value is false.' default= 'false' />" 
        +"<output desc='The string true/false or iftrue/iffalse as described.'/>" 
        +"</rsb:info>"; 
  }

        
  @Override
  public String evaluate(String value, String[] args) throws DataException{
     String ifTrue = "true";
     String ifFalse = "false";
     // Arguments past the second are ignored, and a missing one keeps its default.
     if(args.length > 0){
        ifTrue=args[0];
     }
     if(args.length > 1){
        ifFalse=args[1];
     }
     // Any throwable from the conversion yields the false string, so an unreadable value reads as
     // false instead of failing the call.
     try{
        return OsUtil.toBoolean (value, false) ? ifTrue : ifFalse;
     }
     catch(Throwable cause){
        return ifFalse;
     }
  }
}
