package app.crypto;

import app.codec.CipherState;
import app.codec.ExtPoint;
import app.codec.PrecompEntry;
import app.codec.ProjState;
import app.codec.ReductionParams;
import app.codec.SlotArrays;
import app.codec.StringTable;

// ===== synchronized precomputation-table stack (base / comb / point tables) =====
// ensureCombTable() and ensurePointTable() build their table once, guarded by a double-checked lock.
public class PrecompTables {
  // synchronization primitives protecting the synchronized(...) blocks in this file
  public static Object baseLock = new Object();
  public static Object tableLock = new Object();
  public static Object pointLock = new Object();

  // fixed-base scalar-multiplication comb table, with its parameters
  public static volatile PrecompEntry[] combTable;
  public static int sizeParam, windowParam, lengthParam;
  // successive doublings of the base point
  public static volatile ExtPoint[] pointTable;
  // scalar adjustment words computed by the last comb table build
  public static int[] indexTable;

  // the base point and its affine (x, y) slots
  public static SlotArrays baseRepr = new SlotArrays();
  public static ExtPoint basePoint = new ExtPoint();
  // the base point in projective form; starting point of the comb table build
  public static ProjState accumulator = new ProjState();

  // reduction parameters used for the scalar adjustment
  public static ReductionParams modulus;

  // low words handed to the reduction parameters (empty)
  public static final int[] EMPTY_WORDS = new int[] {};

  public static volatile Boolean initialized = Boolean.FALSE;

  // table of the base point and its 447 successive doublings
  public static ExtPoint[] buildPointTable() throws CryptoException {
    ExtPoint[] current = pointTable;
    if (current != null && current.length != 0)
      return current;
    ExtPoint acc = new ExtPoint();
    CurveOps.copyPoint(acc, basePoint); // acc = base point
    ExtPoint[] t = new ExtPoint[448];
    for (int idx = 0; idx < 448; idx++)
      t[idx] = new ExtPoint();
    // store doubling multiples of acc into the table
    CurveOps.copyPoint(t[0], acc);
    for (int i = 1; i <= 447; i++) {
      int[] yy = new int[16];
      int[] sum = new int[16];
      int[] xx = new int[16];
      // acc = 2 * acc (point doubling)
      CurveOps.mul(xx, acc.x, acc.x);
      CurveOps.mul(yy, acc.y, acc.y);
      CurveOps.add(sum, xx, yy);
      CurveOps.add(acc.t, acc.y, acc.x);
      CurveOps.mul(acc.u, acc.t, acc.t);
      CurveOps.sub(acc.t, acc.u, sum);
      CurveOps.sub(acc.u, yy, xx);
      CurveOps.mul(acc.x, acc.z, acc.z);
      CurveOps.add(acc.z, acc.x, acc.x);
      CurveOps.sub(yy, acc.z, sum);
      CurveOps.mul(acc.z, sum, yy);
      CurveOps.mul(acc.x, yy, acc.t);
      CurveOps.mul(acc.y, sum, acc.u);
      CurveOps.copyPoint(t[i], acc);
    }
    return t;
  }

  // sets up basePoint from the affine base coordinates and derives the projective accumulator
  public static void initBase() throws CryptoException {
    if (!initialized) {
      synchronized (baseLock) {
        if (!initialized) {
          CurveOps.loadBase(baseRepr);
          ExtPoint bp = basePoint;
          SlotArrays actEntry = baseRepr;
          CurveOps.copyField(bp.x, actEntry.first);
          CurveOps.copyField(bp.y, actEntry.second);
          CurveOps.setOne(bp.z);
          CurveOps.copyField(bp.t, actEntry.first);
          CurveOps.copyField(bp.u, actEntry.second);
          CurveOps.toProjState(accumulator, basePoint);
          initialized = Boolean.TRUE;
        }
      }
    }
  }

  // builds the comb table for (sizeParam, windowParam, lengthParam); also stores the scalar adjustment in indexTable
  public static PrecompEntry[] buildCombTable(int sizeParam, int windowParam, int lengthParam)
      throws CryptoException {
    if (sizeParam < 1 || windowParam < 1 || lengthParam < 1)
      return null;
    int combBits = sizeParam * windowParam * lengthParam;
    if (combBits < 446)
      return null;
    ProjState work = new ProjState();
    ProjState entry = new ProjState();
    CipherState doubleTmp = new CipherState();
    int[] tmp = new int[16];
    if (modulus == null)
      ensureModulus();
    // start from the base accumulator (projective work copy)
    CurveOps.copyProj(work, accumulator);
    int stepCount = windowParam - 1;
    CipherState[] tmpCipherState = new CipherState[stepCount];
    for (int idx = 0; idx < stepCount; idx++)
      tmpCipherState[idx] = new CipherState();
    int combCount = sizeParam * (1 << (windowParam - 1));
    int[][] denomDict1 = new int[combCount][];
    int[][] denomDict2 = new int[combCount][];
    PrecompEntry[] table = new PrecompEntry[combCount];
    for (int idx = 0; idx < combCount; idx++)
      table[idx] = new PrecompEntry();
    for (int k1 = 0; k1 < combCount; k1++) { // z coordinates and their inverses per entry
      denomDict1[k1] = new int[16];
      denomDict2[k1] = new int[16];
    }
    int[] scalarWords = new int[28];
    int limbCount = (combBits / 32) + 1;
    if (limbCount < 14) {
      throw new CryptoException(StringTable.lookup(0, 18, 84));
    }
    int[] coordArr = new int[limbCount];
    for (int m = 0; m < limbCount; m++) {
      coordArr[m] = -1; // start all limbs saturated
    }
    // add bit 'combBits' to the top limb
    int top = limbCount - 1;
    coordArr[top] += (1 << (combBits % 32));
    CurveOps.barrettReduce(coordArr, limbCount, 0, modulus);
    int oddParity = coordArr[0] & 1;
    int p2_limbs = oddParity * 14;
    int flip = (~coordArr[0]) & 1;
    int baseGroup = flip * 14;
    for (int m = 0; m <= 13; m++) {
      scalarWords[p2_limbs + m] = coordArr[m];
    }
    ReductionParams primeMod = modulus;
    CurveOps.multiplyAccumulate(scalarWords, baseGroup, coordArr, 14, primeMod.lowWords, primeMod.lowCount, -1);
    ReductionParams primeMod2 = modulus;
    int shiftBit = primeMod2.shift;
    if (shiftBit > 0) {
      scalarWords[baseGroup + primeMod2.wordCount - 1] += (1 << shiftBit);
    }
    indexTable = scalarWords;
    int row = 0;
    while (true) {
      int lastRow = sizeParam - 1;
      if (row > lastRow)
        break;
      // sum the teeth of this row into entry, keeping each tooth as a step point
      for (int tooth = 0; tooth <= stepCount; tooth++) {
        if (tooth > 0) {
          CurveOps.toCipherState(doubleTmp, work);
          CurveOps.addCipherState(entry, doubleTmp);
        } else {
          CurveOps.copyProj(entry, work);
        }
        if (tooth == stepCount && row == lastRow)
          break;
        CurveOps.doubleProj(work);
        if (tooth < stepCount) {
          CurveOps.toCipherState(tmpCipherState[tooth], work);
        }
        for (int q = 0; q <= lengthParam - 2; q++) {
          CurveOps.doubleProj(work);
        }
      }
      // visit every sign combination of the step points in gray-code order
      int counter = 0;
      while (true) {
        int gray = counter >>> 1 ^ counter;
        int nextRow = row + 1;
        int idx = (nextRow << stepCount) - 1 ^ gray;
        CurveOps.toCipherState(doubleTmp, entry);
        CurveOps.copyEntry(table[idx], doubleTmp.context);
        CurveOps.copyField(denomDict1[idx], doubleTmp.roundKeys);
        if (counter >= (1 << stepCount) - 1) {
          row = nextRow;
          break;
        }
        counter++;
        int bitdiff = counter >>> 1 ^ counter ^ gray;
        int bit = 0; // bit position of the toggled gray-code bit
        while (bitdiff > 1) {
          bitdiff >>>= 1;
          bit++;
        }
        if ((gray & 1 << bit) > 0) {
          CurveOps.addCipherState(entry, tmpCipherState[bit]);
          continue;
        }
        // entry -= step point
        CipherState cst = tmpCipherState[bit];
        int[] tmp2 = new int[16];
        CurveOps.mul(tmp2, entry.z, cst.roundKeys);
        System.arraycopy(tmp2, 0, entry.z, 0, 16);
        PrecompEntry gnt = cst.context;
        int[] diffTerm = new int[16];
        int[] coord = new int[16];
        CurveOps.sub(coord, entry.y, entry.x);
        CurveOps.mul(diffTerm, gnt.yPlusX, coord);
        CurveOps.add(coord, entry.x, entry.y);
        CurveOps.mul(entry.y, gnt.yMinusX, coord);
        CurveOps.mul(coord, entry.u, entry.t);
        CurveOps.mul(entry.x, gnt.xy2d, coord);
        CurveOps.add(entry.u, diffTerm, entry.y);
        CurveOps.sub(entry.t, entry.y, diffTerm);
        CurveOps.add(entry.y, entry.x, entry.z);
        CurveOps.sub(diffTerm, entry.z, entry.x);
        CurveOps.mul(entry.z, diffTerm, entry.y);
        CurveOps.mul(entry.x, entry.y, entry.t);
        CurveOps.mul(entry.y, diffTerm, entry.u);
      }
    }
    // batch inversion of all z coordinates into denomDict2
    int[] scratch = new int[16];
    if (combCount != 0) {
      if (combCount == 1) {
        CurveOps.invert(denomDict2[0], denomDict1[0]);
      } else {
        // prefix products of the z coordinates
        CurveOps.copyField(denomDict2[1], denomDict1[0]);
        for (int i = 1; i <= combCount - 2; i++) {
          CurveOps.mul(denomDict2[i + 1], denomDict2[i], denomDict1[i]);
        }
        int last = combCount - 1;
        CurveOps.mul(denomDict2[0], denomDict2[last], denomDict1[last]);
        CurveOps.invert(scratch, denomDict2[0]);
        System.arraycopy(scratch, 0, denomDict2[0], 0, 16);
        // unwind the inverted product into the single inverses
        for (; last >= 1; last--) {
          CurveOps.mul(scratch, denomDict2[last], denomDict2[0]);
          System.arraycopy(scratch, 0, denomDict2[last], 0, 16);
          CurveOps.mul(scratch, denomDict2[0], denomDict1[last]);
          System.arraycopy(scratch, 0, denomDict2[0], 0, 16);
        }
      }
    }
    // scale each entry by its z inverse
    for (int ii = 0; ii <= combCount - 1; ii++) {
      CurveOps.mul(tmp, table[ii].yMinusX, denomDict2[ii]);
      CurveOps.reduce(tmp);
      System.arraycopy(tmp, 0, table[ii].yMinusX, 0, 16);
      CurveOps.mul(tmp, table[ii].yPlusX, denomDict2[ii]);
      CurveOps.reduce(tmp);
      System.arraycopy(tmp, 0, table[ii].yPlusX, 0, 16);
      CurveOps.mul(tmp, table[ii].xy2d, denomDict2[ii]);
      CurveOps.reduce(tmp);
      System.arraycopy(tmp, 0, table[ii].xy2d, 0, 16);
    }
    if (CurveOps.isZero(denomDict2[0]) != 0) {
      throw new CryptoException(StringTable.lookup(18, 18, 4));
    }
    return table;
  }

  // builds the comb table once with parameters (8, 4, 14)
  public static void ensureCombTable() throws CryptoException {
    if (combTable == null || combTable.length == 0) {
      synchronized (tableLock) {
        if (combTable == null || combTable.length == 0){
            sizeParam = 8;
            windowParam = 4;
            lengthParam = 14;
            combTable = buildCombTable(8, 4, 14);
        }
        
      }
    }
    return;
  }

  // creates the reduction parameters once
  public static void ensureModulus() {
    if (modulus == null) {
      modulus = new ReductionParams(14, 30, EMPTY_WORDS.length, EMPTY_WORDS);
    }
    return;
  }

  // lazy init for the large pointTable
  public static void ensurePointTable() throws CryptoException {
    if (pointTable == null || pointTable.length == 0) {
      synchronized (pointLock) {
        if (pointTable == null || pointTable.length == 0)
          pointTable = buildPointTable();
      }
    }
    return;
  }
}
