package ZendeLia;

/**
 * The state of one GCM run: the key schedule, the running GHASH value, the lengths hashed so far,
 * the current counter block and the tag. state is 0 when new, 2 once started and 3 once finished.
 */
class GcmContext {
  int state = 0;
  GcmKeySchedule keySchedule = new GcmKeySchedule();
  byte[] tag;

  long[] hash = new long[2];
  long aadLength;
  long dataLength;
  byte[] counter;
}
