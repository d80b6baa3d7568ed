/*
 * Encodes and decodes a byte stream with an adaptive context model and a 32-bit range coder.
 * encodeStream takes bytes from a ReaderState and codes each one against the current longest
 * context (cursor). When the symbol is missing it escapes along getNext links to shorter contexts
 * until it is found, and writes the coder bytes to an OutputSink. encodeSource runs the same steps
 * in reverse: it reads coded bytes from an InputSource and writes each recovered symbol to a
 * ControlSink. After each symbol, updateModel, extendPath and buildPath add it to the contexts
 * that lacked it, and restoreModel trims or resets the model when memory or the text area runs
 * out. The fields low, range, code, current, orderFall, maskedCount, seenFlags and usedFlag carry
 * state across these calls, and a kept StepResult lets a paused call resume.
 */
package ZendeLia;

import java.io.IOException;

class LzmaEncoder {
	/**
	 * Bytes leave or enter the coder while the top 8 bits of low and low + range agree, tested as
	 * (low ^ (low + range)) < 2^24 in flushRange and normalizeDecoder.
	 */
	private static int TOP_VALUE = 0x1000000;
	/**
	 * When range falls below 2^15 but the top bytes still differ, flushRange and normalizeDecoder
	 * cut range down to the distance from low to the next multiple of 0x8000 before shifting.
	 */
	private static int MIN_RANGE = 0x8000;
	/**
	 * Indexed by prob >>> 10 after a miss in a one-node context; the chosen value goes into
	 * initEscape, which updateModel adds to the total of a context that grows from one node to
	 * two.
	 */
	private static byte[] escapeTable = { 25, 14, 9, 7, 5, 5, 4, 4, 4, 3, 3, 3,
			2, 2, 2, 2 };
	/**
	 * reset turns entry u into the start value probMax - initProbs[u] / (refpos + 1) for column u
	 * and every column u + 8k of each distProbs row.
	 */
	private static int[] initProbs = { 15581, 7999, 22975, 18675, 25761, 23228,
			26162, 24657 };
	/**
	 * posSlotMap maps indices 0..4 to themselves; runs of repeated slots start at index 5.
	 */
	public static int numStates = 5;
	public static int numPosBits = 7;
	public static int numMoveBits = 7;
	/**
	 * Binary probabilities in distProbs are out of probMax = 1 << 14 = 16384, the same 14-bit
	 * shift that encodeBitShift and decodeBitShift apply to range.
	 */
	public static int numPosStateBits = numPosBits + numMoveBits;
	/**
	 * probInit is 128, the fixed part of a hit update: prob rises by 128 - ((prob + 32) >>> 7), so
	 * 8192 becomes 8256.
	 */
	public static int probInit = 1 << numPosBits;
	public static int probMax = 1 << numPosStateBits;
	/**
	 * A node frequency above 124 makes rebuild halve the whole context; 124 / 4 = 31 and 124 - 9 =
	 * 115 cap the frequency bumps in updateModel, extendPath and buildPath.
	 */
	public static int maxTableSize = 124;
	/**
	 * expandRight frees a one-node context left with no successor only when its recursion depth is
	 * above this value.
	 */
	public static int fastLimit = 9;
	/**
	 * Passed to matchWindow.start; restoreModel compares usedMemory with half and with three
	 * quarters of it.
	 */
	private int matchLimit;
	/**
	 * low, code and range hold 32-bit unsigned values in longs and are masked with 0xFFFFFFFF
	 * after every shift or multiply; code is filled only when decoding.
	 */
	private long low;
	private long code;
	private long range;
	/**
	 * Write position in the text area: updateModel stores each coded symbol here, and restoreModel
	 * and extendPath move it back to matchWindow.textStart.
	 */
	BlockRef head = null;
	private ProbState priceState = new ProbState();
	/**
	 * Node of the symbol just coded in the context being tried, or null after an escape; both
	 * coding loops keep escaping while it is null.
	 */
	private BlockView current;
	/**
	 * Byte field of the context last escaped from. Its symbols are stamped in seenFlags, and
	 * shorter contexts with the same byte field are skipped.
	 */
	private int maskedCount;
	/**
	 * Set from escapeTable on a miss in a one-node context, and used by updateModel as part of the
	 * total when such a context gains its second node.
	 */
	private int initEscape;
	/**
	 * Counts pending order growth: it rises on every escape and in extendPath, and falls in
	 * updateModel. While it is 0 and the found node's successor lies above frontRef, the cursor
	 * simply follows that successor.
	 */
	private int orderFall;
	/**
	 * runLength counts hits in a row, restarting from initRunLength after each symbol found in a
	 * shorter context; while it is negative it adds 32 to the distProbs column.
	 */
	private int runLength;
	private int initRunLength;
	private int maxDepth;
	/**
	 * Stamp for seenFlags: a symbol is masked while seenFlags[symbol] == usedFlag. finishBlock
	 * raises it modulo 256, which unmasks every symbol at once without clearing the array.
	 */
	private short usedFlag;
	private short blockCount;
	/**
	 * 1 when the last symbol hit a one-node context, or hit the first node of its context while
	 * that node held at least half the total. It feeds the distProbs column and runLength.
	 */
	private short lastWasMatch;
	/**
	 * Carries scale, lowCount and highCount of the interval chosen by the Cursor methods to the
	 * encode and decode steps.
	 */
	private RangeEncoder rangeEncoder = new RangeEncoder();
	/**
	 * Longest current context; each symbol starts from a copy of it and walks getNext links to
	 * shorter ones.
	 */
	private Cursor cursor;
	/**
	 * Used by getProbModel for the context whose byte field is 0xFF, with scale fixed at 1.
	 */
	private BitModel shortRepModel = new BitModel();
	private short[] seenFlags = new short[256];
	/**
	 * Indexed by the byte field of a context's suffix: 0 gives 0, 1 gives 2, 2..10 give 4 and
	 * 11..255 give 6. The value is added to the distProbs column.
	 */
	private short[] lenPrice = new short[256];
	/**
	 * Slot for a byte field or frequency: 0..4 map to themselves, then slot 5 appears once, 6
	 * twice and 7 three times, each run one longer than the last.
	 */
	private short[] posSlotMap = new short[260];
	/**
	 * Adaptive escape models. getProbModel picks the row from posSlotMap[byte + 2] - 3 and the
	 * column from the context total, the masked count and the state flags.
	 */
	private BitModel[][] alignModels = new BitModel[24][32];
	/**
	 * Hit probabilities out of probMax for one-node contexts. The row is posSlotMap[freq - 1]; the
	 * column comes from lenPrice, lastWasMatch, state and the sign of runLength.
	 */
	private int[][] distProbs = new int[25][64];
	private MatchWindow matchWindow;
	/**
	 * Chooses what restoreModel does when model memory runs out; above 2 it also makes updateModel
	 * and extendPath restart the text area.
	 */
	private int matchMode;
	/**
	 * Input bytes still expected; decoding pauses on needsInput only while more than one remains,
	 * and each byte read lowers it.
	 */
	private long bytesRemaining = 0;
	/**
	 * Result of a call that paused; null makes the next call start over with a fresh coder and a
	 * reset model.
	 */
	private StepResult lastResult;

	public LzmaEncoder() {
		this(4, 10);
	}

	/**
	 * init must follow the MatchWindow construction, as it fills matchWindow.codeLengths and
	 * slotIndex.
	 */
	public LzmaEncoder(int maxDepth, int matchLimit) {
		this.maxDepth = maxDepth;
		this.matchLimit = matchLimit;

		matchWindow = new MatchWindow(this);
		init();
	}

	/**
	 * Sets the expected input size, then starts the window with matchLimit and returns the
	 * window's answer as is.
	 */
	boolean fillWindow(long bytes) {
		this.bytesRemaining = bytes;
		return matchWindow.start(matchLimit);
	}

	/**
	 * Returns 0 when input ran out mid-stream, 1 when the escape chain ended and the coder was
	 * flushed, and 2 on any exception. A paused result is kept so the next call resumes the same
	 * symbol; a finished one is dropped so the next call starts over.
	 */
	public int encodeStream(ReaderState readerState, OutputSink sink) {
		try {
			// Still at the end of input after a pause: nothing can be coded, so the pause is
			// reported again without touching any state.
			if (lastResult != null && lastResult.getStatus() == 0
					&& readerState.isEnd())
				return lastResult.getStatus();

			StepResult result = encodeLoop(readerState, sink, maxDepth,
					matchMode);

			if (result.getStatus() == 1) // done
			{
				lastResult = null;
				return result.getStatus();
			} else {
				lastResult = result;
				return result.getStatus();
			}
		} catch (Exception e) {
			return 2; // fail
		}
	}

	/**
	 * Decoding counterpart of encodeStream with the same status values. Instead of reading, it
	 * pauses while the source needs input and more than one byte is expected.
	 */
	public int encodeSource(InputSource inputSource, ControlSink controlSink) {
		try {
			if (lastResult != null && lastResult.getStatus() == 0
					&& inputSource.needsInput() && this.bytesRemaining > 1)
			{
				return lastResult.getStatus();
			}

			StepResult result = encodeSourceLoop(inputSource, controlSink,
					maxDepth, matchMode);

			if (result.getStatus() == 1) // done
			{
				lastResult = null;
				return result.getStatus();
			} else {
				// A result without a cursor was returned before the decoder started; the next
				// call starts it.
				lastResult = result.getCursor() == null ? null : result;
				return result.getStatus();
			}
		} catch (Exception e) {
			return 2; // fail
		}
	}

	/**
	 * Codes one byte per pass: the first step in the current context, escapes down the suffix
	 * chain until the symbol is found, the model update, then output normalization.
	 */
	private StepResult encodeLoop(ReaderState readerState, OutputSink sink,
			int maxDepth, int matchMode) throws Exception {
		Cursor optimum;
		int len;
		int lit;
		int repCur = -1;
		// A fresh start resets the coder interval and rebuilds the model at maxDepth; a resume
		// only recovers the point where it stopped.
		if (lastResult == null) {
			rangeInit();
			this.reset(maxDepth, matchMode);
		} else {
			repCur = lastResult.getRepIndex();
		}

		while (true) {
			if (repCur < 0) {
				// A copy, so that walking optimum along suffixes leaves cursor on the longest
				// context.
				optimum = cursor.copy();
				lit = optimum.getByte();
			} else {
				// Resume with the cursor and byte field saved at the pause, which came before any
				// coding of this symbol.
				optimum = lastResult.getCursor();
				lit = lastResult.getLen();
			}

			repCur = -1;
			// Pausing here codes nothing, so the resume can redo this symbol from the start.
			if (readerState.isEnd())
				return new StepResult(false, 0, optimum, lit, 0);
			int symbol = readerState.nextByte();
			// A nonzero byte field means several nodes, coded by encodeMatch with scale = total.
			// Zero means one node, coded with a binary probability out of 2^14.
			if (lit != 0)
			{
				optimum.encodeMatch(symbol);
				this.encodeBit0();
			} else
			{
				optimum.encodeRep(symbol);
				this.encodeBitShift((short) numPosStateBits);
			}

			// escape to shorter contexts until the symbol is found
			while (sameRef(current, null)) {
				// Normalizes before the next interval is applied, so range keeps enough precision
				// for the division in encodeBit0.
				flushRange(sink);
				do {
					++orderFall;
					// No shorter context is left: all four bytes of low are written and status 1
					// ends the stream.
					if (null == (optimum = nextOf(optimum.getNext()))) {
						flushLow(sink);
						return new StepResult(false, 1);
					}
					len = optimum.getByte();
				} while (len == maskedCount);

				// Codes the symbol among the nodes not yet stamped, with an escape weight from
				// getProbModel added to the scale.
				optimum.encodeDistPair(symbol);
				this.encodeBit0();
			}
			// The model grows when orderFall is not 0 or the successor still points into the text
			// area; otherwise the successor becomes the cursor.
			if (orderFall != 0 || current.getSuccessor().getPosition() <= matchWindow.frontRef.getOffset()) {
				// The copy is the context where the symbol was found, which bounds the contexts
				// that receive a new node.
				updateModel(optimum.copy());
				skipCursor(cursor);
				// usedFlag is 0 after wrapping past 255 or after a full reset in restoreModel. Old
				// stamps could then match, so markBlock clears them and restarts at 1.
				if (usedFlag == 0)
					this.markBlock();
			} else {
				// The found node already leads to a context above the text area, so that context
				// becomes the new longest one.
				cursor = newCursor(this, current.getSuccessor());
				skipCursor(cursor);
			}
			// Normalizes once the whole symbol is coded, before the next byte is read.
			flushRange(sink);
		}
	}

	private void skipCursor(Cursor cursor) {
	}

	void setBytesRemaining(int count) {
		this.bytesRemaining = count;
	}

	/**
	 * Decoder loop. The repIndex of a paused result gives the resume point: 1 is after the first
	 * step and before the escapes, 2 is after the symbol was written and before input
	 * normalization.
	 */
	private StepResult encodeSourceLoop(InputSource inputSource,
			ControlSink controlSink, int maxDepth, int matchMode)
			throws Exception {
		// On a fresh start with more input pending it returns a result without a cursor, which
		// encodeSource discards, so the next call starts here again.
		if (lastResult == null) {
			if (inputSource.needsInput() && this.bytesRemaining > 1)
			{
				return new StepResult(false, 0, null, -1, 0);
			}

			this.initDecoder(inputSource);
			this.reset(maxDepth, matchMode);
		}

		Cursor optimum = cursor == null ? null : cursor.copy();
		int back = -1;
		int repCur = lastResult == null ? -1 : lastResult.getRepIndex();
		// Bounds the work of one call: after 32767 passes it pauses as if input were needed.
		int additionalLoops = 0;
		int selectedLit = optimum.getByte();
		while (true) {
			additionalLoops++;
			if (repCur > 0) {
				optimum = lastResult.getCursor();
				selectedLit = lastResult.getLen();
			}
			// First step in the longest context: decode among its nodes or by a binary
			// probability, then narrow the interval.
			if (repCur == -1) {
				if (selectedLit != 0) {
					optimum.encodeLongRep();
				} else {
					optimum.encodeShortRep();
				}
				this.encodeBitMul();
			}

			// Skipped on a resume at 2, where the symbol was already written.
			if (repCur != 2) {
				if (inputSource.needsInput() && this.bytesRemaining > 1)
				{
					return new StepResult(false, 0, optimum, selectedLit, 1);
				}
				if (additionalLoops >= 32767)
					return new StepResult(false, 0, optimum, selectedLit, 1);

				// Each escape first refills input, then moves to a shorter context and decodes
				// among its unstamped nodes.
				while (sameRef(current, null)) {
					this.normalizeDecoder(inputSource);
					do {
						++orderFall;
						if (null == (optimum = nextOf(optimum.getNext()))) {
							// Running out of shorter contexts returns status 1, which ends the
							// decoded stream.
							return new StepResult(false, 1);
						}
						selectedLit = optimum.getByte();
					} while (selectedLit == maskedCount);

					optimum.encodeDistRun();
					this.encodeBitMul();
				}
				// current now holds the decoded node, and its symbol is the output byte.
				controlSink.write((byte) current.getSymbol());

				if (orderFall != 0 || current.getSuccessor().getPosition() <= matchWindow.frontRef.getOffset()) {
					this.updateModel(optimum.copy());
					skipCursor(cursor);
					if (usedFlag == 0)
						this.markBlock();
				} else {
					cursor = newCursor(this, current.getSuccessor());
					skipCursor(cursor);
				}

				// Prepares the next pass from the new longest context.
				optimum = cursor.copy();
				selectedLit = optimum.getByte();
			}
			repCur = -1;

			if (inputSource.needsInput() && this.bytesRemaining > 1)
			{
				return new StepResult(false, 0, optimum, selectedLit, 2);
			}
			// Refills code from input so that low, range and code stay in step with the encoder's
			// flushRange.
			this.normalizeDecoder(inputSource);
		}
	}

	private void init() {
		// Every BitModel slot is filled here, since reset calls init on column 0 and copies it
		// into the others.
		for (int j = 0; j < 24; j++) {
			for (int i = 0; i < 32; i++) {
				alignModels[j][i] = new BitModel();
			}
		}

		int offset = 0;

		int scalar = 1;
		while (offset < MemoryAllocator.kindBits) {
			matchWindow.codeLengths[offset++] = (short) scalar;
			scalar++;
		}

		// The first run writes 1..kindBits and leaves scalar at kindBits + 1. Each extra +1 makes a
		// run start one new step past the last value, e.g. with kindBits = 4: 1,2,3,4 then 6,8,...
		scalar += 1;
		while (offset < MemoryAllocator.kindBits + MemoryAllocator.posBits) {
			matchWindow.codeLengths[offset++] = (short) scalar;
			scalar += 2;
		}

		scalar += 1;
		while (offset < MemoryAllocator.kindBits + MemoryAllocator.posBits
				+ MemoryAllocator.distBits) {
			matchWindow.codeLengths[offset++] = (short) scalar;
			scalar += 3;
		}

		scalar += 1;
		while (offset < MemoryAllocator.kindBits + MemoryAllocator.posBits + MemoryAllocator.distBits
				+ MemoryAllocator.alignBits) {
			matchWindow.codeLengths[offset++] = (short) scalar;
			scalar += 4;
		}

		matchWindow.blockState = 0;
		int level = 0;
		scalar = 0;
		// slotIndex[level] is the first index whose codeLengths entry holds level + 1: with
		// lengths 1,2,3,4,6 a need of 5 or 6 both give index 4. Because codeLengths rises by at
		// least 1 per index, one step per level is enough.
		while (level < 128) {

			if (matchWindow.codeLengths[scalar] < level + 1)
				scalar++;

			matchWindow.slotIndex[level++] = (short) scalar;
		}

		// lenPrice gets 0 and 2 for byte fields 0 and 1, 4 for 2..10 and 6 for 11..255.
		lenPrice[0] = 0;
		lenPrice[1] = 2;
		fillShortRange(lenPrice, (short) 4, 2, 9);
		fillShortRange(lenPrice, (short) 6, 11, 245);

		int k = 0;
		while (k < numStates) {
			posSlotMap[k] = (short) k;
			k++;
		}
		// lim counts down the current run; each time it hits 0 the next slot value starts, with a
		// run one longer.
		int lim = 1;
		int cur = k;
		int j = 1;
		while (k < 260) {
			posSlotMap[k] = (short) cur;
			if (--lim == 0) {
				j++;
				lim = j;
				cur++;
			}
			k++;
		}

		shortRepModel.prob = 44943;
		shortRepModel.shift = 172;
		shortRepModel.count = 132;
	}

	/**
	 * Clears every stamp, so the restart at 1 cannot match a stamp left from before the wrap.
	 */
	private void markBlock() {
		usedFlag = 1;
		fillShort(seenFlags, (short) 0, seenFlags.length);
		blockCount++;
	}

	/**
	 * Decoder step: divides range by scale, keeping the quotient for encodeBitMul, and returns
	 * where code falls in count units. For example, code - low 3000, range 10000 and scale 100
	 * give range 100 and result 30.
	 */
	private int rangeDecodeBit()
	{
		return (int) ((code - low) / (range /= rangeEncoder.scale));
	}

	/**
	 * Same for a power-of-two scale: with shift 14 the result lies in 0..16383 and is compared
	 * with a distProbs entry.
	 */
	private long decodeBitShift(short shift)
	{
		return (code - low) / (range >>>= shift);
	}

	/**
	 * Starts the encoder on the full 32-bit interval.
	 */
	private void rangeInit() {
		low = 0;
		range = 0xFFFFFFFFL;
	}

	/**
	 * Encoder narrowing to [lowCount, highCount) of scale. For example, range 4294967295, scale
	 * 100, lowCount 20 and highCount 30 give step 42949672, low += 858993440 and range 429496720.
	 */
	private void encodeBit0()
	{
		low += rangeEncoder.lowCount * (range /= rangeEncoder.scale);
		range *= rangeEncoder.highCount - rangeEncoder.lowCount;
		low &= 0xFFFFFFFFL;
		range &= 0xFFFFFFFFL;
	}

	/**
	 * As encodeBit0 with scale 2^shift, so the division becomes a shift; used for one-node
	 * contexts with counts out of probMax.
	 */
	private void encodeBitShift(short shift)
	{
		low += rangeEncoder.lowCount * (range >>>= shift);
		range *= rangeEncoder.highCount - rangeEncoder.lowCount;
		low &= 0xFFFFFFFFL;
		range &= 0xFFFFFFFFL;
	}

	/**
	 * Decoder narrowing: rangeDecodeBit or decodeBitShift has already divided range, so only the
	 * multiplication remains, mirroring encodeBit0.
	 */
	private void encodeBitMul()
	{
		low += range * rangeEncoder.lowCount;
		range *= rangeEncoder.highCount - rangeEncoder.lowCount;
		low &= 0xFFFFFFFFL;
		range &= 0xFFFFFFFFL;
	}

	/**
	 * Writes the top byte of low while it is settled, or while range has become too small; each
	 * pass shifts low and range left by 8.
	 */
	private void flushRange(OutputSink sink) throws IOException {
		while ((((low ^ (low + range)) < TOP_VALUE) || (range < MIN_RANGE))) {
			if (((low ^ (low + range)) >= TOP_VALUE) && (range < MIN_RANGE))
				range = (int) ((-low) & (MIN_RANGE - 1)); // prepare for
			// underflow
			sink.writeBits((short) (int) (low >>> 24) & 0xFF, 8);
			range <<= 8;
			low <<= 8;
			low &= 0xFFFFFFFFL;
			range &= 0xFFFFFFFFL;
		}
	}

	/**
	 * Ends the output with all four bytes of low, highest first: low 0x12345678 writes 0x12, 0x34,
	 * 0x56, 0x78.
	 */
	private void flushLow(OutputSink sink) throws IOException {
		int n = 0;
		while (n < 4) {
			sink.writeBits((short) (int) (low >>> 24) & 0xFF, 8);
			low <<= 8;
			++n;
		}
	}

	/**
	 * Primes code with four input bytes, highest first, matching flushLow. A missing byte throws,
	 * which encodeSource reports as 2.
	 */
	private void initDecoder(InputSource inputSource) throws IOException {
		code = 0;
		low = 0;
		range = 0xFFFFFFFFL;
		for (int i = 0; i < 4; ++i) {
			bytesRemaining--;
			int readVal = inputSource.readBits(8);
			if (readVal == -1) {
				throw new DecodeException(130, "Out of input.");
			}
			code = (code << 8) | readVal;
		}
		code &= 0xFFFFFFFFL;
	}

	/**
	 * Uses the same test as flushRange, so the decoder shifts in a byte exactly where the encoder
	 * shifted one out.
	 */
	private boolean normalizeDecoder(InputSource inputSource) throws IOException {
		while (((((low ^ (low + range)) < TOP_VALUE) || (range < MIN_RANGE)))) {
			if (((low ^ (low + range)) >= TOP_VALUE) && (range < MIN_RANGE))
				range = (int) ((-low) & (MIN_RANGE - 1)); // prepare for
			// underflow

			int readVal = inputSource.readBits(8);
			if (readVal == -1) {
				throw new DecodeException(130, "Out of input.");
			}
			if (readVal == -1) {
				return false;
			}
			bytesRemaining--;
			code = ((code << 8) | (short) readVal);
			range <<= 8;
			low <<= 8;
			low &= 0xFFFFFFFFL;
			range &= 0xFFFFFFFFL;
			code &= 0xFFFFFFFFL;
		}
		return true;
	}

	private void reset(int depth, int matchMode) {

		// Every stamp is cleared and the stamps restart at 1.
		fillShort(seenFlags, (short) 0, seenFlags.length);
		blockCount = 1;
		usedFlag = 1;

		// Depths below 2 keep the model and only recompute orderFall as maxDepth minus the getNext
		// links from cursor to the root. This needs the cursor of an earlier full reset.
		if (depth < 2) {
			orderFall = maxDepth;
			Cursor cursor = this.cursor.copy();
			while (cursor.getNext() != null) {
				orderFall--;
				cursor = cursor.getNext();
			}
			return;
		}

		// Full reset: the model memory is reinitialized and a root context of all 256 byte values
		// is built.
		maxDepth = depth;
		orderFall = depth;

		this.matchMode = matchMode;
		matchWindow.init();

		// Capped at 12: depth 4 gives initRunLength -5, where runLength starts.
		int offsetBits = depth < 12 ? depth : 12;

		initRunLength = -offsetBits - 1;
		runLength = initRunLength;
		// Root context: no suffix, byte field 0xFF for 256 nodes, a total of 257, and 128 units of
		// node storage.
		cursor = newCursor(this, (matchWindow.allocContext()));
		cursor.setNext(null);
		cursor.setByte((short) 0xFF);
		cursor.setOffset(257);
		cursor.setBlock(BlockRef.toBlock(matchWindow.allocUnits(128)));

		BlockView stats = cursor.getBlock();
		lastWasMatch = 0;

		int value = 0;
		// Node i holds symbol i with frequency 1 and no successor, so every byte value can be
		// coded at the root.
		while (value < 256) {
			NodeView node = stats.stateAt(value);

			node.setSymbol((short) value);
			node.setFreq((short) 1);
			node.setSuccessor(null);

			value += 1;
		}

		int refpos = 0;

		// refpos ends one past the last index mapped to slot b, so row b's divisor is refpos + 1:
		// b 0 gives 2, b 5 gives 7 and b 6 gives 9.
		for (int b = 0; b < 25; b++) {
			while (posSlotMap[refpos] == b) {
				refpos++;
			}

			for (int u = 0; u < 8; u++) {
				distProbs[b][u] = probMax - initProbs[u] / (refpos + 1);
			}
			// Columns 8..63 start as copies of columns 0..7.
			for (int u = 8; u < 64; u += 8) {
				for (int i = 0; i < 8; i++) {
					distProbs[b][u + i] = distProbs[b][0 + i];
				}
			}
		}

		// rdx carries across rows and stops at the first rdx with posSlotMap[rdx + 3] != j + 3: j
		// 0 gives rdx 1 and start 7, j 1 gives rdx 2 and start 9.
		int rdx = 0;
		for (int j = 0; j < 24; j++)
		{
			while (posSlotMap[rdx + 3] == (j + 3)) {
				rdx++;
			}

			alignModels[j][0].init(2 * rdx + 5);

			// Each column gets its own copy, so the models adapt separately.
			for (int c = 1; c < 32; c++) {
				alignModels[j][c] = alignModels[j][0].copy();
			}
		}
	}

	/**
	 * These copy frequency, symbol and successor between a block node, an inline node and a
	 * ProbState.
	 */
	private static void loadNode(BlockView to, NodeView from) {
		to.setFreq(from.getFreq());
		to.setSymbol(from.getSymbol());
		to.setSuccessor(from.getSuccessor());
	}

	private static void storeNode(NodeView to, BlockView from) {
		to.setFreq(from.getFreq());
		to.setSymbol(from.getSymbol());
		to.setSuccessor(from.getSuccessor());
	}

	private static void storeState(NodeView to, ProbState state) {
		to.setFreq(state.freq);
		to.setSymbol(state.symbol);
		to.setSuccessor(state.successor);
	}

	/**
	 * Adds the coded symbol to every context from cursor up to the one where it was found, bumps
	 * its count in the next shorter context, and then sets cursor to the new longest context. A
	 * failed allocation or a text overflow hands over to restoreModel.
	 */
	private void updateModel(Cursor optimum) {
		BlockView best = null;
		Cursor walker = cursor.copy();
		// The found node's fields are saved before buildPath or extendPath changes current's
		// successor.
		long foundFreq = this.current.getFreq();
		short foundSymbol = this.current.getSymbol();
		BlockRef foundSuccessor = this.current.getSuccessor() == null ? null : this.current
				.getSuccessor().copy();

		Cursor optOnward = nextOf(optimum.getNext());

		// The symbol's node in the next shorter context is bumped only while the found frequency
		// is below 31.
		if (foundFreq < (maxTableSize / 4) && optOnward != null) {
			if (optOnward.getByte() != 0) {
				best = optOnward.getBlock().duplicate();

				// Finds the symbol's node; if it is now at least as frequent as its predecessor
				// the two swap, which keeps the nodes roughly sorted.
				if (best.getSymbol() != foundSymbol) {
					short nextSymbol;
					do {
						nextSymbol = best.stateAt(1).getSymbol();
						best.next();
					} while (nextSymbol != foundSymbol);

					if (best.stateAt(0).getFreq() >= best.stateAt(-1).getFreq()) {
						LzmaEncoder.swapNodes(best, 0, -1);
						best.prev();
					}
				}
				// Adds 2 while the frequency is below 115, and keeps the context total in step.
				int inc = 2 * (best.getFreq() < (maxTableSize - 9) ? 1 : 0);

				best.addFreq((short) inc);

				optOnward
						.setOffset((int) (optOnward.getOffset() + (long) inc));
			} else {
				// One-node suffix: its inline node gains 1 while below 32.
				best = optOnward.getNode().asBlock();
				best.addFreq((short) (best.getFreq() < 32 ? 1 : 0));
			}
		}

		// No context is missing the symbol and the successor exists, so only the path from the
		// suffix needs building.
		if (orderFall == 0 && foundSuccessor != null) {
			BlockRef tempRef = this.buildPath(true, best, optimum);
			current.setSuccessor(tempRef);
			if (tempRef == null) {
				this.restoreModel(walker, optimum,
						newCursor(this, foundSuccessor));
				return;
			}
			cursor = newCursor(this, current.getSuccessor());
			return;
		}

		// The symbol goes into the text area; the position after it becomes the successor of the
		// new nodes unless a real context replaces it.
		head.put((char) foundSymbol);
		head.advance(1);
		BlockRef newNodeRef = head.copy();

		if (head.getPosition() >= matchWindow.frontRef.getOffset()) {
			// text area ran into the units area
			this.restoreModel(walker, optimum, newCursor(this, foundSuccessor));
			return;
		}

		// A successor below frontRef still points into the text area, so real contexts are built
		// for it.
		if (foundSuccessor != null) {
			if (foundSuccessor.getPosition() < matchWindow.frontRef.getOffset())
			{
				foundSuccessor = this.buildPath(false, best, optimum);
			}
		} else {
			// No successor yet: extendPath links this context and its suffixes to the text
			// position.
			Cursor cursor = extendPath(best, optimum);
			foundSuccessor = cursor == null ? null : cursor.getRef();
		}

		if (foundSuccessor == null) {
			this.restoreModel(walker, optimum, newCursor(this, foundSuccessor));
			return;
		}

		// When orderFall reaches 0 the successor becomes the found context, and head steps back one
		// unless cursor already is optimum.
		if (--orderFall == 0) {
			newNodeRef = foundSuccessor.copy();
			int headPos = head.getPosition();
			int stepBack = differentCursor(cursor, optimum) ? 1 : 0;
			head.setPosition(headPos - stepBack);
		} else if (matchMode > 2) {
			newNodeRef = foundSuccessor.copy();
			head = matchWindow.textStart.copy();
			orderFall = 0;
		}

		long foundTotal = optimum.getOffset();
		long nodeByte = optimum.getByte();
		// otherFreq is the found context's total less its byte field and the found frequency.
		long otherFreq = (foundTotal - nodeByte) - (foundFreq);
		// State flag 8 records that the context now holds a symbol of 64 or above.
		short flagBits = (short) (8 * (foundSymbol >= 64 ? 1 : 0));

		while (differentCursor(walker, optimum)) {
			long ctxByte = walker.getByte();
			// An odd byte field means an even node count, so the block is grown to fit; byte 3
			// passes 2 to expandUnits.
			if (ctxByte != 0)
			{
				if ((ctxByte & 1) != 0)
				{
					best = BlockRef.toBlock(matchWindow.expandUnits(
							BlockView.refOf(walker.getBlock()),
							(int) ((ctxByte + 1) >>> 1)));
					if (best == null) {
						this.restoreModel(walker, optimum,
								newCursor(this, foundSuccessor));
						return;
					}

					walker.setBlock(best.duplicate());
				}
				// The total gains 1 only when 3 * ctxByte + 1 < nodeByte, e.g. ctxByte 2 against nodeByte
				// 10.
				walker.setOffset((walker.getOffset() + ((3 * ctxByte + 1 < nodeByte)
						? 1 : 0)));
			} else {
				// One-node context: its inline node moves into a new unit and becomes the first of
				// two.
				best = BlockRef.toBlock(matchWindow.allocUnits(1));
				if (best == null) {
					this.restoreModel(walker, optimum,
							newCursor(this, foundSuccessor));
					return;
				}

				// loadNode must run before setBlock and setOffset, which write over the inline
				// node's place.
				loadNode(best, walker.getNode());
				walker.setBlock(BlockRef.toBlock(best.copy()));

				// The moved node doubles while below 30 and otherwise becomes 120. The total is
				// that frequency plus initEscape, plus 1 when the found context has more than
				// three nodes.
				if (best.getFreq() < ((maxTableSize / 4) - 1)) {
					best.addFreq(best.getFreq());
				} else {
					best.setFreq((short) (maxTableSize - 4));
				}

				walker.setOffset((best.getFreq() + initEscape) + (nodeByte > 2 ? 1 : 0));
			}

			// New node frequency from foundFreq against the totals. foundFreq 1, total 10 and
			// otherFreq 5 give weighted 32 and bound 15, so 1 + 1 + 0 = 2, and the total gains 4.
			// Larger ratios give 4 to 7, and the total gains that amount.
			long weighted = (2 * foundFreq * (walker.getOffset() + 6));
			long bound = otherFreq + walker.getOffset();
			long newFreq;

			if (weighted < (6 * bound)) {
				newFreq = 1 + (weighted > bound ? 1 : 0) + ((weighted >= (4 * bound)) ? 1 : 0);

				walker.setOffset(walker.getOffset() + 4);
			} else {
				newFreq = 4 + ((weighted > (9 * bound)) ? 1 : 0) + ((weighted > (12 * bound)) ? 1 : 0)
						+ ((weighted > (15 * bound)) ? 1 : 0);
				walker.setOffset((int) (walker.getOffset() + newFreq));
			}

			// setByte returns the raised byte field, which is also the index of the free node slot
			// after the last node.
			short newIndex = walker
					.setByte((short) (walker.getByte() + 1));
			BlockView newNode = walker.getBlock().at(newIndex);

			newNode.setSuccessor(newNodeRef);
			newNode.setSymbol(foundSymbol);
			newNode.setFreq((short) newFreq);

			walker.setState((short) (walker.getState() | flagBits));

			// Moves to the next shorter context; the loop ends at optimum, which already holds the
			// symbol.
			walker = nextOf(walker.getNext());
		}

		cursor = newCursor(this, foundSuccessor.copy());
	}

	/**
	 * Links the current node, and each suffix node of the symbol that lacks a successor, to the
	 * text position after the symbol, raising orderFall for each. The first suffix node with a
	 * successor ends the walk and its successor is returned, first built into real contexts if it
	 * still points into the text. Reaching the root returns the root.
	 */
	private Cursor extendPath(BlockView sub, Cursor optimum) {
		BlockView[] blockStack = new BlockView[16];
		int stackSize = 0;
		final Cursor start = optimum.copy();
		final Cursor textCursor = newCursor(this, head.copy());

		short foundSymbol = this.current.getSymbol();
		boolean skipSearch = false;
		boolean end = false;

		blockStack[stackSize++] = this.current;
		// The successor is set to the text position now; buildPath can replace it later.
		this.current.setSuccessor(textCursor.copy().getRef());
		orderFall++;

		if (sub != null) {
			optimum = nextOf(optimum.getNext());
			skipSearch = true;
		}
		if (matchMode > 2) {
			optimum = newCursor(this, sub.getSuccessor());
			end = true;
		}

		while (true) {
			if (!skipSearch || end) {
				if (optimum.getNext() == null || end) {
					// In this mode every stacked node gets the found context as successor and the
					// text area restarts.
					if (matchMode > 2 || end) {
						do {
							stackSize--;
							blockStack[stackSize].setSuccessor(optimum.getRef());
						} while (stackSize != 0);
						head = matchWindow.textStart.copy();
						head.advance(1);
						orderFall = 1;
					}
					return optimum.copy();
				}

				optimum = nextOf(optimum.getNext());

				if (optimum.getByte() != 0) {
					sub = optimum.getBlock().duplicate();

					if (sub.getSymbol() != foundSymbol) {
						short nextSymbol;
						do {
							nextSymbol = (sub.stateAt(1).getSymbol());
							sub.next();
						} while (nextSymbol != foundSymbol);
					}

					// Same bump as in updateModel: +2 below 115, with the total kept in step.
					short freqInc = (short) (2 * (sub.getFreq() < (maxTableSize - 9)
							? 1 : 0));
					sub.addFreq(freqInc);
					optimum.setOffset(optimum.getOffset() + freqInc);
				} else {
					sub = optimum.getNode().asBlock();
					sub.addFreq((short) (sub.getFreq() < 32 ? 1 : 0));
				}
			}
			skipSearch = false;

			if (sub.getSuccessor() != null) {
				// A successor at or before the text position still points into the text. buildPath
				// runs with current set to sub for the call, so it works on sub's symbol and
				// successor.
				if ((matchMode <= 2) && (sub.getSuccessor().index <= textCursor.index))
				{
					BlockView savedCurrent = current.duplicate();
					current = sub.duplicate();
					BlockRef ref = this.buildPath(false, null, optimum);
					sub.setSuccessor(ref);
					current = savedCurrent.duplicate();
				}

				// Only one step was added and the walk started from cursor, so current takes the
				// same successor and head steps back over the symbol just stored.
				if (orderFall == 1 && start.index == cursor.index) {
					current.setSuccessor(sub.getSuccessor());
					head.advance(-1);
				}

				return newCursor(this, sub.getSuccessor());
			}

			// A node without a successor is stacked, pointed at the text position and counted in
			// orderFall.
			blockStack[stackSize++] = sub.duplicate();
			sub.setSuccessor(textCursor == null ? null : textCursor.getRef());
			orderFall++;
		}
	}

	/**
	 * Turns contexts whose node for the symbol still points at the text position foundSuccessor
	 * into real one-node contexts. Matching suffix nodes are stacked up to the first one with
	 * another successor, the parent. A template context holding the next text symbol is then
	 * copied once per stacked node. Returns the context made for the first stacked node, the
	 * parent when nothing was stacked, or null when allocation fails.
	 */
	private BlockRef buildPath(final boolean skip, BlockView sub,
			Cursor optimum) {
		int stackSize = 0;
		final Cursor template = newCursor(this,
				matchWindow.scratch.copy());
		final BlockRef foundSuccessor = this.current.getSuccessor();
		BlockView[] blockStack = new BlockView[16];
		short foundSymbol = this.current.getSymbol();
		short ctxByte;
		boolean skipWalk = false;

		// With skip false the current node is stacked too; at the root there is nothing to walk.
		if (!skip) {
			blockStack[stackSize++] = this.current;
			if (optimum.getNext() == null)
				skipWalk = true;
		}

		if (!skipWalk) {
			boolean skipSearch = false;

			if (sub != null) {
				optimum = nextOf(optimum.getNext());
				skipSearch = true;
			}

			do {
				if (!skipSearch) {
					optimum = optimum.getNext().copy();

					ctxByte = optimum.getByte();
					if (ctxByte != 0) {
						sub = optimum.getBlock().duplicate();

						if (sub.getSymbol() != foundSymbol) {
							short nextSymbol;

							do {
								nextSymbol = (sub.stateAt(1).getSymbol());
								sub.next();
							} while (nextSymbol != foundSymbol);
						}

						// Bump of 1 here, while the frequency is below 115.
						short freqInc = (short) (sub.getFreq() < (maxTableSize - 9)
								? 1 : 0);

						sub.addFreq(freqInc);
						optimum.setOffset(optimum.getOffset() + freqInc);
					} else {
						sub = optimum.getNode().asBlock();

						// One-node context: it gains 1 only while below 24 and while its suffix
						// also has a single node.
						sub.addFreq((short) (optimum.getNext().getByte() != 0 ? 0
								: 1 & (sub.getFreq() < 24 ? 1 : 0)));
					}
				}

				skipSearch = false;

				// Contexts still pointing at foundSuccessor are stacked. The first one with another
				// successor ends the walk and becomes the parent.
				if (!differentRef(sub.getSuccessor(), foundSuccessor)) {
					blockStack[stackSize++] = sub;

					if (optimum.getNext() != null) {
						continue;
					} else {
						break;
					}
				}

				optimum = newCursor(this, sub.getSuccessor());
				break;
			} while (optimum.getNext() != null);
		}

		if (stackSize == 0)
			return optimum.getRef();

		// The template is a one-node context; state 16 marks a coded symbol of 64 or above, and
		// state 8 marks a next text symbol of 64 or above.
		template.setByte((short) 0);
		template.setState((short) (16 * (foundSymbol >= 64 ? 1 : 0)));
		// New contexts hold the next text symbol, read at foundSuccessor; their successor is the
		// following text position.
		short upSymbol = (short) foundSuccessor.read();
		template.getNode().setSymbol(upSymbol);

		// The new node's successor is the text position one past foundSuccessor, in the same
		// storage.
		template.getNode().setSuccessor(new BlockRef(optimum.getRef().data, foundSuccessor.getPosition() + 1));
		template.setState((short) (template.getState() | 8 * (upSymbol >= 64 ? 1 : 0)));
		// The new node's frequency comes from the parent's count for that next symbol.
		if (optimum.getByte() != 0) {
			BlockView upNode = optimum.getBlock().duplicate();
			if (upNode.getSymbol() != upSymbol) {
				short nextSymbol;
				do {
					nextSymbol = upNode.stateAt(1).getSymbol();
					upNode.next();
				} while (nextSymbol != upSymbol);
			}
			// Worked: s 3 and overRange 10 give upFreq 2; s 10 and overRange 4 give 1 + (10 + 8 - 3) /
			// 4 = 4.
			int s = upNode.getFreq() - 1;
			int overRange = (optimum.getOffset() - optimum.getByte()) - s;
			int upFreq = 1 + (2 * s <= overRange ? (5 * s > overRange ? 1 : 0)
					: (s + 2 * overRange - 3) / overRange);

			template.getNode().setFreq((short) upFreq);
		} else {

			// The parent has a single node, so its frequency is reused.
			template.getNode()
					.setFreq(optimum.getNode().getFreq());
		}
		// Pops the stack from the shortest stacked context. Each new context gets the previous
		// one, or the parent, as suffix, and the stacked node points at it.
		do {
			Cursor newContext = (newCursor(this,
					matchWindow.allocContext()));
			if (newContext == null) {
				// A null here reaches updateModel, which hands over to restoreModel.
				return null;
			}
			// Eight chars: byte field, state and the six-char inline node.
			char[] templateChars = template.data.read(template.index, 8);
			newContext.data.write(newContext.index, templateChars);

			newContext.setNext(optimum);
			stackSize--;
			optimum = newContext.copy();
			blockStack[stackSize].setSuccessor(optimum.getRef());
		} while (stackSize != 0);

		return optimum.getRef();
	}

	/**
	 * Runs when memory or the text area runs out during updateModel. Contexts from cursor to
	 * firstS, which already got the new node, lose it again, and those from firstS to lastS are
	 * aged. matchMode then decides between following successor, pruning, shrinking or a full
	 * reset.
	 */
	private void restoreModel(Cursor firstS, Cursor lastS, Cursor successor) {
		Cursor iterWalker = cursor.copy();
		BlockView stats;

		head = matchWindow.textStart.copy();

		while (differentCursor(iterWalker, firstS)) {
			// The byte field drops by one. At 0 the remaining node moves inline and its frequency
			// becomes (f + 11) >>> 3, so 16 gives 3; otherwise the block shrinks without halving.
			if (iterWalker.setByte((short) (iterWalker.getByte() - 1)) == 0) { // single
				// state left
				iterWalker.setState((short) ((iterWalker.getState() & 0x10)
						+ 8 * (iterWalker.getBlock().getSymbol() >= 64 ? 1 : 0)));
				stats = iterWalker.getBlock().duplicate();
				storeNode(iterWalker.getNode(), stats);
				matchWindow.specialFreeUnit(stats);
				iterWalker.getNode().setFreq(
						(short) ((iterWalker.getNode().getFreq() + 11) >>> 3));
			} else {
				iterWalker.encodeDistSlot(((iterWalker.getByte() + 3) >>> 1),
						false);
			}
			iterWalker = nextOf(iterWalker.getNext());
		}

		while (differentCursor(iterWalker, lastS)) {
			// Contexts not yet updated: a single node loses half its frequency, and a larger
			// context gains 4 in total and is halved once the total exceeds 128 + 4 * byte.
			if (iterWalker.getByte() == 0) {
				iterWalker.getNode()
						.addFreq((short) (-(iterWalker.getNode().getFreq() >>> 1)));
			} else if (iterWalker.setOffset(iterWalker.getOffset() + 4) > (128
					+ (iterWalker.getByte() << 2)))
			{
				iterWalker.encodeDistSlot(((iterWalker.getByte() + 2) >>> 1),
						true);
			}
			iterWalker = nextOf(iterWalker.getNext());
		}

		if (matchMode > 2)
		{
			cursor = successor.copy();
			// blockState rises by 1 when bucket 1 holds an even count.
			matchWindow.blockState += ((matchWindow.buckets[1].getCount() & 1) == 0) ? 1 : 0;
			matchWindow.blockState &= 0xFFFFFFFFL;
		} else if (matchMode == 2) {
			while (cursor.getNext() != null)
				cursor = nextOf(cursor.getNext());
			cursor.expandLeft(0);

			matchMode++;
			matchWindow.blockState = 0;
			orderFall = maxDepth;
		} else if (matchMode != 0 && matchWindow.usedMemory() >= (matchLimit >>> 1))
		{
			while (cursor.getNext() != null)
				cursor = nextOf(cursor.getNext());
			do {
				cursor.expandRight(0);

				matchWindow.expandTextArea();
			} while (matchWindow.usedMemory() > (3 * (matchLimit >>> 2)));
			matchWindow.blockState = 0;
			orderFall = maxDepth;
		} else {
			// usedFlag 0 makes the caller run markBlock after updateModel returns.
			reset(maxDepth, matchMode);
			usedFlag = 0;
		}
	}

	/// ///// UTILITIES
	static boolean differentRef(BlockRef first, BlockRef second) {
		return !sameRef(first, second);
	}

	/**
	 * Equal when both are null, or when both point at the same storage object and index.
	 */
	static boolean sameRef(BlockRef first, BlockRef second) {
		if ((first == null) && (second != null))
			return false;
		if ((first != null) && (second == null))
			return false;
		if ((first == null) && (second == null))
			return true;
		return (first.data == second.data) && (first.index == second.index);
	}

	static boolean sameCursor(Cursor first, Cursor second) {
		if ((first == null) && (second != null))
			return false;
		if ((first != null) && (second == null))
			return false;
		if ((first == null) && (second == null))
			return true;
		return (first.data == second.data) && (first.index == second.index);
	}

	public static boolean differentCursor(Cursor first, Cursor second) {
		return !sameCursor(first, second);
	}

	public static void fillShort(short[] array, short value, int count) {
		fillShortRange(array, value, 0, count);
	}

	public static void fillShortRange(short[] array, short value, int from,
									  int count) {
		for (int u = 0; u < count; u++)
			array[from + u] = value;
	}

	/**
	 * Nodes are 6 chars wide; n and n2 count nodes from block.
	 */
	static void swapNodes(BlockView block, int n, int n2) {
		int offsetNodeA = block.index + n * 6;
		int offsetNodeB = block.index + n2 * 6;
		char[] nodeA = block.data.read(offsetNodeA, 6);
		char[] nodeB = block.data.read(offsetNodeB, 6);

		block.data.write(offsetNodeA, nodeB);
		block.data.write(offsetNodeB, nodeA);
	}

	/**
	 * Swaps six chars at the two views' own positions, which may be in different storages.
	 */
	static void swapData(BlockView object1, BlockView object2) {
		char[] d1 = object1.data.read(object1.index, 6);
		char[] d2 = object2.data.read(object2.index, 6);

		object1.data.write(object1.index, d2);
		object2.data.write(object2.index, d1);
	}

	/**
	 * A null-preserving copy, so advancing along suffixes never aliases the Cursor it came from.
	 */
	static Cursor nextOf(Cursor source) {
		return source == null ? null : source.copy();
	}

	/**
	 * A null reference gives a null cursor; the allocation failure check in buildPath depends on
	 * this.
	 */
	static Cursor newCursor(LzmaEncoder owner, BlockRef source) {
		return source == null ? null : owner.new Cursor(owner, source.data, source.index);
	}

	/// ////////// Helper classes

	class Cursor {
		public int index;
		public CharStore data;
		private LzmaEncoder owner;

		public Cursor(LzmaEncoder owner, CharStore data, int index) {
			this.owner = owner;
			this.data = data;
			this.index = index;
		}

		public Cursor copy() {
			return new Cursor(owner, data, index);
		}

		public short getByte() {
			return (short) data.getChar(index);
		}

		public short setByte(short value) {
			data.setChar(index, (char) value);
			return value;
		}

		public short getState() {
			return (short) data.getChar(index + 1);
		}

		public short setState(short value) {
			data.setChar(index + 1, (char) value);
			return value;
		}

		public int getOffset() {
			return data.getInt(index + 2);
		}

		public int setOffset(int value) {
			data.setInt(index + 2, value);
			return value;
		}

		/**
		 * A stored index of 0 stands for no block.
		 */
		public BlockView getBlock() {
			int blockIndex = (int) data.getLong(index + 4);
			if (blockIndex == 0)
				return null;
			return new BlockView(data, blockIndex);
		}

		public BlockView setBlock(BlockView value) {
			data.setLong(index + 4, value == null ? 0L : value.index);
			return value;
		}

		public Cursor getNext() {
			int nextIndex = (int) data.getLong(index + 8);
			if (nextIndex == 0)
				return null;
			return new Cursor(owner, data, nextIndex);
		}

		public Cursor setNext(Cursor value) {
			data.setLong(index + 8, value == null ? 0L : value.index);
			return value;
		}

		public BlockRef getRef() {
			return new BlockRef(data, index);
		}

		public NodeView getNode() {
			return new NodeView(data, index + 2);
		}

		/**
		 * Encoder step for a context with several nodes: the first node is tested directly, the
		 * others are searched with running counts, and a missing symbol codes an escape covering
		 * [cumulative, total).
		 */
		public void encodeMatch(int lit) {
			short firstSymbol = this.getBlock().getSymbol();
			BlockView block = this.getBlock().duplicate();
			owner.rangeEncoder.scale = this.getOffset();

			// Hit on the first node: interval [0, f); the node and the total gain 4, and rebuild
			// halves the context once the node exceeds 124.
			if (firstSymbol == lit) {
				owner.rangeEncoder.highCount = block.getFreq();
				// lastWasMatch is 1 when the first symbol holds at least half of the total;
				// runLength advances by it.
				owner.lastWasMatch = (short) (owner.rangeEncoder.scale <= (2 * owner.rangeEncoder.highCount)
						? 1
						: 0);
				owner.current = block;
				block.addFreq((short) 4);
				this.setOffset(this.getOffset() + 4);
				owner.runLength += owner.lastWasMatch;

				if (block.getFreq() > maxTableSize)
					rebuild();
				owner.rangeEncoder.lowCount = 0;
			} else {
				int cumFreq = block.getFreq();
				int nodesLeft = this.getByte();

				owner.lastWasMatch = 0;
				// nodesLeft counts the remaining nodes; reaching 0 means the symbol is absent.
				while (block.next().getSymbol() != lit) {
					cumFreq += block.getFreq();
					if (--nodesLeft == 0) {
						if (this.getNext() == null)
							;
						owner.rangeEncoder.lowCount = cumFreq;
						owner.seenFlags[block.getSymbol()] = owner.usedFlag;
						// toMark starts at the byte field, so with the stamp above byte + 1 symbols are
						// marked, one per node.
						int toMark = (owner.maskedCount = this.getByte());
						owner.current = null;
						do {
							owner.seenFlags[block.prev().getSymbol()] = owner.usedFlag;
						} while (--toMark != 0);

						owner.rangeEncoder.highCount = owner.rangeEncoder.scale;
						return;
					}
				}
				// Found later: the interval is [cumulative before it, cumulative + f).
				owner.rangeEncoder.highCount = (owner.rangeEncoder.lowCount = cumFreq)
						+ block.getFreq();
				encodeLiteralBlock(block);
			}
		}

		/**
		 * Adds 4 to a node found past the first, and swaps it one place forward if it now exceeds
		 * its predecessor.
		 */
		public void encodeLiteralBlock(BlockView block) {
			owner.current = block;
			block.addFreq((short) 4);
			this.setOffset(this.getOffset() + 4);
			if (block.stateAt(0).getFreq() > block.stateAt(-1).getFreq()) {
				LzmaEncoder.swapNodes(block, 0, -1);
				owner.current = block.prev();
				if (block.getFreq() > maxTableSize) {
					rebuild();
				}
			}
		}

		// owner.current != null at this point
		public void rebuild() {
			int cnt = this.getByte();
			BlockView block = owner.current.duplicate();

			while (LzmaEncoder.differentRef(block, this.getBlock()))
			{
				LzmaEncoder.swapNodes(block, 0, -1);
				block.prev();
			}
			block.addFreq((short) 4);
			this.setOffset(this.getOffset() + 4);
			// span is the total minus the first node; once each other node's old frequency is
			// taken away, it is the part of the total held by no node.
			int span = this.getOffset() - block.getFreq();
			// roundUp 1 rounds halves up, so no frequency reaches 0. With orderFall 0 and matchMode at
			// most 2 it rounds down, and frequency 1 becomes 0 and is dropped below. 125 gives 63
			// either way.
			int roundUp = owner.orderFall == 0 && owner.matchMode <= 2 ? 0 : 1;
			block.setFreq((short) ((block.getFreq() + roundUp) >>> 1));
			this.setOffset(block.getFreq());
			do {
				span -= block.next().getFreq();
				block.setFreq((short) ((block.getFreq() + roundUp) >>> 1));
				this.setOffset(this.getOffset() + block.getFreq());

				if (block.stateAt(0).getFreq() > block.stateAt(-1).getFreq()) {
					// move the state towards the front, keeping order by freq
					BlockView moved = block.duplicate();
					ProbState saved = moved.getState();
					short savedFreq = saved.freq;
					do {
						moved.setStateAt(0, moved.stateAt(-1).getState());
					} while (savedFreq > moved.prev().stateAt(-1).getFreq());

					moved.setState(saved);
				}
			} while (--cnt != 0);

			// Sorting left the zero-frequency nodes at the tail; cnt counts them, and each adds 1
			// to span.
			if (block.getFreq() == 0) {
				do {
					cnt++;
				} while (block.prev().getFreq() == 0);
				span += cnt;
				int units = (this.getByte() + 2) >>> 1;

				// Only the first node is left: its frequency scales to ceil(2f / span), capped at
				// 41, so 10 with span 7 gives 3, and it moves inline into the context.
				if (this.setByte((short) (this.getByte() - cnt)) == 0) {
					ProbState survivor = this.getBlock().getState();
					long scaledFreq = survivor.freq;
					scaledFreq = (2 * scaledFreq + span - 1) / span;
					survivor.freq = (short) scaledFreq;
					if (survivor.freq > maxTableSize / 3)
						survivor.freq = (short) (maxTableSize / 3);

					owner.matchWindow.freeUnits(this.getBlock(), units);
					storeState(this.getNode(), survivor);
					this.setState((short) ((this.getState() & 0x10)
							+ 8 * (survivor.symbol >= 64 ? 1 : 0)));
					owner.current = this.getNode().asBlock();
					return;
				} else {
					// Otherwise the block shrinks to fit, and flag 8 is recomputed from the
					// remaining symbols.
					this.setBlock(BlockRef.toBlock(owner.matchWindow.shrinkUnits(
							this.getBlock(), units, (this.getByte() + 2)
									>>> 1)));
					this.setState((short) (this.getState() & ~8));
					cnt = (this.getByte());
					block = this.getBlock().duplicate();

					this.setState((short) (this.getState() | 8 * (block
							.getSymbol() >= 64 ? 1 : 0)));

					do {
						this.setState((short) (this.getState() | 8 * (block
								.next().getSymbol() >= 64 ? 1 : 0)));
					} while (--cnt != 0);
				}
			}

			// The total gains the rounded-up half of span, so span 7 adds 4; flag 4 is set.
			this.setOffset(this.getOffset() + (span -= (span >>> 1)));
			this.setState((short) (this.getState() | 4));
			owner.current = this.getBlock().duplicate();
		}

		/**
		 * Decoder step for a one-node context. The column comes from the suffix's byte field,
		 * lastWasMatch, state and the sign of runLength; the row comes from the node's frequency.
		 * A target below prob decodes the node's symbol.
		 */
		public void encodeShortRep() {
			{
				short column = (short) (owner.lenPrice[this
						.getNext().getByte()] + owner.lastWasMatch + this
						.getState());

				NodeView node = this.getNode();
				short posSlot = owner.posSlotMap[node.getFreq() - 1];
				// (runLength >>> 26) & 32 is 32 exactly while runLength is negative and 0 once it is
				// between 0 and 2^26. With initRunLength -5 it adds 32 until five increments bring
				// runLength to 0.
				column += (owner.runLength >>> 26) & 32;
				int prob = owner.distProbs[posSlot][column];

				if (owner.decodeBitShift((short) numPosStateBits) < prob) {
					owner.current = node.asBlock();
					// The frequency rises by 1 while below 196.
					node.addFreq((short) (node.getFreq() < 196 ? 1 : 0));
					owner.rangeEncoder.lowCount = 0;
					owner.rangeEncoder.highCount = prob;
					// Hit: interval [0, prob), and prob rises by 128 - ((prob + 32) >>> 7).
					owner.distProbs[posSlot][column] += probInit
							- divRoundUp(prob, numMoveBits, 2);

					owner.lastWasMatch = 1;
					owner.runLength++;
				} else {
					owner.rangeEncoder.lowCount = prob;
					// Miss: interval [prob, 16384), and prob falls by (prob + 32) >>> 7, so 8192
					// becomes 8128. The symbol is stamped and the escape begins.
					prob = owner.distProbs[posSlot][column] -= divRoundUp(
							prob, numMoveBits, 2);
					owner.rangeEncoder.highCount = probMax;

					// On this path prob stays under 16384, so prob >>> 10 is 0..15, the 16 entries
					// of escapeTable.
					owner.initEscape = escapeTable[prob >>> 10];
					owner.seenFlags[node.getSymbol()] = owner.usedFlag;

					owner.maskedCount = (owner.lastWasMatch = 0);

					owner.current = null;
				}
			}
		}

		/**
		 * Encoder counterpart of encodeShortRep: it chooses the same row and column but compares
		 * the symbol directly, so both sides update distProbs identically.
		 */
		public void encodeRep(int symbol) {
			{
				short column = (short) (owner.lenPrice[this
						.getNext().getByte()] + owner.lastWasMatch + this
						.getState());

				NodeView node = this.getNode();
				short posSlot = owner.posSlotMap[node.getFreq() - 1];
				column += (owner.runLength >>> 26) & 32;
				int prob = owner.distProbs[posSlot][column];

				if (node.getSymbol() == symbol)
				{
					owner.current = node.asBlock();
					node.addFreq((short) (node.getFreq() < 196 ? 1 : 0));
					owner.rangeEncoder.lowCount = 0;
					owner.rangeEncoder.highCount = prob;
					owner.distProbs[posSlot][column] += probInit
							- divRoundUp(prob, numMoveBits, 2);

					owner.lastWasMatch = 1;
					owner.runLength++;
				} else {
					owner.rangeEncoder.lowCount = prob;
					prob = owner.distProbs[posSlot][column] -= divRoundUp(
							prob, numMoveBits, 2);
					owner.rangeEncoder.highCount = probMax;
					owner.initEscape = escapeTable[prob >>> 10];
					owner.seenFlags[node.getSymbol()] = owner.usedFlag;

					owner.maskedCount = 0;

					owner.lastWasMatch = 0;

					owner.current = null;
				}
			}
		}

		/**
		 * Decoder counterpart of encodeMatch. The target from rangeDecodeBit picks the first node
		 * when below its frequency, otherwise the node whose running sum first exceeds the target,
		 * or an escape after all nodes.
		 */
		public void encodeLongRep() {
			int cumFreq = this.getBlock().getFreq();
			BlockView block = this.getBlock().duplicate();

			owner.rangeEncoder.scale = this.getOffset();

			int target = owner.rangeDecodeBit();
			if (target < cumFreq)
			{
				owner.rangeEncoder.highCount = cumFreq;
				owner.lastWasMatch = (short) (owner.rangeEncoder.scale <= (2 * owner.rangeEncoder.highCount)
						? 1
						: 0);

				owner.current = block = block.duplicate();
				block.setFreq((short) (cumFreq = cumFreq + 4));
				this.setOffset(this.getOffset() + 4);
				owner.runLength += owner.lastWasMatch;

				if (cumFreq > maxTableSize) {
					rebuild();
				}

				owner.rangeEncoder.lowCount = 0;
				return;
			} else {
				int nodesLeft = this.getByte();
				owner.lastWasMatch = 0;

				while ((cumFreq += block.next().getFreq()) <= target) {
					if (--nodesLeft == 0)
					{
						owner.rangeEncoder.lowCount = cumFreq;
						owner.seenFlags[block.getSymbol()] = owner.usedFlag;
						int toMark = (owner.maskedCount = this.getByte());
						owner.current = null;
						do {
							owner.seenFlags[block.prev().getSymbol()] = owner.usedFlag;
						} while (--toMark != 0);

						owner.rangeEncoder.highCount = owner.rangeEncoder.scale;
						return;
					}
				}

				owner.rangeEncoder.highCount = cumFreq;
				owner.rangeEncoder.lowCount = cumFreq - block.getFreq();

				encodeLiteralBlock(block);
			}
		}

		/**
		 * Ends a symbol found after escapes: the bump and possible rebuild match
		 * encodeLiteralBlock, then raising usedFlag unmasks every stamped symbol and runLength
		 * restarts.
		 */
		private void finishBlock(BlockView dest) {
			owner.current = dest;
			dest.addFreq((short) 4);
			this.setOffset(this.getOffset() + 4);

			if (dest.getFreq() > maxTableSize) {
				rebuild();
			}

			owner.usedFlag++;
			owner.usedFlag &= 0xFF;

			owner.runLength = owner.initRunLength;
		}

		/**
		 * Escape model for a context below the root: row posSlotMap[byte + 2] - 3, column t + 2 *
		 * (2 * byte < maskedCount + suffix byte) + state, where t is 1 when the total exceeds 11
		 * per node. getPrice puts the escape weight in scale. For example, byte 1 gives row 0, and
		 * total 30 > 22 gives t 1.
		 */
		public BitModel getProbModel() {
			int extraColumn = 2 * this.getByte();

			BitModel p;

			if (this.getByte() != 0xFF) {
				short suffixStats = this.getNext().getByte();
				int q = owner.posSlotMap[this.getByte() + 2]
						- 3;
				int t = this.getOffset() > 11 * (this.getByte() + 1) ? 1
						: 0;
				p = owner.alignModels[q][t];

				extraColumn = 2 * (2 * this.getByte() < owner.maskedCount + suffixStats ? 1 : 0);
				extraColumn += this.getState();
				p = owner.alignModels[q][t + extraColumn];
				owner.rangeEncoder.scale = p.getPrice();
			} else {
				p = owner.shortRepModel;
				owner.rangeEncoder.scale = 1;
			}
			return p;
		}

		/**
		 * Moves the context from oldUnits into (byte + 2) / 2 units and recomputes the total and
		 * flags. With full, each frequency and the unheld part are halved rounding up, so 9
		 * becomes 5; otherwise they are kept.
		 */
		public void encodeDistSlot(int oldUnits, boolean full) {
			int count = this.getByte();
			BlockRef shrunk = owner.matchWindow.shrinkUnits(this.getBlock(), oldUnits,
					(this.getByte() + 2) >>> 1);

			this.setBlock(BlockRef.toBlock(shrunk));

			BlockView block = BlockRef.toBlock(shrunk);

			// + binds tighter than &, so the mask is 16 + 4 * full: bit 16 is kept, bit 4 too when
			// full, and flag 8 is rebuilt.
			this.setState((short) ((this.getState() & 16 + 4
					* (full ? 1 : 0)) + 8 * (block.getSymbol() >= 64 ? 1 : 0)));

			int s = this.getOffset() - block.getFreq();

			this.setOffset(block.setFreq((short) ((block.getFreq() + (full ? 1 : 0))
					>>> (full ? 1 : 0))));
			do {
				s -= block.next().getFreq();
				this.setOffset(this.getOffset()
						+ block.setFreq((short) ((block.getFreq() + (full ? 1 : 0))
						>>> (full ? 1 : 0))));

				this.setState((short) (this.getState() | 8 * (block.getSymbol() >= 64
						? 1 : 0)));
			} while (--count != 0);

			this.setOffset(this.getOffset() + ((s + (full ? 1 : 0))
					>>> (full ? 1 : 0)));
		}

		/**
		 * Prunes depth-first: successors at or past frontRef are followed up to maxDepth and the
		 * others are cleared. A one-node context left without a successor is freed when its
		 * suffix's byte field is 0 or its state is 0xFF.
		 */
		public Cursor expandLeft(int pass) {
			if (this.getByte() == 0)
			{
				final BlockView node = this.getNode().asBlock();
				if (node.getSuccessor() != null
						&& node.getSuccessor().index >= owner.matchWindow.frontRef.offset
						&& pass < owner.maxDepth) {
					Cursor child = newCursor(owner,
							node.getSuccessor()).expandLeft(pass + 1);
					node.setSuccessor(child == null ? null : child.getRef());
				} else {
					node.setSuccessor(null);
				}

				if (node.getSuccessor() == null
						&& (this.getNext().getByte() == 0 || this
						.getNext().getState() == 0xFF))
				{
					owner.matchWindow.freeUnits(this.getRef(), 1);
					return null;
				}
				return this;
			} else {
				int t = this.getByte();
				BlockView ref = this.getBlock().at(t);
				while (ref.index >= this.getBlock().index)
				{
					if (ref.getSuccessor() != null
							&& ref.getSuccessor().index >= owner.matchWindow.frontRef.offset
							&& pass < owner.maxDepth)
					{
						Cursor child = newCursor(owner,
								ref.getSuccessor()).expandLeft(pass + 1);
						ref.setSuccessor(child == null ? null : child.getRef());
					} else {
						ref.setSuccessor(null);
					}
					ref.prev();
				}

				return this;
			}
		}

		/**
		 * Pruning with compaction: the block is moved by moveUnitsUp, nodes whose successor is
		 * missing or in the text area are cleared and swapped to the tail, and the context shrinks
		 * to the nodes left. At depth 0 the root keeps all its nodes.
		 */
		public Cursor expandRight(int depth) {
			BlockView fp;
			if (this.getByte() == 0) {
				fp = this.getNode().asBlock();

				if (fp.getSuccessor() != null
						&& fp.getSuccessor().index >= owner.matchWindow.frontRef.offset) {
					if (depth < owner.maxDepth) {
						Cursor child = newCursor(owner,
								fp.getSuccessor()).expandRight(depth + 1);
						fp.setSuccessor(child == null ? null : child.getRef());
					} else {
						fp.setSuccessor(null);
					}

					// A one-node context left without a successor is freed only when deeper than
					// fastLimit.
					if (fp.getSuccessor() == null && depth > LzmaEncoder.fastLimit)
					{
						owner.matchWindow.specialFreeUnit(this.getRef());
						return null;
					}
					return this;
				} else {
					owner.matchWindow.specialFreeUnit(this.getRef());
					return null;
				}
			}
			int units = (this.getByte() + 2) >>> 1;
			this.setBlock(BlockRef.toBlock(owner.matchWindow.moveUnitsUp(this
					.getBlock(), units)));

			int iter = this.getByte();

			fp = this.getBlock().at(iter);

			while (fp.index >= this.getBlock().index) {
				if (fp.getSuccessor() == null
						|| fp.getSuccessor().index < owner.matchWindow.frontRef.offset)
				{
					fp.setSuccessor(null);
					LzmaEncoder.swapData(fp,
							this.getBlock().stateAt(iter--).asBlock());
				} else if (depth < owner.maxDepth)
				{
					Cursor descent = newCursor(owner,
							fp.getSuccessor()).expandRight(depth + 1);
					fp.setSuccessor(descent == null ? null : descent.getRef());
				} else {
					fp.setSuccessor(null);
				}
				fp.prev();
			}

			if (iter == this.getByte() || depth == 0)
				return this;

			this.setByte((short) (iter));
			fp = this.getBlock().duplicate();

			short freq;

			// If no node is kept, the block and the context are freed. If one is kept, it moves
			// inline and its frequency becomes (f + 11) >>> 3. If more are kept, the block
			// shrinks, halving when the total exceeds 16 * iter.
			if (iter < 0) {
				owner.matchWindow.freeUnits(fp, units);
				owner.matchWindow.specialFreeUnit(this.getRef());
				return null;
			}

			if (iter == 0) {
				this.setState((short) ((this.getState() & 0x10) + 8 * (fp.getSymbol() >= 64 ? 1 : 0)));

				storeNode(this.getNode(), fp);

				owner.matchWindow.freeUnits(fp, units);
				freq = this.getNode().getFreq();
				this.getNode().setFreq((short) ((freq + 11) >>> 3));
			} else {
				this.encodeDistSlot(units, this.getOffset() > 16 * iter);
			}

			return this;
		}

		/**
		 * Encoder step after an escape: walks the nodes from the first, stamping each unstamped
		 * one, while s sums their counts before the symbol. Without a match after byte -
		 * maskedCount unstamped nodes, it codes an escape whose weight follows them.
		 */
		public void encodeDistPair(int lit) {
			BitModel p = this.getProbModel();

			int s = 0;
			int i = this.getByte() - owner.maskedCount;
			BlockView fp = this.getBlock().duplicate();
			fp.advance(-1);

			boolean found = false;
			do {
				short symbol = (short) this.data.getChar(fp.index + 6);
				fp.next();
				if (owner.seenFlags[symbol] != owner.usedFlag)
				{
					owner.seenFlags[symbol] = owner.usedFlag;
					if (symbol == lit) {
						found = true;
						break;
					}
					s += fp.getFreq();
					// i starts as the number of symbols longer contexts did not mask: byte minus
					// maskedCount.
					if (--i == 0) {
						break;
					}
				}
			} while (true);
			if (!found)
			{
				// Escape: the interval is [s, s + escape weight), the escape model's prob gains
				// scale, and maskedCount takes this context's byte field.
				owner.rangeEncoder.highCount = (owner.rangeEncoder.scale += (owner.rangeEncoder.lowCount = s));
				p.prob += owner.rangeEncoder.scale;
				p.prob &= 0xffff;
				owner.maskedCount = this.getByte();
				return;
			} else {
				owner.rangeEncoder.lowCount = s;
				int total;
				owner.rangeEncoder.highCount = total = s + fp.getFreq();

				BlockView rest = fp.duplicate();

				// The unstamped nodes after the symbol complete the total, so scale matches what
				// the decoder collects.
				while (--i != 0) {
					short symbol;

					do {
						symbol = (short) this.data.getChar(rest.index + 6);
						rest.next();
					} while (owner.seenFlags[symbol] == owner.usedFlag);

					total += rest.getFreq();
				}
				owner.rangeEncoder.scale += total;

				p.update();
				finishBlock(fp);
			}
		}

		/**
		 * Decoder step after an escape: collects the unstamped nodes and their sum s, adds the
		 * escape weight to scale, and decodes. A target below s selects a node; any other target
		 * is an escape that stamps every collected symbol.
		 */
		public void encodeDistRun() {
			BitModel p = this.getProbModel();

			int s = 0;
			int i = this.getByte() - owner.maskedCount;
			BlockView fp = this.getBlock().at(-1);
			int[] nodes = new int[256];
			int count = 0;
			do {
				short symbol = (short) this.data.getChar(fp.index + 6);
				fp.next();
				if (owner.seenFlags[symbol] != owner.usedFlag) {
					s += fp.getFreq();
					nodes[count++] = fp.index;
					if (--i == 0) {
						owner.rangeEncoder.scale += s;
						int target = owner.rangeDecodeBit();
						i = 0;
						fp = new BlockView(this.data, nodes[0]);

						if (target < s) {
							int cumFreq = 0;
							int nodeIndex;
							// Char 1 of a node is its frequency; the loop stops at the first node
							// whose running sum exceeds target.
							for (nodeIndex = fp.index; (cumFreq += (short) this.data.getChar(nodeIndex + 1)) <= target; nodeIndex = nodes[i]) {
								i++;
							}

							fp = new BlockView(this.data, nodeIndex);
							owner.rangeEncoder.lowCount = (owner.rangeEncoder.highCount = cumFreq)
									- fp.getFreq();

							p.update();
							finishBlock(fp);
						} else {
							owner.rangeEncoder.lowCount = s;
							owner.rangeEncoder.highCount = owner.rangeEncoder.scale;

							// byte - maskedCount is the number of collected nodes, all of which
							// are stamped now; char 0 of a node is its symbol.
							int toMark = this.getByte() - owner.maskedCount;
							owner.maskedCount = this.getByte();
							do {
								short maskSymbol = (short) this.data.getChar(nodes[i]);
								owner.seenFlags[maskSymbol] = owner.usedFlag;
								i++;
							} while (--toMark != 0);

							p.prob += (int) owner.rangeEncoder.scale;
							p.prob &= 0xffff;
						}
						return;
					}
				}
			} while (true);
		}

		/**
		 * With shift 7 and roundBits 2, as called here, this is (value + 32) >>> 7.
		 */
		public int divRoundUp(int value, int shift, int roundBits) {
			return (value + (1 << (shift - roundBits))) >>> shift;
		}
	}

	/**
	 * Outcome of one call: status 0 for paused or 1 for done, plus, for a pause, the cursor, its
	 * byte field and the resume point.
	 */
	class StepResult {
		private int status;
		private Cursor cursor;
		private int len;
		private int repIndex;
		private boolean success;

		/**
		 * No cursor, with byte field -1 and resume point -1.
		 */
		public StepResult(boolean success, int status) {
			this(success, status, null, -1, -1);
		}

		public StepResult(boolean success, int status, Cursor cursor, int len,
						  int repIndex) {
			this.success = success;
			this.status = status;
			this.cursor = cursor;
			this.len = len;
			this.repIndex = repIndex;
		}

		public int getStatus() {
			return status;
		}

		public Cursor getCursor() {
			return cursor;
		}

		public int getLen() {
			return len;
		}

		public int getRepIndex() {
			return repIndex;
		}
	}

	/**
	 * Without a ByteSource it never ends and yields -1; with one it reads bytes until position
	 * reaches limit.
	 */
	class ReaderState {
		private ByteSource stream;
		private boolean atStart;

		public ReaderState() {
			this.atStart = true;
		}

		public ReaderState(ByteSource stream) {
			this.atStart = false;
			this.stream = stream;
		}

		public int nextByte() {
			if (atStart)
				return -1;
			else
				return stream.readByte();
		}

		public boolean isEnd() {
			if (atStart) {
				return false;
			}
			return stream.position == stream.limit;
		}
	}

	/**
	 * Adaptive escape weight: prob in 16 bits, shift between 3 and 7, and count of the updates
	 * left until the next doubling.
	 */
	class BitModel {
		public int prob;
		public short shift;
		public short count;

		/**
		 * Start: shift 3, prob = start << 3 and count 7; start 7 gives prob 56.
		 */
		public void init(int startProb) {
			this.shift = (short) (numMoveBits - 4);
			this.prob = 0xFFFF & (startProb << this.shift);
			this.count = 0x7;
		}

		/**
		 * Returns prob >>> shift, at least 1, and takes it off prob: prob 56 at shift 3 returns 7
		 * and leaves 49.
		 */
		public long getPrice() {
			long mask = this.prob >>> this.shift;
			prob -= (int) mask;
			prob &= 0xffff;

			return mask += (mask == 0 ? 1 : 0);
		}

		/**
		 * After 7 calls at shift 3, prob doubles, count becomes 3 << 3 = 24 and shift becomes 4;
		 * at shift 7 it stops changing.
		 */
		public void update() {
			if (this.shift < numMoveBits) {
				if (--count == 0) {
					this.prob += this.prob;
					this.prob &= 0xffff;
					this.count = (short) (3 << this.shift++);
				}
			}
		}

		public BitModel copy() {
			BitModel that = new BitModel();
			that.prob = this.prob;
			that.shift = this.shift;
			that.count = this.count;
			return that;
		}
	}

}
