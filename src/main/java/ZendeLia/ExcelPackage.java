package ZendeLia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The zip package of an .xlsx file and the readers of its parts. A package opened from a stream
 * is kept in a temp file until it is closed.
 */
public class ExcelPackage {
   private final Object lock;
   private String path;
   private ZipFile zip;
   private File tempFile;

   public ExcelPackage(Object lock) {
      this.lock = lock;
   }

   public void open(String path) {
      try {
         this.path = path;
         zip = new ZipFile(path);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public void open(InputStream input) throws IOException {
      tempFile = File.createTempFile("package", ".xlsx");
      Files.copy(input, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
      open(tempFile.getPath());
   }

   /**
    * The content of a part, such as "xl/workbook.xml"; null when the package has no such part.
    */
   public InputStream getPart(String name) throws IOException {
      synchronized (lock) {
         ZipEntry entry = zip.getEntry(name);
         return entry == null ? null : zip.getInputStream(entry);
      }
   }

   /**
    * The reader of xl/workbook.xml, not yet initialised.
    */
   public Workbook newWorkbook() {
      return new Workbook(this);
   }

   /**
    * The reader of xl/_rels/workbook.xml.rels, not yet loaded.
    */
   public RelationshipReader getRelationshipReader() {
      return new RelationshipReader(this);
   }

   /**
    * The shared-string table, not yet initialised.
    */
   public Styles newStyles() {
      return new Styles(this);
   }

   /**
    * The number formats of xl/styles.xml, not yet initialised.
    */
   public CellFormats newCellFormats() {
      return new CellFormats(this);
   }

   /**
    * A handler that streams the worksheet part to the sink.
    */
   public SheetXmlHandler openSheet(String partName, SheetCallback sink) throws IOException {
      InputStream in = getPart(partName);
      if (in == null)
         throw new FileNotFoundException(partName);
      return new SheetXmlHandler(new ParserContext(lock), in, sink);
   }

   public PackageStream getPackageStream() {
      return new PackageStream(this, lock);
   }

   String getPath() {
      return path;
   }

   ZipFile getZipFile() {
      return zip;
   }

   public void close() {
      try {
         if (zip != null)
            zip.close();
      } catch (IOException e) {
         // already closed
      }
      if (tempFile != null)
         tempFile.delete();
   }
}
