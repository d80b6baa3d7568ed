package ZendeLia;

public class NamedValue extends QueryNode  {
	public String name = "";
	public ParameterValue value = null;

	public int index = 0;

	/**
	* Sets a parameter with a name.
	* @param paramName name of parameter.
	* @param value value of the parameter.
	*/
	public NamedValue(String paramName, ParameterValue value) {
		this.name = paramName;
		this.value = value;
	}


	/**
	 * The copy shares the same value object, and its index starts again at 0.
	 */
	public Object clone() throws CloneNotSupportedException {
		return new NamedValue(this.name, this.value);
	}
}
