package ZendeLia;

/**
 * The DER output of the ASN.1 types: elements are built with ByteArrayBuilder's writeHeader.
 */
class AsnOutput extends ByteArrayBuilder {
}
