package ZendeLia;

import java.io.IOException;

/**
 * A failure of a decoder or compressor to go on with its input: a number code and a message.
 */
class DecodeException extends IOException {
	private final int code;

	DecodeException(int code, String message) {
		super(message);
		this.code = code;
	}

	int getCode() {
		return code;
	}
}
