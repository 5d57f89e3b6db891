/*
 * Holds two kinds of static data: int arrays of attribute resource ids, and int constants that
 * name positions inside those arrays. With them, code that reads attribute values can pick a slot
 * by a named constant instead of a bare number. The class has no methods and no instance state:
 * the constants are fixed at compile time, and the arrays are built once when the class
 * initializes. Positions and arrays are linked only by value. The same number recurs under many
 * constant names, and one id often sits at different positions in different arrays, so an index
 * means something only against the array whose layout it matches.
 */
package app.resources;

/**
 * Styleable attribute tables: each array lists attribute resource ids, and the
 * index constants give positions within those arrays.
 */
public final class StyleableIds {
  /**
   * These index fields are compile-time constants, so javac copies their values into every class
   * that reads them. If an array is reordered, dependent classes must be recompiled, or they keep
   * reading the old slot. A0 holds 0x14 (20), and A0 to R0 climb by one up to 0x25. That run
   * continues the lower-case series ending in 0, which stops at z0 (0x13).
   */
  public static final int indexA0 = 0x00000014;
  /**
   * A1 through I1 climb by one from 0x0e to 0x16, picking up where z1 (0x0d) leaves off. So m1 to
   * z1 and A1 to I1 together cover positions 0 to 0x16 with no gap. I1 at 0x16 (22) is only in
   * range for an array of 23 or more entries; attrIdsl1 has exactly 23.
   */
  public static final int indexA1 = 0x0000000e;
  /**
   * The suffix does not single out one array. A3 and L3 both hold 6, and B3 and M3 both hold 7,
   * because A3 to D3 count 6 to 9 while F3 to M3 restart at 0. Check which array an index belongs
   * to before reusing it elsewhere.
   */
  public static final int indexA3 = 0x00000006;
  /**
   * A6 at 0x1d (29) continues the lower-case series a6 (3) through z6 (0x1c) without a break, and
   * A6 to Z6 run on to 0x36 (54). Z6 therefore needs an array of at least 55 entries. Of the
   * arrays here, only attrIdsC, attrIdsO1, attrIdsP1, attrIdsR1, attrIdsB2 and attrIdsW5 are that
   * long.
   */
  public static final int indexA6 = 0x0000001d;
  public static final int indexB0 = 0x00000015;
  public static final int indexB1 = 0x0000000f;
  public static final int indexB3 = 0x00000007;
  public static final int indexB6 = 0x0000001e;
  public static final int indexC0 = 0x00000016;
  public static final int indexC1 = 0x00000010;
  public static final int indexC3 = 0x00000008;
  public static final int indexC6 = 0x0000001f;
  public static final int indexD0 = 0x00000017;
  public static final int indexD1 = 0x00000011;
  public static final int indexD3 = 0x00000009;
  public static final int indexD6 = 0x00000020;
  public static final int indexE0 = 0x00000018;
  public static final int indexE1 = 0x00000012;
  public static final int indexE6 = 0x00000021;
  public static final int indexF0 = 0x00000019;
  public static final int indexF1 = 0x00000013;
  /**
   * F3 through M3 count 0 to 7 by one, then the series skips to N3 at 0x0b and O3 at 0x0c. No
   * upper-case constant ending in 3 holds 0x0a.
   */
  public static final int indexF3 = 0x00000000;
  public static final int indexF6 = 0x00000022;
  public static final int indexG0 = 0x0000001a;
  public static final int indexG1 = 0x00000014;
  public static final int indexG3 = 0x00000001;
  public static final int indexG6 = 0x00000023;
  public static final int indexH0 = 0x0000001b;
  public static final int indexH1 = 0x00000015;
  public static final int indexH3 = 0x00000002;
  /**
   * H5 begins a series that climbs by one from 0 to R5 at 0x0a, after which S5 is 0x0c and T5 is
   * 0x0e. No constant ending in 5 holds 0x0b or 0x0d.
   */
  public static final int indexH5 = 0x00000000;
  public static final int indexH6 = 0x00000024;
  public static final int indexI = 0x00000000;
  public static final int indexI0 = 0x0000001c;
  public static final int indexI1 = 0x00000016;
  public static final int indexI3 = 0x00000003;
  /**
   * I4, N4, P4 and S4 all hold 0. A zero index is in range for every array in this class except
   * attrIdsEmpty, which has no slot 0.
   */
  public static final int indexI4 = 0x00000000;
  public static final int indexI5 = 0x00000001;
  public static final int indexI6 = 0x00000025;
  public static final int indexJ = 0x00000001;
  public static final int indexJ0 = 0x0000001d;
  /**
   * J2, K2 and L2 count 0 to 2, and N2 restarts at 0 to climb through Z2 at 0x0c, thirteen slots.
   * So J2 and N2 hold the same value, as do K2 and O2, and L2 and P2.
   */
  public static final int indexJ2 = 0x00000000;
  public static final int indexJ3 = 0x00000004;
  public static final int indexJ5 = 0x00000002;
  public static final int indexJ6 = 0x00000026;
  public static final int indexK = 0x00000002;
  public static final int indexK0 = 0x0000001e;
  public static final int indexK1 = 0x00000000;
  public static final int indexK2 = 0x00000001;
  public static final int indexK3 = 0x00000005;
  public static final int indexK5 = 0x00000003;
  public static final int indexK6 = 0x00000027;
  public static final int indexL = 0x00000003;
  public static final int indexL0 = 0x0000001f;
  public static final int indexL1 = 0x00000001;
  public static final int indexL2 = 0x00000002;
  public static final int indexL3 = 0x00000006;
  public static final int indexL5 = 0x00000004;
  public static final int indexL6 = 0x00000028;
  public static final int indexM = 0x00000004;
  public static final int indexM0 = 0x00000020;
  public static final int indexM3 = 0x00000007;
  public static final int indexM5 = 0x00000005;
  public static final int indexM6 = 0x00000029;
  public static final int indexN = 0x00000005;
  public static final int indexN0 = 0x00000021;
  public static final int indexN2 = 0x00000000;
  public static final int indexN3 = 0x0000000b;
  public static final int indexN4 = 0x00000000;
  public static final int indexN5 = 0x00000006;
  public static final int indexN6 = 0x0000002a;
  public static final int indexO = 0x00000006;
  public static final int indexO0 = 0x00000022;
  public static final int indexO2 = 0x00000001;
  public static final int indexO3 = 0x0000000c;
  public static final int indexO5 = 0x00000007;
  public static final int indexO6 = 0x0000002b;
  public static final int indexP = 0x00000007;
  public static final int indexP0 = 0x00000023;
  public static final int indexP2 = 0x00000002;
  public static final int indexP4 = 0x00000000;
  public static final int indexP5 = 0x00000008;
  public static final int indexP6 = 0x0000002c;
  public static final int indexQ = 0x00000008;
  public static final int indexQ0 = 0x00000024;
  public static final int indexQ2 = 0x00000003;
  public static final int indexQ3 = 0x00000000;
  public static final int indexQ5 = 0x00000009;
  public static final int indexQ6 = 0x0000002d;
  public static final int indexR = 0x00000009;
  public static final int indexR0 = 0x00000025;
  public static final int indexR2 = 0x00000004;
  public static final int indexR3 = 0x00000001;
  public static final int indexR5 = 0x0000000a;
  public static final int indexR6 = 0x0000002e;
  public static final int indexS = 0x0000000a;
  /**
   * S0 jumps to 0x27 after R0 at 0x25, and T0 and U0 carry on to 0x29. No constant ending in 0
   * holds 0x26.
   */
  public static final int indexS0 = 0x00000027;
  public static final int indexS2 = 0x00000005;
  public static final int indexS3 = 0x00000002;
  /**
   * S4 through Z4 count 0 to 7 by one. The smaller numbers reappear under other letters: k4 to o4
   * count 0 to 4, and b4 to d4 and f4 to h4 each restart at 0.
   */
  public static final int indexS4 = 0x00000000;
  public static final int indexS5 = 0x0000000c;
  public static final int indexS6 = 0x0000002f;
  public static final int indexT = 0x0000000b;
  public static final int indexT0 = 0x00000028;
  public static final int indexT2 = 0x00000006;
  public static final int indexT4 = 0x00000001;
  public static final int indexT5 = 0x0000000e;
  public static final int indexT6 = 0x00000030;
  public static final int indexU = 0x0000000c;
  public static final int indexU0 = 0x00000029;
  public static final int indexU2 = 0x00000007;
  public static final int indexU4 = 0x00000002;
  public static final int indexU6 = 0x00000031;
  public static final int indexV = 0x0000000d;
  public static final int indexV2 = 0x00000008;
  public static final int indexV3 = 0x00000000;
  public static final int indexV4 = 0x00000003;
  public static final int indexV5 = 0x00000000;
  public static final int indexV6 = 0x00000032;
  public static final int indexW = 0x0000000e;
  /**
   * W0 to Z0 count 0 to 3. W0, X0 and Z0 repeat the values of h0, i0 and j0 in the lower-case
   * series, which itself skips 2 between i0 (1) and j0 (3).
   */
  public static final int indexW0 = 0x00000000;
  public static final int indexW2 = 0x00000009;
  public static final int indexW3 = 0x00000001;
  public static final int indexW4 = 0x00000004;
  public static final int indexW6 = 0x00000033;
  public static final int indexX = 0x0000000f;
  public static final int indexX0 = 0x00000001;
  public static final int indexX2 = 0x0000000a;
  public static final int indexX4 = 0x00000005;
  public static final int indexX5 = 0x00000000;
  public static final int indexX6 = 0x00000034;
  public static final int indexY = 0x00000010;
  public static final int indexY0 = 0x00000002;
  public static final int indexY2 = 0x0000000b;
  public static final int indexY3 = 0x00000000;
  public static final int indexY4 = 0x00000006;
  public static final int indexY5 = 0x00000001;
  public static final int indexY6 = 0x00000035;
  public static final int indexZ = 0x00000011;
  public static final int indexZ0 = 0x00000003;
  public static final int indexZ1 = 0x00000000;
  public static final int indexZ2 = 0x0000000c;
  public static final int indexZ3 = 0x00000001;
  public static final int indexZ4 = 0x00000007;
  public static final int indexZ5 = 0x00000002;
  public static final int indexZ6 = 0x00000036;
  /**
   * a0, b0 and c0 hold 0x12 to 0x14, the same values as y0, z0 and A0. Two constants with
   * different letters can therefore name one position number.
   */
  public static final int indexa0 = 0x00000012;
  public static final int indexa1 = 0x00000004;
  public static final int indexa2 = 0x00000001;
  public static final int indexa3 = 0x0000000d;
  public static final int indexa5 = 0x00000008;
  public static final int indexa6 = 0x00000003;
  /**
   * a7 (0x37) and b7 (0x38) continue past Z6 (0x36). Then c7 jumps to 0x3b, and d7 to j7 climb to
   * 0x42, so no constant holds 0x39 or 0x3a. An array long enough for j7 still has entries at
   * those two slots.
   */
  public static final int indexa7 = 0x00000037;
  public static final int indexb0 = 0x00000013;
  public static final int indexb1 = 0x00000005;
  public static final int indexb3 = 0x0000000e;
  public static final int indexb4 = 0x00000000;
  public static final int indexb5 = 0x00000009;
  public static final int indexb6 = 0x00000004;
  public static final int indexb7 = 0x00000038;
  public static final int indexc0 = 0x00000014;
  public static final int indexc1 = 0x00000006;
  public static final int indexc3 = 0x0000000f;
  public static final int indexc4 = 0x00000001;
  public static final int indexc6 = 0x00000005;
  public static final int indexc7 = 0x0000003b;
  public static final int indexd2 = 0x00000000;
  public static final int indexd3 = 0x00000010;
  public static final int indexd4 = 0x00000002;
  public static final int indexd5 = 0x00000000;
  public static final int indexd6 = 0x00000006;
  public static final int indexd7 = 0x0000003c;
  /**
   * The lower-case series a3 to d3 climbs from 0x0d to 0x10, then e3 jumps to 0x13 and f3 to 0x14.
   * No lower-case constant ending in 3 holds 0x11 or 0x12.
   */
  public static final int indexe3 = 0x00000013;
  public static final int indexe5 = 0x00000001;
  public static final int indexe6 = 0x00000007;
  public static final int indexe7 = 0x0000003d;
  public static final int indexf0 = 0x00000003;
  public static final int indexf1 = 0x00000000;
  public static final int indexf2 = 0x00000000;
  public static final int indexf3 = 0x00000014;
  public static final int indexf4 = 0x00000000;
  public static final int indexf5 = 0x00000002;
  public static final int indexf6 = 0x00000008;
  public static final int indexf7 = 0x0000003e;
  public static final int indexg1 = 0x00000001;
  public static final int indexg2 = 0x00000001;
  public static final int indexg4 = 0x00000001;
  public static final int indexg5 = 0x00000003;
  public static final int indexg6 = 0x00000009;
  public static final int indexg7 = 0x0000003f;
  public static final int indexh0 = 0x00000000;
  public static final int indexh3 = 0x00000000;
  public static final int indexh4 = 0x00000002;
  public static final int indexh5 = 0x00000004;
  public static final int indexh6 = 0x0000000a;
  public static final int indexh7 = 0x00000040;
  public static final int indexi0 = 0x00000001;
  public static final int indexi1 = 0x00000000;
  public static final int indexi3 = 0x00000001;
  public static final int indexi5 = 0x00000005;
  public static final int indexi6 = 0x0000000b;
  public static final int indexi7 = 0x00000041;
  public static final int indexj0 = 0x00000003;
  public static final int indexj1 = 0x00000001;
  public static final int indexj3 = 0x00000002;
  public static final int indexj5 = 0x00000006;
  public static final int indexj6 = 0x0000000c;
  public static final int indexj7 = 0x00000042;
  public static final int indexk0 = 0x00000004;
  public static final int indexk1 = 0x00000002;
  public static final int indexk2 = 0x00000000;
  public static final int indexk4 = 0x00000000;
  public static final int indexk5 = 0x00000009;
  public static final int indexk6 = 0x0000000d;
  public static final int indexl = 0x00000000;
  public static final int indexl0 = 0x00000005;
  public static final int indexl2 = 0x00000001;
  public static final int indexl3 = 0x00000001;
  public static final int indexl4 = 0x00000001;
  public static final int indexl5 = 0x0000000a;
  public static final int indexl6 = 0x0000000e;
  public static final int indexl7 = 0x00000000;
  public static final int indexm = 0x00000001;
  public static final int indexm0 = 0x00000006;
  public static final int indexm1 = 0x00000000;
  public static final int indexm2 = 0x00000002;
  public static final int indexm3 = 0x00000002;
  public static final int indexm4 = 0x00000002;
  public static final int indexm6 = 0x0000000f;
  public static final int indexm7 = 0x00000001;
  public static final int indexn = 0x00000002;
  public static final int indexn0 = 0x00000007;
  public static final int indexn1 = 0x00000001;
  public static final int indexn3 = 0x00000003;
  public static final int indexn4 = 0x00000003;
  public static final int indexn6 = 0x00000010;
  public static final int indexn7 = 0x00000002;
  public static final int indexo = 0x00000003;
  public static final int indexo0 = 0x00000008;
  public static final int indexo1 = 0x00000002;
  public static final int indexo3 = 0x00000004;
  public static final int indexo4 = 0x00000004;
  public static final int indexo6 = 0x00000011;
  public static final int indexp = 0x00000004;
  public static final int indexp0 = 0x00000009;
  public static final int indexp1 = 0x00000003;
  /**
   * p3 holds 6 right after o3 at 4, skipping 5, a value held elsewhere by z3 and K3. q3 to s3 then
   * run from 7 to 9.
   */
  public static final int indexp3 = 0x00000006;
  /**
   * p5 to w5 count 0 to 7, d5 to j5 count 0 to 6, and H5 to R5 count 0 to 10. Positions 0 to 6
   * therefore each have at least three names ending in 5.
   */
  public static final int indexp5 = 0x00000000;
  public static final int indexp6 = 0x00000012;
  public static final int indexq = 0x00000005;
  public static final int indexq0 = 0x0000000a;
  public static final int indexq1 = 0x00000004;
  public static final int indexq3 = 0x00000007;
  public static final int indexq5 = 0x00000001;
  public static final int indexq6 = 0x00000013;
  public static final int indexr = 0x00000006;
  public static final int indexr0 = 0x0000000b;
  public static final int indexr1 = 0x00000005;
  public static final int indexr3 = 0x00000008;
  public static final int indexr5 = 0x00000002;
  public static final int indexr6 = 0x00000014;
  public static final int indexs = 0x00000007;
  public static final int indexs0 = 0x0000000c;
  public static final int indexs1 = 0x00000006;
  public static final int indexs3 = 0x00000009;
  public static final int indexs5 = 0x00000003;
  public static final int indexs6 = 0x00000015;
  public static final int indext0 = 0x0000000d;
  public static final int indext1 = 0x00000007;
  public static final int indext2 = 0x00000003;
  public static final int indext5 = 0x00000004;
  public static final int indext6 = 0x00000016;
  public static final int indexu0 = 0x0000000e;
  public static final int indexu1 = 0x00000008;
  public static final int indexu2 = 0x00000004;
  public static final int indexu3 = 0x00000000;
  public static final int indexu5 = 0x00000005;
  public static final int indexu6 = 0x00000017;
  public static final int indexv = 0x00000000;
  public static final int indexv0 = 0x0000000f;
  public static final int indexv1 = 0x00000009;
  public static final int indexv2 = 0x00000005;
  public static final int indexv3 = 0x00000001;
  public static final int indexv5 = 0x00000006;
  public static final int indexv6 = 0x00000018;
  public static final int indexw = 0x00000001;
  public static final int indexw0 = 0x00000010;
  public static final int indexw1 = 0x0000000a;
  public static final int indexw3 = 0x00000002;
  public static final int indexw5 = 0x00000007;
  public static final int indexw6 = 0x00000019;
  public static final int indexx = 0x00000002;
  public static final int indexx0 = 0x00000011;
  public static final int indexx1 = 0x0000000b;
  public static final int indexx3 = 0x00000003;
  public static final int indexx6 = 0x0000001a;
  public static final int indexy0 = 0x00000012;
  public static final int indexy1 = 0x0000000c;
  public static final int indexy3 = 0x00000004;
  public static final int indexy6 = 0x0000001b;
  public static final int indexz0 = 0x00000013;
  public static final int indexz1 = 0x0000000d;
  public static final int indexz3 = 0x00000005;
  public static final int indexz6 = 0x0000001c;

  /**
   * final fixes only the array reference. The elements stay writable, and since one array object
   * is shared by every reader, a store into it is seen everywhere. This array holds 29 ids in
   * ascending order at positions 0 to 28. The six ids 2130968920 to 2130968925 at positions 3 to 8
   * reappear in attrIdso7 at positions 5 to 10, so the same id needs a different index in each
   * array.
   */
  public static final int[] attrIdsPrimary = {
    2130968674,
    2130968682,
    2130968683,
    2130968920,
    2130968921,
    2130968922,
    2130968923,
    2130968924,
    2130968925,
    2130969405,
    2130969441,
    2130969442,
    2130969493,
    2130969638,
    2130969645,
    2130969651,
    2130969652,
    2130969656,
    2130969680,
    2130969730,
    2130969862,
    2130969977,
    2130970055,
    2130970076,
    2130970077,
    2130970214,
    2130970219,
    2130970392,
    2130970406
  };

  /**
   * One entry, so only index 0 is valid. The same id, 16842931, is also the first entry of
   * attrIdsT1, attrIdsD2 and attrIdsB4, so index 0 reads it in all four arrays.
   */
  public static final int[] attrIdsBoolean = {
    16842931
  };

  /**
   * A single id, valid only at index 0. It is also first in attrIdse0, but it sits at index 11 of
   * attrIdsO1 and attrIdsR1 and at index 16 of attrIdsP1. An index taken from one array cannot be
   * carried to another.
   */
  public static final int[] attrIdsFlag = {
    16843071
  };

  /**
   * Zero length: it holds no id, and a loop over it runs zero times. Reading any index, even 0,
   * throws ArrayIndexOutOfBoundsException, so no index constant here can be used with it.
   */
  public static final int[] attrIdsEmpty = {

  };

  /**
   * Six ids in ascending order. Positions 0 and 1 match attrIdsPrimary, then the two arrays
   * diverge. For example, 2130969638 is position 3 here but 13 in attrIdsPrimary, and Primary's
   * position 3 id, 2130968920, is not in this array at all.
   */
  public static final int[] attrIdsSecondary = {
    2130968674,
    2130968682,
    2130968851,
    2130969638,
    2130970219,
    2130970406
  };

  /**
   * Two entries, so only positions 0 and 1 exist; any index constant above 1 is out of range here.
   */
  public static final int[] attrIdsPair = {
    2130969528,
    2130969686
  };

  /**
   * Eight ids in ascending order: one value near 16.8 million at position 0, then seven above 2.13
   * billion. Valid positions are 0 to 7.
   */
  public static final int[] attrIdsGroup = {
    16842994,
    2130968750,
    2130968751,
    2130969848,
    2130969849,
    2130969972,
    2130970151,
    2130970155
  };

  /**
   * Holds the same six ids in the same order as attrIdsz5. Each array initializer still creates
   * its own array object, so == between the two is false, and a write into one is not seen through
   * the other.
   */
  public static final int[] attrIdsLayout = {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  /**
   * 16843161 is position 1 here, position 0 in attrIdsj, and the only entry of attrIdsA5. The
   * index that reaches it depends on which of the three arrays is read.
   */
  public static final int[] attrIdsi = {
    16842960,
    16843161
  };

  public static final int[] attrIdsj = {
    16843161,
    16843849,
    16843850,
    16843851
  };

  /**
   * Eight ids. 2130969493 at position 3 also appears in attrIdsPrimary (12), attrIdsF (1),
   * attrIdsW1 (0), attrIdsX1 (1), attrIdsb2 (4), attrIdsM2, attrIdsz4 (1), attrIdsB4 and
   * attrIdso5, at positions that vary as shown.
   */
  public static final int[] attrIdsk = {
    16842964,
    16843919,
    16844096,
    2130969493,
    2130969530,
    2130969836,
    2130969837,
    2130970203
  };

  /**
   * The four ids are not evenly spaced, so a position cannot be found by subtracting the first id.
   * 2130970200 minus 2130970197 is 3, but that id sits at position 2, because 2130970199 is
   * absent.
   */
  public static final int[] attrIdst = {
    2130970197,
    2130970198,
    2130970200,
    2130970201
  };

  /**
   * Three consecutive ids at positions 0 to 2. Here the offset from the first id matches the
   * position, but that holds only while the ids stay gap-free.
   */
  public static final int[] attrIdsu = {
    2130969832,
    2130969833,
    2130969834
  };

  public static final int[] attrIdsy = {
    16843033,
    2130970184,
    2130970390,
    2130970391
  };

  /**
   * Position 0 holds the only id below 2.13 billion. Positions 1 to 3 hold 2130970386 to
   * 2130970388 with no gap.
   */
  public static final int[] attrIdsz = {
    16843074,
    2130970386,
    2130970387,
    2130970388
  };

  /**
   * Seven ids, all between 16842804 and 16843667. 16842804 at position 0 is also the first entry
   * of attrIdsB, attrIdsg0, attrIdse4, attrIdsk7 and attrIdsp7.
   */
  public static final int[] attrIdsA = {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };

  /**
   * 22 ids at positions 0 to 21. 2130969603, 2130969612, 2130970299 and 2130970354 sit here at
   * positions 16, 17, 20 and 21, but in attrIdsG5 they fill positions 12 to 15 in a row. That is
   * because this array has two more ids between the second and third.
   */
  public static final int[] attrIdsB = {
    16842804,
    2130968668,
    2130968669,
    2130968670,
    2130968671,
    2130968672,
    2130969469,
    2130969471,
    2130969472,
    2130969474,
    2130969476,
    2130969477,
    2130969478,
    2130969479,
    2130969497,
    2130969571,
    2130969603,
    2130969612,
    2130969757,
    2130969839,
    2130970299,
    2130970354
  };

  /**
   * The longest array: 127 ids at positions 0 to 126, in ascending order. Every index constant in
   * this class, up to j7 at 0x42 (66), is in range for it. Being in range does not make an index
   * the right one for this layout.
   */
  public static final int[] attrIdsC = {
    16842839,
    16842926,
    2130968580,
    2130968581,
    2130968582,
    2130968583,
    2130968584,
    2130968585,
    2130968586,
    2130968587,
    2130968588,
    2130968589,
    2130968590,
    2130968591,
    2130968592,
    2130968594,
    2130968595,
    2130968596,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968602,
    2130968603,
    2130968604,
    2130968605,
    2130968606,
    2130968607,
    2130968608,
    2130968609,
    2130968610,
    2130968611,
    2130968612,
    2130968617,
    2130968620,
    2130968621,
    2130968622,
    2130968623,
    2130968667,
    2130968718,
    2130968740,
    2130968742,
    2130968743,
    2130968744,
    2130968746,
    2130968752,
    2130968753,
    2130968786,
    2130968799,
    2130968867,
    2130968868,
    2130968869,
    2130968871,
    2130968872,
    2130968873,
    2130968874,
    2130968891,
    2130968893,
    2130968903,
    2130968937,
    2130969429,
    2130969434,
    2130969435,
    2130969446,
    2130969453,
    2130969483,
    2130969484,
    2130969488,
    2130969489,
    2130969491,
    2130969651,
    2130969674,
    2130969843,
    2130969844,
    2130969845,
    2130969846,
    2130969850,
    2130969851,
    2130969852,
    2130969853,
    2130969854,
    2130969855,
    2130969856,
    2130969857,
    2130969858,
    2130970021,
    2130970025,
    2130970026,
    2130970054,
    2130970056,
    2130970085,
    2130970087,
    2130970088,
    2130970089,
    2130970120,
    2130970125,
    2130970128,
    2130970129,
    2130970171,
    2130970173,
    2130970262,
    2130970322,
    2130970324,
    2130970325,
    2130970326,
    2130970328,
    2130970329,
    2130970330,
    2130970331,
    2130970342,
    2130970343,
    2130970410,
    2130970411,
    2130970413,
    2130970414,
    2130970455,
    2130970470,
    2130970471,
    2130970472,
    2130970474,
    2130970475,
    2130970476,
    2130970477,
    2130970478,
    2130970479,
    2130970480
  };

  public static final int[] attrIdsD = {
    2130968675,
    2130968686,
    2130968687,
    2130968689,
    2130968690,
    2130968691,
    2130969653,
    2130969654,
    2130969912,
    2130969988,
    2130970453,
    2130970454
  };

  public static final int[] attrIdsE = {
    16843065,
    2130969643,
    2130969681,
    2130969929,
    2130970143,
    2130970145,
    2130970424,
    2130970427,
    2130970429
  };

  /**
   * Twelve ids. The last three, 2130970012, 2130970014 and 2130970015, sit at positions 9 to 11
   * here, 16 to 18 in attrIdsH, and 3 to 5 in attrIdss2.
   */
  public static final int[] attrIdsF = {
    2130968684,
    2130969493,
    2130969547,
    2130969548,
    2130969551,
    2130969552,
    2130969553,
    2130969646,
    2130969976,
    2130970012,
    2130970014,
    2130970015
  };

  /**
   * Two entries. 16843072 at position 0 is position 1 in attrIdse0 and position 12 in attrIdsO1.
   */
  public static final int[] attrIdsG = {
    16843072,
    2130969724
  };

  /**
   * 22 ids. Positions 13 to 19 hold the same seven ids, in the same order, as all of attrIdss2.
   * Adding 13 to an s2 position gives the position of the same id here; for example, s2 position 3
   * (2130970012) is position 16 here.
   */
  public static final int[] attrIdsH = {
    16843039,
    16843040,
    16843840,
    2130968684,
    2130968702,
    2130968703,
    2130968704,
    2130968705,
    2130968706,
    2130968708,
    2130968709,
    2130968710,
    2130969622,
    2130969869,
    2130969870,
    2130969871,
    2130970012,
    2130970014,
    2130970015,
    2130970019,
    2130970136,
    2130970139
  };

  public static final int[] attrIdsd0 = {
    2130968627
  };

  /**
   * Thirteen ids. Positions 8 to 12 hold 2130968928, 929, 931, 932 and 934. attrIdsc5 carries
   * those five at 0, 1, 3, 4 and 6, with 930 and 933 in between, so shared ids land at different
   * indexes.
   */
  public static final int[] attrIdse0 = {
    16843071,
    16843072,
    2130968762,
    2130968763,
    2130968764,
    2130968766,
    2130968767,
    2130968768,
    2130968928,
    2130968929,
    2130968931,
    2130968932,
    2130968934
  };

  /**
   * 42 ids at positions 0 to 41. The seven ids below 17 million fill positions 0 to 6, so the
   * first id above 2.13 billion, 2130968791, is at position 7.
   */
  public static final int[] attrIdsg0 = {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968791,
    2130968792,
    2130968796,
    2130968797,
    2130968806,
    2130968807,
    2130968808,
    2130968810,
    2130968811,
    2130968812,
    2130968813,
    2130968814,
    2130968815,
    2130968816,
    2130968821,
    2130968822,
    2130968823,
    2130968825,
    2130968844,
    2130968845,
    2130968846,
    2130968847,
    2130968848,
    2130968849,
    2130968850,
    2130969515,
    2130969644,
    2130969657,
    2130969663,
    2130970105,
    2130970136,
    2130970139,
    2130970147,
    2130970344,
    2130970359
  };

  /**
   * Seven ids. 2130970133 and 2130970158 are positions 4 and 6 here, but 1 and 2 in attrIdsg3.
   */
  public static final int[] attrIdsV0 = {
    2130968789,
    2130968817,
    2130968818,
    2130968819,
    2130970133,
    2130970156,
    2130970158
  };

  public static final int[] attrIdsd1 = {
    2130969682,
    2130969684,
    2130969685
  };

  public static final int[] attrIdse1 = {
    2130968840,
    2130968843
  };

  /**
   * 2130969900 at position 1 is also the only entry of attrIdsH4, where it is read with index 0.
   */
  public static final int[] attrIdsh1 = {
    2130968841,
    2130969900,
    2130970134
  };

  /**
   * 23 ids at positions 0 to 22. Positions 4 to 11 hold eight consecutive ids, 2130969532 to
   * 2130969539. Within that stretch, position equals 4 plus the id's offset from 2130969532; for
   * example, 2130969536 is at 4 + 4 = 8. Outside it the ids have gaps.
   */
  public static final int[] attrIdsl1 = {
    2130968858,
    2130968859,
    2130968860,
    2130968935,
    2130969532,
    2130969533,
    2130969534,
    2130969535,
    2130969536,
    2130969537,
    2130969538,
    2130969539,
    2130969546,
    2130969614,
    2130969917,
    2130970111,
    2130970113,
    2130970204,
    2130970392,
    2130970395,
    2130970396,
    2130970403,
    2130970408
  };

  public static final int[] attrIdsJ1 = {
    2130969768,
    2130969769
  };

  public static final int[] attrIdsM1 = {
    16843173,
    16843551,
    16844359,
    2130968628,
    2130969753
  };

  public static final int[] attrIdsN1 = {
    16843015,
    2130968747,
    2130968757,
    2130968758
  };

  /**
   * 123 ids. The array matches attrIdsR1 up to position 12 (16843072). At position 13 this array
   * has 16843551, while R1 first inserts 16843189 and 16843190. So 16843551 is position 13 here
   * but 15 in R1, and later shared ids also sit at different positions.
   */
  public static final int[] attrIdsO1 = {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968655,
    2130968656,
    2130968696,
    2130968697,
    2130968698,
    2130968781,
    2130968915,
    2130968916,
    2130969468,
    2130969582,
    2130969583,
    2130969584,
    2130969585,
    2130969586,
    2130969587,
    2130969588,
    2130969589,
    2130969590,
    2130969591,
    2130969592,
    2130969593,
    2130969594,
    2130969596,
    2130969597,
    2130969598,
    2130969599,
    2130969600,
    2130969770,
    2130969771,
    2130969772,
    2130969773,
    2130969774,
    2130969775,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
    2130969780,
    2130969781,
    2130969782,
    2130969783,
    2130969784,
    2130969785,
    2130969786,
    2130969787,
    2130969788,
    2130969789,
    2130969790,
    2130969791,
    2130969792,
    2130969793,
    2130969794,
    2130969795,
    2130969796,
    2130969797,
    2130969798,
    2130969799,
    2130969800,
    2130969801,
    2130969802,
    2130969803,
    2130969804,
    2130969805,
    2130969806,
    2130969807,
    2130969808,
    2130969809,
    2130969810,
    2130969811,
    2130969812,
    2130969813,
    2130969814,
    2130969815,
    2130969817,
    2130969818,
    2130969819,
    2130969820,
    2130969821,
    2130969822,
    2130969823,
    2130969824,
    2130969825,
    2130969829,
    2130969835,
    2130969965,
    2130969966,
    2130970032,
    2130970042,
    2130970048,
    2130970078,
    2130970079,
    2130970080,
    2130970432,
    2130970434,
    2130970436,
    2130970460
  };

  /**
   * 114 ids. It already differs from attrIdsO1 at position 1, where it holds 16842965 instead of
   * 16842960.
   */
  public static final int[] attrIdsP1 = {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16842996,
    16842997,
    16842998,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843701,
    16843702,
    16843840,
    16844091,
    16844092,
    2130968696,
    2130968697,
    2130968698,
    2130968781,
    2130968831,
    2130968832,
    2130968833,
    2130968834,
    2130968835,
    2130968912,
    2130968915,
    2130968916,
    2130969582,
    2130969583,
    2130969584,
    2130969585,
    2130969586,
    2130969587,
    2130969588,
    2130969589,
    2130969590,
    2130969591,
    2130969592,
    2130969593,
    2130969594,
    2130969596,
    2130969597,
    2130969598,
    2130969599,
    2130969600,
    2130969762,
    2130969770,
    2130969771,
    2130969772,
    2130969773,
    2130969774,
    2130969775,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
    2130969780,
    2130969781,
    2130969782,
    2130969783,
    2130969784,
    2130969785,
    2130969786,
    2130969787,
    2130969788,
    2130969789,
    2130969790,
    2130969791,
    2130969792,
    2130969793,
    2130969794,
    2130969795,
    2130969796,
    2130969797,
    2130969798,
    2130969799,
    2130969800,
    2130969801,
    2130969802,
    2130969803,
    2130969804,
    2130969805,
    2130969806,
    2130969807,
    2130969808,
    2130969809,
    2130969810,
    2130969811,
    2130969812,
    2130969813,
    2130969814,
    2130969815,
    2130969817,
    2130969818,
    2130969819,
    2130969820,
    2130969821,
    2130969822,
    2130969823,
    2130969824,
    2130969825,
    2130969829,
    2130969830,
    2130969835
  };

  public static final int[] attrIdsQ1 = {
    2130968918,
    2130970047
  };

  /**
   * 121 ids. Unlike attrIdsO1, it has no 2130969788 or 2130969811, so those O1 entries have no
   * counterpart position here.
   */
  public static final int[] attrIdsR1 = {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843189,
    16843190,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968576,
    2130968655,
    2130968656,
    2130968696,
    2130968697,
    2130968698,
    2130968781,
    2130968915,
    2130968916,
    2130969427,
    2130969468,
    2130969582,
    2130969583,
    2130969584,
    2130969585,
    2130969586,
    2130969587,
    2130969588,
    2130969589,
    2130969590,
    2130969591,
    2130969592,
    2130969593,
    2130969594,
    2130969596,
    2130969597,
    2130969598,
    2130969599,
    2130969600,
    2130969770,
    2130969771,
    2130969772,
    2130969773,
    2130969774,
    2130969775,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
    2130969780,
    2130969781,
    2130969782,
    2130969783,
    2130969784,
    2130969785,
    2130969786,
    2130969787,
    2130969789,
    2130969790,
    2130969791,
    2130969792,
    2130969793,
    2130969794,
    2130969795,
    2130969796,
    2130969797,
    2130969798,
    2130969799,
    2130969800,
    2130969801,
    2130969802,
    2130969803,
    2130969804,
    2130969805,
    2130969806,
    2130969807,
    2130969808,
    2130969809,
    2130969810,
    2130969812,
    2130969813,
    2130969814,
    2130969815,
    2130969817,
    2130969818,
    2130969819,
    2130969820,
    2130969821,
    2130969822,
    2130969823,
    2130969824,
    2130969825,
    2130969829,
    2130969835,
    2130969965,
    2130969966,
    2130970032,
    2130970042,
    2130970048,
    2130970080,
    2130970434,
    2130970436
  };

  public static final int[] attrIdsS1 = {
    2130969752,
    2130970202
  };

  public static final int[] attrIdsT1 = {
    16842931,
    2130969765,
    2130969766,
    2130969767,
    2130969816,
    2130969827,
    2130969828
  };

  public static final int[] attrIdsU1 = {
    2130968665,
    2130969398,
    2130969399,
    2130969400,
    2130969402,
    2130969403,
    2130969404,
    2130969406,
    2130969407,
    2130969408,
    2130969924
  };

  public static final int[] attrIdsV1 = {
    2130968663,
    2130968664,
    2130968694,
    2130968866,
    2130969475,
    2130969621,
    2130970170,
    2130970371
  };

  /**
   * One entry, readable only with index 0. The same id appears at other positions in several
   * larger arrays.
   */
  public static final int[] attrIdsW1 = {
    2130969493
  };

  public static final int[] attrIdsX1 = {
    2130968855,
    2130969493,
    2130969540,
    2130969644,
    2130970147,
    2130970152
  };

  public static final int[] attrIdsY1 = {
    2130968700,
    2130968701
  };

  public static final int[] attrIdsb2 = {
    16842766,
    2130968684,
    2130968685,
    2130968714,
    2130969493,
    2130969515,
    2130969554,
    2130969562,
    2130969644,
    2130969655,
    2130969916,
    2130970074,
    2130970105,
    2130970136,
    2130970139,
    2130970147,
    2130970448
  };

  /**
   * Its single id, 2130968700, is also position 0 of attrIdsY1.
   */
  public static final int[] attrIdsc2 = {
    2130968700
  };

  public static final int[] attrIdse2 = {
    2130969741,
    2130969840
  };

  /**
   * Seven consecutive ids, so position equals the id minus 2130969604; for example, 2130969607 is
   * at position 3.
   */
  public static final int[] attrIdsh2 = {
    2130969604,
    2130969605,
    2130969606,
    2130969607,
    2130969608,
    2130969609,
    2130969610
  };

  public static final int[] attrIdsi2 = {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969602,
    2130969611,
    2130969612,
    2130969613,
    2130970441
  };

  public static final int[] attrIdsj2 = {
    16843017,
    16843264,
    2130969616
  };

  public static final int[] attrIdsn2 = {
    16842755,
    16842960,
    16842961
  };

  /**
   * Holds attrIdsn2 without its middle id 16842960. As a result, 16842961 is position 2 in n2 but
   * position 1 here.
   */
  public static final int[] attrIdso2 = {
    16842755,
    16842961
  };

  /**
   * Twelve ids, all in the range near 16.8 million and in ascending order, at positions 0 to 11.
   */
  public static final int[] attrIdsp2 = {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };

  public static final int[] attrIdsq2 = {
    16843173,
    16844052
  };

  public static final int[] attrIdsr2 = {
    2130968630,
    2130968711,
    2130968739,
    2130968936,
    2130969395,
    2130969675,
    2130969676,
    2130969677,
    2130969678,
    2130970010,
    2130970107,
    2130970108,
    2130970109,
    2130970462
  };

  public static final int[] attrIdss2 = {
    2130969869,
    2130969870,
    2130969871,
    2130970012,
    2130970014,
    2130970015,
    2130970019
  };

  /**
   * 19 ids. attrIdsq7 is positions 1 to 11 of this array plus 2130970432, which is position 16
   * here. An index k from 0 to 10 in q7 matches k + 1 here.
   */
  public static final int[] attrIdsw2 = {
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130969397,
    2130969618,
    2130969965,
    2130969967,
    2130970432,
    2130970434,
    2130970436
  };

  /**
   * 21 ids. It differs from attrIdsz2 only at the end: z2 adds 2130970463 at position 16 and stops
   * at 2130970467, while this array ends with 2130970468. So 2130970464 is position 16 here but 17
   * in z2.
   */
  public static final int[] attrIdsx2 = {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130969397,
    2130969618,
    2130969965,
    2130969967,
    2130970434,
    2130970436,
    2130970464,
    2130970465,
    2130970466,
    2130970467,
    2130970468
  };

  public static final int[] attrIdsy2 = {
    2130969397,
    2130969468,
    2130969618,
    2130969750,
    2130969967,
    2130970032,
    2130970034,
    2130970037,
    2130970038,
    2130970039,
    2130970159,
    2130970434
  };

  public static final int[] attrIdsz2 = {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130969397,
    2130969618,
    2130969965,
    2130969967,
    2130970434,
    2130970436,
    2130970463,
    2130970464,
    2130970465,
    2130970466,
    2130970467
  };

  public static final int[] attrIdsA2 = {
    2130969618,
    2130969967,
    2130969968,
    2130969969,
    2130969993,
    2130969995,
    2130969996,
    2130970438,
    2130970439,
    2130970440,
    2130970457,
    2130970458,
    2130970459
  };

  /**
   * 75 ids at positions 0 to 74. The first nine are below 17 million, so position 9 holds
   * 2130968696.
   */
  public static final int[] attrIdsB2 = {
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130968696,
    2130968697,
    2130968698,
    2130968781,
    2130968915,
    2130968916,
    2130969770,
    2130969771,
    2130969772,
    2130969773,
    2130969774,
    2130969775,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
    2130969780,
    2130969781,
    2130969782,
    2130969783,
    2130969784,
    2130969785,
    2130969786,
    2130969787,
    2130969788,
    2130969789,
    2130969790,
    2130969791,
    2130969792,
    2130969793,
    2130969794,
    2130969795,
    2130969796,
    2130969797,
    2130969798,
    2130969799,
    2130969800,
    2130969801,
    2130969802,
    2130969803,
    2130969805,
    2130969806,
    2130969807,
    2130969808,
    2130969809,
    2130969810,
    2130969811,
    2130969812,
    2130969813,
    2130969814,
    2130969815,
    2130969817,
    2130969818,
    2130969819,
    2130969820,
    2130969821,
    2130969822,
    2130969823,
    2130969824,
    2130969825,
    2130969829,
    2130969835,
    2130969914,
    2130969920,
    2130969928,
    2130969934
  };

  public static final int[] attrIdsC2 = {
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130969442,
    2130969449,
    2130969921,
    2130970146
  };

  public static final int[] attrIdsD2 = {
    16842931,
    16842996,
    16842997,
    16843137
  };

  public static final int[] attrIdsE2 = {
    2130969679,
    2130969683
  };

  public static final int[] attrIdsF2 = {
    16843436,
    16843437
  };

  /**
   * Four consecutive ids 2130968676 to 2130968679 at positions 0 to 3, one slot per id.
   */
  public static final int[] attrIdsG2 = {
    2130968676,
    2130968677,
    2130968678,
    2130968679
  };

  /**
   * Six consecutive ids 2130969872 to 2130969877, so position equals the id minus 2130969872.
   */
  public static final int[] attrIdsH2 = {
    2130969872,
    2130969873,
    2130969874,
    2130969875,
    2130969876,
    2130969877
  };

  public static final int[] attrIdsI2 = {
    16843296,
    2130970153,
    2130970154
  };

  public static final int[] attrIdsM2 = {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968684,
    2130968685,
    2130968944,
    2130969493,
    2130969656,
    2130969658,
    2130969659,
    2130969661,
    2130969664,
    2130969665,
    2130970105,
    2130970136,
    2130970139,
    2130970206,
    2130970207
  };

  public static final int[] attrIdsg3 = {
    2130968788,
    2130970133,
    2130970158
  };

  public static final int[] attrIdsk3 = {
    16843277,
    2130969412,
    2130969415,
    2130969416,
    2130969417,
    2130969984,
    2130970086,
    2130970485,
    2130970486,
    2130970487
  };

  /**
   * Positions 0 to 3 hold 16843191 to 16843194, which are positions 1 to 4 of attrIdsM2.
   */
  public static final int[] attrIdst3 = {
    16843191,
    16843192,
    16843193,
    16843194,
    2130969722,
    2130969734,
    2130969735,
    2130969742,
    2130969743,
    2130969747
  };

  public static final int[] attrIdsE3 = {
    16843237,
    2130968765,
    2130968791,
    2130968793,
    2130968794,
    2130968795,
    2130968796,
    2130970105,
    2130970136,
    2130970139,
    2130970199,
    2130970206,
    2130970207
  };

  /**
   * attrIdsU3 is this array without 2130968780. attrIdsD5 holds only 2130970449, which is position
   * 2 here, 1 in U3 and 0 in D5.
   */
  public static final int[] attrIdsP3 = {
    2130968757,
    2130968780,
    2130970449
  };

  public static final int[] attrIdsT3 = {
    2130969443,
    2130969447,
    2130969448,
    2130969452,
    2130969758
  };

  public static final int[] attrIdsU3 = {
    2130968757,
    2130970449
  };

  /**
   * These two ids appear together at adjacent positions in attrIdsH (20 and 21), attrIdsg0,
   * attrIdsb2, attrIdsM2, attrIdsE3, attrIdsB4, attrIdsc5 and attrIdsW5, but at 0 and 1 only here.
   */
  public static final int[] attrIdsX3 = {
    2130970136,
    2130970139
  };

  public static final int[] attrIdsa4 = {
    16843958,
    16844159,
    2130969839
  };

  /**
   * Differs from attrIdsa4 only at position 0. Positions 1 and 2 hold the same ids in both arrays,
   * so indexes 1 and 2 agree between them.
   */
  public static final int[] attrIdse4 = {
    16842804,
    16844159,
    2130969839
  };

  public static final int[] attrIdsi4 = {
    2130968842,
    2130969751
  };

  public static final int[] attrIdsj4 = {
    2130969863,
    2130969865,
    2130969976,
    2130970215,
    2130970394
  };

  public static final int[] attrIdsp4 = {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };

  public static final int[] attrIdsq4 = {
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130968593,
    2130968613,
    2130968615,
    2130968629,
    2130968919,
    2130969664,
    2130969665,
    2130969991,
    2130970144,
    2130970416
  };

  public static final int[] attrIdsr4 = {
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130970071,
    2130970208
  };

  /**
   * Six consecutive ids 2130969935 to 2130969940 at positions 0 to 5.
   */
  public static final int[] attrIdss4 = {
    2130969935,
    2130969936,
    2130969937,
    2130969938,
    2130969939,
    2130969940
  };

  public static final int[] attrIdst4 = {
    2130968655,
    2130968656,
    2130969468,
    2130969964,
    2130969966,
    2130970032,
    2130970078,
    2130970079,
    2130970080,
    2130970434
  };

  public static final int[] attrIdsu4 = {
    2130969994,
    2130969997
  };

  public static final int[] attrIdsv4 = {
    2130968660,
    2130969396,
    2130969762,
    2130969942,
    2130969965,
    2130970148
  };

  public static final int[] attrIdsw4 = {
    2130969418,
    2130969763
  };

  public static final int[] attrIdsx4 = {
    2130970296,
    2130970297,
    2130970298
  };

  public static final int[] attrIdsy4 = {
    16843093,
    16843097,
    16843173,
    2130969868,
    2130970136
  };

  public static final int[] attrIdsz4 = {
    2130968684,
    2130969493,
    2130969719,
    2130969720,
    2130969726,
    2130969727,
    2130969731,
    2130969732,
    2130969733,
    2130969745,
    2130969746,
    2130969747,
    2130969756,
    2130969922
  };

  public static final int[] attrIdsA4 = {
    2130969635,
    2130969729,
    2130969923,
    2130970012,
    2130970019
  };

  /**
   * 35 ids at positions 0 to 34. The four ids below 17 million take positions 0 to 3.
   */
  public static final int[] attrIdsB4 = {
    16842931,
    16842964,
    16842973,
    16843039,
    2130968724,
    2130969447,
    2130969448,
    2130969481,
    2130969493,
    2130969635,
    2130969720,
    2130969723,
    2130969725,
    2130969726,
    2130969727,
    2130969728,
    2130969733,
    2130969734,
    2130969735,
    2130969736,
    2130969737,
    2130969738,
    2130969739,
    2130969740,
    2130969744,
    2130969747,
    2130969748,
    2130969922,
    2130970136,
    2130970139,
    2130970209,
    2130970210,
    2130970211,
    2130970212,
    2130970417
  };

  public static final int[] attrIdsC4 = {
    2130968838,
    2130970294
  };

  public static final int[] attrIdsD4 = {
    2130968666,
    2130969463,
    2130969464,
    2130969465,
    2130969838,
    2130969909,
    2130969919,
    2130969970,
    2130969982,
    2130969999,
    2130970106,
    2130970179,
    2130970180,
    2130970181,
    2130970182,
    2130970183,
    2130970419,
    2130970420,
    2130970421
  };

  public static final int[] attrIdsE4 = {
    16843126,
    16843465,
    2130970009
  };

  /**
   * Single entry; like the other one-id arrays here, it accepts only index 0.
   */
  public static final int[] attrIdsF4 = {
    2130970196
  };

  public static final int[] attrIdsG4 = {
    16842972,
    16843551,
    2130969804,
    2130969965,
    2130970460
  };

  public static final int[] attrIdsH4 = {
    2130969900
  };

  public static final int[] attrIdsJ4 = {
    2130969931,
    2130970451
  };

  public static final int[] attrIdsK4 = {
    2130970011,
    2130970018
  };

  public static final int[] attrIdsL4 = {
    16842948,
    16842987,
    16842993,
    2130969564,
    2130969565,
    2130969566,
    2130969567,
    2130969568,
    2130969764,
    2130970103,
    2130970168,
    2130970185
  };

  public static final int[] attrIdsM4 = {
    2130969695
  };

  public static final int[] attrIdsO4 = {
    2130968707
  };

  public static final int[] attrIdsQ4 = {
    16842970,
    16843039,
    16843296,
    16843364,
    2130968844,
    2130968911,
    2130969420,
    2130969623,
    2130969667,
    2130969760,
    2130970081,
    2130970082,
    2130970118,
    2130970119,
    2130970213,
    2130970223,
    2130970461
  };

  /**
   * Ten ids. 2130968939 to 2130968943 sit at positions 0 to 4, but 2130968944 is absent. From
   * position 5 on, the position is one less than the id's offset from 2130968939; for example,
   * 2130968949 has offset 10 and sits at 9.
   */
  public static final int[] attrIdsR4 = {
    2130968939,
    2130968940,
    2130968941,
    2130968942,
    2130968943,
    2130968945,
    2130968946,
    2130968947,
    2130968948,
    2130968949
  };

  public static final int[] attrIdsc5 = {
    2130968928,
    2130968929,
    2130968930,
    2130968931,
    2130968932,
    2130968933,
    2130968934,
    2130970136,
    2130970139,
    2130970206,
    2130970207
  };

  public static final int[] attrIdsm5 = {
    16842766,
    16842788,
    16843078,
    16843486,
    16843487,
    2130969627,
    2130969628,
    2130969754,
    2130969755,
    2130970372,
    2130970373,
    2130970374,
    2130970375,
    2130970376,
    2130970383,
    2130970384,
    2130970385,
    2130970389,
    2130970424,
    2130970425,
    2130970426,
    2130970428
  };

  public static final int[] attrIdsn5 = {
    2130970164,
    2130970165,
    2130970166
  };

  public static final int[] attrIdso5 = {
    16843039,
    2130968614,
    2130968657,
    2130968680,
    2130968684,
    2130968685,
    2130969493,
    2130969910
  };

  /**
   * Five ids. 2130970055 at position 4 is position 22 in attrIdsPrimary and 17 in attrIdso7.
   */
  public static final int[] attrIdsx5 = {
    16842930,
    16843126,
    16843131,
    16843362,
    2130970055
  };

  public static final int[] attrIdsy5 = {
    16842960,
    2130968917
  };

  /**
   * Same contents as attrIdsLayout but a separate array object; see that field.
   */
  public static final int[] attrIdsz5 = {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  public static final int[] attrIdsA5 = {
    16843161
  };

  public static final int[] attrIdsB5 = {
    2130969422
  };

  public static final int[] attrIdsC5 = {
    16843044,
    16843045,
    16843074,
    2130970150,
    2130970178,
    2130970258,
    2130970259,
    2130970263,
    2130970377,
    2130970378,
    2130970379,
    2130970423,
    2130970430,
    2130970431
  };

  public static final int[] attrIdsD5 = {
    2130970449
  };

  public static final int[] attrIdsE5 = {
    16842754,
    16842994,
    16843087
  };

  /**
   * 26 ids. 2130970266 to 2130970287 fill positions 0 to 21 one per id. Then 2130970288 and
   * 2130970290 are absent, so 2130970289 is at 22 (not 23), and 2130970291 to 2130970293 are at 23
   * to 25.
   */
  public static final int[] attrIdsF5 = {
    2130970266,
    2130970267,
    2130970268,
    2130970269,
    2130970270,
    2130970271,
    2130970272,
    2130970273,
    2130970274,
    2130970275,
    2130970276,
    2130970277,
    2130970278,
    2130970279,
    2130970280,
    2130970281,
    2130970282,
    2130970283,
    2130970284,
    2130970285,
    2130970286,
    2130970287,
    2130970289,
    2130970291,
    2130970292,
    2130970293
  };

  /**
   * Sixteen ids. The twelve below 17 million take positions 0 to 11, so the four large ids shared
   * with attrIdsB start at position 12.
   */
  public static final int[] attrIdsG5 = {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969603,
    2130969612,
    2130970299,
    2130970354
  };

  public static final int[] attrIdsU5 = {
    2130970349
  };

  /**
   * 67 ids at positions 0 to 66. Among the arrays here, it is the shortest one in which j7 (0x42 =
   * 66) is still in range, as its last slot.
   */
  public static final int[] attrIdsW5 = {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    16843095,
    16843098,
    2130968728,
    2130968729,
    2130968730,
    2130968731,
    2130968732,
    2130968733,
    2130968734,
    2130968735,
    2130968736,
    2130968737,
    2130968738,
    2130969389,
    2130969390,
    2130969391,
    2130969392,
    2130969393,
    2130969394,
    2130969502,
    2130969503,
    2130969504,
    2130969505,
    2130969506,
    2130969507,
    2130969519,
    2130969520,
    2130969521,
    2130969522,
    2130969523,
    2130969524,
    2130969525,
    2130969531,
    2130969639,
    2130969640,
    2130969641,
    2130969642,
    2130969647,
    2130969648,
    2130969649,
    2130969650,
    2130970027,
    2130970028,
    2130970029,
    2130970030,
    2130970031,
    2130970044,
    2130970045,
    2130970046,
    2130970068,
    2130970069,
    2130970070,
    2130970136,
    2130970139,
    2130970188,
    2130970189,
    2130970190,
    2130970191,
    2130970192,
    2130970220,
    2130970221,
    2130970222
  };

  public static final int[] attrIdsk7 = {
    16842804,
    2130969513,
    2130969514
  };

  /**
   * 30 ids. 2130968920 to 2130968925 fill positions 5 to 10. 2130969922 sits at 14 here, but also
   * appears in attrIdsz4 and attrIdsB4 at other positions.
   */
  public static final int[] attrIdso7 = {
    16842927,
    16843072,
    2130968749,
    2130968853,
    2130968854,
    2130968920,
    2130968921,
    2130968922,
    2130968923,
    2130968924,
    2130968925,
    2130969862,
    2130969864,
    2130969911,
    2130969922,
    2130969974,
    2130969975,
    2130970055,
    2130970214,
    2130970217,
    2130970218,
    2130970392,
    2130970397,
    2130970398,
    2130970399,
    2130970400,
    2130970401,
    2130970402,
    2130970404,
    2130970405
  };

  public static final int[] attrIdsp7 = {
    16842804,
    16842904,
    16842965,
    16842998,
    16843071,
    16843072,
    16843087,
    2130968684
  };

  /**
   * Twelve ids at positions 0 to 11. It matches attrIdsw2 shifted by one for positions 0 to 10,
   * then ends with 2130970432.
   */
  public static final int[] attrIdsq7 = {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130970432
  };

  public static final int[] attrIdsr7 = {
    16842960,
    2130968673,
    2130968913,
    2130968914,
    2130969486,
    2130969763,
    2130969962,
    2130970032,
    2130970186,
    2130970433,
    2130970435
  };

  /**
   * Position 0 holds 2130968917, which is position 1 of attrIdsy5. Positions 1 to 4 hold four
   * consecutive ids, 2130970099 to 2130970102.
   */
  public static final int[] attrIdss7 = {
    2130968917,
    2130970099,
    2130970100,
    2130970101,
    2130970102
  };

  public static final int[] attrIdst7 = {
    16842752,
    16842970,
    2130970013,
    2130970017,
    2130970364
  };

  /**
   * 2130968684 and 2130968685 at positions 1 and 2 are also adjacent in attrIdsb2 (1, 2),
   * attrIdsM2 (6, 7) and attrIdso5 (4, 5).
   */
  public static final int[] attrIdsu7 = {
    16842964,
    2130968684,
    2130968685
  };

  /**
   * Single id 16842948. It is also position 0 of attrIdsO1, attrIdsP1, attrIdsR1, attrIdsB2 and
   * attrIdsL4, and position 1 of attrIdsC2.
   */
  public static final int[] attrIdsv7 = {
    16842948
  };

  /**
   * Three ids at positions 0 to 2. 16842960 at position 0 is also first in attrIdsi, attrIdsy5 and
   * attrIdsr7, but position 1 of attrIdsn2.
   */
  public static final int[] attrIdsw7 = {
    16842960,
    16842994,
    16842995
  };
}
