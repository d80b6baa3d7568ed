package ZendeLia;

import java.util.ArrayList;

/**
 * A list of strings, as split and joined by the Drive client.
 */
class StringList extends ArrayList<String>
{
}
