package ZendeLia;

/**
 * The model types of cell comments.
 */
public class CommentModel {

    /**
     * A comment author: the index in the comments part's author list and the name.
     */
    public static class Author {
        public int id;
        public String name;
    }
}
