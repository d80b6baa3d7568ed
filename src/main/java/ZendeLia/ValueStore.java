package ZendeLia;

/**
 * Key-Value Store to map Key to values
 */
public interface ValueStore {
  public void put(String key, StoredValue value);
  
  public StoredValue get(String key);
  
  public void remove(String key);
  
  public void clear();
}
