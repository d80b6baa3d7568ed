package ZendeLia;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Copies what a transfer reads from its source into its target file.
 */
public class CopyHandler {
  private final String source;
  private final FileDestination target;

  public CopyHandler(String source, FileDestination target) {
    this.source = source;
    this.target = target;
  }

  public String getSource() {
    return source;
  }

  /**
   * Writes the bytes of the source into the target file, replacing what it held.
   */
  public void copy(InputStream in) throws IOException {
    try (InputStream bytes = in) {
      Files.copy(bytes, Paths.get(target.getPath()), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
