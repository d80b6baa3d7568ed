/*
 * Keeps the handle attribute of the most recently received attributes.
 */
package ZendeLia;

class HandleReader implements AttributeListener{
  public String handle = "";
  @Override
  public void onAttributes(AttributeSource values) throws DataException{
    handle = values.getAttribute("handle");
  }
}
