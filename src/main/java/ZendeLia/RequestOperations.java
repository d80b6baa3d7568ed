package ZendeLia;

/**
 * The file operations of a WebHDFS request.
 */
public class RequestOperations {

    public enum RequestOperation {
        MK_DIRS("MKDIRS");

        private final String op;

        RequestOperation(String op) {
            this.op = op;
        }

        /**
         * The value of the op query parameter.
         */
        public String getOp() {
            return op;
        }
    }
}
