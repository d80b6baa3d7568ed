package ZendeLia;

/**
 * The owner of a MemoryAllocator: startRef is its text pointer, the end of the text that grows
 * up from the start of the arena and that units are never carved from.
 */
class MemoryContext {
	MemoryRef startRef;
}
