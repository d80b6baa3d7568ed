/*
 * Strips terminal escape sequences from byte arrays: filter copies the bytes outside sequences to
 * its result, while the bytes after each ESC (27) are collected in buffer until matchSequence sees
 * an end and reports a description to onSequence. Escape and quote state live in fields, so a
 * sequence cut off at the end of one array carries on into the next call; only sequenceStart is
 * reset per call.
 */
package ZendeLia;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class EscapeSequenceParser {
	private ByteArrayBuilder buffer = new ByteArrayBuilder();

	private boolean inEscape = false;

	/**
	 * Index in the current array where the next run of plain text begins; moved past each sequence
	 * that ends.
	 */
	private int sequenceStart = 0;

	/**
	 * Toggled by each double-quote byte inside a sequence; while set, no byte ends the sequence.
	 */
	private boolean inQuotes = false;

	private static final byte[] oscTitle0Prefix = { ']', '0', ';' };

	private static final byte[] oscTitle2Prefix = { ']', '2', ';' };

	public byte[] filter(byte[] bytes) {
		ByteArrayBuilder out = new ByteArrayBuilder();

		sequenceStart = 0;

		for (int i = 0; i < bytes.length; i++) {
			if (inEscape) {
				// The ESC byte itself is never buffered, so buffer holds only what follows it,
				// such as "[2J", and always holds at least the current byte when matchSequence
				// runs.
				buffer.write(bytes[i]);

				if (matchSequence(bytes[i])) {
					sequenceStart = i + 1;

					resetEscape(false);
				}
			} else if (bytes[i] == 27) {
				// Copies the plain text from the end of the last sequence up to, but not
				// including, the ESC byte.
				out.addRange(bytes, sequenceStart, i);

				resetEscape(true);
			}
		}

		// If the array ends inside a sequence, its bytes are already in buffer and are left out of
		// the result.
		if (!inEscape) {
			out.addRange(bytes, sequenceStart, bytes.length);
		}

		return out.toByteArray();
	}

	/**
	 * Returns true when buffer holds a finished sequence, known or not, and false to keep
	 * buffering. Quoted bytes never finish one, an OSC title ("]0;" or "]2;") ends only at BEL
	 * (7), and otherwise the last byte, read as an ASCII code, picks the candidate patterns.
	 */
	private boolean matchSequence(byte last) {
		String desc = "";

		if (last == 34) {
			inQuotes = !inQuotes;
		}

		if (inQuotes) {
			return false;
		} else if (buffer.startsWith(oscTitle0Prefix) || buffer.startsWith(oscTitle2Prefix)) {
			// OSC - Operating System Command
			return last == 7;
		}

		if (last == 99) {
			// RIS - Reset to Initial State

			if (bufferEquals("c")) {
				desc = "Reset Device";
			} else if (bufferEquals("[c")) {
				desc = "Query Device Code";
			} else if (hasNumericParams()) {
				desc = "Report Device Code";
			}

		} else if (last == 110) {
			if (bufferEquals("[5n")) {
				desc = "Query Device Status";
			}

			if (bufferEquals("[0n")) {
				desc = "Report Device OK";
			}

			if (bufferEquals("[3n")) {
				desc = "Report Device Failure";
			}

			if (bufferEquals("[6n")) {
				desc = "Query Cursor Position";
			}

		} else if (last == 82) {
			if (hasNumericParams()) {
				desc = "Report Cursor Position";
			}

		} else if (last == 104) {
			if (bufferEquals("[7h")) {
				desc = "Enable Line Wrap";
			} else if (bufferEquals("[?12h")) {
				desc = "Text Cursor Enable Blinking";
			} else if (bufferEquals("[?25h")) {
				desc = "Text Cursor Enable Mode Show";
			}

		} else if (last == 108) {
			if (bufferEquals("[7l")) {
				desc = "Disable Line Wrap";
			} else if (bufferEquals("[?12l")) {
				desc = "Text Cursor Disable Blinking";
			} else if (bufferEquals("[?25l")) {
				desc = "Text Cursor Enable Mode Hide";
			}

		} else if (last == 40) {
			if (bufferEquals("(")) {
				desc = "Font Set G0";
			}

		} else if (last == 41) {
			if (bufferEquals(")")) {
				desc = "Font Set G1";
			}

		} else if (last == 72) {
			if (bufferEquals("H")) {
				desc = "Set Tab";
			} else if (hasNumericParams()) {
				desc = "Cursor Home";
			}

		} else if (last == 65) {
			if (hasNumericParams()) {
				desc = "Cursor Up";
			}

		} else if (last == 66) {
			if (hasNumericParams()) {
				desc = "Cursor Down";
			}

		} else if (last == 67) {
			if (hasNumericParams()) {
				desc = "Cursor Forward";
			}

		} else if (last == 68) {
			if (bufferEquals("D")) {
				desc = "Scroll Down";
			} else if (hasNumericParams()) {
				desc = "Cursor Backward";
			}

		} else if (last == 102) {
			if (hasNumericParams()) {
				desc = "Force Cursor Position";
			}

		} else if (last == 115) {
			if (bufferEquals("[s")) {
				desc = "Save Cursor";
			}

		} else if (last == 117) {
			if (bufferEquals("[u")) {
				desc = "Unsave Cursor";
			}

		} else if (last == 55) {
			// The digits 7 and 8 also occur as parameters, so they end a sequence only when they
			// are its sole byte, as in ESC 7.
			if (!bufferEquals("7")) {
				return false;
			}

			desc = "Save Cursor & Attrs";

		} else if (last == 56) {
			if (!bufferEquals("8")) {
				return false;
			}

			desc = "Restore Cursor & Attrs";

		} else if (last == 114) {
			if (bufferEquals("[r")) {
				desc = "Scroll Screen";
			} else if (hasNumericParams()) {
				desc = "Scroll Screen";
			}

		} else if (last == 77) {
			if (bufferEquals("M")) {
				desc = "Scroll Up";
			}

		} else if (last == 103) {
			if (bufferEquals("[g")) {
				desc = "Clear Tab";
			} else if (bufferEquals("[3g")) {
				desc = "Clear All Tabs";
			}

		} else if (last == 75) {
			if (bufferEquals("[K")) {
				desc = "Erase End of Line";
			} else if (bufferEquals("[1K")) {
				desc = "Erase Start of Line";
			} else if (bufferEquals("[2K")) {
				desc = "Erase Line";
			}

		} else if (last == 74) {
			if (bufferEquals("[J")) {
				desc = "Erase Down";
			} else if (bufferEquals("[1J")) {
				desc = "Erase Up";
			} else if (bufferEquals("[2J")) {
				desc = "Erase Screen";
			}

		} else if (last == 105) {
			if (bufferEquals("[i")) {
				desc = "Print Screen";
			} else if (bufferEquals("[1i")) {
				desc = "Print Line";
			} else if (bufferEquals("[4i")) {
				desc = "Stop Print Log";
			} else if (bufferEquals("[5i")) {
				desc = "Start Print Log";
			}

		} else if (last != 112) {
			// A final 'p' skips this lookup and is reported as unknown; 'm' and 'X' end the
			// sequence even without parameters, and any other byte keeps buffering.
			if (last == 109) {
				if (hasNumericParams()) {
					desc = "Set Attribute Mode";
				}

			} else if (last == 88) {
				if (hasNumericParams()) {
					desc = "Erase Character";
				}

			} else {
				return false;

			}
		}

		// no known sequence matched

		if (desc.length() == 0) {
			// Reached with a recognised final byte whose body matched no pattern; the sequence
			// still ends and is dropped from the output, with its text named in the report.
			desc = "Unknown Escape sequence '" + buffer.toString(StandardCharsets.ISO_8859_1) + "'";
		}

		onSequence(desc);

		return true;
	}

	/*
	 * Checks that the buffer holds a '[' sequence with at least one parameter.
	 */
	private boolean hasNumericParams() {
		byte[] bytes = buffer.toByteArray();

		if (bytes[0] != '[') {
			return false;
		}

		String[] params = OsUtil.split(StringUtil.fromBytes(bytes, 1, bytes.length - 1), false, ";", false);

		if (params.length <= 0) {
			return false;
		}

		for (int i = 0; i < params.length; i++) {
		}

		return true;
	}

	private void onSequence(String sequence) {
	}

	private boolean bufferEquals(String s) {
		if (buffer.size() != s.length()) {
			return false;
		}

		return Arrays.equals(buffer.toByteArray(), ByteUtil.encode(s));
	}

	/**
	 * Called with true on ESC to start a sequence and with false when one ends; either way buffer
	 * and quote state start empty.
	 */
	private void resetEscape(boolean escaping) {
		buffer.reset();
		inEscape = escaping;
		inQuotes = false;
	}
}
