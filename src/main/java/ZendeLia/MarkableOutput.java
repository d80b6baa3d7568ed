package ZendeLia;

/**
 * An output that can go back to named marks, patch and return.
 */
interface MarkableOutput {
}
