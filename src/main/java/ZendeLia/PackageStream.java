/*
 * Keeps a list of PackageEntry items, seeded from the package's zip entries in order, which
 * removeEntry and addEntry edit and getEntries hands out for naming or pointing at a source file.
 * openEntry and read stream one part at a time through a single stream, which the next openEntry
 * or save closes. save writes the listed entries into a temporary file beside the package, under
 * the shared lock, then moves it over the package path.
 */
package ZendeLia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Streams one entry of a package and rewrites the package with entries removed, added or given
 * new content. The entry list starts as the package's entries in their order.
 */
public class PackageStream
{
    private final ExcelPackage source;
    private final Object lock;
    private final Vector<PackageEntry> entries = new Vector<PackageEntry>();
    /**
     * The one open part stream; null until openEntry succeeds.
     */
    private InputStream current;

    public PackageStream(ExcelPackage source, Object lock)
    {
        this.source = source;
        this.lock = lock;
        for (ZipEntry zipEntry : Collections.list(source.getZipFile().entries()))
        {
            PackageEntry entry = new PackageEntry();
            entry.setName(zipEntry.getName());
            entries.add(entry);
        }
    }

    public void openEntry(String name) throws IOException
    {
        if (current != null)
        {
            current.close();
        }
        current = source.getPart(name);
        if (current == null)
        {
            throw new FileNotFoundException(name);
        }
    }

    /**
     * Reads from the open entry; -1 at its end.
     */
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        // openEntry must come first, since with no entry open current is null and this call
        // throws.
        return current.read(buffer, offset, length);
    }

    public void removeEntry(String name)
    {
        // Drops every entry with that name; a name not in the list changes nothing.
        entries.removeIf(entry -> name.equals(entry.getName()));
    }

    /**
     * Appends a new empty entry at the end of the list.
     */
    public void addEntry()
    {
        // save needs the new entry to get a name and a source file, because the old package has no
        // entry to copy it from.
        entries.add(new PackageEntry());
    }

    public Vector<PackageEntry> getEntries()
    {
        // The live list, not a copy, so changes to it or its entries decide what save writes.
        return entries;
    }

    /**
     * Writes the entry list as the new package file, in place of the old one.
     */
    public void save()
    {
        try
        {
            if (current != null)
            {
                current.close();
            }
            File target = new File(source.getPath());
            // Creating the temporary file in the package's own folder keeps the final move on one
            // file system.
            File temp = File.createTempFile("package", ".tmp", target.getAbsoluteFile().getParentFile());
            try
            {
                synchronized (lock)
                {
                    ZipFile zip = source.getZipFile();
                    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(temp)))
                    {
                        for (PackageEntry entry : entries)
                        {
                            out.putNextEntry(new ZipEntry(entry.getName()));
                            // A source file supplies new content; otherwise the bytes are copied
                            // from the old package entry of the same name.
                            try (InputStream in = entry.getSourceFile() != null ? new FileInputStream(entry.getSourceFile())
                                    : zip.getInputStream(zip.getEntry(entry.getName())))
                            {
                                in.transferTo(out);
                            }
                            out.closeEntry();
                        }
                    }
                }
                // The package is replaced only after the whole new zip is written and closed.
                Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            finally
            {
                // After a successful move the temporary path is gone, so this removes only a file
                // left by a failure.
                temp.delete();
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
