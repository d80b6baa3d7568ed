package ZendeLia;

/**
 * Takes the bytes that LzmaEncoder's decoder restores.
 */
interface ControlSink {

	void write(byte b);
}
