/*
 * Each execute builds its own BlockBlobManager from the settings and container, so tasks share no
 * manager state. It stages data under blockId, and a DataException from putBlock leaves wrapped in
 * the unchecked WrappedException, since execute declares no checked exceptions.
 */
package ZendeLia;

/**
 * Stages one block of a block blob (Put Block).
 */
public class BlockUploadTask extends Task
   {
   private final int blockNumber;
   private final String container;
   private final String blobName;
   private final String blockId;
   private final byte[] data;
   private final ConnectionSettings config;

   public BlockUploadTask(int blockNumber, String container, String blobName, String blockId, byte[] data, ConnectionSettings config) {
      this.blockNumber = blockNumber;
      this.container = container;
      this.blobName = blobName;
      this.blockId = blockId;
      this.data = data;
      this.config = config;
   }

   @Override
   public int priority() {
      // The block number serves as the task's priority.
      return blockNumber;
   }

   @Override
   public void execute() {
      BlockBlobManager manager = new BlockBlobManager(config);
      manager.setContainer(container);
      try {
         manager.putBlock(blobName, blockId, data);
      } catch (DataException e) {
         throw new WrappedException(e);
      }
   }
   }
