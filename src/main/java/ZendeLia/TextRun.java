package ZendeLia;

/**
 * One run of a comment's text: the text and its raw run properties (an rPr element), if any.
 */
public class TextRun {
    public String text;
    public String properties;
}
