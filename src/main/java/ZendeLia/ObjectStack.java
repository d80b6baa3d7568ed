/*
 * Last-in, first-out stack kept in a Vector whose last element is the top, so push appends while
 * pop and peek work on index size() - 1.
 */
package ZendeLia;

import java.util.Vector;

public class ObjectStack
{
    public static final int EMPTY_STACK_CODE = 3501;

    private Vector items = new Vector();

    public void push(Object item)
    {
        items.add(item);
    }

    public Object pop()
    {
        // Popping or peeking an empty stack throws ExceptionBase with EMPTY_STACK_CODE.
        if(isEmpty())
        {
            throw new ExceptionBase(EMPTY_STACK_CODE, "Stack is empty.");
        }

        Object value = items.get(size() - 1);

        items.removeElementAt(size() - 1);

        return value;
    }

    public Object peek()
    {
        if(isEmpty())
        {
            throw new ExceptionBase(EMPTY_STACK_CODE, "Stack is empty.");
        }

        return items.get(size() - 1);
    }

    public int size()
    {
        return items.size();
    }

    public boolean isEmpty()
    {
        return size() == 0;
    }

    public void clear()
    {
        items.clear();
    }

    /**
     * Counts down from the top: with three items, peekAt(0) is the top and peekAt(2) reads index 3
     * - 2 - 1 = 0, the bottom.
     */
    public Object peekAt(int pos)
    {
        return items.get(size() - pos - 1);
    }
}
