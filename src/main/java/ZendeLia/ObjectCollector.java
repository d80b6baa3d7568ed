package ZendeLia;

import java.util.List;

/**
 * Interface for adding objects to a collection and checking their existence.
 */
public interface ObjectCollector {
    /**
     * Adds the specified object to the collection.
     * 
     * @param obj The object to add to the collection.
     */
    void addItem(Object obj);

    /**
     * Checks whether the collection contains the specified object.
     * 
     * @param obj The object to check.
     */
    boolean containsItem(Object obj);

    /**
     * Adds all the objects in the specified list to the collection.
     * 
     * @param objects A list of objects to add to the collection.
     */
    boolean addAllItems(List<Object> objects);
}
