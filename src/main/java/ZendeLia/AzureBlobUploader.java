/*
 * Uploads an input stream as a block blob by cutting it into chunks and uploading them in
 * parallel. The blob is created with overwrite on, and each chunk gets a new Base64 GUID block id.
 * That id is registered with the BlockBlobManager, and a BlockUploadTask is submitted to a
 * TaskPool that shares one UploadProgress. The caller then polls until the completed count reaches
 * the number of submitted blocks. It throws if any task recorded an error; otherwise it commits
 * the blocks.
 */
package ZendeLia;

import java.io.IOException;
import java.io.InputStream;

public class AzureBlobUploader
   {
   /**
    * Static, so every instance shares it; upload only waits on it while polling progress.
    */
   private static final Object lock = new Object();
   private final ConnectionSettings config;

   public AzureBlobUploader(ConnectionSettings config) {
      this.config = config;
   }

   public void upload(String containerName, String blobName, InputStream stream) throws DataException {
      // The ChunkSize property is in megabytes; the default 64 gives 64*1024*1024 = 67,108,864
      // bytes per chunk.
      int chunkSize = (OsUtil.toInt(config.getProperty("ChunkSize"), 64)*1024*1024);

      BlockBlobManager azureBlockBlobUploadManager = new BlockBlobManager(config);
      azureBlockBlobUploadManager.setContainer(containerName);
      azureBlockBlobUploadManager.setOverwrite(true);
      azureBlockBlobUploadManager.createBlob(blobName, 0, 0L);

      String blockId;
      byte[] chunk;
      int actuallyBytesRead;
      int currentBlock = 0;
      UploadProgress context = new UploadProgress();
      TaskPool threadPool = new TaskPool(context, OsUtil.toInt(config.getProperty("MaxThreads"), 5));

      while (true) {
         // A new buffer each pass, because the previous one now belongs to a task that may still
         // be uploading it.
         chunk = new byte[chunkSize];

         try {
            // A short read before end of stream becomes its own smaller block; a result of 0 or
            // less ends reading.
            actuallyBytesRead = stream.read(chunk, 0, chunkSize);
            if (actuallyBytesRead <= 0) {
               break;
            }

            if (actuallyBytesRead != chunkSize) {// trim to right
               ByteArrayBuilder out = new ByteArrayBuilder();
               out.write(chunk, 0, actuallyBytesRead);
               chunk = out.toByteArray();
            }

            blockId = OsUtil.encodeBase64(OsUtil.newGuid());
            // block added to be committed
            azureBlockBlobUploadManager.addBlock(blockId, 1);

            // currentBlock counts submitted tasks, starting at 1, and is the target of the wait
            // loop below.
            threadPool.submit(new BlockUploadTask(++currentBlock, containerName, blobName, blockId, chunk, config));

         } catch (IOException ex) {
            Logs.error(config.getLogger(), ex);
            throw new DataException("AzureBlobConcurrentUploadManager", OsUtil.getMessage(ex));
         }
      }

      // waiting all tasks is done
      do {
         synchronized (lock) {
            // An empty stream submits no tasks, yet the do-while still waits once before going on.
            OsUtil.waitOn(lock, 20);
         }
      } while (context.getCompletedCount() < currentBlock);

      // An error in any task fails the whole upload, so the blocks are never committed.
      if (context.getError() != null) {
         throw new DataException("AzureBlobConcurrentUploadManager", OsUtil.getMessage(context.getError()));
      }

      // Commit the blocks
      azureBlockBlobUploadManager.commitBlocks(blobName, "");
   }
   }
