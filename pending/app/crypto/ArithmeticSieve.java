package app.crypto;

import java.math.BigInteger;
import app.text.MessageTable;

public class ArithmeticSieve {
  public BigInteger start, end, step; // The arithmetic sequence.
  public boolean[] marked; // The sieve.
  public int position; // Current position in the sieve.

  // small odd primes, preceded by 1
  public int[] primes;

  public ArithmeticSieve(BigInteger start, BigInteger end, BigInteger step) throws CryptoException {
    int[] table = primes = new int[3511];
    this.start = start;
    this.end = end;
    this.step = step;
    position = 0;

    // initialize the primes list; trial division uses at most the first 54 entries
    table[0] = 1;
    int divisorCount = 1;
    int count = 1;
    for (int candidate = 3; candidate <= 32719; candidate += 2) {
      int j;
      for (j = 1; j < divisorCount && (candidate % primes[j]) != 0; j++)
        ;
      if (j == divisorCount) {
        primes[count] = candidate; // no divisor found, so this is prime
        divisorCount = count <= 54 ? count : 54;
        count++;
      }
    }

    sieveOut(); // Generate the initial sieve.
  }

  public void sieveOut() throws CryptoException {
    if (step.equals(BigInteger.ZERO))
      throw new CryptoException(MessageTable.message("", 0, 26, 78)); // a zero step is rejected

    int estimatedSize = end.subtract(start).divide(step).add(BigInteger.ONE).intValue();
    marked = new boolean[estimatedSize >= 32768 ?  32768 : estimatedSize]; // Initialize sieve.

    for (int i = 0; i < primes.length; i++) { // Run sieve of Eratosthenes.
      int prime = primes[i];
      BigInteger mulInverse = step.gcd(BigInteger.valueOf(prime)).equals(BigInteger.ONE) ? step.modInverse(BigInteger.valueOf(prime)) : BigInteger.ZERO;
      if (mulInverse.intValue() > 0) {
        int smallestIndex = prime - start.mod(BigInteger.valueOf(prime)).intValue();   // Find the index of the smallest multiple of prime >= start in the sieve.
        smallestIndex = smallestIndex*mulInverse.intValue()%prime ;
        // the prime itself is not composite, so it is skipped when it is in the sequence
        boolean skipPrime = (start.bitLength() + 31) / 32 <= 1
            && start.add(step.multiply(BigInteger.valueOf(smallestIndex))).intValue() == prime;
        if (skipPrime)
          smallestIndex += prime;

        for (; smallestIndex < marked.length; smallestIndex += prime)  {
          marked[smallestIndex] = true; // Mark multiples of prime as composite.
        }
      }

    }
  }

  public BigInteger nextCandidate() throws CryptoException {
    for (; position < marked.length && marked[position]; position++)
      ; // Find non-marked item.

    if(position == marked.length) { // We're all out of non-marked item in the current sieve. Generate a new Sieve...
      start = start.add(step.multiply(BigInteger.valueOf(marked.length))); // Update the start value...
      if(start.compareTo(end) > 0)
        return null; // All done.
      else { // Allocate the next sieve for the next iteration...
        position = 0;
        sieveOut(); // Allocate next iteration's sieve.
        return nextCandidate(); // Recursively find non-marked item in the next sieve!
      }
    }
    else {
      position++;
      return start.add(step.multiply(BigInteger.valueOf(position - 1))); // Yield a non-marked item.
    }
  }

}
