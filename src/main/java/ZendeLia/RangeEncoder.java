package ZendeLia;

/**
 * The interval of the symbol being coded: lowCount and highCount out of scale.
 */
class RangeEncoder {
	long scale;
	long lowCount;
	long highCount;
}
