package ZendeLia;

/**
 * Where a workbook lives and whether it is made new rather than read from its file.
 */
public class ExcelSettings {
	public boolean createNew;
	public String location;

	public String getFilePath() {
		return location;
	}
}
